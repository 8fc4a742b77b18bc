package com.teldatia.clinician.tour;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.teldatia.clinician.databinding.TourInfoBoxBinding;

/**
 * The box that guides the clinician through the product tour: an optional line of information,
 * then in bold what to tap next, sometimes with the icon to look for. The clear button hides the
 * box.
 */
public class TourInfoBox extends LinearLayout {
    private TourInfoBoxBinding mBinding;

    private String mInfoText;
    private String mActionText;
    private Drawable mActionIcon;

    public TourInfoBox(Context context) {
        this(context, null);
    }

    public TourInfoBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourInfoBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        mBinding = TourInfoBoxBinding.inflate(LayoutInflater.from(context), this);
        mBinding.clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * infoText may be null, in which case only the action is shown.
     */
    public void setInfoTextAndActionText(String infoText, String actionText) {
        setInfoTextAndActionTextAndIcon(infoText, actionText, null);
    }

    public void setInfoTextAndActionTextAndIcon(String infoText, String actionText, Drawable actionIcon) {
        mInfoText = infoText;
        mActionText = actionText;
        mActionIcon = actionIcon;
        updateUI();
    }

    /**
     * Shows the texts and icon last set.
     */
    public void updateUI() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (mInfoText != null && !mInfoText.isEmpty()) {
            text.append(mInfoText);
        }
        if (mActionText != null && !mActionText.isEmpty()) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            int start = text.length();
            text.append(mActionText);
            text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.infoText.setText(text);
        mBinding.infoText.setCompoundDrawablesWithIntrinsicBounds(null, null, mActionIcon, null);
    }
}
