/*
 * Shows one anxiety episode log as its formatted detail followed by links to each attached trigger
 * log, under the anxiety episode title and a header of its date string and local time.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.AnxietyEpisodeLog;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;

import java.util.ArrayList;

public class AnxietyEpisodeLogView extends BaseModelViewActivity<AnxietyEpisodeLog> {
    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));

        ArrayList<String> encounterLabels = new ArrayList<>();
        ArrayList<BaseModelIdentifier> baseModelIdentifiers = new ArrayList<>();
        // Labels and identifiers are filled in step so that index i of each describes the same
        // trigger log, and every link gets the same label; with no attached ids the link entry is
        // still added, with empty lists.
        for (int id : baseModel.attachedTriggerLogIds()) {
            encounterLabels.add(getString(R.string.contributing_trigger));
            baseModelIdentifiers.add(new BaseModelIdentifier(id, BaseModel.ModelType.TRIGGERED_LOG));
        }
        addEntry(new LinkedBaseModelEntry(this, encounterLabels, baseModelIdentifiers));
    }

    @Override
    public String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.anxiety_episode);
    }
}
