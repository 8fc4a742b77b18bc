/*
 * Shows one support meeting check-in as a single rich text entry built from the model's formatted
 * detail. The header is the date and local time joined by a dash.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.SupportMeetingCheckIn;

public class SupportMeetingCheckInView extends BaseModelViewActivity<SupportMeetingCheckIn> {

  @Override
  public void addModelSections() {
    addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
  }

  @Override
  public String getActivityTitle() {
    return getString(R.string.meeting_check_in);
  }

  @Override
  public String getHeaderText() {
    return String.format("%s - %s", getDateStr(),
        getTimeFormatter().format(getBaseModel().localtime()));
  }
}
