package com.teldatia.clinician.screens.patient.exchangetargets;

import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;
import com.teldatia.clinician.jsonmapped.SAMapper;

import java.util.List;

/**
 * Converts exchange targets between the server's units and the user's. Only fluids have units:
 * millilitres on the server and for metric users, fluid ounces otherwise. Every other exchange is
 * counted in exchanges, the same everywhere.
 */
public class ExchangeTargetConversion {

    /**
     * The name of the fluids exchange.
     */
    public static final String FLUIDS = "Fluids";

    private static final double ML_PER_FLUID_OUNCE = 29.5735;

    public static boolean isFluid(ModelExchange exchange) {
        return exchange != null && isFluid(exchange.name);
    }

    public static boolean isFluid(String exchangeName) {
        return FLUIDS.equalsIgnoreCase(exchangeName);
    }

    public static double millilitresToFluidOunces(double millilitres) {
        return millilitres / ML_PER_FLUID_OUNCE;
    }

    /**
     * A copy of config with fluids in ounces; config itself is left as it is.
     */
    public static ModelExchangeConfiguration convertToImperial(ModelExchangeConfiguration config) {
        return convert(config, 1 / ML_PER_FLUID_OUNCE, false);
    }

    /**
     * A copy of config with fluids in whole millilitres; config itself is left as it is.
     */
    public static ModelExchangeConfiguration convertToMetric(ModelExchangeConfiguration config) {
        return convert(config, ML_PER_FLUID_OUNCE, true);
    }

    private static ModelExchangeConfiguration convert(ModelExchangeConfiguration config, double factor, boolean round) {
        ModelExchangeConfiguration copy = SAMapper.objectMapperInstance().convertValue(config, ModelExchangeConfiguration.class);
        convertFluids(copy.dailyExchangeTargets, factor, round);
        if (copy.mealToMealTargets != null) {
            for (ModelMealExchangeTargets meal : copy.mealToMealTargets) {
                convertFluids(meal.exchangeTargets, factor, round);
            }
        }
        return copy;
    }

    private static void convertFluids(List<ModelExchange> exchanges, double factor, boolean round) {
        if (exchanges == null) {
            return;
        }
        for (ModelExchange exchange : exchanges) {
            if (isFluid(exchange)) {
                exchange.setTarget(scale(exchange.getTarget(), factor, round));
                exchange.setTargetMin(scale(exchange.getTargetMin(), factor, round));
                exchange.setTargetMax(scale(exchange.getTargetMax(), factor, round));
            }
        }
    }

    private static double scale(double value, double factor, boolean round) {
        return round ? Math.round(value * factor) : value * factor;
    }
}
