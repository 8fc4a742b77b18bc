package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The exchange targets of one meal, used when targets are set meal by meal.
 */
public class ModelMealExchangeTargets {
    @JsonProperty("meal_name")
    public String mealName;
    @JsonProperty("exchange_targets")
    public ArrayList<ModelExchange> exchangeTargets;
}
