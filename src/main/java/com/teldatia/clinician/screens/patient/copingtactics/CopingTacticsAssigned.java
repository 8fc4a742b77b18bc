/*
 * Lists the coping skills the server holds for the active patient and lets the clinician add one
 * through a dialog. onCreate wires mAdapter to mTactics and calls loadTactics, which posts the
 * patient id to "coping_tactics". On success, loadTactics refills mTactics in place and shows the
 * no-entries text when the list is empty. The add button opens showAddDialog, whose accepted name
 * and description go to addTactic. addTactic posts them to "add_coping_tactics" and then calls
 * loadTactics again, so the list shows the server's copy. Either request that fails offers a retry
 * that repeats the same call.
 */
package com.teldatia.clinician.screens.patient.copingtactics;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.CopingTacticsAssignedBinding;
import com.teldatia.clinician.jsonmapped.CopingTacticsResponse;
import com.teldatia.clinician.jsonmapped.CopingTacticsResponse.CopingTactic;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The coping skills assigned to the active patient, and a button that assigns another one (a
 * name and a description, sent as the ideas screen sends a skill it assigns).
 */
public class CopingTacticsAssigned extends RRDrawActivity {
    private CopingTacticsAssignedBinding binding;
    /**
     * The same list object backs mAdapter, so it is only cleared and refilled, never replaced, and
     * notifyDataSetChanged then shows the change.
     */
    private final ArrayList<CopingTactic> mTactics = new ArrayList<>();
    private ArrayAdapter<CopingTactic> mAdapter;

    /**
     * One row per skill: its name, and its description under it.
     */
    private class TacticAdapter extends ArrayAdapter<CopingTactic> {
        TacticAdapter(Context context, ArrayList<CopingTactic> tactics) {
            super(context, R.layout.list_item_title_sub, tactics);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A row the list view hands back is reused; a new one is inflated only when none is
            // given.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_title_sub, parent, false);
            }
            CopingTactic tactic = getItem(position);
            ((TextView) convertView.findViewById(R.id.title)).setText(tactic.name);
            ((TextView) convertView.findViewById(R.id.sub_title)).setText(tactic.description);
            return convertView;
        }
    }

    private void loadTactics() {
        // Every caller, including addTactic after a successful add, relies on this to show the
        // spinner, and both outcomes below hide it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<>("coping_tactics", params, app.getCredentials(), new SAHTTPDelegate<CopingTacticsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The retry runs loadTactics again, reading the patient id from app at that
                // moment.
                genericNetworkFailureWithRetry(failureType, () -> loadTactics());
            }

            @Override
            public void requestSuccess(CopingTacticsResponse response, int tag) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A null list in the response counts as no skills: the list is emptied and the
                // no-entries text is shown.
                mTactics.clear();
                if (response.copingTactics != null) {
                    mTactics.addAll(response.copingTactics);
                }
                mAdapter.notifyDataSetChanged();
                binding.noEntries.setVisibility(mTactics.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, 0, CopingTacticsResponse.class, app);
    }

    /**
     * Asks for the new skill's name and description. An empty name keeps the dialog open.
     */
    private void showAddDialog() {
        // The fields sit in a vertical layout padded twice as much at the sides as at the top, and
        // not at all at the bottom.
        int padding = getResources().getDimensionPixelSize(R.dimen.feeling_icon_padding);
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.setPadding(padding * 2, padding, padding * 2, 0);
        final EditText name = new EditText(this);
        name.setHint(R.string.coping_skill_name);
        name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        final EditText description = new EditText(this);
        description.setHint(R.string.coping_skill_description);
        description.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        fields.addView(name);
        fields.addView(description);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.add_coping_skills_for_name, app.getActivePatient().displayFirstName(this)))
                .setView(fields)
                .setPositiveButton(R.string.add_coping_skill, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The positive button is given no handler in the builder, because a builder's button
        // always closes the dialog and an empty name must not. The button exists only once the
        // dialog is shown, so the real handler is attached here.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The name is trimmed, so one made only of spaces counts as empty. The description may
            // be empty and is then sent as an empty string.
            String skillName = name.getText().toString().trim();
            if (skillName.isEmpty()) {
                name.setError(getString(R.string.field_name_is_required, getString(R.string.coping_skill_name)));
                return;
            }
            dialog.dismiss();
            addTactic(skillName, description.getText().toString().trim());
        }));
        safeShowDialog(dialog);
    }

    private void addTactic(final String name, final String description) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        // Builds {"patient_id": …, "coping_tactics": [{"name", "description", "show_conditions":
        // [], "examples": []}]}: one skill inside a list, with both extra lists empty.
        ArrayNode tactics = params.putArray("coping_tactics");
        ObjectNode tactic = tactics.addObject();
        tactic.put("name", name);
        tactic.put("description", description);
        tactic.put("show_conditions", mapper.createArrayNode());
        tactic.put("examples", mapper.createArrayNode());

        // On success this spinner is not hidden here; loadTactics, called next, keeps it up until
        // the reload ends.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_coping_tactics", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // name and description are final and captured, so a retry resends exactly what was
                // typed.
                genericNetworkFailureWithRetry(failureType, () -> addTactic(name, description));
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                RRAnalytics.event(screenName(), "AddCopingTactic", name, "Ohm3ahch", true);
                loadTactics();
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CopingTacticsAssignedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.manage_coping_skills), false,
                R.drawable.patient_menu_coping_skills);

        String firstName = app.getActivePatient().displayFirstName(this);
        binding.topPara.setText(getString(R.string.no_coping_skills_for_name, firstName));
        binding.secondPara.setText(getString(R.string.coping_skills_explained, firstName));
        // The no-entries text starts hidden and is shown only once a load has returned an empty
        // list, so it does not flash while loading.
        binding.noEntries.setVisibility(View.GONE);

        // The adapter has to exist before loadTactics runs, because its success handler calls
        // notifyDataSetChanged on it.
        mAdapter = new TacticAdapter(this, mTactics);
        binding.listView.setAdapter(mAdapter);

        binding.addCopingTacticButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "AddCopingTactic", "Ier9ohqu", true);
                showAddDialog();
            }
        });

        loadTactics();
    }

    @Override
    public String screenName() {
        return "CopingTacticsAssigned";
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
