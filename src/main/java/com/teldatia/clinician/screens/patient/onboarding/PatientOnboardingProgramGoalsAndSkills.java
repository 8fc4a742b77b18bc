/*
 * Asks whether to give the patient an automated program built from one of model.programTemplates,
 * and records the chosen template on the server. onCreate fills the template-to-condition map and
 * uses autoSelectIndex to pre-check a template that matches the patient's condition. It then adds
 * a radio button and a tappable description for each template to templateContainer.
 * selectedTemplate is the shared state: the pre-selection sets it, the group's change listener
 * updates it, and next reads it. The template list is visible only while Yes is checked.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.google.common.collect.ImmutableMap;
import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingProgramGoalsAndSkillsBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.program.ProgramTemplate;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingProgramGoalsAndSkills extends PatientOnboardingActivity {
    private PatientOnboardingProgramGoalsAndSkillsBinding binding;
    private ProgramTemplate selectedTemplate;
    /**
     * Maps template id to condition key and is filled by setupConditionToProgramMapping. It must
     * be set before autoSelectIndex runs, which onCreate does.
     */
    private Map<String, String> mappingConditionToProgram;

    // Returns the index of the first template matching the patient's condition when exactly one condition is known, otherwise -1.
    private int autoSelectIndex() {
        // A Set, so repeated diagnoses collapse: a Nourishly patient with the same condition
        // listed twice still counts as one.
        Set<String> conditionKeys = new HashSet<>();

        if (AppFlavorHelper.isNourishly()) {
            if (model.getDiagnostisMulti() != null) {
                conditionKeys.addAll(model.getDiagnostisMulti());
            }
        } else {
            if (model.getDiagnosis() != null) {
                conditionKeys.add(model.getDiagnosis().getKey());
            }
        }

        int index = 0;
        for (ProgramTemplate programTemplate : model.programTemplates) {
            String conditionKey = mappingConditionToProgram.get(programTemplate.id);
            // Example: outside Nourishly, a diagnosis key of bulimia with templates ordered
            // anorexia then bulimia returns 1, since template_cond_bulimia_v1 maps to bulimia.
            // Templates absent from the map give a null key and are never picked.
            if (conditionKeys.size() == 1 && conditionKey != null && conditionKeys.contains(conditionKey)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * The two flavors use different condition keys for the same templates. The map chosen here
     * must match the keys autoSelectIndex collects for that flavor.
     */
    private void setupConditionToProgramMapping() {
        if (AppFlavorHelper.isNourishly()) {
            mappingConditionToProgram = ImmutableMap.<String, String>builder()
                    .put("template_cond_weight_management_v1", "cond_weight_management")
                    .put("template_cond_cardiovascular_disease_v1", "cond_cardiovascular_disease")
                    .put("template_cond_ibs_v1", "cond_ibs")
                    .put("template_cond_pre_diabetes_v1", "cond_pre_diabetes")
                    .put("template_cond_type_2_diabetes_v1", "cond_type_2_diabetes")
                    .put("template_cond_gestational_diabetes_v1", "cond_gestational_diabetes")
                    .put("template_cond_mody_diabetes_v1", "cond_mody_diabetes")
                    .put("template_cond_diabetes_not_listed_v1", "cond_diabetes_not_listed")
                    .put("template_cond_type_1_diabetes_v1", "cond_type_1_diabetes")
                    .put("template_cond_lada_diabetes_v1", "cond_lada_diabetes")
                    .put("template_cond_general_wellness_v1", "cond_general_wellness")
                    .put("template_cond_meal_planning_v1", "cond_meal_planning")
                    .put("template_cond_binge_eating_disorder_v1", "cond_binge_eating_disorder")
                    .put("template_cond_anorexia_v1", "cond_anorexia")
                    .put("template_cond_bulimia_v1", "cond_bulimia")
                    .put("template_cond_eating_disorder_not_sure_v1", "cond_eating_disorder_not_sure")
                    .put("template_cond_eating_disorder_other_v1", "cond_eating_disorder_other")
                    .put("template_cond_not_sure_v1", "cond_not_sure")
                    .put("template_cond_other_v1", "cond_other")
                    .build();
        } else {
            mappingConditionToProgram = ImmutableMap.<String, String>builder()
                    .put("template_cond_bulimia_v1", "bulimia")
                    .put("template_cond_binge_eating_disorder_v1", "bed")
                    .put("template_cond_anorexia_v1", "anorexia")
                    .put("template_cond_eating_disorder_other_v1", "other")
                    .build();
        }
    }

    @Override
    public void next() {
        // Only a Yes answer saves a template. With No, or nothing checked, the screen moves on
        // without any request.
        int buttonId = binding.yesNo.getCheckedRadioButtonId();
        if (buttonId == R.id.yesNo_yes) {
            if (selectedTemplate == null) {
                Toast.makeText(this, "Please pick one", Toast.LENGTH_SHORT).show();
                return;
            }
            ObjectNode params = new ObjectMapper().createObjectNode();
            params.put("patient_id", model.patient.rrId());
            params.put("program_template_id", selectedTemplate.id);
            // The empty delegate ignores the outcome, and the screen moves on without waiting for
            // the reply.
            new SAHTTPRequest<>("set_program_of_goals_and_skills_by_program_template_id", params, app.getCredentials(),
                    new SAHTTPDelegate<EmptyResponse>() {
                        @Override
                        public void requestSuccess(EmptyResponse emptyResponse, int responseCode) {

                        }

                        @Override
                        public void requestFailed(SAHTTPDelegate.FailureType failureType, String reason, int responseCode, HashMap<String, Object> extra) {

                        }
                    }, 0, EmptyResponse.class, app);
            // Once a program is requested, the coping tactics screen's simple class name is
            // removed from model.screens before moving on.
            if (model != null && model.screens != null) {
                model.screens.remove(PatientOnboardingCopingTactics.class.getSimpleName());
            }
        }
        moveToNextScreenOrClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PatientOnboardingProgramGoalsAndSkillsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

        onboardingResetTitle();

        setupConditionToProgramMapping();

        // Hidden until Yes is checked; the yesNo listener below shows and hides it.
        binding.secondaryContainer.setVisibility(View.GONE);
        binding.headerLabel.setText(String.format(getString(R.string.would_you_like_to_setup_automated_program), model.patient.displayFirstName(this)));
        // Formats as full weekday name, day of month, then full month name, in the device's
        // default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE d MMMM");
        String patientStartDateStr = model.programStartDate == null ? null : dateFormat.format(model.programStartDate);
        if (patientStartDateStr == null) {
            binding.infoLabel.setText(R.string.please_pick_a_program_no_date);
        } else {
            String info = String.format(getString(R.string.please_pick_a_program), model.patient.displayFirstName(this),
                    patientStartDateStr);
            binding.infoLabel.setText(info);
        }
        binding.yesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                binding.secondaryContainer.setVisibility(checkedId == R.id.yesNo_yes ? View.VISIBLE : View.GONE);
            }
        });

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Ohw0neip", true);
                next();
            }
        });

        Resources resources = getResources();
        // Converts 32 and 10 density-independent pixels to pixels; at density 2.0 these are 64 and
        // 20. The 32 is the left indent of each description and the 10 is the gap below it.
        int padding32 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, resources.getDisplayMetrics());
        int paddingAfterDescription = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());

        // Depends on mappingConditionToProgram having been built a few lines above.
        int preSelectedIndex = autoSelectIndex();

        int index = 0;
        for (ProgramTemplate programTemplate : model.programTemplates) {
            RadioButton button = new RadioButton(this);
            // The pre-check happens before the button joins the group and before the group's
            // listener is set. That is why selectedTemplate is assigned directly here rather than
            // through the listener.
            if (index == preSelectedIndex) {
                button.setChecked(true);
                selectedTemplate = programTemplate;
            }
            index++;
            button.setText(programTemplate.name);
            // The tag links a button back to its template; the group listener compares it with
            // each template id.
            button.setTag(programTemplate.id);
            TextView textView = new TextView(this);
            // Tapping a description clicks its radio button, so it selects that template too.
            textView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    button.performClick();
                }
            });
            textView.setText(programTemplate.description);
            textView.setPadding(padding32, 0, 0, paddingAfterDescription);
            binding.templateContainer.addView(button);
            binding.templateContainer.addView(textView);
        }
        binding.templateContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The buttons get no explicit id, and RadioGroup gives a generated id to each
                // child added without one; checkedId refers to that id. The loop keeps the first
                // template whose id equals the button's tag.
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                for (ProgramTemplate programTemplate : model.programTemplates) {
                    if (radioButton.getTag().equals(programTemplate.id)) {
                        selectedTemplate = programTemplate;
                        break;
                    }
                }
            }
        });
    }

    @Override
    public String screenName() {
        return "OnboardProgramGoalsAndSkills";
    }
}
