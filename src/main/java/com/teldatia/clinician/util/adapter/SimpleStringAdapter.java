/*
 * Reads the string array once at construction and shows each string in the platform's one-line
 * list row through TextViewHolder. Each bind gives the row a fresh single-click listener that
 * holds the string at that position. A recycled row therefore reports the string it shows now, not
 * the one it showed before.
 */
package com.teldatia.clinician.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.recyclerview.TextViewHolder;

/**
 * Lists the strings of a string-array resource, one per row; a tap hands the row's string to
 * the listener.
 */
public class SimpleStringAdapter extends RecyclerView.Adapter<TextViewHolder> {

    public interface OnStringClickedListener {
        void onStringClicked(String string);
    }

    private Context mContext;
    private String[] mStrings;
    private OnStringClickedListener mListener;

    public SimpleStringAdapter(Context context, @ArrayRes int stringArrayResId, OnStringClickedListener listener) {
        mContext = context;
        mStrings = context.getResources().getStringArray(stringArrayResId);
        mListener = listener;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        final String string = mStrings[position];
        holder.bind(string);
        // A new listener per bind also starts its one-second gate anew.
        holder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mListener.onStringClicked(string);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the array's length, fixed after construction.
        return mStrings.length;
    }
}
