/*
 * Shows a patient's enjoyable activities in the upcoming, reviewable and reviewed sections of
 * ScheduledReviewedListFragment. onCreate reads the activities from the arguments and sorts them
 * into the three lists before the base class builds its views. Rows come from
 * EnjoyableActivityAdapter, which uses EnjoyableActivityViewHolder, and clicks reach the host's
 * EnjoyableEventListener. Only upcoming items open for editing. The buttons are set up for
 * planning an activity and for activity ideas, and the second button is hidden.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.scheduledreviewed.ScheduledReviewedListFragment;

import java.util.ArrayList;
import java.util.List;

public class PlannedEnjoyableListFragment extends ScheduledReviewedListFragment<EnjoyableActivitiesResponse.EnjoyableActivity> {

    public static final String SHOW_REVIEWED_LIST_ARG = "show_reviewed_list";
    public static final String ENJOYABLE_ACTIVITIES_ARG = "enjoyable_activities";

    private final static String TAG = PlannedEnjoyableListFragment.class.getSimpleName();

    private EnjoyableEventListener mEventListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EnjoyableEventListener) {
            mEventListener = (EnjoyableEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities = new ArrayList<>();
        // Without arguments or without the activities key, the list stays empty and all three
        // sections are set empty.
        if (getArguments() != null && getArguments().containsKey(ENJOYABLE_ACTIVITIES_ARG)) {
            enjoyableActivities = getArguments().getParcelableArrayList(ENJOYABLE_ACTIVITIES_ARG);
        }

        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> upcoming = new ArrayList<>();
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> reviewable = new ArrayList<>();
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> reviewed = new ArrayList<>();
        // Reviewed wins over timing, so a reviewed item lands in reviewed even if isUpcoming would
        // be true; an item that is neither reviewed nor upcoming is treated as due for review.
        for (EnjoyableActivitiesResponse.EnjoyableActivity item : enjoyableActivities) {
            if (item.hasBeenReviewed != null && item.hasBeenReviewed) {
                reviewed.add(item);
            } else if (item.isUpcoming()) {
                upcoming.add(item);
            } else {
                reviewable.add(item);
            }
        }
        // All three lists are handed to the base class in onCreate, so they are in place before
        // the fragment's views are created.
        setUpcoming(upcoming);
        setReviewable(reviewable);
        setReviewed(reviewed);
    }

    /**
     * Builds list rows for the event items of the base EventAdapter and forwards row clicks to the
     * OnEventClickedListener it was given.
     */
    public static class EnjoyableActivityAdapter extends ScheduledReviewedListFragment.EventAdapter<EnjoyableActivitiesResponse.EnjoyableActivity> {

        public EnjoyableActivityAdapter(Context context, List<Item<EnjoyableActivitiesResponse.EnjoyableActivity>> items, OnEventClickedListener<EnjoyableActivitiesResponse.EnjoyableActivity> eventClickedListener) {
            super(context, items, eventClickedListener);
        }

        @Override
        public RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_scheduled_event, parent, false);
            // Every event row uses the shared list_item_scheduled_event layout, filled in by
            // EnjoyableActivityViewHolder.
            return new EnjoyableActivityViewHolder(getContext(), itemView);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, final EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity) {
            EnjoyableActivityViewHolder viewHolder = (EnjoyableActivityViewHolder) holder;
            // The item is bound first and then a new click listener is set that captures this same
            // item, so a recycled holder reports the activity it currently shows.
            viewHolder.bind(enjoyableActivity);

            viewHolder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The click listener may be absent, in which case taps on the row are ignored.
                    if (getOnEventClickedListener() != null) {
                        getOnEventClickedListener().onClicked(enjoyableActivity);
                    }
                }
            });
        }
    }

    @Override
    public EventAdapter<EnjoyableActivitiesResponse.EnjoyableActivity> getAdapter(List<Item<EnjoyableActivitiesResponse.EnjoyableActivity>> items) {
        // Clicks on reviewable or reviewed items fall through without action; only an upcoming
        // item is passed to editActivity.
        return new EnjoyableActivityAdapter(getContext(), items, new EventAdapter.OnEventClickedListener<EnjoyableActivitiesResponse.EnjoyableActivity>() {
            @Override
            public void onClicked(EnjoyableActivitiesResponse.EnjoyableActivity item) {
                if (mEventListener == null) return;
                if (item.isUpcoming()) {
                    mEventListener.editActivity(item);
                }
            }
        });
    }

    @Override
    public void setupButton1() {
        // The first button is relabelled here to start planning a new activity.
        binding.button1.setText(R.string.plan_an_enjoyable_activity);
        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener == null) {
                    return;
                }
                mEventListener.planNewActivity();
            }
        });
    }

    @Override
    public void setupButton2() {
        binding.button2.setVisibility(View.GONE);
    }

    @Override
    public void setupButton3() {
        // The third button is made visible explicitly before being labelled for activity ideas.
        binding.button3.setVisibility(View.VISIBLE);
        binding.button3.setText(R.string.activity_ideas);
        binding.button3.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mEventListener == null) {
                    return;
                }
                mEventListener.suggestActivities();
            }
        });
    }
}
