/*
 * Shows a grid of every drawable whose resource name starts with "ic_feeling_emote_", sized to as
 * many columns as fit across the screen. Tapping an icon reports its drawable id to the listener
 * set through setFeelingIconListener, then asks the host's FragmentPopHandler to pop this
 * fragment. The icon list is found by reflection over R.drawable and cached in a static field
 * shared by all instances.
 */
package com.teldatia.clinician.customfeeling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ChooseFeelingIconFragment extends Fragment {
    /**
     * Filled on first use and kept for the life of the process. Its order is whatever order
     * reflection returns the fields in.
     */
    private static List<Integer> sFeelingIcons;

    /**
     * Zero means "not yet computed" for both counts, and each getter fills its field on first
     * call.
     */
    private int mNumCols;
    private int mNumRows;
    private FeelingIconChosenListener mFeelingIconListener;
    private FragmentPopHandler mPopHandler;

    private List<Integer> getFeelingIcons() {
        if (sFeelingIcons == null) {
            loadFeelingIcons();
        }
        return sFeelingIcons;
    }

    private int getNumCols() {
        if (mNumCols == 0) {
            final int iconSizeWithPadding =
                    getResources().getDimensionPixelSize(R.dimen.feeling_icon_size) +
                            (getResources().getDimensionPixelSize(R.dimen.feeling_icon_padding) * 2);

            // Integer division drops any partial column. Example: a 1080 px wide screen with a 100
            // px icon and 10 px padding per side gives 120 px per cell, so 1080 / 120 = 9 columns.
            mNumCols = (getWidthPixels() / iconSizeWithPadding);
        }
        return mNumCols;
    }

    private int getNumRows() {
        if (mNumRows == 0) {
            final int numIcons = getFeelingIcons().size();
            // Rounds up. Example: 20 icons in 9 columns give 20 / 9 = 2 with remainder 2, so 3
            // rows.
            mNumRows = numIcons / getNumCols();
            if ((numIcons % getNumCols()) > 0) {
                mNumRows += 1;
            }
        }
        return mNumRows;
    }

    private int getWidthPixels() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rebuilds the static list on every call, replacing any earlier one. A field whose value
     * cannot be read throws, and that exception is swallowed, so the field is simply left out.
     */
    public static List<Integer> loadFeelingIcons() {
        sFeelingIcons = new ArrayList<>();
        for (Field f : R.drawable.class.getDeclaredFields()) {
            if (f.getName().startsWith("ic_feeling_emote_")) {
                try {
                    sFeelingIcons.add(f.getInt(R.drawable.class));
                } catch (Exception e) {
                }
            }
        }
        return sFeelingIcons;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        // The pop handler is set only when the host context implements FragmentPopHandler.
        if (context instanceof FragmentPopHandler) {
            mPopHandler = (FragmentPopHandler) context;
        }
    }

    @Nullable @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final
    Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_feeling_icon, container, false);

        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.feeling_icon);
        RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(getContext()), v);

        RecyclerView rv = v.findViewById(R.id.recycler_view);
        // The column count depends on the screen width, so it is computed here with the fragment's
        // context available.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getNumCols());
        FeelingIconAdapter adapter = new FeelingIconAdapter();
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(adapter);

        return v;
    }

    public void setFeelingIconListener(final FeelingIconChosenListener feelingIconListener) {
        mFeelingIconListener = feelingIconListener;
    }

    public interface FragmentPopHandler {
        void popFragment();
    }

    public interface FeelingIconChosenListener {
        void feelingIconChosen(final @DrawableRes int resId);
    }

    public class FeelingIconAdapter extends RecyclerView.Adapter<FeelingIconViewHolder> {

        private FeelingIconAdapter() {
        }

        @Override
        public FeelingIconViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.view_feeling_icon, parent, false);
            return new FeelingIconViewHolder(v);
        }

        @Override public void onBindViewHolder(final FeelingIconViewHolder holder, final int position) {
            holder.bind(getFeelingIcons().get(position));
        }

        @Override
        public int getItemCount() {
            return getFeelingIcons().size();
        }
    }

    public class FeelingIconViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        public FeelingIconViewHolder(final View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.feeling_icon);
        }

        /**
         * Rebinds the click listener on every bind, so a recycled holder always reports its
         * current icon. A tap does nothing unless a listener was set. When one is set, the
         * listener is told first, and then the fragment is popped.
         */
        public void bind(final @DrawableRes int drawableResId) {
            mImageView.setImageResource(drawableResId);

            mImageView.setOnClickListener(new OnSingleClickListener() {
                @Override public void onSingleClick(final View v) {
                    if (mFeelingIconListener != null) {
                        mFeelingIconListener.feelingIconChosen(drawableResId);
                        mPopHandler.popFragment();
                    }
                }
            });
        }
    }
}
