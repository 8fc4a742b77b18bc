/*
 * Holds one place to avoid as mapped from JSON and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must visit fields in the same order, which
 * differs from declaration order: the three strings, then the distance, the action id list and the
 * coordinates.
 */
package com.teldatia.clinician.jsonmapped.placesToAvoid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlaceToAvoid implements Parcelable {

    public String name;
    @JsonProperty("map_location_description")
    public String mapLocationDescription;
    @JsonProperty("distance_in_meters")
    public Integer distanceInMeters;
    @JsonProperty("tell_yourself_message")
    public String tellYourselfMessage;
    public Coordinates coordinates;
    @JsonProperty("action_ids")
    public ArrayList<String> actionIds;

    public PlaceToAvoid() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mapLocationDescription);
        dest.writeString(tellYourselfMessage);
        // The marker byte lets a missing distance survive the trip, because writing the Integer
        // directly would unbox null and throw. For example, a distance of 250 goes out as byte 1
        // followed by int 250, and null goes out as byte 0 alone.
        if (distanceInMeters == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(distanceInMeters);
        }
        dest.writeStringList(actionIds);
        dest.writeParcelable(coordinates, flags);
    }

    public PlaceToAvoid(Parcel in) {
        name = in.readString();
        mapLocationDescription = in.readString();
        tellYourselfMessage = in.readString();
        if (in.readByte() == 0) {
            distanceInMeters = null;
        } else {
            distanceInMeters = in.readInt();
        }
        // writeStringList writes a null list as length -1, so a null actionIds comes back here as
        // null rather than as an empty list.
        actionIds = in.createStringArrayList();
        coordinates = in.readParcelable(Coordinates.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlaceToAvoid> CREATOR = new Parcelable.Creator<PlaceToAvoid>() {
        @Override
        public PlaceToAvoid createFromParcel(Parcel source) {
            return new PlaceToAvoid(source);
        }

        @Override
        public PlaceToAvoid[] newArray(int size) {
            return new PlaceToAvoid[size];
        }
    };
}
