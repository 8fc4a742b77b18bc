package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import java.util.Arrays;
import java.util.List;

/**
 * The active patient's exercise logs, and the meal logs in which they noted exercise.
 */
public class ExerciseLogContext extends FilteredSingleLogContext {

    public ExerciseLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return Arrays.asList(BaseModel.ModelType.SD_EXERCISES, BaseModel.ModelType.MEALS);
    }

    @Override
    protected boolean includes(BaseModel model) {
        return model.modelType() != BaseModel.ModelType.MEALS || hasValue(model, "exercise");
    }
}
