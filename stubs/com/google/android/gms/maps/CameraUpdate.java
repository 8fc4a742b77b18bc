/*
 * Stand-in for the maps SDK's CameraUpdate (not served by any registry): a camera move made by
 * CameraUpdateFactory, to a point or to fit a box, that GoogleMap.animateCamera carries out.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A move of the camera: either to a new centre at the same zoom, or to fit bounds inside the
 * map less padding pixels on each side.
 */
public final class CameraUpdate {
    final LatLng mTarget;
    final LatLngBounds mBounds;
    final int mPadding;

    CameraUpdate(LatLng target, LatLngBounds bounds, int padding) {
        mTarget = target;
        mBounds = bounds;
        mPadding = padding;
    }
}
