/*
 * Lets a clinician either sign in to an existing account or create a new one, choosing between the
 * two forms with a yes/no radio group. Each form checks the email format and a 6-character
 * password minimum locally, then sends a JSON request through SAHTTPRequest, and signinHandler or
 * registerHandler handles the reply. On success the session key, link code, credentials,
 * long-lived secret and a should_have_credentials flag are stored in the application and its
 * preferences before moving on. Without Europe hosting the next screen is SignInTOS, given the
 * profile JSON. With Europe hosting, saveGDPRAgree first posts consent using the JSON stashed in
 * clinicianProfileJSON, then opens the variant sign-in profile screen. The throbber is shown while
 * a request is out, and every callback hides it again.
 */
package com.teldatia.clinician.screens.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.FlavorConfig;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.RegisterAccountBinding;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LinkCode;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.misc.GDPRInformedConsent;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Back presses do nothing here, so the user leaves only by starting another screen after a
 * successful request.
 */
public class RegisterAccount extends RRBaseActivity {

	/**
	 * Set in onCreate; every handler and helper reaches the views through it, so none of them may
	 * run before onCreate.
	 */
	private RegisterAccountBinding binding;
	
	// used to delay showing the keyboard in the forgot password dialog
	private Handler delayHandler = new Handler();

	/**
	 * Handle success or failure of sign-in
	 */
	private SAHTTPDelegate<ClinicianProfile> signinHandler = new SAHTTPDelegate<ClinicianProfile>() {

		// Message priority: the generic connectivity text is replaced by the no-network text when
		// offline, and both are replaced by the account-problem pair when the server rejected the
		// credentials (AUTH_FAILED or NO_SUCCESS), even if the network is also down.
		@Override
		public void requestFailed(FailureType failureType, String errorMessage, int errStatusCode, HashMap<String, Object> data) {
			RRAnalytics.visitorEvent(screenName(), "Failed", "SignInServerResponse", RRAnalytics.serverError(failureType, errorMessage), "Ud7deaqu");
			// hide throbber
			binding.throbber.setVisibility(View.GONE);

			// alert user
			String title = getString(R.string.connectivity_problem);
			String msg = getString(R.string.trouble_connecting);
			if (! app.isNetworkAvailable()) msg = getString(R.string.no_network);
			if (failureType == FailureType.AUTH_FAILED || failureType == FailureType.NO_SUCCESS) {
				msg = getString(R.string.please_double_check_your_sign_in_information);
				title = getString(R.string.account_problem);
			}
			Builder builder = new Builder(RegisterAccount.this);
			builder.setCancelable(true);
			builder.setMessage(msg);
			builder.setTitle(title);
			builder.setNeutralButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			safeShowDialog(alert);
		}

		// Copies the returned profile into app state before navigating, so later screens can read
		// the session key, plan, link code, credentials and flags that are written here.
		@Override
		public void requestSuccess(ClinicianProfile clinicianProfile, int statusCode) {
			RRAnalytics.visitorEvent(screenName(), "Success", "SignIn", "ef7eiN9B");
			// hide throbber
			binding.throbber.setVisibility(View.GONE);

			// session key
			if(clinicianProfile.sessionKey != null && clinicianProfile.sessionKey.length() > 10) {
				// A null key or one of 10 characters or fewer is ignored, and any session key
				// already set stays in place.
				app.setSessionKey(clinicianProfile.sessionKey);
			}

			// stash away some bits that might be useful later
			app.setExtraPatient((clinicianProfile.extraPatient != null && clinicianProfile.extraPatient));
			// A null extraPatient Boolean is treated as false by the expression above, so unboxing
			// never meets a null.
			app.setFreeLinkDefs(clinicianProfile.freeLinkDefs);

			// subscription plans
			if (clinicianProfile.allPaidPlans == null || clinicianProfile.allPaidPlans.isEmpty()) {
				// No paid plans (null or an empty list) records "free"; otherwise only the first
				// entry is kept, e.g. [planA, planB] stores planA.
				app.setSubscriptionPlan("free");
			} else {
				app.setSubscriptionPlan(clinicianProfile.allPaidPlans.get(0));
			}

			// store link code
			Editor conf = app.conf().edit();
			// Written even when linkCode is null, in which case SharedPreferences.Editor treats
			// the put as a removal of the key.
			conf.putString("link_code", clinicianProfile.linkCode);
			conf.apply();

			// store license company
			if(clinicianProfile.licenseCompany != null) {
				app.setLicenseCompany(clinicianProfile.licenseCompany);
			}

			// store credentials
			Credentials.setCredentials(app.db(), app.cryptoKey(), binding.signinEmail.getText().toString().trim());

			// pass the email on to React
			FlavorConfig.getInstance().sendToReact("set_email", "email", binding.signinEmail.getText().toString().trim());

			// Long-lived secret
			if(clinicianProfile.longLivedSecret != null && clinicianProfile.longLivedSecret.length() > 20) {
				// A secret is considered only when it is longer than 20 characters, and it is
				// saved only if credentials exist and either none is stored yet or the stored one
				// equals the new one.
				Credentials creds = app.getCredentials();
				if(creds != null && (creds.getLongLivedSecret() == null || clinicianProfile.longLivedSecret.equals(creds.getLongLivedSecret()))) {
					creds.setLongLivedSecret(clinicianProfile.longLivedSecret);
					creds.saveToDB();
				}
			}
			{
				// The braces scope conf2 so it doesn't clash with the conf editor above; this flag
				// marks that credentials were just stored.
				Editor conf2 = app.conf().edit();
				conf2.putBoolean("should_have_credentials", true);
				conf2.apply();
			}

			// GDPR
			if (app.useEuropeHosting()) {
				SAMapper<ClinicianProfile> mapper = new SAMapper<>();

				// The JSON goes into the field instead of an intent, because saveGDPRAgree
				// forwards it only after the consent request succeeds, and each retry reuses the
				// same value.
				clinicianProfileJSON = mapper.toJSON(clinicianProfile);
				saveGDPRAgree();
			} else {
				// go to next screen
				Intent intent = new Intent(RegisterAccount.this, SignInTOS.class);
				// Outside Europe hosting, the whole profile travels as JSON in the intent extra to
				// SignInTOS.
				SAMapper<ClinicianProfile> mapper = new SAMapper<ClinicianProfile>();
				intent.putExtra("clinicianProfileJSON", mapper.toJSON(clinicianProfile));
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}

			// Runs after navigation has been started in either branch, since startActivity and the
			// consent request return without blocking this method.
			app.checkEnableUnitedHealthcare();
		}
	};

	/**
	 * For account creation
	 */
	private SAHTTPDelegate<LinkCode> registerHandler = new SAHTTPDelegate<LinkCode>() {
		@Override
		public void requestFailed(FailureType failureType, String errorMessage,
								  int errStatusCode, HashMap<String, Object> data) {
			// The failure dialog shows the server's own error text, replaced by the no-network
			// string when the device is offline.
			RRAnalytics.visitorEvent(screenName(), "Failed", "RegisterServerResponse", RRAnalytics.serverError(failureType, errorMessage), "ae6ya1Ei");

			// Hide throbber
			binding.throbber.setVisibility(View.GONE);

			// Alert user
			String msg = errorMessage;
			if (! app.isNetworkAvailable()) msg = getString(R.string.no_network);

			Builder builder = new Builder(RegisterAccount.this);
			builder.setCancelable(true);
			builder.setMessage(msg);
			builder.setTitle(R.string.hmmm);
			builder.setNeutralButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			safeShowDialog(alert);
		}

		@Override
		public void requestSuccess(LinkCode data, int statusCode) {
			// Mirrors the sign-in success path, but the link code, secret and session key come
			// from the LinkCode reply and the email from the register field.
			RRAnalytics.visitorEvent(screenName(), "Success", "Register", "iech9Ohy");

			// hide throbber
			binding.throbber.setVisibility(View.GONE);

			// store the link code
			Editor conf = app.conf().edit();
			conf.putString("link_code", data.linkCode);
			conf.apply();

			// Store credentials
			Credentials.setCredentials(app.db(), app.cryptoKey(), binding.registerEmailAddr.getText().toString().trim());

			// pass the email on to React
			FlavorConfig.getInstance().sendToReact("set_email", "email", binding.registerEmailAddr.getText().toString().trim());

			String secret = data.longLivedSecret;
			// The same rule as sign-in: a secret longer than 20 characters is saved only when no
			// secret is stored yet or the stored one matches.
			if(secret != null && secret.length() > 20) {
				Credentials creds = app.getCredentials();
				if(creds != null && (creds.getLongLivedSecret() == null || data.longLivedSecret.equals(creds.getLongLivedSecret()))) {
					creds.setLongLivedSecret(data.longLivedSecret);
					creds.saveToDB();
				}
			}

			// session key
			if(data.sessionKey != null && data.sessionKey.length() > 10) {
				app.setSessionKey(data.sessionKey);
			}
			{
				// The braces scope conf2 apart from the conf editor used for the link code.
				Editor conf2 = app.conf().edit();
				conf2.putBoolean("should_have_credentials", true);
				conf2.apply();
			}

			app.checkEnableUnitedHealthcare();

			// a fresh account has an empty profile; set up the tour
			ClinicianProfile clinicianProfile = new ClinicianProfile();
			// No profile is fetched for a new account, so an empty ClinicianProfile is serialized
			// for the next screen, and the tour is set up before either branch below.
			new TourHelper(app).setupTour();

			// GDPR
			if (app.useEuropeHosting()) {
				SAMapper<ClinicianProfile> mapper = new SAMapper<>();

				clinicianProfileJSON = mapper.toJSON(clinicianProfile);
				saveGDPRAgree();
				// Returning here keeps the SignInTOS navigation below from also running after the
				// consent request starts.
				return;
			}

			//go to next form
			Intent intent = new Intent(RegisterAccount.this, SignInTOS.class);
			SAMapper<ClinicianProfile> mapper = new SAMapper<ClinicianProfile>();
			intent.putExtra("clinicianProfileJSON", mapper.toJSON(clinicianProfile));
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	};

	private void alertAccountProblem() {
		// Used when the sign-in password is shorter than 6 characters; a short toast centered on
		// screen is shown instead of marking the field.
		Toast toast = Toast.makeText(RegisterAccount.this, R.string.please_double_check_your_login_information, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private void alertEmail() {
		// Used by the forgot-password path, where the email box sits in a dialog that closes when
		// OK is tapped, so a toast replaces a field error.
		Toast toast = Toast.makeText(RegisterAccount.this, getString(R.string.please_enter_a_valid_email), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Submit forgotten password request
	 */
	private void doForgotPassword(String email) {
		// validate email
		if(! EmailValidator.getInstance().isValid(email)) {
			RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "ForgotPasswordEmailMalformed", "uuGhais3");

			alertEmail();
			return;
		}

		// Request body is {"reset_email": email}. The request is built before the throbber is
		// shown, and both delegate methods hide it again.
		final ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
		json.put("reset_email", email);

		new SAHTTPRequest<EmptyResponse>("password_reset", json, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String errorMessage,
					int errStatusCode, HashMap<String, Object> data) {
				RRAnalytics.visitorEvent(screenName(), "Failed", "ForgotPasswordEmailServerResponse", RRAnalytics.serverError(failureType, errorMessage), "thee8ahH");

				// Hide throbber
				binding.throbber.setVisibility(View.GONE);
				// Retry calls forgotPassword, which opens the dialog again so the email is typed
				// anew rather than resent.
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() { forgotPassword(); }
				});
			}
			@Override
			public void requestSuccess(EmptyResponse _dummy, int statusCode) {
				RRAnalytics.visitorEvent(screenName(), "Success", "ForgotPasswordEmailSent", "thee8ahH");

				// Hide throbber
				binding.throbber.setVisibility(View.GONE);

				Toast.makeText(RegisterAccount.this, R.string.password_reset_email_sent, Toast.LENGTH_LONG).show();
			}
		}, 0, EmptyResponse.class, app);

		// Show throbber
		binding.throbber.setVisibility(View.VISIBLE);
	}

	/**
	 * Force the focus onto an editbox that may have been prohibited at onCreate() time
	 * @param et the edit box to focus
	 */
	private void forceFocus(EditText et) {
	    // requestFocus returns false when the view cannot take focus, and then no keyboard is
	    // requested; the radio listener makes the form visible before calling this.
	    if(et.requestFocus()) {
	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
	    }		
	}

	/**
	 * Pop up "forgot password" modal
	 */
	private void forgotPassword() {
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because the AlertDialog's setView supplies the container.
		View view = inflater.inflate(R.layout.wrapped_email_edit, null);
		
		final EditText input = (EditText) view.findViewById(R.id.emailEdit);
		
		new AlertDialog.Builder(RegisterAccount.this)
        .setTitle(getString(R.string.forgot_password))
        .setMessage(getString(R.string.to_reset_password_enter_email))
        .setView(view)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The raw text is passed on without trimming; an empty or malformed entry ends in
                // the toast from doForgotPassword.
                Editable value = input.getText();
                doForgotPassword(value.toString());
            }
        })
        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        })
        .show();
		
		// Focus the email box and show the keyboard shortly after the dialog appears
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 100 ms after show(), giving the dialog window time to appear before focus
				// and keyboard are requested for its edit box.
				input.requestFocus();
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 100);

		
	}

	/**
	 * Hides the keyboard for all edit boxes
	 */
	private void hideKeyboard() {
		// All four fields are covered because either form may be visible and any one of them may
		// hold the keyboard.
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(binding.registerEmailAddr.getWindowToken(), 0);
		mgr.hideSoftInputFromWindow(binding.registerPassword.getWindowToken(), 0);
		mgr.hideSoftInputFromWindow(binding.signinEmail.getWindowToken(), 0);
		mgr.hideSoftInputFromWindow(binding.signinPassword.getWindowToken(), 0);
	}

	/**
	 * Checks the email, then the password length, then asks the user to confirm the trimmed email;
	 * only the "looks good" button sends create_account.
	 */
	private void register() {
		// Validate
		if(! EmailValidator.getInstance().isValid(binding.registerEmailAddr.getText().toString())) {
			RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "RegisterEmailMalformed", "Aqued7ai");

			binding.registerEmailAddr.setError(getString(R.string.please_enter_a_valid_email_address));
			// The keyboard mode is forced only when the email field actually took focus.
			if (binding.registerEmailAddr.requestFocus()) {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
			return;
		}

		// The length counts untrimmed characters, so "abc12" (5) is rejected while "abc 12" (6)
		// passes.
		if (binding.registerPassword.getText().toString().length() < 6) {
			RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "RegisterPasswordTooShort", "Iechu1Me");

			binding.registerPassword.setError(getString(R.string.password_must_be_at_least_6_chars));
			return;
		}

		// submit
		// display an alert dialog
		hideKeyboard();
		// Cancelling the dialog or choosing "change" sends nothing; the user must press the
		// register button again.
		Builder builder = new Builder(RegisterAccount.this);
		builder.setCancelable(true);
		builder.setMessage(binding.registerEmailAddr.getText().toString().trim());
		builder.setTitle(R.string.does_this_email_look_right);

		builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				RRAnalytics.visitorEvent(screenName(), "ClickedButton", "RegisterEmailLooksGood", "peZaing2");

				// Body carries the trimmed email, the untrimmed password, the device_uuid
				// preference (an empty string if it was never set), the platform and a request for
				// a long-lived secret.
				final ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
				json.put("register_email", binding.registerEmailAddr.getText().toString().trim());
				json.put("register_password", binding.registerPassword.getText().toString());
				json.put("device_uuid", app.conf().getString("device_uuid", ""));
				json.put("platform", "Android");
				json.put("wants_long_lived_secret", true);

				new SAHTTPRequest<LinkCode>(
						"create_account",
						json,
						registerHandler,
						0,
						LinkCode.class,
						app
				);
				
				// Show throbber
				binding.throbber.setVisibility(View.VISIBLE);
			}

		});

		builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				RRAnalytics.visitorEvent(screenName(), "ClickedButton", "RegisterEmailDoesntLookGood", "jeihoeT7");

				// Makes the field focusable by touch again before refocusing it so the user can
				// edit the address.
				binding.registerEmailAddr.setFocusableInTouchMode(true);
				if (binding.registerEmailAddr.requestFocus()) {
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}

		});
		AlertDialog alert = builder.create();
		safeShowDialog(alert);
	}

	/**
	 * GDPR
	 */

	private String clinicianProfileJSON;

	/**
	 * Posts marketing consent to the server with the stored credentials, then records the terms
	 * agreement locally and opens the next screen with clinicianProfileJSON, which the success
	 * handlers fill before calling this.
	 */
	private void saveGDPRAgree() {
		final ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
		// Reads the consent flag from preferences, false if it was never set.
		json.put("has_gdpr_informed_consent_marketing", app.conf().getBoolean("has_gdpr_informed_consent_marketing", false));

		// call server
		// Show throbber
		binding.throbber.setVisibility(View.VISIBLE);
		// Unlike the other requests in this class, this one passes the credentials saved by the
		// success handler just before the call.
		new SAHTTPRequest<EmptyResponse>(
				"agreed_to_terms_of_use_and_gdpr",
				json,
				app.getCredentials(),
				new SAHTTPDelegate<EmptyResponse>() {
					@Override
					public void requestFailed(FailureType failureType, String errorMessage, int errStatusCode, HashMap<String, Object> data) {
						// Hide throbber
						binding.throbber.setVisibility(View.GONE);

						// Retry calls this method again, rebuilding the body from preferences and
						// reusing the same clinicianProfileJSON.
						genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
							@Override
							public void retry() { saveGDPRAgree(); }
						});
					}

					@Override
					public void requestSuccess(EmptyResponse _t, int _statusCode) {
						// Hide throbber
						binding.throbber.setVisibility(View.GONE);

						//save TOS agreement to SharedPrefs
						app.conf().edit().putBoolean("agreed_to_terms_and_conditions", true).apply();

						// The target class comes from ClassFactory for the SIGN_IN_PROFILE_1
						// variant rather than a fixed screen.
						Intent i = new Intent(RegisterAccount.this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.SIGN_IN_PROFILE_1));
						i.putExtra("clinicianProfileJSON", clinicianProfileJSON);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
				},
				1,
				EmptyResponse.class,
				app
		);
	}

	/**
	 * Initiate a sign-in request
	 */
	private void signin() {
		// validate
		if(! EmailValidator.getInstance().isValid(binding.signinEmail.getText().toString())) {
			RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "SignInEmailMalformed", "Aqued7ai");

			binding.signinEmail.setError(getString(R.string.please_enter_a_valid_email));
			if (binding.signinEmail.requestFocus()) {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
			return;
		}
		// A password under 6 characters gets the account-problem toast instead of a field error;
		// the email check above runs first.
		if (binding.signinPassword.getText().toString().length() < 6) {
			RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "SignInPasswordTooShort", "see4Uth7");

			alertAccountProblem();
			return;
		}

		// submit
		hideKeyboard();
		final ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
		json.put("email", binding.signinEmail.getText().toString().trim());
		json.put("password", binding.signinPassword.getText().toString());
		// "want_profile" asks for the full profile, which signinHandler parses as a
		// ClinicianProfile.
		json.put("want_profile", "y");
		json.put("device_uuid", app.conf().getString("device_uuid", ""));
		json.put("wants_long_lived_secret", true);

		new SAHTTPRequest<ClinicianProfile>(
				"sign_in",
				json,
				signinHandler,
				0,
				ClinicianProfile.class,
				app
		);
		// Show throbber
		binding.throbber.setVisibility(View.VISIBLE);
	}

	/**
	 * Display network failure message and invoke the retryHandler if not null
	 * @param retryHandler = null if no retry should be offered
	 */
	@Override
	public void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType failureType, final FailureRetryHandler retryHandler) {
		// failureType is not consulted; the message depends only on whether the network is
		// available.
		String msg = getString(R.string.trouble_connecting);
		if (! app.isNetworkAvailable()) msg = getString(R.string.no_network);

		Builder builder = new Builder(RegisterAccount.this);
		builder.setCancelable(true);
		builder.setMessage(msg);
		builder.setTitle(R.string.hmmm);
		builder.setNeutralButton(R.string.ok, null);
		// With a handler the dialog offers Retry (positive) and OK (neutral); with null only OK is
		// shown and dismissing does nothing further.
		if(retryHandler != null) {
			builder.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					retryHandler.retry();
				}
			});
		}
		AlertDialog alert = builder.create();
		safeShowDialog(alert);
	}

	// *******************************
	// ***** Activity life-cycle *****
	// *******************************
	
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding must be set before any listener is attached, since the listeners and
		// handlers read views through it.
		binding = RegisterAccountBinding.inflate(getLayoutInflater());
		View rootView = binding.getRoot();

		setContentView(rootView);
		// app is assigned here; every handler and validation path uses it, so it must be set
		// before any button can be pressed.
		app = ((Application)getApplication());

		// Fill the header label with the app name
		StringHelper s = new StringHelper(this);
		binding.headerLabel.setText(getString(R.string.do_you_already_have_a_recovery_record_clinician_account, s.getAppNameWithAudience()));

		// Both forms start hidden, and the radio group decides which one appears.
		binding.signin.setVisibility(View.GONE);
		binding.register.setVisibility(View.GONE);
		binding.registeredOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the yes option shows the register form, hides sign-in
				// and moves focus to the register email.
				if (checkedId == R.id.registeredOpts_yes) {
					RRAnalytics.visitorEvent(screenName(), "ClickedButton", "IsAlreadyRegisteredAnsweredYes", "Que8jai3");
					binding.signin.setVisibility(View.VISIBLE);
					binding.signinButton.setVisibility(View.VISIBLE);
					binding.register.setVisibility(View.GONE);
					binding.registerButton.setVisibility(View.GONE);
					forceFocus(binding.signinEmail);
				} else {
					RRAnalytics.visitorEvent(screenName(), "ClickedButton", "IsAlreadyRegisteredAnsweredNo", "Aubohqu2");
					binding.register.setVisibility(View.VISIBLE);
					binding.registerButton.setVisibility(View.VISIBLE);
					binding.signin.setVisibility(View.GONE);
					binding.signinButton.setVisibility(View.GONE);
					forceFocus(binding.registerEmailAddr);
				}
			}
		});

		binding.signinButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				RRAnalytics.visitorEvent(screenName(), "ClickedButton", "SignIn", "Acaegos9");
				signin();
			}
		});
		binding.registerButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				RRAnalytics.visitorEvent(screenName(), "ClickedButton", "Register", "iew4Xee8");
				register();
			}
		});
		binding.forgotPasswordButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				RRAnalytics.visitorEvent(screenName(), "ClickedButton", "ForgotPassword", "Paesai6n");
				forgotPassword();
			}
		});

		// GDPR
		if (app.useEuropeHosting()) {
			// With Europe hosting the consent screen opens at once over this one, which stays
			// underneath on the activity stack for when the user returns.
			startActivity(new Intent(this, GDPRInformedConsent.class));
			overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
		}

	}

}
