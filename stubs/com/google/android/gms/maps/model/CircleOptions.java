/*
 * Stand-in for the maps SDK's CircleOptions (not served by any registry): the centre, radius and
 * colours of a circle to add to a GoogleMap.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;

/**
 * A circle to draw on the map: centre, radius in metres, outline and fill colours.
 */
public class CircleOptions {
    private LatLng mCenter;
    private double mRadius;
    private int mStrokeColor = Color.BLACK;
    private int mFillColor = Color.TRANSPARENT;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public CircleOptions radius(double radiusInMeters) {
        mRadius = radiusInMeters;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public double getRadius() {
        return mRadius;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public int getFillColor() {
        return mFillColor;
    }
}
