/*
 * Shows one place as a single styled text: the name in a bold span, then the location description
 * on a new line when there is one.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;

/**
 * The card of a place under the map: its name in bold and, below, where it is.
 */
public class MapPlaceViewHolder extends PlaceViewHolder {
    private TextView mTextView;

    public MapPlaceViewHolder(Context context, View view) {
        super(context, view);
        mTextView = view.findViewById(R.id.text);
    }

    @Override
    public void bind(PlaceToAvoid place) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text appended after the name.
        sb.append(place.name, new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null or empty description adds no newline, so the card holds only the name.
        if (!TextUtils.isEmpty(place.mapLocationDescription)) {
            sb.append("\n").append(place.mapLocationDescription);
        }
        mTextView.setText(sb);
    }
}
