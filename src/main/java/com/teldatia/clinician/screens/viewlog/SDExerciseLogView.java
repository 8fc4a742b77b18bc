/*
 * Shows an exercise record as one styled text block: its description, a blank line, then the
 * formatted detail. Each of the three lines gets 1.2x text and 20 extra pixels beneath it. The
 * lines are joined by newlines into a single RichTextEntry. The header holds only the date.
 */
package com.teldatia.clinician.screens.viewlog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.clinician.db.SDExercise;

import java.util.ArrayList;
import java.util.List;

public class SDExerciseLogView extends BaseModelViewActivity<SDExercise> {

  @Override
  public String getActivityTitle() {
    return "Exercise";
  }

  @Override
  public String getHeaderText() {
    return getDateStr();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void addModelSections() {
    final List<SpannableString> sections = new ArrayList();

    SpannableString activity = new SpannableString(getBaseModel().normalizedDescription(this));
    // The first section is styled here, before the loop, because the loop starts at index 1 and
    // concat builds on this section.
    activity.setSpan(new MyLineHeightSpan(20), 0, activity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    activity.setSpan(new RelativeSizeSpan(1.2f), 0, activity.length(), 0);
    sections.add(activity);

    CharSequence data = getBaseModel().formattedDetail(this);
    // This empty section gives a blank line between the description and the detail.
    sections.add(new SpannableString(""));
    sections.add(new SpannableString(data));

    CharSequence text = sections.get(0);

    for (int i = 1; i < sections.size(); i ++) {
      SpannableString section = sections.get(i);
      section.setSpan(new MyLineHeightSpan(20), 0, section.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      section.setSpan(new RelativeSizeSpan(1.2f), 0, section.length(), 0);
      // Three sections yield "description", newline, empty line, newline, "detail", with each
      // section keeping its own spans.
      text = TextUtils.concat(text, new SpannableString("\n"), section);
    }

    RichTextEntry entry = new RichTextEntry(text);
    addEntry(entry);
  }


  /**
   * Adds a fixed number of pixels to the descent of each line the span covers. A descent of 8 plus
   * 20 gives 28.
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
