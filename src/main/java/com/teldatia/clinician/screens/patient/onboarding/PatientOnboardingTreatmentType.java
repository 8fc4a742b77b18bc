/*
 * Lets the clinician pick the patient's treatment types from model.treatmentTypeOptions. Each tap
 * logs the toggle and calls save, which sends the keys of every checked row. next only logs and
 * moves on, so all saving happens on taps.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingTreatmentTypeBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingTreatmentType extends PatientOnboardingActivity {
    private PatientOnboardingTreatmentTypeBinding binding;

    @Override
    public void next() {
        RRAnalytics.event(screenName(), "ClickedButton", "Done", "iefooc4N", true);
        moveToNextScreenOrClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PatientOnboardingTreatmentTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

        onboardingResetTitle();

        TextView title = binding.headerLabel;
        // The header is read back from the view before each replacement, so {{patientName}},
        // {{companyName}} and {{hisHer}} are filled in turn, each step building on the previous
        // text.
        String replaced = title.getText().toString().replace("{{patientName}}", model.patient.displayFirstName(this));
        title.setText(replaced);
        replaced = title.getText().toString().replace("{{companyName}}", model.companyName);
        title.setText(replaced);
        replaced = title.getText().toString().replace("{{hisHer}}", model.patient.hisHer(this));
        title.setText(replaced);

        // Labels are copied in option order, so a list position equals the index into
        // treatmentTypeOptions that onItemClick and save use. No row starts checked.
        String[] treatmentTypes = new String[model.treatmentTypeOptions.size()];
        for (int index = 0; index < model.treatmentTypeOptions.size(); index++) {
            treatmentTypes[index] = model.treatmentTypeOptions.get(index).label;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.sa_simple_list_item_multiple_choice, treatmentTypes);

        binding.listView.setAdapter(adapter);
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String key = model.treatmentTypeOptions.get(position).key;
                // The ListView has already applied the tap, so isItemChecked gives the row's new
                // state.
                RRAnalytics.event(screenName(), "Toggled", binding.listView.isItemChecked(position) ? "TreatmentTypeOn" : "TreatmentTypeOff", RRAnalytics.valueStr1(key), "tu6iuN9x", true);
                save();
            }
        });
    }

    /**
     * Collects the key of each checked position and sends the list as a JSON array under
     * treatment_types. For example, checking positions 0 and 2 of three options sends those two
     * keys. The whole selection goes out on every call, and the reply is passed to
     * app.devNullDelegate.
     */
    public void save() {
        ArrayList<String> list = new ArrayList<>();

        SparseBooleanArray checked = binding.listView.getCheckedItemPositions();
        for (int index = 0; index < model.treatmentTypeOptions.size(); index++) {
            if (checked.get(index)) {
                list.add(model.treatmentTypeOptions.get(index).key);
            }
        }

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();

        params.put("patient_id", model.patient.rrId());
        params.put("treatment_types", mapper.valueToTree(list));

        new SAHTTPRequest<>("reset_coping_skills_using_treatment_types", params, app.getCredentials(),
                app.devNullDelegate, 1, EmptyResponse.class, app);
    }

    @Override
    public String screenName() {
        return "OnboardTreatmentType";
    }
}
