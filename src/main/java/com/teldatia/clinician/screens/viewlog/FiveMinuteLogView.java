/*
 * Shows a five-minute log as one rich-text entry from formattedDetail. isMorningLog decides the
 * title: true gives the morning title, and false gives the evening one. The header is the date and
 * the log's formatted local time.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.FiveMinuteLog;

public class FiveMinuteLogView extends BaseModelViewActivity<FiveMinuteLog> {
    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));

    }

    @Override
    public String getActivityTitle() {
        if (getBaseModel().isMorningLog()) {
            return getString(R.string.quick_morning_log);
        } else {
            return getString(R.string.quick_evening_log);
        }
    }

    @Override
    public String getHeaderText() {
        return String.format("%s - %s", getDateStr(),BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }
}
