package com.teldatia.clinician.util;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * The list form of {@link OnSingleClickListener}: one row tap per short interval reaches
 * onSingleItemClick, whichever row it is.
 */
public abstract class OnSingleItemClickListener implements AdapterView.OnItemClickListener {

    private long mLastClickTime = 0;

    public abstract void onSingleItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < OnSingleClickListener.MIN_CLICK_INTERVAL_MS) {
            return;
        }
        mLastClickTime = now;
        onSingleItemClick(parent, view, position, id);
    }
}
