/*
 * Carries one custom log question, known only by its name, between screens as a Parcelable:
 * writeToParcel writes the name, and CREATOR rebuilds the question through the Parcel constructor,
 * which reads it back.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A log question the clinician defined for a patient, known by its name. Passed between screens
 * as a Parcelable.
 */
public class CustomQuestionDefinition implements Parcelable {

    public String name;

    public CustomQuestionDefinition() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Anything added here must be read back in the same order by the Parcel constructor, or
        // the fields would be filled from the wrong values.
        dest.writeString(name);
    }

    public CustomQuestionDefinition(Parcel in) {
        name = in.readString();
    }

    public static final Parcelable.Creator<CustomQuestionDefinition> CREATOR = new Parcelable.Creator<CustomQuestionDefinition>() {
        @Override
        public CustomQuestionDefinition createFromParcel(Parcel source) {
            return new CustomQuestionDefinition(source);
        }

        @Override
        public CustomQuestionDefinition[] newArray(int size) {
            return new CustomQuestionDefinition[size];
        }
    };
}
