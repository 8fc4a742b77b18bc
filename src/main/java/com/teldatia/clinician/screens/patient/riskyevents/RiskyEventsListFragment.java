/*
 * Shows a patient's risky events as a scheduled/reviewed list. onCreate reads the events from the
 * arguments and splits them into upcoming, awaiting-review and reviewed groups for the base class.
 * Clicks on rows and on the two add buttons go to the hosting activity through the
 * RiskyEventListener that onAttach picks up, and the third button is hidden. RiskyEventsAdapter
 * builds RiskyEventViewHolder rows and wires each row's click back to the fragment's listener.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.scheduledreviewed.ScheduledReviewedListFragment;

import java.util.ArrayList;
import java.util.List;

public class RiskyEventsListFragment extends ScheduledReviewedListFragment<RiskyEventsResponse.RiskyEvent> {

    /**
     * Key under which RiskyEventPlannerActivity puts the event list into this fragment's
     * arguments.
     */
    public static final String RISKY_EVENTS_ARG = "risky_events";

    private static final String TAG = RiskyEventsListFragment.class.getSimpleName();

    /**
     * Stays null when the host does not implement RiskyEventListener, and then every click here is
     * ignored.
     */
    private RiskyEventListener mEventListener;

    @Override
    public EventAdapter<RiskyEventsResponse.RiskyEvent> getAdapter(List<Item<RiskyEventsResponse.RiskyEvent>> data)
    {
        EventAdapter<RiskyEventsResponse.RiskyEvent> adapter = new RiskyEventsAdapter(getContext(), data,
                new EventAdapter.OnEventClickedListener<RiskyEventsResponse.RiskyEvent>() {
            @Override
            public void onClicked(RiskyEventsResponse.RiskyEvent event)
            {
                if (null == mEventListener) return;
                // Only upcoming events open the editor. Rows that are awaiting review or already
                // reviewed do nothing when clicked.
                if (event.isUpcoming())
                    mEventListener.editEvent(event);
            }
        });
        return adapter;
    }

    @Override
    public void setupButton1()
    {
        binding.button1.setText(R.string.add_upcoming_risky_activity);
        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (null != mEventListener) mEventListener.addUpcomingRiskyActivity();
            }
        });
    }

    @Override
    public void setupButton2()
    {
        binding.button2.setText(R.string.add_upcoming_risky_situation);
        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (null != mEventListener) mEventListener.addUpcomingRiskySituation();
            }
        });
    }

    @Override
    public void setupButton3()
    {
        binding.button3.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Checking the type before casting lets the fragment attach to other hosts without a
        // ClassCastException.
        if (context instanceof RiskyEventListener)
            mEventListener = (RiskyEventListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Grab risky event data from calling Activity
        ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents = new ArrayList<>();
        // Missing arguments, a missing key or a null list all end up as an empty list, which gives
        // three empty groups.
        if (null != getArguments() && getArguments().containsKey(RISKY_EVENTS_ARG)) {
            riskyEvents = getArguments().getParcelableArrayList(RISKY_EVENTS_ARG);
            if (null == riskyEvents) riskyEvents = new ArrayList<>();
        }

        ArrayList<RiskyEventsResponse.RiskyEvent>
                upcomingRiskyEvents = new ArrayList<>(),
                eventsAwaitingReview = new ArrayList<>(),
                reviewedRiskyEvents = new ArrayList<>();
        for (RiskyEventsResponse.RiskyEvent event : riskyEvents) {
            // Reviewed is tested first, so a reviewed event lands in the reviewed group even if
            // isUpcoming would be true. An unreviewed event that is not upcoming goes to the
            // awaiting-review group.
            if (event.hasBeenReviewed)
                reviewedRiskyEvents.add(event);
            else if (event.isUpcoming())
                upcomingRiskyEvents.add(event);
            else
                eventsAwaitingReview.add(event);
        }

        setUpcoming(upcomingRiskyEvents);
        setReviewable(eventsAwaitingReview);
        setReviewed(reviewedRiskyEvents);
    }

    static public class RiskyEventsAdapter extends EventAdapter<RiskyEventsResponse.RiskyEvent> {

        public RiskyEventsAdapter(Context context, List<Item<RiskyEventsResponse.RiskyEvent>> data,
                                  OnEventClickedListener<RiskyEventsResponse.RiskyEvent> listener)
        {
            super(context, data, listener);
        }

        @Override
        public RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup parent)
        {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_scheduled_event, parent, false);
            return new RiskyEventViewHolder(getContext(), view);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, RiskyEventsResponse.RiskyEvent riskyEvent)
        {
            // The cast holds because createEventViewHolder only makes RiskyEventViewHolder
            // instances.
            RiskyEventViewHolder upcomingRiskyEventViewHolder = (RiskyEventViewHolder) holder;
            upcomingRiskyEventViewHolder.bind(riskyEvent);
            // A new single-click listener is set on every bind, so a recycled row reports the
            // event it shows now, not an earlier one.
            upcomingRiskyEventViewHolder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v)
                {
                    // The listener is looked up at click time, and when it is null the click does
                    // nothing.
                    if (null != getOnEventClickedListener()) getOnEventClickedListener().onClicked(riskyEvent);
                }
            });
        }
    }
}
