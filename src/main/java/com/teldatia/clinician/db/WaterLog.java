package com.teldatia.clinician.db;

import java.util.ArrayList;
import java.util.Date;

/**
 * A drink the patient logged. Its JSON, besides the common keys: "beverage", "amount_ml", and
 * "counts_towards_goal" (water and the drinks the clinician counts; the rest are other fluids).
 */
public class WaterLog extends BaseModel {
    private ArrayList<WaterLog> mLogsOnDay;

    public String beverage() {
        return str("beverage");
    }

    public float amount() {
        return (float) dbl("amount_ml", 0);
    }

    public boolean countsTowardsGoal() {
        return bool("counts_towards_goal");
    }

    /**
     * The patient's drinks on this log's day, oldest first, once loaded.
     */
    public ArrayList<WaterLog> getLogsOnDay() {
        return mLogsOnDay == null ? new ArrayList<>() : mLogsOnDay;
    }

    public void clearLogsOnDay() {
        mLogsOnDay = null;
    }

    public void loadLogsOnDayForPatient(DB db, String cryptoKey) {
        Date day = parseLocalTime(dateString() + " 00:00:00");
        Date end = parseLocalTime(dateString() + " 23:59:59");
        mLogsOnDay = new ArrayList<>();
        for (BaseModel m : modelsOfType(ModelType.WATER_LOG, mPatientId, day, end, null, db, cryptoKey)) {
            mLogsOnDay.add((WaterLog) m);
        }
    }

    private float dailyAmount(boolean towardsGoal) {
        if (mLogsOnDay == null) loadLogsOnDayForPatient(mDb, mCryptoKey);
        float sum = 0;
        for (WaterLog log : mLogsOnDay) {
            if (log.countsTowardsGoal() == towardsGoal) sum += log.amount();
        }
        return sum;
    }

    /**
     * ml drunk that day towards the patient's goal.
     */
    public float getDailyAmountTowardsGoal() {
        return dailyAmount(true);
    }

    public float getDailyOtherFluids() {
        return dailyAmount(false);
    }
}
