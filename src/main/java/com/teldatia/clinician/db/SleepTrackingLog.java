/*
 * Reads one night's sleep from the log's JSON and works out durations from it. Time in bed is wake
 * time minus bedtime. Time asleep subtracts from that the minutes taken to fall asleep and the
 * minutes lying awake after waking. The hours-and-minutes strings are built from these minute
 * counts. Each rating has a has-check beside a getter that returns 0 when the key is absent.
 */
package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.SleepTrackingHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * A night's sleep. Its JSON, besides the common keys: "bedtime" and "wake_time" (local times),
 * "minutes_until_asleep", "minutes_after_awake", "sleep_quality", "how_tired_before",
 * "how_tired_after" (0 to 10), "notes", "tags", and "activities" (the keys of
 * SleepTrackingHelper.Activity the patient did that day).
 */
public class SleepTrackingLog extends BaseModel {

    /**
     * The stored log; an empty one (no time) when it isn't kept here.
     */
    public static SleepTrackingLog newSleepTrackingLogWithId(int rrId, DB db, Application app) {
        return (SleepTrackingLog) loadOrEmpty(ModelType.SLEEP_TRACKING_LOG, rrId, db, app.cryptoKey());
    }

    public Date bedtime() {
        return dateVal("bedtime");
    }

    public Date wakeTime() {
        return dateVal("wake_time");
    }

    private int minutesInBed() {
        Date bed = bedtime();
        Date wake = wakeTime();
        // A missing bedtime or wake time counts as no time in bed, so both durations come out as
        // zero.
        if (bed == null || wake == null) return 0;
        // Integer division drops any partial minute. A wake time before bedtime gives 0, not a
        // negative count. For example, bed at 23:00 and wake at 06:30 the next day gives 450.
        return (int) Math.max(0, (wake.getTime() - bed.getTime()) / 60000);
    }

    public int minutesUntilAsleep() {
        return intVal("minutes_until_asleep", 0);
    }

    public int minutesAfterAwake() {
        return intVal("minutes_after_awake", 0);
    }

    public int timeAsleepInMinutes() {
        // Floored at 0 when the logged minutes exceed the time in bed. For example, 450 in bed
        // less 20 until asleep and 10 after awake gives 420.
        return Math.max(0, minutesInBed() - minutesUntilAsleep() - minutesAfterAwake());
    }

    public String totalTimeInBed(Context context) {
        return hoursAndMinutes(context, minutesInBed());
    }

    public String durationAsleep(Context context) {
        return hoursAndMinutes(context, timeAsleepInMinutes());
    }

    private static String hoursAndMinutes(Context context, int minutes) {
        // The minutes are split into whole hours and the remainder before formatting. For example,
        // 420 passes 7 and 0, and 95 passes 1 and 35.
        return context.getString(R.string.core_hours_minutes, minutes / 60, minutes % 60);
    }

    public ArrayList<String> tags() {
        return strings("tags");
    }

    public boolean hasNotes() {
        return has("notes");
    }

    public String notes() {
        return str("notes");
    }

    public boolean hasSleepQuality() {
        return has("sleep_quality");
    }

    /**
     * A missing rating and a real rating of 0 both return 0 here, so callers check hasSleepQuality
     * first. The two tiredness getters below work the same way.
     */
    public int sleepQuality() {
        return intVal("sleep_quality", 0);
    }

    public boolean hasHowTiredBefore() {
        return has("how_tired_before");
    }

    public int howTiredBefore() {
        return intVal("how_tired_before", 0);
    }

    public boolean hasHowTiredAfter() {
        return has("how_tired_after");
    }

    public int howTiredAfter() {
        return intVal("how_tired_after", 0);
    }

    public boolean didActivity(SleepTrackingHelper.Activity activity) {
        // The activities list is read from the JSON again on each call.
        return strings("activities").contains(activity.getKey());
    }
}
