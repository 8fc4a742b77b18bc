package com.teldatia.clinician.logs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.viewholders.LogEntryViewHolder;
import com.teldatia.clinician.logs.viewholders.LogEpcotViewHolder;
import com.teldatia.clinician.logs.viewholders.LogMealViewHolder;
import com.teldatia.clinician.logs.viewholders.LogMealWithPhotosViewHolder;
import com.teldatia.clinician.logs.viewholders.LogWaterViewHolder;
import com.teldatia.clinician.screens.RRBaseActivity;

import java.util.ArrayList;

/**
 * What the log lists share: a row for each entry, a header or the log that the loader holds
 * under the entry's id, in the row made for its kind of log.
 *
 * @param <E> The list's entries.
 */
public abstract class BaseLogAdapter<E extends Entry> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ENTRY = 1;
    protected static final int TYPE_MEAL = 2;
    protected static final int TYPE_MEAL_WITH_PHOTOS = 3;
    protected static final int TYPE_WATER = 4;
    protected static final int TYPE_EPCOT = 5;

    protected final RRBaseActivity mActivity;
    protected BaseModelLoader mModelLoader;
    protected ArrayList<E> mEntries;

    protected BaseLogAdapter(RRBaseActivity activity, BaseModelLoader modelLoader, ArrayList<E> entries) {
        mActivity = activity;
        mModelLoader = modelLoader;
        mEntries = entries;
    }

    public void setEntries(ArrayList<E> entries) {
        mEntries = entries;
    }

    /**
     * The row of a header, in the header's layout.
     */
    protected abstract RecyclerView.ViewHolder createHeader(View view);

    /**
     * Whether a meal's row shows the photos that its entry carries.
     */
    protected boolean showsMealPhotos() {
        return true;
    }

    /**
     * Whether an EPCOT log has a row of its own rather than the row of any log.
     */
    protected boolean showsEpcots() {
        return false;
    }

    protected BaseModel modelFor(E entry) {
        return entry.contentId == null ? null : mModelLoader.getModelById(entry.contentId);
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        E entry = mEntries.get(position);
        BaseModel model = modelFor(entry);
        // A row whose log the loader let go (while the list is loaded again) shows as an empty
        // header until the new rows come
        if (model == null) {
            return TYPE_HEADER;
        }
        if (model.getClass() == Meal.class) {
            return showsMealPhotos() && entry.mealPhotoList != null && !entry.mealPhotoList.isEmpty()
                    ? TYPE_MEAL_WITH_PHOTOS : TYPE_MEAL;
        }
        if (model.getClass() == WaterLog.class) {
            return TYPE_WATER;
        }
        if (showsEpcots() && model.getClass() == EPCOT.class) {
            return TYPE_EPCOT;
        }
        return TYPE_ENTRY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        switch (viewType) {
            case TYPE_HEADER:
                return createHeader(inflater.inflate(R.layout.patient_activity_header, parent, false));
            case TYPE_MEAL:
                return new LogMealViewHolder(inflater.inflate(R.layout.log_viewer_entry, parent, false));
            case TYPE_MEAL_WITH_PHOTOS:
                return new LogMealWithPhotosViewHolder(inflater.inflate(R.layout.log_viewer_entry_with_photos, parent, false));
            case TYPE_WATER:
                return new LogWaterViewHolder(inflater.inflate(R.layout.patient_water_tracking_entry, parent, false));
            case TYPE_EPCOT:
                return new LogEpcotViewHolder(inflater.inflate(R.layout.log_viewer_epcot_entry, parent, false));
            default:
                return new LogEntryViewHolder(inflater.inflate(R.layout.log_viewer_entry, parent, false));
        }
    }
}
