/*
 * Shows and edits the signed-in clinician's profile. It loads the profile from the server and
 * fills the name, phone, clinic, salutation, profession and terminology controls. Edits are saved
 * back when a field loses focus, the keyboard hides, Done is pressed, or a spinner or toggle
 * changes. save() builds one JSON body from the edit fields plus the profile object, which the
 * spinners and avatar picker change in place, and it skips a body identical to the last one sent.
 * The screen also runs dialogs to change the passcode and login email, requests or cancels account
 * deletion with a countdown refreshed by a repeating handler, and opens after-hours, reminder,
 * avatar, NPI, BAA and marketing-consent screens whose results come back through onActivityResult.
 * The scroll view stays hidden until the profile response arrives, and several handlers read the
 * profile field assuming it has been loaded.
 */
package com.teldatia.clinician.screens.misc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.teldatia.AppFlavorHelper;
import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.YourProfileBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AfterHoursConfig;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.GDPRHasMarketingConsent;
import com.teldatia.clinician.jsonmapped.MessageResponse;
import com.teldatia.clinician.jsonmapped.RequestAccountDeletionResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.afterhours.AfterHoursSettingActivity;
import com.teldatia.clinician.screens.afterhours.DelayAfterHoursMessages;
import com.teldatia.clinician.screens.afterhours.DoNotDisturb;
import com.teldatia.clinician.screens.afterhours.OutOfOffice;
import com.teldatia.clinician.util.MapProfession;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SASpinner;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.SpinnerAdapterWithHint;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Activity on RRDrawActivity that supplies its bar menu, throbber, toolbar and screen name through
 * overrides. It keeps the loaded profile as the one mutable model that spinner choices and the
 * avatar picker write into before save() sends them.
 */
public class YourProfile extends RRDrawActivity {

    /**
     * Request code for the NPI setup screen; onActivityResult matches it to read an npi_number
     * extra back into the profile and the indicator.
     */
    private static final int NPI_SETUP_REQUEST_CODE = 1293;
    /**
     * Request code for the BAA signing screen; its result carries member_list_details whose
     * signature state replaces profile.baaState.
     */
    private static final int SIGN_BAA_REQUEST_CODE = 3212;
    /**
     * Request code for the marketing consent screen; onActivityResult checks it first because this
     * result is handled even when no data Intent comes back.
     */
    private static final int MARKETING_CONSENT_REQUEST_CODE = 1324;

    private YourProfileBinding binding;
    private MapProfession mapProfession;
    /**
     * Salutation choices built in onCreate. Index 0 is the "none" entry and the last entry is the
     * hint text; the profile-load loop never matches that last entry, and the selection listener
     * saves both of these positions as an empty salutation.
     */
    public String[] salutations;
    /**
     * Profession descriptions from mapProfession with the choose-hint appended last by
     * setupProfessionSpinner. Positions here must line up with the profession spinner's adapter,
     * because selection indexes are used to look entries up in this list.
     */
    private ArrayList<String> profs;
    /**
     * Null until the profile request succeeds. save() and both spinner selection listeners return
     * early or skip their work while it is still null.
     */
    private ClinicianProfile profile;
    /**
     * Copied from app.useEuropeHosting() in onCreate, so showHideAccountDeletionViews can restore
     * the delete button after a pending deletion is cancelled.
     */
    private boolean showDeleteAndDataRequestButtons;
    /**
     * Seconds left before account deletion, as last reported by the server; zero or less means no
     * deletion is pending. The periodic runnable only reformats this value and does not count it
     * down; only server responses and a cancel change it.
     */
    private int numberOfSecondsUntilAccountDeleted = 0;

    /**
     * Result of the passcode change: hides the throbber shown by newPasscode, logs the outcome and
     * shows either the server's readable error or a short done toast.
     */
    private SAHTTPDelegate<EmptyResponse> changePasscodeHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType type, String readable, int statusCode, HashMap<String, Object> responseHeaders) {
            RRAnalytics.event("ChangePasscode", "Failed", "ServerResponse", RRAnalytics.serverError(type, readable), "Quoo9log");
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Toast.makeText(YourProfile.this, readable, Toast.LENGTH_LONG).show();
        }
        @Override
        public void requestSuccess(EmptyResponse result, int statusCode) {
            RRAnalytics.event("ChangePasscode", "Success", "ChangePasscode", "ooW0rohp");
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Toast.makeText(YourProfile.this, R.string.done, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Result of the email change request. On success it shows the server's message under a
     * next-step title in a dialog that cannot be cancelled and closes only with OK.
     */
    private SAHTTPDelegate<MessageResponse> changeEmailHandler = new SAHTTPDelegate<MessageResponse>() {
        @Override
        public void requestFailed(FailureType type, String readable, int statusCode, HashMap<String, Object> responseHeaders) {
            RRAnalytics.event("ChangeEmail", "Failed", "ServerResponse", RRAnalytics.serverError(type, readable), "paix2Eib");
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Toast.makeText(YourProfile.this, readable, Toast.LENGTH_LONG).show();
        }
        @Override
        public void requestSuccess(MessageResponse result, int statusCode) {
            RRAnalytics.event("ChangeEmail", "Success", "PreparedChangeEmail", "Joode1ee");
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(YourProfile.this);
            builder.setCancelable(false);
            builder.setMessage(result.message);
            builder.setTitle(getString(R.string.next_step));
            builder.setPositiveButton(R.string.ok, null);
            AlertDialog alertDialog = builder.create();
            safeShowDialog(alertDialog);
        }
    };

    /**
     * Profile load result. On failure it hides the throbber and offers a retry that calls
     * getProfile again.
     */
    private SAHTTPDelegate<ClinicianProfile> getProfileHandler = new SAHTTPDelegate<ClinicianProfile>() {
        @Override
        public void requestFailed(FailureType type, String readable, int statusCode, HashMap<String, Object> responseHeaders) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                @Override
                public void retry() {
                    getProfile();
                }
            });
        }
        @Override
        public void requestSuccess(ClinicianProfile result, int statusCode) {
            // Assigned before anything else, so the spinner listeners, save() and the BAA/NPI
            // helpers called below all see the loaded profile instead of null.
            profile = result;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The bottom bar is revealed only once there is a profile to show, and only when this
            // screen uses bottom bar navigation.
            if (useBottomBarNav()) {
                barMenu().setVisibility(View.VISIBLE);
            }
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.linkCodeLabel.setText(profile.linkCode);
            binding.emailLabel.setText(profile.email);
            binding.firstNameEdit.setText(profile.firstName);
            binding.lastNameEdit.setText(profile.secondName);
            binding.clinicNameEdit.setText(profile.clinicName);
            // The default selection is the adapter count, the same index setupSalutationSpinner
            // starts on. It stays there when the profile has no salutation or one that matches no
            // listed entry, and the float hint is then hidden. Example: a salutation equal to
            // salutations[1] selects index 1 and makes the hint visible.
            int salutationSelection = binding.salutationSpinner.getAdapter().getCount();
            if (profile.salutation != null && !profile.salutation.isEmpty()) {
                // Stops before the last entry, so the hint text can never be picked as a stored
                // salutation.
                for (int i = 0; i < salutations.length - 1; i++) {
                    if (salutations[i].equals(profile.salutation)) {
                        salutationSelection = i;
                        break;
                    }
                }
            }
            binding.salutationSpinner.setSelection(salutationSelection);
            binding.salutationFloatHint.setVisibility(salutationSelection == binding.salutationSpinner.getAdapter().getCount() ? View.INVISIBLE : View.VISIBLE);
            binding.phoneEdit.setText(profile.phone);
            // Same scheme as salutations, but the server stores a profession key. The key is first
            // mapped to its display description; an empty description leaves the default hint
            // selection and hides the float hint.
            int profSelection = binding.professionSpinner.getAdapter().getCount();
            if (profile.profession != null && !profile.profession.isEmpty()) {
                String professionValue = mapProfession.descriptionFromKey(profile.profession);
                if (!TextUtils.isEmpty(professionValue)) {
                    for (int i = 0; i < profs.size() - 1; i++) {
                        if (profs.get(i).equals(professionValue)) {
                            profSelection = i;
                            break;
                        }
                    }
                }
            }
            binding.professionSpinner.setSelection(profSelection);
            binding.professionFloatHint.setVisibility(profSelection == binding.professionSpinner.getAdapter().getCount() ? View.INVISIBLE : View.VISIBLE);
            // The terminology selector is set from StringHelper's preferred word, not from a field
            // of the profile response.
            StringHelper stringHelper = new StringHelper(YourProfile.this);
            binding.terminologySelector.setSelectedWord(stringHelper.getPreferredWordForPatient());
            if (profile.avatarId != null) {
                setAvatarButtonImage();
            }
            // Deletion state is applied after the fields. The deletion view, countdown text,
            // after-hours indicators and BAA/NPI sections then all reflect this same response.
            numberOfSecondsUntilAccountDeleted = result.numberOfSecondsUntilAccountDeleted;
            showHideAccountDeletionViews();
            updateDeleteTimeLeft();
            updateIndicators();
            updateUnitedHealthcare();
        }
    };

    /**
     * Result of save_profile. On failure lastSaveJSON is cleared, so neither the retry nor a later
     * save with an identical body is skipped as a duplicate.
     */
    private SAHTTPDelegate<EmptyResponse> setProfileHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType type, String readable, int statusCode, HashMap<String, Object> responseHeaders) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            lastSaveJSON = "";
            genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                @Override
                public void retry() {
                    save();
                }
            });
        }
        @Override
        public void requestSuccess(EmptyResponse result, int statusCode) {
            SharedPreferences.Editor editor = app.conf().edit();
            // Computed before the editor applies the new preferred word, so it compares the
            // selector against what StringHelper reported before this save.
            boolean terminologyChanged = !new StringHelper(YourProfile.this).getPreferredWordForPatient().equals(preferredWordForPatient());
            editor.putBoolean("prefer_terminology_client", binding.terminologySelector.getSelectedWord().equals(getString(R.string.client)));
            editor.putString("preferred_word_for_patient", preferredWordForPatient());
            // Builds the display name from the non-blank parts in salutation, first name, last
            // name order, joined by single spaces. Example: salutation "Dr", first " Ana ", last
            // "" gives "Dr Ana".
            ArrayList<String> list = new ArrayList<>();
            if (profile.salutation != null && !profile.salutation.trim().isEmpty()) {
                list.add(profile.salutation);
            }
            if (!binding.firstNameEdit.getText().toString().trim().isEmpty()) {
                list.add(binding.firstNameEdit.getText().toString().trim());
            }
            if (!binding.lastNameEdit.getText().toString().trim().isEmpty()) {
                list.add(binding.lastNameEdit.getText().toString().trim());
            }
            String clinicianName = TextUtils.join(" ", list);
            editor.putString("clinician_name", TextUtils.join(" ", list));
            // avatarId can be null when no avatar was loaded or chosen, so the stored avatar
            // preference is written only when one exists.
            if (profile.avatarId != null) {
                editor.putInt("clinician_avatar_id", profile.avatarId);
            }
            editor.apply();
            if (terminologyChanged) {
                // terminology has changed, so we should refresh the terminology throughout the entire app
                reloadMainMenu(false);
            }
        }
    };

    /**
     * Starts the profile request and shows the throbber; both outcomes of getProfileHandler hide
     * it again.
     */
    private void getProfile() {
        new SAHTTPRequest<>("profile", null, app.getCredentials(), getProfileHandler, 0, ClinicianProfile.class, app);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches marketing consent status. A failure is ignored, so the consent container stays
     * hidden as onCreate left it; only a success reveals it with consented or no-consent text.
     */
    private void getMarketingConsentStatus() {
        new SAHTTPRequest<>("get_gdpr_has_marketing_consent", null, app.getCredentials(), new SAHTTPDelegate<GDPRHasMarketingConsent>() {
            @Override
            public void requestFailed(FailureType type, String readable, int statusCode, HashMap<String, Object> responseHeaders) {
            }
            @Override
            public void requestSuccess(GDPRHasMarketingConsent result, int statusCode) {
                binding.marketingConsentContainer.setVisibility(View.VISIBLE);
                if (result.hasMarketingConsent) {
                    binding.marketingConsentValue.setText(R.string.consented);
                }
                else {
                    binding.marketingConsentValue.setText(R.string.no_consent);
                }
            }
        }, 1, GDPRHasMarketingConsent.class, app);
    }

    /**
     * A positive countdown shows the deletion view and hides the delete button. Otherwise the
     * deletion view is hidden and the delete button follows showDeleteAndDataRequestButtons.
     */
    private void showHideAccountDeletionViews() {
        if (numberOfSecondsUntilAccountDeleted > 0) {
            binding.accountDeletionView.setVisibility(View.VISIBLE);
            binding.deleteAccount.setVisibility(View.GONE);
        }
        else {
            binding.accountDeletionView.setVisibility(View.GONE);
            binding.deleteAccount.setVisibility(showDeleteAndDataRequestButtons ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Formats the remaining time as whole hours and minutes and drops leftover seconds. Example:
     * 7384 seconds is 123 minutes, shown as "2 hours 3 minutes"; 59 seconds gives "0 minutes";
     * zero or a negative value clears the text.
     */
    private void updateDeleteTimeLeft() {
        if (numberOfSecondsUntilAccountDeleted <= 0) {
            binding.accountDeletionTimeLeftTextView.setText("");
        }
        else {
            int minutes = numberOfSecondsUntilAccountDeleted / 60;
            int hours = minutes / 60;
            minutes = minutes % 60;
            if (hours > 0) {
                binding.accountDeletionTimeLeftTextView.setText(String.format("%d hours %d minutes", hours, minutes));
            }
            else {
                binding.accountDeletionTimeLeftTextView.setText(String.format("%d minutes", minutes));
            }
        }
    }

    /**
     * Returns without change until the profile and its after-hours config exist, because onResume
     * calls this before the profile may have loaded.
     */
    private void updateIndicators() {
        if (profile == null || profile.afterHoursConfig == null) {
            return;
        }
        binding.doNotDisturbIndicator.setText(profile.afterHoursConfig.doNotDisturbEnabled ? R.string.yes : R.string.none);
        binding.outOfOfficeIndicator.setText(profile.afterHoursConfig.outOfOffice ? R.string.on : R.string.off);
        // Delay shows on only when do-not-disturb is enabled and the delay prompt flag is set,
        // matching the delay button, which will not open its screen without do-not-disturb.
        binding.delayAfterHoursMessagesIndicator.setText((profile.afterHoursConfig.doNotDisturbEnabled && profile.afterHoursConfig.delayMessagesPrompt) ? R.string.on : R.string.off);
        // Reminders come from local preferences and count as on when the key was never written.
        binding.remindersIndicator.setText(!app.conf().getBoolean("reminders_enabled", true) ? R.string.off : R.string.on);
    }

    /**
     * Sends the new email together with the confirming password; prepareChangeEmail has already
     * validated both and the user has confirmed the address.
     */
    private void doPrepareChangeEmail(String email, String password) {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("new_email", email);
        body.put("confirm_password", password);
        new SAHTTPRequest<>("prepare_change_login_email", body, app.getCredentials(), changeEmailHandler, 1, MessageResponse.class, app);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the password first (at least 6 characters), then the email format. Each failure shows
     * a toast and ends the flow; a valid pair is shown back to the user for confirmation before
     * anything is sent.
     */
    private void prepareChangeEmail(final String email, final String password) {
        if (password.length() < 6) {
            RRAnalytics.event("ChangeEmail", "ValidationFailed", "PasswordTooShort", "Zoo2Aika");
            Toast.makeText(this, R.string.password_is_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!EmailValidator.getInstance().isValid(email)) {
            RRAnalytics.event("ChangeEmail", "ValidationFailed", "InvalidEmail", "feef1ohR");
            Toast.makeText(YourProfile.this, R.string.invalid_email, Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(YourProfile.this);
        builder.setCancelable(true);
        builder.setMessage(email);
        builder.setTitle(getString(R.string.please_double_check_your_new_email_address));
        builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RRAnalytics.event("ChangeEmail", "ClickedButton", "EmailLooksGood", "sam2Quaa");
                doPrepareChangeEmail(email, password);
            }
        });
        // Change reopens the entry dialog prefilled with the typed email and password, so the user
        // can correct the address without retyping.
        builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event("ChangeEmail", "ClickedButton", "EmailDoesntLooksGood", "iok8Se3i");
                showChangeEmail(email, password);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RRAnalytics.event("ChangeEmail", "ClickedButton", "BackOnLooksGood", "bie9Iey6");
            }
        });
        AlertDialog alertDialog = builder.create();
        safeShowDialog(alertDialog);
    }

    /**
     * The password needs at least 6 characters and the passcode exactly 4 ASCII digits. The
     * password check runs first, so only one error is reported. Example: "0042" passes, while
     * "12a4" and "123" fail the passcode rule.
     */
    private void newPasscode(String password, String passcode) {
        String error = null;
        if (password.length() < 6) {
            RRAnalytics.event("ChangePasscode", "ValidationFailed", "PasswordTooShort", "aqu8ooCa");
            error = getString(R.string.password_is_too_short);
        }
        else if (passcode.length() != 4 || !passcode.matches("[0-9]+")) {
            RRAnalytics.event("ChangePasscode", "ValidationFailed", "PasscodeTooShort", "eePhah6e");
            error = getString(R.string.passcode_must_be_4_digits);
        }
        // OK on the error dialog reopens a freshly inflated passcode dialog, so the previously
        // entered values are not kept.
        if (error != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(YourProfile.this);
            builder.setCancelable(false);
            builder.setMessage(error);
            builder.setTitle(getString(R.string.oops));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // recursion on user not fixing the error
                    showChangePasscode();
                }
            });
            AlertDialog alertDialog = builder.create();
            safeShowDialog(alertDialog);
            return;
        }
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("confirm_password", password);
        // device_uuid is read from local preferences and sent as an empty string when it was never
        // stored.
        body.put("device_uuid", app.conf().getString("device_uuid", ""));
        body.put("new_passcode", passcode);
        new SAHTTPRequest<>("change_passcode", body, app.getCredentials(), changePasscodeHandler, 1, EmptyResponse.class, app);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the passcode dialog. Change reads both fields, hides the keyboard from each, then
     * hands them to newPasscode for validation and the request; cancel and back only log.
     */
    private void showChangePasscode() {
        RRAnalytics.event(screenName(), "Opened", "ChangePassword", "Za8gie5u");
        RRAnalytics.event("ChangePasscode", "Session", "Visited", "Eechai7a");
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(YourProfile.this);
        final View dialogView = inflater.inflate(R.layout.dialog_change_passcode, null);
        builder.setView(dialogView).setPositiveButton(getString(R.string.button_change), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event("ChangePasscode", "ClickedButton", "Change", "aG1lah2e");
                String password = ((EditText)dialogView.findViewById(R.id.password)).getText().toString();
                String passcode = ((EditText)dialogView.findViewById(R.id.passcode)).getText().toString();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(dialogView.findViewById(R.id.password).getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(dialogView.findViewById(R.id.passcode).getWindowToken(), 0);
                newPasscode(password, passcode);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event("ChangePasscode", "ClickedButton", "Cancel", "Sai1geor");
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RRAnalytics.event("ChangePasscode", "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "ahC5tohc");
            }
        });
        builder.setCancelable(true);
        builder.create();
        safeShowDialog(builder.create());
    }

    /**
     * Works like showChangePasscode but prefills both fields. That lets the Change button in
     * prepareChangeEmail's confirmation and the change-email button, which passes empty strings,
     * share one dialog.
     */
    private void showChangeEmail(final String email, final String password) {
        RRAnalytics.event(screenName(), "Opened", "ChangeEmail", "ohchoo2S");
        RRAnalytics.event("ChangeEmail", "Session", "Visited", "eed3Eoj1");
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(YourProfile.this);
        final View dialogView = inflater.inflate(R.layout.dialog_change_email, null);
        ((EditText)dialogView.findViewById(R.id.email)).setText(email);
        ((EditText)dialogView.findViewById(R.id.password)).setText(password);
        builder.setView(dialogView).setPositiveButton(getString(R.string.button_change), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event("ChangeEmail", "ClickedButton", "Change", "Ohs7nahl");
                String email = ((EditText)dialogView.findViewById(R.id.email)).getText().toString();
                String password = ((EditText)dialogView.findViewById(R.id.password)).getText().toString();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(dialogView.findViewById(R.id.password).getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(dialogView.findViewById(R.id.email).getWindowToken(), 0);
                prepareChangeEmail(email, password);
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event("ChangeEmail", "ClickedButton", "Cancel", "Gi9phooc");
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RRAnalytics.event("ChangeEmail", "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "Iequah3u");
            }
        });
        builder.setCancelable(true);
        builder.create();
        safeShowDialog(builder.create());
    }

    /**
     * Shows a plain message with an OK button that only dismisses; used for BAA states that need
     * no further action.
     */
    private void alertMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * On success the countdown is set to zero and the views switch back to the delete button. A
     * failure offers a retry that calls this method again.
     */
    private void cancelAccountDeletion() {
        new SAHTTPRequest<>("cancel_account_deletion", null, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String readable, int statusCode, HashMap<String, Object> responseHeaders) {
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        cancelAccountDeletion();
                    }
                });
            }
            @Override
            public void requestSuccess(EmptyResponse result, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                numberOfSecondsUntilAccountDeleted = 0;
                showHideAccountDeletionViews();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Shows the throbber and requests deletion. On success it stores the server's countdown, shows
     * the deletion view with its time text, and scrolls the page back to its start.
     */
    private void requestAccountDeletion() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("request_account_deletion", null, app.getCredentials(), new SAHTTPDelegate<RequestAccountDeletionResponse>() {
            @Override
            public void requestFailed(FailureType type, String readable, int statusCode, HashMap<String, Object> responseHeaders) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        requestAccountDeletion();
                    }
                });
            }
            @Override
            public void requestSuccess(RequestAccountDeletionResponse result, int statusCode) {
                numberOfSecondsUntilAccountDeleted = result.numberOfSecondsUntilAccountDeleted;
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                showHideAccountDeletionViews();
                updateDeleteTimeLeft();
                binding.scrollView.scrollTo(0, 0);
            }
        }, 1, RequestAccountDeletionResponse.class, app);
    }

    /**
     * Confirmation step before deletion: only Proceed sends the request, while Cancel or back just
     * close the dialog.
     */
    private void askAreYouSureDeleteAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(YourProfile.this);
        builder.setCancelable(true);
        builder.setTitle(R.string.are_you_sure);
        builder.setMessage(R.string.request_account_deletion_explanation);
        builder.setPositiveButton(R.string.proceed, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestAccountDeletion();
            }
        });
        builder.setNeutralButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * JSON of the last save body sent. save() compares against it so the several triggers that can
     * fire for one edit send the profile only once.
     */
    private String lastSaveJSON = "";
    /**
     * Builds the body from trimmed edit text for names, phone and clinic, from the profile object
     * for avatar, salutation and profession, and from the terminology selector. It returns without
     * a request when the profile isn't loaded yet or the body equals lastSaveJSON.
     */
    private void save() {
        if (profile == null) {
            return;
        }
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("avatar_id", profile.avatarId);
        body.put("first_name", binding.firstNameEdit.getText().toString().trim());
        body.put("second_name", binding.lastNameEdit.getText().toString().trim());
        body.put("salutation", profile.salutation);
        body.put("phone", binding.phoneEdit.getText().toString().trim());
        body.put("clinic_name", binding.clinicNameEdit.getText().toString().trim());
        body.put("profession", profile.profession);
        body.put("prefer_terminology_client", binding.terminologySelector.getSelectedWord().equals(getString(R.string.client)));
        body.put("preferred_word_for_patient", preferredWordForPatient());
        String jsonBody = body.toString();
        if (lastSaveJSON.equals(jsonBody)) {
            return;
        }
        // Recorded before the request is made, so an identical trigger arriving while it is in
        // flight is also skipped; the failure handler clears it again.
        lastSaveJSON = jsonBody;
        new SAHTTPRequest<>("save_profile", body, app.getCredentials(), setProfileHandler, 0, EmptyResponse.class, app);
    }

    /**
     * Saves when a text field loses focus; hideKeyboard depends on this by clearing focus from the
     * fields.
     */
    public View.OnFocusChangeListener onEditChangedB = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                save();
            }
        }
    };

    /**
     * Done saves and consumes the action. Other IME actions return false, so the default handling,
     * such as moving to the next field, still happens.
     */
    public TextView.OnEditorActionListener onEditChangedA = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                save();
                return true;
            }
            return false;
        }
    };

    private String preferredWordForPatient() {
        return binding.terminologySelector.getSelectedWord();
    }

    /**
     * Looks up the drawable by a name built from avatarId; for example, avatarId 7 resolves
     * "drawable/avatar_no_bg_7". getIdentifier returns 0 when no resource has that name.
     */
    private void setAvatarButtonImage() {
        int imageResource = getResources().getIdentifier("drawable/avatar_no_bg_"+ Integer.toString(profile.avatarId), null, getPackageName());
        binding.avatar.setImageResource(imageResource);
    }

    /**
     * Positive button of the NPI-first prompt: opens NPI setup, then closes the prompt.
     */
    private void onNpiSetupConfirmed(DialogInterface dialog, int which) {
            setupNPI();
            dialog.dismiss();
    }

    /**
     * The NPI section depends only on the device's default locale country being US.
     */
    private boolean showNPI() {
        return Locale.getDefault().getCountry().equals("US");
    }

    /**
     * The BAA section needs the US locale and a loaded, non-null baaState other than
     * clinic_license_has_baa.
     */
    private boolean showBAA() {
        if (!Locale.getDefault().getCountry().equals("US")) {
            return false;
        }
        if (this.profile != null && this.profile.baaState != null) {
            return !this.profile.baaState.equals("clinic_license_has_baa");
        }
        return false;
    }

    /**
     * Shows the BAA and NPI sections when their checks pass and wires their buttons; a section
     * whose check fails keeps the visibility the layout gave it. An unlisted BAA state clears the
     * indicator text.
     */
    private void updateUnitedHealthcare() {
        if (showBAA()) {
            binding.baaSection.setVisibility(View.VISIBLE);
            switch (profile.baaState) {
                case "not_started":
                    binding.baaIndicator.setText(R.string.not_setup);
                    break;
                case "pending":
                    binding.baaIndicator.setText(R.string.pending);
                    break;
                case "waiting_for_supervisor_signature":
                    binding.baaIndicator.setText(R.string.waiting_on_signature);
                    break;
                case "waiting_for_counter_signature":
                    binding.baaIndicator.setText(R.string.pending_counter_signature);
                    break;
                case "fully_executed":
                    binding.baaIndicator.setText(R.string.agreement_in_place);
                    break;
                default:
                    binding.baaIndicator.setText("");
                    break;
            }
            binding.baaButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    setupBAACheckState();
                }
            });
        }
        if (showNPI()) {
            binding.npiSection.setVisibility(View.VISIBLE);
            // The indicator shows the number only when it is longer than 5 characters; otherwise
            // it keeps its existing text.
            if (profile.npiNumber != null && profile.npiNumber.length() > 5) {
                binding.npiIndicator.setText(profile.npiNumber);
            }
            binding.npiButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    setupNPI();
                }
            });
        }
    }

    /**
     * Opens the build variant's NPI setup screen, looked up through ClassFactory, with the
     * profile's screen copy; its result returns under NPI_SETUP_REQUEST_CODE.
     */
    private void setupNPI() {
        Intent intent = new Intent(YourProfile.this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.NPI_SETUP));
        intent.putExtra("screen_copy", profile.screenCopy);
        intent.putExtra("is_stand_alone", true);
        startActivityForResult(intent, NPI_SETUP_REQUEST_CODE);
    }

    /**
     * Fetches npi_detail first and passes that response to the variant's BAA signing screen. A
     * failure hides the throbber and offers a retry of this whole call.
     */
    private void setupBAA() {
        throbber().setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("npi_detail", null, app.getCredentials(), new SAHTTPDelegate<MemberListDetailsResponse>() {
            @Override
            public void requestFailed(FailureType type, String readable, int statusCode, HashMap<String, Object> responseHeaders) {
                throbber().setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, () -> {
                    setupBAA();
                });
            }
            @Override
            public void requestSuccess(MemberListDetailsResponse result, int statusCode) {
                throbber().setVisibility(View.GONE);
                Intent intent = new Intent(YourProfile.this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.SIGN_BAA));
                intent.putExtra("member_list_details", result);
                intent.putExtra("screen_copy", profile.screenCopy);
                intent.putExtra("is_stand_alone", true);
                startActivityForResult(intent, SIGN_BAA_REQUEST_CODE);
            }
        }, 1, MemberListDetailsResponse.class, app);
    }

    /**
     * BAA signing needs an NPI number of at least 5 characters. Otherwise a prompt says NPI must
     * be set up first, and its OK opens NPI setup.
     */
    private void setupBAACheckNPI() {
        if (profile.npiNumber != null && profile.npiNumber.length() >= 5) {
            setupBAA();
        }
        else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.youll_need_to_setup_npi_first)
                    .setPositiveButton(R.string.ok, (dialog, which) -> onNpiSetupConfirmed(dialog, which))
                    .show();
        }
    }

    /**
     * Only not_started leads on to signing. The other listed states just show where the agreement
     * stands, and an unlisted state does nothing.
     */
    private void setupBAACheckState() {
        switch (profile.baaState) {
            case "not_started":
                setupBAACheckNPI();
                break;
            case "pending":
                alertMessage(this.getString(R.string.baa_is_pending));
                break;
            case "waiting_for_supervisor_signature":
                alertMessage(this.getString(R.string.baa_is_waiting_on_another_person));
                break;
            case "waiting_for_counter_signature":
                alertMessage(this.getString(R.string.baa_is_waiting_on_RR));
                break;
            case "fully_executed":
                alertMessage(this.getString(R.string.baa_is_all_signed));
                break;
        }
    }

    /**
     * Hides the keyboard and clears focus from the edit fields, handing focus to mainLayout. A
     * field losing focus this way fires onEditChangedB, which saves pending text before a spinner
     * takes over.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.firstNameEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(binding.lastNameEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(binding.phoneEdit.getWindowToken(), 0);
        binding.firstNameEdit.clearFocus();
        binding.lastNameEdit.clearFocus();
        binding.phoneEdit.clearFocus();
        binding.clinicNameEdit.clearFocus();
        binding.phoneEdit.clearFocus();
        binding.mainLayout.requestFocus();
    }

    /**
     * Schedules the countdown refresher; onDestroy removes its callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Refreshes the deletion time text and reposts itself every 20 seconds until onDestroy removes
     * it. It reads the stored seconds value without changing it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateDeleteTimeLeft();
            handler.postDelayed(this, 20000);
        }
    };

    /**
     * Logs the newly checked word and saves, which sends the new terminology preference to the
     * server.
     */
    private void onTerminologyToggled(RadioGroup radioGroup, int checkedId) {
        RRAnalytics.event(screenName(), "ClickedToggle", "PreferredTerminology" + binding.terminologySelector.getSelectedWord(checkedId), "yo4suiHu");
        save();
    }

    /**
     * Installs the salutation adapter and starts on the hint position, the adapter's count.
     * Choosing an entry writes profile.salutation and saves; opening the spinner highlights the
     * float hint and hides the keyboard, which also saves any pending text edits.
     */
    private void setupSalutationSpinner() {
        ArrayAdapter<String> adapter = new SpinnerAdapterWithHint(YourProfile.this, R.layout.sa_simple_spinner_item, salutations);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.salutationSpinner.setAdapter(adapter);

        // Compared against the same count it was read from, so the float hint always starts
        // invisible here until a real salutation is applied.
        final int originalSelection = binding.salutationSpinner.getAdapter().getCount();
        binding.salutationSpinner.setSelection(originalSelection);
        binding.salutationFloatHint.setVisibility(originalSelection == binding.salutationSpinner.getAdapter().getCount() ? View.INVISIBLE : View.VISIBLE);

        binding.salutationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (profile != null) {
                    // Position 0 (the "none" entry) and the hint's position are saved as an
                    // empty salutation.
                    if (position == 0 || position == salutations.length - 1) {
                        profile.salutation = "";
                    } else {
                        profile.salutation = salutations[position];
                    }
                    save();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                profile.salutation = "";
            }
        });

        binding.salutationSpinner.setSpinnerEventsListener(new SASpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                RRAnalytics.event(screenName(), "ClickedButton", "ChangeSalutation", "rei5jahG");
                binding.salutationFloatHint.setVisibility(View.VISIBLE);
                hideKeyboard();
                binding.salutationFloatHint.setTextColor(ContextCompat.getColor(YourProfile.this, R.color.float_hint_focussed));
            }
            @Override
            public void onSpinnerClosed() {
                binding.salutationFloatHint.setVisibility(View.VISIBLE);
                binding.salutationFloatHint.setTextColor(ContextCompat.getColor(YourProfile.this, R.color.float_hint_not_focussed));
            }
        });
    }

    /**
     * profs must be built before the profile response is applied, because getProfileHandler
     * searches it for the loaded profession.
     */
    private void setupProfessionSpinner() {
        profs = mapProfession.descriptions();
        // The appended hint depends on the app flavor: role wording for the volunteer variant and
        // profession wording otherwise.
        profs.add(getString(AppFlavorHelper.isRecoveryPathVariantVolunteer() ? R.string.role_choose : R.string.profession_choose));
        ArrayAdapter<String> adapter = new SpinnerAdapterWithHint(YourProfile.this, R.layout.sa_simple_spinner_item, profs.toArray(new String[profs.size()]));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.professionSpinner.setAdapter(adapter);

        final int originalSelection = binding.professionSpinner.getAdapter().getCount();
        binding.professionSpinner.setSelection(originalSelection);
        binding.professionFloatHint.setVisibility(originalSelection == binding.professionSpinner.getAdapter().getCount() ? View.INVISIBLE : View.VISIBLE);

        binding.professionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (profile == null) {
                    return;
                }
                // The last position is the hint and saves an empty profession; any other position
                // is mapped from its description back to the server key before saving.
                if (position == profs.size() -1) {
                    profile.profession = "";
                }
                else {
                    profile.profession = mapProfession.keyFromDescription(profs.get(position));
                }
                save();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                profile.profession = "";
            }
        });

        binding.professionSpinner.setSpinnerEventsListener(new SASpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                RRAnalytics.event(screenName(), "ClickedButton", "ChangeProfession", "DaD6ze4E");
                binding.professionFloatHint.setVisibility(View.VISIBLE);
                hideKeyboard();
                binding.professionFloatHint.setTextColor(ContextCompat.getColor(YourProfile.this, R.color.float_hint_focussed));
            }
            @Override
            public void onSpinnerClosed() {
                binding.professionFloatHint.setVisibility(View.VISIBLE);
                binding.professionFloatHint.setTextColor(ContextCompat.getColor(YourProfile.this, R.color.float_hint_not_focussed));
            }
        });
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    /**
     * Marketing consent is handled first and returns, so it works without a data Intent. Other
     * results need data: an after-hours save is recognised by result code whatever request started
     * it, NPI and BAA by request code, and anything else with data is read as an avatar choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MARKETING_CONSENT_REQUEST_CODE) {
            if (resultCode == GDPRMarketingConsent.RESULT_CONSENTED) {
                binding.marketingConsentValue.setText(R.string.consented);
            }
            else if (resultCode == GDPRMarketingConsent.RESULT_NO_CONSENT) {
                binding.marketingConsentValue.setText(R.string.no_consent);
            }
            return;
        }
        if (data != null) {
            if (resultCode == AfterHoursSettingActivity.RESULT_AFTER_HOURS_SAVED) {
                String afterHoursConfigJSON = data.getStringExtra("afterHoursConfigJSON");
                // Replaces the after-hours config with the returned JSON; the indicators update in
                // onResume, which runs after this callback.
                this.profile.afterHoursConfig = new SAMapper<AfterHoursConfig>().fromJSON(afterHoursConfigJSON, AfterHoursConfig.class);
                app.updateIsCurrentlyAfterHoursAndDelayOn();
            }
            else if (requestCode == NPI_SETUP_REQUEST_CODE) {
                if (data.hasExtra("npi_number")) {
                    // The NPI number arrives as an int extra and is kept as its decimal string; a
                    // missing value would read as 0, but hasExtra guards that case.
                    String npiNumber = String.valueOf(data.getIntExtra("npi_number", 0));
                    profile.npiNumber = npiNumber;
                    binding.npiIndicator.setText(npiNumber);
                }
            }
            else if (requestCode == SIGN_BAA_REQUEST_CODE) {
                if (data.hasExtra("member_list_details")) {
                    MemberListDetailsResponse memberListDetailsResponse = data.getParcelableExtra("member_list_details");
                    profile.baaState = memberListDetailsResponse.baaSigState;
                    // Re-running the section update rewrites the BAA indicator for the new state.
                    updateUnitedHealthcare();
                }
            }
            else {
                // avatar choosen
                YourProfile.this.profile.avatarId = data.getIntExtra("avatar_id",0);
                setAvatarButtonImage();
                save();
            }
        }
    }

    /**
     * Sets up views, listeners and flavor-specific visibility. It then starts the profile request,
     * builds both spinners, starts the countdown refresher and, when app.useEuropeHosting() is
     * true, fetches the marketing consent status.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = YourProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: index 0 is the "none" entry and the last is the hint, as both the
        // profile-load loop and the selection listener assume.
        salutations = new String[]{getString(R.string.salutation_none), getString(R.string.salutation_dr), getString(R.string.salutation_mr), getString(R.string.salutation_mrs), getString(R.string.salutation_miss), getString(R.string.salutation_sir), getString(R.string.salutation_optional)};
        mapProfession = MapProfession.getInstance(YourProfile.this);
        setupClinicianActivity(getString(R.string.your_profile), true, R.drawable.main_menu_your_profile);
        // Hidden until getProfileHandler succeeds and shows it with the fields filled in.
        binding.scrollView.setVisibility(View.GONE);
        binding.accountDeletionView.setVisibility(View.GONE);
        binding.firstNameEdit.setOnEditorActionListener(onEditChangedA);
        binding.firstNameEdit.setOnFocusChangeListener(onEditChangedB);
        binding.lastNameEdit.setOnEditorActionListener(onEditChangedA);
        binding.lastNameEdit.setOnFocusChangeListener(onEditChangedB);
        binding.clinicNameEdit.setOnEditorActionListener(onEditChangedA);
        binding.clinicNameEdit.setOnFocusChangeListener(onEditChangedB);
        binding.phoneEdit.setOnEditorActionListener(onEditChangedA);
        binding.phoneEdit.setOnFocusChangeListener(onEditChangedB);

        // The volunteer flavor hides the clinic name and out-of-office section and relabels the
        // profession hint as role.
        if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
            binding.clinicNameEdit.setVisibility(View.GONE);
            findViewById(R.id.clinicNameLabel).setVisibility(View.GONE);
            binding.professionFloatHint.setText(R.string.role);
            binding.outOfOfficeSection.setVisibility(View.GONE);
        }

        binding.terminologySelector.setOnCheckedChangeListener((group, checkedId) -> {
            onTerminologyToggled(group, checkedId);
        });

        binding.avatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "Opened", "ChooseClinicianAvatar", "Neichu4a");
                Intent intent = new Intent(YourProfile.this, PickAvatar.class);
                intent.putExtra("screenName", "ChooseClinicianAvatar");
                // 1444 has no named constant; its result falls through to the avatar branch of
                // onActivityResult.
                startActivityForResult(intent, 1444);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.remindersButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "ReminderTimes", "va3ahL2E");
                Intent intent = new Intent(YourProfile.this, ReminderTimes.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.doNotDisturbButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "ModifyDoNotDisturb", "aiSe5po7");
                RRAnalytics.event(screenName(), "Opened", "DoNotDisturb", "ua2Fiek6");
                Intent intent = new Intent(YourProfile.this, DoNotDisturb.class);
                intent.putExtra("afterHoursConfigJSON", new SAMapper().toJSON(profile.afterHoursConfig));
                // All after-hours screens share request code 22 and receive the current config as
                // JSON; their saved results are recognised by result code rather than request
                // code.
                startActivityForResult(intent, 22);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        binding.outOfOfficeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "ModifyOutOfOffice", "pog4ahHu");
                RRAnalytics.event(screenName(), "Opened", "OutOfOffice", "Ughee0so");
                Intent intent = new Intent(YourProfile.this, OutOfOffice.class);
                intent.putExtra("afterHoursConfigJSON", new SAMapper().toJSON(profile.afterHoursConfig));
                startActivityForResult(intent, 22);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        binding.delayAfterHoursMessagesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "ModifyDelayAfterHoursMessages", "hae1xaeV");
                // Delayed messages rely on do-not-disturb. Without it the user is offered
                // DoNotDisturb opened with forceEnable set, instead of the delay screen.
                if (!profile.afterHoursConfig.doNotDisturbEnabled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(YourProfile.this);
                    builder.setCancelable(true);
                    builder.setMessage(getString(R.string.this_feature_relies_on_do_not_disturb_sertup));
                    builder.setTitle(R.string.enable_do_not_disturb);
                    builder.setNeutralButton(R.string.cancel, null);
                    builder.setPositiveButton(getString(R.string.enable), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RRAnalytics.event(screenName(), "Opened", "OutOfOffice", "yei4ooTu");
                            Intent intent = new Intent(YourProfile.this, DoNotDisturb.class);
                            intent.putExtra("afterHoursConfigJSON", new SAMapper().toJSON(profile.afterHoursConfig));
                            intent.putExtra("forceEnable", true);
                            startActivityForResult(intent, 22);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    safeShowDialog(alertDialog);
                }
                else {
                    RRAnalytics.event(screenName(), "Opened", "DelayAfterHoursMessages", "ier4Aequ");
                    Intent intent = new Intent(YourProfile.this, DelayAfterHoursMessages.class);
                    intent.putExtra("afterHoursConfigJSON", new SAMapper().toJSON(profile.afterHoursConfig));
                    startActivityForResult(intent, 22);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

        binding.changePasscodeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "ChangePasscode", "goow0eiW");
                showChangePasscode();
            }
        });
        binding.changeEmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "ChangeEmail", "Ucae3aey");
                // Opens the email dialog with both fields empty.
                showChangeEmail("", "");
            }
        });
        binding.deleteAccount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                askAreYouSureDeleteAccount();
            }
        });

        binding.requestAllDataButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(YourProfile.this, GDPRDataRequest.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            }
        });

        binding.content.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
            }
            @Override
            public void onSoftKeyboardHide() {
                // Keyboard hiding is one more save trigger, covering edits made without pressing
                // Done or moving focus.
                save();
            }
        });

        binding.cancelDeleteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                cancelAccountDeletion();
            }
        });

        // Both buttons follow the same flag; showHideAccountDeletionViews reuses it later for the
        // delete button.
        showDeleteAndDataRequestButtons = app.useEuropeHosting();
        binding.deleteAccount.setVisibility(showDeleteAndDataRequestButtons ? View.VISIBLE : View.GONE);
        binding.requestAllDataButton.setVisibility(showDeleteAndDataRequestButtons ? View.VISIBLE : View.GONE);
        binding.marketingConsentContainer.setVisibility(View.GONE);

        // The spinners are built right after the request starts; getProfileHandler reads their
        // adapters and the profs list when it applies the response.
        getProfile();
        setupSalutationSpinner();
        setupProfessionSpinner();
        // Runs the first refresh almost at once; the runnable then reposts itself every 20
        // seconds.
        handler.postDelayed(runnable, 1);

        binding.marketingConsentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(YourProfile.this, GDPRMarketingConsent.class);
                startActivityForResult(intent, MARKETING_CONSENT_REQUEST_CODE);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            }
        });

        if (app.useEuropeHosting()) {
            getMarketingConsentStatus();
        }
    }

    @Override
    public String screenName() {
        return "ClinicianProfile";
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the after-hours and reminder indicators when returning from those screens,
        // after onActivityResult has stored any new config.
        updateIndicators();
    }

    @Override
    public void onDestroy() {
        // Removes pending refreshes so the runnable stops updating views once the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
