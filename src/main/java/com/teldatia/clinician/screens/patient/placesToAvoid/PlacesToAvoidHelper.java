package com.teldatia.clinician.screens.patient.placesToAvoid;

import androidx.annotation.StringRes;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.teldatia.clinician.R;

/**
 * What a place to avoid's action ids mean, and the map's view of a place's region.
 */
public class PlacesToAvoidHelper {

    /**
     * The actions the patient's app can take when the patient comes within a place's distance, in
     * the order the form offers them.
     */
    public static final String SHOW_TELL_YOURSELF_MESSAGE = "show_tell_yourself_message";
    public static final String ASK_WHY_NEAR = "ask_why_near";
    public static final String SUGGEST_COPING_SKILL = "suggest_coping_skill";
    public static final String NOTIFY_CLINICIAN = "notify_clinician";
    public static final String[] ACTION_IDS = {
            SHOW_TELL_YOURSELF_MESSAGE, ASK_WHY_NEAR, SUGGEST_COPING_SKILL, NOTIFY_CLINICIAN};

    private static final double METERS_PER_DEGREE_OF_LATITUDE = 111320;

    /**
     * The label of an action in a list of actions; an id this app does not know is shown as such.
     */
    @StringRes
    public static int getShortStringResForActionId(String actionId) {
        if (SHOW_TELL_YOURSELF_MESSAGE.equals(actionId)) {
            return R.string.place_action_show_message;
        } else if (ASK_WHY_NEAR.equals(actionId)) {
            return R.string.place_action_ask_why_near;
        } else if (SUGGEST_COPING_SKILL.equals(actionId)) {
            return R.string.place_action_suggest_coping_skill;
        } else if (NOTIFY_CLINICIAN.equals(actionId)) {
            return R.string.place_action_notify_clinician;
        }
        return R.string.place_action_other;
    }

    /**
     * The square that holds the circle: its radius in metres north, south, east and west of the
     * centre. A degree of longitude shrinks with the cosine of the latitude.
     */
    public static LatLngBounds getLatLngBounds(Circle circle) {
        LatLng center = circle.getCenter();
        double latDelta = circle.getRadius() / METERS_PER_DEGREE_OF_LATITUDE;
        double lngDelta = circle.getRadius() / (METERS_PER_DEGREE_OF_LATITUDE * Math.cos(Math.toRadians(center.latitude)));
        return new LatLngBounds.Builder()
                .include(new LatLng(center.latitude - latDelta, center.longitude - lngDelta))
                .include(new LatLng(center.latitude + latDelta, center.longitude + lngDelta))
                .build();
    }
}
