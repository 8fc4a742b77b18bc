/*
 * Lets the clinician type a coping skill's name and optional description, then sends each skill as
 * its own add_coping_tactics request, with a throbber shown until the server answers. On success
 * the skill's name is appended as a plain line under the fields and both fields are cleared. On
 * failure the fields keep their text, and the offered retry runs addSkill again, reading them
 * afresh. Only skills accepted during this visit are listed, since nothing is loaded on creation.
 * Done sends the finish analytic and moves on without waiting for an add that is still in flight.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Onboarding screen for giving the patient coping skills, each with a name and a description.
 * Every skill is added on the server as it is entered. A program of goals and skills chosen
 * earlier brings its own skills, and then this screen is left out.
 */
public class PatientOnboardingCopingTactics extends PatientOnboardingActivity {

    private EditText mName;
    private EditText mDescription;
    /**
     * Holds one TextView per skill the server accepted while this screen is open, in the order the
     * answers came back.
     */
    private LinearLayout mAdded;
    private View mThrobber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupPatient has already finished the screen when there is no patient.
        if (model.patient == null) {
            return;
        }
        setContentView(R.layout.patient_onboarding_coping_tactics);
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();
        app.sendDailyAnalytic("onboard_viewed_coping_tactics", true);

        mThrobber = findViewById(R.id.throbber);
        mName = findViewById(R.id.coping_skill_name);
        mDescription = findViewById(R.id.coping_skill_description);
        mAdded = findViewById(R.id.coping_skills_added);
        ((TextView) findViewById(R.id.coping_skills_header)).setText(
                getString(R.string.add_coping_skills_for_name, model.patient.displayFirstName(this)));

        findViewById(R.id.coping_skill_add).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                addSkill();
            }
        });
        findViewById(R.id.coping_skills_next).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Ioh4quee", true);
                // Done needs no skill, so the clinician may move on with none added.
                next();
            }
        });
    }

    /**
     * Sends the skill in the shape the ideas screen uses for a skill it assigns.
     */
    private void addSkill() {
        // Trimmed, so a name of only spaces is refused below; it is final because the success
        // callback shows it. The description may end up empty and is still sent.
        final String name = mName.getText().toString().trim();
        String description = mDescription.getText().toString().trim();
        if (name.isEmpty()) {
            mName.setError(getString(R.string.field_name_is_required, getString(R.string.coping_skill_name)));
            return;
        }
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", model.patient.rrId());
        ArrayNode tactics = mapper.createArrayNode();
        // The array always holds just this one skill, so each tap adds exactly one.
        ObjectNode tactic = tactics.addObject();
        tactic.put("name", name);
        tactic.put("description", description);
        // A new skill goes out with no show conditions and no examples.
        tactic.put("show_conditions", mapper.createArrayNode());
        tactic.put("examples", mapper.createArrayNode());
        params.put("coping_tactics", tactics);

        mThrobber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_coping_tactics", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
                mThrobber.setVisibility(View.GONE);
                // Because addSkill reads the fields again, a retry sends whatever they hold by
                // then.
                genericNetworkFailureWithRetry(failureType, () -> addSkill());
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                mThrobber.setVisibility(View.GONE);
                RRAnalytics.event(screenName(), "AddCopingTactic", name, "Xoo9ahth", true);
                // Only the name is shown here; the description is not.
                TextView line = new TextView(PatientOnboardingCopingTactics.this);
                line.setText(name);
                mAdded.addView(line);
                // The fields are cleared only here, after success, so a failed add keeps the typed
                // text for the retry.
                mName.setText("");
                mDescription.setText("");
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    public void next() {
        app.sendDailyAnalytic("onboard_finished_coping_tactics", true);
        moveToNextScreenOrClose();
    }

    @Override
    public String screenName() {
        return "OnboardCopingTactics";
    }
}
