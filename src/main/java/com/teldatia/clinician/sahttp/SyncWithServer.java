package com.teldatia.clinician.sahttp;

import android.os.AsyncTask;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.DB;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.logs.context.AllPatientsWithNewCommentsLogContext;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Brings the clinician's patients, their logs, the comments and messages on them, and the logs
 * deleted since, into the local store, and tells the delegates and listeners how it went.
 * <p>
 * It posts the method "sync" (with the credentials) and this body:
 * <pre>
 * { "sync_token": "...",     // what the last sync answered; absent on the first sync
 *   "patients": [ {patient}, ... ] }    // the patients whose profile the clinician changed here
 * </pre>
 * The server answers with what changed since that token (everything when there is none). Each
 * log type's logs come in a list under the type's name (BaseModel.ModelType.assocType()):
 * <pre>
 * {
 *   "success": true,
 *   "sync_token": "...",                       // kept for the next sync
 *   "patients": [ {patient}, ... ],            // see Patient for the keys; "active": false unlinks
 *   "meal": [ {log}, ... ],                    // each log with "id", "patient_id", "local_time"
 *   "thought": [ ... ], "triggered_log": [ ... ], ...
 *   "comment": [ {comment}, ... ],             // log comments and team chat; see Comment
 *   "deleted_log": [ {"id": 12, "associated_type": "meal"}, ... ],
 *   "after_hours_delay_on": false,             // whether messages are delayed now
 *   "nps_trigger_tag": null                    // asks for the NPS survey when set
 * }
 * </pre>
 * Every part but "success" may be missing; other keys (e.g. "message", the direct messages,
 * which their screen asks for itself) are not kept here.
 */
public class SyncWithServer {
    public static final String SYNC_METHOD = "sync";
    public static final String SYNC_SUCCESS_ACTION = "com.teldatia.clinician.sync.success";
    private static final String SYNC_TOKEN_KEY = "sync_token";
    /** The count of comments of interest since the unlock, which the home screen shows. */
    private static final String NEW_COMMENTS_OF_INTEREST_KEY = "num_comments_of_interest_since_previous_unlock";

    /**
     * A screen that started a sync.
     */
    public interface SyncDelegateActivity {
        /**
         * @param numNew the logs, comments and patients that the sync stored or removed
         */
        void syncFinished(boolean success, int numNew);

        void syncedStepCount(int stepCount);
    }

    /**
     * A screen that wants to hear of every sync, whoever started it.
     */
    public interface SyncListener {
        void syncFinished(boolean success, int numNew);
    }

    /**
     * What one sync stored.
     */
    public static class Result {
        public int patientCount;
        public boolean patientsAddedRemovedOrModified;
        public int changeCount;
        public int removeCount;
        /** Null when the answer didn't say. */
        public Boolean afterHoursDelayOn;
        public String npsTriggerTag;

        public int total() {
            return changeCount + removeCount + (patientsAddedRemovedOrModified ? 1 : 0);
        }
    }

    public interface OnFinished {
        void onFinished(boolean success, Result result);
    }

    private final Application mApp;
    private final OnFinished mOnFinished;

    public SyncWithServer(Application app, OnFinished onFinished) {
        mApp = app;
        mOnFinished = onFinished;
    }

    /**
     * Posts the sync; without an account or a crypto key it fails at once.
     */
    public void start() {
        if (!mApp.hasCrytoKey() || mApp.getCredentials() == null) {
            mOnFinished.onFinished(false, new Result());
            return;
        }
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        String token = mApp.conf().getString(SYNC_TOKEN_KEY, null);
        if (token != null) {
            post.put(SYNC_TOKEN_KEY, token);
        }
        final String cryptoKey = mApp.cryptoKey();
        // The server keeps what the clinician set (Patient's profile setters) and answers the
        // records with it, which then replace the local ones.
        ArrayNode edited = post.arrayNode();
        for (Patient patient : Patient.allActivePatients(mApp.db(), cryptoKey)) {
            if (patient.isEditedOnDevice()) {
                edited.add(patient.data());
            }
        }
        if (edited.size() > 0) {
            post.put("patients", edited);
        }
        new SAHTTPRequest<>(SYNC_METHOD, post, mApp.getCredentials(), new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestFailed(FailureType type, String readable, int tag, HashMap<String, Object> body) {
                mOnFinished.onFinished(false, new Result());
            }

            @Override
            public void requestSuccess(JsonNode answer, int tag) {
                new StoreTask(answer, cryptoKey).execute();
            }
        }, 0, JsonNode.class, mApp);
    }

    private class StoreTask extends AsyncTask<Void, Void, Result> {
        private final JsonNode mAnswer;
        private final String mCryptoKey;

        StoreTask(JsonNode answer, String cryptoKey) {
            mAnswer = answer;
            mCryptoKey = cryptoKey;
        }

        @Override
        protected Result doInBackground(Void... voids) {
            Result result = store(mAnswer, mApp.db(), mCryptoKey);
            int latestAtUnlock = mApp.conf().getInt(AllPatientsWithNewCommentsLogContext.LATEST_COMMENT_ID_AT_PREVIOUS_UNLOCK_KEY, 0);
            mApp.conf().edit().putInt(NEW_COMMENTS_OF_INTEREST_KEY,
                    Comment.countOfInterestAfter(latestAtUnlock, mApp.db(), mCryptoKey)).apply();
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            if (mAnswer.has(SYNC_TOKEN_KEY)) {
                mApp.conf().edit().putString(SYNC_TOKEN_KEY, mAnswer.get(SYNC_TOKEN_KEY).asText()).apply();
            }
            mOnFinished.onFinished(true, result);
        }
    }

    /**
     * Stores a sync's answer in the local store.
     */
    public static Result store(JsonNode answer, DB db, String cryptoKey) {
        Result result = new Result();

        Map<Integer, String> storedPatients = new HashMap<>();
        for (Patient p : Patient.allActivePatients(db, cryptoKey)) {
            storedPatients.put(p.rrId(), p.data().toString());
        }
        for (JsonNode json : answer.path("patients")) {
            Patient patient = Patient.fromJSON(json, db, cryptoKey);
            if (!json.toString().equals(storedPatients.get(patient.rrId()))) {
                result.patientsAddedRemovedOrModified = true;
            }
            patient.saveToDB();
        }
        result.patientCount = Patient.allActivePatients(db, cryptoKey).size();

        for (Iterator<String> it = answer.getFieldNames(); it.hasNext(); ) {
            String key = it.next();
            BaseModel.ModelType type = BaseModel.ModelType.fromAssocType(key);
            if (type == BaseModel.ModelType.UNKNOWN || !answer.get(key).isArray()) continue;
            for (JsonNode json : answer.get(key)) {
                if (type == BaseModel.ModelType.DELETED_LOGS) {
                    String deletedType = json.has("associated_type") ? json.get("associated_type").asText() : json.path("type").asText();
                    BaseModel.deleteWithIdentifier(new BaseModelIdentifier(json.path("id").asInt(),
                            BaseModel.ModelType.fromAssocType(deletedType)), db);
                    result.removeCount++;
                } else {
                    BaseModel.fromJSON(type, json, db, cryptoKey).saveToDB();
                    result.changeCount++;
                }
            }
        }

        if (answer.has("after_hours_delay_on")) {
            result.afterHoursDelayOn = answer.get("after_hours_delay_on").asBoolean();
        }
        if (answer.has("nps_trigger_tag") && !answer.get("nps_trigger_tag").isNull()) {
            result.npsTriggerTag = answer.get("nps_trigger_tag").asText();
        }

        if (result.changeCount > 0 || result.removeCount > 0) {
            DirtyFlags.setLogsWithNewCommentsFeedDirty(true);
        }
        return result;
    }
}
