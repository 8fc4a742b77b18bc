/*
 * View holder for a place to avoid that renders either a compact row, showing the name and a drag
 * handle, or a detailed text block made of bold-titled sections. The detailed block holds the name
 * with the location description, an optional self-talk message, and the trigger distance with its
 * list of actions. The trailing blank line is then trimmed.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.Distance;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.reorder.ReorderHelper;

public class ListPlaceViewHolder extends PlaceViewHolder {
    private TextView textView;
    private ImageView reorderHandle;

    public ListPlaceViewHolder(Context context, View view, ReorderHelper reorderHelper) {
        super(context, view);
        textView = view.findViewById(R.id.text);
        reorderHandle = view.findViewById(R.id.handle);
        // Touches on the handle are passed to the reorder helper's listener for this holder, which
        // drives drag reordering.
        reorderHandle.setOnTouchListener(reorderHelper.getReorderHandleTouchListener(this));
    }

    @Override public void bind(PlaceToAvoid place) {
        // The single-argument bind always gives the detailed view with no click listener.
        bind(place, false, null);
    }

    /**
     * Compact mode shows the handle and clears any click listener. Detailed mode hides the handle
     * and installs the listener that was passed in, which may be null.
     */
    public void bind(PlaceToAvoid place, boolean compact, View.OnClickListener onClickListener) {
        textView.setText(compact ? place.name : getDetailedText(place));
        reorderHandle.setVisibility(compact ? View.VISIBLE : View.GONE);
        if (!compact) {
            setOnClickListener(onClickListener);
        } else {
            setOnClickListener(null);
        }
    }

    private SpannableStringBuilder getDetailedText(PlaceToAvoid place) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        addDetailSection(sb, place.name, place.mapLocationDescription);
        // Enlarges only the first title, the place name, which starts at index 0. This is done
        // after the append, when that range exists.
        sb.setSpan(new RelativeSizeSpan(1.2f), 0, place.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(place.tellYourselfMessage)) {
            String patientName = getPatientName();
            addDetailSection(sb, getString(R.string.what_to_tell_yourself_if_near, patientName), place.tellYourselfMessage);
        }
        addDetailSection(sb, getActionString(place), getActionList(place));

        return removeFinalEndls(sb);
    }

    private String getPatientName() {
        return ContextUtil.getApp(getContext()).getActivePatient().displayFirstName(getContext());
    }

    public SpannableStringBuilder addDetailSection(SpannableStringBuilder sb, String title, String section) {
        // Each section is a bold title, a blank line, the body and another blank line, for example
        // "Title\n\nBody\n\n".
        return sb.append(title, getBoldStyleSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append("\n\n").append(section).append("\n\n");
    }

    public StyleSpan getBoldStyleSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    public String getString(@StringRes int stringRes) {
        return getContext().getString(stringRes);
    }

    public String getString(@StringRes int stringRes, Object... formatArgs) {
        return getContext().getString(stringRes, formatArgs);
    }

    public SpannableStringBuilder removeFinalEndls(SpannableStringBuilder sb) {
        // Drops the last two characters, which are the "\n\n" that addDetailSection appended last.
        // The action list already ends in "\n", so "- a\n\n\n" becomes "- a\n".
        return sb.replace(sb.length()-2, sb.length(), "");
    }

    public String getActionString(PlaceToAvoid place) {
        // In metric mode the stored meters are shown as they are; otherwise they are converted to
        // yards first.
        if (Application.useMetricUnits()) {
            return getString(R.string.actions_if_within_meters, place.distanceInMeters);
        } else {
            return getString(R.string.actions_if_within_yards, Distance.metersToYards(place.distanceInMeters));
        }
    }

    public String getActionList(PlaceToAvoid place) {
        StringBuilder sb = new StringBuilder();
        // Adds one "- label" line per action id, in the stored order, so the result ends with a
        // newline unless there are no actions.
        for (String actionId : place.actionIds) {
            sb.append("- ");
            sb.append(getString(PlacesToAvoidHelper.getShortStringResForActionId(actionId)));
            sb.append("\n");
        }
        return sb.toString();
    }
}
