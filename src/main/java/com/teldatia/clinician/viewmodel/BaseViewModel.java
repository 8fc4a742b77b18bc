/*
 * Base for view models that hold the Application. syncWithServer starts a server sync through the
 * app and reports the outcome in syncState; after a success it can also refresh a last log id,
 * remove an edited record and notify a listener.
 */
package com.teldatia.clinician.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.sahttp.ServerSyncState;
import com.teldatia.clinician.sahttp.SyncWithServer;

public abstract class BaseViewModel extends ViewModel {
    /**
     * Set from the sync callback with setValue, which LiveData allows only on the main thread.
     */
    public MutableLiveData<ServerSyncState> syncState = new MutableLiveData<>();
    private Application mApp;

    public BaseViewModel(Application app) {
        mApp = app;
    }

    public interface SyncSuccessListener {
        void onSyncSuccess();
    }

    public Application getApp() {
        return mApp;
    }

    public void syncWithServer(BaseModelIdentifier editIdentifier,
                               MutableLiveData<Integer> lastLogId) {
        syncWithServer(editIdentifier, lastLogId, null);
    }

    public void syncWithServer(BaseModelIdentifier editIdentifier,
                               MutableLiveData<Integer> lastLogId,
                               SyncSuccessListener syncSuccessListener) {
        getApp().syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int numNew) {
                // A sync that succeeds but brings zero new records is reported as FAILURE too:
                // (true, 0) is failure, (true, 3) is success.
                if (!success || numNew == 0) {
                    syncState.setValue(ServerSyncState.FAILURE);
                } else {
                    syncState.setValue(ServerSyncState.SUCCESS);
                    // The latest id for the edited model type and the active patient is read
                    // before the edited record is deleted; lastLogId must be non-null whenever
                    // editIdentifier is.
                    if (editIdentifier != null) {
                        lastLogId.setValue(BaseModel.latestIdByTypeForPatientId(getApp().db(),
                                getApp().getActivePatientId(), editIdentifier.modelType()));
                        BaseModel.deleteWithIdentifier(editIdentifier, getApp().db());
                    }
                    if (syncSuccessListener != null) {
                        syncSuccessListener.onSyncSuccess();
                    }
                }
            }

            @Override
            public void syncedStepCount(int stepCount) {}
        });
    }
}
