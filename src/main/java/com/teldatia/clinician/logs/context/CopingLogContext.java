package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import java.util.Collections;
import java.util.List;

/**
 * The active patient's meal logs in which they used a coping skill.
 */
public class CopingLogContext extends FilteredSingleLogContext {

    public CopingLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return Collections.singletonList(BaseModel.ModelType.MEALS);
    }

    @Override
    protected boolean includes(BaseModel model) {
        return hasValue(model, "copingTacticUsed");
    }
}
