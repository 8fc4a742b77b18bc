/*
 * Shows one medication dose record as a single styled text block. The block holds the medication
 * name, the dosage type, a blank line, the scheduled time with a short date, and the dose's state
 * text. addModelSections builds each line as a SpannableString, enlarges the first line more than
 * the rest, joins them with newlines and hands the result to one RichTextEntry. MyLineHeightSpan
 * adds space under each styled line by raising its font descent.
 */
package com.teldatia.clinician.screens.viewlog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.clinician.db.MedicationDose;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MedicationDoseView extends BaseModelViewActivity<MedicationDose> {

  @Override
  public String getActivityTitle() {
    return "Medication Dose";
  }

  @Override
  public String getHeaderText() {
    // The header reads "<date> - <time>", both from the base activity's helpers, with the time
    // taken from the dose's local time.
    return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void addModelSections() {
    List<SpannableString> sections = new ArrayList();
    sections.add(new SpannableString(getBaseModel().medicationName()));
    sections.add(new SpannableString(getBaseModel().dosageType()));
    // The pattern gives abbreviated weekday, day of month and abbreviated month in the default
    // locale.
    DateFormat formatter = new SimpleDateFormat("EEE d MMM");
    String dateStr = formatter.format(getBaseModel().localtime());
    // This empty section becomes a blank line once the sections are joined with newlines.
    sections.add(new SpannableString(""));
    sections.add(new SpannableString(String.format("Scheduled time: %s, %s", getTimeFormatter().format(getBaseModel().localtime()), dateStr)));
    sections.add(new SpannableString(getBaseModel().formattedStateString(this)));

    // The first line gets 13 extra pixels below it and 1.5x text, while later lines get 20 pixels
    // and 1.2x. The loop below starts at index 1 so this line is not styled twice.
    sections.get(0).setSpan(new MyLineHeightSpan(13), 0, sections.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    sections.get(0).setSpan(new RelativeSizeSpan(1.5f), 0, sections.get(0).length(), 0);
    CharSequence text = sections.get(0);

    for (int i = 1; i < sections.size(); i ++) {
      SpannableString section = sections.get(i);
      section.setSpan(new MyLineHeightSpan(20), 0, section.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      section.setSpan(new RelativeSizeSpan(1.2f), 0, section.length(), 0);

      // With five sections this adds four newline separators, and concat keeps each section's
      // spans.
      text = TextUtils.concat(text, new SpannableString("\n"), section);
    }

    RichTextEntry entry = new RichTextEntry(text);

    addEntry(entry);
  }


  /**
   * Adds a fixed pixel amount to the descent of each line the span covers, which widens the gap
   * under that line. With a descent of 10 and a height of 20, the line reports 30.
   */
  public static class MyLineHeightSpan implements LineHeightSpan {
    private final int height;

    public MyLineHeightSpan (int height) {
      this.height = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end,
                             int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
      fm.descent += height;
    }
  }
}
