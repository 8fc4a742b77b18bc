/*
 * Onboarding screen that loads the patient's logging configuration from the server, shows each
 * logging key as a checkable row, and saves the whole configuration when the user moves on.
 * setup() creates the key helper, fills the header, starts the config request and flags the
 * patient as onboarded. The list is built only when the config request succeeds. The stored
 * response is shared by the request callback, the row click handler and next(), and next() does
 * nothing until that response has arrived.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.RPLoggingHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.onboarding.LoggingConfigResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class RPPatientOnboardingLogQuestions extends PatientOnboardingLogQuestions {
    /**
     * Null until the config request succeeds; row clicks change this object in place, and next()
     * sends its state.
     */
    private LoggingConfigResponse mLoggingConfig;
    private RPLoggingHelper mRpLoggingHelper;

    /**
     * Posts the patient id. On failure it hands the generic failure handler a retry that reruns
     * this whole method, so each retry builds a new request. On success it keeps the response and
     * only then builds the list.
     */
    private void setupLoggingConfig() {
        ObjectNode postData = new ObjectMapper().createObjectNode();
        postData.put("patient_id", model.patient.rrId());

        new SAHTTPRequest<>("recovery_path/rp_logging_config", postData, app.getCredentials(), new SAHTTPDelegate<LoggingConfigResponse>() {
            @Override public void requestFailed(FailureType failType, String errorMsg, int httpStatusCode, HashMap<String, Object> extraInfo) {
                genericNetworkFailureWithRetry(failType, () -> retryLoggingConfigSetup());
            }
            private void retryLoggingConfigSetup() {
                setupLoggingConfig();
            }

            @Override public void requestSuccess(LoggingConfigResponse response, int httpStatusCode) {
                mLoggingConfig = response;
                setupListView();
            }
        }, 1, LoggingConfigResponse.class, app);
    }

    @Override
    public void next() {
        if (mLoggingConfig == null) {
            return;
        }
        app.sendDailyAnalytic("onboard_finished_log_questions", true);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode postData = mapper.createObjectNode();
        postData.put("patient_id", model.patient.rrId());

        ObjectNode config = mapper.createObjectNode();

        for (String key : mRpLoggingHelper.loggingKeys()) {
            config.put(key, mLoggingConfig.isEnabled(key));
        }

        postData.put("logging_config", config);

        RRAnalytics.event(screenName(), "Saving", "LogQuestionConfiguration", "jahYa1Wa", true);
        // The save reply goes to devNullDelegate, and the screen moves on right away without
        // waiting for it.
        new SAHTTPRequest<>("recovery_path/save_rp_logging_config", postData, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);

        moveToNextScreenOrClose();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ClassFactory classFactory = ClassFactory.getInstance();
        // setFinishedModalAction runs only when this class is the configured starting activity for
        // patient onboarding.
        if (classFactory.getVariantClass(ClassFactoryInterface.VariantType.PATIENT_ONBOARDING_STARTING_ACTIVITY) == this.getClass()) {
            app.setFinishedModalAction();
        }
    }

    /**
     * The helper must exist before setupLoggingConfig, because its success path calls
     * setupListView, which reads the helper. flag_as_onboarded is sent as soon as the screen is
     * set up, whether or not the config loads.
     */
    @Override public void setup() {
        mRpLoggingHelper = new RPLoggingHelper(this);
        setupInfoHeader();
        setupLoggingConfig();

        ObjectNode postData = new ObjectMapper().createObjectNode();
        postData.put("patient_id", model.patient.rrId());
        new SAHTTPRequest<>("flag_as_onboarded", postData, app.getCredentials(), app.devNullDelegate, 0, EmptyResponse.class, app);
    }

    @Override public void setupInfoHeader() {
        // Falls back to the active patient when the model has none. setupLoggingConfig runs after
        // this and reads model.patient.rrId(), so it relies on this fallback too.
        if (model.patient == null) {
            model.patient = app.getActivePatient();
        }
        binding.infoHeader.setText(getString(R.string.here_is_the_standard_logging_and_tracking, model.patient.displayFirstName(this)));
    }

    @Override public void setupListView() {
        // Labels are added in loggingKeys() order, so a row position maps back to its key through
        // the same list in the click handler.
        List<String> keys = new ArrayList<>();
        for (String key : mRpLoggingHelper.loggingKeys()) {
            keys.add(mRpLoggingHelper.labelForLoggingKey(key));
        }
        ArrayAdapter<String> questionListAdapter = new ArrayAdapter<>(this, R.layout.sa_simple_check_entry_short_20p, keys);
        binding.listView.setAdapter(questionListAdapter);
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String loggingKey = mRpLoggingHelper.loggingKeys().get(position);
                // In multiple-choice mode the ListView has already flipped the row's checked state
                // when this runs, so the new value is read from it.
                mLoggingConfig.setEnabled(loggingKey, binding.listView.isItemChecked(position));
                RRAnalytics.event(screenName(), "Toggled", binding.listView.isItemChecked(position) ? "SectionOn" : "SectionOff", RRAnalytics.valueStr1(loggingKey), "eix6Quah", true);
            }
        });

        // Sets each row's check from the loaded config by position. For example, with keys [a, b,
        // c] and only b enabled, only row 1 is checked.
        int ii = 0;
        for (String key : mRpLoggingHelper.loggingKeys()) {
            binding.listView.setItemChecked(ii, mLoggingConfig.isEnabled(key));
            ii++;
        }
    }
}
