/*
 * Shows the active patient's enjoyable activities and opens the planning dialog on whichever step
 * a fragment asks for. onResume calls fetchActivities, which shows the throbber and asks the
 * server for the patient's activities. On success the list goes to showActivities, and on failure
 * a retry runs the same fetch again. showActivities keeps the list in mActivities and swaps the
 * fragment in the container, and updateEnjoyableActivities reuses it for the list a save returns.
 * The listener methods all go through openDialog, which stores the step as an int in the arguments
 * for the dialog to turn back into a step.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.dialog.RRParentDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Screen for a patient's enjoyable activities: the start page while there are none, otherwise the
 * planned and reviewed activities. Planning, editing and the list of ideas open
 * EnjoyableActivityDialogFragment.
 */
public class EnjoyablePlannerActivity extends RRNoDrawActivity implements EnjoyableEventListener {

    private ActivityFragmentWithNavAndToolbarBinding binding;
    /**
     * Latest activities from the server or from a save; null until the first fetch succeeds.
     */
    private ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> mActivities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set here, before any fetch, because onResume and the request callbacks
        // reach their views only through it.
        binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.enjoyable_activities));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, as the patient may have reviewed activities meanwhile.
        fetchActivities();
    }

    private void fetchActivities() {
        // Both callbacks hide the throbber before anything else, so it goes away even when the
        // response is then dropped.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<>("get_enjoyable_activities", params, app.getCredentials(),
                new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A response that arrives once the activity can no longer take a fragment
                // transaction is dropped rather than shown.
                if (isBadStateForFragmentTransaction()) return;
                // The retry re-enters fetchActivities, so it shows the throbber again and sends
                // the same request for the then active patient.
                genericNetworkFailureWithRetry(failureType, () -> fetchActivities());
            }

            @Override
            public void requestSuccess(EnjoyableActivitiesResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if (isBadStateForFragmentTransaction()) return;
                showActivities(response.enjoyableActivities);
            }
        }, 0, EnjoyableActivitiesResponse.class, app);
    }

    /**
     * Replaces what the container holds: the start page for no activities, otherwise a new list.
     */
    private void showActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> activities) {
        // The list is stored before the branch; a null list and an empty one both lead to the
        // start page.
        mActivities = activities;
        Fragment fragment;
        if (mActivities == null || mActivities.isEmpty()) {
            fragment = new EnjoyableStartFragment();
        } else {
            fragment = new PlannedEnjoyableListFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList(PlannedEnjoyableListFragment.ENJOYABLE_ACTIVITIES_ARG, mActivities);
            // Every load from this screen passes false here, whatever the list holds.
            args.putBoolean(PlannedEnjoyableListFragment.SHOW_REVIEWED_LIST_ARG, false);
            fragment.setArguments(args);
        }
        // replace removes the earlier list or start page rather than stacking on it, and with no
        // back stack entry Back does not step through earlier lists.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void openDialog(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType dialogType, Bundle args) {
        // The step travels as its ordinal: ADD_ACTIVITY is stored as 1, which getDialogTypeFor
        // turns back into a step through values()[1]. The caller's bundle is kept, so extra
        // arguments travel alongside.
        args.putInt(RRParentDialogFragment.DIALOG_TYPE_ARG, dialogType.getInt());
        EnjoyableActivityDialogFragment dialog = new EnjoyableActivityDialogFragment();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager().beginTransaction(), "enjoyable_activity");
    }

    @Override
    public void suggestActivities() {
        openDialog(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY, new Bundle());
    }

    @Override
    public void planNewActivity() {
        openDialog(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY, new Bundle());
    }

    @Override
    public void editActivity(EnjoyableActivitiesResponse.EnjoyableActivity activity) {
        Bundle args = new Bundle();
        // planNewActivity opens the same ADD_ACTIVITY step with an empty bundle, so this activity
        // under EDIT_ACTIVITY_ARG is all that sets an edit apart from a new plan.
        args.putParcelable(AddEnjoyableActivityFragment.EDIT_ACTIVITY_ARG, activity);
        openDialog(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY, args);
    }

    @Override
    public void updateEnjoyableActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> activities) {
        // This uses the same guard as the fetch callbacks, because a save can finish after the
        // activity has stopped taking fragment transactions.
        if (isBadStateForFragmentTransaction()) return;
        showActivities(activities);
    }
}
