/*
 * Shows one anger log as a single rich text entry of its formatted detail, under the anger title
 * and a header of its date string and local time.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.AngerLog;

public class AngerLogView extends BaseModelViewActivity<AngerLog> {
    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    public String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.anger);
    }
}
