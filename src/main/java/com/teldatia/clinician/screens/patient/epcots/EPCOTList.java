/*
 * Lists the active patient's EPCOTs, or EPSIs when app.useEpcot7() is false, newest first, with
 * each scale's score. loadEpcots shows the throbber and runs PullDataTask, which reads the
 * patient's EPCOTs off the main thread. On completion the task swaps the list into mEpcots and
 * tells EpcotAdapter to redraw. The list reloads after a sync that reports at least one patient
 * and whenever the EPCOT viewer returns with result data. Tapping a row opens that EPCOT for a
 * result, and the trends button starts EPCOTTrendsChart with no transition. Creating the screen
 * records tab 0 as the tab last shown for this patient.
 */
package com.teldatia.clinician.screens.patient.epcots;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.EpcotListBinding;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.patient.charts.EPCOTTrendsChart;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The active patient's EPCOTs (or EPSIs), newest first, each with its scale scores; tapping one
 * opens it. The trends tab button switches to EPCOTTrendsChart, and the tab shown last is
 * remembered for the patient.
 */
public class EPCOTList extends RRDrawActivity {

    /**
     * This code is matched in onActivityResult, so only a return from the EPCOT viewer triggers a
     * reload.
     */
    private static final int VIEW_EPCOT_REQUEST_CODE = 701;

    private EpcotListBinding binding;
    /**
     * The list starts empty so the adapter counts zero rows before the first load. Each load
     * replaces it whole rather than changing it in place.
     */
    private ArrayList<EPCOT> mEpcots = new ArrayList<>();
    private EpcotAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EpcotListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity("", false, R.drawable.patient_menu_epcots);
        // Setup gets an empty title, and the title is then reset to the name that matches
        // useEpcot7.
        resetTitle(app.useEpcot7() ? "EPCOTs" : "EPSIs");

        // The list is tab 0, the trends chart tab 1
        app.conf().edit().putInt(String.format(Locale.US, "last_epcot_tab_shown_idx_%d", app.getActivePatientId()), 0).apply();

        // The prompt views are never used here. noEntries stays hidden until a load finds no
        // EPCOTs.
        binding.promptLabel.setVisibility(View.GONE);
        binding.promptYesNo.setVisibility(View.GONE);
        binding.noEntries.setVisibility(View.GONE);

        mAdapter = new EpcotAdapter();
        binding.listView.setAdapter(mAdapter);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mEpcots directly, the same list getItem reads, so the tapped
                // row and the opened EPCOT match.
                Intent intent = BaseModelHelper.getViewIntent(EPCOTList.this, mEpcots.get(position));
                // It is started for a result so that onActivityResult can reload the row's viewed
                // state and scores.
                startActivityForResult(intent, VIEW_EPCOT_REQUEST_CODE);
                transitionPushHorizontal();
            }
        });

        binding.tabTrendsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedTab", "Trends", "Ceez7ohb", true);
                // This screen is not finished, and the transition below has no animation, so the
                // chart appears in place like a tab switch.
                startActivity(new Intent(EPCOTList.this, EPCOTTrendsChart.class));
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
            }
        });

        loadEpcots();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A viewed or commented EPCOT changes its row
        if (requestCode == VIEW_EPCOT_REQUEST_CODE && data != null) {
            // It reloads whenever data is non-null, whatever resultCode is.
            loadEpcots();
        }
    }

    private void loadEpcots() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // Each call makes a new task because an AsyncTask runs only once. Two quick loads can both
        // run, and the one that finishes last sets the list.
        new PullDataTask().execute();
    }

    @Override
    public void syncCompleted(boolean patientsAddedRemovedOrModified, int patientCount, int synced) {
        super.syncCompleted(patientsAddedRemovedOrModified, patientCount, synced);
        // A sync reporting zero patients leaves the list as it was.
        if (patientCount > 0) {
            loadEpcots();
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
        return "EPCOTList";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    /**
     * Reads the patient's EPCOTs from the store, newest first.
     */
    public class PullDataTask extends AsyncTask<Void, Void, ArrayList<EPCOT>> {

        @Override
        public ArrayList<EPCOT> doInBackground(Void... params) {
            ArrayList<EPCOT> epcots = EPCOT.epcotsForPatient(app.getActivePatientId(), app.db(), app.cryptoKey());
            // The store's list is reversed in place before it is shown, so the last entry the
            // store returns becomes the first row.
            Collections.reverse(epcots);
            return epcots;
        }

        @Override
        public void onPostExecute(ArrayList<EPCOT> epcots) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The swap happens on the main thread just before notifyDataSetChanged, so the adapter
            // never counts a list that is still being read.
            mEpcots = epcots;
            binding.noEntries.setText(R.string.no_epcots_yet);
            // The "no EPCOTs yet" text shows only when the load returned nothing and hides again
            // once entries exist.
            binding.noEntries.setVisibility(epcots.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A row per EPCOT: its date, then each scale's score.
     */
    private class EpcotAdapter extends BaseAdapter {

        /**
         * One format serves every row. It is used only from getView on the main thread, and it
         * follows the device locale for day and month names.
         */
        private final SimpleDateFormat mDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault());

        @Override
        public int getCount() {
            return mEpcots.size();
        }

        @Override
        public EPCOT getItem(int position) {
            return mEpcots.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The EPCOT's rrId serves as the row id instead of its position.
            return mEpcots.get(position).rrId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; every field below is set again, so nothing from
            // its earlier EPCOT remains.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(EPCOTList.this).inflate(android.R.layout.simple_list_item_2, parent, false);
            EPCOT epcot = getItem(position);
            // Unviewed EPCOTs get a pastel yellow background and viewed ones a transparent one.
            // The check reads app.conf(), so the highlight clears on the reload that follows a
            // return from the viewer.
            view.setBackgroundColor(getResources().getColor(epcot.hasBeenViewed(app.conf()) ? R.color.transparent : R.color.all_pastel_yellow));
            ((TextView) view.findViewById(android.R.id.text1)).setText(mDateFormat.format(epcot.localtime()));
            ((TextView) view.findViewById(android.R.id.text2)).setText(getString(R.string.epcot_scores_SCORES,
                    getString(R.string.epcot_body_dissatisfaction), epcot.scoreBodyDissatisfactionFormatted(),
                    getString(R.string.epcot_binge_eating), epcot.scoreBingeEatingFormatted(),
                    getString(R.string.epcot_cognitive_restraint), epcot.scoreCognitiveRestraintFormatted(),
                    getString(R.string.epcot_purging), epcot.scorePurgingFormatted(),
                    getString(R.string.epcot_restricting), epcot.scoreRestrictingFormatted(),
                    getString(R.string.epcot_excessive_exercise), epcot.scoreExcessiveExerciseFormatted()));
            return view;
        }
    }
}
