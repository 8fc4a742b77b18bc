package com.teldatia.clinician.screens.patient.riskyevents;

import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;

import java.util.ArrayList;

/**
 * What the risky-event fragments and the add dialog ask of the screen that holds them.
 */
public interface RiskyEventListener {

    /**
     * Opens the dialog for a new risky activity, one the patient chooses to do.
     */
    void addUpcomingRiskyActivity();

    /**
     * Opens the dialog for a new risky situation, one the patient may meet.
     */
    void addUpcomingRiskySituation();

    /**
     * Opens the dialog on an upcoming event.
     */
    void editEvent(RiskyEventsResponse.RiskyEvent event);

    /**
     * The patient's events after a save, shown in a new list; showReviewList opens it on the
     * reviewed events.
     */
    void updateRiskyEvents(ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents, boolean showReviewList);
}
