/*
 * Describes a program template by its id, name, description and modules, and parcels them in that
 * order. Modules travel through writeTypedList and are rebuilt with ProgramModule.CREATOR, so each
 * module brings its goals and skills along.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProgramTemplate implements Parcelable {

    public String id;
    public String name;
    public String description;
    public ArrayList<ProgramModule> modules;

    public ProgramTemplate() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeTypedList(modules);
    }

    public ProgramTemplate(Parcel in){
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        // A null modules list round-trips as null rather than as an empty list.
        this.modules = in.createTypedArrayList(ProgramModule.CREATOR);
    }

    public static final Parcelable.Creator<ProgramTemplate> CREATOR = new Parcelable.Creator<ProgramTemplate>()
    {
        public ProgramTemplate createFromParcel(Parcel in)
        {
            return new ProgramTemplate(in);
        }

        public ProgramTemplate[] newArray(int size)
        {
            return new ProgramTemplate[size];
        }
    };

}
