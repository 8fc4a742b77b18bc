/*
 * Inflates a day's header row for the exchanges feed list. When the row is bound, setDateString
 * puts the day's name into it.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

/**
 * The name of a day above its patients' grids in the exchanges feed.
 */
public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView mDateText;

    public static DateHeaderViewHolder create(Context context, ViewGroup parent) {
        return new DateHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_header, parent, false));
    }

    public DateHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        // The root of list_item_header is used as the TextView itself, so that layout's root must
        // be a TextView or this cast throws.
        mDateText = (TextView) itemView;
    }

    public void setDateString(String dateString) {
        mDateText.setText(dateString);
    }
}
