package com.teldatia.clinician.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;

/**
 * Finds the application object and the screen behind a view's context.
 */
public class ContextUtil {

    public static Application getApp(Context context) {
        return (Application) context.getApplicationContext();
    }

    /**
     * The activity that the context is or wraps; null when there is none.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The app screen that the context is or wraps; null when there is none.
     */
    public static RRBaseActivity findRRBaseActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof RRBaseActivity ? (RRBaseActivity) activity : null;
    }

    public static RRNoDrawActivity findRRNoDrawActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof RRNoDrawActivity ? (RRNoDrawActivity) activity : null;
    }
}
