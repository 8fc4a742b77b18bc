package com.teldatia.clinician.db;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;

import java.util.Locale;

/**
 * A blood glucose measurement. Its JSON, besides the common keys: "mg_dl" (the measurement in
 * mg/dL), "target_low_mg_dl" and "target_high_mg_dl" (the patient's range), "note".
 */
public class BloodGlucoseLog extends BaseModel {

    /**
     * The stored log; an empty one (no time) when it isn't kept here.
     */
    public static BloodGlucoseLog newBloodGlucoseLog(int rrId, DB db, Application app) {
        return (BloodGlucoseLog) loadOrEmpty(ModelType.BLOOD_GLUCOSE_LOG, rrId, db, app.cryptoKey());
    }

    /** mg/dL in one mmol/L of glucose. */
    private static final double MG_DL_PER_MMOL_L = 18.0;

    /**
     * mmol/L where the app uses metric units, otherwise mg/dL.
     */
    public static String bloodGlucoseUnit(Context context) {
        return context.getString(Application.useMetricUnits() ? R.string.core_mmol_l : R.string.core_mg_dl);
    }

    public String bloodGlucoseMeasurementInDisplayUnits(Context context) {
        double mgDl = dbl("mg_dl", 0);
        return Application.useMetricUnits()
                ? String.format(Locale.getDefault(), "%.1f", mgDl / MG_DL_PER_MMOL_L)
                : String.format(Locale.getDefault(), "%d", Math.round(mgDl));
    }

    /**
     * Below, in or above the patient's range, coloured; empty when no range is set.
     */
    public SpannableString inRangeTextFormatted(Context context) {
        if (!has("target_low_mg_dl") || !has("target_high_mg_dl")) return new SpannableString("");
        double mgDl = dbl("mg_dl", 0);
        int textId;
        int color;
        if (mgDl < dbl("target_low_mg_dl", 0)) {
            textId = R.string.core_below_range;
            color = Color.rgb(0xd3, 0x2f, 0x2f);
        } else if (mgDl > dbl("target_high_mg_dl", 0)) {
            textId = R.string.core_above_range;
            color = Color.rgb(0xd3, 0x2f, 0x2f);
        } else {
            textId = R.string.core_in_range;
            color = Color.rgb(0x38, 0x8e, 0x3c);
        }
        SpannableString text = new SpannableString(context.getString(textId));
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
        return text;
    }

    public boolean hasNote() {
        return has("note");
    }

    public String note() {
        return str("note");
    }
}
