/*
 * Shows a day schedule checklist as a single rich-text entry from the model's formattedDetail. The
 * title is a string resource and the header is the date alone.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.DayScheduleChecklist;

public class DayScheduleChecklistView extends BaseModelViewActivity<DayScheduleChecklist> {
    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.schedule_checklist);
    }


    @Override
    public String getHeaderText() {
        return String.format("%s",getDateStr());
    }
}
