/*
 * Fetches the active patient's meal logs, and the inherited filter keeps only the meals whose
 * hasDisorderedBehaviour check passes.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;

import java.util.Collections;
import java.util.List;

/**
 * The active patient's meal logs that record a disordered behaviour.
 */
public class DisorderedLogContext extends FilteredSingleLogContext {

    public DisorderedLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return Collections.singletonList(BaseModel.ModelType.MEALS);
    }

    @Override
    protected boolean includes(BaseModel model) {
        // The cast holds because modelTypes names only meals, so every fetched model is a Meal.
        return ((Meal) model).hasDisorderedBehaviour();
    }
}
