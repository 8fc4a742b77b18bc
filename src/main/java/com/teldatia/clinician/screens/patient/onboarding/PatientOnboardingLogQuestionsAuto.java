/*
 * An onboarding screen where a clinician turns a patient's log questions on or off, shown as a
 * list of question rows grouped under header rows. reloadData builds the fixed list of Entry
 * objects and fills each question's on/off state and latest change from
 * model.existingLogSectionConfiguration. Adapter draws headers and question rows as two separate
 * view types over that same list. Tapping a question flips its flag in the shared model map and
 * sends a save request for that key alone. It then appends a locally built change record to the
 * history and redraws. The Done button logs analytics and moves on.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingLogQuestionsAutoBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LogConfiguration;
import com.teldatia.clinician.jsonmapped.LogConfigurationChange;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class PatientOnboardingLogQuestionsAuto extends PatientOnboardingActivity {
    /**
     * Inflated in onCreate before setup runs, because setup reads binding.listView.
     */
    private PatientOnboardingLogQuestionsAutoBinding binding;
    /**
     * The same list object is handed to Adapter, so reloadData must clear and refill it in place
     * rather than replace it, or the adapter would keep showing the old rows.
     */
    private ArrayList<Entry> entries = null;
    private Adapter adapter = null;

    /**
     * Order matters: the list must exist before reloadData calls clear on it, and it must be
     * filled before the adapter wraps it.
     */
    private void setup() {
        entries = new ArrayList<>();
        reloadData();
        // getView below never calls the base implementation, so rows come from the layouts it
        // inflates itself.
        adapter = new Adapter(this, R.layout.more_tab, entries);

        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override public void onSingleItemClick(AdapterView<?> parent, View view, int i, long id) {

                // i is a position in entries, the same list the adapter draws, so it maps directly
                // to the tapped row.
                Entry entry = entries.get(i);
                LogConfiguration config = model.existingLogSectionConfiguration.get(entry.getKey());
                // A key with no stored configuration gets a new one that is put into the shared
                // model map, so later reloads and taps see the same object.
                if (config == null) {
                    config = new LogConfiguration();
                    model.existingLogSectionConfiguration.put(entry.getKey(), config);
                }

                // Flips the model flag and copies it onto the entry, so the redraw shows the new
                // state without rebuilding the list; for example true becomes false in both.
                entry.enabled = config.enabled = !config.enabled;
                RRAnalytics.event(screenName(), "Toggled", (config.enabled ? "SectionOn" : "SectionOff"),
                        RRAnalytics.valueStr1(entry.key), "ee2poF1R", true);

                // The body carries only the tapped key, e.g. {"patient_id": …, "config":
                // {"binged": false}}, so other questions' settings are not resent.
                ObjectMapper om = new ObjectMapper();
                ObjectNode json = om.createObjectNode();
                json.put("patient_id", model.patient.rrId());

                ObjectNode jsonConfig = om.createObjectNode();
                jsonConfig.put(entry.getKey(), config.enabled);
                json.put("config", jsonConfig);

                // The response goes to app.devNullDelegate and is not waited on; the code below
                // updates the list right away without a server result.
                new SAHTTPRequest<>("save_log_question_configuration", json, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);

                // Manually add a change.
                LogConfigurationChange change = new LogConfigurationChange();
                // Marked as made by the current clinician just now: isCaller with explicitly set
                // makes the row read change_by_name with "you" rather than by_default.
                change.enabled = config.enabled;
                change.byPatient = false;
                change.secondsAgo = 0L;
                change.isCaller = true;
                change.explicitly = true;

                entry.latestChange = change;
                // The history can be null on an existing or new configuration, so it is created
                // before the append; adding at the end is what makes updateAttrs treat this change
                // as the latest.
                if (config.changeHistory == null) {
                    config.changeHistory = new ArrayList<>();
                }
                config.changeHistory.add(change);

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets the entry first, so a key with no stored configuration shows as off with no latest
     * change, which the row draws as by_default with its labels hidden.
     */
    private void updateAttrs(Entry entry) {
        entry.enabled = false;

        ArrayList<LogConfigurationChange> changeHistory = null;
        LogConfiguration configuration = model.existingLogSectionConfiguration.get(entry.key);

        if (configuration != null) {
            changeHistory = configuration.changeHistory;
            entry.enabled = configuration.enabled;
        }

        entry.latestChange = null;
        // The latest change is taken as the last element of the history; an empty or null history
        // leaves it null.
        if (changeHistory != null && !changeHistory.isEmpty()) {
            entry.latestChange = changeHistory.get(changeHistory.size() - 1);
        }
    }

    /**
     * Used as the analytics screen name for the toggle and Done events.
     */
    @Override public String screenName() { return "OnboardLogQuestionsAuto"; }

    /**
     * Records the Done click and a daily analytic before leaving, so both are logged even when
     * this is the last onboarding screen.
     */
    @Override public void next() {
        RRAnalytics.event(screenName(), "ClickedButton", "Done", "vaiW7ook", true);
        app.sendDailyAnalytic("onboard_finished_log_questions", true);
        moveToNextScreenOrClose();
    }

    /**
     * The binding must be inflated and set as content before setup, which uses binding.listView.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = PatientOnboardingLogQuestionsAutoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();
        app.sendDailyAnalytic("onboard_viewed_log_questions", true);

        // The header text holds a {{name}} placeholder that is replaced with the patient's display
        // first name.
        binding.infoHeader.setText(binding.infoHeader.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });

        setup();
    }

    /**
     * An entry is either a header (only headingLabel set, label and key null) or a question (label
     * and key set, headingLabel null); isHeader tells them apart by headingLabel alone.
     */
    public static class Entry {
        public String headingLabel;
        private String label;
        private String key;

        /**
         * Both are derived from the model by updateAttrs and kept in step by the click handler on
         * each toggle.
         */
        public boolean enabled;
        public LogConfigurationChange latestChange;

        public Entry(String label, String key) {
            this.label = label;
            this.key = key;
        }

        public String getKey() { return key; }
        public String getLabel() { return label; }

        public boolean isHeader() {
            return headingLabel != null;
        }

        public Entry(String headingLabel) {
            this.headingLabel = headingLabel;
        }
    }

    public interface Configurator {
        void setEntries(ArrayList<Entry> entries);
    }

    /**
     * Two view types let ListView recycle a convertView only among rows of the same type, which is
     * why getView can reuse convertView as the matching layout.
     */
    public class Adapter extends ArrayAdapter<Entry> {
        private ArrayList<Entry> entries;

        public Adapter(Context context, int textViewResourceId, ArrayList<Entry> objects) {
            super(context, textViewResourceId, objects);
            entries = objects;
        }

        /**
         * Returns 0 for headers and 1 for questions; values must stay below getViewTypeCount.
         */
        public int getItemViewType(int position) {
            if (entries.get(position).headingLabel != null) {
                return 0;
            } else {
                return 1;
            }
        }

        public int getViewTypeCount() {
            return 2;
        }

        @Override
        @NotNull public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            // Header rows show headingLabel in the child tagged "label" and are disabled with no
            // click listener.
            Entry item = entries.get(position);

            if (item != null && item.headingLabel != null) {
                View header = convertView;
                if (header == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    header = vi.inflate(R.layout.main_menu_header_section, parent, false);
                }
                TextView label = (TextView) header.findViewWithTag("label");
                label.setText(item.headingLabel);
                header.setEnabled(false);
                header.setOnClickListener(null);
                return header;
            }

            // For type 1 a recycled convertView is an earlier configure_log_question_entry, a
            // LinearLayout, so the cast holds.
            LinearLayout v = (LinearLayout) convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = (LinearLayout) vi.inflate(R.layout.configure_log_question_entry, parent, false);
            }

            if (item != null) {
                TextView leftLabel = (TextView) v.findViewById(R.id.leftLabel);
                TextView changeLabel = v.findViewById(R.id.changeLabel);
                TextView onLabel = v.findViewById(R.id.onLabel);

                leftLabel.setText(item.getLabel());
                // INVISIBLE rather than GONE keeps the row's layout the same whether the question
                // is on or off.
                onLabel.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);
                changeLabel.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);

                // The name is chosen in order: byPatient gives the patient's display name, else
                // isCaller gives "you", else the change's physicianName. If explicitly is false
                // the row reads by_default whatever the name; a change added by a tap (explicitly
                // and isCaller true) gives change_by_name formatted with "you".
                if (item.latestChange != null) {
                    String nameStr;
                    if (item.latestChange.byPatient) {
                        nameStr = model.patient.displayName(PatientOnboardingLogQuestionsAuto.this);
                    } else if (item.latestChange.isCaller) {
                        nameStr = "you";
                    } else {
                        nameStr = item.latestChange.physicianName;
                    }

                    if (!item.latestChange.explicitly) {
                        changeLabel.setText(R.string.by_default);
                    } else {
                        changeLabel.setText(String.format(getString(R.string.change_by_name), nameStr));
                    }
                } else {
                    changeLabel.setText(R.string.by_default);
                }
            }
            return v;
        }
    }

    /**
     * Clearing first means a repeat call rebuilds the list without duplicates; the order of adds
     * is the display order, and each header is followed by its questions.
     */
    public void reloadData() {
        entries.clear();
        entries.add(new Entry(getString(R.string.behaviors)));
        entries.add(new Entry(getString(R.string.binged), "binged"));
        entries.add(new Entry(getString(R.string.urge_to_binge), "urgeToBinge"));
        entries.add(new Entry(getString(R.string.restricted), "restrict"));
        entries.add(new Entry(getString(R.string.urge_to_restrict), "urgeToRestrict"));
        entries.add(new Entry(getString(R.string.purged), "purged"));
        entries.add(new Entry(getString(R.string.urge_to_purge), "urgeToPurge"));
        entries.add(new Entry(getString(R.string.exercise), "exercise"));
        entries.add(new Entry(getString(R.string.laxatives), "laxatives"));
        entries.add(new Entry(getString(R.string.diet_pills), "dietPills"));
        entries.add(new Entry(getString(R.string.chew_and_spit), "chewAndSpit"));
        entries.add(new Entry(getString(R.string.swallow_and_regurgitate), "swallowAndRegurgitate"));
        entries.add(new Entry(getString(R.string.body_avoid), "bodyAvoid"));
        entries.add(new Entry(getString(R.string.body_check), "bodyCheck"));
        entries.add(new Entry(getString(R.string.count_calories), "countCalories"));
        entries.add(new Entry(getString(R.string.weight_yourself), "weightYourself"));
        entries.add(new Entry(getString(R.string.eat_in_secret), "eatInSecret"));
        entries.add(new Entry(getString(R.string.food_hiding), "foodHiding"));
        entries.add(new Entry(getString(R.string.meal_information)));
        entries.add(new Entry(getString(R.string.where_did_you_eat), "where"));
        entries.add(new Entry(getString(R.string.how_long_ago_since_meal), "mealHowLongAgo"));
        entries.add(new Entry(getString(R.string.did_you_skip_meal), "mealSkip"));
        entries.add(new Entry(getString(R.string.meal_size), "mealSize"));
        entries.add(new Entry(getString(R.string.thoughts), "thoughts"));
        entries.add(new Entry(getString(R.string.who_did_you_eat_with), "whoWith"));
        entries.add(new Entry(getString(R.string.mindfulness_of_meal), "mindfulnessOfMeal"));
        entries.add(new Entry(getString(R.string.enjoy_meal), "enjoyMeal"));
        entries.add(new Entry(getString(R.string.hunger), "hungry"));
        entries.add(new Entry(getString(R.string.hydration), "drink"));
        entries.add(new Entry(getString(R.string.alcohol_), "alcohol"));
        entries.add(new Entry(getString(R.string.coping_tactic_used), "copingTacticUsed"));
        entries.add(new Entry(getString(R.string.coping_tactic_plan), "copingTacticPlan"));
        entries.add(new Entry(getString(R.string.symptoms)));
        entries.add(new Entry(getString(R.string.intrusive_thoughts), "intrusiveThoughts"));
        entries.add(new Entry(getString(R.string.digestive_problems), "digestiveProblems"));
        entries.add(new Entry(getString(R.string.dizzy_headache), "dizzyHeadache"));
        entries.add(new Entry(getString(R.string.physical_pain), "physicalPain"));

        // The ARFID rows appear only in the TeldaTia flavor under an English default locale.
        // That is why their labels are literal English rather than string resources.
        if (AppFlavorHelper.isTeldaTia() && Locale.getDefault().getLanguage().equals("en")) {
            entries.add(new Entry("ARFID"));
            entries.add(new Entry("Meal duration", "mealDuration"));
            entries.add(new Entry("Regular food or not", "wasRegularFood"));
            entries.add(new Entry("Ate with", "arfidWhoWith"));
            entries.add(new Entry("Physical sensations", "arfidPhysicalSensations"));
            entries.add(new Entry("Chewed bites duration", "chewedBitesDuration"));
            entries.add(new Entry("Level of Distress", "arfidDistressScale"));
            entries.add(new Entry("Food looks like", "arfidFoodLooksLike"));
            entries.add(new Entry("Food feels like", "arfidFoodFeelsLike"));
            entries.add(new Entry("Food smells like", "arfidFoodSmellsLike"));
            entries.add(new Entry("Food tastes like", "arfidFoodTastesLike"));
            entries.add(new Entry("Food texture", "arfidFoodTextureLike"));
        }

        // Feelings always come last, so the optional ARFID block, when present, sits between
        // Symptoms and Feelings.
        entries.add(new Entry(getString(R.string.feelings)));
        entries.add(new Entry(getString(R.string.feeling_energetic), "energetic"));
        entries.add(new Entry(getString(R.string.feeling_happy), "happy"));
        entries.add(new Entry(getString(R.string.feeling_tired), "tired"));
        entries.add(new Entry(getString(R.string.feeling_anxious), "anxious"));
        entries.add(new Entry(getString(R.string.feeling_sad), "sad"));
        entries.add(new Entry(getString(R.string.feeling_lonely), "lonely"));
        entries.add(new Entry(getString(R.string.feeling_proud), "proud"));
        entries.add(new Entry(getString(R.string.feeling_hopeful), "hopeful"));
        entries.add(new Entry(getString(R.string.feeling_frustrated), "frustrated"));
        entries.add(new Entry(getString(R.string.feeling_guilt), "guilt"));
        entries.add(new Entry(getString(R.string.feeling_shame), "shame"));
        entries.add(new Entry(getString(R.string.feeling_disgust), "disgust"));
        entries.add(new Entry(getString(R.string.feeling_numb), "numb"));
        entries.add(new Entry(getString(R.string.feeling_bored), "bored"));
        entries.add(new Entry(getString(R.string.feeling_stressed), "stressed"));
        entries.add(new Entry(getString(R.string.feeling_irritable), "irritable"));
        entries.add(new Entry(getString(R.string.feeling_angry), "angry"));
        entries.add(new Entry(getString(R.string.feeling_depressed), "depressed"));
        entries.add(new Entry(getString(R.string.feeling_motivated), "motivated"));
        entries.add(new Entry(getString(R.string.feeling_excited), "excited"));
        entries.add(new Entry(getString(R.string.grateful), "grateful"));
        entries.add(new Entry(getString(R.string.feeling_joy), "joy"));
        entries.add(new Entry(getString(R.string.feeling_impulsive), "impulsive"));
        entries.add(new Entry(getString(R.string.feeling_satisfied), "satisfied"));
        entries.add(new Entry(getString(R.string.feeling_fearful), "fearful"));
        entries.add(new Entry(getString(R.string.feeling_loved), "loved"));

        // Headers are skipped because they have no key, and updateAttrs looks up the model map by
        // key.
        for (Entry entry : entries) {
            if (!entry.isHeader()) {
                updateAttrs(entry);
            }
        }
    }
}
