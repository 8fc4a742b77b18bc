package com.teldatia.clinician.helpers;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

/**
 * Builds a text of lines, some of them bold.
 */
public class MultilineFormatHelper {
    private final SpannableStringBuilder mText = new SpannableStringBuilder();

    public void addLine(String line) {
        addLine(line, "");
    }

    /**
     * The line after the indent, e.g. two spaces.
     */
    public void addLine(String line, String indent) {
        mText.append(indent).append(line).append("\n");
    }

    public void addBoldLine(String line) {
        int start = mText.length();
        mText.append(line);
        mText.setSpan(new StyleSpan(Typeface.BOLD), start, mText.length(), 0);
        mText.append("\n");
    }

    public void addBlankLine() {
        mText.append("\n");
    }

    public CharSequence build() {
        return mText;
    }
}
