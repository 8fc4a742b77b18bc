/*
 * Goal variant of Template that adds no fields of its own, so both the CREATOR and the Parcel
 * constructor defer entirely to Template's Parcel constructor.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

public class GoalTemplate extends Template {

    public GoalTemplate() {}

    public static final Parcelable.Creator<GoalTemplate> CREATOR = new Parcelable.Creator<GoalTemplate>() {
        @Override
        public GoalTemplate createFromParcel(Parcel source) {
            return new GoalTemplate(source);
        }

        @Override
        public GoalTemplate[] newArray(int size) {
            return new GoalTemplate[size];
        }
    };

    public GoalTemplate(Parcel in){
        super(in);
    }

}
