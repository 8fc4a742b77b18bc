/*
 * Shows and edits which log questions are switched on for the active patient. On creation it
 * fetches the patient's log configuration and custom definitions, and only the success handler
 * builds the list, so entries, adapter and logConfiguration stay null until that first response
 * arrives. A row tap does one of four things: it toggles a log type and saves it at once, opens
 * the custom-question type chooser, offers to edit or configure a custom definition, or opens
 * ConfigureLogSection with the row's configuration as JSON. Results from those screens are written
 * back into logConfiguration, and onResume then rebuilds every row from that map.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.FlavorConfig;
import com.teldatia.clinician.R;
import com.teldatia.clinician.customfeeling.AddCustomFeelingActivity;
import com.teldatia.clinician.customquestion.ChooseCustomQuestionTypeActivity;
import com.teldatia.clinician.customquestion.CustomLogQuestionActivity;
import com.teldatia.clinician.databinding.ConfigureLogQuestionsBinding;
import com.teldatia.clinician.jsonmapped.CustomFeelingDefinition;
import com.teldatia.clinician.jsonmapped.CustomQuestionDefinition;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LogConfiguration;
import com.teldatia.clinician.jsonmapped.LogConfigurationChange;
import com.teldatia.clinician.jsonmapped.LogConfigurationResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class ConfigureLogQuestions extends RRDrawActivity
{
    /**
     * Supplied by the flavor config so each build can add its own rows. reloadData clears the list
     * before calling addEntries, and the custom-question heading and rows are appended after
     * whatever it adds.
     */
    public interface Configurator
    {
        void addEntries(ArrayList<Entry> entries);
    }

    /**
     * One list row. The fields that are set decide its kind: headingLabel makes a header,
     * buttonText makes the add button, and a feeling or question definition makes a custom row.
     * Otherwise it is a plain row keyed by key, which may be a log type.
     */
    public static class Entry
    {
        public Entry() { }
        
        public boolean isButton()
        {
            return buttonText != null;
        }
        
        public boolean isCustomDefinition()
        {
            return feelingDefinition != null || questionDefinition != null;
        }
        
        public boolean isHeader()
        {
            return headingLabel != null;
        }
        
        public static Entry createButton(String buttonText)
        {
            Entry entry = new Entry();
            entry.buttonText = buttonText;
            return entry;
        }

        /**
         * isLogType marks rows that are switched on and off in place by a tap instead of opening
         * the section screen.
         */
        public Entry(String label, String key, boolean isLogType)
        {
            this.label = label;
            this.key = key;
            this.isLogType = isLogType;
        }

        public Entry(String label, String key)
        {
            this.label = label;
            this.key = key;
        }

        public Entry(String headingLabel)
        {
            this.headingLabel = headingLabel;
        }

        /**
         * The key is built the same way addedCustomFeelingWithName builds it, so a feeling named
         * Energy gets custom_feeling[Energy] in both places. This lets the configuration saved for
         * a new feeling match this row in updateAttrs.
         */
        public Entry(CustomFeelingDefinition customFeelingDefinition)
        {
            this.feelingDefinition = customFeelingDefinition;
            this.label = customFeelingDefinition.name;
            this.key = String.format("custom_feeling[%s]", this.label);
        }

        /**
         * Uses the same custom_question[name] format as addedCustomLogQuestionWithName, so a newly
         * added question finds the configuration stored under its key.
         */
        public Entry(CustomQuestionDefinition customQuestionDefinition)
        {
            this.questionDefinition = customQuestionDefinition;
            this.label = customQuestionDefinition.name;
            this.key = String.format("custom_question[%s]", this.label);
        }

        public String getKey()
        {
            return key;
        }

        public String getLabel()
        {
            return label;
        }

        private String key;
        private String label;
        public String headingLabel;
        private String buttonText;
        public boolean isLogType = false;
        /**
         * Filled by updateAttrs from logConfiguration, or flipped by toggleCheckInLogType. Drives
         * whether the on and change labels show.
         */
        public boolean enabled;
        /**
         * The last entry of the configuration's change history, or null when there is none. It
         * feeds the "changed by" text.
         */
        public LogConfigurationChange latestChange;
        private CustomFeelingDefinition feelingDefinition;
        private CustomQuestionDefinition questionDefinition;
    }

    /**
     * Keeps the same list object that the activity fills, so reloadData's clear and add calls
     * followed by notifyDataSetChanged refresh the rows without a new adapter.
     */
    public class Adapter extends ArrayAdapter<Entry>
    {
        private ArrayList<Entry> entries;

        /**
         * The layout id is only passed to ArrayAdapter. getView inflates its own layout for each
         * row kind.
         */
        public Adapter(Context context, int more_tab, ArrayList<Entry> entries)
        {
            super(context, more_tab, entries);
            this.entries = entries;
        }

        /**
         * Header is 0, button is 2 and any other row is 1. The list recycles views only within one
         * type, which keeps the LinearLayout and TextView casts on convertView in getView valid.
         */
        @Override
        public int getItemViewType(int position)
        {
            if (entries.get(position).headingLabel != null)
            {
                return 0;
            }
            else if (entries.get(position).isButton())
            {
                return 2;
            }
            return 1;
        }

        @Override
        public int getViewTypeCount()
        {
            // Must match the three values returned by getItemViewType, or recycled views could be
            // handed to the wrong row kind.
            return 3;
        }

        @Override
        public @NotNull View getView(int position, View convertView, @NonNull ViewGroup parent)
        {
            View view = convertView;

            final Entry entry = entries.get(position);

            if ((entry != null) && (entry.headingLabel != null))
            {
                if (view == null)
                {
                    LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = vi.inflate(R.layout.main_menu_header_section, parent, false);
                }

                ((TextView) view.findViewWithTag("label")).setText(entry.headingLabel);

                // Headers are not meant to react to taps.
                view.setEnabled(false);
                view.setOnClickListener(null);
            }
            else if ((entry != null) && (entry.isButton()))
            {
                TextView buttonView = (TextView) convertView;
                if (buttonView == null)
                {
                    LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    buttonView = (TextView) vi.inflate(R.layout.button_styled_text, parent, false);
                }

                buttonView.setText(entry.buttonText);

                // Not clickable or focusable, so the tap goes to the list's item click listener,
                // which opens the type chooser.
                buttonView.setClickable(false);
                buttonView.setFocusable(false);
                
                return buttonView;
            }
            else
            {
                LinearLayout layout = (LinearLayout) convertView;
                if (layout == null)
                {
                    LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    layout = (LinearLayout) vi.inflate(R.layout.configure_log_question_entry, parent, false);
                }

                if (null != entry)
                {
                    final TextView leftLabel = (TextView) layout.findViewById(R.id.leftLabel);
                    final TextView changeLabel = (TextView) layout.findViewById(R.id.changeLabel);
                    final TextView onLabel = (TextView) layout.findViewById(R.id.onLabel);

                    leftLabel.setText(entry.getLabel());
                    // INVISIBLE rather than GONE keeps the labels' space, so enabled and disabled
                    // rows line up.
                    onLabel.setVisibility(entry.enabled ? View.VISIBLE : View.INVISIBLE);
                    changeLabel.setVisibility(entry.enabled ? View.VISIBLE : View.INVISIBLE);
                    // Log-type rows show no change text, even when they are enabled.
                    if (entry.isLogType)
                    {
                        changeLabel.setText("");
                    }
                    else if (null != entry.latestChange)
                    {
                        // Patient's name, "you" or just physician name

                        String display = entry.latestChange.byPatient
                                ? app.getActivePatient().displayName(ConfigureLogQuestions.this)
                                : entry.latestChange.isCaller
                                    ? "you"
                                    : entry.latestChange.physicianName;

                        // A change that was not explicit reads as by default, whoever made it. For
                        // example, byPatient false, isCaller true and explicitly true give "you",
                        // which goes into the change_by_name string.
                        if (!entry.latestChange.explicitly)
                        {
                            changeLabel.setText(R.string.by_default);
                        }
                        else
                        {
                            changeLabel.setText(String.format(getString(R.string.change_by_name), display));
                        }
                    }
                    else
                    {
                        changeLabel.setText(R.string.by_default);
                    }
                }

                return layout;
            }

            return view;
        }
    }

    /**
     * Tracks the guided tour step, which decides the info box text and whether tapping the hungry
     * row moves the tour on.
     */
    private TourHelper mTourHelper;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ConfigureLogQuestionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.title_log_questions),
                false,
                R.drawable.patient_menu_configure_log_questions);

        // Everything below needs the active patient's id, so the screen closes when there is none.
        if (app.getActivePatient() == null)
        {
            finish();
            return;
        }

        mTourHelper = new TourHelper(this);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();

        data.put("patient_id", app.getActivePatient().rrId());
        // Sent with the patient id in the fetch request. The response is handled by
        // getConfigHandler, which hides the throbber in both outcomes.
        data.put("v2", true);

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<LogConfigurationResponse>("log_question_configuration",
                data, app.getCredentials(), getConfigHandler, 1, LogConfigurationResponse.class, app);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // entries is null until the first fetch succeeds, so nothing is rebuilt before setup has
        // run. After a return from a child screen, this rebuild picks up the configuration that
        // onActivityResult stored, because onActivityResult runs before onResume.
        if (app.hasCrytoKey() && app.hasSessionKey() && entries != null)
        {
            reloadData();
            adapter.notifyDataSetChanged();
        }

        handleTour();
    }

    /**
     * Rebuilds the rows in this order: flavor rows, the custom questions heading, custom feelings,
     * custom questions, then the add button. Every row except headers then has its enabled state
     * and latest change refreshed from logConfiguration, so this needs logConfiguration and both
     * definition lists to be set.
     */
    public void reloadData()
    {
        entries.clear();

        Configurator configurator = FlavorConfig.getInstance().getConfigureLogQuestionsConfigurator(this);
        configurator.addEntries(entries);

        entries.add(new Entry(getString(R.string.custom_questions)));

        for (CustomFeelingDefinition definition : customFeelingDefinitions)
        {
            entries.add(new Entry(definition));
        }

        for (CustomQuestionDefinition definition : customQuestionDefinitions)
        {
            entries.add(new Entry(definition));
        }

        entries.add(Entry.createButton(getString(R.string.add_custom_question)));

        for (Entry entry : entries)
        {
            if (!entry.isHeader())
            {
                updateAttrs(entry);
            }
        }
    }

    private ArrayList<Entry> entries = null;
    private Adapter adapter = null;

    /**
     * Maps a row key to its configuration. A section's reason configuration is stored under the
     * key plus Reason, for example hungry and hungryReason.
     */
    private HashMap<String, LogConfiguration> logConfiguration;

    private SAHTTPDelegate<LogConfigurationResponse> getConfigHandler = new SAHTTPDelegate<LogConfigurationResponse>()
    {
        @Override
        public void requestFailed(FailureType failureType, String error, int status,
                                  HashMap<String, Object> errorInfo)
        {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Toast.makeText(ConfigureLogQuestions.this, "Couldn't retrieve log configuration", Toast.LENGTH_LONG).show();
        }

        @Override
        public void requestSuccess(LogConfigurationResponse response, int status)
        {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            logConfiguration = response.logConfiguration;

            // An empty map replaces a missing one, so later get and put calls do not need null
            // checks.
            if (null == logConfiguration)
            {
                logConfiguration = new HashMap<>();
            }
            
            // Empty lists replace missing definitions, so the loops in reloadData can run safely.
            customFeelingDefinitions = response.customFeelingDefinitions == null ? new ArrayList<>() : response.customFeelingDefinitions;
            customQuestionDefinitions = response.customQuestionDefinitions == null ? new ArrayList<>() : response.customQuestionDefinitions;

            // Builds a new list and adapter each time it is called, and this happens again after
            // custom definitions are added or edited.
            setup();
        }
    };

    private ArrayList<CustomFeelingDefinition> customFeelingDefinitions;
    private ArrayList<CustomQuestionDefinition> customQuestionDefinitions;

    private ConfigureLogQuestionsBinding binding;

    /**
     * A null name turns into a null key, which saveNewCustomQuestionWithKey ignores. So a result
     * that returns feeling definitions without an added name saves nothing.
     */
    private void addedCustomFeelingWithName(String name)
    {
        String definitionName = name == null ? null : String.format("custom_feeling[%s]", name);
        saveNewCustomQuestionWithKey(definitionName);
    }

    private void addedCustomLogQuestionWithName(String name)
    {
        String definitionName = String.format("custom_question[%s]", name);
        saveNewCustomQuestionWithKey(definitionName);
    }

    private void handleTour()
    {
        if(mTourHelper.isTapHungerOption() && mTourHelper.isTourPatientActive())
        {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.know_more_about_amandas_hunger), getString(R.string.tap_hunger_option));
        }
        else if (mTourHelper.isTapPatientsIconStep() && mTourHelper.isTourPatientActive())
        {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionTextAndIcon(getString(R.string.responses_shown_in_log), getString(R.string.tap_second_nav_icon), getDrawable(R.drawable.bar_menu_icon_patients_clipped));
            binding.tourInfoBox.updateUI();
        }
        else
        {
            binding.tourInfoBox.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a local configuration for the new definition: switched on, with one explicit change
     * made by the caller. After setup the new row then shows as on and changed by "you" without
     * waiting for the server. It then sends a config object holding only this key set to true, and
     * the response goes to app.devNullDelegate.
     */
    private void saveNewCustomQuestionWithKey(String definitionName)
    {
        if(definitionName == null)
        {
            return;
        }

        ArrayList<LogConfigurationChange> changeHistory = new ArrayList<>();
        LogConfigurationChange change = new LogConfigurationChange();
        change.enabled = true;
        change.byPatient = false;
        change.secondsAgo = 0L;
        change.isCaller = true;
        change.explicitly = true;
        changeHistory.add(change);

        LogConfiguration configuration = new LogConfiguration();
        configuration.changeHistory = changeHistory;
        configuration.enabled = true;

        logConfiguration.put(definitionName, configuration);

        ObjectMapper mapper = new ObjectMapper();

        ObjectNode data = mapper.createObjectNode();
        data.put("patient_id", app.getActivePatientId());

        ObjectNode configNode = mapper.createObjectNode();
        configNode.put(definitionName, true);
        data.put("config", configNode);

        new SAHTTPRequest<EmptyResponse>("save_log_question_configuration",
                data, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);
    }

    /**
     * Creates a fresh entries list before the adapter, because reloadData fills the list that the
     * adapter keeps.
     */
    private void setup()
    {
        entries = new ArrayList<>();
        reloadData();

        adapter = new Adapter(this, R.layout.more_tab, entries);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener()
        {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Entry e = entries.get(position);

                // Log type is tested first, so a log-type row never opens the section screen.
                if (e.isLogType)
                {
                    toggleCheckInLogType(e);
                }
                else if (e.isButton())
                {
                    Intent intent = new Intent(ConfigureLogQuestions.this, ChooseCustomQuestionTypeActivity.class);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                else if (e.isCustomDefinition())
                {
                    // Item 0 edits the definition and item 1 configures it for the patient. The
                    // order of the two strings here must match the index checked in onClick.
                    new AlertDialog.Builder(ConfigureLogQuestions.this)
                            .setTitle(R.string.desired_action)
                            .setItems(new CharSequence[] { getString(R.string.edit_definition),
                                    getString(R.string.configure_for_name, app.getActivePatient().displayFirstName(ConfigureLogQuestions.this))},
                                        new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                // configure
                                                if (which == 1)
                                                {
                                                    Intent sectionIntent = new Intent(ConfigureLogQuestions.this, ConfigureLogSection.class);
                                                    sectionIntent.putExtra("sectionKey", e.getKey());
                                                    sectionIntent.putExtra("labelText", e.getLabel());

                                                    LogConfiguration configuration = logConfiguration.get(e.getKey());
                                                    // When nothing is stored for this definition, a
                                                    // switched-off configuration with an empty history
                                                    // is sent, so the section screen always receives a
                                                    // configuration.
                                                    if (configuration == null)
                                                    {
                                                        configuration = new LogConfiguration();
                                                        configuration.changeHistory = new ArrayList<>();
                                                        configuration.enabled = false;
                                                    }

                                                    sectionIntent.putExtra("configPrimaryJSON", new SAMapper<LogConfiguration>().toJSON(configuration));
                                                    startActivityForResult(sectionIntent, 1);
                                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                    return;
                                                }

                                                // Only a feeling or a question definition is set on
                                                // a custom row, so the question editor below handles
                                                // every row that is not a feeling.
                                                if (e.feelingDefinition != null)
                                                {
                                                    Intent intent = new Intent(ConfigureLogQuestions.this, AddCustomFeelingActivity.class);
                                                    intent.putExtra("customFeelingDefinition", e.feelingDefinition);
                                                    startActivityForResult(intent, 1);
                                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                                    return;
                                                }

                                                Intent intent = new Intent(ConfigureLogQuestions.this, CustomLogQuestionActivity.class);
                                                intent.putExtra("customQuestionDefinition", e.questionDefinition);
                                                startActivityForResult(intent, 1);
                                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                            }
                                        }).create().show();

                    return;
                }
                else
                {
                    RRAnalytics.event(screenName(), "ClickedSection", e.key, "ooxaZ7ch", true);
                    RRAnalytics.event(screenName(),"Opened","ConfigureLogSection", "vieCh1ee", true);
                    Intent sectionIntent = new Intent(ConfigureLogQuestions.this, ConfigureLogSection.class);
                    sectionIntent.putExtra("sectionKey", e.getKey());
                    sectionIntent.putExtra("labelText", e.getLabel());

                    LogConfiguration confPrimary = logConfiguration.get(e.getKey());
                    // The reason configuration is sent only when it exists, and onActivityResult
                    // stores a returned reason under the same suffixed key.
                    LogConfiguration confReason= logConfiguration.get(e.getKey() + "Reason");

                    SAMapper<LogConfiguration> mapper = new SAMapper<LogConfiguration>();
                    sectionIntent.putExtra("configPrimaryJSON", mapper.toJSON(confPrimary));

                    if (confReason != null)
                    {
                        sectionIntent.putExtra("configReasonJSON", mapper.toJSON(confReason));
                    }

                    // Only tapping the hungry row during the tour's hunger step moves the tour on.
                    if(e.getKey().equals("hungry") && mTourHelper.isTapHungerOption() && mTourHelper.isTourPatientActive())
                    {
                        mTourHelper.updateOnboardingStep();
                    }

                    startActivityForResult(sectionIntent, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }
            }
        });

        // The bottom bar is shown only in builds that use bottom navigation.
        if (useBottomBarNav())
        {
            barMenu().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        if (intent == null)
        {
            return;
        }

        // Section results replace the stored configurations only. The list is refreshed by the
        // reloadData that follows in onResume, not here.
        if (intent.hasExtra("sectionKey"))
        {
            if (intent.hasExtra("configPrimaryJSON"))
            {
                SAMapper<LogConfiguration> mapper = new SAMapper<LogConfiguration>();
                LogConfiguration configPrimary = mapper.fromJSON(intent.getStringExtra("configPrimaryJSON"), LogConfiguration.class);
                logConfiguration.put(intent.getStringExtra("sectionKey"), configPrimary);
            }

            if (intent.hasExtra("configReasonJSON"))
            {
                SAMapper<LogConfiguration> mapper = new SAMapper<LogConfiguration>();
                LogConfiguration configReason = mapper.fromJSON(intent.getStringExtra("configReasonJSON"), LogConfiguration.class);
                logConfiguration.put(intent.getStringExtra("sectionKey") + "Reason", configReason);
            }
        }
        else if (intent.hasExtra("customFeelingDefinitions"))
        {
            customFeelingDefinitions = intent.getParcelableArrayListExtra("customFeelingDefinitions");
            addedCustomFeelingWithName(intent.getStringExtra("addedCustomFeelingWithName"));

            setup();
        }
        else if (intent.hasExtra("customQuestionDefinitions"))
        {
            customQuestionDefinitions = intent.getParcelableArrayListExtra("customQuestionDefinitions");

            // An edited question returns definitions without an added name, and in that case
            // nothing is saved and only the rows are rebuilt.
            if (intent.hasExtra("addedCustomQuestionWithName"))
            {
                addedCustomLogQuestionWithName(intent.getStringExtra("addedCustomQuestionWithName"));
            }

            setup();
        }
    }

    /**
     * Changes the screen first, then sends the change, so the row shows the new state whatever the
     * server replies. A missing configuration is created with an empty history and added to the
     * map. No change history entry is added, so the row's change text stays as it was.
     */
    private void toggleCheckInLogType(Entry entry)
    {
        entry.enabled = !entry.enabled;

        LogConfiguration configuration = logConfiguration.get(entry.getKey());
        if (configuration == null)
        {
            configuration = new LogConfiguration();
            configuration.changeHistory = new ArrayList<>();
            logConfiguration.put(entry.getKey(), configuration);
        }
        configuration.enabled = entry.enabled;

        adapter.notifyDataSetChanged();

        ObjectMapper mapper = new ObjectMapper();

        ObjectNode data = mapper.createObjectNode();
        data.put("patient_id", app.getActivePatient().rrId());

        ObjectNode configNode = mapper.createObjectNode();
        // Sends only this key. For example, a row that was off gives config {key: true}, and the
        // response goes to app.devNullDelegate.
        configNode.put(entry.getKey(), entry.enabled);
        data.put("config", configNode);

        new SAHTTPRequest<EmptyResponse>("save_log_question_configuration",
                data, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);
    }

    /**
     * Starts the row as off with no latest change, then fills both from the stored configuration
     * if there is one. With a history of three changes, the item at index 2 becomes latestChange.
     */
    private void updateAttrs(Entry entry)
    {
        entry.enabled = false;

        ArrayList<LogConfigurationChange> changeHistory = null;

        LogConfiguration configuration = logConfiguration.get(entry.key);

        if (configuration != null)
        {
            changeHistory = configuration.changeHistory;
            entry.enabled = configuration.enabled;
        }

        entry.latestChange = null;
        if (null != changeHistory && !changeHistory.isEmpty())
        {
            entry.latestChange = changeHistory.get(changeHistory.size() - 1);
        }
    }

    @Override
    public BarMenu barMenu()
    {
        return binding.navBarMenu;
    }

    @Override
    public Toolbar toolbar()
    {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public View throbber()
    {
        return binding.throbberLayout.throbber;
    }

    /**
     * Makes the session visit event include the active patient id.
     */
    @Override
    public boolean includeActivePatientIdInSessionVisitEvent()
    {
        return true;
    }

}
