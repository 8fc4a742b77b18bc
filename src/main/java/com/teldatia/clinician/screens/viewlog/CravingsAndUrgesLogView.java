/*
 * Shows a cravings and urges log as one rich-text entry built by the model's formattedDetail. The
 * title is a string resource and the header is the date and the log's formatted local time.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.CravingsAndUrgesLog;

public class CravingsAndUrgesLogView extends BaseModelViewActivity<CravingsAndUrgesLog> {
    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.cravings_and_urges_log_view_title);
    }

    @Override
    public String getHeaderText() {
        return String.format("%s - %s",getDateStr(),getTimeFormatter().format(getBaseModel().localtime()));
    }
}
