package com.teldatia.clinician.logs.context;

import android.content.Context;

/**
 * The active patient's missions: their goal reviews, listed day by day rather than goal by goal
 * (the log viewer sorts them into goals only for GoalsLogContext itself).
 */
public class MissionsLogContext extends GoalsLogContext {

    public MissionsLogContext(Context context) {
        super(context);
    }
}
