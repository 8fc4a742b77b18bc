package com.teldatia.clinician.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one tap through per short interval, so a quick second tap on a
 * button does not send a request or open a screen twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    /**
     * Taps closer than this to the last accepted one are ignored.
     */
    public static final long MIN_CLICK_INTERVAL_MS = 1000;

    private long mLastClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        mLastClickTime = now;
        onSingleClick(v);
    }
}
