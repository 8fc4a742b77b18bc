package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import java.util.List;

/**
 * Every log of the active patient.
 */
public class AllLogContext extends BaseSingleLogContext {

    public AllLogContext(Context context) {
        super(context);
    }

    /**
     * Every type a log can be: the ones the log calendar shows.
     */
    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return BaseModel.typesForLogCalendar();
    }
}
