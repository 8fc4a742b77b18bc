package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Asks whether a patient is a member of the insurer's plan: the patient's membership state to
 * ask about, the texts of the asking screens, and which setup steps the clinician still needs.
 * Broadcast as a Parcelable; the parcel holds the fields in declaration order.
 */
public class UnitedHealthcareMemberAsk implements Parcelable {

    @JsonProperty("ask_task")
    public HashMap<String, Object> askTask;
    @JsonProperty("screen_copy")
    public HashMap<String, Object> screenCopy;
    @JsonProperty("needs_npi")
    public boolean needsNPI;
    @JsonProperty("needs_baa")
    public boolean needsBAA;

    public UnitedHealthcareMemberAsk() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(askTask);
        dest.writeMap(screenCopy);
        dest.writeByte(needsNPI ? (byte) 1 : (byte) 0);
        dest.writeByte(needsBAA ? (byte) 1 : (byte) 0);
    }

    @SuppressWarnings("unchecked")
    public UnitedHealthcareMemberAsk(Parcel in) {
        askTask = in.readHashMap(getClass().getClassLoader());
        screenCopy = in.readHashMap(getClass().getClassLoader());
        needsNPI = in.readByte() != 0;
        needsBAA = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UnitedHealthcareMemberAsk> CREATOR = new Parcelable.Creator<UnitedHealthcareMemberAsk>() {
        @Override
        public UnitedHealthcareMemberAsk createFromParcel(Parcel source) {
            return new UnitedHealthcareMemberAsk(source);
        }

        @Override
        public UnitedHealthcareMemberAsk[] newArray(int size) {
            return new UnitedHealthcareMemberAsk[size];
        }
    };
}
