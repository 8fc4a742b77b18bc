package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.FlavorConfig;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingLogQuestionsAutoBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Onboarding screen for the questions the patient answers in each log. It lists the questions
 * suggested for the diagnosis, the suggested ones ticked, and saves the ticked set when moving on.
 * Flavours replace the parts: where the suggestions come from (setupLogSectionSuggestions), the
 * header, the list and what Next saves.
 */
public class PatientOnboardingLogQuestions extends PatientOnboardingActivity {

    /**
     * A flavour's log question suggestions.
     */
    public interface Configurator {
        /**
         * Every question the flavour offers, none suggested.
         */
        @NonNull ArrayList<LogSectionSuggestionEntry> getAllSuggestions(PatientOnboardingData.Diagnosis diagnosis);

        /**
         * The questions to list first for the diagnosis, with which of them to suggest; null when
         * the flavour has no such list for it.
         */
        @Nullable ArrayList<LogSectionSuggestionEntry> getPrioritySuggestions(PatientOnboardingData.Diagnosis diagnosis);

        /**
         * Every question the flavour offers, with labels in the context's language.
         */
        @NonNull ArrayList<LogSectionSuggestionEntry> getAllSuggestions(Context context);
    }

    public PatientOnboardingLogQuestionsAutoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupPatient has already finished the screen when there is no patient.
        if (model.patient == null) {
            return;
        }
        binding = PatientOnboardingLogQuestionsAutoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();
        app.sendDailyAnalytic("onboard_viewed_log_questions", true);

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Uu4ohpei", true);
                next();
            }
        });

        setup();
    }

    public void setup() {
        setupInfoHeader();
        // Built once per onboarding; the diagnosis screen clears them when the diagnosis changes,
        // and coming back here keeps the clinician's ticks.
        if (model.logSectionSuggestions == null) {
            setupLogSectionSuggestions(null);
        }
        setupListView();
    }

    public void setupInfoHeader() {
        // The layout's text names the patient as {{name}}.
        binding.infoHeader.setText(binding.infoHeader.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));
    }

    /**
     * Builds model.logSectionSuggestions. Flavours that suggest questions by condition override
     * this and read the sections they are given (each with "cond", "core_enabled",
     * "core_not_enabled" and "non_core_enabled"); here the flavour's configurator knows them: the
     * diagnosis' priority questions come first, as suggested, then every other question, off.
     */
    public void setupLogSectionSuggestions(ArrayList<HashMap<String, Object>> suggestions) {
        Configurator configurator = FlavorConfig.getInstance().getOnboardingLogQuestionsConfigurator(this);
        ArrayList<LogSectionSuggestionEntry> list = new ArrayList<>();
        ArrayList<LogSectionSuggestionEntry> priority = model.getDiagnosis() == null
                ? null : configurator.getPrioritySuggestions(model.getDiagnosis());
        if (priority != null) {
            list.addAll(priority);
        }
        for (LogSectionSuggestionEntry entry : configurator.getAllSuggestions(model.getDiagnosis())) {
            boolean listed = false;
            for (LogSectionSuggestionEntry candidate : list) {
                if (candidate.key.equals(entry.key)) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                list.add(entry);
            }
        }
        model.logSectionSuggestions = list;
    }

    /**
     * One checkable row per suggestion, in the model's order; a tap turns the question on or off.
     */
    public void setupListView() {
        if (model.logSectionSuggestions == null) {
            model.logSectionSuggestions = new ArrayList<>();
        }
        final ArrayList<LogSectionSuggestionEntry> suggestions = model.logSectionSuggestions;
        ArrayList<String> labels = new ArrayList<>();
        for (LogSectionSuggestionEntry entry : suggestions) {
            labels.add(entry.label);
        }
        binding.listView.setAdapter(new ArrayAdapter<>(this, R.layout.sa_simple_check_entry_short_20p, labels));
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        for (int i = 0; i < suggestions.size(); i++) {
            binding.listView.setItemChecked(i, suggestions.get(i).enabled);
        }
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogSectionSuggestionEntry entry = suggestions.get(position);
                entry.enabled = binding.listView.isItemChecked(position);
                RRAnalytics.event(screenName(), "Toggled", entry.enabled ? "SectionOn" : "SectionOff",
                        RRAnalytics.valueStr1(entry.key), "Chae8ohk", true);
            }
        });
    }

    /**
     * Saves every listed question, on or off, and moves on without waiting for the answer.
     */
    @Override
    public void next() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();
        data.put("patient_id", model.patient.rrId());
        ObjectNode config = mapper.createObjectNode();
        for (LogSectionSuggestionEntry entry : model.logSectionSuggestions) {
            config.put(entry.key, entry.enabled);
        }
        data.put("config", config);
        new SAHTTPRequest<>("save_log_question_configuration", data, app.getCredentials(),
                app.devNullDelegate, 1, EmptyResponse.class, app);

        app.sendDailyAnalytic("onboard_finished_log_questions", true);
        moveToNextScreenOrClose();
    }

    @Override
    public String screenName() {
        return "OnboardLogQuestions";
    }
}
