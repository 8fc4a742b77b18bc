/*
 * onCreate binds the extras and reads the server setting into the radio buttons. It then attaches
 * listeners that store each change at once. Choosing the localhost server goes through a URL
 * dialog that resets the buttons when it closes. The fast account button chains three requests:
 * register the device, create the account, agree to the terms. Each request starts only after the
 * previous one succeeds, and any failure goes to one handler. The throbber stays on for the whole
 * chain and goes off on the final success or on any failure.
 */
package com.teldatia.clinician.screens.misc;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.PromptForUrlBinding;
import com.teldatia.clinician.databinding.SettingsDevelopmentBinding;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LinkCode;
import com.teldatia.clinician.jsonmapped.PostUnlockAttributes;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ClientData;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Settings for developers, opened by tapping the logo on the passcode screens: the server the app
 * talks to (production, the development server, or a server on a URL of one's choosing, kept by
 * ServerSetting), the lock screen's pretend-to-be-in-Hawaii time zone, and the app's version. It
 * works while the app is locked, so it is not one of the app's RRBaseActivity screens.
 *
 * With "enablePreAccountOptions" (from CreatePasscode, before there is an account) it can also
 * register the device and create an account in one go; it then answers
 * RESULT_FAST_ACCOUNT_CREATED, and CreatePasscode goes on to SigninDone.
 */
public class SettingsDevelopment extends AppCompatActivity {

    /**
     * Equals 1341, clear of RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_FAST_ACCOUNT_CREATED = 1337 + 4;

    /**
     * The passcode of a device registered by the fast account creation.
     */
    private static final String FAST_ACCOUNT_PASSCODE = "1234";

    /**
     * Null when the extra is absent, which is why it is tested with Boolean.TRUE.equals.
     */
    @InjectExtra(optional = true, value = "enablePreAccountOptions")
    public Boolean enablePreAccountOptions;

    private SettingsDevelopmentBinding binding;
    private Application app;
    private ServerSetting serverSetting;

    /**
     * Set while the server buttons are checked from the setting, so that it is not taken for the
     * developer's choice.
     */
    private boolean mShowingServer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before enablePreAccountOptions is read later in onCreate.
        ExtraInjector.bind(this);

        binding = SettingsDevelopmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        app = (Application) getApplication();
        serverSetting = new ServerSetting(this);

        setSupportActionBar(binding.toolbarLayout.toolbar);
        setTitle(R.string.settings_development_title);

        // Runs before the listener is attached; it also sets mShowingServer itself, so its check()
        // calls are ignored in any case.
        showServer();
        binding.serverGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // check() in showServer fires this listener. Returning here keeps that from being
                // saved as a choice or from opening the URL dialog.
                if (mShowingServer) {
                    return;
                }
                if (checkedId == R.id.button_prod) {
                    serverSetting.setServer(ServerSetting.Server.PROD);
                } else if (checkedId == R.id.button_develop) {
                    serverSetting.setServer(ServerSetting.Server.DEVELOP);
                } else if (checkedId == R.id.button_localhost) {
                    // The server is not changed yet; the dialog decides.
                    promptForUrl();
                }
            }
        });

        binding.pretendToBeInHawaiiYesNo.check(app.conf().getBoolean("pretend_to_be_in_hawaii", false)
                ? R.id.pretendToBeInHawaiiYesNo_Yes : R.id.pretendToBeInHawaiiYesNo_No);
        binding.pretendToBeInHawaiiYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stored on every change, with no separate save step.
                app.conf().edit().putBoolean("pretend_to_be_in_hawaii", checkedId == R.id.pretendToBeInHawaiiYesNo_Yes).apply();
            }
        });

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.versionAndBuildTextView.setText(getString(R.string.settings_development_version, packageInfo.versionName, packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version line is left blank.
            binding.versionAndBuildTextView.setText("");
        }

        // Both null and false hide the button.
        binding.fastCreateAccountButton.setVisibility(Boolean.TRUE.equals(enablePreAccountOptions) ? View.VISIBLE : View.GONE);
        binding.fastCreateAccountButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fastCreateAccount();
            }
        });
    }

    /**
     * Checks the button of the server in use; the localhost button shows its URL.
     */
    private void showServer() {
        mShowingServer = true;
        switch (serverSetting.getServer()) {
            case DEVELOP:
                binding.serverGroup.check(R.id.button_develop);
                break;
            case LOCALHOST:
                binding.serverGroup.check(R.id.button_localhost);
                break;
            // Covers PROD and any other value.
            default:
                binding.serverGroup.check(R.id.button_prod);
                break;
        }
        mShowingServer = false;

        if (serverSetting.getServer() == ServerSetting.Server.LOCALHOST) {
            binding.buttonLocalhost.setText(serverSetting.getLocalhostUrl());
        } else {
            binding.buttonLocalhost.setText(R.string.settings_development_localhost);
        }
    }

    /**
     * Asks for the URL of the "localhost" server. Only an http or https URL with a host is taken;
     * otherwise, or on cancel, the server stays as it was.
     */
    private void promptForUrl() {
        final PromptForUrlBinding prompt = PromptForUrlBinding.inflate(getLayoutInflater());
        // Prefilled with the last stored URL.
        prompt.urlEdit.setText(serverSetting.getLocalhostUrl());

        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_development_localhost)
                .setView(prompt.getRoot())
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String url = prompt.urlEdit.getText().toString().trim();
                    Uri uri = Uri.parse(url);
                    if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                            && uri.getHost() != null && !uri.getHost().isEmpty()) {
                        serverSetting.setLocalhostUrl(url);
                        serverSetting.setServer(ServerSetting.Server.LOCALHOST);
                    } else {
                        Toast.makeText(this, R.string.settings_development_invalid_url, Toast.LENGTH_LONG).show();
                    }
                    // Runs after both outcomes. After an invalid URL it re-checks the button of
                    // the server still in use.
                    showServer();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> showServer())
                .show();
    }

    /**
     * Registers the device with FAST_ACCOUNT_PASSCODE, creates an account with a made-up email and
     * password, and agrees to the terms, as CreatePasscode, RegisterAccount and SignInTOS would.
     */
    private void fastCreateAccount() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode post = mapper.createObjectNode();
        // Sent as an empty string if no device uuid is stored.
        post.put("device_uuid", app.conf().getString("device_uuid", ""));
        post.put("pin", FAST_ACCOUNT_PASSCODE);
        ObjectNode clientData = mapper.createObjectNode();
        ClientData.data(clientData, app);
        post.put("device_data", clientData);

        // Sent without credentials, since no account exists yet.
        new SAHTTPRequest<>("register_device_pin", post, new SAHTTPDelegate<PostUnlockAttributes>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> data) {
                fastCreateAccountFailed(errorMessage);
            }

            @Override
            public void requestSuccess(PostUnlockAttributes attributes, int tag) {
                app.conf().edit()
                        .putBoolean("device_registered", true)
                        .putString("date_of_device_registration", app.localDate())
                        .apply();
                app.setCryptoKey(attributes.cryptoKey);
                app.setExtraPatient(attributes.extraPatient);
                app.setFreeLinkDefs(attributes.freeLinkDefs);
                // Takes the first offered plan, or "free" when the list is null or empty.
                app.setSubscriptionPlan(attributes.saasPlans == null || attributes.saasPlans.isEmpty() ? "free" : attributes.saasPlans.get(0));
                // Account creation starts only after registration has succeeded.
                createFastAccount();
            }
        }, 1, PostUnlockAttributes.class, app);

        // Turned on once for the whole chain. It is turned off in agreeToTerms on success or in
        // fastCreateAccountFailed.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    private void createFastAccount() {
        // Email and password come from two separate createUuid calls. The email uses the first 8
        // characters of one uuid; the password uses the first 12 of another.
        final String email = "dev-" + app.createUuid().substring(0, 8) + "@example.com";
        final String password = app.createUuid().substring(0, 12);

        ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
        json.put("register_email", email);
        json.put("register_password", password);
        json.put("device_uuid", app.conf().getString("device_uuid", ""));
        json.put("platform", "Android");
        // Asks the server for a long-lived secret. It is stored below only if the reply includes
        // one.
        json.put("wants_long_lived_secret", true);

        new SAHTTPRequest<>("create_account", json, new SAHTTPDelegate<LinkCode>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> data) {
                fastCreateAccountFailed(errorMessage);
            }

            @Override
            public void requestSuccess(LinkCode linkCode, int tag) {
                app.conf().edit().putString("link_code", linkCode.linkCode).apply();
                Credentials credentials = Credentials.setCredentials(app.db(), app.cryptoKey(), email);
                // The credentials are saved to the database again only when a long-lived secret
                // came back.
                if (linkCode.longLivedSecret != null) {
                    credentials.setLongLivedSecret(linkCode.longLivedSecret);
                    credentials.saveToDB();
                }
                if (linkCode.sessionKey != null) {
                    app.setSessionKey(linkCode.sessionKey);
                }
                app.conf().edit().putBoolean("should_have_credentials", true).apply();
                // The password is passed along only so the final toast can show it.
                agreeToTerms(email, password);
            }
        }, 1, LinkCode.class, app);
    }

    private void agreeToTerms(final String email, final String password) {
        // The body is an empty JSON object; the request carries the credentials set up in the
        // previous step.
        new SAHTTPRequest<>("agreed_to_terms_of_use", SAMapper.objectMapperInstance().createObjectNode(),
                app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> data) {
                fastCreateAccountFailed(errorMessage);
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                app.conf().edit().putBoolean("agreed_to_terms_and_conditions", true).apply();
                // The toast is where the developer sees the made-up email, password and passcode.
                Toast.makeText(SettingsDevelopment.this,
                        getString(R.string.settings_development_fast_account_created, email, password, FAST_ACCOUNT_PASSCODE),
                        Toast.LENGTH_LONG).show();
                // The caller acts on this code; a back press leaves RESULT_CANCELED.
                setResult(RESULT_FAST_ACCOUNT_CREATED);
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_right);
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Shared by all three steps. It offers no retry, and steps that already succeeded stay done;
     * for example, a failed create_account leaves the device registered.
     */
    private void fastCreateAccountFailed(String errorMessage) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage != null ? errorMessage : getString(R.string.trouble_connecting), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after finish so the screen slides out to the right.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right);
    }
}
