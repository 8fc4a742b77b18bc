package com.teldatia.surveyandroid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a space below the last row, so that any row, the last ones too, can be scrolled to the
 * top of the list.
 */
public class SpaceOnLastItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpacePixels;

    public SpaceOnLastItemDecoration(int spacePixels) {
        mSpacePixels = spacePixels;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = mSpacePixels;
        } else {
            outRect.setEmpty();
        }
    }
}
