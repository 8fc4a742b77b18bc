package com.teldatia.clinician.demodata;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Gives the clinician fresh demo patients for the product tour: the server deletes the demo
 * patients linked to the clinician ("delete_demo_patients") and links new copies of its demo
 * patients, logs and comments included ("clone_demo_patients"). Requests run one after another
 * in the order they are made, so deleting and then cloning leaves only the new copies.
 */
public class CloneDemoPatients {

    /**
     * Hears how cloning went; deleting reports nothing.
     */
    public interface CloneDemoPatientListener {
        void onCloneSuccess();

        void onCloneFailure(SAHTTPDelegate.FailureType failureType);
    }

    private final Application mApp;
    private final String mScreenName;
    private final CloneDemoPatientListener mListener;

    public CloneDemoPatients(RRBaseActivity activity, String screenName, CloneDemoPatientListener listener) {
        mApp = (Application) activity.getApplication();
        mScreenName = screenName;
        mListener = listener;
    }

    /**
     * Deletes the demo patients here at once, and on the server.
     */
    public void deleteDemoPatients() {
        for (Patient patient : Patient.allActivePatients(mApp.db(), mApp.cryptoKey())) {
            if (patient.isDemoPatient()) {
                patient.data().put("active", false);
                patient.saveToDB();
            }
        }
        mApp.clearActivePatientListCache();

        new SAHTTPRequest<>("delete_demo_patients", null, mApp.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> body) {
                RRAnalytics.event(mScreenName, "Error", "DeleteDemoPatients", RRAnalytics.serverError(failureType, errorMessage), "fJo0X6c0");
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                RRAnalytics.event(mScreenName, "Success", "DeleteDemoPatients", "otHbC5eg");
            }
        }, 1, EmptyResponse.class, mApp);
    }

    /**
     * Asks the server for new copies of its demo patients.
     *
     * @param syncAfterwards whether a sync brings the copies here before the listener hears of
     *                       the success
     */
    public void cloneDemoPatients(final boolean syncAfterwards) {
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        new SAHTTPRequest<>("clone_demo_patients", post, mApp.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> body) {
                RRAnalytics.event(mScreenName, "Error", "CloneDemoPatients", RRAnalytics.serverError(failureType, errorMessage), "NtBEEO8q");
                mListener.onCloneFailure(failureType);
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                RRAnalytics.event(mScreenName, "Success", "CloneDemoPatients", "7ajbVcDC");
                mApp.setHasAddedPatient(true);
                if (!syncAfterwards) {
                    mListener.onCloneSuccess();
                    return;
                }
                mApp.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
                    @Override
                    public void syncFinished(boolean success, int numNew) {
                        if (success) {
                            mListener.onCloneSuccess();
                        } else {
                            mListener.onCloneFailure(FailureType.CONNECTION_ISSUE);
                        }
                    }

                    @Override
                    public void syncedStepCount(int stepCount) {
                    }
                });
            }
        }, 1, EmptyResponse.class, mApp);
    }
}
