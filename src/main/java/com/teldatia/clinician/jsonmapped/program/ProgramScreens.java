/*
 * Holds the text for a set of program setup screens as mapped from JSON, with one nested type per
 * screen plus a per-day checkbox type. The outer class is only a JSON container and is not
 * Parcelable itself, but each nested screen is, so one screen can be handed to another component
 * on its own. Every nested type writes its fields in declaration order and reads them back in that
 * same order through its Parcel constructor and CREATOR.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProgramScreens {

    /**
     * Each JSON key maps to one screen object, and a key absent from the JSON leaves its field at
     * the Java default of null.
     */
    @JsonProperty("no_program_setup")
    public NoProgramSetup noProgramSetup;
    @JsonProperty("setup_screen_1")
    public FirstSetupScreen setupScreen1;
    @JsonProperty("setup_screen_2")
    public SecondSetupScreen setupScreen2;
    @JsonProperty("setup_screen_3")
    public ThirdSetupScreen setupScreen3;
    @JsonProperty("setup_screen_4")
    public FourthSetupScreen setupScreen4;

    /**
     * Texts for the screen shown when no program is set up. All four fields are strings, so a null
     * field is written and read back as null.
     */
    public static class NoProgramSetup implements Parcelable {

        public String title;
        @JsonProperty("primary_description")
        public String primaryDescription;
        @JsonProperty("secondary_description")
        public String secondaryDescription;
        @JsonProperty("new_program_button_text")
        public String newProgramButtonText;

        public NoProgramSetup(){}

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.primaryDescription);
            dest.writeString(this.secondaryDescription);
            dest.writeString(this.newProgramButtonText);
        }

        /**
         * The four reads mirror the four writes above. Because every field is a String, swapping
         * two lines on either side would silently swap the values rather than fail.
         */
        public NoProgramSetup(Parcel in) {
            this.title = in.readString();
            this.primaryDescription = in.readString();
            this.secondaryDescription = in.readString();
            this.newProgramButtonText = in.readString();
        }

        public static final Creator<NoProgramSetup> CREATOR = new Creator<NoProgramSetup>() {
            @Override
            public NoProgramSetup createFromParcel(Parcel source) {
                return new NoProgramSetup(source);
            }

            @Override
            public NoProgramSetup[] newArray(int size) {
                return new NoProgramSetup[size];
            }
        };
    }

    /**
     * Texts for the first setup screen, parcelled as three strings: title, next button text and
     * top info.
     */
    public static class FirstSetupScreen implements Parcelable {
        public String title;
        @JsonProperty("next_button_text")
        public String nextButtonText;
        @JsonProperty("top_info")
        public String topInfo;

        public FirstSetupScreen(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.nextButtonText);
            dest.writeString(this.topInfo);
        }

        public FirstSetupScreen(Parcel in) {
            this.title = in.readString();
            this.nextButtonText = in.readString();
            this.topInfo = in.readString();
        }

        public static final Creator<FirstSetupScreen> CREATOR = new Creator<FirstSetupScreen>() {
            @Override
            public FirstSetupScreen createFromParcel(Parcel source) {
                return new FirstSetupScreen(source);
            }

            @Override
            public FirstSetupScreen[] newArray(int size) {
                return new FirstSetupScreen[size];
            }
        };
    }

    /**
     * Texts for the second setup screen, including a full details button label. Its four strings
     * use the same write and read order.
     */
    public static class SecondSetupScreen implements Parcelable {
        public String title;
        @JsonProperty("primary_description")
        public String primaryDescription;
        @JsonProperty("next_button_text")
        public String nextButtonText;
        @JsonProperty("full_details_button_text")
        public String fullDetailsButtonText;

        public SecondSetupScreen(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.primaryDescription);
            dest.writeString(this.nextButtonText);
            dest.writeString(this.fullDetailsButtonText);
        }

        public SecondSetupScreen(Parcel in) {
            this.title = in.readString();
            this.primaryDescription = in.readString();
            this.nextButtonText = in.readString();
            this.fullDetailsButtonText = in.readString();
        }

        public static final Creator<SecondSetupScreen> CREATOR = new Creator<SecondSetupScreen>() {
            @Override
            public SecondSetupScreen createFromParcel(Parcel source) {
                return new SecondSetupScreen(source);
            }

            @Override
            public SecondSetupScreen[] newArray(int size) {
                return new SecondSetupScreen[size];
            }
        };
    }

    /**
     * Two-string screen made of a title and a done button label.
     */
    public static class ThirdSetupScreen implements Parcelable {
        public String title;
        @JsonProperty("done_button_text")
        public String doneButtonText;

        public ThirdSetupScreen(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.doneButtonText);
        }

        /**
         * Reads the title and then the done button text, matching writeToParcel. Both are strings,
         * so a swapped order would go unnoticed.
         */
        public ThirdSetupScreen(Parcel in) {
            this.title = in.readString();
            this.doneButtonText = in.readString();
        }

        public static final Creator<ThirdSetupScreen> CREATOR = new Creator<ThirdSetupScreen>() {
            @Override
            public ThirdSetupScreen createFromParcel(Parcel source) {
                return new ThirdSetupScreen(source);
            }

            @Override
            public ThirdSetupScreen[] newArray(int size) {
                return new ThirdSetupScreen[size];
            }
        };
    }

    /**
     * Fourth setup screen, the only one that holds a list. It carries the default check-in time as
     * a string and the default check-in days as CheckInDayCheckbox items.
     */
    public static class FourthSetupScreen implements Parcelable {
        public String title;
        @JsonProperty("primary_description")
        public String primaryDescription;
        @JsonProperty("default_goal_checkin_time_of_day_HHmm")
        public String defaultGoalCheckinTimeOfDayHHmm;
        @JsonProperty("default_goal_checkin_days_tuesday_to_sunday")
        public ArrayList<CheckInDayCheckbox> defaultGoalCheckinDaysTuesdayToSunday;
        @JsonProperty("done_button_text")
        public String doneButtonText;
        @JsonProperty("post_done_dialog_title")
        public String postDoneDialogTitle;

        public FourthSetupScreen(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.primaryDescription);
            dest.writeString(this.defaultGoalCheckinTimeOfDayHHmm);
            // The typed list sits between string fields, so the reader must call
            // createTypedArrayList at exactly this position. Each checkbox writes its own id, text
            // and checked byte.
            dest.writeTypedList(this.defaultGoalCheckinDaysTuesdayToSunday);
            dest.writeString(this.doneButtonText);
            dest.writeString(this.postDoneDialogTitle);
        }

        public FourthSetupScreen(Parcel in) {
            this.title = in.readString();
            this.primaryDescription = in.readString();
            this.defaultGoalCheckinTimeOfDayHHmm = in.readString();
            // Uses CheckInDayCheckbox.CREATOR to rebuild each element, and a list written as null
            // reads back as null.
            this.defaultGoalCheckinDaysTuesdayToSunday = in.createTypedArrayList(CheckInDayCheckbox.CREATOR);
            this.doneButtonText = in.readString();
            this.postDoneDialogTitle = in.readString();
        }

        public static final Creator<FourthSetupScreen> CREATOR = new Creator<FourthSetupScreen>() {
            @Override
            public FourthSetupScreen createFromParcel(Parcel source) {
                return new FourthSetupScreen(source);
            }

            @Override
            public FourthSetupScreen[] newArray(int size) {
                return new FourthSetupScreen[size];
            }
        };
    }

    /**
     * One day checkbox with an id, a text and a checked state, parcelled as two strings and a
     * byte.
     */
    public static class CheckInDayCheckbox implements Parcelable {
        public String id;
        public String text;
        public boolean checked;

        public CheckInDayCheckbox(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.text);
            // checked becomes byte 1 or 0, and the constructor below maps any non-zero byte back
            // to true.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        public CheckInDayCheckbox(Parcel in) {
            this.id = in.readString();
            this.text = in.readString();
            this.checked = in.readByte() != 0;
        }

        /**
         * FourthSetupScreen's createTypedArrayList uses this creator to build each list element.
         */
        public static final Creator<CheckInDayCheckbox> CREATOR = new Creator<CheckInDayCheckbox>() {
            @Override
            public CheckInDayCheckbox createFromParcel(Parcel source) {
                return new CheckInDayCheckbox(source);
            }

            @Override
            public CheckInDayCheckbox[] newArray(int size) {
                return new CheckInDayCheckbox[size];
            }
        };
    }

}
