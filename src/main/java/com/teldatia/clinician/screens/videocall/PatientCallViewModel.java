/*
 * Runs a clinician-to-patient video call against the server's jitsi endpoints, reporting every
 * outcome through LiveData fields: its own, plus roomName, callState, endCallState, callStatus and
 * callStatusFailure, which it uses from VideoCallViewModel. Each request sends a JSON body with
 * patient_id and reports success or failure by setting LiveData in its delegate callbacks.
 * setupCall stores the server's room id in roomName, and doCall, doPollCallStatus and doEndCall
 * read roomName when they are called, so before setup they send a null room id. The eligibility
 * check runs on demand and stores its answer in the app's preferences under a per-patient key, so
 * cacheCanCall can answer without a request.
 */
package com.teldatia.clinician.screens.videocall;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SimpleResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class PatientCallViewModel extends VideoCallViewModel {
    private static final String TAG = PatientCallViewModel.class.getSimpleName();
    private static final String CAN_CALL_PREF_KEY = "can_call_%d";

    private int mPatientId;

    /**
     * Stays null until the eligibility check succeeds; canVideoCall treats null as not yet
     * checked.
     */
    public MutableLiveData<Boolean> canMakeVideoCall;
    public MutableLiveData<Boolean> canCallFailure;
    public MutableLiveData<Boolean> setupCallFailure;

    public PatientCallViewModel(Application app, int patientId) {
        super(app);
        canMakeVideoCall = new MutableLiveData<>();
        canCallFailure = new MutableLiveData<>();
        setupCallFailure = new MutableLiveData<>();
        mPatientId = patientId;
    }

    /**
     * Returns the answer last stored by checkCanVideoCall for this patient, or false if none was
     * ever stored.
     */
    public boolean cacheCanCall() {
        return getApp().conf().getBoolean(getCanCallPrefKey(), false);
    }

    /**
     * Starts a request only while no answer has arrived, so calls made before the reply each send
     * another request, and a failed check leaves the value null so the next call retries.
     */
    public LiveData<Boolean> canVideoCall() {
        if (canMakeVideoCall.getValue() == null)
            checkCanVideoCall();

        return canMakeVideoCall;
    }

    public LiveData<Boolean> canVideoCallFailure() {
        return canCallFailure;
    }

    @Override
    public void doCall() {
        final ObjectNode jsonReq = SAMapper.objectMapperInstance().createObjectNode();
        jsonReq.put("patient_id", getPatientId());
        // The room id is read now, when the request is built, not when the reply arrives.
        jsonReq.put("jitsi_room_id", roomName.getValue());
        new SAHTTPRequest<EmptyResponse>("jitsi/call_patient", jsonReq, getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorStr, int code,
                                              HashMap<String, Object> respHeaders) {
                        // Failure and success are reported only through callState; the log lines
                        // carry no server error details.
                        callState.setValue(RequestResult.FAILURE);
                        Log.d(TAG, "Failed to call patient: " + roomName.getValue());
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int code) {
                        callState.setValue(RequestResult.SUCCESS);
                        Log.d(TAG, "Successfully called patient: " + roomName.getValue());
                    }
                }, 0, EmptyResponse.class, getApp());
    }

    @Override
    public void doEndCall(Boolean noAnswer) {
        final ObjectNode jsonReq = SAMapper.objectMapperInstance().createObjectNode();
        jsonReq.put("patient_id", getPatientId());
        jsonReq.put("jitsi_room_id", roomName.getValue());

        // A null noAnswer leaves status_no_answer out of the body entirely rather than sending
        // false.
        if (noAnswer != null)
            jsonReq.put("status_no_answer", noAnswer);
        new SAHTTPRequest<EmptyResponse>("jitsi/end_call", jsonReq,
                getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorStr, int code, HashMap<String, Object> respHeaders) {
                endCallState.setValue(RequestResult.FAILURE);
            }

            @Override
            public void requestSuccess(EmptyResponse response, int code) {
                endCallState.setValue(RequestResult.SUCCESS);
                // Clearing roomName means the next setupCall asks the server for a new room; on
                // failure callState and roomName are left as they were.
                callState.setValue(null);
                roomName.setValue(null);
            }
        }, 0, EmptyResponse.class, getApp());
    }

    @Override
    public void doPollCallStatus() {
        final ObjectNode jsonReq = SAMapper.objectMapperInstance().createObjectNode();
        jsonReq.put("patient_id", getPatientId());
        jsonReq.put("jitsi_room_id", roomName.getValue());
        new SAHTTPRequest<SimpleResponse>("jitsi/poll_call_status", jsonReq, getApp().getCredentials(),
                new SAHTTPDelegate<SimpleResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorStr, int code,
                                              HashMap<String, Object> respHeaders) {
                        callStatusFailure.setValue(true);
                        // Any failed poll flags callStatusFailure and stops polling, while
                        // successful polls leave polling running.
                        stopPollingCallStatus();
                        Log.d(TAG, "Failed to poll call status: " + roomName.getValue());
                    }

                    @Override
                    public void requestSuccess(SimpleResponse response, int code) {
                        // A reply without call_status is treated as "undetermined" before
                        // CallStatus.fromStr converts it.
                        CallStatus newStatus = CallStatus.fromStr(
                                response.getMapHelper().stringValueForKey("call_status", "undetermined"));
                        callStatus.setValue(newStatus);
                        Log.d(TAG, "Successfully polled call status: " + roomName.getValue());
                    }
                }, 0, SimpleResponse.class, getApp());
    }

    /**
     * Asks the server to start a call with this patient and posts the
     * returned Jitsi room id to roomName.
     */
    public void doSetupCall() {
        final ObjectNode jsonReq = SAMapper.objectMapperInstance().createObjectNode();
        jsonReq.put("patient_id", getPatientId());
        new SAHTTPRequest<SimpleResponse>("jitsi/start_call", jsonReq, getApp().getCredentials(),
                new SAHTTPDelegate<SimpleResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorStr, int code, HashMap<String, Object> respHeaders) {
                        setupCallFailure.setValue(true);
                    }

                    @Override
                    public void requestSuccess(SimpleResponse response, int code) {
                        // A reply without jitsi_room_id stores null, so the next setupCall sends
                        // another start request.
                        roomName.setValue(response.getMapHelper().stringValueForKey("jitsi_room_id", null));
                        Log.d(TAG, "Successfully started call for room: " + roomName.getValue());
                    }

                }, 0, SimpleResponse.class, getApp());
    }

    private int getPatientId() {
        return mPatientId;
    }

    public String getCanCallPrefKey() {
        // The format fills in the patient id, e.g. patient 7 gives the key "can_call_7".
        return String.format(CAN_CALL_PREF_KEY, getPatientId());
    }

    /**
     * Requests a room only while roomName has no value, so repeated calls after a successful setup
     * reuse the same room.
     */
    public LiveData<String> setupCall() {
        if (roomName.getValue() == null)
            doSetupCall();
        return roomName;
    }

    public LiveData<Boolean> setupCallFailure() {
        return setupCallFailure;
    }

    private void checkCanVideoCall() {
        final ObjectNode jsonReq = SAMapper.objectMapperInstance().createObjectNode();
        jsonReq.put("patient_id", getPatientId());
        new SAHTTPRequest<SimpleResponse>("jitsi/check_patient_can_make_video_call", jsonReq, getApp().getCredentials(),
                new SAHTTPDelegate<SimpleResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorStr, int code, HashMap<String, Object> respHeaders) {
                // On failure neither canMakeVideoCall nor the stored preference changes.
                canCallFailure.setValue(true);
            }

            @Override
            public void requestSuccess(SimpleResponse response, int code) {
                boolean canCall = response.getMapHelper().booleanValueForKey(
                        "can_make_video_call", false);
                // A missing can_make_video_call key counts as false, and the result is stored in
                // preferences before canMakeVideoCall is updated, so observers calling
                // cacheCanCall see the same answer.
                getApp().conf().edit().putBoolean(getCanCallPrefKey(), canCall).commit();
                canMakeVideoCall.setValue(canCall);
            }
        }, 0, SimpleResponse.class, getApp());
    }
}
