/*
 * Fetches the active patient's meal logs page by page and, through includes, drops those that are
 * not feeling-only.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;

import java.util.Collections;
import java.util.List;

/**
 * The active patient's logs of feelings alone (meal logs without a meal).
 */
public class FeelingsLogContext extends FilteredSingleLogContext {

    public FeelingsLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return Collections.singletonList(BaseModel.ModelType.MEALS);
    }

    @Override
    protected boolean includes(BaseModel model) {
        // Only meals are fetched here, so each model reaching includes can be cast to Meal.
        return ((Meal) model).isFeelingOnlyLog();
    }
}
