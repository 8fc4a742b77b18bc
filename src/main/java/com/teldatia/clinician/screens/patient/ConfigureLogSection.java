package com.teldatia.clinician.screens.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.FlavorConfig;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LogConfiguration;
import com.teldatia.clinician.jsonmapped.LogConfigurationChange;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One log question of the active patient: whether it is asked, who last changed that, and how it
 * looks in the patient's log form. ConfigureLogQuestions starts it with the question's
 * "sectionKey", its "labelText" and its configuration as "configPrimaryJSON", plus
 * "configReasonJSON" for a question that also asks for the reason (stored under the key plus
 * "Reason"). Each change is saved at once and handed back in the same extras.
 */
public class ConfigureLogSection extends RRNoDrawActivity {

    /**
     * The flavour's log-form layouts for a question key, in the order the patient sees them.
     * Each layout's root is "&lt;name&gt;Section", with "&lt;name&gt;Checkbox" that opens
     * "&lt;name&gt;ScaleBox" holding "&lt;name&gt;Scale". A key without a layout gives an empty
     * array.
     */
    public interface Configurator {
        @NonNull int[] getLayoutResourceForKey(String keyType);
    }

    @InjectExtra("sectionKey")
    public String sectionKey;

    @InjectExtra("labelText")
    public String labelText;

    @InjectExtra(value = "configPrimaryJSON", optional = true)
    public String configPrimaryJSON;

    @InjectExtra(value = "configReasonJSON", optional = true)
    public String configReasonJSON;

    private LogConfiguration mConfigPrimary;
    /**
     * Null for a question without a reason part.
     */
    private LogConfiguration mConfigReason;

    private View mThrobber;
    private CheckBox mEnabled;
    private TextView mChange;
    private CheckBox mReasonEnabled;
    private TextView mReasonChange;

    /**
     * Raised while a check box is set from code, so that only the clinician's taps are saved.
     */
    private boolean mIgnoreCheckChange = false;

    /**
     * A missing configuration ("null" from the caller's mapper) reads as off, with no history.
     */
    private static LogConfiguration readConfiguration(String json) {
        LogConfiguration configuration = new SAMapper<LogConfiguration>().fromJSON(json, LogConfiguration.class);
        if (configuration == null) {
            configuration = new LogConfiguration();
            configuration.enabled = false;
        }
        if (configuration.changeHistory == null) {
            configuration.changeHistory = new ArrayList<>();
        }
        return configuration;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configure_log_section);
        setupClinicianNoDrawerActivity(labelText);

        if (app.getActivePatient() == null) {
            finish();
            return;
        }
        String firstName = app.getActivePatient().displayFirstName(this);

        mConfigPrimary = readConfiguration(configPrimaryJSON);
        if (configReasonJSON != null) {
            mConfigReason = readConfiguration(configReasonJSON);
        }

        mThrobber = findViewById(R.id.throbber);
        mEnabled = findViewById(R.id.section_enabled);
        mChange = findViewById(R.id.section_change);
        mReasonEnabled = findViewById(R.id.section_reason_enabled);
        mReasonChange = findViewById(R.id.section_reason_change);

        mEnabled.setText(getString(R.string.ask_name_this_question, firstName));
        mEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (!mIgnoreCheckChange) {
                    save(sectionKey, isChecked);
                }
            }
        });

        if (mConfigReason != null) {
            mReasonEnabled.setVisibility(View.VISIBLE);
            mReasonChange.setVisibility(View.VISIBLE);
            mReasonEnabled.setText(getString(R.string.also_ask_name_for_the_reason, firstName));
            mReasonEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (!mIgnoreCheckChange) {
                        save(sectionKey + "Reason", isChecked);
                    }
                }
            });
        }

        updateViews();
        setupPreview(firstName);
    }

    /**
     * Shows each configuration's state and its latest change, the last of its history.
     */
    private void updateViews() {
        mIgnoreCheckChange = true;
        mEnabled.setChecked(mConfigPrimary.enabled);
        mChange.setText(changeText(mConfigPrimary));
        if (mConfigReason != null) {
            mReasonEnabled.setChecked(mConfigReason.enabled);
            // The reason is asked only together with the question itself.
            mReasonEnabled.setEnabled(mConfigPrimary.enabled);
            mReasonChange.setText(changeText(mConfigReason));
        }
        mIgnoreCheckChange = false;
    }

    /**
     * Names who made the latest change as the question list does: the patient, "you" or the
     * colleague, or "by default" for a change not made explicitly or no change at all.
     */
    private String changeText(LogConfiguration configuration) {
        if (configuration.changeHistory.isEmpty()) {
            return getString(R.string.by_default);
        }
        LogConfigurationChange latest = configuration.changeHistory.get(configuration.changeHistory.size() - 1);
        if (!latest.explicitly) {
            return getString(R.string.by_default);
        }
        String name = latest.byPatient
                ? app.getActivePatient().displayName(this)
                : latest.isCaller ? "you" : latest.physicianName;
        return String.format(getString(R.string.change_by_name), name);
    }

    /**
     * The question's layouts as the patient's log form shows them; ticking a section's check box
     * opens its scale there too.
     */
    private void setupPreview(String firstName) {
        int[] layouts = FlavorConfig.getInstance().getLogSectionConfigurator(this).getLayoutResourceForKey(sectionKey);
        TextView heading = findViewById(R.id.section_preview_heading);
        LinearLayout preview = findViewById(R.id.section_preview);
        if (layouts.length == 0) {
            heading.setVisibility(View.GONE);
            return;
        }
        heading.setText(getString(R.string.how_it_looks_in_names_log, firstName));

        LayoutInflater inflater = getLayoutInflater();
        for (int layout : layouts) {
            View section = inflater.inflate(layout, preview, false);
            preview.addView(section);
            // The root's id names the section, e.g. "exerciseDurationSection".
            String name = getResources().getResourceEntryName(section.getId());
            name = name.substring(0, name.length() - "Section".length());
            CheckBox checkbox = section.findViewById(getResources().getIdentifier(name + "Checkbox", "id", getPackageName()));
            final View scaleBox = section.findViewById(getResources().getIdentifier(name + "ScaleBox", "id", getPackageName()));
            scaleBox.setVisibility(checkbox.isChecked() ? View.VISIBLE : View.GONE);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    scaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Saves one key. The screen keeps the old state until the server has taken the change, and
     * then records it as the caller's latest change.
     */
    private void save(final String key, final boolean enabled) {
        RRAnalytics.event(screenName(), "Toggled", enabled ? "SectionOn" : "SectionOff", RRAnalytics.valueStr1(key), "Eik4aeBa", true);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();
        data.put("patient_id", app.getActivePatientId());
        ObjectNode configNode = mapper.createObjectNode();
        configNode.put(key, enabled);
        data.put("config", configNode);

        mThrobber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_log_question_configuration", data, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
                mThrobber.setVisibility(View.GONE);
                // The check box goes back to the saved state until the retry goes through.
                updateViews();
                genericNetworkFailureWithRetry(failureType, () -> {
                    mIgnoreCheckChange = true;
                    (key.equals(sectionKey) ? mEnabled : mReasonEnabled).setChecked(enabled);
                    mIgnoreCheckChange = false;
                    save(key, enabled);
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                mThrobber.setVisibility(View.GONE);
                LogConfiguration configuration = key.equals(sectionKey) ? mConfigPrimary : mConfigReason;
                LogConfigurationChange change = new LogConfigurationChange();
                change.enabled = enabled;
                change.byPatient = false;
                change.isCaller = true;
                change.explicitly = true;
                change.secondsAgo = 0L;
                configuration.enabled = enabled;
                configuration.changeHistory.add(change);
                updateViews();
                setResult(RESULT_OK, resultIntent());
            }
        }, 0, EmptyResponse.class, app);
    }

    private Intent resultIntent() {
        SAMapper<LogConfiguration> mapper = new SAMapper<>();
        Intent intent = new Intent();
        intent.putExtra("sectionKey", sectionKey);
        intent.putExtra("configPrimaryJSON", mapper.toJSON(mConfigPrimary));
        if (mConfigReason != null) {
            intent.putExtra("configReasonJSON", mapper.toJSON(mConfigReason));
        }
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public String screenName() {
        return "ConfigureLogSection";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}
