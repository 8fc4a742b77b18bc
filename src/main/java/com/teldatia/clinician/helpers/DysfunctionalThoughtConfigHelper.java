/*
 * Keeps the set of dysfunctional-thought question keys that are switched on for the active
 * patient, and gives each of the eight keys a display label. fetchEnabledQuestions replaces the
 * set with the server's answer and then tells the listener. setEnabledQuestions replaces the set
 * at once and then posts it. isEnabled only reads whatever set is current, so callers should read
 * it again after the listener fires.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ContextUtil;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The questions of the active patient's dysfunctional thought log, and which of them the
 * clinician asks. The server keeps the choice ("dysfunctional_thought_config" answers
 * {"enabled_questions": [keys]}, "save_dysfunctional_thought_config" takes the same with the
 * patient's id); all are asked until it says otherwise.
 */
public class DysfunctionalThoughtConfigHelper {
    /**
     * KEYS and LABELS are parallel arrays: the label of KEYS[i] is LABELS[i]. A new key needs its
     * label at the same index. KEYS order is also the order of the list sent to the server.
     */
    public static final String[] KEYS = {
            "situation", "automatic_thought", "emotions", "thinking_errors", "evidence_for", "evidence_against",
            "alternative_thought", "outcome"
    };
    private static final int[] LABELS = {
            R.string.core_dt_situation, R.string.core_dt_automatic_thought, R.string.core_dt_emotions,
            R.string.core_dt_thinking_errors, R.string.core_dt_evidence_for, R.string.core_dt_evidence_against,
            R.string.core_dt_alternative_thought, R.string.core_dt_outcome
    };

    public interface OnEnabledQuestionsChanged {
        void onEnabledQuestionsChanged();
    }

    private final Context mContext;
    private final Application mApp;
    /**
     * Starts with every key, so isEnabled is true for all of them until an answer carrying
     * enabled_questions arrives.
     */
    private Set<String> mEnabled = new HashSet<>(Arrays.asList(KEYS));

    public DysfunctionalThoughtConfigHelper(Context context) {
        mContext = context;
        mApp = ContextUtil.getApp(context);
    }

    public List<String> getKeys() {
        return Arrays.asList(KEYS);
    }

    public String getKeyLabel(String key) {
        // A key that is not in KEYS comes back as its own label, e.g. "mood" gives "mood".
        int index = getKeys().indexOf(key);
        return index < 0 ? key : mContext.getString(LABELS[index]);
    }

    public boolean isEnabled(String key) {
        return mEnabled.contains(key);
    }

    /**
     * Asks the server for the patient's choice; the listener hears once it has come.
     */
    public void fetchEnabledQuestions(final OnEnabledQuestionsChanged listener) {
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("patient_id", mApp.getActivePatientId());
        new SAHTTPRequest<>("dysfunctional_thought_config", post, mApp.getCredentials(), new SAHTTPDelegate<JsonNode>() {
            // A failure does nothing: the current set stays, and the listener is not called.
            @Override
            public void requestFailed(FailureType type, String readable, int tag, HashMap<String, Object> body) {
            }

            @Override
            public void requestSuccess(JsonNode answer, int tag) {
                // An answer without enabled_questions keeps the previous set but still calls the
                // listener. An empty array turns every question off.
                if (answer.has("enabled_questions")) {
                    Set<String> enabled = new HashSet<>();
                    for (JsonNode key : answer.get("enabled_questions")) enabled.add(key.asText());
                    // The answer replaces the whole set instead of being merged into it, so any
                    // key the server leaves out becomes disabled.
                    mEnabled = enabled;
                }
                listener.onEnabledQuestionsChanged();
            }
        }, 0, JsonNode.class, mApp);
    }

    /**
     * Keeps the questions to ask and sends them to the server.
     */
    public void setEnabledQuestions(Set<String> keys) {
        // Copies the caller's set, so later changes to that set do not reach this helper. The
        // local choice changes before the request and does not depend on its result.
        mEnabled = new HashSet<>(keys);
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("patient_id", mApp.getActivePatientId());
        ArrayNode enabled = post.putArray("enabled_questions");
        // Walks KEYS rather than mEnabled, so the sent list follows KEYS order and leaves out
        // unknown keys, e.g. {"outcome", "situation", "foo"} sends ["situation", "outcome"].
        for (String key : KEYS) {
            if (mEnabled.contains(key)) enabled.add(key);
        }
        // The reply goes to mApp.devNullDelegate and nothing here reads it, so a failed save still
        // leaves mEnabled changed.
        new SAHTTPRequest<>("save_dysfunctional_thought_config", post, mApp.getCredentials(), mApp.devNullDelegate, 0,
                EmptyResponse.class, mApp);
    }
}
