/*
 * Stand-in for the maps SDK's OnMapReadyCallback (not served by any registry): how
 * SupportMapFragment.getMapAsync hands over its map.
 */
package com.google.android.gms.maps;

/**
 * Told when the map of a SupportMapFragment can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
