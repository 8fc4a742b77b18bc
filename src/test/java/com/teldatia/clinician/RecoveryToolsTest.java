/*
 * Walks each recovery tool as a user would, opening it from the signed-in home screen through
 * AppFlow and then checking both what the screen shows and what the server state holds, read
 * through flow.stored or flow.server. The private helpers turn views into values the tests
 * compare: the icon drawn on a calendar day, a view found by text, a dialog fragment's view, and a
 * synthetic drag across a RecyclerView. Several helpers idle the main looper before reading views,
 * so posted layout and fragment transactions have run first. Each test signs in afresh in signIn,
 * and stop shuts the flow down afterwards.
 */
package com.teldatia.clinician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.teldatia.clinician.screens.patient.abstinenceCalendar.AbstinenceCalendar;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeTargetsActivity;
import com.teldatia.clinician.screens.patient.placesToAvoid.PlacesToAvoidListFragment;

import org.codehaus.jackson.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The recovery tools, each reached as a user does from the signed-in home screen: the bottom
 * bar's patient menu, then the tool's entry (the exchange targets from the exchanges feed).
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryToolsTest {
    private AppFlow flow;
    /**
     * Signed-in home screen that every test starts its navigation from.
     */
    private Activity home;

    @Before
    public void signIn() throws Exception {
        flow = new AppFlow();
        home = flow.signedIn();
    }

    @After
    public void stop() {
        flow.stop();
    }

    /**
     * The icon the calendar shows on the day that many days ago, 0 for none.
     */
    private static int calendarIcon(RecyclerView days, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        // Dates are compared as yyyy-MM-dd strings in Locale.US, so the time of day and
        // locale-specific digits do not affect the match.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        AbstinenceCalendar.CalendarAdapter adapter = (AbstinenceCalendar.CalendarAdapter) days.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Adapter items that are not Day entries are skipped, so only real day cells are
            // compared.
            if (adapter.getItemFor(i) instanceof AbstinenceCalendar.Day
                    && format.format(((AbstinenceCalendar.Day) adapter.getItemFor(i)).date).equals(format.format(day.getTime()))) {
                // findViewHolderForAdapterPosition returns null for a position not laid out, so
                // the day must be bound on screen.
                ImageView icon = ((AbstinenceCalendar.DayViewHolder) days.findViewHolderForAdapterPosition(i)).mLogImageView;
                // A hidden icon counts as no entry (0). Otherwise the drawable's source resource
                // id tells the abstinent icon from the slip icon.
                return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
            }
        }
        // Thrown when no day cell matches, which fails the test.
        throw new AssertionError("no day " + format.format(day.getTime()));
    }

    /**
     * The shown view under root whose text holds the given one (any case), or null.
     */
    private static View find(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given one, and the first view in
        // traversal order is returned.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Whether the screen shows the text other than in a field being typed in.
     */
    private static boolean lists(Activity screen, String text) {
        TextView view = AppFlow.withText(screen, text);
        // EditText is excluded so that text just typed into a field does not count as a listed
        // entry.
        return view != null && !(view instanceof EditText);
    }

    /**
     * The view of the screen's dialog fragment of that tag.
     */
    private static View dialog(FragmentActivity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        // findFragmentByTag returns null for an unknown tag, so getView then throws
        // NullPointerException and fails the test.
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Drags the row by its handle down past the next one.
     */
    private static void dragDown(RecyclerView rows, View row) {
        View handle = row.findViewById(R.id.drag_handle);
        int[] origin = new int[2];
        int[] at = new int[2];
        rows.getLocationInWindow(origin);
        handle.getLocationInWindow(at);
        // Coordinates are taken relative to the RecyclerView, the frame its dispatchTouchEvent
        // expects, and aim at the centre of the handle.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Three moves of 0.6 row heights each, with idling in between so the drag can start and
        // follow. The up event at 1.8 row heights (3 × 0.6) lands just past the next row.
        for (int step = 1; step <= 3; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * step, MotionEvent.ACTION_MOVE, x,
                    y + step * row.getHeight() * 0.6f, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x,
                y + 1.8f * row.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void abstinenceCalendarAndAudioLessons() {
        // The seed's patient answered "not abstinent" two days ago and "abstinent" yesterday
        Activity calendar = flow.fromPatientMenu(home, R.string.abstinence_calendar);
        RecyclerView days = calendar.findViewById(R.id.recycler_view);
        flow.waitFor(() -> days.getAdapter().getItemCount() > 0);
        assertEquals(R.drawable.calendar_abstinent_icon, calendarIcon(days, 1));
        assertEquals(R.drawable.calendar_slip_icon, calendarIcon(days, 2));
        // The seed has no answer three days ago, so that day shows no icon.
        assertEquals(0, calendarIcon(days, 3));

        // A lesson asked of the patient for today shows as requested
        FragmentActivity lessons = flow.fromPatientMenu(home, R.string.audio_lessons);
        flow.waitFor(() -> AppFlow.withText(lessons, "Urge surfing") != null);
        flow.tap(lessons, "Urge surfing");
        // The request_listen dialog fragment offers completion today, and tapping that option
        // sends the request.
        flow.click(find(dialog(lessons, "request_listen"), lessons.getString(R.string.request_to_be_completed_today)));
        flow.waitFor(() -> AppFlow.withText(lessons, lessons.getString(R.string.completion_requested)) != null);
        // The server keeps the request under the lesson's id.
        assertEquals("urge_surfing", flow.stored("audio_lesson_completion_requests").get(0).get("lesson_id").asText());
    }

    @Test
    public void riskyEventsEnjoyableActivitiesAndPlacesToAvoid() {
        // A risky activity planned shows in the list
        FragmentActivity risky = flow.fromPatientMenu(home, R.string.risky_events);
        // The add button appearing marks the screen as loaded.
        flow.waitFor(() -> risky.findViewById(R.id.add_risky_activity_button) != null);
        flow.click(risky.findViewById(R.id.add_risky_activity_button));
        View event = dialog(risky, "add_activity");
        ((TextView) event.findViewById(R.id.event_name)).setText("Cousin's wedding");
        flow.click(event.findViewById(R.id.save_button));
        flow.waitFor(() -> AppFlow.withText(risky, "Cousin's wedding") != null);

        // So does an enjoyable activity
        FragmentActivity enjoyable = flow.fromPatientMenu(home, R.string.enjoyable_activities);
        flow.waitFor(() -> enjoyable.findViewById(R.id.button2) != null);
        flow.click(enjoyable.findViewById(R.id.button2));
        View activity = dialog(enjoyable, "enjoyable_activity");
        ((TextView) activity.findViewById(R.id.activity_name)).setText("Swim at the lido");
        flow.click(activity.findViewById(R.id.save_button));
        flow.waitFor(() -> AppFlow.withText(enjoyable, "Swim at the lido") != null);

        // A place to avoid needs a name; with one it shows in the list and on the map
        FragmentActivity places = flow.fromPatientMenu(home, R.string.places_to_avoid);
        // The Anchor is seeded, so two places should be stored once Corner shop is saved.
        flow.waitFor(() -> find(places.getWindow().getDecorView(), "The Anchor") != null);
        flow.click(places.findViewById(R.id.add_button));
        ((TextView) places.findViewById(R.id.place_latitude)).setText("51.5101");
        ((TextView) places.findViewById(R.id.place_longitude)).setText("-0.1340");
        flow.click(places.findViewById(R.id.save_button));
        // Saving without a name puts an error on the name field instead of saving, which the
        // stored count of 2 below also confirms.
        assertNotNull(((TextView) places.findViewById(R.id.place_name)).getError());
        ((TextView) places.findViewById(R.id.place_name)).setText("Corner shop");
        flow.click(places.findViewById(R.id.save_button));
        // A successful save shows as the list fragment back in the container, now holding the new
        // row.
        flow.waitFor(() -> places.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof PlacesToAvoidListFragment && find(places.getWindow().getDecorView(), "Corner shop") != null);
        assertEquals(2, flow.stored("places_to_avoid").size());
        flow.click(places.findViewById(R.id.map_button));
        PlacesToAvoidListFragment list = (PlacesToAvoidListFragment) places.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        ArrayList<String> markers = new ArrayList<>();
        // The callback collects marker titles in the map's order, and the idle after it lets the
        // callback run before the assertion.
        list.mapFragment.getMapAsync(map -> {
            for (MarkerOptions marker : map.getMarkers()) {
                markers.add(marker.getTitle());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("The Anchor", "Corner shop"), markers);
    }

    @Test
    public void triggersExpectationsAndExchangeTargetsSaved() {
        // A category's triggers dragged into another order are saved in it
        Activity triggers = flow.fromPatientMenu(home, R.string.identified_triggers);
        flow.waitFor(() -> AppFlow.withText(triggers, "My ex") != null);
        ListView list = triggers.findViewById(R.id.listView);
        View people = AppFlow.withText(triggers, triggers.getString(R.string.people));
        // Clicking the People category opens its reorder screen.
        list.performItemClick(people, list.getPositionForView(people), 0);
        // peek leaves the intent queued for startNext to launch, while request keeps it for
        // receiveResult later.
        Intent request = shadowOf(triggers).peekNextStartedActivity();
        Activity reorder = flow.startNext(triggers);
        RecyclerView rows = reorder.findViewById(R.id.recycler_view);
        dragDown(rows, rows.getChildAt(0));
        flow.click(reorder.findViewById(R.id.done_button));
        // The stored node is captured before the result is delivered, so the wait below, which
        // compares by reference, ends only once a new node is stored.
        JsonNode saved = flow.stored("my_triggers");
        shadowOf(triggers).receiveResult(request, shadowOf(reorder).getResultCode(), shadowOf(reorder).getResultIntent());
        flow.waitFor(() -> flow.stored("my_triggers") != saved);
        ArrayList<String> order = new ArrayList<>();
        for (JsonNode trigger : flow.stored("my_triggers")) {
            order.add(trigger.get("primary_text").asText());
        }
        // Dragging the first row past the second swaps them, which puts Stressed ahead of My ex
        // while Old drinking friends stays last.
        assertEquals(Arrays.asList("Stressed", "My ex", "Old drinking friends"), order);

        // An expectation template written, then changed, is saved changed
        FragmentActivity expectations = flow.fromPatientMenu(home, R.string.expectation_settings);
        flow.waitFor(() -> expectations.findViewById(R.id.add_button) != null);
        flow.click(expectations.findViewById(R.id.add_button));
        ((TextView) expectations.findViewById(R.id.template_text)).setText("I answer within a day.");
        flow.click(expectations.findViewById(R.id.save_button));
        flow.waitFor(() -> lists(expectations, "I answer within a day."));
        flow.tap(expectations, "I answer within a day.");
        flow.click(expectations.findViewById(R.id.edit_button));
        ((TextView) expectations.findViewById(R.id.template_text)).setText("I answer within two days.");
        flow.click(expectations.findViewById(R.id.save_button));
        flow.waitFor(() -> lists(expectations, "I answer within two days."));
        // Read directly from the account's server state. A single template shows that editing
        // replaced the text rather than adding a second entry.
        JsonNode templates = flow.server.state().accounts.get(AppFlow.EMAIL).stored.get("expectation_templates");
        assertEquals(1, templates.size());
        assertEquals("I answer within two days.", templates.get(0).get("text").asText());

        // From the exchanges feed, the patient's targets: turned on, starch at one a day, saved
        // when the screen is left
        View exchangesOption = home.findViewById(R.id.viewOpts_exchanges);
        // The exchanges option is clicked only once it is shown.
        flow.waitFor(exchangesOption::isShown);
        flow.click(exchangesOption);
        Activity feed = flow.startNext(home);
        flow.waitFor(() -> feed.findViewById(R.id.targets_button) != null);
        flow.click(feed.findViewById(R.id.targets_button));
        // The controller is kept so the screen can later be paused as if the user left it.
        ActivityController<ExchangeTargetsActivity> targets = Robolectric.buildActivity(
                ExchangeTargetsActivity.class, shadowOf(feed).getNextStartedActivity()).setup();
        flow.waitFor(() -> targets.get().findViewById(R.id.throbber_layout).getVisibility() != View.VISIBLE);
        flow.click(targets.get().findViewById(R.id.enable_exchange_targets_yes));
        ViewGroup starch = (ViewGroup) AppFlow.withText(targets.get(), "Starch").getParent();
        // The row's children are reached by position: the first is clicked once and the fifth
        // twice, which should give the enabled starch target of 1.0 checked below.
        flow.click(starch.getChildAt(0));
        flow.click(starch.getChildAt(4));
        flow.click(starch.getChildAt(4));
        // Pausing is the leaving that triggers the save, and the wait polls until the stored
        // configuration reads enabled.
        targets.pause();
        flow.waitFor(() -> flow.stored("exchange_configuration").path("enabled").asBoolean());
        JsonNode daily = flow.stored("exchange_configuration").get("daily_exchange_targets");
        assertEquals("Starch", daily.get(0).get("name").asText());
        assertTrue(daily.get(0).get("enabled").asBoolean());
        assertEquals(1.0, daily.get(0).get("target").asDouble(), 0.001);
    }

    @Test
    public void sharedDocumentListedAndDeleted() {
        // A document shared with the patient is listed as shared with them; its log, opened
        // from the home feed, deletes it
        FragmentActivity documents = flow.fromPatientMenu(home, R.string.share_documents);
        flow.waitFor(() -> AppFlow.withText(documents, "meeting_list.txt") != null);
        flow.tap(documents, "meeting_list.txt");
        // The positive button confirms sharing the document.
        flow.click(AppFlow.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        flow.waitFor(() -> AppFlow.withText(documents, documents.getString(R.string.shared_with_x, "Alex M.")) != null);
        flow.click(documents.findViewById(R.id.bar_menu_home));
        Activity feed = flow.startNext(documents);
        flow.waitFor(() -> AppFlow.withText(feed, feed.getString(R.string.shared_documents)) != null);
        flow.tap(feed, feed.getString(R.string.shared_documents));
        Activity document = flow.startNext(feed);
        flow.click(document.findViewById(R.id.deleteButton));
        flow.click(AppFlow.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        flow.waitFor(document::isFinishing);
        // Deleting the document's log records exactly one entry under deleted_logs.
        assertEquals(1, flow.stored("deleted_logs").size());
        // Every log of patient 11 in the server state is checked, so any remaining shared_document
        // log fails the test.
        for (JsonNode log : flow.server.state().patients.get(11).logs) {
            assertNotEquals("shared_document", log.get("type").asText());
        }
    }
}
