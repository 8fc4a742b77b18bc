/*
 * Builds a bar entry in code as a vertical, centred, clickable LinearLayout holding an ImageView
 * above a one-line TextView, then fills both from the layout's android:src and android:text. The
 * label colour follows the view's selected state: setSelected recolours it, and the constructor
 * applies it once so a new item starts with the colour of its current state.
 */
package com.teldatia.clinician.nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teldatia.clinician.R;

/**
 * One entry of the BarMenu: an icon above a short label, both taken from the layout
 * (android:src and android:text) and changeable with setImageResource and setText. A selected
 * item shows its label in the selected bar colour.
 */
public class BarMenuItem extends LinearLayout {
    /**
     * Set in scaled pixels, so the label grows and shrinks with the user's font size setting.
     */
    private static final float LABEL_TEXT_SIZE_SP = 12f;

    private ImageView mIcon;
    private TextView mLabel;

    /**
     * Both shorter constructors end in the three-argument one; with null attrs nothing is read
     * from the layout, so icon and label stay empty until setImageResource and setText are called.
     */
    public BarMenuItem(Context context) {
        this(context, null);
    }

    public BarMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SIZE_SP);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setMaxLines(1);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BarMenuItem);
        try {
            Drawable icon = styledAttributes.getDrawable(R.styleable.BarMenuItem_android_src);
            // An attribute left out of the layout reads as null and leaves the view as it was
            // built, so an item may have only an icon or only a label.
            if (icon != null) {
                mIcon.setImageDrawable(icon);
            }
            CharSequence text = styledAttributes.getText(R.styleable.BarMenuItem_android_text);
            if (text != null) {
                mLabel.setText(text);
            }
        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws;
            // it must not be read after this.
            styledAttributes.recycle();
        }

        updateLabelColor(isSelected());
    }

    public void setText(CharSequence text) {
        mLabel.setText(text);
    }

    public void setImageResource(int resId) {
        mIcon.setImageResource(resId);
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass is updated first so the view's selected state and the label colour change
        // together.
        super.setSelected(selected);
        updateLabelColor(selected);
    }

    private void updateLabelColor(boolean selected) {
        int colorResId = selected
                ? R.color.theme_color_bar_menu_text_selected
                : R.color.bar_menu_dark_grey;
        // The colour is looked up through the view's context on every change rather than kept, so
        // it comes from the resources in use at that moment.
        mLabel.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }
}
