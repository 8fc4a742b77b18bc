package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import org.codehaus.jackson.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The active patient's logs of some types, less those that the subclass leaves out: each page
 * fetched goes through includes.
 */
public abstract class FilteredSingleLogContext extends BaseSingleLogContext {

    public FilteredSingleLogContext(Context context) {
        super(context);
    }

    /**
     * Whether the list shows the model.
     */
    protected abstract boolean includes(BaseModel model);

    @Override
    public boolean needsFilter() {
        return true;
    }

    @Override
    public List<BaseModel> filterModels(List<BaseModel> models) {
        ArrayList<BaseModel> shown = new ArrayList<>();
        for (BaseModel model : models) {
            if (includes(model)) {
                shown.add(model);
            }
        }
        return shown;
    }

    /**
     * Whether the log's JSON holds a value for the key: true, a number other than 0, a text or a
     * list that is not empty.
     */
    protected static boolean hasValue(BaseModel model, String key) {
        JsonNode value = model.data().get(key);
        if (value == null || value.isNull()) {
            return false;
        }
        if (value.isBoolean()) {
            return value.getBooleanValue();
        }
        if (value.isNumber()) {
            return value.getDoubleValue() != 0;
        }
        if (value.isContainerNode()) {
            return value.size() > 0;
        }
        return value.asText().length() > 0;
    }
}
