/*
 * Binds one expectation template row, showing the template text and, when patients are assigned, a
 * pluralized count line.
 */
package com.teldatia.clinician.screens.expectation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public class ExpectationViewHolder extends ViewHolderWithClickListeners {

    private TextView mAssignedInfo;
    private TextView mTemplateText;

    public ExpectationViewHolder(View itemView) {
        super(itemView);
        mAssignedInfo = itemView.findViewById(R.id.assigned_info);
        mTemplateText = itemView.findViewById(R.id.template_text);
    }

    public void bind(Context context, ExpectationMgmtTemplate template) {
        // assignedToPatientIds must be non-null. With zero ids the count line is cleared and
        // removed from layout. Otherwise the size serves as both plural selector and format
        // argument, so three ids pick the "3" form of assigned_to_n_patients.
        if (template.assignedToPatientIds.size() == 0) {
            mAssignedInfo.setText("");
            mAssignedInfo.setVisibility(View.GONE);
        } else {
            mAssignedInfo.setText(context.getResources().getQuantityString(R.plurals.assigned_to_n_patients, template.assignedToPatientIds.size(), template.assignedToPatientIds.size()));
            mAssignedInfo.setVisibility(View.VISIBLE);
        }
        mTemplateText.setText(template.text);
    }
}
