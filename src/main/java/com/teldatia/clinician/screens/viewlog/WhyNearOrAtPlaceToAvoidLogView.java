/*
 * Shows a "why near or at a place to avoid" record. loadData first loads the base model, then the
 * region enter event named by the model's regionEventId, and then that event's exit event.
 * addModelSections reads those fields. It adds the detail text, a dated link for each event that
 * exists, and a map of the enter event's region.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.PlacesToAvoidRegionEvent;
import com.teldatia.clinician.db.WhyNearOrAtPlaceToAvoid;

import java.util.ArrayList;

public class WhyNearOrAtPlaceToAvoidLogView extends BaseModelViewActivity<WhyNearOrAtPlaceToAvoid> {
    private PlacesToAvoidRegionEvent mEnterEvent;
    private PlacesToAvoidRegionEvent mExitEvent;

    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(WhyNearOrAtPlaceToAvoidLogView.this)));

        ArrayList<String> entryLabels = new ArrayList<>();
        ArrayList<BaseModel> entryModels = new ArrayList<>();
        // A label and a model are appended together, so each label lines up with its event in
        // BaseModelsDateViewEntry.
        if (mEnterEvent != null) {
            entryLabels.add(getString(R.string.enter_region_event));
            entryModels.add(mEnterEvent);
        }
        if (mExitEvent != null) {
            entryLabels.add(getString(R.string.exit_region_event));
            entryModels.add(mExitEvent);
        }
        // When neither event is present, the dated section is left out entirely.
        if (!entryModels.isEmpty()) {
            addEntry(new BaseModelsDateViewEntry(
                WhyNearOrAtPlaceToAvoidLogView.this,
                entryLabels,
                entryModels
            ));
        }

        // The map comes only from the enter event and uses its centre coordinates and its radius
        // in metres.
        if (mEnterEvent != null) {
            addEntry(new MapEntry(
                    this,
                    mEnterEvent.regionCenterLatitude(),
                    mEnterEvent.regionCenterLongitude(),
                    mEnterEvent.regionRadiusMeters()
            ));
        }
    }

    @Override
    public String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
            getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.place_to_avoid_intervention);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The enter event is loaded by id with the app's database and crypto key. It depends on
        // super.loadData() having already set baseModel.
        mEnterEvent = new PlacesToAvoidRegionEvent(app.db(),
                app.cryptoKey(),
                baseModel.regionEventId());
        // The exit event can be absent. addModelSections checks it for null before using it.
        mExitEvent = mEnterEvent.getExitEvent();
    }
}
