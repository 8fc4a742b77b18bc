package com.teldatia.clinician.helpers;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;

/**
 * The word the clinician prefers for stool, kept in the app's settings.
 */
public class StoolTrackingHelper {
    public static final String PREFERRED_TERMINOLOGY_KEY = "preferred_stool_terminology";

    private final Context mContext;

    public StoolTrackingHelper(Context context) {
        mContext = context;
    }

    public String getPreferredStoolTerminology() {
        return Application.getConf(mContext).getString(PREFERRED_TERMINOLOGY_KEY, mContext.getString(R.string.core_stool));
    }
}
