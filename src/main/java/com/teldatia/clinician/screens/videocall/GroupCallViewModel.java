package com.teldatia.clinician.screens.videocall;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SimpleResponse;
import com.teldatia.clinician.jsonmapped.StartGroupCallResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * View model for a video call to members of a private group. The server sets up the room for the
 * chosen members and says which of them cannot be called; once the caller has joined the room the
 * others are rung, and the call's status is polled until someone joins or the call ends.
 */
public class GroupCallViewModel extends VideoCallViewModel {
    private static final String TAG = GroupCallViewModel.class.getSimpleName();

    private int mGpGroupId;

    /**
     * Filled before roomName when the server sets up the room, so observers of the room name can
     * read it at once.
     */
    public MutableLiveData<List<Integer>> groupUserIdsCantMakeCall = new MutableLiveData<>();

    /**
     * Set when the server could not set up the room; roomName stays null, so setupCall asks again.
     */
    public MutableLiveData<Boolean> setupCallFailure = new MutableLiveData<>();

    public GroupCallViewModel(Application app, int gpGroupId) {
        super(app);
        mGpGroupId = gpGroupId;
    }

    /**
     * Asks the server for a room for a call to the given members (their member ids) while no room
     * is held. Observers get the room id through the returned LiveData.
     */
    public LiveData<String> setupCall(ArrayList<Integer> gpGroupUserIds) {
        if (roomName.getValue() == null)
            doSetupCall(gpGroupUserIds);
        return roomName;
    }

    private void doSetupCall(ArrayList<Integer> gpGroupUserIds) {
        final ObjectNode jsonReq = SAMapper.objectMapperInstance().createObjectNode();
        jsonReq.put("group_id", mGpGroupId);
        ArrayNode userIds = jsonReq.putArray("user_ids");
        for (Integer id : gpGroupUserIds) {
            userIds.add(id);
        }
        new SAHTTPRequest<StartGroupCallResponse>("/rr_groups/start_call", jsonReq, getApp().getCredentials(),
                new SAHTTPDelegate<StartGroupCallResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorStr, int code,
                                              HashMap<String, Object> respHeaders) {
                        Log.d(TAG, "Failed to start call for group: " + mGpGroupId);
                        setupCallFailure.setValue(true);
                    }

                    @Override
                    public void requestSuccess(StartGroupCallResponse response, int code) {
                        groupUserIdsCantMakeCall.setValue(response.userIdsCantMakeCall != null
                                ? response.userIdsCantMakeCall : new ArrayList<Integer>());
                        roomName.setValue(response.jitsiRoomId);
                        Log.d(TAG, "Successfully started call for room: " + roomName.getValue());
                    }
                }, 0, StartGroupCallResponse.class, getApp());
    }

    /**
     * Rings the members who can be called.
     */
    @Override
    public void doCall() {
        new SAHTTPRequest<EmptyResponse>("/rr_groups/call_members", roomRequest(), getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorStr, int code,
                                              HashMap<String, Object> respHeaders) {
                        callState.setValue(RequestResult.FAILURE);
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int code) {
                        callState.setValue(RequestResult.SUCCESS);
                    }
                }, 0, EmptyResponse.class, getApp());
    }

    @Override
    public void doEndCall(Boolean noAnswer) {
        final ObjectNode jsonReq = roomRequest();
        if (noAnswer != null)
            jsonReq.put("status_no_answer", noAnswer);
        new SAHTTPRequest<EmptyResponse>("/rr_groups/end_call", jsonReq, getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorStr, int code,
                                              HashMap<String, Object> respHeaders) {
                        endCallState.setValue(RequestResult.FAILURE);
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int code) {
                        endCallState.setValue(RequestResult.SUCCESS);
                        callState.setValue(null);
                        roomName.setValue(null);
                    }
                }, 0, EmptyResponse.class, getApp());
    }

    @Override
    public void doPollCallStatus() {
        new SAHTTPRequest<SimpleResponse>("/rr_groups/poll_call_status", roomRequest(), getApp().getCredentials(),
                new SAHTTPDelegate<SimpleResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorStr, int code,
                                              HashMap<String, Object> respHeaders) {
                        callStatusFailure.setValue(true);
                        stopPollingCallStatus();
                    }

                    @Override
                    public void requestSuccess(SimpleResponse response, int code) {
                        callStatus.setValue(CallStatus.fromStr(
                                response.getMapHelper().stringValueForKey("call_status", "undetermined")));
                    }
                }, 0, SimpleResponse.class, getApp());
    }

    private ObjectNode roomRequest() {
        final ObjectNode jsonReq = SAMapper.objectMapperInstance().createObjectNode();
        jsonReq.put("group_id", mGpGroupId);
        jsonReq.put("jitsi_room_id", roomName.getValue());
        return jsonReq;
    }
}
