package com.teldatia.clinician.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The throbber layout. setVisibleWithDelay shows it only if it is still wanted after a short
 * delay, so a request that answers quickly does not flash it; any setVisibility in between wins.
 */
public class DelayedThrobber extends LinearLayout {
    private static final long SHOW_DELAY_MS = 500;

    private final Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            DelayedThrobber.super.setVisibility(VISIBLE);
        }
    };

    public DelayedThrobber(Context context) {
        super(context);
    }

    public DelayedThrobber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayedThrobber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisibleWithDelay() {
        removeCallbacks(mShowRunnable);
        postDelayed(mShowRunnable, SHOW_DELAY_MS);
    }

    @Override
    public void setVisibility(int visibility) {
        removeCallbacks(mShowRunnable);
        super.setVisibility(visibility);
    }
}
