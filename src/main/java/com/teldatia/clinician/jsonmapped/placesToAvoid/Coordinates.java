/*
 * A latitude and longitude pair in degrees that Jackson can fill and that can be carried between
 * components as a Parcelable.
 */
package com.teldatia.clinician.jsonmapped.placesToAvoid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point on the map, in degrees. Parcel order is latitude, longitude.
 */
public class Coordinates implements Parcelable {

    public double latitude;
    public double longitude;

    /**
     * Leaves both values at 0.0 until they are set.
     */
    public Coordinates() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude goes first; the Parcel constructor reads in the same order, and changing either
        // side alone would silently exchange the two values.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public Coordinates(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Parcelable.Creator<Coordinates> CREATOR = new Parcelable.Creator<Coordinates>() {
        @Override
        public Coordinates createFromParcel(Parcel source) {
            return new Coordinates(source);
        }

        @Override
        public Coordinates[] newArray(int size) {
            return new Coordinates[size];
        }
    };
}
