/*
 * Shows a daily self-care checklist as one rich-text entry from the model's
 * formattedDetailWithNonChecked. It uses a fixed title resource and a header holding only the date
 * string.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.DailySelfCareChecklist;

public class DailySelfCareChecklistView extends BaseModelViewActivity<DailySelfCareChecklist> {
    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetailWithNonChecked(this)));

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.self_care_checklist);
    }


    @Override
    public String getHeaderText() {
        return String.format("%s",getDateStr());
    }
}
