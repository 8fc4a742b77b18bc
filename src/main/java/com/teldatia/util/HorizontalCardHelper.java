package com.teldatia.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Lays out cards in a horizontal, snapping RecyclerView: each card takes most of the screen's
 * width, and the first and last get the margins that let them snap to the centre.
 */
public class HorizontalCardHelper {
    /** Part of the screen's width that one card takes. */
    private static final float CARD_WIDTH_FRACTION = 0.8f;
    private static final int CARD_GAP_DP = 8;

    public enum CardPosition { FIRST, MIDDLE, LAST }

    public interface SnapChangedListener {
        void onSnapChanged(View snapView, int newSnapPosition);
    }

    public static RecyclerView.LayoutParams getLayoutParamsForCard(CardPosition cardPosition, DisplayMetrics displayMetrics) {
        int cardWidth = (int) (displayMetrics.widthPixels * CARD_WIDTH_FRACTION);
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CARD_GAP_DP, displayMetrics);
        // The outer margin of the first and last card centres them on the screen.
        int outer = (displayMetrics.widthPixels - cardWidth) / 2;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = cardPosition == CardPosition.FIRST ? outer : gap / 2;
        params.rightMargin = cardPosition == CardPosition.LAST ? outer : gap / 2;
        return params;
    }

    /**
     * Tells its listener when the view that the snap helper centres changes.
     */
    public static class SnapRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private final SnapHelper mSnapHelper;
        private final SnapChangedListener mListener;
        private int mSnapPosition = RecyclerView.NO_POSITION;

        public SnapRecyclerViewScrollListener(SnapHelper snapHelper, SnapChangedListener listener) {
            mSnapHelper = snapHelper;
            mListener = listener;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getLayoutManager() == null) {
                return;
            }
            View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
            if (snapView == null) {
                return;
            }
            int position = recyclerView.getLayoutManager().getPosition(snapView);
            if (position != mSnapPosition) {
                mSnapPosition = position;
                mListener.onSnapChanged(snapView, position);
            }
        }
    }
}
