package com.teldatia.clinician.util.recyclerview;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the section at the top of the list drawn over the list's first rows, and
 * lets the next section's header push it up as it scrolls in. The list's adapter must be a
 * {@link StickyHeaderAdapter}: it says which header row each row belongs to and makes and binds
 * the header view, which this decoration draws and never adds to the list.
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
        /**
         * The adapter position of the header row of the section that position belongs to.
         */
        int getHeaderPosition(int position);

        void bindHeaderViewHolder(VH viewHolder, int position);

        VH createHeaderViewHolder(ViewGroup parent);
    }

    private RecyclerView.ViewHolder mHeaderViewHolder;
    private int mBoundHeaderPosition = RecyclerView.NO_POSITION;

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof StickyHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        StickyHeaderAdapter<RecyclerView.ViewHolder> adapter = (StickyHeaderAdapter<RecyclerView.ViewHolder>) parent.getAdapter();

        int topPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = adapter.getHeaderPosition(topPosition);
        View header = headerView(parent, adapter, headerPosition);

        // The first row of a later section pushes the header up once it reaches the header's
        // bottom edge.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderPosition(position) != headerPosition) {
                offset = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }

        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }

    /**
     * The header view is made once and bound again only when the section at the top changes.
     */
    private View headerView(RecyclerView parent, StickyHeaderAdapter<RecyclerView.ViewHolder> adapter, int headerPosition) {
        if (mHeaderViewHolder == null) {
            mHeaderViewHolder = adapter.createHeaderViewHolder(parent);
        }
        View header = mHeaderViewHolder.itemView;
        if (headerPosition != mBoundHeaderPosition || header.isLayoutRequested()) {
            adapter.bindHeaderViewHolder(mHeaderViewHolder, headerPosition);
            mBoundHeaderPosition = headerPosition;

            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }
}
