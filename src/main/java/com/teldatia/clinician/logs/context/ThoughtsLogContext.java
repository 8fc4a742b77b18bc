/*
 * Fetches the active patient's thought logs, dysfunctional thought logs and meal logs; the filter
 * passes every log that is not a meal, and only those meals that carry thoughts.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import java.util.Arrays;
import java.util.List;

/**
 * The active patient's thoughts: their thought logs, and the meal logs that carry thoughts.
 */
public class ThoughtsLogContext extends FilteredSingleLogContext {

    public ThoughtsLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return Arrays.asList(BaseModel.ModelType.ISOLATED_THOUGHTS, BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG,
                BaseModel.ModelType.MEALS);
    }

    @Override
    protected boolean includes(BaseModel model) {
        // For example, a meal with an empty thoughts list is dropped, while an isolated thought
        // log passes without its thoughts being read.
        return model.modelType() != BaseModel.ModelType.MEALS || !model.thoughts().isEmpty();
    }
}
