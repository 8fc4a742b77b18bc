package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.logs.filter.FeedFilterHelper;

/**
 * The two labels of a log row. The left one ("lhs") says what the log is: a meal's name, or
 * else the name of the log's type. The right one ("rhs") names the patient that the log context
 * finds for the log, for lists that mix patients; with showOnlyOneLabel it is hidden.
 */
public class LeftAndRightLabelsHelper {

    private TextView mLeftLabel;
    private TextView mRightLabel;
    private FeedFilterHelper mFeedFilterHelper;

    public LeftAndRightLabelsHelper(View parentLayout) {
        mLeftLabel = parentLayout.findViewWithTag("lhs");
        mRightLabel = parentLayout.findViewWithTag("rhs");
    }

    public void bindLabels(Context context, LogContext logContext, BaseModel model, boolean showOnlyOneLabel) {
        String left = null;
        if (model.getClass() == Meal.class) {
            left = ((Meal) model).mealName(context);
        }
        if (left == null || left.isEmpty()) {
            left = typeName(context, model);
        }
        mLeftLabel.setText(left);

        Patient patient = showOnlyOneLabel ? null : logContext.patientForModel(model);
        if (patient == null) {
            mRightLabel.setVisibility(View.GONE);
        } else {
            mRightLabel.setText(patient.displayName(context));
            mRightLabel.setVisibility(View.VISIBLE);
        }
    }

    private String typeName(Context context, BaseModel model) {
        if (mFeedFilterHelper == null) {
            mFeedFilterHelper = new FeedFilterHelper(context);
        }
        for (FeedFilterHelper.FilterableType type : mFeedFilterHelper.getFilterableTypes()) {
            if (type.modelType == model.modelType()) {
                return type.name;
            }
        }
        return "";
    }
}
