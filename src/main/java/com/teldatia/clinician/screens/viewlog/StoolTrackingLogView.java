/*
 * Builds the read-only screen for one stool log. The indication and description rows always
 * appear, and the note and a comma-joined tag row follow only when present. The title inserts the
 * preferred stool terminology from StoolTrackingHelper.
 */
package com.teldatia.clinician.screens.viewlog;

import android.os.Bundle;
import android.text.TextUtils;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.StoolTrackingLog;
import com.teldatia.clinician.helpers.StoolTrackingHelper;

public class StoolTrackingLogView extends BaseModelViewActivity<StoolTrackingLog> {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void addModelSections() {
    addEntry(new DefaultEntry(getString(R.string.indication_colon, getBaseModel().indication(this))));

    addEntry(new DefaultEntry(getBaseModel().descriptionText(this)));

    if (getBaseModel().hasNote()) {
      addEntry(new DefaultEntry(getString(R.string.note_colon), getBaseModel().note(), null));
    }
    if (getBaseModel().hasTags()) {
      // The tag count picks the plural form of the label, so one tag uses the singular form. Three
      // tags use the plural form, with their values joined as "a, b, c".
      int length = getBaseModel().tags().size();
      addEntry(new DefaultEntry(getResources().getQuantityString(R.plurals.tags_colon, length),
        TextUtils.join(", ", getBaseModel().tags()), null));
    }
  }

  @Override
  public String getActivityTitle() {
    return getString(R.string.stool_tracking_log, new StoolTrackingHelper(this).getPreferredStoolTerminology());
  }

  @Override
  public String getHeaderText() {
    return String.format("%s - %s", getDateStr(),
      getTimeFormatter().format(getBaseModel().localtime()));
  }
}
