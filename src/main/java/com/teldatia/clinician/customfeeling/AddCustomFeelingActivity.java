/*
 * Hosts the custom feeling form, and the icon picker pushed over it, inside one container. On a
 * fresh start it builds the form, passing on the feeling to edit when the intent carries one. The
 * form calls selectFeelingIcon to swap in the picker, and the picker calls popFragment to return.
 * Once the form reports a save or delete, the activity packs the result and closes.
 */
package com.teldatia.clinician.customfeeling;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.CustomFeelingDefinition;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;

/**
 * Holds the custom feeling form (AddCustomFeelingFragment) and, pushed over it, the icon picker
 * (ChooseFeelingIconFragment). Started with a "customFeelingDefinition" to edit that feeling.
 * After a save or delete it closes with the patient's custom feelings as
 * "customFeelingDefinitions" and, for a new feeling, its name as "addedCustomFeelingWithName".
 */
public class AddCustomFeelingActivity extends RRNoDrawActivity implements
        AddCustomFeelingFragment.AddCustomFeelingHandler,
        ChooseFeelingIconFragment.FragmentPopHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_custom_feeling);

        // After a restart the fragment manager brings the fragments back itself.
        if (savedInstanceState == null) {
            AddCustomFeelingFragment fragment = new AddCustomFeelingFragment();
            Bundle args = new Bundle();
            // With no feeling in the intent, the form gets empty arguments, which is how it opens
            // for a new feeling.
            Parcelable feelingToEdit = getIntent().getParcelableExtra(AddCustomFeelingFragment.FEELING_ARG);
            if (feelingToEdit != null) {
                args.putParcelable(AddCustomFeelingFragment.FEELING_ARG, feelingToEdit);
            }
            fragment.setArguments(args);
            // The form is added without a back-stack entry, so back from the form closes the
            // activity rather than leaving an empty container.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void selectFeelingIcon(ChooseFeelingIconFragment.FeelingIconChosenListener listener) {
        ChooseFeelingIconFragment fragment = new ChooseFeelingIconFragment();
        fragment.setFeelingIconListener(listener);
        // The picker replaces the form and is put on the back stack, so popping it, or pressing
        // back, brings the form back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCustomFeelingsUpdated(ArrayList<CustomFeelingDefinition> customFeelingDefs, String selectedName) {
        Intent intent = new Intent();
        // A null list is sent as an empty one, so the caller always receives a list.
        intent.putParcelableArrayListExtra("customFeelingDefinitions",
                customFeelingDefs == null ? new ArrayList<CustomFeelingDefinition>() : customFeelingDefs);
        // The name is only sent when the form passed one; with null, the caller gets just the
        // list.
        if (selectedName != null) {
            intent.putExtra("addedCustomFeelingWithName", selectedName);
        }
        setResult(RESULT_OK, intent);
        finish();
        // The transition is set after finish so the screen leaves sliding to the right, the
        // reverse of its entry.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public String screenName() {
        return "AddCustomFeeling";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}
