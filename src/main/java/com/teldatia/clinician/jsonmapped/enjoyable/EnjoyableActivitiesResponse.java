/*
 * Maps the server's list of a patient's enjoyable activities and gives each activity helpers that
 * turn its date strings into Dates. getScheduledActivityDate prefers the specific time over the
 * anytime day, isUpcoming and getBestDate build on it, and getBestDate falls back to the
 * completion time. All parsing goes through one helper that turns missing or unparsable text into
 * null, so callers see null rather than an exception. The Parcel constructor must read the fields
 * in the same order, with the same kind of call, as writeToParcel writes them.
 */
package com.teldatia.clinician.jsonmapped.enjoyable;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.clinician.util.scheduledreviewed.HasBestDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's enjoyable activities: planned ones, and ones done and reviewed.
 */
public class EnjoyableActivitiesResponse {

    @JsonProperty("enjoyable_activities")
    public ArrayList<EnjoyableActivity> enjoyableActivities;

    /**
     * One activity. It is planned for a time ("yyyy-MM-dd HH:mm:ss") or for any time of a day
     * ("yyyy-MM-dd"), both in the patient's local time, and once it is reviewed it says whether it
     * happened and how it went. Percentages run from 0 to 100. Passed to the list fragment as a
     * Parcelable; the parcel holds the fields in declaration order.
     */
    public static class EnjoyableActivity implements Parcelable, HasBestDate {

        public Integer id;
        @JsonProperty("activity_name")
        public String activityName;
        @JsonProperty("was_scheduled")
        public boolean wasScheduled;
        @JsonProperty("schedule_specific_date_time")
        public String scheduleSpecificDateTime;
        @JsonProperty("schedule_anytime_date")
        public String scheduleAnytimeDate;
        @JsonProperty("expected_enjoy_percentage")
        public Integer expectedEnjoyPercentage;
        @JsonProperty("has_foreseen_obstacles")
        public Boolean hasForeseenObstacles;
        @JsonProperty("what_obstacles")
        public String whatObstacles;
        @JsonProperty("obstacle_solutions")
        public String obstacleSolutions;
        @JsonProperty("has_been_reviewed")
        public Boolean hasBeenReviewed;
        @JsonProperty("activity_completed")
        public Boolean activityCompleted;
        @JsonProperty("activity_completed_date_time")
        public String activityCompletedDateTime;
        @JsonProperty("enjoy_percentage")
        public Integer enjoyPercentage;
        public String thoughts;
        @JsonProperty("what_got_in_the_way")
        public String whatGotInTheWay;
        @JsonProperty("future_obstacles")
        public String futureObstacles;

        public EnjoyableActivity() {
        }

        /**
         * Makes a new SimpleDateFormat on each call and parses in the device's default time zone;
         * Locale.US keeps the parse independent of the device's language. A null value, or text
         * the pattern cannot parse, gives null.
         */
        private static Date parse(String pattern, String value) {
            if (value == null) {
                return null;
            }
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(value);
            } catch (ParseException e) {
                return null;
            }
        }

        /**
         * The planned time, or the start of the planned day; null when it was not planned.
         */
        @JsonIgnore
        public Date getScheduledActivityDate() {
            // A specific time wins even when scheduleAnytimeDate is also set; a specific time that
            // fails to parse gives null and does not fall back to the day.
            if (scheduleSpecificDateTime != null) {
                return parse("yyyy-MM-dd HH:mm:ss", scheduleSpecificDateTime);
            }
            return parse("yyyy-MM-dd", scheduleAnytimeDate);
        }

        @JsonIgnore
        public Date getActivityCompletedDate() {
            return parse("yyyy-MM-dd HH:mm:ss", activityCompletedDateTime);
        }

        /**
         * Still ahead: the planned time has not come, or the planned day has not ended.
         */
        @JsonIgnore
        public boolean isUpcoming() {
            Date now = new Date();
            // With a specific time the activity is upcoming only while that instant is still after
            // now; an unparsable time counts as not upcoming.
            if (scheduleSpecificDateTime != null) {
                Date date = getScheduledActivityDate();
                return date != null && date.after(now);
            }
            Date day = getScheduledActivityDate();
            if (day == null) {
                return false;
            }
            // An anytime day stays upcoming until its end: the day parses to its midnight, one
            // calendar day is added to reach the next midnight, so at 23:59 on the day it is still
            // upcoming and from midnight on it is not. Adding a calendar day rather than a fixed
            // number of milliseconds copes with month ends and days of unusual length.
            Calendar end = Calendar.getInstance();
            end.setTime(day);
            end.add(Calendar.DAY_OF_MONTH, 1);
            return end.getTime().after(now);
        }

        @JsonIgnore
        @Override
        public Date getBestDate() {
            Date scheduled = getScheduledActivityDate();
            // The scheduled date wins; only when it is null, because nothing was planned or it
            // would not parse, does the completion time stand in, and the result is null when both
            // fail.
            return scheduled != null ? scheduled : getActivityCompletedDate();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nullable Integer and Boolean fields go through writeValue, which keeps null; the
            // primitive wasScheduled goes as a single byte, 1 for true and 0 for false.
            dest.writeValue(id);
            dest.writeString(activityName);
            dest.writeByte(wasScheduled ? (byte) 1 : (byte) 0);
            dest.writeString(scheduleSpecificDateTime);
            dest.writeString(scheduleAnytimeDate);
            dest.writeValue(expectedEnjoyPercentage);
            dest.writeValue(hasForeseenObstacles);
            dest.writeString(whatObstacles);
            dest.writeString(obstacleSolutions);
            dest.writeValue(hasBeenReviewed);
            dest.writeValue(activityCompleted);
            dest.writeString(activityCompletedDateTime);
            dest.writeValue(enjoyPercentage);
            dest.writeString(thoughts);
            dest.writeString(whatGotInTheWay);
            dest.writeString(futureObstacles);
        }

        public EnjoyableActivity(Parcel in) {
            // The loader is handed to readValue for the boxed fields; each read below must line up
            // with the matching write above, in the same order and with the same kind of call.
            ClassLoader loader = getClass().getClassLoader();
            id = (Integer) in.readValue(loader);
            activityName = in.readString();
            // Any non-zero byte reads back as true, matching the 1 written for true.
            wasScheduled = in.readByte() != 0;
            scheduleSpecificDateTime = in.readString();
            scheduleAnytimeDate = in.readString();
            expectedEnjoyPercentage = (Integer) in.readValue(loader);
            hasForeseenObstacles = (Boolean) in.readValue(loader);
            whatObstacles = in.readString();
            obstacleSolutions = in.readString();
            hasBeenReviewed = (Boolean) in.readValue(loader);
            activityCompleted = (Boolean) in.readValue(loader);
            activityCompletedDateTime = in.readString();
            enjoyPercentage = (Integer) in.readValue(loader);
            thoughts = in.readString();
            whatGotInTheWay = in.readString();
            futureObstacles = in.readString();
        }

        public static final Parcelable.Creator<EnjoyableActivity> CREATOR = new Parcelable.Creator<EnjoyableActivity>() {
            @Override
            public EnjoyableActivity createFromParcel(Parcel source) {
                return new EnjoyableActivity(source);
            }

            @Override
            public EnjoyableActivity[] newArray(int size) {
                return new EnjoyableActivity[size];
            }
        };
    }
}
