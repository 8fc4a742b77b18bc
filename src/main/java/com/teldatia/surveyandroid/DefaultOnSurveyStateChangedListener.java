package com.teldatia.surveyandroid;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes the questions that come in or go to the list's adapter, and scrolls the first question
 * that came in to the top of the list, where it is answered next.
 */
public class DefaultOnSurveyStateChangedListener implements OnSurveyStateChangedListener {
    private Context mContext;
    private RecyclerView mRecyclerView;

    public DefaultOnSurveyStateChangedListener(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public void questionsInserted(int positionStart, int itemCount) {
        mRecyclerView.getAdapter().notifyItemRangeInserted(positionStart, itemCount);

        LinearSmoothScroller scroller = new LinearSmoothScroller(mContext) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(positionStart);
        mRecyclerView.getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public void questionsRemoved(int positionStart, int itemCount) {
        mRecyclerView.getAdapter().notifyItemRangeRemoved(positionStart, itemCount);
    }
}
