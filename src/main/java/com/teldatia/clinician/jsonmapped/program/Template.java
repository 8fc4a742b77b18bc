package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reusable goal or skill. Parcel order is id, name, description; subclasses add only a CREATOR,
 * so the type they rebuild is what tells goals from skills.
 */
public abstract class Template implements Parcelable {

    public String id;
    public String name;
    public String description;

    public Template() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
    }

    public Template(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
    }
}
