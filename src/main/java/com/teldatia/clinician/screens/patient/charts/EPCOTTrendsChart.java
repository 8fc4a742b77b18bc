/*
 * Plots one EPCOT measure per calendar day as a line chart for the active patient, either as a raw
 * score or as an SD value, with a spinner choosing the measure and a radio group choosing the
 * mode. Any change to either control calls updateChart, which shows the throbber and starts
 * PullDataTask. That task loads and sorts the patient's EPCOTs on a background thread, then stores
 * them in mEpcots and calls renderGraph. renderGraph rebuilds the chart from scratch each time,
 * replacing the previous LineChart inside the chart1 container, and the tab button switches to the
 * EPCOT list screen.
 */
package com.teldatia.clinician.screens.patient.charts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.EpcotTrendsChartBinding;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.patient.epcots.EPCOTList;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SASpinner;
import com.teldatia.clinician.util.SpinnerAdapterWithHint;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class EPCOTTrendsChart extends RRDrawActivity {
    private EpcotTrendsChartBinding binding;

    /**
     * Sorted oldest first by PullDataTask; renderGraph reads its first and last elements as the
     * range ends and epcotOnDay searches it, so it must be set before either runs.
     */
    private ArrayList<EPCOT> mEpcots;
    /**
     * The chart currently inside binding.chart1, kept so the next render can remove it before
     * adding a fresh one.
     */
    private LineChart mChart;

    private void renderGraph() {

        // With fewer than two records nothing is drawn, and any chart from an earlier render stays
        // in place.
        if (mEpcots.size() < 2) {
            return;
        }

        if (mChart != null) {
            binding.chart1.removeView(mChart);
        }

        // The spinner position indexes SelectorValue directly, so the spinner's options must stay
        // in enum order; e.g. T_BingeEating becomes "bingeeating" for the analytics label.
        String selectedValue = SelectorValue.values()[binding.selector.getSelectedItemPosition()].toString();
        selectedValue = selectedValue.toLowerCase().replaceFirst("^t_", "");
        RRAnalytics.event(screenName(), "Plotted",
                selectedValue,
                "yaexoo9U", true);

        mChart = new LineChart(this);
        mChart.setLayoutParams( new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        binding.chart1.addView(mChart);

        mChart.setDrawGridBackground(false);

        mChart.setDescription("");
        mChart.setNoDataTextDescription("");
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setPinchZoom(true);

        mChart.getLegend().setEnabled(false);

        // Custom font for all texts
        Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(false);
        // 0 shows every label; days with no record get an empty label, so only days with points
        // carry text.
        xAxis.setLabelsToSkip(0);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.removeAllLimitLines();
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setDrawLimitLinesBehindData(true);

        YAxis yAxis2 = mChart.getAxisRight();
        yAxis2.setEnabled(false);

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals  = new ArrayList<Entry>();
        Calendar cal = Calendar.getInstance();

        // The start is midnight of the earliest record's day minus one day, which leaves an empty
        // day before the first point.
        cal.setTime(mEpcots.get(0).localtime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, -1);

        Date startDate = cal.getTime();

        cal.setTime(mEpcots.get(mEpcots.size()-1).localtime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The end is midnight two days after the last record's day; the loop stops before the end
        // day, so one empty day follows the last point. E.g. records on 10 and 12 Mar give start 9
        // Mar, end 14 Mar, daysBetween 5, and slots 9 to 13 Mar.
        cal.add(Calendar.DAY_OF_YEAR, 2);

        Date endDate = cal.getTime();

        int daysBetween = Days.daysBetween(new DateTime(startDate), new DateTime(endDate)).getDays();

        SimpleDateFormat df = new SimpleDateFormat("d MMM");

        SelectorValue whichValue = SelectorValue.values()[binding.selector.getSelectedItemPosition()];
        // True when the SD radio button is checked; otherwise raw scores are plotted.
        boolean mode_sd = binding.scoreOrSDSelector.getCheckedRadioButtonId() == R.id.scoreOrSDSelector_sd;

        float maxVal = 0;
        // Each day offset i is the x index, so x spacing follows calendar days, not record count;
        // a day with a record gets an Entry at i and a "d MMM" label, other days only an empty
        // label.
        for (int i = 0; i < daysBetween; i++) {
            cal.setTime(startDate);
            cal.add(Calendar.DAY_OF_YEAR, i);

            Date thisDate = cal.getTime();
            EPCOT epcot = epcotOnDay(thisDate);

            if (epcot != null) {
                float value = 0;
                switch (whichValue) {
                    case T_BodyDissatisfaction:
                        value = mode_sd ? epcot.sdBodyDissatisfaction() : epcot.scoreBodyDissatisfaction();
                        break;

                    case T_BingeEating:
                        value = mode_sd ? epcot.sdBingeEating() : epcot.scoreBingeEating();
                        break;

                    case T_CognitiveRestraint:
                        value = mode_sd ? epcot.sdCognitiveRestraint() : epcot.scoreCognitiveRestraint();
                        break;

                    case T_Purging:
                        value = mode_sd ? epcot.sdPurging() : epcot.scorePurging();
                        break;

                    case T_Restricting:
                        value = mode_sd ? epcot.sdRestricting() : epcot.scoreRestricting();
                        break;

                    case T_ExcessiveExercise:
                        value = mode_sd ? epcot.sdExcessiveExercise() : epcot.scoreExcessiveExercise();
                        break;

                    // Any other selection, such as T_Dummy, leaves value at 0.
                    default:
                        break;
                }

                // maxVal starts at 0, so negative values never lower it; it only drives the
                // raw-score scale below.
                maxVal = Math.max(maxVal, value);
                yVals.add(new Entry(value, i));
                xVals.add(df.format(thisDate));
            } else {
                xVals.add("");
            }
        }

        LineDataSet set = new LineDataSet(yVals, getString(R.string.logs));

        // if we're in SD mode, set the y axis to +/- 4
        if (mode_sd) {
            // SD values use a fixed range of -4 to 4 whatever the data.
            yAxis.setAxisMinValue(-4);
            yAxis.setAxisMaxValue(4);
            yAxis.setStartAtZero(false);

        } else {
            int commonScaleMax = 21;
            yAxis.setAxisMinValue(0);

            // Picks an axis top and an interval count so ticks fall on whole steps: up to 10 uses
            // step 1 (max 7.2 gives 9, axis 0..9), up to 16 uses 0..16 step 2, up to 21 uses 0..21
            // step 3, and above that 16 grows by 8 until it covers the value, with 8 intervals
            // (max 30 gives 31, axis 0..32 step 4).
            int scaleMaxValue = (int)Math.ceil(maxVal) + 1;
            int scaleCount = 0;
            if (scaleMaxValue <= 10) {
                commonScaleMax = scaleMaxValue;
                scaleCount = scaleMaxValue;
            } else if (scaleMaxValue <= 16) {
                commonScaleMax = 16;
                scaleCount = 8;
            } else if (scaleMaxValue <= 21) {
                commonScaleMax = 21;
                scaleCount = 7;
            } else {
                commonScaleMax = 16;
                scaleCount = 8;
                while (commonScaleMax < scaleMaxValue) {
                    commonScaleMax += 8;
                    scaleCount=8;
                }
            }

            // The label count is the interval count plus one so both ends of the axis get a label;
            // forcing it keeps labels on the computed steps.
            yAxis.setLabelCount(scaleCount+1, true);
            yAxis.setAxisMaxValue(commonScaleMax);
            set.setValueFormatter(new MyValueFormatter());
            yAxis.setValueFormatter(new MyYAxisValueFormatter());
        }

        set.setColor(getResources().getColor(R.color.all_green));
        set.setCircleColor(Color.BLACK);
        set.setLineWidth(1f);
        set.setCircleSize(4f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(9f);
        set.setFillAlpha(65);
        set.setFillColor(Color.BLACK);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        mChart.setPinchZoom(false);
        // These later calls override the earlier setPinchZoom(true), so the finished chart has
        // neither pinch zoom nor scaling.
        mChart.setScaleEnabled(false);
        mChart.setData(data);
    }

    private void setupSelector() {
        ArrayAdapter<String> spinnerArrayAdapter = new SpinnerAdapterWithHint(
                this,
                R.layout.sa_simple_spinner_item_smaller,
                selectorOptions());
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.selector.setAdapter(spinnerArrayAdapter);
        // Every spinner selection re-runs the load and render through updateChart.
        binding.selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                updateChart();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Spinner open and close events are both ignored.
        binding.selector.setSpinnerEventsListener(new SASpinner.OnSpinnerEventsListener() {

            @Override
            public void onSpinnerOpened() {
            }

            @Override
            public void onSpinnerClosed() {
            }
        });
    }

    /**
     * The throbber stays visible until PullDataTask.onPostExecute hides it; each call starts a new
     * task that reloads the data.
     */
    private void updateChart() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new PullDataTask().execute();
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    /**
     * Matches by local calendar day by comparing yyyyMMdd strings, and returns the first match in
     * mEpcots, which is that day's earliest record since the list is sorted, or null when none
     * matches. Each call scans the whole list, so one render formats days times records dates.
     */
    public EPCOT epcotOnDay(Date d) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String ds = df.format(d);

        for (EPCOT epcot : mEpcots) {
            if (df.format(epcot.localtime()).equals(ds)) {
                return epcot;
            }
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EpcotTrendsChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity("", false, R.drawable.patient_menu_epcots);
        resetTitle(app.useEpcot7() ? "EPCOTs" : "EPSIs");

        SharedPreferences.Editor editor;

        // Stores tab index 1 under a key that includes the active patient id, e.g.
        // last_epcot_tab_shown_idx_42.
        editor = app.conf().edit();
        editor.putInt(String.format(Locale.US, "last_epcot_tab_shown_idx_%d", app.getActivePatientId()), 1);
        editor.apply();

        binding.tabExploreButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedTab",
                        "List",
                        "naepeeL9", true);

                // Opens the list screen with the nothing animation for both the entering and the
                // leaving screen.
                Intent intent = new Intent(EPCOTTrendsChart.this, EPCOTList.class);
                startActivity(intent);
                overridePendingTransition(R.anim.nothing,R.anim.nothing);
            }
        });

        // Logs which display mode was chosen, then reloads and redraws in that mode.
        binding.scoreOrSDSelector.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            String to = checkedId == R.id.scoreOrSDSelector_score ? "DisplayRawScore" : "DisplayZScore";
            RRAnalytics.event(screenName(), "ClickedToggle",
                    to,
                    "Gaezie5a", true);
            updateChart();
        });

        // The selector is set up before the first load, because renderGraph reads its selected
        // position.
        setupSelector();
        updateChart();
    }

    public String[] selectorOptions() {
        ArrayList<String> ret = new ArrayList<String>();
        // Loops up to T_COUNT's value of 7, so T_Dummy at index 6 is also listed, with the empty
        // label that valueString gives it.
        for (int i = 0; i < SelectorValue.T_COUNT.getValue(); i++) {
            ret.add(valueString(SelectorValue.values()[i]));
        }
        return ret.toArray(new String[ret.size()]);
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    /**
     * Maps each plottable measure to its string resource; values without a case, T_Dummy and
     * T_COUNT, get "".
     */
    public String valueString(SelectorValue x) {
        switch (x) {
            case T_BodyDissatisfaction:
                return getString(R.string.epcot_body_dissatisfaction);
            case T_BingeEating:
                return getString(R.string.epcot_binge_eating);
            case T_CognitiveRestraint:
                return getString(R.string.epcot_cognitive_restraint);
            case T_Purging:
                return getString(R.string.epcot_purging);
            case T_Restricting:
                return getString(R.string.epcot_restricting);
            case T_ExcessiveExercise:
                return getString(R.string.epcot_excessive_exercise);
        }

        return "";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    /**
     * Loads on a background thread in doInBackground and hands the result to the UI thread in
     * onPostExecute.
     */
    public class PullDataTask extends AsyncTask<Object, Void, Boolean> {

        public ArrayList<EPCOT> epcots;

        private PullDataTask() {
        }

        @Override
        public Boolean doInBackground(Object... params) {
            // The ascending sort by localtime is what renderGraph relies on when it takes the
            // first and last records as the date range.
            epcots = EPCOT.epcotsForPatient(app.getActivePatientId(), app.db(), app.cryptoKey());

            Collections.sort(epcots, new Comparator<EPCOT>() {
                public int compare(EPCOT a, EPCOT b)
                {
                    return a.localtime().compareTo(b.localtime());
                }
            });

            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // mEpcots must be assigned before renderGraph, which reads it.
            mEpcots = epcots;

            renderGraph();
            // The bar menu is shown only when bottom bar navigation is in use, and only once data
            // has loaded.
            if (useBottomBarNav()) {
                barMenu().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String screenName() {
        return "EPCOTTrends";
    }

    /**
     * Values 0 to 5 are the plottable measures; each number equals the constant's position, which
     * the spinner index relies on, and T_COUNT's value sets how many options selectorOptions
     * lists.
     */
    public enum SelectorValue {
        T_BodyDissatisfaction(0),
        T_BingeEating(1),
        T_CognitiveRestraint(2),
        T_Purging(3),
        T_Restricting(4),
        T_ExcessiveExercise(5),
        T_Dummy(6),
        T_COUNT(7);

        private final int value;

        SelectorValue(int value) {
            this.value = value;
        }

        public int getValue() { return value; }
    }
}
