/*
 * Drives the app through AppFlow from first start to the home screens. Each test builds a fresh
 * flow in setUp and stops it in tearDown, so no screen or server state carries over. A test moves
 * from screen to screen by handing the current activity to startNext or waitForNext, asserts on
 * the type of the activity that comes back, then checks its views, toasts and dialogs. The
 * server's state, reached through flow.server.state(), is checked after UI actions and is also
 * edited directly beforehand, as when a device's retries or a patient's logs are set up.
 * Passcodes, emails and passwords come from AppFlow constants, and "2468" serves as the second
 * valid code throughout.
 */
package com.teldatia.clinician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.LockScreen;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.AtAGlance;
import com.teldatia.clinician.screens.main.PatientLockedOut;
import com.teldatia.clinician.screens.main.UpgradeInfoAfterLockout;
import com.teldatia.clinician.screens.misc.SettingsDevelopment;
import com.teldatia.clinician.screens.patient.messages.MessagesOverviewActivity;
import com.teldatia.clinician.screens.patient.onboarding.RPVolunteerAgreement;
import com.teldatia.clinician.screens.registration.CreatePasscode;
import com.teldatia.clinician.screens.registration.RegisterAccount;
import com.teldatia.clinician.screens.registration.SignInTOS;

import java.time.Duration;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/**
 * The start of the app from EntryActivity against the server stand-in (the volunteer agreement,
 * the passcode, the account, the lock screen, the development server setting) and the home
 * screens with their menus.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    /**
     * Replaced before every test and stopped after it; it holds the app and the server, and the
     * helpers that type, tap and wait.
     */
    private AppFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new AppFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * Resolves a resource string through the app, so assertions compare against the text the
     * current locale gives rather than copied literals.
     */
    private String string(int resId) {
        return flow.app.getString(resId);
    }

    @Test
    public void startOpensTheAgreementOnceThenThePasscodeScreen() {
        // On a first start the entry screen hands over to the volunteer agreement.
        Activity agreement = flow.startNext(flow.entry());
        assertTrue(agreement instanceof RPVolunteerAgreement);
        flow.click(agreement.findViewById(R.id.next_button));
        // After the agreement's next button, the screen it starts in turn starts the passcode
        // screen, which is why the two startNext calls are chained.
        assertTrue(flow.startNext(flow.startNext(agreement)) instanceof CreatePasscode);

        // started again, the agreement is not asked for
        assertTrue(flow.startNext(flow.entry()) instanceof CreatePasscode);
    }

    @Test
    public void passcodeMismatchIsRefusedAndAMatchRegistersTheDevice() {
        Activity createPasscode = flow.toCreatePasscode();
        // The first code is the entry and the second the confirmation; because they differ, a
        // toast reports the mismatch and no screen is started.
        flow.typeCode(createPasscode, "1357");
        flow.typeCode(createPasscode, "2468");
        assertEquals(string(R.string.didnt_match), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(createPasscode).getNextStartedActivity());

        // a quick fifth tap, before the entry is taken, is dropped
        for (int key : new int[]{R.id.key_2, R.id.key_4, R.id.key_6, R.id.key_8, R.id.key_8}) {
            createPasscode.findViewById(key).performClick();
        }
        // Idling 100 ms lets the entry be taken. The 2468 typed next matches only if the first
        // four taps formed the entry and the extra 8 was dropped, so a kept fifth digit would fail
        // the assertion that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        flow.typeCode(createPasscode, "2468");
        assertTrue(flow.waitForNext(createPasscode) instanceof RegisterAccount);
        // The app keeps its device id in its conf under device_uuid, and the server's device with
        // that id must now carry the confirmed code as its pin.
        String uuid = flow.app.conf().getString("device_uuid", null);
        assertEquals("2468", flow.server.state().devices.get(uuid).pin);
    }

    @Test
    public void registerRefusesBadEmailsAndSignInAWrongPassword() {
        Activity registerAccount = flow.toRegisterAccount();
        // Choosing the no option puts the screen in new-account mode, where the register button
        // validates the email.
        flow.click(registerAccount.findViewById(R.id.registeredOpts_no));
        EditText email = registerAccount.findViewById(R.id.registerEmailAddr);
        ((EditText) registerAccount.findViewById(R.id.registerPassword)).setText("new-password");
        // The password is already filled, so each refusal comes from the email alone. An empty
        // string and an address with nothing after the at sign both set the same error on the
        // field.
        for (String bad : new String[]{"", "someone@"}) {
            email.setText(bad);
            flow.click(registerAccount.findViewById(R.id.registerButton));
            assertEquals(string(R.string.please_enter_a_valid_email_address), String.valueOf(email.getError()));
        }

        // A known email with the wrong password ends in a dialog titled with the account problem
        // text, and no screen is started.
        flow.signIn(registerAccount, AppFlow.EMAIL, "wrong-password");
        flow.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(string(R.string.account_problem), ((TextView) AppFlow.latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(registerAccount).getNextStartedActivity());

        // The no option is chosen again before a fresh address is registered, and the confirm
        // dialog that follows has to be accepted before the terms screen opens.
        flow.click(registerAccount.findViewById(R.id.registeredOpts_no));
        email.setText("new@example.org");
        flow.click(registerAccount.findViewById(R.id.registerButton));
        flow.click(AppFlow.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(flow.waitForNext(registerAccount) instanceof SignInTOS);
        // The new account on the server holds the password typed earlier, which shows it was sent
        // with the registration.
        assertEquals("new-password", flow.server.state().account("new@example.org").password);
    }

    @Test
    public void restartOpensTheLockScreenWhichRefusesAWrongPasscode() {
        // Once signed in, a fresh start from the entry screen goes to the lock screen instead of
        // the passcode setup.
        flow.signedIn();
        Activity lockScreen = flow.startNext(flow.entry());
        assertTrue(lockScreen instanceof LockScreen);
        EditText passcode = lockScreen.findViewById(R.id.edit_text);
        // Only the text is set and no key or button is pressed, so the screen has to check the
        // passcode as it is typed; the wait is for the dialog it then shows.
        passcode.setText("9999");
        flow.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // One wrong try leaves the count at 4, placed into the same formatted string the screen
        // uses.
        assertEquals(String.format(string(R.string.x_more_unlock_attempts), 4),
                ((TextView) AppFlow.latestDialog().findViewById(android.R.id.message)).getText().toString());

        // The right passcode in the same field then leads on to the activity feed.
        passcode.setText(AppFlow.PASSCODE);
        assertTrue(flow.waitForNext(lockScreen) instanceof ActivityFeed);
    }

    @Test
    public void theLastWrongPasscodeLocksOutUntilTheAccountResetsIt() {
        flow.signedIn();
        Activity lockScreen = flow.startNext(flow.entry());
        State.Device device = flow.server.state().devices.get(flow.app.conf().getString("device_uuid", null));
        // With one retry left on the server's device record, the single wrong try below is the
        // last one. The dialog that follows is therefore the reset form, not the attempts warning.
        device.retriesLeft = 1;
        ((EditText) lockScreen.findViewById(R.id.edit_text)).setText("9999");
        flow.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // The first reset uses a wrong password. The wait is for a dialog other than the reset
        // form, the refusal, whose title is checked before it is dismissed.
        AlertDialog reset = submitReset(AppFlow.latestDialog(), "wrong-password");
        flow.waitFor(() -> ShadowDialog.getLatestDialog() != reset);
        AlertDialog refused = AppFlow.latestDialog();
        assertEquals(string(R.string.invalid_email_or_password), ((TextView) refused.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        flow.click(refused.getButton(DialogInterface.BUTTON_POSITIVE));

        // After the refusal is dismissed, the latest dialog is the reset form again, now submitted
        // with the right password. The feed opens and the device's pin becomes the new code from
        // the form.
        submitReset(AppFlow.latestDialog(), AppFlow.PASSWORD);
        assertTrue(flow.waitForNext(lockScreen) instanceof ActivityFeed);
        assertEquals("2468", device.pin);
    }

    /**
     * Fills the reset form's email, password and new passcode (always 2468) and presses its
     * positive button. It returns the same dialog so the caller can wait for a different one to
     * appear.
     */
    private AlertDialog submitReset(AlertDialog reset, String password) {
        ((EditText) reset.findViewById(R.id.email)).setText(AppFlow.EMAIL);
        ((EditText) reset.findViewById(R.id.password)).setText(password);
        ((EditText) reset.findViewById(R.id.passcode)).setText("2468");
        flow.click(reset.getButton(DialogInterface.BUTTON_POSITIVE));
        return reset;
    }

    @Test
    public void developmentSettingPointsTheAppAtAServer() {
        // Starting from the production setting makes the later switch to the local server visible
        // in serverBaseUrl.
        new ServerSetting(flow.app).setServer(ServerSetting.Server.PROD);
        Activity createPasscode = flow.toCreatePasscode();
        // Five taps on the logo open the development settings screen.
        for (int i = 0; i < 5; i++) {
            createPasscode.findViewById(R.id.bird_logo).performClick();
        }
        Activity settings = flow.startNext(createPasscode);
        assertTrue(settings instanceof SettingsDevelopment);
        flow.click(settings.findViewById(R.id.button_localhost));
        // The URL is typed with a trailing slash, while the assertion below expects the base URL
        // without it.
        AlertDialog prompt = AppFlow.latestDialog();
        ((EditText) prompt.findViewById(R.id.urlEdit)).setText(flow.server.url() + "/");
        flow.click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(flow.server.url(), flow.app.serverBaseUrl());

        // Entering and confirming the passcode now registers against the chosen server and reaches
        // the account screen.
        flow.typeCode(createPasscode, AppFlow.PASSCODE);
        flow.typeCode(createPasscode, AppFlow.PASSCODE);
        assertTrue(flow.waitForNext(createPasscode) instanceof RegisterAccount);
    }

    @Test
    public void feedListsTheLogsOfThePatientsInThePlanAndNewOnesAfterASync() {
        Activity feed = flow.signedIn();
        assertTrue(feed instanceof ActivityFeed);
        // The feed shows the logs of the patients that fit within the plan.
        assertNotNull(AppFlow.withText(feed, "Passing the bar on the way home."));
        // the second patient is past the free plan's limit
        assertNull(AppFlow.withText(feed, "Jordan P."));

        // A new log for patient 11 is built as a JSON node, added to the server state and passed
        // to changed. The refresh menu item then has to bring it into the feed, so the test waits
        // for its text to appear.
        ObjectNode log = SAMapper.objectMapperInstance().createObjectNode();
        log.put("type", "refusal_log");
        log.put("id", 990);
        log.put("patient_id", 11);
        log.put("local_time", "2024-05-08 12:00:00");
        log.put("thoughts", "Said no at the office party.");
        State state = flow.server.state();
        state.patients.get(11).logs.add(log);
        state.changed(log);
        shadowOf(feed).clickMenuItem(R.id.action_refresh);
        flow.waitFor(() -> AppFlow.withText(feed, "Said no at the office party.") != null);
    }

    @Test
    public void atAGlanceShowsThePatientsAndTheirStatus() {
        Activity feed = flow.signedIn();
        // Menu items are tapped by their visible label.
        flow.tap(feed, "At a glance");
        Activity glance = flow.startNext(feed);
        assertTrue(glance instanceof AtAGlance);
        assertNotNull(AppFlow.withText(glance, "Cravings up this week"));
        assertNotNull(AppFlow.withText(glance, "Jordan P."));
        // The plan-limit notice is the formatted string with the lowercase patients word filled
        // in.
        assertNotNull(AppFlow.withText(glance, String.format(string(R.string.too_many_clients_or_patients_for_your_current_plan),
                string(R.string.core_patients_lc))));
        // On this screen the bar menu's home item is shown as selected.
        assertTrue(((BarMenu) glance.findViewById(R.id.nav_bar_menu)).mHomeItem.isSelected());
    }

    @Test
    public void barAndMoreMenuOpenTheirScreens() {
        Activity feed = flow.signedIn();
        flow.tap(feed, "Messages");
        Activity messages = flow.startNext(feed);
        assertTrue(messages instanceof MessagesOverviewActivity);
        // The messages screen marks the bar's patient item as selected instead of home.
        assertTrue(((BarMenu) messages.findViewById(R.id.nav_bar_menu)).mPatientVariableItem.isSelected());

        // The more menu is tapped on the feed activity, not on messages. The groups list loads
        // after its screen opens, hence the wait for its entry.
        flow.tap(feed, string(R.string.more));
        Activity more = flow.startNext(feed);
        flow.tap(more, string(R.string.private_groups));
        Activity groups = flow.startNext(more);
        flow.waitFor(() -> AppFlow.withText(groups, "Peer consultation") != null);
    }

    @Test
    public void theProductTourClonesTheDemoPatientsAndCanBeStopped() {
        Activity feed = flow.signedIn();
        flow.tap(feed, string(R.string.more));
        Activity more = flow.startNext(feed);
        flow.tap(more, string(R.string.run_product_tour));
        // the tour opens the feed once the demo patients are cloned; the feed behind may show the
        // lock-out before, as they pass the free plan
        Activity first = flow.waitForNext(more);
        // When a lockout screen is started first, the next started activity is taken instead, so
        // the test holds in either order.
        Activity tour = first instanceof PatientLockedOut ? flow.waitForNext(more) : first;
        assertTrue(tour instanceof ActivityFeed);
        // The wait is for a log line that comes from the cloned demo patients.
        flow.waitFor(() -> AppFlow.withText(tour, "Friday nights are the hardest.") != null);

        flow.tap(tour, string(R.string.more));
        Activity moreDuringTour = flow.startNext(tour);
        flow.tap(moreDuringTour, string(R.string.stop_product_tour));
        // Stopping the tour swaps the menu entry to the re-run label on the same screen.
        assertNotNull(AppFlow.withText(moreDuringTour, string(R.string.re_run_product_tour)));
    }

    @Test
    public void managePatientsListsPatientsRequestsAndTheFreePlan() {
        Activity feed = flow.signedIn();
        flow.tap(feed, string(R.string.core_patients));
        Activity patients = flow.startNext(feed);
        // The list fills asynchronously, so the test waits for the link request before checking
        // the rest.
        flow.waitFor(() -> AppFlow.withText(patients, "Riley Stone wants to link with you") != null);
        assertNotNull(AppFlow.withText(patients, "Alex M."));
        // A patient beyond the free plan opens the upgrade information instead of the patient's
        // own screen.
        flow.tap(patients, "Jordan P.");
        assertTrue(flow.startNext(patients) instanceof UpgradeInfoAfterLockout);

        // View plans opens the pricing screen, which loads and then marks the free plan as the
        // current one.
        flow.tap(patients, string(R.string.manage_patients_view_plans));
        Activity pricing = flow.startNext(patients);
        flow.waitFor(() -> AppFlow.withText(pricing, "Free (your plan)") != null);

        // The link request opens its own screen. Accepting finishes that screen, and the server
        // account's patients then include patient 13.
        flow.tap(patients, "Riley Stone wants to link with you");
        Activity request = flow.startNext(patients);
        flow.click(request.findViewById(R.id.acceptButton));
        flow.waitFor(request::isFinishing);
        assertTrue(flow.server.state().account(AppFlow.EMAIL).patients.contains(flow.server.state().patients.get(13)));
    }
}
