/*
 * Exposes a patient's triggers and interpersonal relationships as LiveData, which is created and
 * fetched on first request, and sends trigger edits back to the server. Each loader sends the
 * active patient id through an SAHTTPRequest and writes the delegate's result into the matching
 * LiveData. The getters therefore create that LiveData before starting a load. On success,
 * saveTriggers pushes the saved MyTriggers into the same triggers LiveData and then reports
 * through saveState, while a failed trigger load is signalled separately through getFailure.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MyTriggersViewModel extends BaseViewModel {

    /**
     * The outcome of saveTriggers, published through saveState.
     */
    public enum SaveResult {
        SUCCESS,
        FAILURE,
    }

    private MutableLiveData<MyTriggers> mMyTriggersData;
    private MutableLiveData<ArrayList<Relationship>> mRelationshipsData;
    /**
     * Set to true when loading triggers fails. Nothing in this class sets it back to false.
     */
    public MutableLiveData<Boolean> getFailure = new MutableLiveData<>();
    public MutableLiveData<SaveResult> saveState = new MutableLiveData<>();

    public MyTriggersViewModel(Application application) {
        super(application);
    }

    /**
     * The response is mapped to MyTriggers and replaces the LiveData value, so a reload swaps the
     * object that observers hold for a freshly parsed one.
     */
    private void loadMyTriggers() {
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", getApp().getActivePatientId());
        new SAHTTPRequest<>("recovery_path/get_my_triggers", node, getApp().getCredentials(), new SAHTTPDelegate<MyTriggers>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String response, int statusCode, HashMap<String, Object> errors) {
                // A failed load leaves mMyTriggersData unchanged and raises getFailure instead.
                getFailure.setValue(true);
            }

            @Override
            public void requestSuccess(MyTriggers response, int statusCode) {
                mMyTriggersData.setValue(response);
            }
        }, 0, MyTriggers.class, getApp());
    }

    /**
     * Runs only once per view model, from getRelationships. Unlike the triggers, relationships
     * have no forced reload.
     */
    private void loadRelationships() {
        ObjectNode paramsContainer = SAMapper.objectMapperInstance().createObjectNode();
        paramsContainer.put("patient_id", getApp().getActivePatientId());

        new SAHTTPRequest<>("recovery_path/get_interpersonal_relationships", paramsContainer, getApp().getCredentials(), new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String response, int statusCode, HashMap<String, Object> errors) {
                // Observers take null as no relationships, which ends their wait.
                mRelationshipsData.setValue(null);
            }

            @Override
            public void requestSuccess(InterpersonalRelationshipsResponse response, int statusCode) {
                mRelationshipsData.setValue(response.relationships);
            }
        }, 0, InterpersonalRelationshipsResponse.class, getApp());
    }

    public LiveData<MyTriggers> getMyTriggers() {
        return getMyTriggers(false);
    }

    public LiveData<ArrayList<Relationship>> getRelationships() {
        if (mRelationshipsData == null) {
            mRelationshipsData = new MutableLiveData<>();
            loadRelationships();
        }

        return mRelationshipsData;
    }

    /**
     * Expects getMyTriggers to have been called first, since the success callback writes to
     * mMyTriggersData. The request body is rebuilt from the serialized object rather than sent
     * whole.
     */
    public void saveTriggers(final MyTriggers myTriggers) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();

        ObjectNode jsonBody = objectMapper.createObjectNode();
        // Only the serialized "my_triggers" array is sent, alongside the patient id
        JsonNode rootNode = objectMapper.valueToTree(myTriggers);
        JsonNode triggersArray = rootNode.get("my_triggers");
        jsonBody.put("my_triggers", triggersArray);
        jsonBody.put("patient_id", getApp().getActivePatientId());

        new SAHTTPRequest<>("recovery_path/save_my_triggers", jsonBody, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String response, int statusCode, HashMap<String, Object> errors) {
                saveState.setValue(SaveResult.FAILURE);
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                // The triggers LiveData is updated before saveState, so an observer reacting to
                // SUCCESS already sees the saved list. On failure, the LiveData keeps its previous
                // value.
                mMyTriggersData.setValue(myTriggers);
                saveState.setValue(SaveResult.SUCCESS);
            }
        }, 0, EmptyResponse.class, getApp());
    }

    /**
     * Replaces the relationships without a request. It writes to mRelationshipsData, so
     * getRelationships must have run first.
     */
    public void setRelationships(ArrayList<Relationship> relationships) {
        mRelationshipsData.setValue(relationships);
    }

    /**
     * The first call creates the LiveData and starts a load. Later calls return the same LiveData
     * and fire another request only when forceReload is true. The LiveData is created before
     * loadMyTriggers runs because the callback writes into it.
     */
    public LiveData<MyTriggers> getMyTriggers(boolean forceReload) {
        if (mMyTriggersData == null) {
            mMyTriggersData = new MutableLiveData<>();
            loadMyTriggers();
        } else {
            if (forceReload) {
                loadMyTriggers();
            }
        }

        return mMyTriggersData;
    }
}
