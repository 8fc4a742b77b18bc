package com.teldatia.clinician.screens.patient.placesToAvoid;

import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;

import java.util.ArrayList;

/**
 * What the places-to-avoid fragments ask of the screen that holds them.
 */
public interface PlacesToAvoidEventListener {

    /**
     * Opens the form for a new place.
     */
    void addPlace();

    /**
     * Opens the form on a listed place.
     */
    void editPlace(PlaceToAvoid place);

    /**
     * Saves the places in the order given, the order the patient's app lists them in.
     */
    void savePlacesOrder(ArrayList<PlaceToAvoid> places);

    /**
     * Saves the place from the form: a new one when it was not listed, else in place of the one
     * the form was opened on.
     */
    void savePlace(PlaceToAvoid place);

    /**
     * Deletes the place the form was opened on.
     */
    void deletePlace();
}
