package com.teldatia.clinician.screens.patient.enjoyable;

import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;

import java.util.ArrayList;

/**
 * What the enjoyable-activity fragments ask of the screen that holds them.
 */
public interface EnjoyableEventListener {

    /**
     * Opens the list of activity ideas; one picked is planned next.
     */
    void suggestActivities();

    /**
     * Opens the form for a new activity.
     */
    void planNewActivity();

    /**
     * Opens the form on a planned activity that is still ahead.
     */
    void editActivity(EnjoyableActivitiesResponse.EnjoyableActivity activity);

    /**
     * The patient's activities after a save, shown in a new list.
     */
    void updateEnjoyableActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> activities);
}
