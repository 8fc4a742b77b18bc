/*
 * Shows a multiple-choice list of conditions and records the patient's chosen conditions in the
 * shared onboarding model. createCategories must run before next, because next reads the checked
 * rows from listView. Each row's label is built from a string resource whose name is the matching
 * entry in conditionKeys. On next, the code requires at least one checked row, and also checks the
 * MRN field when that field is visible. It then stores the chosen keys on the model, posts them to
 * the server, and moves on, either through save() or through nextIfDone().
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.util.NoScrollListView;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class NyPatientOnboardingDiagnosis extends PatientOnboardingDiagnosis {

    public ListView listView;

    /**
     * The order of this array fixes the row positions: createCategories builds one label per key
     * in this order, and next maps checked position i back to conditionKeys[i]. Each key is also
     * the name of a string resource, and the same keys are the values sent to the server.
     */
    private String[] conditionKeys = {
            "cond_weight_management",
            "cond_cardiovascular_disease",
            "cond_pre_diabetes",
            "cond_type_2_diabetes",
            "cond_type_1_diabetes",
            "cond_gestational_diabetes",
            "cond_lada_diabetes",
            "cond_mody_diabetes",
            "cond_diabetes_not_listed",
            "cond_ibs",
            "cond_crohns_disease",
            "cond_ulcerative_colitis",
            "cond_celiac_disease",
            "cond_gastrointestinal_problems_not_sure",
            "cond_gastrointestinal_problems_other",
            "cond_post_bariatric_surgery",
            "cond_meal_planning",
            "cond_general_wellness",
            "cond_sports_nutrition",
            "cond_binge_eating_disorder",
            "cond_anorexia",
            "cond_bulimia",
            "cond_eating_disorder_not_sure",
            "cond_eating_disorder_other",
            "cond_food_allergy_or_intolerance",
            "cond_not_sure",
            "cond_other",
    };

    /**
     * Filled by createCategories so that index i holds the label for conditionKeys[i]; the adapter
     * shows this list directly.
     */
    public ArrayList<String> conditionLabels = new ArrayList<>();

    /**
     * getIdentifier returns 0 when no string resource has that name, and getString(0) then throws
     * Resources.NotFoundException, so every key passed here needs a matching string.
     */
    private String condLabel(String condKey) {
        int resId = getResources().getIdentifier(condKey, "string", getPackageName());
        return getResources().getString(resId);
    }

    /**
     * Four composite keys have no string of their own; their label is the parent label plus " -
     * Not Sure" or " - Other". For the two eating-disorder keys, any " (All Variants)" text in the
     * parent label is also removed. Every other key uses its own resource label.
     */
    private String humanText(String condKey) {
        if (condKey.equals("cond_gastrointestinal_problems_not_sure")) {
            return String.format("%s - Not Sure", condLabel("cond_gastrointestinal_problems"));
        }
        else if (condKey.equals("cond_gastrointestinal_problems_other")) {
            return String.format("%s - Other", condLabel("cond_gastrointestinal_problems"));
        }
        else if (condKey.equals("cond_eating_disorder_not_sure")) {
            return String.format("%s - Not Sure", condLabel("cond_eating_disorder")).replace(" (All Variants)", "");
        }
        else if (condKey.equals("cond_eating_disorder_other")) {
            return String.format("%s - Other", condLabel("cond_eating_disorder")).replace(" (All Variants)", "");
        }
        else
        {
            return condLabel(condKey);
        }
    }

    /**
     * Builds a JSON object with patient_id, has_diagnosis "y" and the selected keys joined by
     * commas, for example ["cond_ibs","cond_other"] becomes "cond_ibs,cond_other". The request
     * gets app.devNullDelegate as its delegate, and no result is read here.
     */
    private void saveNyDiagnosis() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("patient_id", model.patient.rrId());
        node.put("has_diagnosis", "y");
        node.put("diagnosis", TextUtils.join(",", model.getDiagnostisMulti()));
        new SAHTTPRequest<>("save_diagnosis",
                node,
                app.getCredentials(),
                app.devNullDelegate,
                0, EmptyResponse.class,
                app);
    }

    /**
     * Builds the labels, then adds a full-width, wrap-height multiple-choice list with no dividers
     * to mCategoryContainer.
     */
    @Override
    public void createCategories() {
        for (String key : conditionKeys) {
            conditionLabels.add(humanText(key));
        }

        listView = new NoScrollListView(this, null);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(layoutParams);

        mCategoryContainer.addView(listView);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.sa_simple_list_item_multiple_choice, conditionLabels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * The checks run in order and return early with a centred toast, so the model is only changed
     * when every check passes.
     */
    @Override
    public void next() {
        ArrayList<String> selectedConditionKeys = new ArrayList<>();

        // SparseBooleanArray.get returns false for positions it does not hold, so rows the user
        // never touched count as unchecked.
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();

        for (int i = 0; i < conditionKeys.length; i++) {
            if (checkedPositions.get(i)) {
                selectedConditionKeys.add(conditionKeys[i]);
            }
        }

        if (selectedConditionKeys.isEmpty()) {
            Toast toast = Toast.makeText(this, R.string.please_select_one_of_the_options, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // The MRN rules apply only while the field is visible. An empty field is caught first and
        // reports "Required"; a field of 1 to 7 characters reports "Too short"; 8 or more
        // characters pass.
        if (binding.kpMRNEdit.getVisibility() == View.VISIBLE && binding.kpMRNEdit.getText().toString().length() == 0) {
            binding.kpMRNEdit.setError("Required");
            Toast toast = Toast.makeText(this, "MRN is required", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        else if (binding.kpMRNEdit.getVisibility() == View.VISIBLE && binding.kpMRNEdit.getText().toString().length() < 8) {
            binding.kpMRNEdit.setError("Too short");
            Toast toast = Toast.makeText(this, "MRN is too short", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // This must be computed before the setters below overwrite the model. List equality
        // depends on order, and because keys are always collected in conditionKeys order, checking
        // the same boxes again gives an equal list.
        boolean sameSelection = model.getDiagnosis() == PatientOnboardingData.Diagnosis.NourishlyMulti
                && selectedConditionKeys.equals(model.getDiagnostisMulti());
        model.setDiagnosis(PatientOnboardingData.Diagnosis.NourishlyMulti);
        model.setDiagnosisMulti(selectedConditionKeys);
        // A changed selection drops any log-section suggestions built from the old diagnoses; an
        // unchanged selection keeps them.
        if (!sameSelection) {
            model.logSectionSuggestions = null;
        }

        // The server save happens on every validated next, even when the selection is unchanged.
        saveNyDiagnosis();


        hideKeyboard();

        // With the MRN field visible, the flow goes through save(); otherwise nextClicked is set
        // and nextIfDone() decides whether to advance.
        if (binding.kpMRNEdit.getVisibility() == View.VISIBLE) {
            save();
        }
        else {
            nextClicked = true;
            nextIfDone();
        }
    }

    /**
     * app.setFinishedModalAction() is only called when this class is the variant registered as the
     * activity that starts patient onboarding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.PATIENT_ONBOARDING_STARTING_ACTIVITY) == getClass()) {
            app.setFinishedModalAction();
        }
    }

}
