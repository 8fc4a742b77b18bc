/*
 * A four-digit passcode is collected twice on a keypad and then sent to register the device. Digit
 * taps append to code and call checkCode, which redraws the dots via updatePasschars and, after a
 * short delay, stores the first entry or compares the second with it. Two pages inside
 * binding.flipper show the entry and confirmation dots, and the page shown follows firstCode. A
 * match calls registerDevicePin, and the request's result comes back through requestSuccess or
 * requestFailed. Five taps on the logo open the development settings, and a fast-account result
 * from there skips ahead to SigninDone.
 */
package com.teldatia.clinician.screens.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.databinding.CreatePasscodeBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.PostUnlockAttributes;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.misc.SettingsDevelopment;
import com.teldatia.clinician.util.ClientData;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class CreatePasscode extends AppCompatActivity implements SAHTTPDelegate<PostUnlockAttributes> {

    public Application app;

    public ImageView char_1;
    public ImageView char_2;
    public ImageView char_3;
    public ImageView char_4;

    public LinearLayout firstView;
    public LinearLayout secondView;

    public ImageView second_char_1;
    public ImageView second_char_2;
    public ImageView second_char_3;
    public ImageView second_char_4;

    private CreatePasscodeBinding binding;


    private Handler delayHandler = new Handler();

    private static final int TAG_REGISTER = 1;

    /**
     * Holds the first completed entry and stays empty until four digits are entered; whether its
     * length is 4 decides the phase in both checkCode and updatePasschars.
     */
    private String firstCode = "";
    /**
     * Digits typed in the current phase; the keypad listeners append to it, checkCode keeps it at
     * four characters, and registerDevicePin reads the pin from it.
     */
    private String code = "";

    private int     SETTINGS_DEVELOPMENT_REQUEST_CODE   = 0x2d;

    /**
     * Counts taps on the logo; it returns to zero once it reaches five.
     */
    private int     easterEggClickCount         = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ExtraInjector.bind(this);

        binding = CreatePasscodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        app = (Application) getApplication();

        // Each of the ten digit keys appends its own digit and then runs checkCode; the listeners
        // differ only in that digit.
        binding.key0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "0";
                checkCode();
            }
        });

        binding.key1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "1";
                checkCode();
            }
        });

        binding.key2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "2";
                checkCode();
            }
        });

        binding.key3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "3";
                checkCode();
            }
        });

        binding.key4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "4";
                checkCode();
            }
        });

        binding.key5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "5";
                checkCode();
            }
        });

        binding.key6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "6";
                checkCode();
            }
        });

        binding.key7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "7";
                checkCode();
            }
        });

        binding.key8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "8";
                checkCode();
            }
        });

        binding.key9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = code + "9";
                checkCode();
            }
        });

        if ( app.conf().getBoolean("pending_use_europe_hosting", false) ) {
            app.askIsEuropeResident(this);
        }

        // The flipper is passed only so the pages get its layout parameters; with attach set to
        // false they are added explicitly below, and later lookups use indexOfChild rather than
        // fixed positions.
        firstView = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.create_passcode_first, binding.flipper, false);
        secondView = (LinearLayout)LayoutInflater.from(getBaseContext()).inflate(R.layout.create_passcode_second, binding.flipper, false);

        char_1 = firstView.findViewById(R.id.char_1);
        char_2 = firstView.findViewById(R.id.char_2);
        char_3 = firstView.findViewById(R.id.char_3);
        char_4 = firstView.findViewById(R.id.char_4);

        second_char_1 = secondView.findViewById(R.id.second_char_1);
        second_char_2 = secondView.findViewById(R.id.second_char_2);
        second_char_3 = secondView.findViewById(R.id.second_char_3);
        second_char_4 = secondView.findViewById(R.id.second_char_4);

        binding.flipper.addView(firstView);
        binding.flipper.addView(secondView);

        // Entry always starts on the first-passcode page.
        binding.flipper.setDisplayedChild(binding.flipper.indexOfChild(firstView));

        binding.birdLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //easter egg secret for testing
                easterEggClickCount++;
                // The fifth tap opens the development settings and resets the count, so another
                // five taps are needed to open it again.
                if(easterEggClickCount == 5) {
                    easterEggClickCount = 0;
                    Intent intent = new Intent(CreatePasscode.this, SettingsDevelopment.class);
                    intent.putExtra("enablePreAccountOptions", true);
                    startActivityForResult(intent, SETTINGS_DEVELOPMENT_REQUEST_CODE);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
                }
            }
        });

        StringHelper stringHelper = new StringHelper(this);
        // The header text is formatted with the app name and the audience from StringHelper.
        binding.createPasscodeHeader.setText(getString(R.string.create_passcode_header, stringHelper.getAppName(), stringHelper.getAudience()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The visit is closed on pause and reopened in onResume, so each stretch in the foreground
        // counts as its own screen visit.
        RRAnalytics.endVisitorScreenVisit();
    }

    @Override
    public void onResume() {
        super.onResume();
        RRAnalytics.startVisitorScreenVisit(screenName(), "uGaun8ce");
    }

    private String screenName() {
        return getClass().getSimpleName();
    }


    private void checkCode(){
        // Extra taps are cut back and ignored: with "1234" a fifth tap makes "12345", which is
        // truncated to "1234" and returns without a redraw or another scheduled check.
        if (code.length() > 4) {
            code = code.substring(0, 4);
            return;
        }
        updatePasschars();
        // The 50 ms delay lets the last dot draw before the page flips or resets; the runnable
        // reads code and firstCode when it runs, not when it is posted.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(code.length() == 4){
                    // The first phase saves the entry, clears code and slides the confirmation
                    // page in from the right.
                    if(firstCode.length() != 4){
                        RRAnalytics.visitorEvent(screenName(), "Entered", "FirstPasscode", "EeRoX9mo");
                        firstCode = code;
                        code = "";
                        updatePasschars();
                        binding.flipper.setInAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_left_in));
                        binding.flipper.setOutAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_left_out));
                        binding.flipper.setDisplayedChild(binding.flipper.indexOfChild(secondView));

                    }else{
                        // On a match code still holds the pin, which registerDevicePin sends.
                        if (firstCode.equals(code)){
                            RRAnalytics.visitorEvent(screenName(), "Entered", "SecondPasscode", "TheeCh8w");

                            registerDevicePin();

                    }else{
                            // On a mismatch both entries are cleared and the first page slides
                            // back in, so the user must choose a new passcode from the start.
                            RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "PasscodesDidNotMatch", "ees1gohH");
                            Toast passcodeDidntMatch = Toast.makeText(CreatePasscode.this, R.string.didnt_match, Toast.LENGTH_SHORT);
                            passcodeDidntMatch.setGravity(Gravity.CENTER, 0, 0);
                            passcodeDidntMatch.show();
                            code = "";
                            firstCode = "";
                            updatePasschars();
                            binding.flipper.setInAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_right_in));
                            binding.flipper.setOutAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_right_out));
                            binding.flipper.setDisplayedChild(binding.flipper.indexOfChild(firstView));
                        }
                    }
                }
            }
        }, 50);
    }

    /**
     * The number of filled dots equals code.length(), and the row is picked by whether firstCode
     * is complete; for example, code "12" fills dots 1 and 2 and leaves 3 and 4 as spots.
     */
    private void updatePasschars(){
        if(firstCode.length() == 4){
            second_char_1.setImageResource(code.length() >= 1 ? R.drawable.passchar : R.drawable.passchar_spot);
            second_char_2.setImageResource(code.length() >= 2 ? R.drawable.passchar : R.drawable.passchar_spot);
            second_char_3.setImageResource(code.length() >= 3 ? R.drawable.passchar : R.drawable.passchar_spot);
            second_char_4.setImageResource(code.length() < 4 ? R.drawable.passchar_spot : R.drawable.passchar);
        }else{
            char_1.setImageResource(code.length() >= 1 ? R.drawable.passchar : R.drawable.passchar_spot);
            char_2.setImageResource(code.length() >= 2 ? R.drawable.passchar : R.drawable.passchar_spot);
            char_3.setImageResource(code.length() >= 3 ? R.drawable.passchar : R.drawable.passchar_spot);
            char_4.setImageResource(code.length() < 4 ? R.drawable.passchar_spot : R.drawable.passchar);
        }
    }

    /**
     * Builds the JSON body from the stored device_uuid (empty if absent), the pin read from code
     * and client data filled in by ClientData.data. code must therefore hold the pin when this is
     * called, which is why retry restores it.
     */
    private void registerDevicePin() {
        ObjectMapper        mapper  = SAMapper.objectMapperInstance();
        ObjectNode          post    = mapper.createObjectNode();
        post.put("device_uuid",         app.conf().getString("device_uuid", ""));

        post.put("pin",                 code);
        ObjectNode clientData           = mapper.createObjectNode();
        ClientData.data(clientData, app);
        post.put("device_data",         clientData);

        // TAG_REGISTER and PostUnlockAttributes.class go with the request, and this activity is
        // passed as the delegate that receives the result.
        SAHTTPRequest<PostUnlockAttributes> request =
                new SAHTTPRequest<>
                        ("register_device_pin",
                                post,
                                this,
                                TAG_REGISTER,
                                PostUnlockAttributes.class,
                                app);

        // The throbber stays visible until requestSuccess or requestFailed hides it.
        binding.throbber.setVisibility(View.VISIBLE);
    }


    @Override
    public void requestSuccess(PostUnlockAttributes attributes, int tag) {

        //setting *this time* in preferences
        RRAnalytics.visitorEvent(screenName(), "Success", "PasscodeRegistered", "ahXiev2i");
        // Marks the device as registered and stores the local registration date; apply writes in
        // the background.
        SharedPreferences conf = app.conf();
        SharedPreferences.Editor editor = conf.edit();
        editor.putBoolean("device_registered", true);
        editor.putString("date_of_device_registration", app.localDate());
        editor.apply();

        // Keeps the crypto key, extra patient and free link definitions from the response on the
        // Application.
        app.setCryptoKey(attributes.cryptoKey);
                app.setExtraPatient( attributes.extraPatient);
                app.setFreeLinkDefs(attributes.freeLinkDefs);
        // The first listed plan is used, or "free" when the list is null or empty.
        if(attributes.saasPlans == null || attributes.saasPlans.isEmpty()) {
            app.setSubscriptionPlan("free");
        } else {
            app.setSubscriptionPlan(attributes.saasPlans.get(0));
        }
        binding.throbber.setVisibility(View.GONE);
        // Registration continues on the account screen.
        startActivity(new Intent(this, RegisterAccount.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int failTag, HashMap<String, Object> failureData) {
        RRAnalytics.visitorEvent(screenName(), "Failed", "SetPasscodeServerResponse", RRAnalytics.serverError(failureType, errorMessage), "neiThai0");

        binding.throbber.setVisibility(View.GONE);
        // keep the entered pin so that retry sends it again
        final String pin = code;
                // The entry and the UI are reset to the first page before the dialog appears,
                // whatever the user picks next.
                code = "";
                firstCode = "";
                updatePasschars();
                binding.flipper.setInAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_right_in));
                binding.flipper.setOutAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_right_out));
                binding.flipper.setDisplayedChild(binding.flipper.indexOfChild(firstView));
        String message  = getString(R.string.trouble_connecting);

        // Without a network the message switches to the no-network text; otherwise it reports a
        // connection problem.
        if ( !app.isNetworkAvailable() ) {
            message     = getString(R.string.no_network);
        }

        AlertDialog.Builder builder     = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user has to pick OK or Retry.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setTitle(R.string.hmmm);

        builder.setNeutralButton(R.string.ok, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK leaves the user on the empty first page and clears any state again.
                code = "";
                        firstCode = "";
                updatePasschars();
            }
        });

        builder.setPositiveButton(R.string.retry, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // code was cleared above, so the saved pin is put back before resending; firstCode
                // stays empty, so the dots still track the first page.
                code = pin;
                registerDevicePin();
            }
        });

        AlertDialog alert           = builder.create();

        // Any exception from show is caught, and the entry is reset instead.
        try {
            alert.show();
        }catch (Exception e){
            // dialog could not be shown; reset the entry
            code = "";
            firstCode = "";
            updatePasschars();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode,resultCode,intent);
        // Only the fast-account-created result from the development settings request moves on to
        // SigninDone; any other result leaves this screen as it is.
        if(requestCode == SETTINGS_DEVELOPMENT_REQUEST_CODE && resultCode == SettingsDevelopment.RESULT_FAST_ACCOUNT_CREATED) {
            Intent callingIntent = new Intent(this, SigninDone.class);
            startActivity(callingIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
