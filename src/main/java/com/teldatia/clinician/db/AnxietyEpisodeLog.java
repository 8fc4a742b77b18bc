package com.teldatia.clinician.db;

import android.content.Context;

import java.util.ArrayList;

/**
 * A log of an episode of anxiety. Its JSON, besides the common keys: "anxiety_level",
 * "symptoms", "situation", "coping_skills_used", "thoughts", and "attached_trigger_log_ids".
 */
public class AnxietyEpisodeLog extends BaseModel {
    private static final String[] DETAIL_KEYS = {"anxiety_level", "symptoms", "situation", "coping_skills_used", "thoughts"};

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }

    public ArrayList<Integer> attachedTriggerLogIds() {
        return ints("attached_trigger_log_ids");
    }
}
