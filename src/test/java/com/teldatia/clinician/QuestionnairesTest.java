/*
 * Drives the questionnaire screens of the signed-in app under Robolectric and checks what the list
 * shows after each server round trip. setUp signs in through AppFlow and builds the list activity
 * by hand. request, handBack and awaitAnswer then pass the request screen's result back into the
 * list. A test must call request before handBack, because handBack reuses the intent that request
 * stores in requestIntent. requested reads the list's rows after idling the main looper, and due
 * builds expected due dates from the current clock, so the checks follow whatever day the test
 * runs on.
 */
package com.teldatia.clinician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.nav.RPPatientsMenuEntry;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.questionnaires.MedicalQuestionnaires;
import com.teldatia.clinician.screens.patient.questionnaires.RequestQuestionnaireActivity;
import com.teldatia.clinician.screens.patient.questionnaires.TakeMedicalQuestionnaireDemo;
import com.teldatia.clinician.screens.patient.questionnaires.ViewMedicalQuestionnaire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The active patient's questionnaires against the server stand-in: requests once and repeated, a
 * completed one's answers, deleting a request, and the demo survey (the survey library).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnairesTest {
    /**
     * Milliseconds in one day; because DAY is a long, days * DAY in due is computed in long
     * arithmetic and cannot overflow an int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private AppFlow flow;
    private MedicalQuestionnaires questionnaires;
    /**
     * Intent that started the request screen, saved by request so handBack can deliver the result
     * to the list against that same intent.
     */
    private Intent requestIntent;

    /**
     * Signs in (the seed's first patient active) and opens the questionnaires with the intent the
     * patient menu's entry builds (this flavour's menu leaves the entry out); waits for the list.
     */
    @Before
    public void setUp() throws Exception {
        flow = new AppFlow();
        RRBaseActivity home = (RRBaseActivity) flow.signedIn();
        Intent intent = RPPatientsMenuEntry.QUESTIONNAIRES.getIntent(flow.app, home, home.screenName());
        questionnaires = Robolectric.buildActivity(MedicalQuestionnaires.class, intent).setup().get();
        // The seeded PHQ-9 row appearing marks the list's first fetch as answered, so every test
        // starts from a loaded list.
        flow.waitFor(() -> AppFlow.withText(questionnaires, "PHQ-9") != null);
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /** Opens the request screen and picks the type, which shows its actions. */
    private Activity request(String type) {
        View button = questionnaires.findViewById(R.id.request_button);
        flow.click(button);
        // a quick second tap opens nothing more
        button.performClick();
        // getNextStartedActivity removes the first started intent from the queue, so a null from
        // the peek below proves the second tap started nothing.
        requestIntent = shadowOf(questionnaires).getNextStartedActivity();
        assertNull(shadowOf(questionnaires).peekNextStartedActivity());
        // Robolectric records started activities but does not launch them, so the request screen
        // is built here from the captured intent.
        Activity request = Robolectric.buildActivity(RequestQuestionnaireActivity.class, requestIntent).setup().get();
        flow.tap(request, type);
        return request;
    }

    /** Waits until the request screen finishes and hands its result back to the list. */
    private void handBack(Activity request) {
        // The request screen's result code and intent are read only once it is finishing, after it
        // has set its result.
        flow.waitFor(request::isFinishing);
        // receiveResult hands the list the request screen's outcome as onActivityResult would;
        // awaitAnswer then waits for the list to settle.
        shadowOf(questionnaires).receiveResult(requestIntent,
                shadowOf(request).getResultCode(), shadowOf(request).getResultIntent());
        awaitAnswer();
    }

    /** Waits for the server's answer to the list's fetch or delete. */
    private void awaitAnswer() {
        View throbber = questionnaires.throbber();
        // A hidden throbber is taken as the server having answered the list's call.
        flow.waitFor(() -> throbber.getVisibility() != View.VISIBLE);
    }

    /** The rows the requested list shows: title and subtitle. */
    private List<String> requested() {
        RecyclerView list = questionnaires.findViewById(R.id.requested_recycler_view);
        // Idling lets the RecyclerView bind and lay out its rows, so getChildCount counts the
        // current items.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isShown());
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows laid out off screen would not appear here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + ", "
                    + ((TextView) row.findViewById(R.id.sub_title)).getText());
        }
        return rows;
    }

    private static String due(int days) {
        // Example: due(14) formats the date fourteen days from now in the default locale's medium
        // style, which the third GAD-7 row's subtitle is expected to match.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(System.currentTimeMillis() + days * DAY));
    }

    @Test
    public void requestOnceAndRepeatedListsTheRequests() {
        Activity once = request("PHQ-9");
        flow.click(once.findViewById(R.id.request_once_button));
        handBack(once);
        assertEquals(List.of("PHQ-9, Due " + due(0) + ": Completion requested"), requested());

        Activity repeated = request("GAD-7");
        flow.click(repeated.findViewById(R.id.request_repeated_button));
        flow.click(repeated.findViewById(R.id.done_button));
        // Done with the how-often fields empty is refused with this toast, and the same screen
        // then takes the answers below.
        assertEquals("Please answer how often", ShadowToast.getTextOfLatestToast());
        ((TextView) repeated.findViewById(R.id.often_edit)).setText("2");
        ((TextView) repeated.findViewById(R.id.times_edit)).setText("3");
        ((RadioButton) repeated.findViewById(R.id.weeks)).setChecked(true);
        flow.click(repeated.findViewById(R.id.done_button));
        handBack(repeated);
        // Every 2 weeks, 3 times gives three GAD-7 rows due today, in 14 days and in 28 days, each
        // 2 × 7 days after the last.
        assertEquals(List.of("PHQ-9, Due " + due(0) + ": Completion requested",
                "GAD-7, Due " + due(0) + ": Completion requested",
                "GAD-7, Due " + due(14) + ": Completion requested",
                "GAD-7, Due " + due(28) + ": Completion requested"), requested());
    }

    @Test
    public void completedQuestionnaireShowsItsAnswers() {
        // Tapping the seeded completed PHQ-9 opens its read-only view rather than a dialog.
        flow.tap(questionnaires, "PHQ-9");
        Activity view = flow.startNext(questionnaires);
        assertTrue(view instanceof ViewMedicalQuestionnaire);
        String text = ((TextView) view.findViewById(R.id.text)).getText().toString();
        // The full text is the failure message. The seed's answers give score 8 and "Several days"
        // for the first question.
        assertTrue(text, text.contains("Score: 8\n\nLittle interest or pleasure in doing things?\n  Several days"));
    }

    @Test
    public void deletedRequestReadsDeletedAndOffersNoMore() {
        Activity once = request("GAD-7");
        flow.click(once.findViewById(R.id.request_once_button));
        handBack(once);

        flow.tap(questionnaires, "GAD-7");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAnswer();
        assertEquals(List.of("GAD-7, Due " + due(0) + ": Deleted"), requested());

        flow.tap(questionnaires, "GAD-7");
        // The same dialog still being the latest one means the second tap on the deleted row
        // opened no new dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /** The radio button with the given text in the row of the question. */
    private static RadioButton option(Activity demo, String question, String option) {
        // The question's text view's parent is its row, and the row's second child holds that
        // question's radio buttons.
        ViewGroup row = (ViewGroup) AppFlow.withText(demo, question).getParent();
        ViewGroup options = (ViewGroup) row.getChildAt(1);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((RadioButton) options.getChildAt(i)).getText().toString().equals(option)) {
                return (RadioButton) options.getChildAt(i);
            }
        }
        // Reaching here means the question has no option with that exact text, which fails the
        // test.
        throw new AssertionError("no " + option);
    }

    @Test
    public void demoSurveyRefusesARequiredAnswerLeftEmptyAndSubmitsTheGivenOnes() {
        // CRAFFT Screener is used because its survey has a follow-up question that depends on an
        // earlier answer.
        Activity request = request("CRAFFT Screener");
        flow.click(request.findViewById(R.id.view_button));
        Activity demo = flow.startNext(request);
        assertTrue(demo instanceof TakeMedicalQuestionnaireDemo);
        flow.click(demo.findViewById(R.id.info_done_button));

        String used = "In the past 12 months, did you drink alcohol, use marijuana or use anything else to get high?";
        String car = "Have you ever ridden in a car driven by someone (yourself included) who was high or had been using alcohol or drugs?";
        String relax = "Do you ever use alcohol or drugs to relax, feel better about yourself or fit in?";
        // The relax question is conditional: it is hidden until "Yes" is picked on the first
        // question and is hidden again after "No".
        assertNull(AppFlow.withText(demo, relax));
        flow.click(option(demo, used, "Yes"));
        assertTrue(AppFlow.withText(demo, relax) != null);

        flow.tap(demo, "Submit");
        // Submit names the first required question left unanswered and keeps the survey open.
        assertEquals("Please answer: " + car, ShadowToast.getTextOfLatestToast());
        assertFalse(demo.isFinishing());

        flow.click(option(demo, used, "No"));
        assertNull(AppFlow.withText(demo, relax));
        flow.click(option(demo, car, "No"));
        flow.tap(demo, "Submit");
        // With every shown required question answered, Submit finishes the survey with RESULT_OK.
        assertTrue(demo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(demo).getResultCode());
    }
}
