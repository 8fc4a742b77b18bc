package com.teldatia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

//A ListView that you can use inside of a ScrollView
public class NoScrollListView extends ListView {
    private ViewGroup.LayoutParams params;
    private int oldCount = 0;

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Resizes only when the item count changes, not on every draw.
        if(getCount() != oldCount) {
            View firstChild = getChildAt(0);
            // an emptied list has no child to measure
            int itemHeight = firstChild != null ? firstChild.getHeight() + 1 : 0;
            oldCount = getCount();
            params = getLayoutParams();
            // The list is made tall enough to show every row. For example, 5 rows whose first
            // child is 40 px tall give 5 × 41 = 205 px.
            params.height = getCount() * itemHeight;
            setLayoutParams(params);
        }

        super.onDraw(canvas);
    }
}
