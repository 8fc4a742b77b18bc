/*
 * Shows one custom feeling as a row: a checkbox, an icon, a label, and a five-step slider. The
 * slider shows the tick label for its current position. Checking the box, or tapping anywhere on
 * the row, shows or hides the slider and notifies the listener. setCustomFeelingDefn must come
 * first, because it fixes the five tick labels that bind, setCustomFeeling and the getters rely
 * on. getCustomFeeling reads back the name, the shown label and a 0 to 1 scale.
 */
package com.teldatia.clinician.customfeeling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.CustomFeeling;
import com.teldatia.clinician.jsonmapped.CustomFeelingDefinition;
import com.teldatia.util.KeyboardUtil;

public class CustomFeelingSectionView extends LinearLayout {
    private CheckBox mCheckbox;
    private ImageView mIcon;
    private TextView mLabel;
    private ViewGroup mScaleBox;
    private TextView mValue;
    private SeekBar mScale;

    private OnCheckedChangeListener mOnCheckedChangeListener;
    private CustomFeeling mCustomFeeling;
    /**
     * Always the definition's five tick labels in order, built in setCustomFeelingDefn.
     */
    private String mTickValues[];
    private CustomFeelingDefinition mCustomFeelingDefinition;

    public CustomFeelingSectionView(final Context context) {
        this(context, null);
    }

    public CustomFeelingSectionView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFeelingSectionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The middle tick label is shown first, and updateSliderValue then replaces it with the label
     * for the slider's actual position. Every later progress change, from the user or from
     * setProgress, refreshes the label the same way.
     */
    private void bind() {
        mIcon.setImageResource(mCustomFeelingDefinition.getIconAsDrawableResourceId(getContext()));
        mLabel.setText(mCustomFeelingDefinition.name);
        mValue.setText(mCustomFeelingDefinition.tick3);

        updateSliderValue(mScale, mTickValues ,mValue);
        mScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int i, final boolean b) {
                updateSliderValue(mScale, mTickValues, mValue);
            }

            @Override public void onStartTrackingTouch(final SeekBar seekBar) { }

            @Override public void onStopTrackingTouch(final SeekBar seekBar) { }
        });
    }
    public void updateSliderValue(final SeekBar slider, final String tickLabels[], TextView output) {
        final int value = getSliderValue(slider, tickLabels);
        // Leaves the text unchanged if the snapped index falls outside the label array.
        if (value >= 0 && value < tickLabels.length) {
            output.setText(tickLabels[value]);
        }
    }

    /**
     * Snaps the progress to the nearest of tickLabels.length steps. With max 100 and five ticks,
     * progress 60 gives round(0.6 × 4) = round(2.4) = 2, the third label.
     */
    private int getSliderValue(final SeekBar slider, final String tickLabels[]) {
        float progress = (float)slider.getProgress() / (float)slider.getMax();
        return Math.round(progress * (tickLabels.length - 1));
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.section_custom_feeling, this);

        final View rootView = findViewById(R.id.rootView);
        mCheckbox = findViewById(R.id.customFeelingCheckbox);
        mIcon = findViewById(R.id.customFeelingIcon);
        mLabel = findViewById(R.id.customFeelingLabel);
        mScaleBox = findViewById(R.id.feelingScaleBox);
        mValue = findViewById(R.id.feelingValue);
        mScale = findViewById(R.id.feelingScale);

        // Tapping the row flips the checkbox, which runs the checkbox listener below. The whole
        // row then acts as a toggle.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                mCheckbox.setChecked(!mCheckbox.isChecked());
                KeyboardUtil.hideKeyboard(getContext(), CustomFeelingSectionView.this);
            }
        });

        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                KeyboardUtil.hideKeyboard(getContext(), CustomFeelingSectionView.this);
                // The slider is visible only while the feeling is checked.
                mScaleBox.setVisibility(checked ? View.VISIBLE : View.GONE);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(CustomFeelingSectionView.this, checked);
                }
            }
        });
    }

    /**
     * Checking the box also makes the slider visible through the checkbox listener. The stored
     * value is shown first. setProgress then moves the slider, and if the progress changes, the
     * change listener overwrites the text with the matching tick label. Example: scale 0.75 with
     * max 100 gives progress 75, which snaps to index 3, the fourth label.
     */
    private void setValues() {
        mCheckbox.setChecked(true);
        mValue.setText(mCustomFeeling.value);

        final float scale = mCustomFeeling.scale;
        mScale.setProgress(Math.round(scale * mScale.getMax()));
    }

    /**
     * Reuses the object given to setCustomFeeling, overwriting its fields, or creates one if none
     * was given. Each call refreshes the fields from the current definition name, label text and
     * slider position.
     */
    public CustomFeeling getCustomFeeling() {
        if (mCustomFeeling == null) {
            mCustomFeeling = new CustomFeeling();
        }

        mCustomFeeling.name = getCustomFeelingDefn().name;
        mCustomFeeling.value = getValue();
        mCustomFeeling.scale = getScale();

        return mCustomFeeling;
    }

    public CustomFeelingDefinition getCustomFeelingDefn() {
        return mCustomFeelingDefinition;
    }

    /**
     * Maps the snapped index onto 0 to 1. With five ticks, index 2 gives 2 / 4 = 0.5, so only 0,
     * 0.25, 0.5, 0.75 and 1 can result.
     */
    public float getScale() {
        return (float)getSliderValue(mScale, mTickValues) / (float)(mTickValues.length - 1);
    }

    public String getValue() {
        return mValue.getText().toString();
    }

    public boolean isChecked() {
        return mCheckbox.isChecked();
    }

    public void setCustomFeeling(final CustomFeeling customFeeling) {
        mCustomFeeling = customFeeling;
        setValues();
    }

    /**
     * Replaces the definition, rebuilds the tick labels from it, and rebinds the icon, label and
     * slider.
     */
    public void setCustomFeelingDefn(final CustomFeelingDefinition customFeelingDefn) {
        mCustomFeelingDefinition = customFeelingDefn;
        mTickValues = new String[]{
                mCustomFeelingDefinition.tick1,
                mCustomFeelingDefinition.tick2,
                mCustomFeelingDefinition.tick3,
                mCustomFeelingDefinition.tick4,
                mCustomFeelingDefinition.tick5,
        };
        bind();
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(final CustomFeelingSectionView feelingView, final boolean isChecked);
    }
}
