package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.Application;

import java.util.ArrayList;

/**
 * A log of a substance the patient used. Its JSON, besides the common keys: "substance",
 * "amount", "situation", "feelings", "thoughts", and "attached_trigger_log_ids" (the triggered
 * logs that led to it).
 */
public class UsedSubstanceLog extends BaseModel {
    private static final String[] DETAIL_KEYS = {"substance", "amount", "situation", "feelings", "thoughts"};

    private ArrayList<TriggeredLog> mAttachedTriggerLogs = new ArrayList<>();

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }

    public ArrayList<Integer> attachedTriggerLogIds() {
        return ints("attached_trigger_log_ids");
    }

    /**
     * Loads the attached triggered logs that are kept here.
     */
    public ArrayList<TriggeredLog> attachedTriggerLogs(Application app) {
        mAttachedTriggerLogs = new ArrayList<>();
        for (int id : attachedTriggerLogIds()) {
            BaseModel log = loadById(new BaseModelIdentifier(id, ModelType.TRIGGERED_LOG), app.db(), app.cryptoKey());
            if (log != null) mAttachedTriggerLogs.add((TriggeredLog) log);
        }
        return mAttachedTriggerLogs;
    }
}
