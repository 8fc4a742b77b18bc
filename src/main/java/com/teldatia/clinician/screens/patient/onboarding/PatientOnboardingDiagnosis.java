package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.FlavorConfig;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingDiagnosisBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The first onboarding screen, shown when a patient has just linked: the clinician picks the
 * patient's diagnosis among the flavour's categories. It is saved on the server and kept on the
 * shared model, where the log question suggestions are built from it. The screens that follow
 * come from the flavour's PatientOnboardingScreenHelper.
 */
public class PatientOnboardingDiagnosis extends PatientOnboardingActivity {

    /**
     * The diagnoses a flavour offers, in the order shown.
     */
    public interface Configurator {
        PatientOnboardingData.Diagnosis[] getDiagnosisCategories();
    }

    public PatientOnboardingDiagnosisBinding binding;

    /**
     * Where createCategories puts the choices.
     */
    public LinearLayout mCategoryContainer;

    /**
     * Set once Next has been tapped with a valid choice; nextIfDone moves on when no save is
     * still waiting for the server.
     */
    public boolean nextClicked = false;

    private boolean mSaving = false;
    private RadioGroup mCategoryGroup;
    private PatientOnboardingData.Diagnosis[] mCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupPatient has already finished the screen when there is no patient.
        if (model.patient == null) {
            return;
        }
        binding = PatientOnboardingDiagnosisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        app.sendDailyAnalytic("onboard_viewed_diagnosis", true);

        String firstName = model.patient.displayFirstName(this);
        binding.nowLinkedWithLabel.setText(getString(R.string.now_linked_with_name, model.patient.displayName(this)));
        binding.para1.setText(getString(R.string.onboard_diagnosis_intro, firstName));
        binding.para2.setText(getString(R.string.what_is_names_diagnosis, firstName));
        // No flavour of this build asks for a medical record number.
        binding.kpMRNEdit.setVisibility(View.GONE);

        mCategoryContainer = binding.categoryContainer;
        createCategories();

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Next", "Ahxoo4ie", true);
                next();
            }
        });
    }

    /**
     * One radio button per category of the flavour, the model's diagnosis checked when there is
     * one (the onboarding is being run again).
     */
    public void createCategories() {
        mCategories = FlavorConfig.getInstance().getOnboardingDiagnosisConfigurator().getDiagnosisCategories();
        mCategoryGroup = new RadioGroup(this);
        mCategoryGroup.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < mCategories.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(mCategories[i].getLabelResId());
            button.setTag(i);
            mCategoryGroup.addView(button);
            if (mCategories[i] == model.getDiagnosis()) {
                button.setChecked(true);
            }
        }
        mCategoryContainer.addView(mCategoryGroup);
    }

    @Override
    public void next() {
        int checkedId = mCategoryGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            Toast toast = Toast.makeText(this, R.string.please_select_one_of_the_options, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        PatientOnboardingData.Diagnosis diagnosis = mCategories[(Integer) mCategoryGroup.findViewById(checkedId).getTag()];
        RRAnalytics.event(screenName(), "Selected", "Diagnosis", RRAnalytics.valueStr1(diagnosis.getKey()), "ii8Oopae", true);

        if (diagnosis != model.getDiagnosis()) {
            // Suggestions built for an earlier diagnosis no longer fit.
            model.logSectionSuggestions = null;
        }
        model.setDiagnosis(diagnosis);

        hideKeyboard();
        save();
    }

    /**
     * Saves the diagnosis, and the record number when its field is shown, then moves on. A
     * multi-condition diagnosis is saved as its condition keys joined by commas.
     */
    public void save() {
        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("patient_id", model.patient.rrId());
        node.put("has_diagnosis", "y");
        if (model.getDiagnosis() == PatientOnboardingData.Diagnosis.NourishlyMulti) {
            node.put("diagnosis", TextUtils.join(",", model.getDiagnostisMulti()));
        } else {
            node.put("diagnosis", model.getDiagnosis().getKey());
        }
        if (binding.kpMRNEdit.getVisibility() == View.VISIBLE) {
            node.put("mrn", binding.kpMRNEdit.getText().toString().trim());
        }

        mSaving = true;
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_diagnosis", node, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
                mSaving = false;
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> save());
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                mSaving = false;
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                nextClicked = true;
                nextIfDone();
            }
        }, 0, EmptyResponse.class, app);
    }

    /**
     * Moves to the flavour's first onboarding screen once Next was tapped and the save is done.
     */
    public void nextIfDone() {
        if (nextClicked && !mSaving) {
            nextClicked = false;
            app.sendDailyAnalytic("onboard_finished_diagnosis", true);
            moveToNextScreenOrClose();
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        binding.autotext.requestFocus();
    }

    /**
     * Closing the starting screen ends the onboarding, and with it the modal action that opened
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.PATIENT_ONBOARDING_STARTING_ACTIVITY) == getClass()) {
            app.setFinishedModalAction();
        }
    }

    @Override
    public String screenName() {
        return "OnboardDiagnosis";
    }
}
