package com.teldatia.clinician.screens.patient.goals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ManageGoalsBinding;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.ClinicalGoalsResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The active patient's clinical goals, one row each; a tap opens the goal for editing. Subclasses
 * give the two buttons their jobs (setupButtons) and open the goal form (editGoal). The form's
 * result comes back here: the patient's goals after an add (ADD_REQUEST_CODE, "clinicalGoalsJSON"),
 * and after an edit (EDIT_REQUEST_CODE) the edited goal ("editedGoalJSON") or the ref of the
 * deleted one ("deletedRef").
 */
public abstract class ManageGoals extends RRDrawActivity {
    public static final int ADD_REQUEST_CODE = 3450;
    public static final int EDIT_REQUEST_CODE = 3451;

    public ManageGoalsBinding binding;

    /**
     * The patient menu always passes true: the clinical goals alone, without the selector that
     * switches to the logging goals (meals and snacks a day) and their change history.
     */
    @InjectExtra(value = "showJustGoals", optional = true)
    public Boolean showJustGoals;

    private ArrayList<ClinicalGoal> mGoals = new ArrayList<>();
    private GoalAdapter mAdapter;

    /**
     * Opens the form for the goal; its result comes back under EDIT_REQUEST_CODE.
     */
    public abstract void editGoal(ClinicalGoal goal);

    /**
     * Sets the text and the click listener of button1 and button2.
     */
    public abstract void setupButtons();

    /**
     * One row per goal: its name, and its description under it.
     */
    public class GoalAdapter extends ArrayAdapter<ClinicalGoal> {
        public GoalAdapter(Context context, ArrayList<ClinicalGoal> goals) {
            super(context, R.layout.list_item_title_sub, goals);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_title_sub, parent, false);
            }
            ClinicalGoal goal = getItem(position);
            ((TextView) convertView.findViewById(R.id.title)).setText(goal.name);
            ((TextView) convertView.findViewById(R.id.sub_title)).setText(goal.description);
            return convertView;
        }
    }

    /**
     * Asks the server for the patient's goals. Goals whose dates are all past come apart and are
     * not listed.
     */
    private void loadGoals() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        params.put("split_out_past_goals", true);
        params.put("local_today", app.localDate());

        new SAHTTPRequest<>("clinical_goals", params, app.getCredentials(), new SAHTTPDelegate<ClinicalGoalsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorString, int requestCode, HashMap<String, Object> extra) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> loadGoals());
            }

            @Override
            public void requestSuccess(ClinicalGoalsResponse response, int requestCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                showGoals(response);
            }
        }, 0, ClinicalGoalsResponse.class, app);
    }

    private void showGoals(ClinicalGoalsResponse response) {
        mGoals.clear();
        if (response != null && response.clinicalGoals != null) {
            mGoals.addAll(response.clinicalGoals);
        }
        updateUI();
    }

    private void updateUI() {
        mAdapter.notifyDataSetChanged();
        binding.noClinicalGoals.setVisibility(mGoals.isEmpty() ? View.VISIBLE : View.GONE);
        binding.clinicalGoalsListView.setVisibility(mGoals.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private int indexOfGoal(String ref) {
        for (int i = 0; i < mGoals.size(); i++) {
            if (mGoals.get(i).ref != null && mGoals.get(i).ref.equals(ref)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;

        if (requestCode == ADD_REQUEST_CODE && data.hasExtra("clinicalGoalsJSON")) {
            showGoals(new SAMapper<ClinicalGoalsResponse>().fromJSON(data.getStringExtra("clinicalGoalsJSON"),
                    ClinicalGoalsResponse.class));
        } else if (requestCode == EDIT_REQUEST_CODE && data.hasExtra("editedGoalJSON")) {
            ClinicalGoal edited = new SAMapper<ClinicalGoal>().fromJSON(data.getStringExtra("editedGoalJSON"), ClinicalGoal.class);
            int index = edited == null ? -1 : indexOfGoal(edited.ref);
            if (index >= 0) {
                mGoals.set(index, edited);
            }
            updateUI();
        } else if (requestCode == EDIT_REQUEST_CODE && data.hasExtra("deletedRef")) {
            int index = indexOfGoal(data.getStringExtra("deletedRef"));
            if (index >= 0) {
                mGoals.remove(index);
            }
            updateUI();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ManageGoalsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.manage_goals), false, R.drawable.patient_menu_manage_goals);

        // The logging goals stay hidden (the layout's default) and so does the selector that
        // would switch to them.
        if (showJustGoals != null && showJustGoals) {
            binding.selectorBox.setVisibility(View.GONE);
        }

        mAdapter = new GoalAdapter(this, mGoals);
        binding.clinicalGoalsListView.setAdapter(mAdapter);
        binding.clinicalGoalsListView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                RRAnalytics.event(screenName(), "Selected", "ClinicalGoal", "Eeph4aiv", true);
                editGoal(mGoals.get(position));
            }
        });
        binding.noClinicalGoals.setVisibility(View.GONE);

        setupButtons();

        loadGoals();
    }

    @Override
    public String screenName() {
        return "ManageGoals";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }
}
