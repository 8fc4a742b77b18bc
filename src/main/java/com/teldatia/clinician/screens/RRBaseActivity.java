/*
 * Base activity for the clinician app's screens. It handles lock-screen timing, analytics screen
 * visits, the GDPR consent redirect and a secure window on the production server. It exposes
 * broadcast receivers that open modal screens and dialogs: onboarding, invites, referrals,
 * coverage and membership questions, and case numbers. Receivers that open a modal screen first
 * check app.isShowingModalAction() and then call app.setStartedModalAction(), so only one modal
 * flow runs at a time. The coverage and membership flows post each answer to the server and chain
 * to the next step from the reply callbacks.
 */
package com.teldatia.clinician.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.teldatia.AppFlavorHelper;
import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.FailureRetryOrCancelHanlder;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.dialog.GenericNetowrkFailureCancelHandlerDialog;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.groups.NyGroupInfo;
import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NeedsCaseNumber;
import com.teldatia.clinician.jsonmapped.NeedsIgvMembershipStatus;
import com.teldatia.clinician.jsonmapped.NyGroupDataMemberListAndInvite;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NeedsAskHMSACoverage;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NextModalActionResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.SetEDRSCoverageResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.SetHMSACoverageResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHealthcareMemberAsk;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.linking.LinkInviteAcceptOrReject;
import com.teldatia.clinician.screens.linking.PhysicianReferralToLink;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.AtAGlance;
import com.teldatia.clinician.screens.main.UpgradeInfoAfterLockout;
import com.teldatia.clinician.screens.misc.GDPRInformedConsent;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.registration.RegisterAccount;
import com.teldatia.clinician.screens.registration.SignInProfile1;
import com.teldatia.clinician.screens.registration.SignInTOS;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * Subclasses override the empty hooks (authorComment, syncCompleted, syncFinished,
 * syncedStepCount) and the analytics switches screenName,
 * includeActivePatientIdInSessionVisitEvent and isSingleScreenActivity to change what this base
 * class does.
 */
public class RRBaseActivity extends AppCompatActivity implements SyncWithServer.SyncDelegateActivity {

    /**
     * Milliseconds (45 seconds) that setIgnoreLockScreen suppresses the lock screen before the
     * flag resets itself.
     */
    private static final int IGNORE_LOCKSCREEN_TIMEOUT = 45000;
    /**
     * Assigned in onCreate by casting getApplication(); it is null before that, which is why
     * onPause and onResume guard on it.
     */
    public Application app;
    /**
     * While true, onPause does not start the transition timer and onResume does not check for the
     * lock screen. It is cleared by the delayed runnable or by clearIgnoreLockScreen.
     */
    private boolean mIgnoreLockScreen;
    /**
     * The single outstanding reset task, kept so a later setIgnoreLockScreen or
     * clearIgnoreLockScreen can cancel it instead of leaving two resets queued.
     */
    private Runnable mPendingLockScreenRunnable;
    /**
     * Created in onCreate, so delayed runnables run on the thread that created the activity.
     */
    private Handler mHandler;
    /**
     * Maps the tapped row of the three-item list built in getIgvMembershipStatus: 0 means yes, 1
     * means no, 2 means not sure. For no and not sure, emrId stays null.
     */
    private void onIgvMembershipChoice(final ArrayList<NeedsIgvMembershipStatus> needsIgvMembershipStatuses, final int index, DialogInterface dialog , int which) {
        Boolean isMember;
        String emrId = null;
        // A "yes" needs an ID before anything is sent, and collectIgvEmrId posts the status
        // itself; returning here keeps the answer from being posted twice.
        if (which == 0) {
            // This is a member
            collectIgvEmrId(needsIgvMembershipStatuses, index);
            return;
        } else if (which == 1) {
            isMember = false;
        } else {
            // We numbered it such that 2 means we don't know
            isMember = null;
        }
        // On success the request callback asks about the patient at index + 1, so this call also
        // advances the loop.
        setIgvMemberStatus(isMember, emrId, needsIgvMembershipStatuses, index);
    }

    /**
     * When this screen is the only one in its task and is not a landing screen, back would leave
     * the app. Instead it opens a landing screen.
     */
    @Override
    public void onBackPressed() {

        // if we arn't doing a landing page
        if (isTaskRoot() && !(this instanceof ActivityFeed) && !(this instanceof AtAGlance)) {
            // then we should do one

            Intent intent;
            // The "home_view_glance" preference picks the landing screen. A missing key counts as
            // false, which opens the activity feed.
            if (app.conf().getBoolean("home_view_glance", false)) {
                intent = new Intent(this, AtAGlance.class);
            } else {
                intent = new Intent(this, ActivityFeed.class);
            }

            // NEW_TASK with CLEAR_TASK discards the current task, this screen included, so the
            // landing screen becomes the new root and a later back exits normally.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            overridePendingTransition(R.anim.nothing, R.anim.nothing);

        } else {
            // Screens with other activities below them, and the landing screens themselves, keep
            // the default back behaviour.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
        // Every other method that touches app depends on this assignment, so subclasses must call
        // super.onCreate before using it.
        app = (Application)getApplication();
        mHandler = new Handler();

        ServerSetting serverSetting = new ServerSetting(this);
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps view. It
        // is set only when the server setting is production.
        if (serverSetting.isProd()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (app != null) {
            // The timer runs from this pause until the next onResume of a screen built on this
            // class, which stops it. Skipping it while ignore is set keeps a trip to another app
            // from arming the lock.
            if (!mIgnoreLockScreen) {
                app.startActivityTransitionTimer();
            }
        }
        // Paired with startScreenVisit in onResume, so screens that return false from
        // isSingleScreenActivity log no visits from this class.
        if (isSingleScreenActivity()) {
            RRAnalytics.endScreenVisit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (app != null) {
            // The lock check runs before the timer is stopped below. If it launches the lock
            // screen, the app rater and consent redirect are skipped for this resume.
            if (!mIgnoreLockScreen && app.showLockScreen()) {
                startActivity(new Intent(this, LockScreen.class));
            } else {
                app.incrementAppRater(this);
                // The consent redirect needs a crypto key. It is not raised from the consent
                // screen itself, which would relaunch itself, or from the registration and sign-in
                // screens.
                if (app.hasCrytoKey() &&
                        needsGDPRConsentASAP() &&
                        !(this instanceof GDPRInformedConsent) &&
                        !(this instanceof RegisterAccount) &&
                        !(this instanceof SignInProfile1) &&
                        !(this instanceof SignInTOS)) {
                    startActivity(new Intent(this, GDPRInformedConsent.class));
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
                }
            }
            // Stopped on every resume whether or not the lock screen was launched, so a stale
            // timer never outlives the screen change.
            app.stopActivityTransitionTimer();
        }
        if (isSingleScreenActivity()) {
            // The second argument is a fixed event tag; includeActivePatientIdInSessionVisitEvent
            // lets a subclass attach the active patient.
            RRAnalytics.startScreenVisit(screenName(), "Thu1Nah9", includeActivePatientIdInSessionVisitEvent());
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only implicit intents, which carry an action, suppress the lock screen. Explicit in-app
        // intents started this way keep normal locking.
        if (intent.getAction() != null) {
            setIgnoreLockScreen();
        }
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Each call restarts the 45-second window: any earlier reset runnable is removed before a new
     * one is queued.
     */
    public void setIgnoreLockScreen() {
        mIgnoreLockScreen = true;
        if (mPendingLockScreenRunnable != null) {
            mHandler.removeCallbacks(mPendingLockScreenRunnable);
        }
        mPendingLockScreenRunnable = new Runnable() {
            @Override
            public void run() {
                mIgnoreLockScreen = false;
                mPendingLockScreenRunnable = null;
            }
        };
        // Even if clearIgnoreLockScreen is never called, the flag resets after
        // IGNORE_LOCKSCREEN_TIMEOUT.
        mHandler.postDelayed(mPendingLockScreenRunnable, IGNORE_LOCKSCREEN_TIMEOUT);
    }

    /**
     * Ends the suppression at once and drops the queued reset so it cannot fire later.
     */
    public void clearIgnoreLockScreen() {
        mIgnoreLockScreen = false;
        if (mPendingLockScreenRunnable != null) {
            mHandler.removeCallbacks(mPendingLockScreenRunnable);
            mPendingLockScreenRunnable = null;
        }
    }
    /**
     * A dialog shown while the activity is finishing can throw. This records an analytics error
     * event under the screen name instead of crashing.
     */
    public void safeShowDialog(AlertDialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            RRAnalytics.event(screenName(), "Error", "DialogShowException", "xaht6Cho", includeActivePatientIdInSessionVisitEvent());
        }
    }

    /**
     * Each helper sets one enter/exit animation pair for the transition just started or finished.
     * The vertical push slides the new screen up from the bottom while the old one stays still,
     * and the vertical pop slides the closing screen down.
     */
    public void transitionNone() {
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    public void transitionPushVertical() {
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

    public void transitionPopVertical() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    /**
     * Horizontal push brings the new screen in from the right and moves the old one out to the
     * left. Pop reverses both directions.
     */
    public void transitionPushHorizontal() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void transitionPopHorizontal() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * On the first call it shows an explanation that comments are shared. OK continues to
     * authorComment, and Cancel just closes the dialog. Later calls go straight to authorComment.
     */
    public void infoCommentThenAuthorComment() {

        if (!app.conf().getBoolean("comment_info_shown", false)) {

            StringHelper stringHelper = new StringHelper(this);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);

            // The patient/client word comes from StringHelper, so the message matches the app's
            // wording for the person being treated.
            builder.setMessage(getString(R.string.comments_are_shared_with_the_patient_and_other_linked_clinicians,
                    getString(stringHelper.getPatientClientResId())));

            builder.setTitle("Info");
            builder.setNeutralButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    authorComment();
                }
            });
            builder.create().show();

            // The flag is written right after the dialog is shown, not on OK, so cancelling still
            // counts as having seen the info. apply() writes asynchronously.
            SharedPreferences.Editor edit = app.conf().edit();
            edit.putBoolean("comment_info_shown", true);
            edit.apply();

        } else {

            authorComment();

        }
    }

    /**
     * Hook for subclasses that support comments; the default does nothing.
     */
    public void authorComment() { }

    /**
     * Default analytics screen name: the runtime class's simple name, so each subclass reports
     * under its own name.
     */
    public String screenName() {
        return getClass().getSimpleName();
    }

    public boolean includeActivePatientIdInSessionVisitEvent() {
        return false;
    }

    public boolean isSingleScreenActivity() {
        return true;
    }

    /**
     * Fills the patient bar found anywhere in this window's view hierarchy.
     */
    public void setupPatientToolbar() {
        setupPatientToolbar(app, getWindow().getDecorView());
    }

    /**
     * Shows the active patient's name, with the bar coloured in the patient's colour and the name
     * in a contrasting text colour. It returns without changes when there is no active patient or
     * the view has no color bar.
     */
    public static void setupPatientToolbar(Application app, View view) {

        if (app.getActivePatient() == null) {
            return;
        }

        View colorBar = view.findViewById(R.id.patient_bar_color_bar);
        if (colorBar == null || app == null) {
            return;
        }

        TextView patientNameView = (TextView)(view.findViewById(R.id.patient_bar_patient_name));
        patientNameView.setText(app.getActivePatient().displayName(app));

        int backgroundColor;

        String backgroundColorString = app.getActivePatient().color();
        // If the patient's colour string does not parse, it returns after setting the name,
        // leaving the default colours.
        try {
            backgroundColor = Color.parseColor(backgroundColorString);
        } catch (Exception e) {
            return;
        }
        // The text colour is derived from the same string, so text and bar always match: black on
        // light colours, white on dark ones.
        patientNameView.setTextColor(foregroundColorForBackground(backgroundColorString));
        colorBar.setBackgroundColor(backgroundColor);
    }

    public void hidePatientToolbar() {
        // The window's layout must contain the patient bar; findViewById returns null otherwise.
        View x = getWindow().getDecorView().findViewById(R.id.patient_bar_color_bar);
        x.setVisibility(View.GONE);
    }

    /**
     * Picks black or white text for a background by its weighted brightness. For "#FF8800":
     * (255*299 + 136*587 + 0*114) / 1000 = 156 > 128, giving black. For "#336699": (51*299 +
     * 102*587 + 153*114) / 1000 = 92, giving white. A string that does not parse also gives black.
     */
    public static int foregroundColorForBackground(String backgroundColorString) {
        int backgroundColor = 0;
        try {
            backgroundColor = Color.parseColor(backgroundColorString);
        } catch (Exception e) {
            return Color.BLACK;
        }

        // perceived brightness of the background
        int calculatedKey = (Color.red(backgroundColor) * 299 + Color.green(backgroundColor) * 587 + Color.blue(backgroundColor) * 114) / 1000;
        // Integer division truncates, and exactly 128 counts as dark and gets white.
        if (calculatedKey > 128) {
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }
    }

    /**
     * Consent is due only for Europe-hosted accounts. The mere presence of the
     * "has_gdpr_informed_consent" key, whatever its value, counts as consent given.
     */
    public boolean needsGDPRConsentASAP() {
        return (app != null && app.useEuropeHosting() && !app.conf().contains("has_gdpr_informed_consent"));
    }

    /**
     * No-op implementations of the sync delegate callbacks; subclasses override them to react to
     * sync progress.
     */
    @Override
    public void syncedStepCount(int stepCount) { }

    @Override
    public void syncFinished(final boolean success, final int numNew) { }

    /**
     * Turns a sync-complete broadcast into a syncCompleted call. A missing extra reads as 0 counts
     * or false for the change flag.
     */
    public BroadcastReceiver syncCompleteBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            int synced = 0;
            if (intent.hasExtra("syncCount")) {
                synced = intent.getIntExtra("syncCount", 0);
            }

            int patientCount = 0;
            if (intent.hasExtra("patientCount")) {
                patientCount = intent.getIntExtra("patientCount", 0);
            }

            boolean patientsChange = false;
            if (intent.hasExtra("patientsAddedRemovedOrModified")) {
                patientsChange = intent.getBooleanExtra("patientsAddedRemovedOrModified", false);
            }

            syncCompleted(patientsChange, patientCount, synced);
        }
    };

    /**
     * Hook for subclasses to refresh after a sync; the default ignores it.
     */
    public void syncCompleted(boolean patientsAddedRemovedOrModified, int patientCount, int synced) { }

    /**
     * The modal flag is set before the dialog so that receivers checking isShowingModalAction stay
     * quiet. The dialog cannot be cancelled, so the user must answer Yes or No, and each answer is
     * posted with the flag cleared in that request's callbacks.
     */
    public void askHmsaCoverage(final NeedsAskHMSACoverage needsAskHMSACoverage) {

        app.setStartedModalAction();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(needsAskHMSACoverage.message);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setHmsaCoverage(true, needsAskHMSACoverage.patientId);
            }
        });

        // "No" sits on the neutral button, so the two answers appear apart.
        builder.setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setHmsaCoverage(false, needsAskHMSACoverage.patientId);
            }
        });

        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception e) {
            RRAnalytics.event("RRBaseActivity", "Error", "DialogShowException", "paht6Cho", false);
            // If the dialog cannot be shown, no answer will ever arrive, so the modal flag is
            // cleared here to keep later modal broadcasts from being blocked.
            app.setFinishedModalAction();
        }
    }

    /**
     * Same pattern as the coverage question above: set the modal flag, force a Yes/No answer, post
     * it, and clear the flag if the dialog fails to show.
     */
    public void askEdrsCoverage(final NextModalActionResponse.NeedsAskEDRSCoverage needsAskEDRSCoverage) {

        app.setStartedModalAction();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(needsAskEDRSCoverage.message);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setEdrsCoverage(true, needsAskEDRSCoverage.patientId);
            }
        });

        builder.setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setEdrsCoverage(false, needsAskEDRSCoverage.patientId);
            }
        });

        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception e) {
            RRAnalytics.event("RRBaseActivity", "Error", "DialogShowException", "Faht6Cho", false);
            app.setFinishedModalAction();
        }
    }

    /**
     * Opens either the upgrade screen, for a locked patient, or the onboarding flow for the
     * patient in the broadcast. It is skipped while another modal action is showing, and does
     * nothing without a "patientId" extra.
     */
    public BroadcastReceiver onboardPatientBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (app.isShowingModalAction()) {
                return;
            }

            if (intent.hasExtra("patientId")) {
                Intent startOnboardingOrUpgradeActivity;
                if (intent.getBooleanExtra("locked", false)) {
                    // In the flavor checked by AppFlavorHelper, the upgrade screen comes from
                    // ClassFactory and gets no patientId extra. Otherwise UpgradeInfoAfterLockout
                    // receives the id.
                    if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
                        startOnboardingOrUpgradeActivity = new Intent(RRBaseActivity.this,
                                ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.UPGRADE_AD_VOLUNTEER));
                    } else {
                        startOnboardingOrUpgradeActivity = new Intent(RRBaseActivity.this, UpgradeInfoAfterLockout.class);
                        startOnboardingOrUpgradeActivity.putExtra("patientId", intent.getIntExtra("patientId", -1));
                    }

                    app.setStartedModalAction();
                    startActivity(startOnboardingOrUpgradeActivity);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);

                    // Reports the shown upgrade to the server with the patient id. The reply goes
                    // to app.devNullDelegate, so success or failure does not affect this screen.
                    ObjectNode json = new ObjectMapper().createObjectNode();
                    json.put("patient_id", intent.getIntExtra("patientId", -1));

                    new SAHTTPRequest<EmptyResponse>("poppped_up_upgrade", json, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);

                } else {
                    // Onboarding data is reset before the flow starts, so the new patient's
                    // answers do not mix with a previous run.
                    PatientOnboardingData.reset();
                    startOnboardingOrUpgradeActivity = new Intent(RRBaseActivity.this,
                            ClassFactory.getInstance().getVariantClass(
                                    ClassFactoryInterface.VariantType.PATIENT_ONBOARDING_STARTING_ACTIVITY));
                    startOnboardingOrUpgradeActivity.putExtra("patientId", intent.getIntExtra("patientId", -1));

                    app.setStartedModalAction();
                    startActivity(startOnboardingOrUpgradeActivity);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
                }
            }
        }
    };

    /**
     * True whenever the lifecycle is below RESUMED, such as before onResume completes or once the
     * activity is paused or stopped, when fragment transactions should be deferred.
     */
    public boolean isBadStateForFragmentTransaction() {
        return (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
    }

    /**
     * Opens the accept-or-reject screen for a patient's link invite, passing the invite JSON
     * through unchanged.
     */
    public BroadcastReceiver inviteFromPatientBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (app.isShowingModalAction()) {
                return;
            }

            if (intent.hasExtra("inviteJSON")) {
                Intent startLinkActivity = new Intent(RRBaseActivity.this, LinkInviteAcceptOrReject.class);
                startLinkActivity.putExtra("inviteJSON", intent.getStringExtra("inviteJSON"));
                startActivity(startLinkActivity);
                app.setStartedModalAction();

                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            }
        }
    };

    /**
     * Parses the group invite and member list, then passes the invite, its group and the members
     * as separate JSON extras. The two false flags mark the viewer as neither member nor admin,
     * since they are only being invited.
     */
    public BroadcastReceiver privateGroupInviteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (app.isShowingModalAction()) {
                return;
            }

            if (intent.hasExtra("privateGroupDataMemberListAndInviteJSON")) {
                String json = intent.getStringExtra("privateGroupDataMemberListAndInviteJSON");
                NyGroupDataMemberListAndInvite nyGroupDataMemberListAndInvite = new SAMapper<NyGroupDataMemberListAndInvite>().fromJSON(json, NyGroupDataMemberListAndInvite.class);

                Intent startInviteToGroupActivity = new Intent(RRBaseActivity.this, NyGroupInfo.class);
                startInviteToGroupActivity.putExtra("invite_json", new SAMapper().toJSON(nyGroupDataMemberListAndInvite.invite));
                startInviteToGroupActivity.putExtra("group_model_json", new SAMapper().toJSON(nyGroupDataMemberListAndInvite.invite.group));
                startInviteToGroupActivity.putExtra("members_array_json", new SAMapper().toJSON(nyGroupDataMemberListAndInvite.members));
                startInviteToGroupActivity.putExtra("is_member", false);
                startInviteToGroupActivity.putExtra("is_admin", false);
                startActivity(startInviteToGroupActivity);
                app.setStartedModalAction();

                transitionPushVertical();
            }
        }
    };

    /**
     * Starts a background sync on request. Unlike the modal receivers it does not check the modal
     * flag.
     */
    public BroadcastReceiver doSyncBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (app != null) {
                app.syncWithServerBackground();
            }
        }
    };

    /**
     * Acts only in the TeldaTia flavor. The "askTask" extra must be a parcelable
     * UnitedHealthcareMemberAsk.
     */
    public BroadcastReceiver unitedHealthcareMemberAskBroadcastReceiver = new BroadcastReceiver() {
        // The parcel's fields become separate extras for the member-question screen, which is
        // chosen through FlavorConfig, and "is_from_member_list" is false because this path starts
        // from a broadcast.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (app.isShowingModalAction()) {
                return;
            }


            if (intent.hasExtra("askTask") && AppFlavorHelper.isTeldaTia()) {
                Intent startActivityAskIsMember = new Intent(RRBaseActivity.this,
                        FlavorConfig.getInstance().getVariantClass(
                                FlavorConfigInterface.VariantType.UNITED_HEALTHCARE_IS_MEMBER));
                UnitedHealthcareMemberAsk memberAsk = intent.getParcelableExtra("askTask");

                startActivityAskIsMember.putExtra("patient_member_state", memberAsk.askTask);
                startActivityAskIsMember.putExtra("screen_copy", memberAsk.screenCopy);
                startActivityAskIsMember.putExtra("is_from_member_list", false);
                startActivityAskIsMember.putExtra("needs_npi", memberAsk.needsNPI);
                startActivityAskIsMember.putExtra("needs_baa", memberAsk.needsBAA);

                app.setStartedModalAction();
                startActivity(startActivityAskIsMember);

                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            }
        }
    };

    /**
     * The three retry overloads all build a GenericNetworkFailureDialog around the handler; only
     * the overload taking errorMessage passes a message to it.
     */
    public void genericNetworkFailureWithRetry(FailureRetryHandler failureRetryHandler) {
        GenericNetworkFailureDialog dialog = GenericNetworkFailureDialog.createDialog(this, failureRetryHandler);
        dialog.show();
    }

    /**
     * Variant whose handler also receives a cancel choice.
     */
    public void genericNetworkFailureWithRetryCancelHandler(SAHTTPDelegate.FailureType failureType, FailureRetryOrCancelHanlder retryOrCancelHanlder) {
        GenericNetowrkFailureCancelHandlerDialog dialog = GenericNetowrkFailureCancelHandlerDialog.createDialog(this, retryOrCancelHanlder);
        dialog.show();
    }

    public void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType failureType, FailureRetryHandler failureRetryHandler) {
        GenericNetworkFailureDialog dialog = GenericNetworkFailureDialog.createDialog(this, failureRetryHandler);
        dialog.show();
    }

    public void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType failureType, String errorMessage, FailureRetryHandler failureRetryHandler) {
        GenericNetworkFailureDialog dialog = GenericNetworkFailureDialog.createDialog(this, errorMessage, failureRetryHandler);
        dialog.show();
    }

    /**
     * Opens the screen for a clinician-to-clinician referral invite, passing the invite JSON
     * unchanged. It sets the modal flag before starting the screen.
     */
    public BroadcastReceiver physicianToPhysicianReferralInviteBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (app.isShowingModalAction()) {
                return;
            }

            if (intent.hasExtra("theReferralInviteJSON")) {

                Intent startLinkActivity = new Intent(RRBaseActivity.this, PhysicianReferralToLink.class);
                startLinkActivity.putExtra("theReferralInviteJSON", intent.getStringExtra("theReferralInviteJSON"));
                app.setStartedModalAction();
                startActivity(startLinkActivity);

                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            }
        }
    };

    /**
     * Starts the membership question loop at the broadcast's "index", which defaults to 0. It is
     * not gated by the modal flag.
     */
    public BroadcastReceiver askIgvMembershipStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.hasExtra("needs_igv_membership_status_json")) {
                String json = intent.getStringExtra("needs_igv_membership_status_json");
                ArrayList<NeedsIgvMembershipStatus> needsIgvMembershipStatuses = new SAMapper<ArrayList<NeedsIgvMembershipStatus>>().fromJSON(json,
                        new TypeReference<ArrayList<NeedsIgvMembershipStatus>>() { });
                int startIndex = intent.getIntExtra("index", 0);
                getIgvMembershipStatus(needsIgvMembershipStatuses, startIndex);
            }
        }
    };

    /**
     * Parses the coverage question and shows it. askHmsaCoverage sets the modal flag itself.
     */
    public BroadcastReceiver askHMSACoverageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("needs_ask_hmsa_coverage")) {
                String json = intent.getStringExtra("needs_ask_hmsa_coverage");
                NeedsAskHMSACoverage needsAskHMSACoverage = new SAMapper<NeedsAskHMSACoverage>().fromJSON(json, NeedsAskHMSACoverage.class);
                askHmsaCoverage(needsAskHMSACoverage);
            }
        }
    };

    /**
     * Parses the other coverage question and hands it to askEdrsCoverage, which manages the modal
     * flag.
     */
    public BroadcastReceiver askEDRSCoverageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.hasExtra("needs_ask_edrs_coverage")) {
                String json = intent.getStringExtra("needs_ask_edrs_coverage");
                NextModalActionResponse.NeedsAskEDRSCoverage needsAskEDRSCoverage = new SAMapper<NextModalActionResponse.NeedsAskEDRSCoverage>().fromJSON(json, NextModalActionResponse.NeedsAskEDRSCoverage.class);
                askEdrsCoverage(needsAskEDRSCoverage);
            }
        }
    };

    /**
     * One step of the membership loop: one non-cancellable dialog per patient. The answer is
     * handled in onIgvMembershipChoice, a successful post moves to index + 1, and a failed post
     * retried re-asks the same patient. With two entries, index 0 and index 1 are asked, then
     * index 2 >= size 2 reports completion. An empty list reports completion at once.
     */
    public void getIgvMembershipStatus(final ArrayList<NeedsIgvMembershipStatus> needsIgvMembershipStatuses, final int index) {
        if (index >= needsIgvMembershipStatuses.size()) {
            app.setFinishedAskingIgvMemberships();
            return;
        }
        NeedsIgvMembershipStatus needsIgvMembershipStatus = needsIgvMembershipStatuses.get(index);
        // The prompt asks, in German, whether the named patient is enrolled in the integrated care
        // model.
        String message = String.format("Ist %s in das integrierte Versorgungsmodell eingeschrieben?", needsIgvMembershipStatus.patientName);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(
                message);
        alertDialogBuilder.setCancelable(false);
        // The order of these items is the contract with onIgvMembershipChoice: 0 is yes, 1 is no,
        // 2 is not sure.
        String[] choiceArray = new String[]{"Ja", "Nein", "ich bin mir nicht sicher"};
        alertDialogBuilder.setItems(choiceArray, (dialog, which) -> {
            onIgvMembershipChoice(needsIgvMembershipStatuses, index, dialog, which);
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Asks for the patient's ID after a "yes". The trimmed text must be longer than 4 characters:
     * "1234" shows a fresh copy of this prompt, while "12345" is posted with member status true.
     */
    public void collectIgvEmrId(final ArrayList<NeedsIgvMembershipStatus> needsIgvMembershipStatuses, final int index) {

        String message = String.format("Sehr gut. Die Nutzung von Recovery Record wird durch die integrierte Versorgung \u00fcbernommen.\n\nBitte geben Sie die Patienten-ID oder die Krankenakten-ID f\u00fcr %s ein.", needsIgvMembershipStatuses.get(index).patientName);

        final View dialogView = this.getLayoutInflater().inflate(R.layout.prompt_for_igv_emr_id, null);
        ((TextView) dialogView.findViewById(R.id.message)).setText(message);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        // The listener is left null here and replaced after showing, so a click runs the length
        // check instead of the builder's default handling.
        alertDialogBuilder.setPositiveButton(getString(R.string.done), null);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // getButton returns the button only once the dialog is shown, which is why the
                // listener is attached inside onShow.
                final Button ok = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String emrId = ((EditText) dialogView.findViewById(R.id.patientEmrIdTextEdit)).getText().toString().trim();
                        // The dialog is dismissed before the check, so a short ID always reopens a
                        // new dialog instead of keeping this one.
                        alertDialog.dismiss();
                        if (emrId.length() > 4) {
                            setIgvMemberStatus(true, emrId, needsIgvMembershipStatuses, index);
                        } else {
                            // the entered id is too short, ask again
                            collectIgvEmrId(needsIgvMembershipStatuses, index);
                        }
                    }
                });
            }
        });
        try {
            alertDialog.show();
        } catch (Exception ignored) {
            RRAnalytics.event("RRBaseActivity", "Error", "DialogShowException", "Faht6Cho", false);
        }
    }

    /**
     * Posts one patient's membership answer with the entered ID, which is null unless the answer
     * was yes. Failure offers a retry that asks the same patient's question again rather than
     * resending. Success continues with the next patient.
     */
    public void setIgvMemberStatus(Boolean isMember, final String emrId, final ArrayList<NeedsIgvMembershipStatus> needsIgvMembershipStatuses, final int index) {
        NeedsIgvMembershipStatus needsIgvMembershipStatus = needsIgvMembershipStatuses.get(index);
        ObjectNode json = new ObjectNode(JsonNodeFactory.instance);
        json.put("patient_id", needsIgvMembershipStatus.patientId);
        json.put("is_igv_member", isMember);
        json.put("patient_id_or_emr_number", emrId);
        new SAHTTPRequest<EmptyResponse>("set_aok_igv_member_status", json, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getIgvMembershipStatus(needsIgvMembershipStatuses, index);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                getIgvMembershipStatus(needsIgvMembershipStatuses, index + 1);
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Asks for a case number for the entry at the broadcast's "index". On Done it hands the
     * trimmed case number, the optional ID, the whole list and the index to the application for
     * saving.
     */
    public BroadcastReceiver getSchoenKlinikCaseNumberReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.hasExtra("needs_case_numbers_json")) {
                String json = intent.getStringExtra("needs_case_numbers_json");
                final ArrayList<NeedsCaseNumber> needsCaseNumbers = (new SAMapper<ArrayList<NeedsCaseNumber>>()).fromJSON(json, new TypeReference<ArrayList<NeedsCaseNumber>>() { });
                final int index = intent.getIntExtra("index", 0);
                NeedsCaseNumber needsCaseNumber = needsCaseNumbers.get(index);

                final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_schoen_klinik_case_number, null);
                ((TextView) dialogView.findViewById(R.id.message)).setText(needsCaseNumber.message);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RRBaseActivity.this);
                alertDialogBuilder.setView(dialogView);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Schoen Klinik Case Number");
                alertDialogBuilder.setPositiveButton(getString(R.string.done), null);

                // Hiding the ID field is what later makes the Done handler pass a null ID.
                if (!needsCaseNumber.needsPatientEmrId) {
                    (dialogView.findViewById(R.id.patientEmrIdTextEdit)).setVisibility(View.GONE);
                }

                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        final Button ok = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                EditText patientCaseNumberTextEdit = (dialogView.findViewById(R.id.caseNumberTextEdit));
                                EditText patientEmrIdTextEdit = (dialogView.findViewById(R.id.patientEmrIdTextEdit));

                                String patientEmrId = null;
                                // Only a visible field is read, so a hidden, unused field never
                                // sends its text.
                                if (patientEmrIdTextEdit.getVisibility() == View.VISIBLE) {
                                    patientEmrId  = patientEmrIdTextEdit.getText().toString().trim();
                                }

                                app.setSchoenKlinicCaseNumber(RRBaseActivity.this,
                                        patientCaseNumberTextEdit.getText().toString().trim(),
                                        patientEmrId,
                                        needsCaseNumbers,
                                        index);

                                // Dismissed only after the values are handed off; this dialog does
                                // not check that the case number is non-empty.
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
                try {
                    alertDialog.show();
                } catch (Exception ignored) {
                    RRAnalytics.event("RRBaseActivity", "Error", "DialogShowException", "maht6Cho", false);
                }
            }
        }
    };

    /**
     * Sends a short message about a model item to the patient; the shared handler below reports
     * the result with a toast.
     */
    public void quickWriteMessagePatient(Patient patient, BaseModel.ModelType modelType, int foreignKey, String formattedMessage) {
        MessageSender messageSender = new MessageSender(this);
        messageSender.quickWriteMessagePatient(patient, modelType, foreignKey, formattedMessage, quickMessagePatientHandler);
    }

    /**
     * Shared by every quick message from this activity: a long toast says whether the send failed
     * or succeeded.
     */
    private SAHTTPDelegate<EmptyResponse> quickMessagePatientHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
            Toast toast = Toast.makeText(RRBaseActivity.this, R.string.failed_to_send, Toast.LENGTH_LONG);
            toast.show();
        }

        @Override
        public void requestSuccess(EmptyResponse response, int statusCode) {
            Toast toast = Toast.makeText(RRBaseActivity.this, R.string.sent, Toast.LENGTH_LONG);
            toast.show();
        }
    };

    /**
     * Posts one coverage answer and asks the server for the next modal action. On success it
     * stores the returned free link definitions and passes nextModalAction to the application,
     * which can chain the next modal. On failure it only clears the modal flag, so nothing is
     * retried.
     */
    public void setEdrsCoverage(boolean hasCoverage, int patientId) {
        ObjectNode json = new ObjectMapper().createObjectNode();
        json.put("patient_id", patientId);
        json.put("has_coverage", hasCoverage);
        json.put("wants_next_modal_action", true);

        new SAHTTPRequest<SetEDRSCoverageResponse>("set_is_edrs_link", json, app.getCredentials(), new SAHTTPDelegate<SetEDRSCoverageResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                app.setFinishedModalAction();
            }

            @Override
            public void requestSuccess(SetEDRSCoverageResponse response, int statusCode) {
                app.setFreeLinkDefs(response.freeLinkDefs);
                app.setFinishedModalActionWithNext(response.nextModalAction);
            }
        }, 1, SetEDRSCoverageResponse.class, app);
    }

    /**
     * Same request shape as setEdrsCoverage for the other coverage question: it stores the free
     * link definitions and chains nextModalAction on success, and clears the modal flag on
     * failure.
     */
    public void setHmsaCoverage(boolean hasCoverage, int patientId) {
        ObjectNode json = new ObjectMapper().createObjectNode();
        json.put("patient_id", patientId);
        json.put("has_coverage", hasCoverage);
        json.put("wants_next_modal_action", true);

        new SAHTTPRequest<SetHMSACoverageResponse>("set_hmsa_coverage", json, app.getCredentials(), new SAHTTPDelegate<SetHMSACoverageResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                app.setFinishedModalAction();
            }

            @Override
            public void requestSuccess(SetHMSACoverageResponse response, int statusCode) {
                app.setFreeLinkDefs(response.freeLinkDefs);
                app.setFinishedModalActionWithNext(response.nextModalAction);
            }
        }, 1, SetHMSACoverageResponse.class, app);
    }

}
