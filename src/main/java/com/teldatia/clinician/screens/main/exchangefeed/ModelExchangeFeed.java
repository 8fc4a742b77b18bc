package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;

import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeTargetConversion;

import org.codehaus.jackson.JsonNode;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The exchanges the patients ate, day by day: for each day a section, in it one grid per patient
 * with a row per meal and a column per exchange. A meal's "exchanges_consumed_json" is a JSON
 * object of exchange name to amount (fluids in millilitres), or text holding one. Meals are added
 * one by one; finishedAddingMealExchangesConsumed then orders the days newest first and names
 * them.
 */
public class ModelExchangeFeed {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private final boolean mUseMetric;
    private boolean mAllExpanded = true;
    /**
     * The sections by day ("yyyy-MM-dd").
     */
    private final Map<String, ModelExchangeFeedSection> mSectionsByDay = new TreeMap<>();
    private final List<ModelExchangeFeedSection> mSections = new ArrayList<>();

    /**
     * One day: its name, and a grid for each patient who ate exchanges that day.
     */
    public static class ModelExchangeFeedSection {
        private final String mDay;
        private String mDateStr;
        private final Map<Integer, ModelExchangePatientDayGrid> mGridsByPatient = new TreeMap<>();

        ModelExchangeFeedSection(String day) {
            mDay = day;
            mDateStr = day;
        }

        public String getDateStr() {
            return mDateStr;
        }

        /**
         * The grids by patient id, lowest first.
         */
        public List<ModelExchangePatientDayGrid> getPatientGridDays() {
            return new ArrayList<>(mGridsByPatient.values());
        }
    }

    /**
     * One meal's row: its name, when it was eaten, and the amount of each exchange it had.
     */
    public static class MealRow {
        private final Meal mMeal;
        private final Date mMealAt;
        private final Map<String, Double> mAmounts;

        MealRow(Meal meal, Date mealAt, Map<String, Double> amounts) {
            mMeal = meal;
            mMealAt = mealAt;
            mAmounts = amounts;
        }

        public String getMealName(Context context) {
            return mMeal.mealName(context);
        }

        public Date getMealAt() {
            return mMealAt;
        }

        /**
         * The meal, to comment on.
         */
        public BaseModelIdentifier getMealIdentifier() {
            return mMeal.identifier();
        }

        /**
         * The amount of the exchange, or null when the meal had none of it.
         */
        public Double getAmount(String exchangeName) {
            return mAmounts.get(exchangeName);
        }
    }

    /**
     * A patient's day: the meals in the order eaten and the exchanges any of them had, in the
     * order first met. Collapsed, a grid shows only its total row.
     */
    public static class ModelExchangePatientDayGrid {
        private final int mPatientId;
        private boolean mExpanded;
        private final List<MealRow> mMeals = new ArrayList<>();
        private final LinkedHashSet<String> mExchangeNames = new LinkedHashSet<>();

        ModelExchangePatientDayGrid(int patientId, boolean expanded) {
            mPatientId = patientId;
            mExpanded = expanded;
        }

        public int getPatientId() {
            return mPatientId;
        }

        public boolean isExpanded() {
            return mExpanded;
        }

        public void setExpanded(boolean expanded) {
            mExpanded = expanded;
        }

        public List<MealRow> getMeals() {
            return mMeals;
        }

        public List<String> getExchangeNames() {
            return new ArrayList<>(mExchangeNames);
        }

        /**
         * The day's total of the exchange over all meals.
         */
        public double getTotal(String exchangeName) {
            double total = 0;
            for (MealRow meal : mMeals) {
                Double amount = meal.getAmount(exchangeName);
                if (amount != null) {
                    total += amount;
                }
            }
            return total;
        }
    }

    public ModelExchangeFeed(boolean useMetric) {
        mUseMetric = useMetric;
    }

    /**
     * Adds a meal to its patient's grid of its day. A meal without exchanges adds nothing.
     */
    public void addMealExchangesConsumed(Meal meal) {
        Map<String, Double> amounts = exchangesConsumed(meal.data().get("exchanges_consumed_json"));
        if (amounts.isEmpty()) {
            return;
        }
        Date mealAt = meal.mealAtBestGuess();
        String day = new SimpleDateFormat(DAY_PATTERN, Locale.US).format(mealAt);
        ModelExchangeFeedSection section = mSectionsByDay.get(day);
        if (section == null) {
            section = new ModelExchangeFeedSection(day);
            mSectionsByDay.put(day, section);
        }
        ModelExchangePatientDayGrid grid = section.mGridsByPatient.get(meal.ownerId());
        if (grid == null) {
            grid = new ModelExchangePatientDayGrid(meal.ownerId(), mAllExpanded);
            section.mGridsByPatient.put(meal.ownerId(), grid);
        }
        grid.mExchangeNames.addAll(amounts.keySet());
        grid.mMeals.add(new MealRow(meal, mealAt, amounts));
    }

    /**
     * The amounts by exchange name, fluids in ounces when metric units are not used; unreadable
     * data gives none.
     */
    private Map<String, Double> exchangesConsumed(JsonNode node) {
        Map<String, Double> amounts = new LinkedHashMap<>();
        if (node != null && node.isTextual()) {
            try {
                node = SAMapper.objectMapperInstance().readTree(node.getTextValue());
            } catch (IOException e) {
                return amounts;
            }
        }
        if (node == null || !node.isObject()) {
            return amounts;
        }
        Iterator<Map.Entry<String, JsonNode>> fields = node.getFields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            if (!field.getValue().isNumber()) {
                continue;
            }
            double amount = field.getValue().getDoubleValue();
            if (!mUseMetric && ExchangeTargetConversion.isFluid(field.getKey())) {
                amount = ExchangeTargetConversion.millilitresToFluidOunces(amount);
            }
            amounts.put(field.getKey(), amount);
        }
        return amounts;
    }

    /**
     * Whether every grid, and every grid added from now on, is expanded.
     */
    public void setAllExpanded(boolean expanded) {
        mAllExpanded = expanded;
        for (ModelExchangeFeedSection section : mSectionsByDay.values()) {
            for (ModelExchangePatientDayGrid grid : section.mGridsByPatient.values()) {
                grid.setExpanded(expanded);
            }
        }
    }

    /**
     * Orders the days newest first and each day's meals by time, and names the days ("Today",
     * "Yesterday", or the date).
     */
    public void finishedAddingMealExchangesConsumed(Context context) {
        mSections.clear();
        mSections.addAll(mSectionsByDay.values());
        Collections.reverse(mSections);
        SimpleDateFormat dayFormat = new SimpleDateFormat(DAY_PATTERN, Locale.US);
        for (ModelExchangeFeedSection section : mSections) {
            try {
                section.mDateStr = DateHelper.prettyDayOrFormat(context, dayFormat.parse(section.mDay), "EEEE, MMMM d");
            } catch (ParseException e) {
                section.mDateStr = section.mDay;
            }
            for (ModelExchangePatientDayGrid grid : section.mGridsByPatient.values()) {
                Collections.sort(grid.mMeals, new Comparator<MealRow>() {
                    @Override
                    public int compare(MealRow lhs, MealRow rhs) {
                        return lhs.getMealAt().compareTo(rhs.getMealAt());
                    }
                });
            }
        }
    }

    public List<ModelExchangeFeedSection> getFeedSections() {
        return mSections;
    }
}
