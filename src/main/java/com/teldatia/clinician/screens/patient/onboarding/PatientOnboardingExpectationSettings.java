/*
 * Fetches the clinician's expectation templates and shows them as a multiple-choice list under a
 * non-selectable header that names the patient. The first fetch and each tick go through request,
 * which records the call for retry, shows the throbber and sends it with one shared handler. A
 * tick sends the template's ref and its new checked state for this patient. Either answer carries
 * the whole template list, which replaces mTemplates and rebuilds the rows, so the ticks shown
 * come from the server's answer rather than from the tap.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingExpectationSettingsBinding;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Onboarding screen for what the patient can expect from the clinician: the clinician's
 * expectation templates, ticked when they apply to this patient. Each tick is saved at once.
 */
public class PatientOnboardingExpectationSettings extends PatientOnboardingActivity {

    private PatientOnboardingExpectationSettingsBinding binding;
    private ListView mListView;
    /**
     * Starts empty, so a rebuild before the first answer shows no rows. Template i sits at list
     * position i plus the header count.
     */
    private ArrayList<ExpectationMgmtTemplate> mTemplates = new ArrayList<>();

    /**
     * Shared by the first fetch and every tick, since both answer with the same template list.
     */
    private SAHTTPDelegate<ExpectationMgmtTemplatesResponse> templatesHandler = new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The list goes back to what the server last said; the retry sends the same request.
            setupListView();
            // Rebuilding from mTemplates drops the tick the failed request carried; for example, a
            // row that was just ticked shows unticked again.
            genericNetworkFailureWithRetry(failureType, () -> request(mLastMethod, mLastParams));
        }

        @Override
        public void requestSuccess(ExpectationMgmtTemplatesResponse response, int tag) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // A missing list counts as empty, leaving only the header.
            mTemplates = response.templates == null ? new ArrayList<>() : response.templates;
            setupListView();
        }
    };

    /**
     * Written by every call to request and read only by the retry.
     */
    private String mLastMethod;
    private ObjectNode mLastParams;

    /**
     * Both requests answer with all the clinician's templates.
     */
    private void request(String method, ObjectNode params) {
        mLastMethod = method;
        mLastParams = params;
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(method, params, app.getCredentials(), templatesHandler,
                0, ExpectationMgmtTemplatesResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupPatient has already finished the screen when there is no patient.
        if (model.patient == null) {
            return;
        }
        binding = PatientOnboardingExpectationSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();
        app.sendDailyAnalytic("onboard_viewed_expectation_settings", true);

        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        TextView header = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.feeling_icon_padding) * 2;
        header.setPadding(padding, padding, padding, padding);
        header.setText(getString(R.string.which_expectations_apply_to_name, model.patient.displayFirstName(this)));
        // Passing false makes the header unselectable, so it never gets a check mark, yet it still
        // shifts every row's position by one.
        mListView.addHeaderView(header, null, false);
        binding.fragmentContainer.addView(mListView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes the list's first position.
                ExpectationMgmtTemplate template = mTemplates.get(position - mListView.getHeaderViewsCount());
                // The list has already flipped the row's check when this runs, so this is the
                // state just chosen: tapping a row that was ticked gives false.
                boolean assigned = mListView.isItemChecked(position);
                RRAnalytics.event(screenName(), "Toggled", assigned ? "ExpectationOn" : "ExpectationOff", "Aiqu2eix", true);
                ObjectNode params = new ObjectMapper().createObjectNode();
                params.put("patient_id", model.patient.rrId());
                params.put("template_ref", template.ref);
                params.put("assigned", assigned);
                // The answer's full list replaces mTemplates, so the row's tick is set again from
                // what the server stored.
                request("set_expectation_mgmt_template_assignment", params);
            }
        });

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Eit1shoo", true);
                next();
            }
        });

        // The first fetch sends no parameters.
        request("expectation_mgmt_templates", new ObjectMapper().createObjectNode());
    }

    /**
     * A template is ticked when the patient is among those it is assigned to.
     */
    private void setupListView() {
        ArrayList<String> texts = new ArrayList<>();
        for (ExpectationMgmtTemplate template : mTemplates) {
            texts.add(template.text);
        }
        // A new adapter clears the list's checked rows, so each tick is set afresh below.
        mListView.setAdapter(new ArrayAdapter<>(this, R.layout.sa_simple_check_entry_short_20p, texts));
        int offset = mListView.getHeaderViewsCount();
        for (int i = 0; i < mTemplates.size(); i++) {
            ArrayList<Integer> assigned = mTemplates.get(i).assignedToPatientIds;
            // A row is checked when the template's assigned ids include this patient's id: a
            // template assigned to ids 3 and 7 is ticked for patient 7, and a null list leaves it
            // unticked.
            mListView.setItemChecked(i + offset, assigned != null && assigned.contains(model.patient.rrId()));
        }
    }

    @Override
    public void next() {
        app.sendDailyAnalytic("onboard_finished_expectation_settings", true);
        moveToNextScreenOrClose();
    }

    @Override
    public String screenName() {
        return "OnboardExpectationSettings";
    }
}
