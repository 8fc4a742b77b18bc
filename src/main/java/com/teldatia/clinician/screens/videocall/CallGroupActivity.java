/*
 * Runs a group video call: on creation it asks the group view model to set up a call for every
 * member's id. When the first room name arrives, it checks which members cannot be called. It then
 * joins the Jitsi room, asks the user whether to call the rest, or ends. Joining the conference
 * sends the call request, and a successful request starts polling the call status until it is OPEN
 * or ends. Every ending goes through endCall, which reports the end to the view model and finishes
 * with RESULT_OK and a callEnded extra.
 */
package com.teldatia.clinician.screens.videocall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.viewmodel.LiveDataUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.florescu.android.util.PixelUtil;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

/**
 * Hosts a group video call by using the Jitsi SDK.
 */
public class CallGroupActivity extends VideoCallActivity {
    @InjectExtra("gpGroupId")
    public Integer gpGroupId;

    @InjectExtra("videoMuted")
    public Boolean videoMuted;

    private GroupCallViewModel mVideoCallViewModel;
    private String mRoomName;

    @InjectExtra("groupMembers")
    public ArrayList<NyGroupMember> mMembers;

    /**
     * Ids of every member in mMembers, in list order; built once in onCreate and reused when setup
     * is retried.
     */
    private ArrayList<Integer> mGpGroupUserIds;


    /**
     * The request result is not inspected: once the end-call request reports back, the activity
     * finishes with RESULT_OK and callEnded set to true whatever the result was.
     */
    private void finishCallEnded(VideoCallViewModel.RequestResult r) {
        Intent intent = new Intent();
        intent.putExtra("callEnded", true);
        this.setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    public CallGroupActivity() {
    }

    private void startCall() {
        mVideoCallViewModel.call();
    }

    private void retryPollCallStatus() {
        mVideoCallViewModel.pollCallStatus();
    }

    /**
     * Receives the result of the call request made after the conference is joined. FAILURE shows a
     * dialog whose retry sends the request again; any other result starts status polling.
     */
    private void handleCallResult(VideoCallViewModel.RequestResult callResult) {
        if (callResult == VideoCallViewModel.RequestResult.FAILURE) {
            GenericNetworkFailureDialog.createDialog(this, () -> startCall()).show();
        } else {
            startCallPolling();
        }
    }

    public static Intent getLaunchIntent(Context context, int gpGroupId, ArrayList<NyGroupMember> members) {
        setupDefaultConferenceOptions(ContextUtil.getApp(context));
        Intent i = new Intent(context, CallGroupActivity.class);
        i.putExtra("gpGroupId", gpGroupId);
        i.putExtra("groupMembers", members);
        i.putExtra("videoMuted", false);
        return i;
    }

    /**
     * The room name is stored before any dialog is shown because join, reached directly or from
     * the dialog, reads mRoomName.
     */
    private void onRoomNameReady(String roomName) {
        this.mRoomName = roomName;
        showMissingUsersDialog();
    }

    private void handlePollFailure(Boolean pollFailed) {
        if (pollFailed) {
            GenericNetworkFailureDialog.createDialog(this, () -> retryPollCallStatus()).show();
        }
    }

    /**
     * Builds one row per member whose id is in lostIds, each with the member's avatar and
     * username. Call joins the room without them, and Cancel ends the call.
     */
    private void listMissingUsersDialog(Set<Integer> lostIds) {
        ArrayList<NyGroupMember> toList = new ArrayList<>();

        for (NyGroupMember m : mMembers) {
            if (lostIds.contains(m.id)) {
                toList.add(m);
            }
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        for (NyGroupMember g : toList) {
            TextView txt = new TextView(this);

            txt.setText(g.userId);

            int sizePx = PixelUtil.dpToPx(this, 30);

            // The avatar is looked up by resource name at runtime; for example, avatarId 3 gives
            // drawable/avatar_no_bg_3.
            Drawable d = this.getDrawable(this.getResources().getIdentifier("drawable/avatar_no_bg_" +
                            g.avatarId, null, this.getPackageName()));

            d.setBounds(0, 0, sizePx, sizePx);

            txt.setCompoundDrawables(d, null, null, null);

            txt.setCompoundDrawablePadding(PixelUtil.dpToPx(this, 5));

            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // 20dp top, left and right margins with no bottom margin, so rows are spaced only
            // above each entry.
            int domMargin = PixelUtil.dpToPx(this, 20);

            mlp.bottomMargin = 0;
            mlp.topMargin = domMargin;
            mlp.leftMargin = domMargin;
            mlp.rightMargin = domMargin;

            txt.setLayoutParams(mlp);

            txt.setText(g.username);

            layout.addView(txt);

        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.these_people_cannot_be_called)
                .setView(layout)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallGroupActivity.this.join();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallGroupActivity.this.endCall();
                    }
                }).show();
    }


    /**
     * UNDETERMINED has no break, so after its toast it runs the COMPLETED branch and also stops
     * polling and ends the call. OPEN only stops polling.
     */
    private void handleCallStatus(VideoCallViewModel.CallStatus callStatus) {
        switch (callStatus) {
            case OPEN:
                mVideoCallViewModel.stopPollingCallStatus();
                break;
            case UNDETERMINED:
                Toast.makeText(this, getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
            case COMPLETED:
                mVideoCallViewModel.stopPollingCallStatus();
                endCall();
                break;
        }
    }

    /**
     * Chooses by how many members cannot be called. With 4 members, 0 lost ids joins at once, 1 to
     * 3 lists them for confirmation, and 4 shows the dialog that ends the call.
     */
    private void showMissingUsersDialog() {
        Set<Integer> lostIds = new HashSet<>(mVideoCallViewModel.groupUserIdsCantMakeCall.getValue());

        if (lostIds.isEmpty()) {
            this.join();

        } else if (lostIds.size() < mMembers.size()) {
            this.listMissingUsersDialog(lostIds);
        } else {
            showNoUsersDialog();
        }
    }

    private void showNoUsersDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.none_of_these_people_can_be_called)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallGroupActivity.this.endCall();
                    }
                }).show();
    }

    /**
     * Both observers are tied to this activity's lifecycle. A poll failure shows a dialog that
     * polls again, and each status goes to handleCallStatus.
     */
    private void startCallPolling() {
        mVideoCallViewModel.pollCallStatusFailure().observe(this, pollFailed -> {
            handlePollFailure(pollFailed);
        });
        mVideoCallViewModel.pollCallStatus().observe(this, callStatus -> {
            handleCallStatus(callStatus);
        });
    }


    @Override
    public void endCall() {
        // The activity finishes only after the LiveData returned for the end request emits.
        mVideoCallViewModel.endCall(null).observe(this, requestResult -> {
            finishCallEnded(requestResult);
        });
    }

    /**
     * Uses the room name from setup and the videoMuted extra, so it must run only after
     * onRoomNameReady has set mRoomName.
     */
    public void join() {
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setRoom(mRoomName)
                .setVideoMuted(videoMuted)
                .build();
        join(options);
    }

    @Override
    public void onConferenceJoined(Map<String, Object> extraData) {
        super.onConferenceJoined(extraData);

        // The call request is sent only once Jitsi reports that the user is in the conference.
        mVideoCallViewModel.call().observe(this, callResult -> {
            handleCallResult(callResult);
        });
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> extraData) {
        Log.d(TAG, "Conference terminated");
        endCall();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be bound before gpGroupId and mMembers are read below.
        ExtraInjector.bind(this);

        getJitsiView().setListener(this);

        mVideoCallViewModel = new GroupVideoViewModelFactory(this, gpGroupId).create(GroupCallViewModel.class);

        mGpGroupUserIds = new ArrayList<Integer>();

        for (NyGroupMember member : mMembers) {
            mGpGroupUserIds.add(member.id);
        }

        // observeOnce reacts to the first room name only. Each setup failure shows a dialog whose
        // retry runs setupCall again with the same ids.
        LiveDataUtils.observeOnce(this, mVideoCallViewModel.setupCall(mGpGroupUserIds), roomName -> {
            onRoomNameReady(roomName);
        });
        mVideoCallViewModel.setupCallFailure.observe(this, setupFailed -> {
            GenericNetworkFailureDialog.createDialog(this, () -> mVideoCallViewModel.setupCall(mGpGroupUserIds)).show();
        });
    }

    @Override
    public String screenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean extraInitialize() {
        return true;
    }
}
