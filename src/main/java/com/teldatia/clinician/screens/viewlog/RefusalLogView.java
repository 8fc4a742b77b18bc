/*
 * Displays a refusal log as a single rich text entry holding the model's formatted detail, under a
 * localized title and a date-and-time header.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.RefusalLog;

public class RefusalLogView extends BaseModelViewActivity<RefusalLog> {

  @Override
  public String getActivityTitle() {
    return getString(R.string.refusal);
  }

  @Override
  public String getHeaderText() {
    return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
  }

  @Override
  public void addModelSections() {
    addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
  }

}
