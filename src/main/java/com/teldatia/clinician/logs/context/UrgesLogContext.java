package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The active patient's logs of cravings and urges, and the meal logs that record an urge (the
 * log sections "urgeToBinge", "urgeToRestrict", ...).
 */
public class UrgesLogContext extends FilteredSingleLogContext {

    public UrgesLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return Arrays.asList(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG, BaseModel.ModelType.MEALS);
    }

    @Override
    protected boolean includes(BaseModel model) {
        if (model.modelType() != BaseModel.ModelType.MEALS) {
            return true;
        }
        for (Iterator<String> keys = model.data().getFieldNames(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.startsWith("urgeTo") && hasValue(model, key)) {
                return true;
            }
        }
        return false;
    }
}
