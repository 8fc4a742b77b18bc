/*
 * Serves as the shared base for the senders: it holds the context, finds the app from it on first
 * use, and offers an after-hours prompt and a dialog show that reports failure instead of
 * throwing. checkDelay is the common gate before a send, and subclasses pass a DelayHandler whose
 * doAction or delayAction builds the request. The class also provides string-resource lookups and
 * a helper that decodes a hex constant into a UTF-8 string.
 */
package com.teldatia.clinician.messages;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public abstract class Sender {

    private static final String THUMBS_UP_HEX = "f09f918d";
    private Application mApp;
    private Context mContext;

    public Sender(Context context) {
        mContext = context;
    }

    /**
     * Returns an empty string when the hex is malformed or the charset can't be used, so callers
     * always get a string and never an exception.
     */
    private static String fromHex(String hexString){
        byte[] bytes = null;
        try {
            bytes = Hex.decodeHex(hexString.toCharArray());
        } catch (DecoderException e) {
            e.printStackTrace();
            return "";
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String thumbsUpString() {
        return fromHex(THUMBS_UP_HEX);

    }

    /**
     * During do-not-disturb time with delay on, the handler runs only after the user taps send now
     * or delay, and not at all on cancel; otherwise doAction runs at once on the calling thread.
     */
    public void checkDelay(final DelayHandler handler) {
        if (getApp().isCurrentlyAfterHoursAndDelayOn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(true);
            builder.setMessage(getString(R.string.it_is_currently_do_not_disturb_want_delay));
            builder.setTitle(R.string.is_that_the_time);
            builder.setPositiveButton(R.string.send_now, (dialog, which) -> handler.doAction());
            builder.setNegativeButton(R.string.delay, (dialog, which) -> handler.delayAction());
            builder.setNeutralButton(R.string.cancel, (dialog, which) -> {

            });
            safeShowDialog(builder.create());
        } else {
            handler.doAction();
        }
    }

    public Application getApp() {
        // Resolved on first use and then cached for the life of this sender.
        if(mApp == null) mApp = ContextUtil.getApp(getContext());
        return mApp;
    }

    public Context getContext() {
        return mContext;
    }

    public String getString(@StringRes int stringRes) {
        return getContext().getString(stringRes);
    }

    public boolean includeActivePatientIdInSessionVisitEvent() {
        RRBaseActivity activity = ContextUtil.findRRBaseActivity(getContext());
        // False when the context leads to no RRBaseActivity to ask.
        return activity != null && activity.includeActivePatientIdInSessionVisitEvent();
    }

    /**
     * Any exception from show is caught and logged as an analytics event named after the screen;
     * the dialog then stays hidden, so no handler button can run.
     */
    public void safeShowDialog(AlertDialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            RRAnalytics.event(screenName(), "Error", "DialogShowException", "xaht6Cho", includeActivePatientIdInSessionVisitEvent());
        }
    }

    public String screenName() {
        // Uses the context's class name, so when the context is an activity this is that
        // activity's simple class name.
        return getContext().getClass().getSimpleName();
    }

    public String getString(@StringRes int messageId, Object... formatArgs) {
        return getContext().getString(messageId, formatArgs);
    }
}
