/*
 * Shows and edits the active patient's profile: display name, email, phone, gender, avatar and bar
 * color. onCreate fills the fields from the Patient returned by app.getActivePatient(), and the
 * handlers write edits back to that same object and persist them with saveToDB. Text fields are
 * saved through saveEdit, which runs on the keyboard's Done action, on any focus change, or when
 * the soft keyboard hides. Avatar and color are picked in separate activities whose results come
 * back through onActivityResult. Every handler dereferences patient, so onCreate finishes the
 * activity before wiring anything when no patient is active.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientProfileBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.misc.PickAvatar;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Locale;

public class PatientProfile extends RRDrawActivity {

    private PatientProfileBinding binding;

    /**
     * Saves the field that raised the Done action; returning true marks the action handled, while
     * any other action returns false and gets default handling.
     */
    public TextView.OnEditorActionListener onEditChangedA = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent ignored) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveEdit(v);
                return true;
            } else return false;
        }
    };

    /**
     * Runs on both gaining and losing focus, so saveEdit also re-saves a field's current text when
     * it gains focus.
     */
    public View.OnFocusChangeListener onEditChangedB = new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View view, boolean hasFocus) {
            saveEdit(view);
        }
    };

    @Override
    public String screenName() {
        return "Profile";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() { return true; }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    /**
     * Assigned once in onCreate; every listener and saveEdit read and mutate it, so none may run
     * before that assignment.
     */
    private Patient patient;

    private void pickColor() {
        boolean includeActivePatient = true;
        RRAnalytics.event(screenName(),
            "Opened", "ChoosePatientBarColor", "Bi1neexe", includeActivePatient);

        Intent intent = new Intent(this, PickPatientColor.class);
        startActivityForResult(intent, 1224);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Both pickers report here, and neither requestCode nor resultCode is checked: the branch is
     * chosen by which extra is present, "avatar_id" from PickAvatar or "color" from
     * PickPatientColor. If both were present, only the avatar would be applied. A cancelled picker
     * returns null data and nothing changes.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("avatar_id")) {
            patient.setAvatarId(data.getIntExtra("avatar_id", 0));
            setAvatarButtonImage();
            patient.saveToDB();
            reloadMainMenu(false);
        } else if (data != null && data.hasExtra("color")) {
            String color = data.getStringExtra("color");
            patient.setColorHexString(color);
            patient.saveToDB();

            refreshPatientBar();

            // Color.parseColor throws on a string it cannot parse, so the failure is logged and
            // the screen keeps the old fill instead of crashing.
            try {
                binding.colorButtonColorFill.setBackgroundColor(Color.parseColor(app.getActivePatient().color()));
            } catch (Exception e) {
                RRAnalytics.event(screenName(), "Exception", "SettingColorButton",
                    RRAnalytics.valueStr1(e.getMessage()), "shiZo8Ra", true);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PatientProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.profile), false, R.drawable.patient_menu_profile);

        // Later setup and all listeners dereference patient, so the activity closes here instead.
        patient = app.getActivePatient();
        if (patient == null) {
            finish();
            return;
        }

        binding.displayNameEdit.setText(patient.displayName(this));
        binding.emailEdit.setText(patient.email());
        binding.phoneEdit.setText(patient.phone());

        // Same guarded parse as after a color pick, so a bad stored color only leaves the fill
        // unset.
        try {
            binding.colorButtonColorFill.setBackgroundColor(Color.parseColor(app.getActivePatient().color()));
        } catch (Exception e) {
            RRAnalytics.event(screenName(), "Exception", "SettingColorButton",
                RRAnalytics.valueStr1(e.getMessage()), "uu9maiBa", true);
        }

        if (Locale.getDefault().getLanguage().equals("de")) {
            binding.genderLabel.setVisibility(View.GONE);
        }

        binding.displayNameEdit.setHelperText(String.format(getString(R.string.supplied_name_name),
            patient.patientConfiguredName()));
        binding.emailEdit.setHelperText(String.format(getString(R.string.supplied_email_email),
                                                        patient.patientConfiguredEmail()));

        // The radio group is checked before its listener is attached further down, so this initial
        // selection triggers no analytics and no save; if no gender matches, nothing is checked.
        if (patient.isFemale()) {
            binding.genderMaleFemale.check(R.id.genderMaleFemale_Female);
        } else if (patient.isMale()) {
            binding.genderMaleFemale.check(R.id.genderMaleFemale_Male);
        } else if (patient.isGenderNonBinary()) {
            binding.genderMaleFemale.check(R.id.genderMaleFemale_NonBinary);
        }

        setAvatarButtonImage();

        binding.colorButton.setOnClickListener(new OnSingleClickListener() {
			@Override public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "Clicked", "ChoseBarColor",
                        "Anooxo2e", true);
				pickColor();
			}
        });

        // Added after the initial setText, so filling the field does not fire it.
        binding.displayNameEdit.addTextChangedListener(new TextWatcher() {
            @Override public void afterTextChanged(Editable editable) {}
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // Each keystroke updates the in-memory name, the patient bar, the main menu and the
            // bar menu, but does not call saveToDB; persisting happens only through saveEdit.
            // Whitespace is trimmed, so " Ann " shows as "Ann".
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                patient.setDisplayName(binding.displayNameEdit.getText().toString().trim());
                refreshPatientBar();
                reloadMainMenu(false);

                String currentName = binding.displayNameEdit.getText().toString().trim();
                barMenu().updatePatientName(currentName);
            }
        });
        // All three fields share the same two listeners; saveEdit tells them apart by comparing
        // the view reference.
        binding.displayNameEdit.setOnEditorActionListener(onEditChangedA);
        binding.displayNameEdit.setOnFocusChangeListener(onEditChangedB);
        binding.emailEdit.setOnEditorActionListener(onEditChangedA);
        binding.emailEdit.setOnFocusChangeListener(onEditChangedB);
        binding.phoneEdit.setOnEditorActionListener(onEditChangedA);
        binding.phoneEdit.setOnFocusChangeListener(onEditChangedB);

        binding.avatar.setOnClickListener(new OnSingleClickListener() {
                @Override public void onSingleClick(View view) {
                    RRAnalytics.event(screenName(), "Clicked", "ChoseAvatar",
                        "vu6Oogo3", true);
                    RRAnalytics.event(screenName(), "Opened", "ChoosePatientAvatar",
                        "ieJieja2", true);
                    Intent intent = new Intent(PatientProfile.this, PickAvatar.class);
                    intent.putExtra("screenName", "ChoosePatientAvatar");

                    // The picked avatar comes back through the "avatar_id" branch of
                    // onActivityResult.
                    startActivityForResult(intent, 1444);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

        // saveToDB runs after every change, even when checkedId matches none of the three buttons
        // and no setter was called.
        binding.genderMaleFemale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.genderMaleFemale_Female) {
                        RRAnalytics.event(screenName(), "ClickedToggle", "GenderMale",
                            "ien4Oong", true);
                        patient.setFemale();
                    } else if (checkedId == R.id.genderMaleFemale_Male) {
                        RRAnalytics.event(screenName(), "ClickedToggle", "GenderFemale",
                            "Iin0daih", true);
                        patient.setMale();
                    } else if (checkedId == R.id.genderMaleFemale_NonBinary) {
                        RRAnalytics.event(screenName(), "ClickedToggle", "GenderNonBinary",
                            "yoh0Zei4", true);
                        patient.setGenderNonBinary();
                    }
                    patient.saveToDB();
                }
            });

        binding.rerunOnboardingWizard.setOnClickListener(new OnSingleClickListener() {
                @Override public void onSingleClick(View view) {
                    RRAnalytics.event(screenName(), "ClickedButton", "ReRunOnboardingWizard",
                        "nei0ooPo", true);
                    RRAnalytics.event(screenName(), "Opened", "OnboardPatientWizard",
                        "eiV5ahC2", true);

                    // Onboarding state is cleared before the wizard starts. The wizard then
                    // receives the active patient's id as the "patientId" extra, and its starting
                    // activity class is resolved through ClassFactory for the current variant.
                    PatientOnboardingData.reset();

                    Intent intent = new Intent(PatientProfile.this,
                        ClassFactory.getInstance().getVariantClass(
                            ClassFactoryInterface.VariantType.PATIENT_ONBOARDING_STARTING_ACTIVITY));
                    intent.putExtra("patientId", app.getActivePatientId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
                }
            });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override public void onSoftKeyboardShow() {}
            // Hiding the keyboard saves all three fields, which covers edits finished without a
            // Done action or a focus change.
            @Override public void onSoftKeyboardHide() {
                saveEdit(binding.displayNameEdit);
                saveEdit(binding.emailEdit);
                saveEdit(binding.phoneEdit);
            }
        });

        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }
    }

    private void saveEdit(View view) {
        if (view == binding.phoneEdit) {
            patient.setPhone(binding.phoneEdit.getText().toString().trim());
            patient.saveToDB();
        } else if (view == binding.emailEdit) {
            patient.setEmail(binding.emailEdit.getText().toString().trim());
            patient.saveToDB();
        } else if (view == binding.displayNameEdit) {
            patient.setDisplayName(binding.displayNameEdit.getText().toString().trim());
            patient.saveToDB();
        }
    }

    /**
     * For avatarId 3 this looks up "drawable/avatar_no_bg_3" in the app's own package;
     * getIdentifier returns 0 when no drawable has that name.
     */
    private void setAvatarButtonImage() {
        String avatarDrawable = "drawable/avatar_no_bg_" + Integer.toString(patient.avatarId());
        int res = getResources().getIdentifier(avatarDrawable, null, getPackageName());
        binding.avatar.setImageResource(res);
    }

}
