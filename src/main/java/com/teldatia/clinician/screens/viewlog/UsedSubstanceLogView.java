/*
 * Shows a used-substance log together with links to the trigger logs attached to it. The first
 * section is the model's formatted detail text. The second is a linked-entry section built from
 * two parallel lists, one of labels and one of identifiers, with one pair per attached trigger id.
 * reloadSections first asks the model for its attached trigger logs and then lets the base class
 * rebuild.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.TriggeredLog;
import com.teldatia.clinician.db.UsedSubstanceLog;

import java.util.ArrayList;

public class UsedSubstanceLogView extends BaseModelViewActivity<UsedSubstanceLog> {
    private ArrayList<TriggeredLog> mAssociatedTriggerLogs;

    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(UsedSubstanceLogView.this)));

        ArrayList<String> entryLabels = new ArrayList<>();
        ArrayList<BaseModelIdentifier> entryIds = new ArrayList<>();
        // A label and an identifier are added together, so index i of both lists refers to the
        // same trigger. With no attached ids, the linked entry is still added, with empty lists.
        for(int attachedTriggerId : ((UsedSubstanceLog) baseModel).attachedTriggerLogIds()) {
            entryLabels.add(getString(R.string.contributing_trigger));
            entryIds.add(new BaseModelIdentifier(attachedTriggerId, BaseModel.ModelType.TRIGGERED_LOG));
        }
        addEntry(new LinkedBaseModelEntry(
            this,
            entryLabels,
            entryIds
        ));
    }

    /**
     * The value returned by attachedTriggerLogs(app) is not kept here. The call runs before the
     * base reload rebuilds the sections.
     */
    @Override
    public void reloadSections() {
        ((UsedSubstanceLog) baseModel).attachedTriggerLogs(app);
        super.reloadSections();
    }

    @Override
    public String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.used_substance);
    }
}
