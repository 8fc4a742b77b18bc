/*
 * Shows an entry or exit event for a place-to-avoid region: the detail text, any responses tied to
 * the visit, and a map of the region. loadData finds the matching enter event and loads its
 * associated response record into mWhyNear. addModelSections later reads mWhyNear to decide
 * whether to add the responses section. onCreate replaces the null title with an entered or exited
 * label.
 */
package com.teldatia.clinician.screens.viewlog;

import android.os.Bundle;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.PlacesToAvoidRegionEvent;
import com.teldatia.clinician.db.WhyNearOrAtPlaceToAvoid;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;

public class PlacesToAvoidRegionEventLogView extends BaseModelViewActivity<PlacesToAvoidRegionEvent> {

  private WhyNearOrAtPlaceToAvoid mWhyNear;

  @Override
  public String getActivityTitle() {
    // Null here because onCreate sets the real title once the model is known.
    return null;
  }

  @Override
  public String getHeaderText() {
    return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without a model there is no event type to choose a title from, so the title is left
    // unchanged.
    if (getBaseModel() == null) {
      return;
    }

    int strId = getBaseModel().isEnterEvent() ? R.string.entered_region : R.string.exited_region;
    resetTitle(getString(strId));
  }

  @Override
  public void loadData() {
    super.loadData();

    PlacesToAvoidRegionEvent enterEvent;
    // Responses are looked up from the enter event, so an exit event uses its linked enter event
    // instead.
    if (this.baseModel.isEnterEvent()) {
      enterEvent = this.baseModel;
    } else {
      enterEvent = this.baseModel.getEnterEvent();
    }

    if (enterEvent == null) {
      // When there is no enter event, mWhyNear stays null and addModelSections skips the responses
      // section.
      RRAnalytics.event(screenName(), "InvalidState", "noEnterEvent", "OL8phaib");
    } else {
      mWhyNear = WhyNearOrAtPlaceToAvoid.associatedWithEvent(app.db(), app.cryptoKey(), enterEvent);
    }
  }

  @Override
  public void addModelSections() {
    addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));

    if (mWhyNear != null) {
      ArrayList<String> sections = new ArrayList<String>() {{
        add(getString(R.string.auto_intervention_responses));
      }};
      ArrayList<BaseModel> models = new ArrayList<BaseModel>() {{
        add(mWhyNear);
      }};

      addEntry(new BaseModelsDateViewEntry(this, sections, models));
    }

    // The map is centered on the region and uses its radius in meters.
    addEntry(new MapEntry(this, getBaseModel().regionCenterLatitude(),
                                             getBaseModel().regionCenterLongitude(),
                                             getBaseModel().regionRadiusMeters()));
  }

}
