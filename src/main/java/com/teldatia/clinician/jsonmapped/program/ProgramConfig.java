/*
 * Maps a program's settings from JSON and parcels them along with the nested Program, whose
 * modules are parcelled one by one through ProgramModule's CREATOR. The write and read sides
 * handle five values in the same order: start date, check-in time, enabled flag, check-in days,
 * then program.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProgramConfig implements Parcelable {

    public Boolean enabled;
    @JsonProperty("start_date")
    public String startDate;
    @JsonProperty("goal_checkin_time_of_day_hhmm")
    public String goalCheckinTimeOfDayHHmm;
    @JsonProperty("goal_checkin_days_tuesday_to_sunday")
    public ArrayList<Boolean> goalCheckinDaysTuesdayToSunday;
    public Program program;

    public ProgramConfig(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startDate);
        dest.writeString(goalCheckinTimeOfDayHHmm);
        // writeValue is used for the nullable Boolean and for the list because it tags each value
        // with its type. A null therefore comes back as null instead of failing to unbox.
        dest.writeValue(enabled);
        dest.writeValue(goalCheckinDaysTuesdayToSunday);
        dest.writeParcelable(program, flags);
    }

    public ProgramConfig(Parcel in) {
        startDate = in.readString();
        goalCheckinTimeOfDayHHmm = in.readString();
        enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readValue rebuilds a written list as an ArrayList of its Boolean elements. The unchecked
        // cast holds only while writeToParcel keeps writing this field with writeValue.
        @SuppressWarnings("unchecked")
        ArrayList<Boolean> days = (ArrayList<Boolean>) in.readValue(Boolean.class.getClassLoader());
        goalCheckinDaysTuesdayToSunday = days;
        program = in.readParcelable(Program.class.getClassLoader());
    }

    public final static Parcelable.Creator<ProgramConfig> CREATOR = new Parcelable.Creator<ProgramConfig>() {
        @Override
        public ProgramConfig createFromParcel(Parcel source) {
            return new ProgramConfig(source);
        }

        @Override
        public ProgramConfig[] newArray(int size) {
            return new ProgramConfig[size];
        }
    };

    public static class Program implements Parcelable {
        public ArrayList<ProgramModule> modules;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(modules);
        }

        public Program() {
        }

        public Program(Parcel in) {
            // A modules list written as null comes back as null here, not as an empty list.
            modules = in.createTypedArrayList(ProgramModule.CREATOR);
        }

        public static final Creator<Program> CREATOR = new Creator<Program>() {
            @Override
            public Program createFromParcel(Parcel source) {
                return new Program(source);
            }

            @Override
            public Program[] newArray(int size) {
                return new Program[size];
            }
        };
    }
}
