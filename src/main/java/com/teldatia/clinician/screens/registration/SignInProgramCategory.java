/*
 * Reads the profile from the previous page's JSON, or starts an empty one when the mapper gives
 * none. It builds one radio button per category from two parallel string arrays and pre-checks the
 * profile's current category. Next requires a checked button, copies that button's key into the
 * profile and posts five fields to save_profile. On success it stores the clinician's display name
 * in the app's preferences and starts SigninDone; on failure it offers a retry that sends the
 * profile again.
 */
package com.teldatia.clinician.screens.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SigninProgramCategoryBinding;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Last page of the clinician's profile at sign-in: the kind of program they work in. Next saves
 * the profile that the earlier pages filled ("clinicianProfileJSON") together with the category,
 * keeps the clinician's name for the app, and goes on to SigninDone.
 */
public class SignInProgramCategory extends RRBaseActivity {

    /**
     * Not marked optional, unlike allowBack on the first profile page.
     */
    @InjectExtra("clinicianProfileJSON")
    public String clinicianProfileJSON;

    private SigninProgramCategoryBinding binding;
    private ClinicianProfile clinicianProfile;
    /**
     * Parallel to the names array, so index i gives the key of the i-th button.
     */
    private String[] mCategoryKeys;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SigninProgramCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        clinicianProfile = new SAMapper<ClinicianProfile>().fromJSON(clinicianProfileJSON, ClinicianProfile.class);
        if (clinicianProfile == null) {
            clinicianProfile = new ClinicianProfile();
        }

        binding.categoryQuestion.setText(R.string.signin_program_category_question);

        // One button a category; the button's tag is the category's key
        mCategoryKeys = getResources().getStringArray(R.array.signin_program_category_keys);
        // Must hold at least as many entries as the keys array, or names[i] throws
        // ArrayIndexOutOfBoundsException.
        String[] names = getResources().getStringArray(R.array.signin_program_category_names);
        for (int i = 0; i < mCategoryKeys.length; i++) {
            RadioButton button = new RadioButton(this);
            // The buttons come from no layout, so each needs a generated id for check() and
            // getCheckedRadioButtonId() to refer to it.
            button.setId(View.generateViewId());
            button.setText(names[i]);
            button.setTag(mCategoryKeys[i]);
            binding.programSelector.addView(button);
            // A null or unknown programCategory matches no key, and then no button starts checked.
            if (mCategoryKeys[i].equals(clinicianProfile.programCategory)) {
                binding.programSelector.check(button.getId());
            }
        }

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.visitorEvent(screenName(), "ClickedButton", "Next", "Iep4ahgh");
                int checkedId = binding.programSelector.getCheckedRadioButtonId();
                // View.NO_ID is -1, the value RadioGroup reports when nothing is checked.
                if (checkedId == View.NO_ID) {
                    RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "NoProgramCategory", "uQuae0ie");
                    Toast.makeText(SignInProgramCategory.this, R.string.signin_program_category_pick_one, Toast.LENGTH_SHORT).show();
                    return;
                }
                // findViewById on the group finds the checked button by its generated id, and its
                // tag holds the category key rather than the shown name.
                clinicianProfile.programCategory = (String) binding.programSelector.findViewById(checkedId).getTag();
                save();
            }
        });
    }

    /**
     * Sends the fields the sign-in pages ask for to save_profile.
     */
    private void save() {
        ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
        // Sent under snake_case names. An empty salutation from the first page goes as "" and a
        // missing phone as null.
        json.put("first_name", clinicianProfile.firstName);
        json.put("second_name", clinicianProfile.secondName);
        json.put("salutation", clinicianProfile.salutation);
        json.put("phone", clinicianProfile.phone);
        json.put("program_category", clinicianProfile.programCategory);

        new SAHTTPRequest<>("save_profile", json, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> data) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The retry rebuilds the body from clinicianProfile, which has not changed, so it
                // resends the same values.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // The name the app shows for the clinician, as YourProfile keeps it
                ArrayList<String> parts = new ArrayList<>();
                // Blank or null parts are skipped. For example, salutation "", first name "Ann"
                // and second name "Lee" give "Ann Lee", and salutation "Dr" gives "Dr Ann Lee".
                for (String part : new String[]{clinicianProfile.salutation, clinicianProfile.firstName, clinicianProfile.secondName}) {
                    if (part != null && !part.trim().isEmpty()) {
                        parts.add(part.trim());
                    }
                }
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                app.conf().edit().putString("clinician_name", TextUtils.join(" ", parts)).apply();

                startActivity(new Intent(SignInProgramCategory.this, SigninDone.class));
                transitionPushHorizontal();
            }
        }, 1, EmptyResponse.class, app);

        // Shown once the request is set up, and each of the two callbacks hides it again.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Unlike the first profile page, this page always allows going back.
        super.onBackPressed();
        transitionPopHorizontal();
    }
}
