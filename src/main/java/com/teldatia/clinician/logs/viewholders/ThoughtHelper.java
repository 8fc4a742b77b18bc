/*
 * Shows or hides a model's thought text in a view tagged thoughtLabel.
 */
package com.teldatia.clinician.logs.viewholders;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.db.BaseModel;

public class ThoughtHelper {

    private TextView mThoughtLabel;

    public ThoughtHelper(View parentLayout) {
        mThoughtLabel = parentLayout.findViewWithTag("thoughtLabel");
    }

    /**
     * Empty text always hides the label. Isolated-thought models ignore shouldDisplayByDefault and
     * show non-empty text, while other models show it only when the flag is true.
     */
    public void bind(BaseModel model, boolean shouldDisplayByDefault) {
        mThoughtLabel.setText(model.thoughts());

        boolean shouldDisplay = model.modelType() == BaseModel.ModelType.ISOLATED_THOUGHTS ?
                true :  // isolated thoughts always show thoughts
                shouldDisplayByDefault;  // otherwise use default
        mThoughtLabel.setVisibility(model.thoughts().length() > 0 && shouldDisplay ? View.VISIBLE : View.GONE);
    }
}
