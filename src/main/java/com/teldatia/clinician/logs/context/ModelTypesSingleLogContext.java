/*
 * Lists the active patient's logs of a caller-chosen set of types, with no filter on the pages.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The active patient's logs of the types given, as one list.
 */
public class ModelTypesSingleLogContext extends BaseSingleLogContext {

    private final ArrayList<BaseModel.ModelType> mModelTypes;

    public ModelTypesSingleLogContext(Context context, ArrayList<BaseModel.ModelType> modelTypes) {
        super(context);
        // Copying the list keeps later changes to the caller's list from changing what this
        // context fetches.
        mModelTypes = new ArrayList<>(modelTypes);
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return mModelTypes;
    }
}
