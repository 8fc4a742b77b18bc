/*
 * Drives the app under Robolectric through a fresh AppFlow per test, which setUp creates and
 * tearDown stops, so every test starts from the same seeded server state. Most tests sign in, open
 * the log viewer through logViewer, tap rows by their text and assert on the activity that starts
 * next. Some tests first edit the seeded records (flow.alex(), flow.server.state()) so the screens
 * load an added log or document. The texts helpers flatten a view tree into its shown TextView
 * strings in tree order, which most assertions compare, and position finds a month header in the
 * calendar's adapter.
 */
package com.teldatia.clinician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.teldatia.clinician.logs.filter.EditActivityFeedFilter;
import com.teldatia.clinician.screens.patient.charts.RPTrendsChart;
import com.teldatia.clinician.screens.patient.logs.RPLogViewer;
import com.teldatia.clinician.screens.patient.logs.RPPrintPDF;
import com.teldatia.clinician.screens.viewlog.CravingsAndUrgesLogView;
import com.teldatia.clinician.screens.viewlog.DailyCheckInView;
import com.teldatia.clinician.screens.viewlog.FiveMinuteLogView;
import com.teldatia.clinician.screens.viewlog.HygieneChecklistView;
import com.teldatia.clinician.screens.viewlog.MealPhotoView;
import com.teldatia.clinician.screens.viewlog.MealView;
import com.teldatia.clinician.screens.viewlog.RefusalLogView;
import com.teldatia.clinician.screens.viewlog.SleepTrackingLogView;
import com.teldatia.clinician.screens.viewlog.SupportMeetingCheckInView;
import com.teldatia.clinician.screens.viewlog.ThoughtView;
import com.teldatia.clinician.screens.viewlog.TriggeredLogView;
import com.teldatia.clinician.screens.viewlog.UsedSubstanceLogView;
import com.teldatia.clinician.screens.viewlog.calendar.LogCalendarActivity;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A patient's logs from the bottom bar: the log viewer's list, each kind of log's view, comments,
 * marking the logs reviewed, the log calendar, print and the trends chart; and the home feed's
 * filter. Patient 11 of the seed has logs of ten kinds over 4 to 7 May 2024.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LogsTest.RealTabHost.class, LogsTest.RealTabSpec.class})
public class LogsTest {

    /**
     * Robolectric's own shadows of TabHost and TabSpec keep the tabs and their content out of the
     * window; these empty ones leave the real classes at work, as on a device.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Unlike RealTabHost it extends no shadow class, as TabSpec is not a View; listing it in
    // @Config is enough to displace Robolectric's own.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // Created anew in setUp for each test; every helper goes through it, and tearDown stops it
    // even when an assertion fails.
    private AppFlow flow;

    @Before
    public void setUp() throws Exception {
        // The AppFlow comes first, and the qualifiers are set before any test starts an activity,
        // so every screen opened afterwards gets the tall configuration.
        flow = new AppFlow();
        // tall enough for all the seed's rows
        RuntimeEnvironment.setQualifiers("w400dp-h2600dp");
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failing test too, so whatever the AppFlow started never outlives
        // its test.
        flow.stop();
    }

    /** Signed in, the log viewer opened from the bottom bar, its rows shown. */
    private Activity logViewer() {
        // signedIn hands back the home activity; the logs entry of its bottom bar starts the
        // viewer, which startNext returns.
        Activity home = flow.signedIn();
        flow.click(home.findViewById(R.id.bar_menu_logs));
        Activity logs = flow.startNext(home);
        assertTrue(logs instanceof RPLogViewer);
        // The rows arrive after the screen opens, so this waits for the text of the oldest seeded
        // row, the refusal log of 4 May. Callers can then tap any seeded row without a wait of
        // their own.
        flow.waitFor(() -> AppFlow.withText(logs, "Easier than I expected.") != null);
        return logs;
    }

    /** The texts shown under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view counts only if isShown, which is false when any ancestor is hidden, so a hidden
        // subtree adds nothing. Empty texts are kept, so whole-list comparisons such as the
        // Thoughts tab check count blank TextViews too.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Parent first, then children depth-first, so positions in the result follow the tree's
        // child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<String> texts(Activity activity) {
        // Starts from the decor view, so toolbar and tab labels are listed along with the screen's
        // content.
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void logViewerListsThePatientsLogsNewestFirstAndItsTabsNarrowThem() {
        // objectNode() only borrows the seeded log's node factory and returns a new empty node,
        // which is filled in as a feeling-only meal log of patient 11 and appended to the seed.
        ObjectNode feeling = flow.alex().logs.get(0).objectNode();
        feeling.put("type", "meal");
        feeling.put("id", 141);
        feeling.put("patient_id", 11);
        feeling.put("local_time", "2024-05-06 19:00:00");
        feeling.put("is_feeling_only", true);
        feeling.put("thoughts", "Anxious before the meeting.");
        flow.alex().logs.add(feeling);
        Activity logs = logViewer();
        View list = logs.findViewById(R.id.recycler_view);
        List<String> rows = texts(list);
        // The expected rows must appear in this order, each at a greater index than the one
        // before. Other rows, such as times or comments, may sit between them. A missing row gives
        // indexOf -1, which is never above last, so the test fails.
        String[] newestFirst = {"Tuesday, May 7", "Passing the bar on the way home.", "Nobody listens to me.",
                "Monday, May 6", "I keep thinking about the party on Saturday.", "Felt calm.",
                "Sunday, May 5", "Good to see familiar faces.",
                "Saturday, May 4", "I should have left with the others.", "Easier than I expected."};
        int last = -1;
        for (String row : newestFirst) {
            int at = rows.indexOf(row);
            assertTrue(row + " in " + rows, at > last);
            last = at;
        }

        // The tab filters the same RecyclerView, so list stays valid. The wait needs both the
        // Thoughts heading and the loss of a meal row, since the old rows can still be shown for a
        // while.
        flow.tap(logs, "Thoughts");
        flow.waitFor(() -> texts(list).contains("Thought logs") && !texts(list).contains("Felt calm."));
        // Whole-list equality: the day header, the time split into digits and AM/PM, the kind's
        // heading, the thought and its one comment, with no other texts.
        assertEquals(List.of("Monday, May 6", "1:40", "PM", "Thought logs", "I keep thinking about the party on Saturday.",
                "Sam Okafor: Let's plan for Saturday together."), texts(list));

        // feelings are the meal logs of feelings alone
        flow.tap(logs, "Feelings");
        flow.waitFor(() -> texts(list).contains("Anxious before the meeting."));
        // The seeded meal row is a meal log without is_feeling_only, so it must not be listed
        // here.
        assertFalse(texts(list).contains("Felt calm."));
    }

    @Test
    public void eachKindOfLogOpensItsViewWithItsValues() {
        // the seed's sleep log, Casey's, is Alex's here
        ObjectNode sleep = flow.server.state().patients.get(14).logs.remove(0);
        sleep.put("patient_id", 11);
        flow.alex().logs.add(sleep);
        Activity logs = logViewer();
        // Each row holds the text to tap in the viewer, the activity class it must start and a
        // text that the opened view must contain. Some kinds are tapped by their heading rather
        // than by a text of their own.
        Object[][] kinds = {
                {"Daily check ins", DailyCheckInView.class, "How strong were your cravings today, from 0 to 10?\n8"},
                {"Passing the bar on the way home.", CravingsAndUrgesLogView.class, "Craving intensity: 7"},
                {"Nobody listens to me.", TriggeredLogView.class, "Trigger: Argument at work"},
                {"I keep thinking about the party on Saturday.", ThoughtView.class, "Sam Okafor\nLet's plan for Saturday together."},
                {"Hygiene checklists", HygieneChecklistView.class, "✓ Shower\n✓ Brush teeth\n✗ Clean clothes"},
                {"Felt calm.", MealView.class, "Toast and eggs"},
                {"Good to see familiar faces.", SupportMeetingCheckInView.class, "Community hall"},
                {"Quick journal entries", FiveMinuteLogView.class, "Sunshine on the walk to work"},
                {"I should have left with the others.", UsedSubstanceLogView.class, "3 beers"},
                {"Easier than I expected.", RefusalLogView.class, "Said I was driving"},
                // its time in bed, from its bed and wake times, then the wake time
                {"Woke up at 3 again.", SleepTrackingLogView.class, "8h 30m\n07:00 AM"}};
        for (Object[] kind : kinds) {
            flow.tap(logs, (String) kind[0]);
            Activity view = flow.startNext(logs);
            assertEquals(kind[1], view.getClass());
            // The texts are joined with newlines, so an expected value that spans neighbouring
            // TextViews, such as a label and its value, still matches; the joined text is also the
            // failure message.
            String shown = String.join("\n", texts(view));
            assertTrue(shown, shown.contains((String) kind[2]));
        }
    }

    @Test
    public void aMealPhotoThatTheStandInServesShows() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40 by 30 PNG made with ImageIO, so the bytes the app downloads decode into a
        // bitmap.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        ObjectNode document = flow.server.state().library("shareable_documents").addObject();
        document.put("id", 603);
        // The image is stored base64-encoded under document id 603, the id that photo_url below
        // ends with.
        document.put("content_base64", Base64.getEncoder().encodeToString(png.toByteArray()));
        // Again only the factory is borrowed: the photo log is a separate node appended to patient
        // 11's logs.
        ObjectNode photo = document.objectNode();
        photo.put("type", "photo");
        photo.put("id", 140);
        photo.put("patient_id", 11);
        photo.put("local_time", "2024-05-07 12:30:00");
        photo.put("photo_url", flow.server.url() + "/documents/603");
        flow.alex().logs.add(photo);

        Activity logs = logViewer();
        // a photo of no meal has a row of its own
        flow.tap(logs, "12:30");
        Activity view = flow.startNext(logs);
        assertEquals(MealPhotoView.class, view.getClass());
        // The photo container is found by its tag, and its first child is the ImageView. The
        // drawable only appears once the image has loaded, hence the wait.
        ViewGroup photos = view.getWindow().getDecorView().findViewWithTag("mealPhotos");
        ImageView image = (ImageView) photos.getChildAt(0);
        flow.waitFor(() -> image.getDrawable() != null);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aCommentShowsOnTheLogOnceTheStandInHasIt() throws Exception {
        Activity logs = logViewer();
        flow.tap(logs, "Passing the bar on the way home.");
        Activity craving = flow.startNext(logs);
        // Opens the comment bar, then the next click sends with the text still empty.
        flow.click(craving.findViewById(R.id.commentButton));
        // an empty comment is not sent: the comment bar stays open
        flow.click(craving.findViewById(R.id.sendCommentButton));
        assertTrue(craving.findViewById(R.id.commentBar).isShown());

        sendOnRetry(craving, "Well done for calling your sponsor.");
        // The seed already holds two comments for this patient, so the new one is at index 2. Its
        // associated_id of 105 ties it to the craving log it was written on.
        assertEquals(3, flow.alex().comments.size());
        assertEquals(105, flow.alex().comments.get(2).get("associated_id").getIntValue());

        // back in the list, the log's row shows it
        craving.onBackPressed();
        // The viewer is handed the craving view's result code and intent by hand, as
        // onActivityResult would receive them.
        shadowOf(logs).receiveResult(craving.getIntent(), shadowOf(craving).getResultCode(), shadowOf(craving).getResultIntent());
        // The row prefixes the comment with its author, so only the ending is matched.
        flow.waitFor(() -> texts(logs).stream().anyMatch(row -> row.endsWith(": Well done for calling your sponsor.")));

        // the meal and thought logs' views of their own take the same retry
        Object[][] views = {{"Felt calm.", MealView.class}, {"I keep thinking about the party on Saturday.", ThoughtView.class}};
        // Each view is opened from the same viewer, its comment bar opened, and the comment sent
        // through the same failed-then-retried path.
        for (Object[] kind : views) {
            flow.tap(logs, (String) kind[0]);
            Activity view = flow.startNext(logs);
            assertEquals(kind[1], view.getClass());
            flow.click(view.findViewById(R.id.commentButton));
            sendOnRetry(view, "Thanks for logging this.");
        }
    }

    /**
     * Sends the comment while the network is down, then takes the retry offered once it is back.
     */
    private void sendOnRetry(Activity view, String comment) throws IOException {
        // retriedOnceOnline takes a block that returns a value, which the video call test uses for
        // the started screen; here only the typing and the click matter, so the block returns
        // null.
        flow.retriedOnceOnline(() -> {
            ((TextView) view.findViewById(R.id.commentText)).setText(comment);
            flow.click(view.findViewById(R.id.sendCommentButton));
            return null;
        });
        // The view listing the comment among its texts is the sign that the retried send went
        // through.
        flow.waitFor(() -> texts(view).contains(comment));
    }

    @Test
    public void markingTheLogsReviewedReachesTheStandIn() {
        Activity logs = logViewer();
        // The seeded record has no logs_reviewed_at, so a non-null value later can only come from
        // this click.
        assertNull(flow.alex().record.get("logs_reviewed_at"));
        flow.click(logs.findViewById(R.id.logs_reviewed));
        // Marking asks for confirmation first; the test confirms with the positive button of the
        // latest dialog.
        AppFlow.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.waitFor(() -> flow.alex().record.get("logs_reviewed_at") != null);
    }

    @Test
    public void theCalendarMarksTheSeededDays() {
        Activity logs = logViewer();
        flow.tap(logs, "Monday, May 6");
        Activity calendar = flow.startNext(logs);
        assertTrue(calendar instanceof LogCalendarActivity);
        RecyclerView grid = calendar.findViewById(R.id.recycler_view);
        // The adapter fills after the screen opens, so the wait needs both items and the May
        // header.
        flow.waitFor(() -> grid.getAdapter().getItemCount() > 0 && position(grid, "May 2024") >= 0);
        int may = position(grid, "May 2024");
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, so the
        // test scrolls to May and waits for a holder 40 cells on. In a Sunday-first week, 1 May
        // 2024 is a Wednesday, so three empty cells follow the header and the seven weekday
        // letters: day 1 is at may+11 and may+40 is day 30.
        grid.scrollToPosition(may);
        flow.waitFor(() -> grid.findViewHolderForAdapterPosition(may + 40) != null);

        // the number of logs each day of May shows, up to six
        Map<String, Integer> marked = new HashMap<>();
        // The loop stops at the June header, so only May's cells count. Holders of other types,
        // and null holders of unbound cells, fail the instanceof check and are skipped.
        for (int p = may + 1; p < position(grid, "June 2024"); p++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(p);
            if (holder instanceof LogCalendarActivity.DayViewHolder) {
                int marks = 0;
                for (View mark : ((LogCalendarActivity.DayViewHolder) holder).mImageViews) {
                    // A mark counts only while VISIBLE, and the map is keyed by the day's label.
                    marks += mark.getVisibility() == View.VISIBLE ? 1 : 0;
                }
                if (marks > 0) {
                    marked.put(((LogCalendarActivity.DayViewHolder) holder).mTextView.getText().toString(), marks);
                }
            }
        }
        // Days without marks never enter the map, so this equality also proves that no other day
        // of May is marked.
        assertEquals(Map.of("4", 2, "5", 4, "6", 4, "7", 4), marked);
    }

    @Test
    public void aMondayFirstCalendarPutsEachDayUnderItsWeekday() {
        Activity logs = logViewer();
        flow.tap(logs, "Monday, May 6");
        // The default is changed after the tap but before startNext creates the calendar, so the
        // grid is built with the UK's Monday-first week. The finally block restores the old
        // default for later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.UK);
        try {
            Activity calendar = flow.startNext(logs);
            RecyclerView grid = calendar.findViewById(R.id.recycler_view);
            flow.waitFor(() -> grid.getAdapter().getItemCount() > 0 && position(grid, "September 2024") >= 0);
            LogCalendarActivity.CalendarAdapter adapter = (LogCalendarActivity.CalendarAdapter) grid.getAdapter();
            // September 2024 begins on a Sunday: after the seven weekday letters, six empty days
            int september = position(grid, "September 2024");
            // Positions september+1 to +7 hold the weekday letters, +8 to +13 the six empty cells,
            // and +14 the first day.
            for (int p = september + 8; p < september + 14; p++) {
                assertTrue(adapter.getItemFor(p) instanceof LogCalendarActivity.EmptyDay);
            }
            assertEquals("1", ((LogCalendarActivity.Day) adapter.getItemFor(september + 14)).dayString);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The adapter position of the calendar's month header. */
    private static int position(RecyclerView grid, String month) {
        // Scans the whole adapter on every call and returns -1 when the header is absent, which
        // the waits treat as not loaded yet. The calendar test's loop bound calls it on every
        // pass.
        LogCalendarActivity.CalendarAdapter adapter = (LogCalendarActivity.CalendarAdapter) grid.getAdapter();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            if (adapter.getItemFor(p) instanceof LogCalendarActivity.CalendarHeader
                    && month.equals(((LogCalendarActivity.CalendarHeader) adapter.getItemFor(p)).headerString)) {
                return p;
            }
        }
        return -1;
    }

    @Test
    public void theFeedFilterNarrowsTheFeed() {
        Activity home = flow.signedIn();
        // The seeded meal row shows in the feed before filtering, so its absence afterwards proves
        // the filter was applied.
        flow.waitFor(() -> AppFlow.withText(home, "Felt calm.") != null);
        flow.click(home.findViewById(R.id.action_filter));
        Activity filter = flow.startNext(home);
        assertTrue(filter instanceof EditActivityFeedFilter);
        flow.click(filter.findViewById(R.id.deselect_all_button));
        // with no kind of log left in, the filter stays open
        flow.click(filter.findViewById(R.id.done_button));
        // isFinishing stays false, so done refused to close with nothing selected.
        assertFalse(filter.isFinishing());
        // Clicking the kind's label selects that one kind again.
        flow.click(AppFlow.withText(filter, "Cravings and urges"));
        flow.click(filter.findViewById(R.id.done_button));
        assertTrue(filter.isFinishing());
        // As in the comment test, the filter's result is handed to home by hand.
        shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        View feed = home.findViewById(R.id.recycler_view);
        flow.waitFor(() -> texts(feed).contains("Passing the bar on the way home.") && !texts(feed).contains("Felt calm."));
        List<String> rows = texts(feed);
        // The patient's name appears once, so one row remains in the feed rather than one for each
        // kind of log.
        assertEquals(rows.toString(), 1, rows.stream().filter(row -> row.equals("Alex M.")).count());
    }

    @Test
    public void theTrendsChartGetsTheCheckInsValues() {
        // Opens the entry labelled with the trends string from the patient menu of the signed-in
        // home screen.
        Activity trends = flow.fromPatientMenu(flow.signedIn(), R.string.trends);
        assertTrue(trends instanceof RPTrendsChart);
        ViewGroup chartFrame = trends.findViewById(R.id.chart1);
        // The chart is added to the frame once its data arrives, hence the wait on the child
        // count.
        flow.waitFor(() -> chartFrame.getChildCount() > 0);
        // cravings, one point a day: 3 on 5 May, 6 on 6 May, 8 on 7 May
        assertChart(chartFrame, "5 May, 6 May, 7 May", "0:3.0, 1:6.0, 2:8.0");

        // motivation is asked in the mornings of 5 and 7 May
        flow.click(trends.findViewById(R.id.motivation_button));
        // A day with no value keeps its slot as an empty label: 6 May has no point, so the points
        // skip index 1.
        assertChart(chartFrame, "5 May, , 7 May", "0:5.0, 2:7.0");
    }

    private static void assertChart(ViewGroup chartFrame, String days, String points) {
        // Reads the first data set of the LineChart, which is the frame's first child. Each entry
        // is written as xIndex:value, so 0:3.0 is the first day with value 3.
        LineData data = ((LineChart) chartFrame.getChildAt(0)).getData();
        List<String> shown = new ArrayList<>();
        for (Entry entry : data.getDataSets().get(0).getEntries()) {
            shown.add(entry.getXIndex() + ":" + entry.getVal());
        }
        // The day labels are the x values, joined so that an empty label shows as ", , ".
        assertEquals(days, String.join(", ", data.getXVals()));
        assertEquals(points, String.join(", ", shown));
    }

    @Test
    public void printMakesADocumentOfTheLogsAndOffersToSendIt() throws Exception {
        Activity print = flow.fromPatientMenu(flow.signedIn(), R.string.print);
        assertTrue(print instanceof RPPrintPDF);
        flow.click(print.findViewById(R.id.fromDateButton));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May: the range starts on 4 May 2024.
        picker.updateDate(2024, 4, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This click toggles the thoughts and notes box; the checks at the end show the thoughts
        // left out of the document.
        flow.click(print.findViewById(R.id.tickThoughtsAndNotes));
        // the document goes to an email address
        EditText email = print.findViewById(R.id.emailEdit);
        email.setText("nobody");
        // An entry that is not an email address sets an error on the field, so no document is
        // made.
        flow.click(print.findViewById(R.id.generatePDFButton));
        assertNotNull(email.getError());
        email.setText(AppFlow.EMAIL);
        flow.click(print.findViewById(R.id.generatePDFButton));

        // The chooser starting is the sign that the document is ready; the intent inside it must
        // be an email of a PDF.
        flow.waitFor(() -> shadowOf(print).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(print).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertEquals(AppFlow.EMAIL, send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The file name is built from patient id 11 and the start date, in a printed_logs folder
        // of the app's cache.
        File pdf = new File(new File(print.getCacheDir(), "printed_logs"), "logs_11_2024-05-04.pdf");
        // ISO-8859-1 maps every byte to one char, so the binary PDF reads without decoding errors.
        String document = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(document.startsWith("%PDF"));
        // Tj is the PDF operator that draws a string, so this finds the craving line written as
        // literal text.
        assertTrue(document.contains("(Craving intensity: 7) Tj"));
        // without the thoughts, which were left out
        assertFalse(document.contains("Passing the bar on the way home."));
    }
}
