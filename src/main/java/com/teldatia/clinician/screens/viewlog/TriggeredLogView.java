/*
 * Shows a single triggered log. The base activity supplies the loaded model, and this subclass
 * adds one rich-text section holding the model's formatted detail. The header joins the date
 * string with the model's local time.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Intent;
import android.os.Bundle;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.TriggeredLog;

public class TriggeredLogView extends BaseModelViewActivity<TriggeredLog> {
    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(TriggeredLogView.this)));
    }

    @Override
    public String getHeaderText() {
        // The header reads "<date> - <time>", with the time taken from localtime() and formatted
        // by the base class's time formatter.
        return String.format("%s - %s", getDateStr(),
            getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.triggered_log);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
