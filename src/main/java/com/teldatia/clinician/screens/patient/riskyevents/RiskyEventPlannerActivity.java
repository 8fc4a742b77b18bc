/*
 * Shows a patient's risky events, reloading them with a get_risky_events request each time the
 * screen resumes and filling the fragment container with a start fragment when there are none or a
 * list fragment otherwise. The list lives in mRiskyEvents and reaches RiskyEventsListFragment
 * through its arguments. As the RiskyEventListener, the activity opens AddRiskyEventDialogFragment
 * to add or edit events, and updateRiskyEvents takes back a changed list and rebuilds the list
 * fragment from it.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class RiskyEventPlannerActivity extends RRNoDrawActivity implements RiskyEventListener {

    /**
     * Set in onCreate, before onResume starts the first fetch, because both request callbacks
     * reach the throbber through it.
     */
    private ActivityFragmentWithNavAndToolbarBinding binding;
    private ArrayList<RiskyEventsResponse.RiskyEvent> mRiskyEvents;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.risky_event_planner));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list every time the activity comes
        // back to the foreground.
        fetchRiskyEvents();
    }

    private void fetchRiskyEvents()
    {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        SAHTTPRequest<RiskyEventsResponse> request = new SAHTTPRequest<>("get_risky_events", params, app.getCredentials(),
                new SAHTTPDelegate<RiskyEventsResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int statusCode, HashMap<String, Object> serverValidationErrorFields)
            {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The throbber is hidden before this check, so it stops spinning even when no
                // retry prompt can be shown.
                if (isBadStateForFragmentTransaction()) return;
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry()
                    {
                        fetchRiskyEvents();
                    }
                });
            }

            @Override
            public void requestSuccess(RiskyEventsResponse object, int statusCode)
            {
                // Fragment transactions follow, so the result is dropped when they can't be
                // committed; in that case the throbber is left visible.
                if (isBadStateForFragmentTransaction()) return;
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                mRiskyEvents = object.riskyEvents;
                // A null or empty list, such as for a patient with no events yet, shows the start
                // fragment. One or more events show the list with show_reviewed_list set to false.
                if (null == mRiskyEvents || mRiskyEvents.isEmpty())
                    showStartFragment();
                else
                    showListFragment(false);
            }
        }, 0, RiskyEventsResponse.class, app);
    }

    private void showStartFragment()
    {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new RiskyEventsStartFragment())
                .commit();
    }

    private void showListFragment(boolean showReviewList)
    {
        Fragment fragment = new RiskyEventsListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(RiskyEventsListFragment.RISKY_EVENTS_ARG, mRiskyEvents);
        // The flag is false after a fetch and is whatever the caller passed when it comes through
        // updateRiskyEvents.
        args.putBoolean("show_reviewed_list", showReviewList);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void updateRiskyEvents(ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents,
                                  boolean showReviewList)
    {
        // When a risky event has been edited or created, update our list with the new list
        mRiskyEvents = riskyEvents;
        showListFragment(showReviewList);
    }

    private void addOrEditEvent(Bundle args, String fragmentTag)
    {
        // The dialog is shown through its own transaction, and the tag (add_situation,
        // add_activity or edit_event) names it in the fragment manager.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AddRiskyEventDialogFragment addUpcomingEvent = new AddRiskyEventDialogFragment();
        addUpcomingEvent.setArguments(args);
        addUpcomingEvent.show(fragmentTransaction, fragmentTag);
    }

    private void addUpcomingEvent(boolean isSituation)
    {
        Bundle args = new Bundle();
        args.putBoolean("is_situation", isSituation);
        addOrEditEvent(args, isSituation ? "add_situation" : "add_activity");
    }

    @Override
    public void addUpcomingRiskyActivity()
    {
        addUpcomingEvent(false);
    }

    @Override
    public void addUpcomingRiskySituation()
    {
        addUpcomingEvent(true);
    }

    @Override
    public void editEvent(RiskyEventsResponse.RiskyEvent event)
    {
        Bundle args = new Bundle();
        // The event goes in under edit_risky_event instead of is_situation, so the dialog receives
        // the existing event rather than a kind to create.
        args.putParcelable("edit_risky_event", event);
        addOrEditEvent(args, "edit_event");
    }
}
