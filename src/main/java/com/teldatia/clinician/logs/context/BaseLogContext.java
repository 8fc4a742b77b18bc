package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.logs.loader.BaseModelFetcher;
import com.teldatia.clinician.util.ContextUtil;

import java.util.List;

/**
 * A log list's choice of logs: which patients and which types of log it shows. It is the fetcher
 * that the list's loader reads its pages from, newest first.
 */
public abstract class BaseLogContext implements LogContext, BaseModelFetcher {

    protected final Context mContext;
    protected final Application mApp;

    public BaseLogContext(Context context) {
        mContext = context;
        mApp = ContextUtil.getApp(context);
    }

    /**
     * The types of log the list shows.
     */
    public abstract List<BaseModel.ModelType> modelTypes();

    @Override
    public List<BaseModel> fetchModels(List<BaseModelIdentifier> modelIdentifiers) {
        return BaseModel.loadByIds(modelIdentifiers, mApp.db(), null, mApp.cryptoKey());
    }

    @Override
    public boolean needsFilter() {
        return false;
    }

    @Override
    public List<BaseModel> filterModels(List<BaseModel> models) {
        return models;
    }
}
