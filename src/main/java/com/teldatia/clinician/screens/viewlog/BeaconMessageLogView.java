/*
 * Shows a beacon message as one rich-text section of formatted detail above the comments, under a
 * header with the record's date and local time.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BeaconMessage;

public class BeaconMessageLogView extends BaseModelViewActivity<BeaconMessage> {

    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(baseModel.formattedDetail(this)));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.beacon_message);
    }

    @Override
    public String getHeaderText() {
        // Joins the shared date label and the locale time of localtime() with " - ".
        return String.format("%s - %s",
                getDateStr(),
                BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime())
        );
    }
}
