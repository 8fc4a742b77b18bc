/*
 * Stand-in for the maps SDK's LatLng (not served by any registry): a point on the earth, in
 * degrees.
 */
package com.google.android.gms.maps.model;

/**
 * A latitude and longitude in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
