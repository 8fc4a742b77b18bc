/*
 * Shows one daily hygiene checklist, with its date as the header and one rich-text section built
 * by formattedDetailWithNonChecked.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.DailyHygieneChecklist;

public class HygieneChecklistView extends BaseModelViewActivity<DailyHygieneChecklist> {
    @Override
    public String getActivityTitle() {
        return getString(R.string.hygiene_checklist);
    }

    @Override
    public String getHeaderText() {
        // The header is the date string alone.
        return "" + String.format("%s", getDateStr());
    }

    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetailWithNonChecked(this)));
    }
}
