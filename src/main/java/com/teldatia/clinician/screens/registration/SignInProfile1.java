package com.teldatia.clinician.screens.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SigninProfile1Binding;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SpinnerAdapterWithHint;
import com.teldatia.clinician.util.analytics.RRAnalytics;

/**
 * First page of the clinician's profile at sign-in: name, salutation and phone, filled from the
 * profile JSON ("clinicianProfileJSON") that the previous screen passes. Next puts what was typed
 * into clinicianProfile and hands over to next(), which each flavour's variant of this screen
 * (ClassFactory's SIGN_IN_PROFILE_1) writes. With "allowBack" false, back does nothing.
 */
public abstract class SignInProfile1 extends RRBaseActivity {

    @InjectExtra("clinicianProfileJSON")
    public String clinicianProfileJSON;

    @InjectExtra(optional = true, value = "allowBack")
    public Boolean allowBack;

    public ClinicianProfile clinicianProfile;

    public SigninProfile1Binding binding;

    /**
     * The last entry is the spinner's hint, the first stands for no salutation.
     */
    private String[] salutations;

    /**
     * Goes on with clinicianProfile, which holds what was typed here.
     */
    public abstract void next();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SigninProfile1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        clinicianProfile = new SAMapper<ClinicianProfile>().fromJSON(clinicianProfileJSON, ClinicianProfile.class);
        if (clinicianProfile == null) {
            clinicianProfile = new ClinicianProfile();
        }

        binding.firstNameEdit.setText(clinicianProfile.firstName);
        binding.lastNameEdit.setText(clinicianProfile.secondName);
        binding.phoneEdit.setText(clinicianProfile.phone);
        binding.signinFooterText.setText(R.string.signin_profile_footer);
        setupSalutationSpinner();

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.visitorEvent(screenName(), "ClickedButton", "Next", "ohTh3wee");
                onNext();
            }
        });
    }

    /**
     * The spinner shows the profile's salutation, or its hint when there is none.
     */
    private void setupSalutationSpinner() {
        salutations = new String[]{getString(R.string.salutation_none), getString(R.string.salutation_dr), getString(R.string.salutation_mr), getString(R.string.salutation_mrs), getString(R.string.salutation_miss), getString(R.string.salutation_sir), getString(R.string.salutation_optional)};
        ArrayAdapter<String> adapter = new SpinnerAdapterWithHint(this, R.layout.sa_simple_spinner_item, salutations);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.salutationSpinner.setAdapter(adapter);

        int selection = adapter.getCount();
        if (clinicianProfile.salutation != null && !clinicianProfile.salutation.isEmpty()) {
            for (int i = 1; i < adapter.getCount(); i++) {
                if (salutations[i].equals(clinicianProfile.salutation)) {
                    selection = i;
                }
            }
        }
        binding.salutationSpinner.setSelection(selection);
        binding.salutationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The floating label is hidden only while the hint shows
                binding.salutationFloatHint.setVisibility(position == salutations.length - 1 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * First and last name are needed; the salutation ("none" and the hint give an empty one) and
     * the phone are not.
     */
    private void onNext() {
        String firstName = binding.firstNameEdit.getText().toString().trim();
        String lastName = binding.lastNameEdit.getText().toString().trim();
        if (firstName.isEmpty()) {
            RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "NoFirstName", "Ahk5eeph");
            binding.firstNameEdit.setError(getString(R.string.please_enter_first_name));
            binding.firstNameEdit.requestFocus();
            return;
        }
        if (lastName.isEmpty()) {
            RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "NoLastName", "wie8Ohng");
            binding.lastNameEdit.setError(getString(R.string.please_enter_last_name));
            binding.lastNameEdit.requestFocus();
            return;
        }

        clinicianProfile.firstName = firstName;
        clinicianProfile.secondName = lastName;
        int position = binding.salutationSpinner.getSelectedItemPosition();
        clinicianProfile.salutation = (position <= 0 || position >= salutations.length - 1) ? "" : salutations[position];
        clinicianProfile.phone = binding.phoneEdit.getText().toString().trim();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.mainLayout.getWindowToken(), 0);

        next();
    }

    @Override
    public void onBackPressed() {
        if (allowBack == null || allowBack) {
            super.onBackPressed();
            transitionPopHorizontal();
        }
    }
}
