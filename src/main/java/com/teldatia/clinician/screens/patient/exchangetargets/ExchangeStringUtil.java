package com.teldatia.clinician.screens.patient.exchangetargets;

import android.content.Context;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Formats exchange targets for the exchange screens: a single target as "2", a range as "1 - 3",
 * whole numbers without decimals. Fluids are shown in ml when the user is on metric units and in
 * ounces otherwise.
 */
public class ExchangeStringUtil {
    private final Context mContext;
    private final boolean mUseMetric;
    private final DecimalFormat mNumberFormat = new DecimalFormat("0.#");

    public ExchangeStringUtil(Context context, boolean useMetric) {
        mContext = context;
        mUseMetric = useMetric;
    }

    public String getFluidUnits() {
        return mContext.getString(mUseMetric ? R.string.exchange_fluid_units_metric
                : R.string.exchange_fluid_units_imperial);
    }

    /**
     * The target of one exchange: its range when useRange, otherwise its single target.
     */
    public String getTargetString(ModelExchange exchange, boolean useRange) {
        if (useRange) {
            return formatRange(exchange.getTargetMin(), exchange.getTargetMax());
        }
        return mNumberFormat.format(exchange.getTarget());
    }

    /**
     * The sum of the enabled exchanges over the day: the daily targets, or every meal's targets
     * when they are set meal by meal. Nothing is summed while exchange targets are off.
     */
    public String getDayTotal(ModelExchangeConfiguration config) {
        double[] total = new double[3];
        if (config != null && config.isEnabled()) {
            if (config.isTypeDailyGoal()) {
                addEnabled(config.dailyExchangeTargets, total);
            } else if (config.mealToMealTargets != null) {
                for (ModelMealExchangeTargets meal : config.mealToMealTargets) {
                    addEnabled(meal.exchangeTargets, total);
                }
            }
        }
        boolean useRange = config != null && config.isUseRange();
        return mContext.getString(R.string.exchange_day_total, format(total, useRange));
    }

    /**
     * Adds target, min and max of the enabled exchanges into total[0], total[1] and total[2].
     */
    private static void addEnabled(List<ModelExchange> exchanges, double[] total) {
        if (exchanges == null) {
            return;
        }
        for (ModelExchange exchange : exchanges) {
            if (exchange.isEnabled()) {
                total[0] += exchange.getTarget();
                total[1] += exchange.getTargetMin();
                total[2] += exchange.getTargetMax();
            }
        }
    }

    private String format(double[] total, boolean useRange) {
        return useRange ? formatRange(total[1], total[2]) : mNumberFormat.format(total[0]);
    }

    private String formatRange(double min, double max) {
        return mContext.getString(R.string.exchange_range, mNumberFormat.format(min),
                mNumberFormat.format(max));
    }
}
