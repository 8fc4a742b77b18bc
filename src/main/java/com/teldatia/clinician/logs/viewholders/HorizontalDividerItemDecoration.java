/*
 * Puts a divider between a RecyclerView's rows in two steps that must agree: getItemOffsets
 * reserves the drawable's intrinsic height below a row, and onDraw paints the drawable into that
 * gap for each attached child. Both skip the same rows, so no room is left where nothing is drawn.
 */
package com.teldatia.clinician.logs.viewholders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a line under every row but the last, across the list's width less
 * its padding. Each row is given room for the line below it.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public HorizontalDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes for a view that is being removed or not yet bound; the last row is
        // found from the state's item count, so a row that stops being last after an insert gets
        // its gap at the next layout.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line follows the child's translationY so it moves with the row during item
            // animations; e.g. bottom 200, bottom margin 8 and translation -3.6 give a top of 200
            // + 8 - 4 = 204.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
