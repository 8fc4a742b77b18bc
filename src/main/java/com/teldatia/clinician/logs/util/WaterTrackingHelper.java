package com.teldatia.clinician.logs.util;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;

/**
 * A patient's daily water goal and the unit the clinician sees amounts in. Water logs store
 * millilitres; the goal and the unit come from the patient's data ("water_goal_ml" and
 * "water_unit": "ml", "oz", "cups" or "l"). A patient without them has a goal of
 * DEFAULT_GOAL_ML, shown in ml where metric units are used and in oz elsewhere.
 */
public class WaterTrackingHelper {

    public static final float DEFAULT_GOAL_ML = 2000f;

    public enum WaterLogUnit {
        ML("ml", 1f, R.string.water_unit_ml),
        OZ("oz", 29.5735f, R.string.water_unit_oz),
        CUPS("cups", 236.588f, R.string.water_unit_cups),
        L("l", 1000f, R.string.water_unit_l);

        private final String mKey;
        private final float mMlPerUnit;
        private final int mTextResId;

        WaterLogUnit(String key, float mlPerUnit, int textResId) {
            mKey = key;
            mMlPerUnit = mlPerUnit;
            mTextResId = textResId;
        }

        static WaterLogUnit fromKey(String key) {
            for (WaterLogUnit unit : values()) {
                if (unit.mKey.equals(key)) return unit;
            }
            return null;
        }
    }

    private Context mContext;
    private WaterLogUnit mUnit;
    private float mGoalMl;

    public WaterTrackingHelper(Context context, Patient patient) {
        mContext = context;
        mUnit = WaterLogUnit.fromKey(patient.data().path("water_unit").asText());
        if (mUnit == null) {
            mUnit = Application.useMetricUnits() ? WaterLogUnit.ML : WaterLogUnit.OZ;
        }
        mGoalMl = (float) patient.data().path("water_goal_ml").asDouble(DEFAULT_GOAL_ML);
    }

    public WaterLogUnit getUnit() {
        return mUnit;
    }

    public String getUnitText() {
        return mContext.getString(mUnit.mTextResId);
    }

    /**
     * Millilitres in the patient's unit, e.g. 500 ml is 0.5 when the unit is liters.
     */
    public float convertToUnit(float amountMl) {
        return amountMl / mUnit.mMlPerUnit;
    }

    public float goalInUnit() {
        return convertToUnit(mGoalMl);
    }

    /**
     * How much of the goal an amount in the patient's unit fills, from 0 to 1; more than the goal
     * still fills it once.
     */
    public float getFillPercentage(float amountInUnit) {
        return Math.min(1f, amountInUnit / goalInUnit());
    }
}
