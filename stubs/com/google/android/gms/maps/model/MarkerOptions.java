/*
 * Stand-in for the maps SDK's MarkerOptions (not served by any registry): where a marker goes and
 * its title, as GoogleMap.addMarker keeps them.
 */
package com.google.android.gms.maps.model;

/**
 * The position and title of a marker.
 */
public class MarkerOptions {
    private LatLng mPosition;
    private String mTitle;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
