package com.teldatia.clinician.db;

import com.teldatia.clinician.Application;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The patient's answer for one day: abstinent or not. Its JSON, besides the common keys:
 * "was_abstinent"; its "local_time" is on that day.
 */
public class AbstinentOrNotDayLog extends BaseModel {

    public boolean wasAbstinent() {
        return bool("was_abstinent");
    }

    /**
     * The active patient's abstinent days in a row, up to the last day they answered; 0 while
     * they have answered fewer days than minNumForCalculating.
     */
    public static int currentStreak(DB db, String cryptoKey, int minNumForCalculating) {
        int patientId = Application.getConf(db.getContext()).getInt("last_active_patient_id", -1);
        ArrayList<BaseModel> days = modelsOfType(ModelType.ABSTINENT_OR_NOT_DAY_LOG, patientId, null, null, null, db, cryptoKey);
        if (days.size() < minNumForCalculating) return 0;
        int streak = 0;
        String expectedDay = null;
        for (int i = days.size() - 1; i >= 0; i--) {
            AbstinentOrNotDayLog day = (AbstinentOrNotDayLog) days.get(i);
            if (expectedDay != null && !expectedDay.equals(day.dateString())) {
                if (day.dateString().compareTo(expectedDay) > 0) continue; // a second answer for a day
                break;
            }
            if (!day.wasAbstinent()) break;
            streak++;
            expectedDay = dayBefore(day.date());
        }
        return streak;
    }

    private static String dayBefore(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        return String.format(java.util.Locale.US, "%1$tY-%1$tm-%1$td", cal);
    }
}
