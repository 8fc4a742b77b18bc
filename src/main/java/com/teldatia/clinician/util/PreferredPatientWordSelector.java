/*
 * Builds one radio button per entry of WORDS, in order, and keeps each generated id at the same
 * index, so the id of the checked button maps back to its word. The first word is checked from the
 * start.
 */
package com.teldatia.clinician.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teldatia.clinician.R;

/**
 * Lets the clinician pick the word for the people they follow: "patient" or "client".
 */
public class PreferredPatientWordSelector extends RadioGroup {
    private static final int[] WORDS = {R.string.core_patient, R.string.client};

    private final int[] mButtonIds = new int[WORDS.length];

    public PreferredPatientWordSelector(Context context) {
        this(context, null);
    }

    public PreferredPatientWordSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < WORDS.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(generateViewId());
            button.setText(WORDS[i]);
            mButtonIds[i] = button.getId();
            addView(button);
        }
        check(mButtonIds[0]);
    }

    /**
     * The word of the checked button.
     */
    public String getSelectedWord() {
        return getSelectedWord(getCheckedRadioButtonId());
    }

    /**
     * An id that matches no button, such as the -1 a RadioGroup reports when nothing is checked,
     * gives the first word.
     */
    public String getSelectedWord(int checkedId) {
        for (int i = 0; i < WORDS.length; i++) {
            if (mButtonIds[i] == checkedId) return getContext().getString(WORDS[i]);
        }
        return getContext().getString(WORDS[0]);
    }

    public void setSelectedWord(String word) {
        for (int i = 0; i < WORDS.length; i++) {
            // Compares against the text in the current language. A word that matches none leaves
            // the check unchanged.
            if (getContext().getString(WORDS[i]).equals(word)) check(mButtonIds[i]);
        }
    }
}
