/*
 * Skill variant of Template with no fields of its own. Reading from a Parcel is delegated entirely
 * to Template's Parcel constructor, and the CREATOR only builds SkillTemplate instances and
 * arrays.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillTemplate extends Template {

    public SkillTemplate() {}

    public static final Parcelable.Creator<SkillTemplate> CREATOR = new Parcelable.Creator<SkillTemplate>() {
        @Override
        public SkillTemplate createFromParcel(Parcel source) {
            return new SkillTemplate(source);
        }

        @Override
        public SkillTemplate[] newArray(int size) {
            return new SkillTemplate[size];
        }
    };

    public SkillTemplate(Parcel in){
        super(in);
    }
}
