/*
 * Displays a mood and activity check-in as one rich text entry, titled by the model, with a detail
 * height capped at one and a half lines of the entry's text size.
 */
package com.teldatia.clinician.screens.viewlog;

import android.graphics.Paint;
import android.text.TextPaint;

import com.teldatia.clinician.db.MoodAndActivityCheckIn;

public class MoodAndActivityCheckInView extends BaseModelViewActivity<MoodAndActivityCheckIn> {

  @Override
  public String getActivityTitle() {
    return getBaseModel().title(this).toString();
  }

  @Override
  public String getHeaderText() {
    return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
  }

  @Override
  public void addModelSections() {
    TextPaint tp = new TextPaint();
    // Measures a font of size 20 scaled by screen density. At density 2 the paint size is 40 px,
    // and the cap becomes 1.5 times the ascent-to-descent height.
    tp.setTextSize(20*getResources().getDisplayMetrics().density);
    Paint.FontMetrics fm = tp.getFontMetrics();
    float lineHeight = fm.descent - fm.ascent;
    getBaseModel().setMaxFormattedDetailHeight(lineHeight * 1.5f);

    RichTextEntry entry = new RichTextEntry(getBaseModel().formattedDetail(this));
    // Matches the 20 used for the measurement above.
    entry.setTextSize(20);

    addEntry(entry);
  }
}
