/*
 * Maps the JSON list of a patient's risky events to RiskyEvent objects and lets each event travel
 * between screens in a Parcel. Jackson creates events through the no-argument constructor and
 * fills the public fields by their JSON names, while the @JsonIgnore getters derive the kind of
 * event and its planned time from those fields. writeToParcel and the Parcel constructor must move
 * the fields in the same order, and CREATOR hands each parcel to that constructor.
 */
package com.teldatia.clinician.jsonmapped.riskyevents;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.clinician.util.scheduledreviewed.HasBestDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's planned risky events.
 */
public class RiskyEventsResponse {

    @JsonProperty("risky_events")
    public ArrayList<RiskyEvent> riskyEvents;

    /**
     * A risky activity or situation the patient plans to face at a time ("yyyy-MM-dd HH:mm:ss",
     * the patient's local time), with a plan to cope; once reviewed, how it went. Ratings run from
     * 1 to 10. Passed between screens as a Parcelable; the parcel holds the fields in declaration
     * order.
     */
    public static class RiskyEvent implements Parcelable, HasBestDate {

        public Integer id;
        @JsonProperty("event_name")
        public String eventName;
        @JsonProperty("is_situation")
        public boolean isSituation;
        @JsonProperty("schedule_specific_date_time")
        public String scheduleSpecificDateTime;
        @JsonProperty("triggers_and_urges")
        public String triggersAndUrges;
        @JsonProperty("how_risky_1_to_10")
        public Integer howRisky1to10;
        @JsonProperty("coping_plan")
        public String copingPlan;
        @JsonProperty("backup_plan")
        public String backupPlan;
        @JsonProperty("has_been_reviewed")
        public boolean hasBeenReviewed;
        @JsonProperty("did_event_happen")
        public Boolean didEventHappen;
        @JsonProperty("how_risky_was_event_1_to_10")
        public Integer howRiskyWasEvent1to10;
        @JsonProperty("how_well_coped_1_to_10")
        public Integer howWellCoped1to10;
        public String thoughts;

        /**
         * Jackson creates events through this constructor, since the Parcel constructor gives it
         * no way to build one.
         */
        public RiskyEvent() {
        }

        /**
         * An activity the patient chooses to do, as opposed to a situation the patient may meet.
         */
        @JsonIgnore
        public boolean isActivity() {
            return !isSituation;
        }

        /**
         * The planned time, or null when it is missing or not a time.
         */
        @JsonIgnore
        public Date getScheduledActivityDate() {
            // A missing time returns null before parse is reached, so callers get null for both a
            // missing time and an unreadable one.
            if (scheduleSpecificDateTime == null) {
                return null;
            }
            try {
                // Locale.US keeps the digits read the same whatever the device's language, and the
                // text is read in the device's default time zone; parse(String) needs only a
                // readable start of the text, not all of it.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(scheduleSpecificDateTime);
            } catch (ParseException e) {
                return null;
            }
        }

        /**
         * Like the other derived getters, it is skipped by Jackson, so writing an event to JSON
         * gives only the stored fields.
         */
        @JsonIgnore
        public boolean isUpcoming() {
            Date date = getScheduledActivityDate();
            // The time must be strictly after the current moment, so an event with no readable
            // time, or one due right now, does not count as upcoming.
            return date != null && date.after(new Date());
        }

        @JsonIgnore
        @Override
        public Date getBestDate() {
            return getScheduledActivityDate();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue tags each nullable Integer or Boolean with its type so that null survives
            // the trip, while each primitive boolean goes as one byte, 1 for true and 0 for false.
            dest.writeValue(id);
            dest.writeString(eventName);
            dest.writeByte(isSituation ? (byte) 1 : (byte) 0);
            dest.writeString(scheduleSpecificDateTime);
            dest.writeString(triggersAndUrges);
            dest.writeValue(howRisky1to10);
            dest.writeString(copingPlan);
            dest.writeString(backupPlan);
            dest.writeByte(hasBeenReviewed ? (byte) 1 : (byte) 0);
            dest.writeValue(didEventHappen);
            dest.writeValue(howRiskyWasEvent1to10);
            dest.writeValue(howWellCoped1to10);
            dest.writeString(thoughts);
        }

        public RiskyEvent(Parcel in) {
            // Each read must match the write at the same position in writeToParcel; adding,
            // removing or moving a field on one side only shifts every later field.
            ClassLoader loader = getClass().getClassLoader();
            id = (Integer) in.readValue(loader);
            eventName = in.readString();
            isSituation = in.readByte() != 0;
            scheduleSpecificDateTime = in.readString();
            triggersAndUrges = in.readString();
            howRisky1to10 = (Integer) in.readValue(loader);
            copingPlan = in.readString();
            backupPlan = in.readString();
            hasBeenReviewed = in.readByte() != 0;
            didEventHappen = (Boolean) in.readValue(loader);
            howRiskyWasEvent1to10 = (Integer) in.readValue(loader);
            howWellCoped1to10 = (Integer) in.readValue(loader);
            thoughts = in.readString();
        }

        /**
         * Android finds this field by name when it rebuilds an event from a parcel, for example
         * from an Intent extra.
         */
        public static final Parcelable.Creator<RiskyEvent> CREATOR = new Parcelable.Creator<RiskyEvent>() {
            @Override
            public RiskyEvent createFromParcel(Parcel source) {
                return new RiskyEvent(source);
            }

            @Override
            public RiskyEvent[] newArray(int size) {
                return new RiskyEvent[size];
            }
        };
    }
}
