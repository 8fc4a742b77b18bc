/*
 * Base row holder for event lists: the constructor looks up three text views once, and bind fills
 * them from three abstract hooks that subclasses implement for their event type. Subclasses build
 * the details text with one addDetailSection call per titled section, then trim the trailing blank
 * line with removeFinalEndls. getString resolves string resources through the context passed at
 * construction.
 */
package com.teldatia.clinician.util.scheduledreviewed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.teldatia.clinician.R;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public abstract class ItemViewHolder<EVENT> extends ViewHolderWithClickListeners {
    private Context mContext;

    private TextView eventNameText;
    private TextView dateText;
    private TextView detailsText;

    public ItemViewHolder(Context context, View view) {
        super(view);
        mContext = context;

        eventNameText = view.findViewById(R.id.event_name);
        dateText = view.findViewById(R.id.date_text);
        detailsText = view.findViewById(R.id.details);
    }

    /**
     * Appends a bold title, a newline, the detail indented by two spaces, then a blank line; e.g.
     * ("Dose", "5 mg") adds "Dose\n  5 mg\n\n". Returns the same builder so calls can be chained.
     */
    public SpannableStringBuilder addDetailSection(SpannableStringBuilder spannableStringBuilder,
                                                   String title, String detail) {
        return spannableStringBuilder
                .append(title, getBoldStyleSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\n")
                .append("  ")
                .append(detail)
                .append("\n\n");
    }

    public void bind(EVENT event) {
        eventNameText.setText(getName(event));
        dateText.setText(getDateString(event));
        detailsText.setText(getDetails(event));
    }

    abstract public String getDateString(EVENT event);

    abstract public SpannableStringBuilder getDetails(EVENT event);

    /** Note the differences between {@link #getString(int)} and {@link #getName(Object)}.
     * getString grabs a resource by ID, and getName grabs an event name. */
    abstract public String getName(EVENT event);

    /**
     * A new span is needed for each title because attaching one span object to a Spannable again
     * moves it, so reusing one would unbold earlier titles.
     */
    public StyleSpan getBoldStyleSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    public Context getContext() {
        return mContext;
    }

    public String getString(@StringRes int resourceId) {
        return getContext().getString(resourceId);
    }

    /**
     * Drops the last two characters whatever they are, to strip the "\n\n" left by the final
     * addDetailSection; "A\n  b\n\n" becomes "A\n  b". Builders shorter than two characters come
     * back unchanged.
     */
    public SpannableStringBuilder removeFinalEndls(SpannableStringBuilder spannableStringBuilder) {
        if (spannableStringBuilder.length() >= 2) {
            spannableStringBuilder.replace(spannableStringBuilder.length() - 2,
                    spannableStringBuilder.length(), "");
        }
        return spannableStringBuilder;
    }
}
