package com.teldatia.clinician.screens.videocall;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.viewmodel.BaseViewModel;

/**
 * Base of the call view models: the room of the call, the call request, the status polling and the
 * end-call request. Subclasses send the requests (doCall, doPollCallStatus, doEndCall) and post
 * each outcome to the LiveData fields here, on the main thread.
 */
public abstract class VideoCallViewModel extends BaseViewModel {
    /**
     * Time between two status requests while polling.
     */
    private static final long POLL_INTERVAL_MS = 3000;

    public enum RequestResult {
        SUCCESS,
        FAILURE
    }

    /**
     * A call's status as the server names it in "call_status".
     */
    public enum CallStatus {
        /** The room is set up; for a group, someone has joined the call. */
        OPEN("open"),
        /** The callee is being rung. */
        RINGING("ringing"),
        ANSWERED("answered"),
        DECLINED("declined"),
        NO_ANSWER("no_answer"),
        COMPLETED("completed"),
        /** The server gave no status, or one the app does not know. */
        UNDETERMINED("undetermined");

        private final String mStr;

        CallStatus(String str) {
            mStr = str;
        }

        /**
         * Unknown and null strings give UNDETERMINED.
         */
        public static CallStatus fromStr(String str) {
            for (CallStatus status : values()) {
                if (status.mStr.equals(str)) {
                    return status;
                }
            }
            return UNDETERMINED;
        }
    }

    /**
     * The Jitsi room of the call; null until the server names one, and again after the call ends.
     */
    public MutableLiveData<String> roomName = new MutableLiveData<>();
    public MutableLiveData<RequestResult> callState = new MutableLiveData<>();
    public MutableLiveData<RequestResult> endCallState = new MutableLiveData<>();
    public MutableLiveData<CallStatus> callStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> callStatusFailure = new MutableLiveData<>();

    private final Handler mPollHandler = new Handler(Looper.getMainLooper());
    private boolean mPolling = false;
    private final Runnable mPollJob = new Runnable() {
        @Override
        public void run() {
            doPollCallStatus();
            mPollHandler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    public VideoCallViewModel(Application app) {
        super(app);
    }

    /**
     * Asks the server to ring the callee; posts the outcome to callState.
     */
    public abstract void doCall();

    /**
     * Tells the server the call is over; posts the outcome to endCallState.
     *
     * @param noAnswer whether the call ends unanswered; null leaves it to the server
     */
    public abstract void doEndCall(Boolean noAnswer);

    /**
     * Asks the server once for the call's status; posts it to callStatus, or true to
     * callStatusFailure.
     */
    public abstract void doPollCallStatus();

    /**
     * For a room that is already known (a call joined rather than started).
     */
    public void setRoomName(String name) {
        roomName.setValue(name);
    }

    /**
     * Sends the call request each time it is called.
     */
    public LiveData<RequestResult> call() {
        doCall();
        return callState;
    }

    /**
     * Starts polling the call's status, at once and then every few seconds, unless it is polling
     * already.
     */
    public LiveData<CallStatus> pollCallStatus() {
        if (!mPolling) {
            mPolling = true;
            mPollHandler.post(mPollJob);
        }
        return callStatus;
    }

    public LiveData<Boolean> pollCallStatusFailure() {
        return callStatusFailure;
    }

    public void stopPollingCallStatus() {
        mPolling = false;
        mPollHandler.removeCallbacks(mPollJob);
    }

    /**
     * Polling stops with the call.
     */
    public LiveData<RequestResult> endCall(Boolean noAnswer) {
        stopPollingCallStatus();
        doEndCall(noAnswer);
        return endCallState;
    }

    @Override
    protected void onCleared() {
        stopPollingCallStatus();
        super.onCleared();
    }
}
