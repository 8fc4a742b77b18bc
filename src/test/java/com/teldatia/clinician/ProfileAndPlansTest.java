/*
 * Robolectric tests of the clinician's own account settings, each run from the app's start against
 * the test server, with a fresh AppFlow for each test. The account helper reads the server's live
 * state for AppFlow.EMAIL, so tests both set up data there (removing profile fields, setting the
 * NPS trigger) and check what the screens sent. openProfile goes through the More menu, nextDialog
 * waits for a dialog newer than a given one, returnResult passes a screen's result back once it is
 * set, and unlockAfterRestart opens the lock screen again. The default time zone is saved when the
 * test object is built and restored in tearDown, because one test changes it.
 */
package com.teldatia.clinician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.teldatia.clinician.screens.LockScreen;
import com.teldatia.clinician.screens.afterhours.DelayAfterHoursMessages;
import com.teldatia.clinician.screens.afterhours.DoNotDisturb;
import com.teldatia.clinician.screens.afterhours.OutOfOffice;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.PatientLockedOut;
import com.teldatia.clinician.screens.main.UpgradeInfoAfterLockout;
import com.teldatia.clinician.screens.misc.GDPRDataRequest;
import com.teldatia.clinician.screens.misc.GDPRInformedConsent;
import com.teldatia.clinician.screens.misc.GDPRMarketingConsent;
import com.teldatia.clinician.screens.subscription.Pricing;

import org.codehaus.jackson.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import server.State;

/**
 * The clinician's own settings from the app's start against the stand-in: the profile, the
 * passcode and sign-in email, Europe hosting's consent, data request and account deletion, the
 * after-hours settings, the lock-out of patients past the free plan, the information screens and
 * the NPS question.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndPlansTest {
    /**
     * Taken when JUnit builds this test's instance, before any test can change the default zone.
     */
    private final TimeZone mTimeZone = TimeZone.getDefault();
    private AppFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new AppFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
        // Puts back the zone the delayed-messages test sets, so other tests run in the usual zone.
        TimeZone.setDefault(mTimeZone);
    }

    private State.Account account() {
        // The server's live account object: changes to it are what the app receives at its next
        // request.
        return flow.server.state().account(AppFlow.EMAIL);
    }

    private Activity openProfile(Activity screen) {
        Activity profile = flow.fromMoreMenu(screen, flow.app.getString(R.string.your_profile));
        // The profile is ready once its scroll view is shown.
        flow.waitFor(() -> profile.findViewById(R.id.scrollView).isShown());
        return profile;
    }

    /** Waits for a dialog other than the one shown last so far. */
    private AlertDialog nextDialog(Dialog before) {
        // Compares by identity with the dialog seen before the action, so a dialog that is still
        // open from earlier is not taken as the new one.
        flow.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Hands the screen's result back to the one that started it. */
    private void returnResult(Activity started, Activity starter) {
        // Waits until the screen has set result data; it may still be running.
        flow.waitFor(() -> shadowOf(started).getResultIntent() != null);
        shadowOf(starter).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** The app started again: the lock screen, unlocked with the passcode. */
    private Activity unlockAfterRestart() {
        // The lock screen is taken as the next screen after the app's entry activity.
        Activity lockScreen = flow.startNext(flow.entry());
        assertTrue(lockScreen instanceof LockScreen);
        ((EditText) lockScreen.findViewById(R.id.edit_text)).setText(AppFlow.PASSCODE);
        return lockScreen;
    }

    @Test
    public void profileIsSavedAndLoadedAgain() {
        Activity home = flow.signedIn();
        // no salutation, as the sign-in steps may leave it: the spinner's hint is not saved as one
        account().profile.remove("salutation");
        // nor an avatar yet, as a new account has none
        account().profile.remove("avatar_id");
        Activity profile = openProfile(home);
        EditText firstName = profile.findViewById(R.id.firstNameEdit);
        // The account starts with the first name Dana.
        assertEquals("Dana", firstName.getText().toString());
        // Spaces around the name are dropped when it is saved, and the full name stored on the
        // device joins first and last names.
        firstName.setText(" Robin ");
        firstName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        flow.waitFor(() -> "Robin".equals(account().profile.path("first_name").getTextValue()));
        flow.waitFor(() -> "Robin Reyes".equals(flow.app.conf().getString("clinician_name", null)));
        // With no salutation chosen, an empty one is saved.
        assertEquals("", account().profile.path("salutation").getTextValue());

        flow.click(profile.findViewById(R.id.avatar));
        Activity pickAvatar = flow.startNext(profile);
        GridView avatars = pickAvatar.findViewById(R.id.avatarGrid);
        // The third tile, position 2, is saved as avatar id 3, one more than the position.
        avatars.performItemClick(avatars.getChildAt(2), 2, 0);
        returnResult(pickAvatar, profile);
        flow.waitFor(() -> account().profile.path("avatar_id").asInt() == 3);

        // Reopened, the profile shows the saved name.
        Activity again = openProfile(profile);
        assertEquals("Robin", ((TextView) again.findViewById(R.id.firstNameEdit)).getText().toString());
    }

    @Test
    public void passcodeAndEmailChangesAskForThePassword() {
        Activity home = flow.signedIn();
        Activity profile = openProfile(home);
        // The device's id is used to read its passcode on the server after each try.
        String uuid = flow.app.conf().getString("device_uuid", null);
        // Three tries in order: a password that is too short, a wrong one, and the right one, each
        // with the new passcode 2468.
        String[][] tries = {{"short", "2468"}, {"wrong-password", "2468"}, {AppFlow.PASSWORD, "2468"}};
        // The expected outcome of each try: null means an error dialog, the others are toast
        // texts.
        String[] answers = {null, "incorrect password", flow.app.getString(R.string.done)};
        for (int i = 0; i < tries.length; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            flow.click(profile.findViewById(R.id.changePasscodeButton));
            AlertDialog dialog = nextDialog(before);
            ((EditText) dialog.findViewById(R.id.password)).setText(tries[i][0]);
            ((EditText) dialog.findViewById(R.id.passcode)).setText(tries[i][1]);
            flow.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            if (answers[i] == null) {
                // too short: refused before anything is sent
                assertEquals(flow.app.getString(R.string.password_is_too_short),
                        ((TextView) nextDialog(dialog).findViewById(android.R.id.message)).getText().toString());
                ShadowDialog.getLatestDialog().dismiss();
            } else {
                String answer = answers[i];
                flow.waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
            }
            // The server's passcode changes only on the third try: after the wrong password (i =
            // 1) it is still AppFlow.PASSCODE.
            assertEquals(i < 2 ? AppFlow.PASSCODE : "2468", flow.server.state().devices.get(uuid).pin);
        }

        Dialog before = ShadowDialog.getLatestDialog();
        flow.click(profile.findViewById(R.id.changeEmailButton));
        AlertDialog dialog = nextDialog(before);
        ((EditText) dialog.findViewById(R.id.email)).setText("dana@example.org");
        ((EditText) dialog.findViewById(R.id.password)).setText(AppFlow.PASSWORD);
        flow.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A confirmation dialog comes first; confirming it shows the message that the email will
        // change.
        AlertDialog check = nextDialog(dialog);
        flow.click(check.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog nextStep = nextDialog(check);
        assertEquals("Your sign-in email will change to dana@example.org.",
                ((TextView) nextStep.findViewById(android.R.id.message)).getText().toString());
        // The server keeps the new address as pending, not yet as the account's email.
        assertEquals("dana@example.org", account().pendingEmail);
    }

    @Test
    public void europeanAccountIsAskedConsentAndOffersDataAndAccountDeletion() {
        // A second account on the test server that is placed in Europe.
        State.Account account = flow.server.state().account("eu@example.org");
        Activity registerAccount = flow.toRegisterAccount();
        flow.signIn(registerAccount, account.email, account.password);
        // the stand-in places the account in Europe: its terms are agreed to with the sign-in,
        // and the informed consent is asked for right after the profile
        Activity profileStep = flow.waitForNext(registerAccount);
        flow.click(profileStep.findViewById(R.id.nextButton));
        // The profile step leads to the program category, which opens the informed consent screen.
        Activity category = flow.startNext(profileStep);
        Activity consent = flow.startNext(category);
        assertTrue(consent instanceof GDPRInformedConsent);
        flow.click(consent.findViewById(R.id.gdprMarketingCheckBox));
        flow.click(consent.findViewById(R.id.gdprAgreeButton));
        flow.waitFor(consent::isFinishing);
        // Ticking the marketing box before agreeing saves the marketing consent.
        assertTrue(account.profile.path("has_marketing_consent").asBoolean());

        // The profile is reached from the home screen shown after the category step.
        Activity profile = openProfile(flow.fromProgramCategory(category));
        TextView marketing = profile.findViewById(R.id.marketingConsentValue);
        flow.waitFor(marketing::isShown);
        assertEquals(flow.app.getString(R.string.consented), marketing.getText().toString());
        flow.click(profile.findViewById(R.id.marketingConsentButton));
        Activity marketingConsent = flow.startNext(profile);
        assertTrue(marketingConsent instanceof GDPRMarketingConsent);
        // Answering no withdraws the marketing consent on the server.
        flow.click(marketingConsent.findViewById(R.id.gdprMarketingConsentNo));
        flow.waitFor(marketingConsent::isFinishing);
        assertFalse(account.profile.path("has_marketing_consent").asBoolean());

        flow.click(profile.findViewById(R.id.requestAllDataButton));
        Activity dataRequest = flow.startNext(profile);
        assertTrue(dataRequest instanceof GDPRDataRequest);
        Dialog before = ShadowDialog.getLatestDialog();
        flow.click(dataRequest.findViewById(R.id.gdprDataRequestButton));
        AlertDialog sent = nextDialog(before);
        assertEquals("A copy of your data will be sent to " + account.email + ".",
                ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
        // The request is stored on the server's account as soon as the dialog shows; pressing OK
        // closes the screen.
        assertTrue(account.stored.containsKey("gdpr_data_request"));
        flow.click(sent.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(dataRequest.isFinishing());

        // The sent dialog is the latest one, so the next wait needs a newer dialog, the delete
        // confirmation.
        before = sent;
        flow.click(profile.findViewById(R.id.deleteAccount));
        flow.click(nextDialog(before).getButton(DialogInterface.BUTTON_POSITIVE));
        flow.waitFor(() -> profile.findViewById(R.id.accountDeletionView).isShown());
        // The deletion is scheduled for later, not done at once, and the delete button is hidden
        // while it is pending.
        assertTrue(account.deletionAt > System.currentTimeMillis());
        assertFalse(profile.findViewById(R.id.deleteAccount).isShown());

        flow.click(profile.findViewById(R.id.cancelDeleteButton));
        flow.waitFor(() -> profile.findViewById(R.id.deleteAccount).isShown());
        // Cancelling clears the scheduled time back to 0.
        assertEquals(0, account.deletionAt);
    }

    @Test
    public void outOfOfficeTurnedOnIsTurnedOffFromTheLockScreen() {
        Activity home = flow.signedIn();
        Activity profile = openProfile(home);
        // This flavour hides the out-of-office row; its button starts the screen as elsewhere
        profile.findViewById(R.id.outOfOfficeButton).performClick();
        Activity outOfOffice = flow.startNext(profile);
        assertTrue(outOfOffice instanceof OutOfOffice);
        // Switching it on and returning saves the out-of-office flag in the after-hours settings.
        flow.click(outOfOffice.findViewById(R.id.enabledSwitch_On));
        returnResult(outOfOffice, profile);
        assertTrue(account().profile.path("after_hours_config").path("out_of_office").asBoolean());

        Dialog before = ShadowDialog.getLatestDialog();
        // On the next start the lock screen asks whether to turn out-of-office off.
        Activity lockScreen = unlockAfterRestart();
        AlertDialog dialog = nextDialog(before);
        assertEquals(flow.app.getString(R.string.turn_off_out_of_office),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        flow.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming clears the flag on the server, and the lock screen then opens the activity
        // feed.
        flow.waitFor(() -> !account().profile.path("after_hours_config").path("out_of_office").asBoolean());
        assertTrue(flow.startNext(lockScreen) instanceof ActivityFeed);
    }

    @Test
    public void delayedMessagesNeedDoNotDisturbAndHoldOutsideNormalHours() {
        Activity home = flow.signedIn();
        // The device is in a zone where it is 3 a.m., outside the default hours of 9 to 17
        int offset = (3 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        // Offsets above 12 hours are turned into negative ones: 17 becomes -7.
        offset = offset > 12 ? offset - 24 : offset;
        // Etc zone names have the sign reversed, so an offset of -7 is Etc/GMT+7, where 10 UTC is
        // 3 a.m.; an offset of 0 gives Etc/GMT+0.
        TimeZone.setDefault(TimeZone.getTimeZone(offset > 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + -offset));

        Activity profile = openProfile(home);
        Dialog before = ShadowDialog.getLatestDialog();
        flow.click(profile.findViewById(R.id.delayAfterHoursMessagesButton));
        // Confirming the first dialog opens the do-not-disturb screen, which has to be set up
        // before messages can be held.
        flow.click(nextDialog(before).getButton(DialogInterface.BUTTON_POSITIVE));
        Activity doNotDisturb = flow.startNext(profile);
        assertTrue(doNotDisturb instanceof DoNotDisturb);
        returnResult(doNotDisturb, profile);
        JsonNode config = account().profile.path("after_hours_config");
        assertTrue(config.path("do_not_disturb_enabled").asBoolean());
        // Entry 6 of the saved normal hours starts at 9, the default.
        assertEquals(9, config.path("normal_hours").path(6).path(0).asInt());

        flow.click(profile.findViewById(R.id.delayAfterHoursMessagesButton));
        Activity delay = flow.startNext(profile);
        assertTrue(delay instanceof DelayAfterHoursMessages);
        flow.click(delay.findViewById(R.id.enabledSwitch_On));
        returnResult(delay, profile);
        // Waits until the app reports that it is after hours with holding switched on.
        flow.waitFor(flow.app::isCurrentlyAfterHoursAndDelayOn);
    }

    @Test
    public void patientsPastTheFreePlanLockTheAppOut() {
        flow.signedIn();
        // The app is started again after sign-in; the activity feed then shows the locked-out
        // screen.
        Activity feed = flow.waitForNext(unlockAfterRestart());
        Activity lockedOut = flow.waitForNext(feed);
        assertTrue(lockedOut instanceof PatientLockedOut);
        // The message names a limit of one patient.
        assertTrue(((TextView) lockedOut.findViewById(R.id.label)).getText().toString().contains("1 patient"));

        // the patients, where the locked-out one tells about the plans
        flow.click(lockedOut.findViewById(R.id.manage_button));
        Activity patients = flow.startNext(lockedOut);
        flow.waitFor(() -> AppFlow.withText(patients, "Jordan P.") != null);
        // Tapping a patient from the locked-out list leads to the upgrade information, then to the
        // plans.
        flow.tap(patients, "Jordan P.");
        Activity upgradeInfo = flow.startNext(patients);
        assertTrue(upgradeInfo instanceof UpgradeInfoAfterLockout);
        assertTrue(((TextView) upgradeInfo.findViewById(R.id.topPara)).getText().toString().contains("Jordan P."));
        flow.click(upgradeInfo.findViewById(R.id.viewUpgradeOptionsButton));
        Activity pricing = flow.startNext(upgradeInfo);
        assertTrue(pricing instanceof Pricing);
        TextView plan = pricing.findViewById(R.id.pricingCurrentPlan);
        flow.waitFor(() -> plan.getText().length() > 0);
        assertEquals(flow.app.getString(R.string.pricing_your_plan, "Free"), plan.getText().toString());
        // The free plan allows one patient.
        assertEquals(1, flow.app.patientLimit());
    }

    @Test
    public void informationScreensShowTheirContent() {
        Activity home = flow.signedIn();
        Activity about = flow.fromMoreMenu(home, flow.app.getString(R.string.activity_title_about));
        assertTrue(((TextView) about.findViewById(R.id.aboutText)).getText().length() > 0);

        Activity region = flow.fromMoreMenu(home, flow.app.getString(R.string.activity_title_compliance_region));
        // The default account is outside Europe.
        assertEquals(flow.app.getString(R.string.region_non_europe), ((TextView) region.findViewById(R.id.complianceRegionName)).getText().toString());

        Activity faq = flow.fromMoreMenu(home, flow.app.getString(R.string.faq_and_support));
        Dialog before = ShadowDialog.getLatestDialog();
        // Tapping the first question shows the first answer in a dialog.
        flow.tap(faq, flow.app.getResources().getStringArray(R.array.faq_questions)[0]);
        assertEquals(flow.app.getResources().getStringArray(R.array.faq_answers)[0],
                ((TextView) nextDialog(before).findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void npsAnswersReachTheServer() {
        Activity home = flow.signedIn();
        // Sets the trigger on the server; a background sync brings it to the app.
        account().profile.put("nps_trigger_tag", "day_30");
        flow.app.syncWithServerBackground();
        flow.waitFor(() -> flow.app.getNpsTriggerTag() != null);
        flow.click(home.findViewById(R.id.viewOpts_atAGlance));
        FragmentActivity glance = flow.startNext(home);
        // The question appears as a dialog fragment tagged "nps" on the at-a-glance screen.
        flow.waitFor(() -> glance.getSupportFragmentManager().findFragmentByTag("nps") != null);
        DialogFragment nps = (DialogFragment) glance.getSupportFragmentManager().findFragmentByTag("nps");
        flow.click(nps.getDialog().findViewById(R.id.likely_value_7));
        ((EditText) nps.getDialog().findViewById(R.id.reason_response)).setText("Useful");
        flow.click(nps.getDialog().findViewById(R.id.done_button));
        flow.waitFor(() -> account().stored.containsKey("nps_answers"));
        JsonNode answers = account().stored.get("nps_answers");
        // The server keeps the trigger, the score as a number that reads as "7", and the reason
        // text.
        assertEquals("day_30", answers.path("trigger_tag").getTextValue());
        assertEquals("7", answers.path("nps_score").asText());
        assertEquals("Useful", answers.path("reason_text").getTextValue());
        flow.waitFor(() -> !nps.isAdded());
        // Once answered, the question closes and the app clears its trigger.
        assertNull(flow.app.getNpsTriggerTag());

        // a 9 keeps the question open for the rating prompt two seconds on; closed before that,
        // the prompt doesn't come
        account().stored.remove("nps_answers");
        account().profile.put("nps_trigger_tag", "day_90");
        flow.app.syncWithServerBackground();
        flow.waitFor(() -> flow.app.getNpsTriggerTag() != null);
        // Leaving the screen and coming back makes it show the question again for the new trigger.
        flow.leave(glance);
        flow.comeBack(glance);
        flow.waitFor(() -> glance.getSupportFragmentManager().findFragmentByTag("nps") != null);
        DialogFragment promoter = (DialogFragment) glance.getSupportFragmentManager().findFragmentByTag("nps");
        flow.click(promoter.getDialog().findViewById(R.id.likely_value_9));
        flow.click(promoter.getDialog().findViewById(R.id.done_button));
        View throbber = promoter.getDialog().findViewById(R.id.throbber);
        // The spinner is hidden once the answer has been sent.
        flow.waitFor(() -> throbber.getVisibility() == View.GONE);
        assertEquals("9", account().stored.get("nps_answers").path("nps_score").asText());
        Dialog before = ShadowDialog.getLatestDialog();
        // Closed with the back key, then the clock is advanced three seconds, past the two-second
        // delay.
        promoter.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(promoter.isAdded());
        // No new dialog appeared, so the rating prompt did not come.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
