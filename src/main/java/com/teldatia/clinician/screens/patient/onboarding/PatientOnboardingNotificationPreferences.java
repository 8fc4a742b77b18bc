/*
 * Shows an onboarding screen where the clinician turns the patient's push-notification settings on
 * or off and saves them to the server. onCreate builds a fixed list of Entry rows. If model
 * already holds settings, it builds the list view at once; otherwise getPrefs fetches them, and
 * its handler stores them on model and then calls setupListView. setupListView copies the stored
 * values into the entries and into the ListView's checked positions. Each tap runs syncModel,
 * which reads those positions back into the entries and posts the full set through savePrefs.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingNotificationPreferencesBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NotificationPreferencesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingNotificationPreferences extends PatientOnboardingActivity {
    /**
     * One list row. key is the preference name read from and sent to the server, and label is the
     * shown text. isSeparator marks a divider row that is drawn differently and never saved. isOn
     * stays false until setupListView or syncModel sets it.
     */
    public class Entry {
        public Entry(String key, String label, boolean isSeparator) {
            this.key = key;
            this.label = label;
            this.isSeparator = isSeparator;
        }
        public String key;
        public String label;
        public boolean isOn;
        public boolean isSeparator;
    }

    private ArrayList<Entry> entries = new ArrayList<>();
    private PatientOnboardingNotificationPreferencesBinding binding;

    /**
     * Draws separators with a divider layout and other rows as a CheckedTextView. The layout
     * passed to super is not used for rows, because this getView inflates every row itself.
     */
    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        /**
         * Separators are type 0 and other rows type 1. The ListView therefore only hands getView a
         * recycled view from the same kind of row, which lets getView reuse convertView without
         * checking its layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (entries.get(position).isSeparator) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry entry = entries.get(position);
            // A recycled divider shows no entry data, so it is returned without binding.
            if (entry.isSeparator) {
                if (convertView != null) {
                    return convertView;
                }
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.main_menu_seperator_cell_2, parent, false);
            } else {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.sa_simple_check_entry_short_20p, parent, false);
                }
                // Label and checked state come from the Entry on every call, so a recycled row
                // shows the data of its new position.
                CheckedTextView checkedTextView = (CheckedTextView)convertView;
                checkedTextView.setText(entry.label);
                checkedTextView.setChecked(entry.isOn);
            }

            return convertView;
        }

    }

    /**
     * The throbber is hidden on both outcomes. On success the prefs map must be stored on model
     * before setupListView reads it. On failure the list stays hidden, as onCreate left it.
     */
    public SAHTTPDelegate<NotificationPreferencesResponse> getNotificationPreferencesHandler = new SAHTTPDelegate<NotificationPreferencesResponse>() {
        @Override
        public void requestSuccess(NotificationPreferencesResponse response, int responseCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            model.notificationPreferences = response.prefs;
            setupListView();
        }
        @Override
        public void requestFailed(FailureType failureType, String reason, int responseCode, HashMap<String, Object> extra) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

        }
    };

    /**
     * The settings arrive later through getNotificationPreferencesHandler, not as a return value.
     */
    private void getPrefs() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", model.patient.rrId());
        new SAHTTPRequest<>("notification_preferences", params, app.getCredentials(),
                getNotificationPreferencesHandler, 1, NotificationPreferencesResponse.class, app);
    }

    /**
     * Sends one boolean per non-separator entry, keyed by Entry.key, plus patient_id. Every row is
     * sent each time, not only the changed one. The reply goes to app.devNullDelegate.
     */
    private void savePrefs() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", model.patient.rrId());
        for (Entry entry : entries) {
            if (entry.isSeparator) {
                continue;
            }
            params.put(entry.key, entry.isOn);
        }
        new SAHTTPRequest<>("set_notification_preferences", params, app.getCredentials(),
                app.devNullDelegate, 1, EmptyResponse.class, app);
    }

    private void setupListView() {
        binding.listView.setVisibility(View.VISIBLE);
        for (Entry entry : entries) {
            // A key missing from the stored map leaves its row off. For example, a response
            // without push_notification_sound_on starts the sound row unchecked.
            Boolean ison = model.notificationPreferences.get(entry.key);
            if (ison == null) {
                entry.isOn = false;
            } else {
                entry.isOn = ison;
            }
        }

        ArrayList<String> labels = new ArrayList<>();
        for (Entry entry : entries) {
            labels.add(entry.label);
        }
        binding.listView.setAdapter(new Adapter(this, entries));
        // Multiple-choice mode makes the ListView keep its own set of checked positions, which the
        // click listener and syncModel read. That set is seeded from isOn by position, separators
        // included, so positions must line up with entries.
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        int index = 0;
        for (Entry entry : entries) {
            binding.listView.setItemChecked(index++, entry.isOn);
        }
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Entry entry = entries.get(position);
                SparseBooleanArray checked = binding.listView.getCheckedItemPositions();
                // The ListView has already toggled the tapped position before this runs, so
                // checked.get(position) is the new state.
                RRAnalytics.event(screenName(), "Toggled", checked.get(position) ? "NotificationOn" : "NotificationOff", "aeLa5guw", true);
                syncModel();
            }
        });
    }
    
    /**
     * Copies checked positions into entries by index, then saves. A position with no recorded
     * state reads as false.
     */
    private void syncModel() {
        SparseBooleanArray checked = binding.listView.getCheckedItemPositions();
        for (int index = 0; index < entries.size(); index++) {
            Entry entry = entries.get(index);
            entry.isOn = checked.get(index);
        }
        savePrefs();
    }

    @Override
    public void next() {
        // Before setupListView runs, the entries hold all-false defaults; skipping the save in
        // that case avoids sending them.
        if (model.notificationPreferences != null) {
            savePrefs();
        }
        app.sendDailyAnalytic("onboard_finished_notification_preferences", true);
        moveToNextScreenOrClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PatientOnboardingNotificationPreferencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

        app.sendDailyAnalytic("onboard_viewed_notification_preferences", true);

        onboardingResetTitle();

        // This order is the on-screen order and the position the ListView uses. The meal plan row
        // exists only for the Nourishly flavor, and it shifts every later position by one.
        entries.add(new Entry("push_notification_on_new_message", getString(R.string.new_messages), false));
        entries.add(new Entry("push_notification_on_log", getString(R.string.each_log), false));
        if (AppFlavorHelper.isNourishly()) {
            entries.add(new Entry("push_notification_on_meal_plan_change", getString(R.string.meal_plan_changed), false));
        }
        entries.add(new Entry("push_notification_on_disordered_behavior", getString(R.string.disordered_behaviors), false));
        entries.add(new Entry("push_notification_on_strong_urge", getString(R.string.strong_urges), false));
        entries.add(new Entry("push_notification_on_logging_goal_achieved", getString(R.string.logging_goals_achieved), false));
        entries.add(new Entry("push_notification_on_clinicial_goal_achieved", getString(R.string.clinical_goals_achieved), false));
        entries.add(new Entry("push_notification_on_coping_tactic_used", getString(R.string.coping_skills_used), false));
        entries.add(new Entry("push_notification_on_no_logs_in_two_days", getString(R.string.no_logs_in_two_days), false));

        entries.add(new Entry("", "", true));

        entries.add(new Entry("push_notification_sound_on", getString(R.string.play_a_sound_on_notification), false));

        if (model.notificationPreferences == null) {
            getPrefs();
            binding.listView.setVisibility(View.GONE);
        } else {
            setupListView();
        }

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "aed3seeR", true);
                next();
            }
        });
    }

    @Override
    public String screenName() {
        return "OnboardNotificationPreferences";
    }
}
