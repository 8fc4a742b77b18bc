/*
 * Shows one blood glucose log as a detail screen: a single rich-text entry holds the value and
 * unit, enlarged and centred, followed by the model's centred in-range status text, and a note
 * entry is added after it only when the log has a note. The header joins the date string and the
 * formatted local time of the log.
 */
package com.teldatia.clinician.screens.viewlog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BloodGlucoseLog;

public class BloodGlucoseLogView extends BaseModelViewActivity<BloodGlucoseLog> {
    @Override
    public void addModelSections() {
        String bgStr = getBaseModel().bloodGlucoseMeasurementInDisplayUnits(this);
        SpannableString valueSpannable = new SpannableString(String.format("%s %s\n", bgStr, BloodGlucoseLog.bloodGlucoseUnit(this)));
        // Each span on the value text stops one character short so the trailing newline is left
        // out; for a value "120" and unit "U" the text "120 U\n" is 6 characters long and the
        // spans cover 0 to 5.
        valueSpannable.setSpan(new RelativeSizeSpan(3), 0, valueSpannable.length()-1, 0);
        valueSpannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),0,valueSpannable.length()-1,0);
        // Adds 20 to the descent of the value line, which leaves a gap between the large value and
        // the status text below it.
        valueSpannable.setSpan(new MyLineHeightSpan(20),0,valueSpannable.length()-1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The status text comes already formatted from the model; here it is made 1.5 times larger
        // and centred over its whole length.
        SpannableString statusSpannable = getBaseModel().inRangeTextFormatted(this);
        statusSpannable.setSpan(new RelativeSizeSpan((1.5f)), 0, statusSpannable.length(),  0);
        statusSpannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),0,statusSpannable.length(),0);
        // concat keeps the spans of both parts, so one entry carries the two differently styled
        // paragraphs.
        CharSequence text = TextUtils.concat(valueSpannable,statusSpannable);
        addEntry(new RichTextEntry(text));
        if (getBaseModel().hasNote()) {
            // The extra text is null, so DefaultEntry hides that view and, through its
            // three-argument constructor, uses the reduced-padding layout.
            addEntry(new DefaultEntry(getString(R.string.note_colon),getBaseModel().note(),null));
        }

    }


    @Override
    public String getActivityTitle() {
        return "BG";
    }

    @Override
    public String getHeaderText() {
       return String.format("%s - %s",getDateStr(),getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Adds extra space below each spanned line.
    public static class MyLineHeightSpan implements LineHeightSpan {

        /**
         * Amount added to the font descent, in the same pixel units as Paint.FontMetricsInt.
         */
        private final int height;


        public MyLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
            // Only the descent grows, so the line's own text stays in place and the following line
            // is pushed down by height.
            fm.descent += this.height;
        }
    }
}
