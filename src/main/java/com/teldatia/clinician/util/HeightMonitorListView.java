package com.teldatia.clinician.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that watches its own height. When it gets shorter, for example because the soft
 * keyboard opened under a conversation, and the last row was showing before, the last row is
 * scrolled back into view.
 */
public class HeightMonitorListView extends ListView {

    public HeightMonitorListView(Context context) {
        super(context);
    }

    public HeightMonitorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightMonitorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int count = getCount();
        if (h < oldh && count > 0 && getLastVisiblePosition() >= count - 1) {
            post(new Runnable() {
                @Override
                public void run() {
                    setSelection(getCount() - 1);
                }
            });
        }
    }
}
