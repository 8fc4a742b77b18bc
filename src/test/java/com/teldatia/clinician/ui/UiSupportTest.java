/*
 * Checks three kinds of screen support under Robolectric: click listeners that drop repeat taps
 * inside a minimum interval, the network-failure dialogs and which of their buttons lead to retry
 * or cancel, and the scheduled/reviewed list fragment's sticky header and row taps. Time moves
 * only when the main looper is idled, so the tap interval is crossed without real waiting.
 * EventList is a small subclass of the list fragment that records the header text each time a
 * header is bound and each event whose row is tapped. The last test reads those two records after
 * drawing and scrolling the list.
 */
package com.teldatia.clinician.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.FailureRetryOrCancelHanlder;
import com.teldatia.clinician.dialog.GenericNetowrkFailureCancelHandlerDialog;
import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.scheduledreviewed.ItemViewHolder;
import com.teldatia.clinician.util.scheduledreviewed.ScheduledReviewedListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rules the screens lean on: one tap per interval, the retry / cancel choice after a failed
 * request, and the scheduled/reviewed list's sticky section header and row taps.
 */
@RunWith(RobolectricTestRunner.class)
public class UiSupportTest {

    @Test
    public void aSecondTapInsideTheIntervalIsIgnored() {
        // taps[0] counts button clicks; taps[1] sums position + 1 of item clicks, so position 0
        // adds 1 and position 1 adds 2.
        final int[] taps = {0, 0};
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                taps[0]++;
            }
        });
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                taps[1] += position + 1;
            }
        });

        // Each view gets two taps at the same looper time, so the second tap of each falls inside
        // MIN_CLICK_INTERVAL_MS and must be ignored.
        button.performClick();
        button.performClick();
        list.performItemClick(null, 0, 0);
        // A tap on a different position is dropped too, so taps[1] stays at 1.
        list.performItemClick(null, 1, 1);
        assertEquals(1, taps[0]);
        assertEquals(1, taps[1]);

        // Moving the looper clock forward by exactly MIN_CLICK_INTERVAL_MS is enough for the next
        // tap of each view to count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OnSingleClickListener.MIN_CLICK_INTERVAL_MS));
        button.performClick();
        list.performItemClick(null, 1, 1);
        assertEquals(2, taps[0]);
        // Position 1 adds 2, taking taps[1] from 1 to 3.
        assertEquals(3, taps[1]);
    }

    /**
     * Retry hands the failed request back to its handler to be sent again; Cancel, or Back, drops
     * it, and only the dialog that reports giving up tells its handler so.
     */
    @Test
    public void failureDialogRetriesOnRetryAndNotOnCancel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final int[] retries = {0};
        final int[] cancels = {0};
        FailureRetryOrCancelHanlder retryOrCancel = new FailureRetryOrCancelHanlder() {
            @Override
            public void retry() {
                retries[0]++;
            }

            @Override
            public void cancel() {
                cancels[0]++;
            }
        };

        // The basic dialog's positive button runs the action passed in; the handler built above is
        // not used for these first two dialogs.
        AlertDialog dialog = GenericNetworkFailureDialog.createDialog(activity, () -> retries[0]++);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, retries[0]);
        dialog = GenericNetworkFailureDialog.createDialog(activity, "No such patient", () -> retries[0]++);
        dialog.show();
        // Negative closes the dialog without running the action, so retries stays at 1.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, retries[0]);

        // This dialog takes the handler and reports both choices; a fresh dialog is made for each
        // choice, and positive raises retries to 2.
        dialog = GenericNetowrkFailureCancelHandlerDialog.createDialog(activity, retryOrCancel);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = GenericNetowrkFailureCancelHandlerDialog.createDialog(activity, retryOrCancel);
        dialog.show();
        // Negative must reach the handler's cancel, the first of the two cancels counted.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = GenericNetowrkFailureCancelHandlerDialog.createDialog(activity, retryOrCancel);
        dialog.show();
        // cancel() is what Back does on a cancelable dialog; it must reach the handler's cancel
        // just as the negative button did, giving 2.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, retries[0]);
        assertEquals(2, cancels[0]);
    }

    /**
     * A scheduled/reviewed list whose rows show the event's name; a tap reports the event.
     */
    public static class EventList extends ScheduledReviewedListFragment<RiskyEventsResponse.RiskyEvent> {
        /**
         * Events passed to the click listener, in tap order.
         */
        final List<RiskyEventsResponse.RiskyEvent> clicked = new ArrayList<>();
        /**
         * Text of the last header view bound; the test reads it right after drawing the list.
         */
        String stickyHeader;

        @Override
        public EventAdapter<RiskyEventsResponse.RiskyEvent> getAdapter(List<Item<RiskyEventsResponse.RiskyEvent>> items) {
            // clicked::add is passed to the adapter as its event-click listener, which
            // bindViewHolder reaches through getOnEventClickedListener.
            return new EventAdapter<RiskyEventsResponse.RiskyEvent>(getContext(), items, clicked::add) {
                @Override
                public RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup parent) {
                    // Rows use the app's scheduled-event layout; the holder below fills it with
                    // the raw scheduleSpecificDateTime as the date, the event name, and empty
                    // details.
                    View row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_scheduled_event, parent, false);
                    return new ItemViewHolder<RiskyEventsResponse.RiskyEvent>(getContext(), row) {
                        public String getDateString(RiskyEventsResponse.RiskyEvent event) {
                            return event.scheduleSpecificDateTime;
                        }

                        public SpannableStringBuilder getDetails(RiskyEventsResponse.RiskyEvent event) {
                            return new SpannableStringBuilder();
                        }

                        public String getName(RiskyEventsResponse.RiskyEvent event) {
                            return event.eventName;
                        }
                    };
                }

                @Override
                @SuppressWarnings("unchecked")
                public void bindViewHolder(RecyclerView.ViewHolder holder, RiskyEventsResponse.RiskyEvent event) {
                    ItemViewHolder<RiskyEventsResponse.RiskyEvent> row = (ItemViewHolder<RiskyEventsResponse.RiskyEvent>) holder;
                    row.bind(event);
                    // The listener captures the event bound to this row, so a tap reports the
                    // row's current event even after the holder is reused.
                    row.setOnClickListener(v -> getOnEventClickedListener().onClicked(event));
                }

                @Override
                public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                    // super fills the header view before its text is read; the cast requires the
                    // header's itemView to be a TextView.
                    super.bindHeaderViewHolder(viewHolder, position);
                    stickyHeader = ((TextView) viewHolder.itemView).getText().toString();
                }
            };
        }

        /**
         * No action buttons are needed for these tests, so all three setups do nothing.
         */
        @Override
        public void setupButton1() {
        }

        @Override
        public void setupButton2() {
        }

        @Override
        public void setupButton3() {
        }
    }

    /**
     * Twenty events, "name 1" to "name 20", one for each of 1 to 20 May of year at 18:00:00, for
     * example "2031-05-07 18:00:00" for day 7.
     */
    private static ArrayList<RiskyEventsResponse.RiskyEvent> events(String name, int year) {
        ArrayList<RiskyEventsResponse.RiskyEvent> events = new ArrayList<>();
        for (int day = 1; day <= 20; day++) {
            RiskyEventsResponse.RiskyEvent event = new RiskyEventsResponse.RiskyEvent();
            event.eventName = name + " " + day;
            event.scheduleSpecificDateTime = String.format(Locale.US, "%d-05-%02d 18:00:00", year, day);
            events.add(event);
        }
        return events;
    }

    @Test
    public void stickyHeaderFollowsTheSectionsAndRowsReportTheirEvent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EventList list = new EventList();
        // Upcoming events lie in 2031 and reviewable ones in 2021, so the two sets are far apart
        // in time.
        list.setUpcoming(events("Party", 2031));
        list.setReviewable(events("Concert", 2021));
        // commitNow attaches the fragment at once, so its binding and recycler view exist on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView recyclerView = list.binding.scheduledRecyclerView;
        // Drawing into an off-screen 480x800 bitmap runs the list's drawing passes, after which
        // stickyHeader is read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.draw(canvas);
        // At the top of the list the first section, upcoming, names the sticky header.
        assertEquals(activity.getString(R.string.upcoming), list.stickyHeader);

        // The reviewable header sits at 21, after the upcoming header and its 20 events.
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(25, 0);
        // Idling lets the scroll's layout pass run before the list is drawn again.
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.draw(canvas);
        assertEquals(activity.getString(R.string.reviewable), list.stickyHeader);

        // Newest first: the row at 25 is the fourth newest reviewable event.
        recyclerView.findViewHolderForAdapterPosition(25).itemView.performClick();
        // Position 25 is four rows after the header at 21; with dates falling from 2021-05-20, the
        // rows at 22 to 25 are days 20, 19, 18 and 17.
        assertEquals("Concert 17", list.clicked.get(0).eventName);
    }
}
