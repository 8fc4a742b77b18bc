/*
 * Builds the read-only screen for one sleep log. The sleep data entry comes first, then the note
 * if there is one, then a details header. Below that are rating rows, each shown only when the
 * model has that value, and finally one yes/no row per activity. The title and the date-time
 * header come from the other two overrides.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.helpers.SleepTrackingHelper;

public class SleepTrackingLogView extends BaseModelViewActivity<SleepTrackingLog> {

  @Override
  public void addModelSections() {
    addEntry(new SleepDataEntry(this, getBaseModel()));

    if (getBaseModel().hasNotes()) {
      addEntry(new DefaultEntry(getString(R.string.note_colon), getBaseModel().notes(), null));
    }

    addEntry(new HeaderEntry(getString(R.string.details)));

    if (getBaseModel().hasSleepQuality()) {
      addEntry(new SubjectInputListItemEntry(getString(R.string.sleep_quality),
          getString(R.string.num_out_of_10, getBaseModel().sleepQuality())));
    }

    if (getBaseModel().hasHowTiredBefore()) {
      addEntry(new SubjectInputListItemEntry(getString(R.string.how_tired_when_went_to_bed),
          getString(R.string.num_out_of_10, getBaseModel().howTiredBefore())));
    }

    if (getBaseModel().hasHowTiredAfter()) {
      addEntry(new SubjectInputListItemEntry(getString(R.string.how_tired_when_got_out_of_bed),
          getString(R.string.num_out_of_10, getBaseModel().howTiredAfter())));
    }

    // Unlike the optional rows above, this loop adds a row for every Activity value even when it
    // was not done. An activity that was not done shows the "no" string, so this section always
    // has as many rows as there are Activity values.
    for (SleepTrackingHelper.Activity activity : SleepTrackingHelper.Activity.values()) {
      boolean didActivity = getBaseModel().didActivity(activity);
      String responseText = didActivity ? getString(R.string.yes) : getString(R.string.no);
      addEntry(new SubjectInputListItemEntry(getString(activity.getDescriptionId()), responseText));
    }

  }

  @Override
  public String getActivityTitle() {
    return getString(R.string.sleep_log);
  }

  @Override
  public String getHeaderText() {
    return String.format("%s - %s", getDateStr(),
        getTimeFormatter().format(getBaseModel().localtime()));
  }
}
