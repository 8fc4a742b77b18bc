/*
 * Stand-in for the maps SDK's UiSettings (not served by any registry): the map's control settings,
 * kept; the stand-in map draws no controls.
 */
package com.google.android.gms.maps;

/**
 * Settings of the map's on-screen controls.
 */
public class UiSettings {
    private boolean mMyLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }
}
