/*
 * Stand-in for the maps SDK's Circle (not served by any registry): a circle that a GoogleMap
 * keeps and draws until it is removed.
 */
package com.google.android.gms.maps.model;

/**
 * A circle on a map.
 */
public class Circle {
    private final CircleOptions mOptions;
    private final Runnable mOnRemove;

    /**
     * Made by GoogleMap.addCircle; onRemove takes the circle off that map.
     */
    public Circle(CircleOptions options, Runnable onRemove) {
        mOptions = options;
        mOnRemove = onRemove;
    }

    public LatLng getCenter() {
        return mOptions.getCenter();
    }

    /**
     * The radius in metres.
     */
    public double getRadius() {
        return mOptions.getRadius();
    }

    public int getStrokeColor() {
        return mOptions.getStrokeColor();
    }

    public int getFillColor() {
        return mOptions.getFillColor();
    }

    /**
     * Takes the circle off its map.
     */
    public void remove() {
        mOnRemove.run();
    }
}
