/*
 * Maps each profession key to its text in the app's language by the position the two share in
 * parallel arrays. The texts are read once into a single process-wide instance built on the
 * application context. Lookups go both ways by linear search and return null when nothing matches,
 * including a null argument.
 */
package com.teldatia.clinician.util;

import android.content.Context;

import com.teldatia.clinician.R;

import java.util.ArrayList;

/**
 * The professions (roles, for volunteers) a clinician can give in their profile: the key the
 * server keeps and the description shown.
 */
public class MapProfession {
    private static final String[] KEYS = {"sponsor", "mentor", "peer_support", "counselor", "social_worker", "other"};
    /**
     * Must keep the same order and length as KEYS: entry i is the text for KEYS[i].
     */
    private static final int[] DESCRIPTIONS = {
            R.string.core_role_sponsor, R.string.core_role_mentor, R.string.core_role_peer_support,
            R.string.core_role_counselor, R.string.core_role_social_worker, R.string.core_role_other
    };

    private static MapProfession sInstance;
    private final String[] mDescriptions = new String[KEYS.length];

    private MapProfession(Context context) {
        for (int i = 0; i < KEYS.length; i++) {
            mDescriptions[i] = context.getString(DESCRIPTIONS[i]);
        }
    }

    public static synchronized MapProfession getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept rather than the caller's. The texts are read here
            // only once, in the language in use at the first call.
            sInstance = new MapProfession(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * A new list, which the caller may extend.
     */
    public ArrayList<String> descriptions() {
        ArrayList<String> list = new ArrayList<>();
        for (String d : mDescriptions) list.add(d);
        return list;
    }

    public String descriptionFromKey(String key) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(key)) return mDescriptions[i];
        }
        return null;
    }

    public String keyFromDescription(String description) {
        for (int i = 0; i < KEYS.length; i++) {
            if (mDescriptions[i].equals(description)) return KEYS[i];
        }
        return null;
    }
}
