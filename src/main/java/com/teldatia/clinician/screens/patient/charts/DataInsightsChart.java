/*
 * Charts one insight over the active patient's meals. onCreate turns the optional extras into an
 * InsightValue, an InsightCategory and a day count, then starts PullDataTask. The task loads the
 * period's meals off the main thread and crunch sorts them into ordered category containers. Back
 * on the main thread, render builds a fresh LineChart and the meal list. Categories start from
 * emptyCategories, which gives a fixed order for time of day and day of week, and then grow as the
 * meals bring new ones, so each chart point's x position follows that order. mValue, mCategory and
 * mPeriodDays are set once in onCreate and read by the task.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;

import org.codehaus.jackson.JsonNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * One insight into the active patient's meal logs: how a value of the meals (a behaviour's
 * frequency, or a level's average) varies across a category of meals (the time of day, the meal,
 * the day of the week) over a time period, as a chart with a point per category. Below it, unless
 * hidden, the meals that make up the chart. The intent extras "insightValue" and
 * "insightCategory" (the enums' values), "timePeriodIndex" (see TIME_PERIOD_DAYS) and "hideMeals"
 * choose what is shown.
 */
public class DataInsightsChart extends RRDrawActivity {

    /**
     * What is measured in each category: how many of its meals record a behaviour, or the
     * average of a level that the meals record.
     */
    public enum InsightValue {
        /**
         * Each constant holds its extras value, the key looked up in every meal's data, whether it
         * is a level to be averaged rather than a behaviour to be counted, and the string used as
         * the title and data set label.
         */
        V_BINGE(0, "binged", false, R.string.insight_binge),
        V_PURGE(1, "purged", false, R.string.insight_purge),
        V_RESTRICT(2, "restrict", false, R.string.insight_restrict),
        V_EXERCISE(3, "exercise", false, R.string.insight_exercise),
        V_HUNGER(4, "hungry", true, R.string.insight_hunger);

        private final int mValue;
        private final String mKey;
        private final boolean mIsLevel;
        private final int mNameResId;

        InsightValue(int value, String key, boolean isLevel, int nameResId) {
            mValue = value;
            mKey = key;
            mIsLevel = isLevel;
            mNameResId = nameResId;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * An unknown value falls back to V_BINGE instead of failing; for example 7 gives V_BINGE.
         */
        public static InsightValue fromValue(int value) {
            for (InsightValue v : values()) {
                if (v.mValue == value) return v;
            }
            return V_BINGE;
        }
    }

    /**
     * How the meals are put into categories.
     */
    public enum InsightCategory {
        C_TIME_OF_DAY(0),
        C_MEAL(1),
        C_DAY_OF_WEEK(2);

        private final int mValue;

        InsightCategory(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * An unknown value falls back to C_TIME_OF_DAY.
         */
        public static InsightCategory fromValue(int value) {
            for (InsightCategory c : values()) {
                if (c.mValue == value) return c;
            }
            return C_TIME_OF_DAY;
        }
    }

    /**
     * The time periods by their index: the last week, month, three months, or all the meals
     * (0 days).
     */
    public static final int[] TIME_PERIOD_DAYS = {7, 30, 90, 0};

    @InjectExtra(optional = true, value = "insightValue")
    public Integer insightValue;

    @InjectExtra(optional = true, value = "insightCategory")
    public Integer insightCategory;

    @InjectExtra(optional = true, value = "timePeriodIndex")
    public Integer timePeriodIndex;

    @InjectExtra(optional = true, value = "hideMeals")
    public Boolean hideMeals;

    private InsightValue mValue;
    private InsightCategory mCategory;
    private int mPeriodDays;

    private FrameLayout mChartHolder;
    private TextView mInfo;
    private ListView mMealList;
    private LineChart mChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_insights_chart);

        // Missing extras read as 0, which gives V_BINGE by time of day.
        mValue = InsightValue.fromValue(insightValue == null ? 0 : insightValue);
        mCategory = InsightCategory.fromValue(insightCategory == null ? 0 : insightCategory);
        // A missing index means the last entry, all meals. Any index is clamped into the array, so
        // -1 gives 7 days and 9 gives 0, all meals.
        int period = timePeriodIndex == null ? TIME_PERIOD_DAYS.length - 1 : timePeriodIndex;
        mPeriodDays = TIME_PERIOD_DAYS[Math.max(0, Math.min(TIME_PERIOD_DAYS.length - 1, period))];

        mChartHolder = findViewById(R.id.chart1);
        mInfo = findViewById(R.id.chart_info);
        mMealList = findViewById(R.id.listView);
        // Only an explicit true hides the list; a missing extra shows it.
        mMealList.setVisibility(Boolean.TRUE.equals(hideMeals) ? View.GONE : View.VISIBLE);

        setupClinicianActivity(getString(mValue.mNameResId), false, R.drawable.patient_menu_charts);

        // The throbber stays visible until PullDataTask's onPostExecute.
        throbber().setVisibility(View.VISIBLE);
        new PullDataTask().execute();
    }

    /**
     * The category of a meal, by when it was eaten or by its name.
     */
    private String categoryOf(Meal meal) {
        // The calendar is only needed for the day of the week and the hour; C_MEAL uses the meal's
        // name.
        Calendar cal = Calendar.getInstance();
        cal.setTime(meal.mealAtBestGuess());
        switch (mCategory) {
            case C_MEAL:
                return meal.mealName(this);
            case C_DAY_OF_WEEK:
                // Day names use the default locale, the same format as emptyCategories, so meals
                // land in the prefilled entries.
                return new SimpleDateFormat("EEEE", Locale.getDefault()).format(cal.getTime());
            default:
                return getString(timeOfDayResId(cal.get(Calendar.HOUR_OF_DAY)));
        }
    }

    /**
     * Hours 5–11 are morning, 12–16 afternoon, 17–20 evening, and 21–4 night; for example 21 and 4
     * both give night.
     */
    private static int timeOfDayResId(int hour) {
        if (hour >= 5 && hour < 12) return R.string.insight_morning;
        if (hour >= 12 && hour < 17) return R.string.insight_afternoon;
        if (hour >= 17 && hour < 21) return R.string.insight_evening;
        return R.string.insight_night;
    }

    /**
     * The categories in their natural order (morning to night, Monday to Sunday), then as the
     * meals bring them.
     */
    private LinkedHashMap<String, InsightCategoryContainer> emptyCategories() {
        LinkedHashMap<String, InsightCategoryContainer> categories = new LinkedHashMap<>();
        // C_MEAL gets no prefilled entries, so its categories appear in the order the meals bring
        // them.
        if (mCategory == InsightCategory.C_TIME_OF_DAY) {
            for (int resId : new int[]{R.string.insight_morning, R.string.insight_afternoon, R.string.insight_evening, R.string.insight_night}) {
                categories.put(getString(resId), new InsightCategoryContainer(getString(resId)));
            }
        } else if (mCategory == InsightCategory.C_DAY_OF_WEEK) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dayName = new SimpleDateFormat("EEEE", Locale.getDefault());
            for (int i = 0; i < 7; i++) {
                // Walks the week from the locale's first day. With Monday (2) first, i=5 gives
                // (2+5-1)%7+1 = 7 (Saturday) and i=6 gives 7%7+1 = 1 (Sunday).
                cal.set(Calendar.DAY_OF_WEEK, (cal.getFirstDayOfWeek() + i - 1) % 7 + 1);
                String name = dayName.format(cal.getTime());
                categories.put(name, new InsightCategoryContainer(name));
            }
        }
        return categories;
    }

    /**
     * Sorts the meals into their categories and works out each category's value: the number of
     * its meals that record the behaviour, or the average of the level over the meals that record
     * it.
     */
    private ArrayList<InsightCategoryContainer> crunch(ArrayList<Meal> meals) {
        LinkedHashMap<String, InsightCategoryContainer> categories = emptyCategories();
        for (Meal meal : meals) {
            String name = categoryOf(meal);
            // A name that was not prefilled, such as any meal name, is appended at the end.
            InsightCategoryContainer container = categories.get(name);
            if (container == null) {
                container = new InsightCategoryContainer(name);
                categories.put(name, container);
            }
            container.addMeal(meal);
        }

        for (InsightCategoryContainer container : categories.values()) {
            int frequency = 0;
            float sum = 0;
            int levels = 0;
            for (Meal meal : container.meals()) {
                // Meals that lack the key or hold JSON null count toward neither the frequency nor
                // the average.
                JsonNode value = meal.data().get(mValue.mKey);
                if (value == null || value.isNull()) {
                    continue;
                }
                // A level counts only numeric values. A behaviour counts a meal when its value
                // reads as true.
                if (mValue.mIsLevel && value.isNumber()) {
                    sum += value.getDoubleValue();
                    levels++;
                } else if (!mValue.mIsLevel && value.asBoolean()) {
                    frequency++;
                }
            }
            container.setFrequencyOfDisordered(frequency);
            // The float value is set only when at least one level was found. render checks
            // useFloatValue before it plots a level.
            if (mValue.mIsLevel && levels > 0) {
                container.setFloatValue(sum / levels);
            }
        }
        // The list keeps the LinkedHashMap's insertion order, which becomes the chart's x order.
        return new ArrayList<>(categories.values());
    }

    private void render(ArrayList<InsightCategoryContainer> categories, int mealCount) {
        // Each render removes the previous chart so that charts do not stack in the holder.
        if (mChart != null) {
            mChartHolder.removeView(mChart);
        }
        // With no meals there is only the message and an empty list; no chart is added.
        if (mealCount == 0) {
            mInfo.setText(R.string.insight_no_meals);
            mMealList.setAdapter(null);
            return;
        }

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        ArrayList<String> mealLines = new ArrayList<>();
        SimpleDateFormat mealDate = new SimpleDateFormat("EEE d MMM, h:mm a", Locale.getDefault());
        float maxVal = 0;
        for (int i = 0; i < categories.size(); i++) {
            InsightCategoryContainer container = categories.get(i);
            xVals.add(container.categoryName());
            // Frequencies are plotted for every category, zeros included. Levels are plotted only
            // where useFloatValue holds, so the line can skip a category, while index i still
            // matches the label's position in xVals.
            float value = mValue.mIsLevel ? container.floatValue() : container.frequencyOfDisordered();
            if (!mValue.mIsLevel || container.useFloatValue()) {
                yVals.add(new Entry(value, i));
                maxVal = Math.max(maxVal, value);
            }
            // Meals are listed category by category, in chart order, not by date.
            for (Meal meal : container.meals()) {
                mealLines.add(getString(R.string.insight_meal_line_CATEGORY_MEAL_DATE, container.categoryName(),
                        meal.mealName(this), mealDate.format(meal.mealAtBestGuess())));
            }
        }

        mChart = new LineChart(this);
        mChart.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mChartHolder.addView(mChart);
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("");
        mChart.setTouchEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setLabelsToSkip(0);
        mChart.getAxisRight().setEnabled(false);
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setAxisMinValue(0);
        // The axis top is the largest value rounded up, but at least 1. A maximum of 3.2 gives a
        // top of 4 with 5 labels, 0 to 4. A maximum of 25 gives 11 evenly spaced labels, a step of
        // 2.5.
        int top = Math.max(1, (int) Math.ceil(maxVal));
        yAxis.setAxisMaxValue(top);
        yAxis.setLabelCount(Math.min(top, 10) + 1, true);
        yAxis.setValueFormatter(new MyYAxisValueFormatter());

        LineDataSet set = new LineDataSet(yVals, getString(mValue.mNameResId));
        set.setColor(getResources().getColor(R.color.all_green));
        set.setCircleColor(Color.BLACK);
        set.setCircleSize(4f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(9f);
        set.setValueFormatter(new MyValueFormatter());
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        mChart.setData(new LineData(xVals, dataSets));

        // The count includes every meal of the period, including meals that do not record the
        // value.
        mInfo.setText(getResources().getQuantityString(R.plurals.insight_info_COUNT, mealCount, mealCount));
        mMealList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mealLines));
    }

    @Override
    public BarMenu barMenu() {
        return findViewById(R.id.nav_bar_menu);
    }

    @Override
    public View throbber() {
        return findViewById(R.id.throbber);
    }

    @Override
    public Toolbar toolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public String screenName() {
        return "DataInsights";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    /**
     * Reads the patient's meals of the time period from the store and sorts them into categories.
     */
    public class PullDataTask extends AsyncTask<Void, Void, ArrayList<InsightCategoryContainer>> {
        private int mMealCount;

        @Override
        public ArrayList<InsightCategoryContainer> doInBackground(Void... params) {
            // A period of 0 days passes no start date, so all of the patient's meals are read.
            Date from = mPeriodDays == 0 ? null : DateHelper.daysAgo(mPeriodDays);
            ArrayList<Meal> meals = Meal.mealsForPatient(app.getActivePatientId(), from, null, app.db(), app.cryptoKey());
            // The count is kept on the task because the result carries only the categories.
            mMealCount = meals.size();
            return crunch(meals);
        }

        @Override
        public void onPostExecute(ArrayList<InsightCategoryContainer> categories) {
            // This runs on the main thread, where the views can be changed.
            throbber().setVisibility(View.GONE);
            render(categories, mMealCount);
        }
    }
}
