/*
 * Fetches the active patient's meal and thought logs and keeps those whose JSON holds a set
 * flagged value.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import java.util.Arrays;
import java.util.List;

/**
 * The active patient's meal and thought logs that a clinician flagged.
 */
public class FlaggedLogContext extends FilteredSingleLogContext {

    public FlaggedLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return Arrays.asList(BaseModel.ModelType.MEALS, BaseModel.ModelType.ISOLATED_THOUGHTS);
    }

    @Override
    protected boolean includes(BaseModel model) {
        // A flagged value of false, 0, an empty text or an empty list leaves the log out, since
        // hasValue counts none of them.
        return hasValue(model, "flagged");
    }
}
