/*
 * Shows one template, read from the host activity by its ref: its text, the names of the active
 * patients it is assigned to, and edit, delete and assign buttons that hand each action to the
 * host. The ref comes from the arguments and the host from onAttach. refresh fills the view when
 * the view is made, and the host calls it again after an assignment answer. The host posts each
 * change and decides the navigation afterwards.
 */
package com.teldatia.clinician.screens.expectation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;

/**
 * One expectation template ("template_ref"): its text and the patients it is assigned to, with
 * buttons to change or delete it, and, on a patient's screen, to assign it to that patient or take
 * it off.
 */
public class ExpectationDetailFragment extends Fragment {

    /**
     * Null when the host does not implement the listener; every button then does nothing.
     */
    private ExpectationEventListener mEventListener;
    /**
     * Stays null when the arguments hold no template_ref.
     */
    private Integer mTemplateRef;

    private TextView mTemplateText;
    private TextView mAssignedText;
    private Button mAssignButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ExpectationEventListener) {
            mEventListener = (ExpectationEventListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("template_ref")) {
            // Guarded by containsKey because getInt returns 0 for a missing key, which would look
            // like a ref of 0.
            mTemplateRef = getArguments().getInt("template_ref");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expectation_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTemplateText = view.findViewById(R.id.template_text);
        mAssignedText = view.findViewById(R.id.assigned_patients);
        mAssignButton = view.findViewById(R.id.assign_button);

        view.findViewById(R.id.edit_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mEventListener != null) mEventListener.editTemplate(mTemplateRef);
            }
        });
        view.findViewById(R.id.delete_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Delete asks for confirmation first. Only the positive button calls the host,
                // which pops back to the list once the delete succeeds.
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.are_you_sure)
                        .setPositiveButton(R.string.delete, (dialog, which) -> {
                            if (mEventListener != null) mEventListener.deleteTemplate(mTemplateRef);
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });
        refresh();
    }

    /**
     * Shows the template as the screen now holds it.
     */
    public void refresh() {
        // Returns early when the host calls it before the view exists, when there is no host, or
        // once the template is gone from the list; in each case the shown text stays as it was.
        if (getView() == null || mEventListener == null) return;
        final ExpectationMgmtTemplate template = mEventListener.getTemplate(mTemplateRef);
        if (template == null) return;

        mTemplateText.setText(template.text);

        Application app = ContextUtil.getApp(getContext());
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> assigned = template.assignedToPatientIds != null ? template.assignedToPatientIds : new ArrayList<Integer>();
        // Only ids that match an active patient in the local database add a name. With assigned
        // ids 5 and 9 and active patients 5 and 7, only patient 5 is listed.
        for (Patient patient : Patient.allActivePatients(app.db(), app.cryptoKey())) {
            if (assigned.contains(patient.rrId())) {
                names.add(patient.displayName(getContext()));
            }
        }
        mAssignedText.setText(names.isEmpty() ? getString(R.string.assigned_to_no_patients)
                : getString(R.string.assigned_to_x, TextUtils.join(", ", names)));

        final Integer patientId = mEventListener.getPatientId();
        // The assign button appears only when the host names a patient, which the base settings
        // activity never does.
        mAssignButton.setVisibility(patientId != null ? View.VISIBLE : View.GONE);
        if (patientId != null) {
            // isAssigned is captured now and the click sends its opposite. The refresh after the
            // server's answer binds the listener again with the new state.
            final boolean isAssigned = assigned.contains(patientId);
            mAssignButton.setText(isAssigned ? R.string.unassign_from_patient : R.string.assign_to_patient);
            mAssignButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // mEventListener is non-null here because refresh returned early otherwise.
                    mEventListener.assignTemplate(mTemplateRef, !isAssigned);
                }
            });
        }
    }
}
