/*
 * Base for clinician screens that have a bottom-bar menu and a patient banner, with subclasses
 * supplying the throbber, toolbar and bar menu views. While the screen is started it listens for
 * twelve in-app broadcasts; a main-menu refresh, a patient-changing sync, or an added patient each
 * clear the cached active-patient list and redraw the bar menu. It also tells the active patient,
 * or all patients, that their logs were reviewed, asking first whether to send now or after
 * do-not-disturb hours. The chosen delay flag is kept so a failed request can be retried with the
 * same answer.
 */
package com.teldatia.clinician.screens;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

@SuppressLint("Registered")
public abstract class RRDrawActivity extends RRBaseActivity {

    /**
     * Delay choice of the most recent review notification, whether for one patient or all. Both
     * failure handlers resend with it on retry, so a retry after choosing "delay" is delayed too.
     */
    private boolean lastDelayedAnswer;

    /**
     * Always true here, so screens built on this class use bottom-bar navigation.
     */
    public boolean useBottomBarNav(){
        return true;
    }

    /**
     * Fires on the "main_menu.refresh" action, which onStart registers. It passes true, so the
     * active-patient cache is dropped before the menu redraws.
     */
    public BroadcastReceiver refreshMainMenuBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadMainMenu(true);
        }
    };

    @Override
    public void syncCompleted(boolean patientsAddedRemovedOrModified, int patientCount, int synced) {
        // A sync that added, removed or changed no patient leaves the menu and the patient cache
        // as they are.
        if (patientsAddedRemovedOrModified) {
            // Runs before super, so the menu and patient cache are already refreshed by the time
            // the base class handles the sync.
            reloadMainMenu(true);
        }

        super.syncCompleted(patientsAddedRemovedOrModified, patientCount, synced);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void refreshPatientBar(){
        setupPatientToolbar();
    }

    @Override
    public void onPause() {
        // app may still be null if setupClinicianActivity has not run, so the foreground flag is
        // only cleared when it exists.
        if( app != null ){
            app.setIsAppInForeground( false );
        }
        super.onPause();
    }


    @Override
    public void onStart() {

        // Each receiver is registered as not exported, so only broadcasts sent from inside this
        // app reach it. Every receiver added here must also be unregistered in onStop;
        // unregistering one that was never registered throws IllegalArgumentException, and one
        // left registered leaks the activity.
        IntentFilter intentFilterSync = new IntentFilter();
        intentFilterSync.addAction("com.teldatia.clinician.sync.success");
        ContextCompat.registerReceiver(this, syncCompleteBroadcastReceiver, intentFilterSync, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilterOnboardPatient = new IntentFilter();
        intentFilterOnboardPatient.addAction("com.teldatia.clinician.onboardPatient");
        ContextCompat.registerReceiver(this, onboardPatientBroadcastReceiver, intentFilterOnboardPatient, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilterPatientInvite = new IntentFilter();
        intentFilterPatientInvite.addAction("com.teldatia.clinician.inviteFromPatient");
        ContextCompat.registerReceiver(this, inviteFromPatientBroadcastReceiver, intentFilterPatientInvite, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter unitedHealthcareMemberAskFilter = new IntentFilter();
        unitedHealthcareMemberAskFilter.addAction("com.teldatia.clinician.unitedHealthcareMemberAsk");
        ContextCompat.registerReceiver(this, unitedHealthcareMemberAskBroadcastReceiver, unitedHealthcareMemberAskFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilterPhysicianToPhysicianReferralInvite = new IntentFilter();
        intentFilterPhysicianToPhysicianReferralInvite.addAction("com.teldatia.clinician.physicianToPhysicianReferralInvite");
        ContextCompat.registerReceiver(this, physicianToPhysicianReferralInviteBroadcastReceiver, intentFilterPhysicianToPhysicianReferralInvite, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilterMainMenuRefresh = new IntentFilter();
        intentFilterMainMenuRefresh.addAction("com.teldatia.clinician.main_menu.refresh");
        ContextCompat.registerReceiver(this, refreshMainMenuBroadcastReceiver, intentFilterMainMenuRefresh, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilterDoSync = new IntentFilter();
        intentFilterDoSync.addAction("com.teldatia.clinician.doSync");
        ContextCompat.registerReceiver(this, doSyncBroadcastReceiver, intentFilterDoSync, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilterGetSKCaseNumber = new IntentFilter();
        intentFilterGetSKCaseNumber.addAction("com.teldatia.clinician.getSchoenKlinikCaseNumber");
        ContextCompat.registerReceiver(this, getSchoenKlinikCaseNumberReciever, intentFilterGetSKCaseNumber, ContextCompat.RECEIVER_NOT_EXPORTED);


        IntentFilter intentFilterHMSA = new IntentFilter();
        intentFilterHMSA.addAction("com.teldatia.clinician.askHMSACoverageReceiver");
        ContextCompat.registerReceiver(this, askHMSACoverageReceiver, intentFilterHMSA, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilterEDRS = new IntentFilter();
        intentFilterEDRS.addAction("com.teldatia.clinician.askEDRSCoverageReceiver");
        ContextCompat.registerReceiver(this, askEDRSCoverageReceiver, intentFilterEDRS, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilterIgvMembershipStatus = new IntentFilter();
        intentFilterIgvMembershipStatus.addAction("com.teldatia.clinician.askIgvMembershipStatusReceiver");
        ContextCompat.registerReceiver(this, askIgvMembershipStatusReceiver, intentFilterIgvMembershipStatus, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilterPrivateGroupInvite = new IntentFilter();
        intentFilterPrivateGroupInvite.addAction("com.teldatia.clinician.privateGroupInvite");
        ContextCompat.registerReceiver(this, privateGroupInviteReceiver, intentFilterPrivateGroupInvite, ContextCompat.RECEIVER_NOT_EXPORTED);


        super.onStart();
    }
    @Override
    public void onStop() {

        // Unregisters the same twelve receivers onStart registered. The order differs from onStart
        // but does not matter; the set must match exactly.
        unregisterReceiver(syncCompleteBroadcastReceiver);
        unregisterReceiver(onboardPatientBroadcastReceiver);
        unregisterReceiver(inviteFromPatientBroadcastReceiver);
        unregisterReceiver(physicianToPhysicianReferralInviteBroadcastReceiver);
        unregisterReceiver(refreshMainMenuBroadcastReceiver);
        unregisterReceiver(doSyncBroadcastReceiver);
        unregisterReceiver(getSchoenKlinikCaseNumberReciever);
        unregisterReceiver(askHMSACoverageReceiver);
        unregisterReceiver(askIgvMembershipStatusReceiver);
        unregisterReceiver(unitedHealthcareMemberAskBroadcastReceiver);
        unregisterReceiver(askEDRSCoverageReceiver);
        unregisterReceiver(privateGroupInviteReceiver);

        super.onStop();
    }

    @Override
    public void onResume() {
        // hasAddedPatient is cleared right after the reload, so a screen coming back to the front
        // refreshes the menu once per added patient and not on every later resume.
        if( app != null ){
            app.setIsAppInForeground(true);
            if(app.hasAddedPatient()){
                reloadMainMenu(true);
                app.setHasAddedPatient(false);
            }
        }
        super.onResume();
    }

    /**
     * Sets the activity title and the support action bar title; when no action bar is installed
     * only the activity title changes.
     */
    public void resetTitle( String new_title ){
        setTitle(new_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(new_title);
        }
    }

    /**
     * Same as the three-argument form with 0 as the score-menu selection.
     */
    public void setupClinicianActivity(final String new_title, final boolean hidePatientBanner ){
        setupClinicianActivity(new_title, hidePatientBanner, 0);
    }
    public void setupClinicianActivity(final String new_title, final boolean hidePatientBanner, final int whichPatientScoreMenuSelected ){

        // toolbar() must return a view here: the lines below dereference getSupportActionBar()
        // without a null check.
        setSupportActionBar( toolbar() );

        // Sets app before reloadMainMenu and any later callbacks use it.
        app = (Application)getApplication();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        resetTitle(new_title);

        // Passing false redraws the bar menu but keeps the cached active-patient list.
        reloadMainMenu(false);
        // The patient banner is built only when the caller wants it and the layout contains the
        // patient colour bar view.
        if(!hidePatientBanner && findViewById(R.id.patient_bar_color_bar) != null){
            setupPatientToolbar();
        }


        // Both home-button options end up disabled, whatever was set above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    /**
     * Loading indicator that the review-notification requests show and their handlers hide; must
     * be non-null whenever a request is sent or answered.
     */
    public abstract View throbber();

    public abstract Toolbar toolbar();

    /**
     * May return null before the screen is set up; reloadMainMenu checks for that.
     */
    public abstract BarMenu barMenu();

    /**
     * When shouldReloadPatientCache is true, app must already be set, because the cache is cleared
     * through it with no null check. Clearing comes before the menu update.
     */
    public void reloadMainMenu(boolean shouldReloadPatientCache ){

        if(shouldReloadPatientCache) {
            app.clearActivePatientListCache();
        }

        // may be called by broadcast before we're set up
        if( barMenu() != null ){
            barMenu().updateForActivePatient();
        }
    }

    /**
     * Base version does nothing. Both review-notification handlers call it after a successful
     * response.
     */
    public void refreshVisibleLogs() {
        //overridden on logs screens to reload any logs that are visible
    }

    /**
     * Outcome handler for the all-patients review notification; on failure it hides the throbber
     * and offers a retry that resends with lastDelayedAnswer.
     */
    private SAHTTPDelegate<EmptyResponse> letAllPatientsKnowHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> data) {
            RRAnalytics.event(screenName(), "Success", "LetAllPatientsKnowLogsReviewedServerResponse", RRAnalytics.serverError(failureType, errorMessage), "ouDae8sh");
            throbber().setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    doLetAllPatientsKnowLogsReviewed(lastDelayedAnswer);
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse data, int statusCode) {
            RRAnalytics.event(screenName(), "Success", "LetAllPatientsKnowLogsReviewed", "EiD4aige");
            throbber().setVisibility(View.GONE);
            Toast.makeText( RRDrawActivity.this, R.string.done, Toast.LENGTH_LONG).show();
            // Build a list of all the active patients we have locally and mark them reviewed.
            app.resetViewedHighWaterMarkForPatientsBackground(app.getActivePatientListCached());
            refreshVisibleLogs();
        }
    };

    /**
     * Outcome handler for the single-patient review notification; failure and retry work as in the
     * all-patients handler.
     */
    private SAHTTPDelegate<EmptyResponse> letPatientKnowHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> data) {
            RRAnalytics.event(screenName(), "Success", "LetPatientKnowLogsReviewedServerResponse", RRAnalytics.serverError(failureType, errorMessage), "Shiin2va");
            throbber().setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    doLetActivePatientKnowLogsReviewed(lastDelayedAnswer);
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse data, int statusCode) {
            RRAnalytics.event(screenName(), "Success", "LetPatientKnowLogsReviewed", "Gahyai2o");
            throbber().setVisibility(View.GONE);
            Toast.makeText( RRDrawActivity.this, R.string.done, Toast.LENGTH_LONG).show();
            // The list holds only the patient that is active when the response arrives, read at
            // this point rather than when the request was sent.
            ArrayList<Patient> listOfPatient = new ArrayList<>();
            listOfPatient.add(app.getActivePatient());
            app.resetViewedHighWaterMarkForPatientsBackground(listOfPatient);
            refreshVisibleLogs();
        }
    };

    /**
     * Records the delay flag for retries, then sends a JSON body of the active patient's id and
     * the delay flag, e.g. delayOutsideHours true gives "delay_until_non_do_not_disturb_time":
     * true. letPatientKnowHandler receives the result.
     */
    private void doLetActivePatientKnowLogsReviewed(boolean delayOutsideHours) {
        lastDelayedAnswer = delayOutsideHours;

        ObjectMapper mapper = SAMapper.objectMapperInstance();

        ObjectNode node = mapper.createObjectNode();
        node.put("patient_id", app.getActivePatientId());
        node.put("delay_until_non_do_not_disturb_time", delayOutsideHours);
        new SAHTTPRequest<>("notify_patient_logs_reviewed", node, app.getCredentials(), letPatientKnowHandler, 0, EmptyResponse.class, app);
        // The throbber is shown only after the request is built; the handler hides it on both
        // success and failure.
        throbber().setVisibility(View.VISIBLE);
    }

    /**
     * Like the single-patient version, but the body holds only the delay flag and
     * letAllPatientsKnowHandler receives the result.
     */
    private void doLetAllPatientsKnowLogsReviewed(boolean delayOutsideHours) {
        lastDelayedAnswer = delayOutsideHours;

        ObjectMapper mapper = SAMapper.objectMapperInstance();

        ObjectNode node = mapper.createObjectNode();
        node.put("delay_until_non_do_not_disturb_time", delayOutsideHours);
        new SAHTTPRequest<>("notifiy_all_patient_logs_reviewed", node, app.getCredentials(), letAllPatientsKnowHandler, 0, EmptyResponse.class, app);
        throbber().setVisibility(View.VISIBLE);
    }

    /**
     * When the app reports after-hours with delay on, offers three choices: "send now" sends with
     * delay false, "delay" sends with delay true, and cancel only logs an analytics event.
     * Otherwise it shows a plain confirmation naming the patient, and OK sends with delay false.
     */
    public void letActivePatientKnowLogsReviewed() {
        if ( app.isCurrentlyAfterHoursAndDelayOn()) {
            RRAnalytics.event(screenName(), "System", "AfterHoursLetPatientKnowLogsReviewed", "oob5xeQu");
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setCancelable(true);
            builder.setMessage(getString(R.string.currently_do_not_disturb_send_notification_later));
            builder.setTitle(R.string.is_that_the_time);
            builder.setPositiveButton(R.string.send_now,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            RRAnalytics.event(screenName(), "Clicked", "ConfirmLetPatientKnowLogsReviewed", "et1Iew7m");
                            doLetActivePatientKnowLogsReviewed(false);
                        }
                    });
            builder.setNegativeButton(R.string.delay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RRAnalytics.event(screenName(), "Clicked", "ConfirmDelayLetPatientKnowLogsReviewed", "ieH6oosh");
                    doLetActivePatientKnowLogsReviewed(true);
                }
            });
            builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RRAnalytics.event(screenName(), "Clicked", "CancelLetPatientKnowLogsReviewed", "Aa7maek6");
                }
            });
            safeShowDialog( builder.create() );

        } else {
            Patient patient = app.getActivePatient();
            // With no active patient no dialog is shown and nothing is sent.
            if (patient == null ) return;
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setCancelable(true);
            builder.setMessage(String.format(getString(R.string.name_will_see_notificaiton_that_logs_reviewed), patient.displayName(this)));
            builder.setTitle(R.string.confirm);
            builder.setPositiveButton(R.string.ok,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            doLetActivePatientKnowLogsReviewed(false);
                        }
                    });
            builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            safeShowDialog( builder.create() );
        }
    }

    /**
     * Same choice flow as letActivePatientKnowLogsReviewed, applied to all patients. The messages
     * fill in a patient/client word whose resource StringHelper picks, so no single patient has to
     * be active.
     */
    public void letAllPatientsKnowLogsReviewed() {
        StringHelper stringHelper = new StringHelper(this);
        if ( app.isCurrentlyAfterHoursAndDelayOn() ) {
            RRAnalytics.event(screenName(), "System", "AfterHoursLetAllPatientsKnowLogsReviewed", "ig5Iew9v");
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setCancelable(true);
            builder.setMessage(String.format(getString(R.string.delay_notification_after_do_not_disturb), getString(stringHelper.getPatientsClientsLCResId())));
            builder.setTitle(R.string.is_that_the_time);
            builder.setPositiveButton(R.string.send_now,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            RRAnalytics.event(screenName(), "ClickedButton", "ConfirmLetAllPatientsKnowLogsReviewed", "Eeng4afu");
                            doLetAllPatientsKnowLogsReviewed(false);
                        }
                    });
            builder.setNegativeButton(R.string.delay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RRAnalytics.event(screenName(), "ClickedButton", "ConfirmDelayLetAllPatientsKnowLogsReviewed", "ai4aeSei");
                    doLetAllPatientsKnowLogsReviewed(true);
                }
            });
            builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RRAnalytics.event(screenName(), "ClickedButton", "CancelLetPatientKnowLogsReviewed", "exohV9ae");
                }
            });
            safeShowDialog( builder.create() );
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setCancelable(true);
            builder.setMessage(String.format(getString(R.string.notification_of_review_shown_next_time_open),getString(stringHelper.getPatientClientLCResId())));
            builder.setTitle(R.string.confirm);
            builder.setPositiveButton(R.string.ok,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            RRAnalytics.event(screenName(), "ClickedButton", "ConfirmLetAllPatientsKnowLogsReviewed", "AiN2thoM");
                            doLetAllPatientsKnowLogsReviewed(false);
                        }
                    });
            builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RRAnalytics.event(screenName(), "ClickedButton", "CancelLetPatientKnowLogsReviewed", "Weo1aeth");
                }
            });
            safeShowDialog( builder.create() );
        }
    }

    @Override
    public void onBackPressed()
    {
        // The pending transition is overridden after super finishes the activity, so the close
        // uses the "nothing" animation for both enter and exit.
        super.onBackPressed();

        overridePendingTransition(R.anim.nothing, R.anim.nothing);

    }
}
