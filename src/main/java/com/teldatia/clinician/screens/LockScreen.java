/*
 * Gates the app behind a 4-digit passcode and moves the user on once the passcode is accepted.
 * Each typed digit goes through the TextWatcher to checkCode, and a full code is posted to
 * auth_device_pin. unlockHandler stores the returned crypto key and, when credentials exist,
 * re-checks them with check_creds through authHandler. hideLockScreen then picks the next screen
 * from setup flags and push-notification extras. Side flows reuse the same dialogs: retries
 * running out persist passcode_lock_out and force an email, password and new-passcode reset; a
 * rejected account password leads to a full-password prompt; forgot-password can be reached from
 * there. The mCheckingCode flag, the throbber and the passcode field are state shared by these
 * async callbacks.
 */
package com.teldatia.clinician.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.LockScreenBinding;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.PostAuthed;
import com.teldatia.clinician.jsonmapped.PostUnlockAttributes;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.coworkermessaging.CoWorkerConversations;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.AtAGlance;
import com.teldatia.clinician.screens.misc.SettingsDevelopment;
import com.teldatia.clinician.screens.patient.messages.DirectMessages;
import com.teldatia.clinician.screens.patient.messages.TeamMessages;
import com.teldatia.clinician.screens.registration.RegisterAccount;
import com.teldatia.clinician.screens.registration.SignInTOS;
import com.teldatia.clinician.util.ClientData;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class LockScreen extends AppCompatActivity
{
    private LockScreenBinding binding;
    /**
     * Set in onCreate. Every handler and helper reads config, credentials and keys through it, so
     * none of them may run before onCreate.
     */
    public Application app;

    // push notification extras
    @InjectExtra(optional = true, value = "isFromEntryActivity")
    public Boolean isFromEntryActivity;
    /**
     * Filled by ExtraInjector.bind in onCreate from the launching intent. Each may be null, and
     * hideLockScreen reads them only after the unlock to choose a target screen.
     */
    @InjectExtra(optional = true, value = "patient_id")
    public Integer push_patientId;
    @InjectExtra(optional = true, value = "message_id")
    public Integer push_messageId;
    @InjectExtra(optional = true, value = "comment_ref")
    public Integer push_commentRef;
    @InjectExtra(optional = true, value = "log_id")
    public Integer push_logId;
    @InjectExtra(optional = true, value = "coworker_conversation_key")
    public String push_coworkerConversationKey;


    /**
     * Drives the passcode entry. Every change to the field, including the resets made by the
     * response handlers, passes through afterTextChanged.
     */
    private TextWatcher passcodeWatcher = new TextWatcher()
    {
        @Override public void afterTextChanged(Editable s)
        {
            // Text longer than 4 is cut to its first 4 characters, and that setText fires this
            // watcher again, so checkCode runs on the second pass. Pasting "123456" gives "1234",
            // then a check.
            if( s.length() > 4 )
                binding.editText.setText(s.subSequence(0,4));
            else
                checkCode();
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count)
        {}
    };

    /**
     * Handles auth_device_pin replies. A failure clears the attempt and shows either a message or,
     * once retries run out, the lockout sign-in. A success stores the unlock attributes and chains
     * check_creds.
     */
    private SAHTTPDelegate<PostUnlockAttributes> unlockHandler = new SAHTTPDelegate<PostUnlockAttributes>()
    {
        @Override public void requestFailed(SAHTTPDelegate.FailureType type, String serverProvidedMessage,
                                            int httpResultCode, HashMap<String, Object> bodyJSON)
        {
            RRAnalytics.event(screenName(), "Failed", "PasscodeAttemptServerResponse",
                    RRAnalytics.serverError(type, serverProvidedMessage), "Shie5Cie");

            // Clearing the field fires the watcher with length 0, so no new request follows, and
            // the dots are redrawn as empty.
            mCheckingCode = false;
            binding.throbber.setVisibility(View.GONE);
            binding.editText.setText("");
            updatePasschars();



            // 999 means the server sent no count. It stays when the body lacks retries_left, so
            // the lockout test below (<= 0) cannot fire and no attempts message is built.
            int triesLeft = 999;
            String message = "";


            if( bodyJSON != null && bodyJSON.containsKey("retries_left") )
                triesLeft = (Integer) bodyJSON.get("retries_left");

            // For BAD_REQUEST the server's own message stays as the title. The listed network and
            // auth failures replace both title and body with local strings. Any other type blanks
            // the title and leaves the body empty.
            switch( type )
            {
                case NO_NET_CONNECTION:
                    serverProvidedMessage = getString(R.string.connectivity_problem);
                    message = getString(R.string.please_check_your_internet_connection);
                    break;
                case BAD_REQUEST:
                    RRAnalytics.event(screenName(), "System", "PasscodeIncorrect", "vo0Aeche");

                    // With retries_left 1 the body is the last-attempt string. With 3 the
                    // x_more_unlock_attempts format gets 3. With 999 the body stays empty.
                    if (triesLeft != 999)
                        if( triesLeft == 1 )
                            message = getString(R.string.last_attempt);
                        else
                            message = String.format(getString(R.string.x_more_unlock_attempts), triesLeft);

                    break;
                case CONNECTION_ISSUE:
                case RESPONSE_PARSE_ISSUE:
                case NO_SUCCESS:
                case AUTH_FAILED:
                    serverProvidedMessage = getString(R.string.connectivity_problem);
                    message = getString(R.string.unable_to_auth_passcode_try_again);
                    break;
                default:
                    serverProvidedMessage = "";
                    break;
            }

            // A retries_left of 0 or below persists passcode_lock_out, which onCreate checks on
            // every later launch. It switches straight to the email, password and new-passcode
            // dialog instead of showing the alert.
            if( triesLeft <= 0 ) // clear everything and start over again
            {
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putBoolean("passcode_lock_out", true);
                editor.apply();

                RRAnalytics.event(screenName(), "System", "TooManyFailedPasscodeAttempts",  "Ae3Oogh7");

                usernamePasswordPrompt();
            }
            else {
                // Cancelable alert with the title and body chosen above; OK only closes it. A
                // failure in show() is logged to analytics and not rethrown.
                AlertDialog.Builder builder
                        = new AlertDialog.Builder(LockScreen.this);
                builder.setCancelable(true);
                builder.setMessage(message);
                builder.setTitle(serverProvidedMessage);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                AlertDialog dialog = builder.create();
                try { dialog.show(); } catch( Exception e ) { RRAnalytics.event(screenName(), "Error", "DialogShowException", "Obuik5da"); }
            }
        }

        // A correct passcode yields the crypto key and account attributes, which are stored on app
        // first. hideLockScreen throws without a crypto key, so setCryptoKey must come before
        // either exit below.
        @Override public void requestSuccess(PostUnlockAttributes postUnlockAttributes, int httpResultCode)
        {
            RRAnalytics.event(screenName(), "Success", "PasscodeCorrect", "IyiShi5s");

            // Left set until the credential check below finishes, so digits typed meanwhile
            // cannot start another auth_device_pin call.


            SharedPreferences.Editor editor = app.conf().edit();
            // Removing the lockout flag stops onCreate from opening the sign-in dialog on later
            // launches.
            editor.remove("passcode_lock_out");
            editor.apply();

            app.setCryptoKey(postUnlockAttributes.cryptoKey);

            app.setExtraPatient(postUnlockAttributes.extraPatient);

            app.setFreeLinkDefs(postUnlockAttributes.freeLinkDefs);

            // Only the first listed plan is used. A null or empty list falls back to "free".
            if( postUnlockAttributes.saasPlans != null && ! postUnlockAttributes.saasPlans.isEmpty() )
                app.setSubscriptionPlan(postUnlockAttributes.saasPlans.get(0));
            else
                app.setSubscriptionPlan("free");

            // Without stored credentials there is nothing to re-check. The flag is cleared here,
            // and hideLockScreen routes to registration, or throws if should_have_credentials is
            // set.
            Credentials credentials = app.getCredentials();
            if( credentials == null )
            {
                mCheckingCode = false;
                hideLockScreen();
                return;
            }

            // re-check the account credentials with the server
            ObjectNode postObject = SAMapper.objectMapperInstance().createObjectNode();
            // The server gets the zone ID and the device wall-clock time. The US locale keeps that
            // format fixed whatever the device language is.
            postObject.put("timezone", TimeZone.getDefault().getID());
            postObject.put("localtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

            // A long-lived secret is requested only while the stored credentials lack one.
            // authHandler saves it if the reply carries one.
            if( !credentials.hasLongLivedSecret() )
                postObject.put("wants_long_lived_secret", true);

            postObject.put("supports_consolidated_modal_action", true);

            // authHandler completes the unlock. The throbber stays visible and the dots stay
            // filled until it answers.
            new SAHTTPRequest<>("check_creds", postObject, app.getCredentials(),
                    authHandler, 1, PostAuthed.class, app);
        }
    };
    /**
     * Handles reset_device_pin, sent by resetPasscode during a lockout. Failure shows a
     * non-cancelable dialog that either reopens the sign-in dialog or starts forgot-password.
     * Success stores the same unlock attributes as unlockHandler and goes straight to
     * hideLockScreen, with no check_creds round.
     */
    private SAHTTPDelegate<PostUnlockAttributes> resetDevicePinHandler = new SAHTTPDelegate<PostUnlockAttributes>()
    {
        @Override public void requestFailed(SAHTTPDelegate.FailureType type, String serverProvidedMessage,
                                            int httpResultCode, HashMap<String, Object> bodyJSON)
        {
            binding.throbber.setVisibility(View.GONE);

            AlertDialog.Builder builder
                = new AlertDialog.Builder(LockScreen.this);
            builder.setCancelable(false);
            builder.setMessage("");
            builder.setTitle(getString(R.string.invalid_email_or_password));
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    usernamePasswordPrompt();
                }
            });
            builder.setNeutralButton(R.string.forgot_password, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    forgotPassword();
                }
            });
            Dialog dialog = builder.create();
            try { dialog.show(); } catch( Exception e ) { RRAnalytics.event(screenName(), "Error", "DialogShowException", "iwo9OhHi"); }
        }

        @Override public void requestSuccess(PostUnlockAttributes postUnlockAttributes, int httpResultCode)
        {
            binding.throbber.setVisibility(View.GONE);

            SharedPreferences.Editor editor = app.conf().edit();
            editor.remove("passcode_lock_out"); // stop trying to get us to set the username/password
            editor.apply();

            app.setCryptoKey(postUnlockAttributes.cryptoKey);

            app.setExtraPatient(postUnlockAttributes.extraPatient);

            app.setFreeLinkDefs(postUnlockAttributes.freeLinkDefs);

            if( postUnlockAttributes.saasPlans != null && ! postUnlockAttributes.saasPlans.isEmpty() )
                app.setSubscriptionPlan(postUnlockAttributes.saasPlans.get(0));
            else
                app.setSubscriptionPlan("free");

            hideLockScreen();
            informUnlocked();
        }
    };
    /**
     * Handles password_reset from doForgotPassword. Both outcomes show a toast and reopen the
     * sign-in dialog, so the user ends up back in the lockout flow either way.
     */
    private SAHTTPDelegate<EmptyResponse> forgotPasswordHandler = new SAHTTPDelegate<EmptyResponse>()
    {
        @Override public void requestFailed(SAHTTPDelegate.FailureType type, String serverProvidedMessage,
                                            int httpResultCode, HashMap<String, Object> bodyJSON)
        {
            binding.throbber.setVisibility(View.GONE);

            Toast.makeText(LockScreen.this, R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show();
            usernamePasswordPrompt();
        }

        @Override public void requestSuccess(EmptyResponse postAuthed, int httpResultCode)
        {
            binding.throbber.setVisibility(View.GONE);

            Toast.makeText(LockScreen.this, R.string.password_reset_email_sent, Toast.LENGTH_LONG).show();
            usernamePasswordPrompt();
        }
    };


    /**
     * Handles check_creds, sent after a correct passcode when credentials exist. It clears
     * mCheckingCode on both outcomes, so a new passcode attempt is possible afterwards.
     */
    private SAHTTPDelegate<PostAuthed> authHandler = new SAHTTPDelegate<PostAuthed>()
    {
        @Override public void requestFailed(SAHTTPDelegate.FailureType type, String serverProvidedMessage,
                                            int httpResultCode, HashMap<String, Object> bodyJSON)
        {
            mCheckingCode = false;
            binding.throbber.setVisibility(View.GONE);

            // AUTH_FAILED means the stored account credentials were rejected, so the full password
            // is asked for through passwordChanged. Other failures only reset the passcode entry.
            if( type == SAHTTPDelegate.FailureType.AUTH_FAILED )
            {
                RRAnalytics.event(screenName(), "Failed", "Authentication",
                        RRAnalytics.valueStr1("PasswordChanged"), "Ie0af7ee");

                passwordChanged();
            }
            else {
                RRAnalytics.event(screenName(), "Failed", "Authentication",
                        RRAnalytics.serverError(type, serverProvidedMessage), "AeV7deih");

                Toast.makeText(LockScreen.this, R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show();
                // The passcode is cleared so a new one can be typed; mCheckingCode was already
                // reset above.
                binding.editText.setText("");
                updatePasschars();
            }

        }

        // The returned values are applied in a fixed order: secret, email, session key. Then comes
        // either the password prompt or the post-login setup and routing.
        @Override public void requestSuccess(PostAuthed postAuthed, int httpResultCode)
        {
            binding.throbber.setVisibility(View.GONE);

            mCheckingCode = false;

            RRAnalytics.event(screenName(), "Success", "Authenticated", "eiRu9tud");

            String longLivedSecret = postAuthed.longLivedSecret;
            // A secret of 20 characters or fewer is ignored. A secret equal to the stored one
            // causes no database write.
            if( longLivedSecret != null && longLivedSecret.length() > 20 )
            {
                Credentials creds = app.getCredentials();
                if( creds != null )
                {
                    // if we already have this set, don't write to database, we're getting the same thing
                    if( creds.getLongLivedSecret() == null || ! postAuthed.longLivedSecret.equals(creds.getLongLivedSecret()) )
                    {
                        creds.setLongLivedSecret(postAuthed.longLivedSecret);
                        creds.saveToDB();
                    }
                }
            }

            // An email change is accepted only when longer than 3 characters. For example, "a@b"
            // (3) is ignored.
            String emailChangedTo = postAuthed.emailChangedTo;
            if( emailChangedTo != null && emailChangedTo.length() > 3 )
            {
                Credentials creds = app.getCredentials();
                if( creds != null )
                {
                    creds.setEmail(postAuthed.emailChangedTo);
                    creds.saveToDB();
                }
            }

            // Session keys of 10 characters or fewer are ignored, and the previous key stays in
            // place.
            String sessionKey = postAuthed.sessionKey;
            if( sessionKey != null && sessionKey.length() > 10 )
                app.setSessionKey(postAuthed.sessionKey);

            // When the server asks for a new password, setup and routing are skipped.
            // passwordChanged leads to check_creds_with_password, and that handler performs the
            // unlock.
            if( postAuthed.promptForNewPassword )
            {
                passwordChanged();
            }
            else {

                if( postAuthed.licenseCompany != null )
                {
                    RRAnalytics.event(screenName(), "Info", "SettingLicenseCompanyCompany",
                            RRAnalytics.valueStr1(postAuthed.licenseCompany), "di3thiGh");

                    app.setLicenseCompany(postAuthed.licenseCompany);
                }

                // These run before the out-of-office dialog, so the background sync has started
                // whichever answer is picked.
                app.setFinishedModalAction();

                app.checkEnableUnitedHealthcare();


                app.syncWithServerBackground();


                // Boolean.TRUE.equals treats a null isOutOfOfficeOn as off. Both buttons unlock;
                // Yes also sends turn_off_out_of_office first.
                if( Boolean.TRUE.equals(postAuthed.isOutOfOfficeOn) )
                {
                    RRAnalytics.event(screenName(), "Dialog", "PromptTurnOffOutOfOfficeDialog", "Aigh8OoD");

                    AlertDialog.Builder builder
                            = new AlertDialog.Builder(LockScreen.this);
                    builder.setCancelable(false);
                    builder.setMessage("");
                    builder.setTitle(getString(R.string.turn_off_out_of_office));
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            RRAnalytics.event(screenName(), "ClickedButton", "TurnOffOutOfOffice", "mo3Choht");
                            turnOffOutOfOffice();
                            hideLockScreen();
                            informUnlocked();
                        }
                    });
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            RRAnalytics.event(screenName(), "ClickedButton", "LeaveOutOfOfficeOn", "ahch8Eib");
                            hideLockScreen();
                            informUnlocked();
                        }
                    });
                    Dialog dialog = builder.create();
                    // If the dialog cannot be shown, the unlock goes ahead without asking.
                    try { dialog.show(); } catch( Exception e ) { hideLockScreen(); informUnlocked(); }
                }
                else {
                    // The keyboard is hidden here explicitly. On the dialog paths, hideLockScreen
                    // hides it only on its final finish route.
                    hideKeyboard();
                    hideLockScreen();
                    informUnlocked();
                }
            }
        }

    };

    /**
     * Handles check_creds_with_password from checkCredsWithPassword. Any failure type is shown as
     * an incorrect password and the password dialog reopens. Success stores the secret, email and
     * session key with the same length rules as authHandler, then unlocks without the
     * out-of-office check or the app setup calls.
     */
    public SAHTTPDelegate<PostAuthed> checkCredsWithPasswordHandler = new SAHTTPDelegate<PostAuthed>()
    {
        @Override public void requestFailed(SAHTTPDelegate.FailureType type, String serverProvidedMessage,
                                            int httpResultCode, HashMap<String, Object> bodyJSON)
        {
            binding.throbber.setVisibility(View.GONE);

            Toast toast = Toast.makeText(LockScreen.this, R.string.incorrect_password, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // prompt again
            passwordPrompt();
        }

        @Override public void requestSuccess(PostAuthed postAuthed, int httpResultCode)
        {
            binding.throbber.setVisibility(View.GONE);


            String longLivedSecret = postAuthed.longLivedSecret;
            if( longLivedSecret != null && longLivedSecret.length() > 20 )
            {
                Credentials creds = app.getCredentials();
                if( creds != null )
                {
                    // if we already have this set, don't write to database, we're getting the same thing
                    if( creds.getLongLivedSecret() == null || ! postAuthed.longLivedSecret.equals(creds.getLongLivedSecret()) )
                    {
                        creds.setLongLivedSecret(postAuthed.longLivedSecret);
                        creds.saveToDB();
                    }
                }
            }

            String emailChangedTo = postAuthed.emailChangedTo;
            if( emailChangedTo != null && emailChangedTo.length() > 3 )
            {
                Credentials creds = app.getCredentials();
                if( creds != null )
                {
                    creds.setEmail(postAuthed.emailChangedTo);
                    creds.saveToDB();
                }
            }

            String sessionKey = postAuthed.sessionKey;
            if( sessionKey != null && sessionKey.length() > 10 )
                app.setSessionKey(postAuthed.sessionKey);

            hideLockScreen();
            informUnlocked();
        }

    };

    /**
     * Created on the thread that constructs the activity; it runs the delayed passcode checks
     * there.
     */
    private Handler delayHandler = new Handler();


    /**
     * True from the moment auth_device_pin is sent until a reply settles the attempt. doCheckCode
     * returns early while it is set.
     */
    private boolean mCheckingCode = false;
    /**
     * Counts taps on the background image. At 15 it opens SettingsDevelopment and resets to 0.
     */
    private int easterEggClickCount = 0;

    /**
     * Empty hook, called after hideLockScreen on each successful unlock path.
     */
    public void informUnlocked() {}

    /**
     * Called by the watcher for text of up to 4 characters. It redraws the dots and schedules
     * doCheckCode 50 ms later.
     */
    private void checkCode()
    {
        // Same trim as the watcher. The setText re-enters the watcher, which calls this again with
        // 4 characters.
        if( binding.editText.getText().length() > 4 )
        {
            binding.editText.setText(binding.editText.getText().subSequence(0,4));
            return;
        }

        updatePasschars();

        // check the code shortly after the last keystroke, once all 4 digits are in
        delayHandler.postDelayed(new Runnable()
            {
                @Override public void run()
                {
                    // The length is read again when the run fires, so a digit deleted within the
                    // 50 ms cancels the check. Every keystroke posts its own run, and
                    // mCheckingCode stops duplicates from reaching the server.
                    if( binding.editText.getText().length() == 4 )
                        doCheckCode();
                }
            }, 50);
    }

    /**
     * Verifies the full account password after the server reported that the password had changed.
     */
    private void checkCredsWithPassword(String password)
    {
        // The crypto key comes only from a successful passcode or reset reply. Without it the user
        // is told to retype the passcode first, and no dialog is reopened here.
        if( !app.hasCrytoKey() )
        {
            Toast toast = Toast.makeText(LockScreen.this, R.string.sorry_you_will_need_to_retype_your_passcode_first, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            return;
        }

        // Passwords under 6 characters are rejected locally, and OK reopens the password dialog.
        // For example, "abc12" (5) never reaches the server.
        if (password.length() < 6) {
            AlertDialog.Builder builder
                    = new AlertDialog.Builder(LockScreen.this);
            builder.setCancelable(false);
            builder.setMessage(R.string.password_is_too_short);
            builder.setTitle(R.string.oops);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    passwordPrompt();
                }
            });
            Dialog dialog = builder.create();
            try { dialog.show(); } catch( Exception e ) { RRAnalytics.event(screenName(), "Error", "DialogShowException", "ueZ9eing"); }

            return;
        }

        Credentials credentials = app.getCredentials();

        ObjectNode postObject = SAMapper.objectMapperInstance().createObjectNode();
        postObject.put("email", credentials.getEmail());
        postObject.put("password", password);

        postObject.put("wants_long_lived_secret", true);

        // null goes where other requests pass credentials; the email and password travel in the
        // body instead.
        new SAHTTPRequest<>("check_creds_with_password", postObject, null,
                checkCredsWithPasswordHandler, 1, PostAuthed.class, app);

        binding.throbber.setVisibility(View.VISIBLE);
    }


    /**
     * Sends the 4 digits with the device_uuid from config, the zone offset in whole hours and
     * ClientData's device data. unlockHandler takes the reply.
     */
    private void doCheckCode()
    {
        // One auth_device_pin request at a time; the flag is cleared once the unlock flow settles.
        if( mCheckingCode )
            return;
        mCheckingCode = true;

        GregorianCalendar mCalendar = new GregorianCalendar();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        // getRawOffset ignores daylight saving, and convert truncates toward zero. +5:30 is
        // 19,800,000 ms and gives 5; -3:30 gives -3.
        long hours = TimeUnit.HOURS.convert(mTimeZone.getRawOffset(), TimeUnit.MILLISECONDS);


        ObjectMapper mapper = SAMapper.objectMapperInstance();

        ObjectNode postObject = mapper.createObjectNode();
        postObject.put("device_uuid", app.conf().getString("device_uuid", ""));
        postObject.put("pin", binding.editText.getText().toString());
        postObject.put("timezone_offset", hours);

        // The pretend_to_be_in_hawaii config switch overwrites the computed offset with -10.
        if( app.conf().getBoolean("pretend_to_be_in_hawaii", false) )
            postObject.put("timezone_offset", -10);

        // ClientData.data fills this node in place before it is nested under device_data.
        ObjectNode deviceDataNode = mapper.createObjectNode();
        ClientData.data(deviceDataNode, app);
        postObject.put("device_data", deviceDataNode);

        RRAnalytics.event(screenName(), "Entered", "Passcode", "ahd8Euku");

        new SAHTTPRequest<>("auth_device_pin", postObject, unlockHandler,
                1, PostUnlockAttributes.class, app);

        binding.throbber.setVisibility(View.VISIBLE);
    }


    /**
     * An invalid address is saved into lastEmail and the forgot-password dialog reopens prefilled
     * with it. A valid address sends password_reset.
     */
    private void doForgotPassword(String email)
    {
        if (!EmailValidator.getInstance().isValid(email)) {
            Toast toast = Toast.makeText(LockScreen.this, R.string.please_enter_a_valid_email_address, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            lastEmail = email;
            forgotPassword();
            return;
        }

        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode postObject = objectMapper.createObjectNode();
        postObject.put("reset_email", email);

        new SAHTTPRequest<>("password_reset", postObject, forgotPasswordHandler,
                0, EmptyResponse.class, app);

        binding.throbber.setVisibility(View.VISIBLE);
    }


    /**
     * Requests the soft keyboard on the passcode field now and again after 50, 100 and 150 ms,
     * refocusing each time, so a request made before the field can take input is repeated.
     */
    private void forceShowKeyboard()
    {
        binding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED);

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                binding.editText.requestFocus();
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED);
            }
        }, 100);

        new Handler().postDelayed(new Runnable()
        {
            @Override public void run()
            {
                binding.editText.requestFocus();
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED);
            }
        }, 50 );

        imm.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED);

        new Handler().postDelayed(new Runnable()
        {
            @Override public void run()
            {
                binding.editText.requestFocus();
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED);
            }
        }, 150 );
    }

    /**
     * Last email typed into forgot-password or the lockout reset. It prefills the forgot-password
     * field.
     */
    private String lastEmail;

    /**
     * Non-cancelable dialog. OK sends the typed address to doForgotPassword; Cancel returns to the
     * sign-in dialog.
     */
    private void forgotPassword()
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.wrapped_email_edit, null);
        final EditText input = dialogView.findViewById(R.id.emailEdit);

        if( lastEmail != null )
            input.setText(lastEmail);

        new AlertDialog.Builder(this)
                .setTitle(R.string.forgot_password)
                .setCancelable(false)
                .setMessage(getString(R.string.to_reset_password_enter_email_addr))
                .setView(dialogView)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            Editable value = input.getText();
                            doForgotPassword(value.toString());
                        }
                    })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            usernamePasswordPrompt();
                        }
                    }).show();
    }

    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
    }

    /**
     * Chooses where to go once unlocked. Checks run in a fixed order, and the first match starts
     * an activity and returns: registration without credentials, then terms, sign-in profile, push
     * targets and home. Otherwise it finishes with result 222 after scheduling a main-menu
     * refresh.
     */
    public void hideLockScreen()
    {
        boolean hasCredentials = (app.getCredentials() != null);

        // Every caller stores a crypto key first; reaching here without one is treated as fatal.
        if( !app.hasCrytoKey() )
            throw new RuntimeException("No crypto key when hiding lock screen");

        // should_have_credentials is set the first time this method runs with credentials, so
        // losing them afterwards throws instead of offering registration.
        if( !hasCredentials )
        {
            if( app.conf().getBoolean("should_have_credentials", false) ) // bug somewhere?
                throw new RuntimeException("No credentials on unlock when we should definitely have them");

            // we appear to have a crypto key, but no account yet

            startActivity( new Intent(this, RegisterAccount.class));
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
            return;
        }


        // we appear to have a crypto key and credentials
        // let's finish flow, but then go to app
        if( ! app.conf().getBoolean("should_have_credentials", false) )
        {
            // Written only when unset, so repeated unlocks do not apply the same value again.
            SharedPreferences.Editor editor = app.conf().edit();
            editor.putBoolean("should_have_credentials", true);
            editor.apply();
        }

        // SignInTOS gets a default ClinicianProfile serialized to JSON by SAMapper.
        if( ! app.conf().getBoolean("agreed_to_terms_and_conditions", false) )
        {
            Intent intent = new Intent(this, SignInTOS.class);
            ClinicianProfile profile = new ClinicianProfile();
            intent.putExtra("clinicianProfileJSON", new SAMapper().toJSON(profile));
            startActivity(intent);
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
            return;
        }

        // The sign-in profile activity class comes from ClassFactory's SIGN_IN_PROFILE_1 variant
        // and is opened with allowBack false.
        if( ! app.conf().getBoolean("signin_profile_done", false) )
        {
            Intent intent = new Intent(this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.SIGN_IN_PROFILE_1));
            ClinicianProfile profile = new ClinicianProfile();
            intent.putExtra("allowBack", false);
            intent.putExtra("clinicianProfileJSON", new SAMapper().toJSON(profile));
            startActivity(intent);
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
            return;
        }


        // get everything in sync, please
        app.syncWithServerBackground();


        // branch off to the proper activity for this notification being clicked on
        if( push_patientId != null && app.getPatientWithId(push_patientId) != null )
        {
            // Each push branch makes the patient active and continues only if the active patient's
            // rrId matches. Otherwise the next branch is tried, so a message push that fails the
            // match can still route by comment or log, then by the coworker or home checks.
            if( push_messageId != null )
            {
                app.setActivePatientId(push_patientId);
                if( app.getActivePatient() != null && app.getActivePatient().rrId() == push_patientId )
                {
                    Intent intent = new Intent(this, DirectMessages.class);
                    intent.putExtra("allowBack", false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
                    return;
                }
            }

            if( push_commentRef != null )
            {
                app.setActivePatientId(push_patientId);
                if( app.getActivePatient() != null && app.getActivePatient().rrId() == push_patientId )
                {
                    Intent intent = new Intent(this, TeamMessages.class);
                    intent.putExtra("allowBack", false);
                    intent.putExtra("fromPush", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
                    return;
                }
            }

            if( push_logId != null )
            {
                app.setActivePatientId(push_patientId);
                if( app.getActivePatient() != null && app.getActivePatient().rrId() == push_patientId )
                {
                    Intent intent = new Intent(this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.LOG_VIEWER));
                    intent.putExtra("allowBack", false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
                    return;
                }
            }
        }

        // The conversation key is passed as autoJumpConversationKey to the conversation list.
        if( push_coworkerConversationKey != null )
        {
            Intent intent = new Intent(this, CoWorkerConversations.class);
            intent.putExtra("allowBack", false);
            intent.putExtra("autoJumpConversationKey", push_coworkerConversationKey);
            startActivity(intent);
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
            return;
        }


        // Coming from the entry activity, or when app.startFromHome() is true, the last active
        // patient is restored (-1 when none is saved). home_view_glance then picks AtAGlance over
        // ActivityFeed.
        if( ( isFromEntryActivity != null && isFromEntryActivity ) || app.startFromHome() ) // from entry activity, that's why we get here
        {
            app.setActivePatientId(app.conf().getInt("last_active_patient_id", -1));
            app.getActivePatient();

            if( !app.conf().getBoolean("home_view_glance", false) )
            {
                Intent intent = new Intent(this, ActivityFeed.class);
                intent.putExtra("allowBack", false);
                startActivity(intent);
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
                return;
            }
            else {
                Intent intent = new Intent(this, AtAGlance.class);
                intent.putExtra("allowBack", false);
                startActivity(intent);
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
                return;
            }
        }


        // ask the main menu to refresh
        app.sharedDelayHandler.postDelayed(new Runnable()
        {
            @Override public void run()
            {
                // Sent 100 ms later on the app's shared handler, after this activity has already
                // finished.
                Intent intent = new Intent();
                intent.setAction("com.teldatia.clinician.main_menu.refresh");
                sendBroadcast(intent);
            }
        }, 100);

        // if we are already on the main menu, don't start the dashboard
        setResult(222);
        // Reached only when no route above applied. Result 222 goes back to the caller and the
        // lock screen closes.
        hideKeyboard();
        finish();

        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    // go to the home screen instead of back into the app
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * ExtraInjector.bind must run before anything reads the push fields, and app must be set
     * before the lockout check or any handler uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);

        binding = LockScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        app = (Application) getApplication();
        RRAnalytics.newSession();

        // A lockout persisted by an earlier attempt opens the sign-in dialog at once, so the
        // passcode entry is blocked behind it.
        if( app.conf().getBoolean("passcode_lock_out", false) )
            usernamePasswordPrompt();


        String background = getBackgroundImageName();
        // getIdentifier returns 0 when no drawable has that name; the layout's own image then
        // stays.
        int imgResID = getResources().getIdentifier(background,
                "drawable", getPackageName());
        if( imgResID != 0 )
            binding.backgroundImage.setImageDrawable(ContextCompat.getDrawable(this, imgResID));

        binding.backgroundImage.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                easterEggClickCount++;

                forceShowKeyboard();

                // On the 15th tap the counter resets and developer settings open. Every tap also
                // raises the keyboard.
                if( easterEggClickCount == 15 )
                {
                    easterEggClickCount = 0;
                    Intent myIntent = new Intent(LockScreen.this, SettingsDevelopment.class);
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
                }
            }
        });




        binding.outerContainer.setOnClickListener(new OnSingleClickListener()
        {
            @Override public void onSingleClick(View view)
            {
                forceShowKeyboard();
            }
        });




        // force the keyboard to come up, always, at all times, for everyone
        forceShowKeyboard();

        // Any editor action re-raises the keyboard and returns false, so default handling still
        // runs.
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
                {
                    forceShowKeyboard();
                    return false;
                }
            });

        // Attached last, so the watcher starts checking only once the views and app are set.
        binding.editText.addTextChangedListener(passcodeWatcher);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Paired with stopActivityTransitionTimer in onResume.
        app.startActivityTransitionTimer();

        RRAnalytics.endScreenVisit();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        forceShowKeyboard();

        app.stopActivityTransitionTimer();

        RRAnalytics.startScreenVisit(screenName(), "jeK7wo9c");
    }

    private String screenName()
    {
        return getClass().getSimpleName();
    }

    /**
     * Picks the background for the day. The stored counter advances once per calendar date and
     * wraps within 1..45. From 45 the next day gives 45 % 45 + 1 = 1, "lockscreen_bg_01"; from 7
     * it gives 8, "lockscreen_bg_08".
     */
    public String getBackgroundImageName()
    {
        String todaysDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

        // Uses its own preferences file, not app.conf().
        SharedPreferences dataStore = getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
        String currentDate = dataStore.getString("lockScreenBackgroundImageDate", null);
        int counter        = dataStore.getInt("backgroundImageCounter", 0);

        if( currentDate == null || ! currentDate.equals(todaysDate) )
        {
            // A first run starts from counter 0 and so gives 1.
            counter = counter % 45 + 1;

            dataStore.edit().putString("lockScreenBackgroundImageDate", todaysDate).putInt("backgroundImageCounter", counter).apply();
        }

        return String.format("lockscreen_bg_%02d", counter);
    }

    /**
     * Password dialog for the changed-password path. It returns silently without a crypto key,
     * since checkCredsWithPassword would refuse the input anyway.
     */
    private void passwordPrompt()
    {
        if( ! app.hasCrytoKey() )
            return;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.wrapped_passsword_edit, null);
        final EditText input = dialogView.findViewById(R.id.passwordEdit);

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.your_full_password))
                .setCancelable(false)
                .setView(dialogView)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        Editable value = input.getText();
                        checkCredsWithPassword(value.toString());
                    }
                }).show();
    }


    /**
     * Non-cancelable notice whose OK opens passwordPrompt.
     */
    private void passwordChanged()
    {
        AlertDialog.Builder builder
                = new AlertDialog.Builder(LockScreen.this);
        builder.setCancelable(false);
        builder.setMessage("");
        builder.setTitle(getString(R.string.password_has_been_changed));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                passwordPrompt();
            }
        });
        Dialog dialog = builder.create();
        try { dialog.show(); } catch( Exception e ) { RRAnalytics.event(screenName(), "Error", "DialogShowException", "Thoi8koo"); }
    }

    /**
     * Fills one dot per typed character. Length 2 fills char1 and char2 and leaves char3 and char4
     * empty.
     */
    private void updatePasschars()
    {
        binding.char1.setImageResource(binding.editText.getText().length() >= 1 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
        binding.char2.setImageResource(binding.editText.getText().length() >= 2 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
        binding.char3.setImageResource(binding.editText.getText().length() >= 3 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
        binding.char4.setImageResource(binding.editText.getText().length() < 4 ? R.drawable.passchar_empty : R.drawable.passchar_filled);
    }

    /**
     * Validates the lockout form in order, so only the first problem is reported: email, then a
     * password of at least 6, then a pin of exactly 4 digits. "12a4" fails the digit pattern;
     * "123" fails the length.
     */
    private void resetPasscode(String email, String password, String pin)
    {
        String message = null;

        if( !EmailValidator.getInstance().isValid(email) )
            message = getString(R.string.invalid_email);
        else if( password.length() < 6 )
            message = getString(R.string.password_is_too_short);
        else if( pin.length() != 4 || ! pin.matches("[0-9]+") )
            message = getString(R.string.passcode_must_be_4_digits);


        // Any problem shows an alert whose OK reopens the sign-in dialog. That dialog is inflated
        // anew, so its fields start empty.
        if( message != null )
        {
            AlertDialog.Builder builder
                    = new AlertDialog.Builder(LockScreen.this);
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setTitle(R.string.oops);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    usernamePasswordPrompt();
                }
            });
            Dialog dialog = builder.create();
            try { dialog.show(); } catch( Exception e )  { RRAnalytics.event(screenName(), "Error", "DialogShowException", "IeTh4Eem"); }

            return;
        }


        ObjectNode postObject = SAMapper.objectMapperInstance().createObjectNode();
        postObject.put("email", email);
        postObject.put("password", password);
        postObject.put("device_uuid", app.conf().getString("device_uuid", ""));
        postObject.put("new_pin", pin);

        // Kept so that forgotPassword can prefill it if the reset fails.
        lastEmail = email;

        new SAHTTPRequest<>("reset_device_pin", postObject, resetDevicePinHandler,
                1, PostUnlockAttributes.class, app);

        binding.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Non-cancelable sign-in dialog used during a lockout. Its only button sends the three fields
     * to resetPasscode, so it cannot be dismissed without submitting.
     */
    private void usernamePasswordPrompt()
    {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(LockScreen.this);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        final View dialogView = inflater.inflate(R.layout.dialog_signin, null);
        builder.setView(dialogView)
                // Add action buttons
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String email = ((EditText) dialogView.findViewById(R.id.email)).getText().toString();
                        String password = ((EditText) dialogView.findViewById(R.id.password)).getText().toString();
                        String pin = ((EditText) dialogView.findViewById(R.id.passcode)).getText().toString();
                        resetPasscode(email, password, pin);
                    }
                });
        builder.setCancelable(false);
        builder.create();

        // Create the AlertDialog object
        AlertDialog dialog = builder.create();

        try { dialog.show(); } catch( Exception e )
        {
            RRAnalytics.event(screenName(), "Error", "DialogShowException", "uuQuuu9i");
        }
    }

    /**
     * Sends an empty body with the stored credentials. The reply goes to app.devNullDelegate and
     * is not acted on here.
     */
    private void turnOffOutOfOffice()
    {
        ObjectNode postObject = SAMapper.objectMapperInstance().createObjectNode();
        new SAHTTPRequest<>("turn_off_out_of_office",
                postObject, app.getCredentials(), app.devNullDelegate, 0, EmptyResponse.class, app);
    }
}
