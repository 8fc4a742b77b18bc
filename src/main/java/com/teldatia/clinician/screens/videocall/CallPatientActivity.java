/*
 * Runs a one-to-one video call with a patient. onCreate makes the patient active and shows the
 * patient's name and avatar. It then either has the view model set up a room or uses the room name
 * passed in, and joins that room in the embedded Jitsi fragment. Once the conference is joined,
 * the call request is sent; on success a ringing loop plays while the call status is polled.
 * ANSWERED hides the calling UI, while COMPLETED, DECLINED or NO_ANSWER end the call. endCall is
 * reached from the end button, a patient broadcast, conference termination or a final status; it
 * stops the ringing and finishes with RESULT_OK and a callEnded extra.
 */
package com.teldatia.clinician.screens.videocall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityVideoCallBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.LoopMediaPlayer;
import com.teldatia.clinician.viewmodel.AllFlavorsPatientViewModelFactory;
import com.teldatia.clinician.viewmodel.LiveDataUtils;

import java.util.Map;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetFragment;
import org.jitsi.meet.sdk.JitsiMeetView;

/**
 * Hosts a 1:1 video call by using the Jitsi SDK.
 */
public class CallPatientActivity extends VideoCallActivity {
    public static final String TAG = CallPatientActivity.class.getSimpleName();

    @InjectExtra("videoMuted")
    public Boolean videoMuted;
    /**
     * Optional, so the activity can start without a patient id; getLaunchIntent always supplies
     * one.
     */
    @InjectExtra(value = "patientId", optional = true)
    public Integer patientId;
    /**
     * When null, onCreate asks the view model to set up a room; join overwrites it with the room
     * actually joined.
     */
    @InjectExtra("roomName")
    public String roomName;

    private PatientCallViewModel mPatientCallViewModel;
    private Patient mPatient;
    /**
     * Plays the ringing sound from a successful call request until an answer or the end of the
     * call; released in onDestroy.
     */
    private LoopMediaPlayer mLoopMediaPlayer;
    private ActivityVideoCallBinding binding;

    // Catches the case where the patient hangs up, so the activity powering the video call is closed.
    public BroadcastReceiver endCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "The patient has ended the call");
            endCall();
        }
    };

    /**
     * The request result is not inspected: the activity finishes with RESULT_OK and callEnded set
     * to true once the end request reports back.
     */
    private void finishCallEnded(VideoCallViewModel.RequestResult r) {
        Intent intent = new Intent();
        intent.putExtra("callEnded", true);
        this.setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    private void startCall() {
        mPatientCallViewModel.call();
    }

    private void retryPollCallStatus() {
        mPatientCallViewModel.pollCallStatus();
    }

    /**
     * FAILURE shows a dialog whose retry sends the call request again; any other result starts
     * ringing and status polling.
     */
    private void handleCallResult(VideoCallViewModel.RequestResult callResult) {
        if (callResult == VideoCallViewModel.RequestResult.FAILURE) {
            GenericNetworkFailureDialog.createDialog(this, () -> startCall()).show();
        } else {
            startCallPolling();
        }
    }

    public static void launch(Context ctx, String roomName, int patientId) {
        launch(ctx, roomName, patientId, false);
    }

    public static Intent getLaunchIntent(Context context, String roomName, int patientId) {
        return getLaunchIntent(context, roomName, patientId, false);
    }

    public static Intent getLaunchIntent(Context context, String roomName, int patientId, boolean videoMuted) {
        setupDefaultConferenceOptions(ContextUtil.getApp(context));
        Intent i = new Intent(context, CallPatientActivity.class);
        i.putExtra("videoMuted", videoMuted);
        i.putExtra("patientId", patientId);
        i.putExtra("roomName", roomName);
        return i;
    }

    public static void launch(Context ctx, String roomName, int patientId, boolean videoMuted) {
        ctx.startActivity(getLaunchIntent(ctx, roomName, patientId, videoMuted));
    }

    private void onEndButtonClick(View view) {
        endCall();
    }

    private void joinRoomWhenReady(String roomName) {
        join(roomName);
    }

    private void handlePollFailure(Boolean pollFailed) {
        if (pollFailed) {
            GenericNetworkFailureDialog.createDialog(this, () -> retryPollCallStatus()).show();
        }
    }

    /**
     * ANSWERED keeps the conference running and only stops polling and the ringing. COMPLETED,
     * DECLINED and NO_ANSWER stop polling and end the call, and DECLINED puts the patient's
     * display name in its toast. Other statuses leave polling running.
     */
    private void handleCallStatus(VideoCallViewModel.CallStatus callStatus) {
        switch (callStatus) {
            case ANSWERED:
                updateUIforAnswered();
                mPatientCallViewModel.stopPollingCallStatus();
                break;
            case COMPLETED:
                mPatientCallViewModel.stopPollingCallStatus();
                endCall();
                break;
            case DECLINED:
                Toast.makeText(this, getString(R.string.unable_to_take_call, mPatient.displayName(this)), Toast.LENGTH_LONG).show();
                mPatientCallViewModel.stopPollingCallStatus();
                endCall();
                break;
            case NO_ANSWER:
                Toast.makeText(this, getString(R.string.your_call_was_not_answered), Toast.LENGTH_LONG).show();
                mPatientCallViewModel.stopPollingCallStatus();
                endCall();
                break;
        }
    }

    /**
     * Ringing starts only after the call request succeeded and stops in updateUIforAnswered or
     * endCall.
     */
    private void startCallPolling() {
        mLoopMediaPlayer.start();

        mPatientCallViewModel.pollCallStatusFailure().observe(this, pollFailed -> {
            handlePollFailure(pollFailed);
        });
        mPatientCallViewModel.pollCallStatus().observe(this, callStatus -> {
            handleCallStatus(callStatus);
        });
    }

    private void updateUIforAnswered() {
        this.binding.topBlock.setVisibility(View.GONE);
        this.binding.bottomBlock.setVisibility(View.GONE);
        mLoopMediaPlayer.stop();
    }

    @Override
    public void endCall() {
        mLoopMediaPlayer.stop();
        // Ringing is stopped before the end request is sent, so it does not keep playing while
        // waiting for the server reply.
        mPatientCallViewModel.endCall(null).observe(this, requestResult -> {
            finishCallEnded(requestResult);
        });
    }

    /**
     * Returns the view of the embedded Jitsi fragment, or an empty placeholder view when the
     * fragment is not present.
     */
    @Override
    public JitsiMeetView getJitsiView() {
        JitsiMeetFragment f = (JitsiMeetFragment) getSupportFragmentManager().findFragmentById(R.id.jitsiFragment1);

        if (f == null) {
            return new EmptyView(this);
        } else {
            return f.getJitsiView();
        }
    }

    /**
     * Stores the room name before building the options so the field always matches the joined
     * room.
     */
    @Override
    public void join(String roomName) {
        this.roomName = roomName;

        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setRoom(roomName)
                .setVideoMuted(videoMuted)
                .build();
        super.join(options);
    }

    @Override
    public void onConferenceJoined(Map<String, Object> extraData) {
        super.onConferenceJoined(extraData);

        mPatientCallViewModel.call().observe(this, callResult -> {
            handleCallResult(callResult);
        });
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> data) {
        Log.d(TAG, "Conference terminated");
        endCall();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityVideoCallBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // The patient id must be made active before getActivePatient is read on the next line.
        getApp().setActivePatientId(patientId);

        mPatient = getApp().getActivePatient();

        binding.name.setText(mPatient.displayName(this));

        // The avatar resource is found by name; for example, avatarId 2 gives
        // drawable/avatar_no_bg_2.
        int id = this.getResources().getIdentifier("drawable/avatar_no_bg_" + mPatient.avatarId(), null, this.getPackageName());

        binding.avatar.setImageResource(id);

        binding.endButton.setOnClickListener(v -> {
            onEndButtonClick(v);
        });
        // The listener is set before any join so conference callbacks reach this activity.
        getJitsiView().setListener(this);
        mLoopMediaPlayer = LoopMediaPlayer.create(this, R.raw.phone_ringing);

        mPatientCallViewModel = new AllFlavorsPatientViewModelFactory(this, patientId).create(PatientCallViewModel.class);

        // Without a room name from the intent, the first room name from setup triggers the join,
        // and setup failures show a retry dialog. With one, the view model is given the name and
        // the room is joined at once.
        if (roomName == null) {
            LiveDataUtils.observeOnce(this, mPatientCallViewModel.setupCall(), roomName -> {
                joinRoomWhenReady(roomName);
            });
            mPatientCallViewModel.setupCallFailure().observe(this, setupFailed -> {
                GenericNetworkFailureDialog.createDialog(this, () -> mPatientCallViewModel.setupCall()).show();
            });
        } else {
            mPatientCallViewModel.setRoomName(roomName);
            Log.d(TAG, "Setting room name to: " + this.roomName);
            join(this.roomName);
        }
    }

    @Override
    public void onStart() {
        // Registered here and unregistered in onStop, so a patient hang-up broadcast is acted on
        // only while the activity is started.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldatia.clinician.video_call.call_ended_by_patient");
        this.registerReceiver(endCallReceiver, filter);

        super.onStart();
    }

    @Override
    public void onStop() {
        this.unregisterReceiver(endCallReceiver);

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the ringing player created in onCreate.
        mLoopMediaPlayer.release();

        super.onDestroy();
    }

    @Override
    public String screenName() {
        return this.getClass().getSimpleName();
    }
}
