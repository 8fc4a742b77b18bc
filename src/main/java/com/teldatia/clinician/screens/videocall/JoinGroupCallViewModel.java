package com.teldatia.clinician.screens.videocall;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BaseViewModel;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * View model for joining a group's video call that someone else started: tells the server that
 * this clinician joined the call's room.
 */
public class JoinGroupCallViewModel extends BaseViewModel {
    private static final String TAG = JoinGroupCallViewModel.class.getSimpleName();

    public enum RequestResult {
        SUCCESS,
        FAILURE
    }

    public MutableLiveData<RequestResult> joinState = new MutableLiveData<>();

    public JoinGroupCallViewModel(Application app) {
        super(app);
    }

    /**
     * Sends the join request each time it is called; the outcome goes to the returned LiveData.
     *
     * @param gpGroupId the group, or null when only the room is known
     */
    public LiveData<RequestResult> join(Integer gpGroupId, String roomName) {
        final ObjectNode jsonReq = SAMapper.objectMapperInstance().createObjectNode();
        if (gpGroupId != null)
            jsonReq.put("group_id", gpGroupId);
        jsonReq.put("jitsi_room_id", roomName);
        new SAHTTPRequest<EmptyResponse>("/rr_groups/join_call", jsonReq, getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorStr, int code,
                                              HashMap<String, Object> respHeaders) {
                        Log.d(TAG, "Failed to join call: " + roomName);
                        joinState.setValue(RequestResult.FAILURE);
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int code) {
                        joinState.setValue(RequestResult.SUCCESS);
                    }
                }, 0, EmptyResponse.class, getApp());
        return joinState;
    }
}
