/*
 * Joins a group call the user was invited to. onCreate dismisses the invitation notification when
 * its id was passed, tells the view model about joining the group's room, and joins the Jitsi room
 * straight away. Ending only sets RESULT_OK with a callEnded extra and finishes; no end-call
 * request is sent.
 */
package com.teldatia.clinician.screens.videocall;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

import java.util.Map;

/**
 * Joins an existing group video call by using the Jitsi SDK.
 */
public class JoinGroupActivity extends VideoCallActivity {
    public static final String TAG = JoinGroupActivity.class.getSimpleName();

    @InjectExtra(value = "notificationId", optional = true)
    public Integer notificationId;
    @InjectExtra(value = "gpGroupId", optional = true)
    public Integer gpGroupId;
    @InjectExtra("roomName")
    public String roomName;


    private JoinGroupCallViewModel mVideoCallViewModel;

    /**
     * Any result other than SUCCESS sends the join request once more; the retry's result is not
     * observed.
     */
    private void rejoinOnFailure(JoinGroupCallViewModel.RequestResult result) {
        if (result != JoinGroupCallViewModel.RequestResult.SUCCESS) {
            mVideoCallViewModel.join(gpGroupId, roomName);
        }
    }

    /**
     * notificationId may be null, in which case onCreate leaves notifications alone.
     */
    public static Intent getLaunchIntent(Context context, int gpGroupId, String roomName,
                                             Integer notificationId) {
        setupDefaultConferenceOptions(ContextUtil.getApp(context));
        Intent i = new Intent(context, JoinGroupActivity.class);
        i.putExtra("gpGroupId", gpGroupId);
        i.putExtra("roomName", roomName);
        i.putExtra("notificationId", notificationId);
        return i;
    }

    @Override
    public void endCall() {
        Intent i = new Intent();
        i.putExtra("callEnded", true);
        this.setResult(Activity.RESULT_OK, i);
        super.finish();
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> extraData) {
        Log.d(TAG, "Conference terminated");
        endCall();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (notificationId != null) {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);

            notificationManager.cancel(notificationId);
        }

        getJitsiView().setListener(this);

        mVideoCallViewModel = new AllFlavorsViewModelFactory(this).create(JoinGroupCallViewModel.class);

        mVideoCallViewModel.join(gpGroupId, roomName).observe(this, result -> {
            rejoinOnFailure(result);
        });

        // The Jitsi room is joined without waiting for the view model's join result.
        join(roomName);

    }

    @Override
    public String screenName() {
        return this.getClass().getSimpleName();
    }
}
