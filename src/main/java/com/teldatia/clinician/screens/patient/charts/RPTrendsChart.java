/*
 * Plots one check-in question's daily average for the active patient as a line over 0 to 10, and
 * writes under it how many days were answered, the span they cover and their mean. onCreate starts
 * PullDataTask, which reads every check-in off the main thread and, back on it, stores them in
 * mCheckIns and calls renderGraph. Each later change of either radio group, and each sync that
 * reports patients, redraws from that same list. renderGraph reads the two selectors through
 * chartType and timeOfDay, reduces the check-ins with dailyValues and builds a fresh LineChart
 * inside binding.chart1.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.RpTrendsChartBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.RpDailyCheckIn;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The active patient's trends: how they rated their cravings, their motivation or their social
 * contact in their daily check-ins (the answers to the check-in questions "cravings",
 * "motivation" and "social", 0 to 10), one point per day, from the check-ins of the morning, of
 * the evening or of any time.
 */
public class RPTrendsChart extends RRDrawActivity {

    /**
     * The check-in questions that the chart can plot, by the id of their question.
     */
    public enum ChartType {
        /**
         * Each id is compared, exactly as written, with the id of an answered question in
         * dailyValues, so a question only reaches the chart when its id matches one of these.
         */
        CRAVINGS("cravings"),
        MOTIVATION("motivation"),
        SOCIAL("social");

        private final String mQuestionId;

        ChartType(String questionId) {
            mQuestionId = questionId;
        }

        public String questionId() {
            return mQuestionId;
        }
    }

    /**
     * Check-ins before noon count as the morning's, the others as the evening's.
     */
    public enum TimeOfDay {
        MORNINGS,
        EVENINGS,
        /**
         * ALL skips the hour test in dailyValues altogether.
         */
        ALL
    }

    /**
     * Top of the answers' scale and of the y axis, which renderGraph pins between 0 and this
     * value.
     */
    private static final int SCALE_MAX = 10;
    /**
     * An optional minus sign, then digits, then an optional fraction with at least one digit after
     * the point: "-2.5" matches whole, while in "7." only "7" matches.
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private RpTrendsChartBinding binding;
    /**
     * Starts empty so renderGraph has a list to read if a radio button changes before PullDataTask
     * delivers; each load replaces it rather than adding to it.
     */
    private ArrayList<RpDailyCheckIn> mCheckIns = new ArrayList<>();
    /**
     * The chart currently inside binding.chart1, or null when none is shown; renderGraph removes
     * it before each redraw.
     */
    private LineChart mChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RpTrendsChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.trends), false, R.drawable.patient_menu_charts);

        // Checking the defaults before the listeners below are set keeps these two from sending
        // analytics events or drawing before any data is read.
        binding.cravingsButton.setChecked(true);
        binding.showAllButton.setChecked(true);

        binding.chartTypeSelector.setOnCheckedChangeListener((group, checkedId) -> {
            RRAnalytics.event(screenName(), "ClickedToggle", chartType().questionId(), "ooLo6ahV", true);
            renderGraph();
        });
        binding.todFilterSelector.setOnCheckedChangeListener((group, checkedId) -> {
            RRAnalytics.event(screenName(), "ClickedToggle", timeOfDay().name().toLowerCase(Locale.US), "Xei4quae", true);
            renderGraph();
        });

        // The spinner stays up until PullDataTask.onPostExecute hides it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new PullDataTask().execute();
    }

    private ChartType chartType() {
        // Any other id, including -1 when nothing is checked, falls through to CRAVINGS.
        int checked = binding.chartTypeSelector.getCheckedRadioButtonId();
        if (checked == R.id.motivation_button) {
            return ChartType.MOTIVATION;
        } else if (checked == R.id.social_button) {
            return ChartType.SOCIAL;
        }
        return ChartType.CRAVINGS;
    }

    private TimeOfDay timeOfDay() {
        // As in chartType, anything unmatched means ALL.
        int checked = binding.todFilterSelector.getCheckedRadioButtonId();
        if (checked == R.id.mornings_button) {
            return TimeOfDay.MORNINGS;
        } else if (checked == R.id.evenings_button) {
            return TimeOfDay.EVENINGS;
        }
        return TimeOfDay.ALL;
    }

    /**
     * The day's average of the check-ins' answers to the question, by day ("yyyy-MM-dd"), oldest
     * first. Check-ins outside the time of day, and answers without a number, are left out.
     */
    private static LinkedHashMap<String, Float> dailyValues(List<RpDailyCheckIn> checkIns, ChartType type, TimeOfDay timeOfDay) {
        // Per day, an array of [sum of values, number of values]. The LinkedHashMap keeps days in
        // the order their first value was met, so check-ins read oldest first give days oldest
        // first. Example: answers "4" and "7" on one day give [11, 2], later 5.5.
        LinkedHashMap<String, float[]> sums = new LinkedHashMap<>();
        Calendar cal = Calendar.getInstance();
        for (RpDailyCheckIn checkIn : checkIns) {
            Date time = checkIn.localtime();
            // A check-in without a local time cannot be sorted into morning or evening, so it is
            // dropped even when ALL is chosen.
            if (time == null) {
                continue;
            }
            cal.setTime(time);
            // Hours 0 to 11 are morning, so 11:59 counts as morning and 12:00 as evening.
            boolean morning = cal.get(Calendar.HOUR_OF_DAY) < 12;
            if ((timeOfDay == TimeOfDay.MORNINGS && !morning) || (timeOfDay == TimeOfDay.EVENINGS && morning)) {
                continue;
            }
            for (RpDailyCheckIn.IdQuestionAnswer answer : checkIn.allAnsweredQuestions()) {
                // Answers to other questions, and matching answers with no number in them, both
                // end up null and are passed over.
                Float value = answer.id.equals(type.questionId()) ? number(answer.answer) : null;
                if (value == null) {
                    continue;
                }
                // The day comes from the check-in's dateString, not from localtime, and
                // renderGraph must rebuild this same string with its "yyyy-MM-dd" format to find
                // the value.
                float[] sum = sums.get(checkIn.dateString());
                if (sum == null) {
                    sum = new float[2];
                    sums.put(checkIn.dateString(), sum);
                }
                sum[0] += value;
                sum[1]++;
            }
        }
        LinkedHashMap<String, Float> values = new LinkedHashMap<>();
        for (Map.Entry<String, float[]> day : sums.entrySet()) {
            // There is no division by zero here: a day only gets an entry once a value was added,
            // so its count is at least 1.
            values.put(day.getKey(), day.getValue()[0] / day.getValue()[1]);
        }
        return values;
    }

    /**
     * The first number in an answer ("7", "7 - strong"); null when it has none.
     */
    private static Float number(String answer) {
        Matcher matcher = NUMBER.matcher(answer);
        // find() takes the first match anywhere in the text, so "rated 3 of 10" gives 3, not 10.
        return matcher.find() ? Float.valueOf(matcher.group()) : null;
    }

    /**
     * Draws the chosen question's daily values, one x slot per day from the first day answered to
     * the last, and tells what is drawn.
     */
    private void renderGraph() {
        // Each redraw builds a new chart rather than reusing the old one, so the old view is
        // removed first. With no answers, the area stays empty, mChart stays null and only the
        // text is shown.
        if (mChart != null) {
            binding.chart1.removeView(mChart);
            mChart = null;
        }

        ChartType type = chartType();
        LinkedHashMap<String, Float> values = dailyValues(mCheckIns, type, timeOfDay());
        if (values.isEmpty()) {
            binding.chartInfo.setText(R.string.trends_no_answers);
            return;
        }

        mChart = new LineChart(this);
        mChart.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        binding.chart1.addView(mChart);

        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("");
        // Touch and scaling are off, so the chart is a fixed picture of the whole range.
        mChart.setTouchEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.getLegend().setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setAxisMinValue(0);
        yAxis.setAxisMaxValue(SCALE_MAX);
        // The label count is forced: 10 / 2 + 1 = 6 labels at 0, 2, 4, 6, 8 and 10, so
        // MyYAxisValueFormatter's rounding only ever meets whole values.
        yAxis.setLabelCount(SCALE_MAX / 2 + 1, true);
        yAxis.setValueFormatter(new MyYAxisValueFormatter());
        mChart.getAxisRight().setEnabled(false);

        ArrayList<String> days = new ArrayList<>(values.keySet());
        // Days are turned back into dates at midnight. The first and last keys bound the x axis,
        // which relies on dailyValues giving its days oldest first.
        Date first = BaseModel.parseLocalTime(days.get(0) + " 00:00:00");
        Date last = BaseModel.parseLocalTime(days.get(days.size() - 1) + " 00:00:00");
        // dayKey must produce the same strings as the map's keys for the lookup below to find
        // them; dayLabel only shapes what the user reads.
        SimpleDateFormat dayKey = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat dayLabel = new SimpleDateFormat("d MMM", Locale.getDefault());

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        float sum = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(first);
        // Days without an answer keep their slot, with no label and no point
        for (int i = 0; !cal.getTime().after(last); i++, cal.add(Calendar.DAY_OF_YEAR, 1)) {
            // Example: answers on 2, 4 and 5 March give slots 0 to 3, labels "2 Mar", "", "4 Mar",
            // "5 Mar", and points at x 0, 2 and 3. The last day is included because the loop stops
            // only once the date is after it.
            Float value = values.get(dayKey.format(cal.getTime()));
            if (value != null) {
                yVals.add(new Entry(value, i));
                xVals.add(dayLabel.format(cal.getTime()));
                // sum and yVals.size() feed the average in the info text, so that average is the
                // mean of the daily values, not of every answer.
                sum += value;
            } else {
                xVals.add("");
            }
        }

        LineDataSet set = new LineDataSet(yVals, label(type));
        set.setColor(getResources().getColor(R.color.all_green));
        set.setCircleColor(Color.BLACK);
        set.setLineWidth(1f);
        set.setCircleSize(4f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(9f);
        set.setValueFormatter(new MyValueFormatter());

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        // An entry's x index points into xVals, so the labels and the entries must come from the
        // same loop.
        mChart.setData(new LineData(xVals, dataSets));

        // The text's arguments, in order: days with a point, the question's label, the first and
        // last day, and the mean formatted like the point labels, with at most one decimal.
        binding.chartInfo.setText(getString(R.string.trends_info_COUNT_QUESTION_FIRST_LAST_AVERAGE,
                yVals.size(), label(type),
                dayLabel.format(first), dayLabel.format(last),
                new MyValueFormatter().getFormattedValue(sum / yVals.size(), null, 0)));
    }

    private String label(ChartType type) {
        switch (type) {
            case MOTIVATION:
                return getString(R.string.trends_motivation);
            case SOCIAL:
                return getString(R.string.trends_social);
            default:
                return getString(R.string.trends_cravings);
        }
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public String screenName() {
        return "RPTrends";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public void syncCompleted(boolean patientsAddedRemovedOrModified, int patientCount, int synced) {
        super.syncCompleted(patientsAddedRemovedOrModified, patientCount, synced);
        // A sync that reports no patients does not reload, so the chart keeps what it last read.
        if (patientCount > 0) {
            new PullDataTask().execute();
        }
    }

    /**
     * Reads the patient's check-ins from the store, oldest first.
     */
    public class PullDataTask extends AsyncTask<Void, Void, ArrayList<RpDailyCheckIn>> {

        @Override
        public ArrayList<RpDailyCheckIn> doInBackground(Void... params) {
            ArrayList<RpDailyCheckIn> checkIns = new ArrayList<>();
            // A negative limit reads them all
            for (BaseModel model : BaseModel.patientLogEntries(app.getActivePatientId(),
                    Collections.singletonList(BaseModel.ModelType.RP_DAILY_CHECK_IN), app.db(), 0, -1, null, app.cryptoKey())) {
                checkIns.add((RpDailyCheckIn) model);
            }
            // Reversing the store's order gives the oldest-first list that dailyValues and
            // renderGraph rely on for their first and last day.
            Collections.reverse(checkIns);
            return checkIns;
        }

        @Override
        public void onPostExecute(ArrayList<RpDailyCheckIn> checkIns) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The list is replaced on the main thread, where renderGraph also reads it, and then
            // drawn with the current selectors.
            mCheckIns = checkIns;
            renderGraph();
            if (useBottomBarNav()) {
                barMenu().setVisibility(View.VISIBLE);
            }
        }
    }
}
