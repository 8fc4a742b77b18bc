/*
 * Robolectric tests that drive the signed-in app through the patient menu and check what each
 * screen saves, both on the test server (read back through flow.stored) and in the app's local
 * patient record. Every test gets a fresh AppFlow from setUp and stops it in tearDown. The helpers
 * form one path: patientMenu signs in and opens the menu, open taps an entry's row and takes the
 * screen it started, tapRow waits for a row by its text before tapping it, and returnResult passes
 * a finished screen's result back to its caller. Robolectric does not pass results back by itself,
 * so returnResult is called innermost first, one screen at a time, down the stack.
 */
package com.teldatia.clinician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.nav.RPPatientMenuActivity;
import com.teldatia.clinician.nav.RPPatientsMenuEntry;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.patient.ConfigureLogQuestions;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingMessages;
import com.teldatia.clinician.screens.patient.onboarding.RPPatientOnboardingLogQuestions;

import org.codehaus.jackson.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The patient menu and the patient's set-up against the server stand-in: the menu's screens,
 * goals from the template library, logging set-up and custom feelings, notification preferences,
 * the patient's colour and profile, and onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientSetupTest {
    /**
     * Rebuilt for every test, so no server state or open screens carry over from one test to the
     * next.
     */
    private AppFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new AppFlow();
    }

    /**
     * The requests that the opened screens sent come back while the test's app is there: their
     * answers would reach the next test's.
     */
    @After
    public void tearDown() {
        flow.stop();
    }

    /** Signed in, the patient menu opened from the bottom bar. */
    private Activity patientMenu() {
        Activity home = flow.signedIn();
        flow.click(home.findViewById(R.id.bar_menu_menu));
        // The menu screen is taken as the activity that the bar click started from home.
        return flow.startNext(home);
    }

    /** The menu's row of the entry, tapped; the screen it started, opened. */
    private <T extends Activity> T open(Activity menu, RPPatientsMenuEntry entry) {
        ListView list = menu.findViewById(R.id.listView);
        // Walks the adapter's items, not the visible children, so entries scrolled out of view are
        // found too; items that are not MenuEntry rows are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof RPPatientMenuActivity.MenuEntry
                    && ((RPPatientMenuActivity.MenuEntry) item).getEntry() == entry) {
                // The shadow clicks by adapter position, so the row does not need to be laid out.
                shadowOf(list).performItemClick(i);
                return flow.startNext(menu);
            }
        }
        // Reached only when no row holds the entry, so a missing entry fails the test with the
        // entry's name.
        throw new AssertionError("the menu has no " + entry);
    }

    /** Taps the row of the list that shows the text, a second after the last tap. */
    private void tapRow(ListView list, String text) {
        // Rows can arrive after the screen's request returns, so the row's position is looked up
        // only once the text is there.
        flow.waitFor(() -> row(list, text) >= 0);
        int position = row(list, text);
        // Advances the main looper by 1.1 s before the tap, so it comes more than a second after
        // any earlier tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // getChildAt takes an index among the laid-out children, so the first visible position is
        // subtracted: row 5 with row 3 first on screen is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        // Runs the work the click posted, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the list's row that shows the text, or -1. */
    private static int row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        // With no adapter yet the loop does not run and -1 comes back, so waitFor can poll a list
        // that is still empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // getView with no view to reuse builds a fresh row each time, so the match does not
            // depend on which rows are on screen.
            if (shows(adapter.getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches the view and its children depth-first for a TextView whose text equals the given
     * text exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until the screen has finished and hands its result to the one that started it. */
    private void returnResult(Activity screen, Activity caller) {
        // Waits until the screen has called finish, which happens after it sets its result.
        flow.waitFor(screen::isFinishing);
        // Hands the screen's own intent, result code and result data to the caller's
        // onActivityResult.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        // Lets the caller finish handling the result, for example starting its next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void patientMenuOpensEachEntrysScreen() {
        Activity menu = patientMenu();
        assertTrue(menu instanceof RPPatientMenuActivity);
        ListView list = menu.findViewById(R.id.listView);

        // The volunteer's menu: no questionnaires, team chat or medications; the patient can be
        // called, once the stand-in says so
        flow.waitFor(() -> entries(list).contains(RPPatientsMenuEntry.VIDEO_CALL));
        // Read only once the video-call row is there, so the list is complete.
        List<RPPatientsMenuEntry> entries = entries(list);
        // Compared as sets, so the order of the rows doesn't matter.
        assertEquals(EnumSet.complementOf(EnumSet.of(RPPatientsMenuEntry.QUESTIONNAIRES,
                RPPatientsMenuEntry.TEAM_MESSAGES, RPPatientsMenuEntry.MEDICATIONS)),
                EnumSet.copyOf(entries));
        // The set ignores duplicate rows; the count check catches them: with no duplicates there
        // is one row for each entry but the three left out.
        assertEquals(RPPatientsMenuEntry.values().length - 3, entries.size());

        // Each screen is opened from the same menu in turn, and each must stay open after it
        // starts.
        for (RPPatientsMenuEntry entry : entries) {
            Activity screen = open(menu, entry);
            assertFalse(entry + " closed at once", screen.isFinishing());
        }
    }

    private static List<RPPatientsMenuEntry> entries(ListView menuList) {
        List<RPPatientsMenuEntry> entries = new ArrayList<>();
        for (int i = 0; i < menuList.getAdapter().getCount(); i++) {
            Object item = menuList.getAdapter().getItem(i);
            if (item instanceof RPPatientMenuActivity.MenuEntry) {
                entries.add((RPPatientsMenuEntry) ((RPPatientMenuActivity.MenuEntry) item).getEntry());
            }
        }
        return entries;
    }

    @Test
    public void goalFromTemplateIsListedAndADeletedOneGoes() {
        Activity goals = open(patientMenu(), RPPatientsMenuEntry.MANAGE_GOALS);
        ListView goalList = goals.findViewById(R.id.clinicalGoalsListView);
        // The empty-state view confirms that the patient starts with no goals.
        flow.waitFor(() -> goals.findViewById(R.id.noClinicalGoals).isShown());

        // Entered by hand without a name, a goal is refused and the form stays
        flow.click(goals.findViewById(R.id.button2));
        Activity blank = flow.startNext(goals);
        flow.click(blank.findViewById(R.id.add_button));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(blank.isFinishing());

        // The second button leads through category and template pickers.
        flow.click(goals.findViewById(R.id.button1));
        Activity categories = flow.startNext(goals);
        tapRow(categories.findViewById(R.id.listView), "Recovery");
        Activity templates = flow.startNext(categories);
        tapRow(templates.findViewById(R.id.listView), "Go to a meeting");
        // The template picker's result goes to the category picker first, then the category
        // picker's to the goals screen, which then starts the filled-in form.
        returnResult(templates, categories);
        returnResult(categories, goals);

        // The form comes filled from the template
        Activity form = flow.startNext(goals);
        assertEquals("Attend one support meeting this week.",
                ((TextView) form.findViewById(R.id.goal_desc)).getText().toString());
        flow.click(form.findViewById(R.id.add_button));
        returnResult(form, goals);
        // The new goal is the list's first row, and the server holds it as its first goal.
        assertEquals(0, row(goalList, "Go to a meeting"));
        assertEquals("Go to a meeting", flow.stored("clinical_goals").get(0).path("name").asText());

        // Opened and deleted from its menu, it goes
        tapRow(goalList, "Go to a meeting");
        Activity edit = flow.startNext(goals);
        // clickMenuItem returns true when the screen handled the delete item.
        assertTrue(shadowOf(edit).clickMenuItem(R.id.action_delete));
        returnResult(edit, goals);
        assertEquals(-1, row(goalList, "Go to a meeting"));
        // The server's goal list is empty again after the delete.
        assertEquals(0, flow.stored("clinical_goals").size());
    }

    @Test
    public void logTypeAndCheckInQuestionSwitchedOffAreSavedAndReadBack() {
        Activity menu = patientMenu();
        // The label comes from the app's resources, so the test follows whatever text the app
        // shows.
        String anger = flow.app.getString(R.string.core_log_anger);
        String sleep = "How did you sleep?";

        Activity configure = open(menu, RPPatientsMenuEntry.CONFIGURE_LOG_QUESTIONS);
        // Tapping the anger row switches that log type off; the check-in button then shows the
        // morning questions, where the sleep question is switched off.
        flow.click(shown(configure, anger));
        flow.click(configure.findViewById(R.id.check_in_questions_button));
        flow.click(shown(configure, sleep));
        // Both saves are sent separately, so the checks below wait for both to reach the server.
        flow.waitFor(() -> flow.stored("rp_logging_config").has("anger_log")
                && flow.stored("morning_checkin_disabled_question_ids").size() == 1);
        assertFalse(flow.stored("rp_logging_config").get("anger_log").asBoolean());
        // The refusal log was not touched and stays on.
        assertTrue(flow.stored("rp_logging_config").get("refusal_log").asBoolean());
        // The sleep question is saved by its id, not its text.
        assertEquals("sleep", flow.stored("morning_checkin_disabled_question_ids").get(0).asText());

        // Reopened from the menu, the screen must read the saved settings back.
        Activity again = open(menu, RPPatientsMenuEntry.CONFIGURE_LOG_QUESTIONS);
        assertFalse(((CheckBox) shown(again, anger)).isChecked());
        flow.click(again.findViewById(R.id.check_in_questions_button));
        assertFalse(((CheckBox) shown(again, sleep)).isChecked());
        // A check-in question left alone is still ticked.
        assertTrue(((CheckBox) shown(again, "Do you have a plan for today?")).isChecked());
    }

    /** The view of the screen that shows the text, once it is shown. */
    private TextView shown(Activity activity, String text) {
        // The lambda cannot hand the view out, so it is looked up again once the wait ends.
        flow.waitFor(() -> AppFlow.withText(activity, text) != null);
        return AppFlow.withText(activity, text);
    }

    @Test
    public void customFeelingNeedsANameAndThenShowsInTheLoggingSetUp() {
        flow.signedIn();
        // Nothing in this flavour opens the log questions screen: opened as the app would, for
        // the active patient
        Activity configure = Robolectric.buildActivity(ConfigureLogQuestions.class).setup().get();
        ListView list = configure.findViewById(R.id.listView);
        // The add row is the list's entry for a new custom question; it leads to a screen that
        // asks for the kind of question.
        tapRow(list, flow.app.getString(R.string.add_custom_question));
        Activity choose = flow.startNext(configure);
        tapRow(choose.findViewById(R.id.question_type_list), flow.app.getString(R.string.custom_feeling));
        Activity add = flow.startNext(choose);

        flow.click(add.findViewById(R.id.feeling_icon));
        RecyclerView icons = add.findViewById(R.id.recycler_view);
        // The icon picker's RecyclerView lays out its rows after the click, so the test waits for
        // them before taking the first icon.
        flow.waitFor(() -> icons.getChildCount() > 0);
        flow.click(icons.getChildAt(0).findViewById(R.id.feeling_icon));
        // The five level fields are filled with "level 1" to "level 5", so only the name is
        // missing.
        int[] ticks = {R.id.tick_value_1, R.id.tick_value_2, R.id.tick_value_3, R.id.tick_value_4,
                R.id.tick_value_5};
        for (int i = 0; i < ticks.length; i++) {
            ((EditText) add.findViewById(ticks[i])).setText("level " + (i + 1));
        }

        // Without a name it is refused and nothing is sent
        flow.click(add.findViewById(R.id.done_button));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(add.isFinishing());
        // The server has no custom feelings yet after the refused save.
        assertEquals(0, flow.stored("custom_feeling_definitions").size());

        ((EditText) add.findViewById(R.id.feeling_name)).setText("Restless");
        flow.click(add.findViewById(R.id.done_button));
        // The add screen's result goes to the chooser, then the chooser's to the log questions
        // screen, which then lists the new feeling.
        returnResult(add, choose);
        returnResult(choose, configure);
        assertTrue(row(list, "Restless") >= 0);
        assertEquals("Restless", flow.stored("custom_feeling_definitions").get(0).path("name").asText());
        // The feeling also shows up in the patient's log configuration under a key built from its
        // name; that save may come after the definition, so the test waits for it.
        flow.waitFor(() -> flow.stored("log_configuration").has("custom_feeling[Restless]"));
    }

    @Test
    public void notificationPreferenceSwitchedOffIsSavedAndReloaded() {
        Activity menu = patientMenu();
        String anger = flow.app.getString(R.string.anger_log);

        Activity prefs = open(menu, RPPatientsMenuEntry.NOTIFICATION_PREFS);
        // The anger notification starts switched on.
        assertTrue(preference(prefs, anger));
        tapRow(prefs.findViewById(R.id.listView), anger);
        // Preferences are stored under the clinician's email; the test waits for the anger key to
        // be saved.
        flow.waitFor(() -> flow.stored("notification_preferences").path(AppFlow.EMAIL)
                .has("push_notification_on_anger"));
        JsonNode saved = flow.stored("notification_preferences").path(AppFlow.EMAIL);
        assertFalse(saved.get("push_notification_on_anger").asBoolean());
        // The new-message notification was not touched and stays on.
        assertTrue(saved.get("push_notification_on_new_message").asBoolean());

        // A freshly opened screen reads the saved preference back, switched off.
        assertFalse(preference(open(menu, RPPatientsMenuEntry.NOTIFICATION_PREFS), anger));
    }

    private boolean preference(Activity prefs, String label) {
        ListView list = prefs.findViewById(R.id.listView);
        flow.waitFor(() -> row(list, label) >= 0);
        // Reads the list's checked state for the row, not a CheckBox inside it.
        return list.isItemChecked(row(list, label));
    }

    @Test
    public void patientsColourAndProfileAreSavedAndSurviveASync() {
        Activity profile = open(patientMenu(), RPPatientsMenuEntry.PATIENTS_PROFILE);
        // The third colour in the app's colour list, the same index that is tapped in the picker
        // below.
        String color = flow.app.getResources().getStringArray(R.array.patient_colors)[2];
        // a sync that home started is over
        sync();

        flow.click(profile.findViewById(R.id.colorButton));
        Activity pick = flow.startNext(profile);
        ListView colors = pick.findViewById(R.id.listView);
        // Advances 1.1 s before the tap, as tapRow does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Position 2 and id 2 pick the third colour, matching the array entry taken above.
        colors.performItemClick(colors.getChildAt(2), 2, 2);
        returnResult(pick, profile);
        // The colour button's fill shows the parsed colour, and the local record keeps the
        // colour's string.
        assertEquals(Color.parseColor(color),
                ((ColorDrawable) profile.findViewById(R.id.colorButtonColorFill).getBackground()).getColor());
        assertEquals(color, storedAlex().color());
        EditText phone = profile.findViewById(R.id.phoneEdit);
        phone.setText("555 0100");
        // The done action on the keyboard saves the phone number to the local record.
        phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("555 0100", storedAlex().phone());

        // The next sync takes the edits to the stand-in, whose answer keeps them
        sync();
        // After the sync the local record is no longer flagged as edited on the device, and still
        // holds both edits.
        assertFalse(storedAlex().isEditedOnDevice());
        assertEquals(color, storedAlex().color());
        assertEquals("555 0100", storedAlex().phone());
        // The server keeps the profile under the clinician's email, with the new colour.
        assertEquals(color, flow.stored("profile_by_clinician").path(AppFlow.EMAIL).path("color").asText());
    }

    /** The patient as the app's local store keeps it. */
    private Patient storedAlex() {
        // Read afresh from the local database with the app's crypto key on every call, so each
        // check sees the latest save.
        return Patient.patientWithId(11, flow.app.db(), flow.app.cryptoKey());
    }

    /** Syncs as the app's screens do and waits for the end. */
    private void sync() {
        // A one-element array, since the callback can only change a captured variable through an
        // array or object.
        boolean[] finished = {false};
        flow.app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int numNew) {
                // Only a successful sync ends the wait; a failed one leaves the flag false and
                // waitFor keeps polling.
                finished[0] = success;
            }

            @Override
            public void syncedStepCount(int stepCount) {
            }
        });
        flow.waitFor(() -> finished[0]);
    }

    @Test
    public void onboardingToTheEndFlagsThePatientOnboarded() {
        Activity profile = open(patientMenu(), RPPatientsMenuEntry.PATIENTS_PROFILE);
        // The patient starts out not onboarded on the server.
        assertFalse(flow.alex().record.path("onboarded").asBoolean());

        flow.click(profile.findViewById(R.id.rerunOnboardingWizard));
        Activity logQuestions = flow.startNext(profile);
        assertTrue(logQuestions instanceof RPPatientOnboardingLogQuestions);
        String anger = flow.app.getString(R.string.core_log_anger);
        // Switches the anger log off during onboarding, so the save can be checked at the end.
        tapRow(logQuestions.findViewById(R.id.listView), anger);
        flow.click(logQuestions.findViewById(R.id.nextButton));

        Activity messages = flow.startNext(logQuestions);
        assertTrue(messages instanceof PatientOnboardingMessages);
        flow.click(messages.findViewById(R.id.nextButton));
        // The messages screen's result closes the log questions screen as well.
        returnResult(messages, logQuestions);
        assertTrue(logQuestions.isFinishing());

        // The logging setting and the onboarded flag are sent separately, so the test waits for
        // both to arrive.
        flow.waitFor(() -> flow.stored("rp_logging_config").has("anger_log")
                && flow.alex().record.path("onboarded").asBoolean());
        assertFalse(flow.stored("rp_logging_config").get("anger_log").asBoolean());
    }
}
