/*
 * Binds a feed of many patients' logs to RecyclerView rows, with BaseLogAdapter choosing each
 * row's type from the log the loader holds for the entry. Header rows get the day, and log rows
 * get their log, with meal rows shaped by the thoughts and photos toggles. A tap makes the log's
 * patient the active one and then opens the log's view for a result. The activity passes that
 * result back to handleActivityResult, which reloads the log or removes it from both the loader
 * and the entry list.
 */
package com.teldatia.clinician.logs.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.logs.context.AllPatientsAllLogContext;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.viewholders.LogEntryViewHolder;
import com.teldatia.clinician.logs.viewholders.LogMealViewHolder;
import com.teldatia.clinician.logs.viewholders.LogMealWithPhotosViewHolder;
import com.teldatia.clinician.logs.viewholders.LogWaterViewHolder;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Rows of a feed of all patients' logs: a header for each day, then one row per log, naming the
 * log's patient. Tapping a row opens the log's view; its result comes back through
 * handleActivityResult.
 */
public class AllPatientsLogAdapter extends BaseLogAdapter<Entry> {

    /**
     * The activity matches this code in onActivityResult before it calls handleActivityResult. It
     * differs from the single-patient list's 602.
     */
    public static final int VIEW_LOG_REQUEST_CODE = 601;

    private final AllPatientsAllLogContext mLogContext;
    /**
     * Keyed by patient id. Water rows look up their patient by the log's owner id, and an id
     * missing from this map gives their holder a null patient.
     */
    private HashMap<Integer, Patient> mPatients;

    /**
     * Whether meal rows show the patient's thoughts on the meal.
     */
    private boolean mThoughtToggleOn = true;

    /**
     * Whether meal rows show the photos of the food and drink, when their entry carries them.
     */
    private boolean mFoodAndDrinkToggleOn = true;

    public AllPatientsLogAdapter(RRBaseActivity activity, AllPatientsAllLogContext logContext, BaseModelLoader modelLoader,
                                 ArrayList<Entry> entries, HashMap<Integer, Patient> patients) {
        super(activity, modelLoader, entries);
        mLogContext = logContext;
        mPatients = patients;
    }

    public void setPatients(HashMap<Integer, Patient> patients) {
        mPatients = patients;
    }

    /**
     * Neither toggle setter redraws the list, so the caller must notify the adapter. For the
     * photos toggle this also makes getItemViewType choose between photo rows and plain meal rows
     * again.
     */
    public void setThoughtToggleOn(boolean thoughtToggleOn) {
        mThoughtToggleOn = thoughtToggleOn;
    }

    public void setFoodAndDrinkToggleOn(boolean foodAndDrinkToggleOn) {
        mFoodAndDrinkToggleOn = foodAndDrinkToggleOn;
    }

    @Override
    protected RecyclerView.ViewHolder createHeader(View view) {
        return new DateHeaderViewHolder(view);
    }

    /**
     * When this is off, a meal whose entry carries photos still gets the plain meal row, so no
     * photos are loaded.
     */
    @Override
    protected boolean showsMealPhotos() {
        return mFoodAndDrinkToggleOn;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Entry entry = mEntries.get(position);
        final BaseModel model = modelFor(entry);

        if (holder instanceof DateHeaderViewHolder) {
            ((DateHeaderViewHolder) holder).bind(entry.dateStr);
            // Headers stop here because DateHeaderViewHolder is not a
            // ViewHolderWithClickListeners, and the cast below would fail for it.
            return;
        }

        // Both labels: the second one names the patient
        if (holder instanceof LogMealWithPhotosViewHolder) {
            ((LogMealWithPhotosViewHolder) holder).bind(mActivity, mLogContext, (Meal) model, entry.mealPhotoList, mThoughtToggleOn, false);
        } else if (holder instanceof LogMealViewHolder) {
            ((LogMealViewHolder) holder).bind(mActivity, mLogContext, (Meal) model, mThoughtToggleOn, false);
        } else if (holder instanceof LogWaterViewHolder) {
            ((LogWaterViewHolder) holder).bind(mActivity, mPatients.get(model.ownerId()), (WaterLog) model);
        } else {
            ((LogEntryViewHolder) holder).bind(mActivity, mLogContext, model, false);
        }

        ((ViewHolderWithClickListeners) holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener captures this bind's model, and every bind replaces it, so a
                // recycled row opens the log it now shows.
                openModel(model);
            }
        });
    }

    /**
     * Opens the log's view, as the log's patient.
     */
    private void openModel(BaseModel model) {
        Intent intent = BaseModelHelper.getViewIntent(mActivity, model);
        // getViewIntent gives null for a log that has no view. The tap then does nothing, and the
        // active patient is left unchanged.
        if (intent == null) {
            return;
        }
        // This is set before the start so that the opened view works on this log's patient,
        // because the feed mixes patients.
        mActivity.app.setActivePatientId(model.ownerId());
        mActivity.startActivityForResult(intent, VIEW_LOG_REQUEST_CODE);
        mActivity.transitionPushHorizontal();
    }

    /**
     * Takes back what a log's view reports: a changed log ("baseModelIdentifier") is read again
     * with its comments; a deleted one ("deletedBaseModelIdentifier") leaves the list.
     */
    public void handleActivityResult(Intent data) {
        // data must not be null. When the loader no longer holds the changed log, nothing is
        // reloaded or redrawn.
        if (data.hasExtra("baseModelIdentifier")) {
            BaseModelIdentifier identifier = data.getParcelableExtra("baseModelIdentifier");
            BaseModel model = mModelLoader.getModelById(identifier);
            if (model != null) {
                model.reloadData();
                model.linkComments();
                notifyDataSetChanged();
            }
        } else if (data.hasExtra("deletedBaseModelIdentifier")) {
            BaseModelIdentifier identifier = data.getParcelableExtra("deletedBaseModelIdentifier");
            // Only the first entry with this id is removed, from both the list and the loader,
            // before the method returns. Header entries have no id and never match, and an id that
            // is not in the list changes nothing.
            for (int i = 0; i < mEntries.size(); i++) {
                if (identifier.equals(mEntries.get(i).contentId)) {
                    mEntries.remove(i);
                    mModelLoader.deleteModelByIdentifier(identifier);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * A day's header: "Today", "Yesterday" or the date.
     */
    public static class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mDateLabel;

        public DateHeaderViewHolder(View itemView) {
            super(itemView);
            // The label is found by tag, so the header layout must tag its label "dateLabel".
            mDateLabel = itemView.findViewWithTag("dateLabel");
        }

        public void bind(String dateStr) {
            // A midnight time is appended so the day can be read as a full local timestamp. A null
            // or unreadable string is shown as it is.
            Date date = dateStr == null ? null : BaseModel.parseLocalTime(dateStr + " 00:00:00");
            mDateLabel.setText(date == null ? dateStr
                    : DateHelper.prettyDayOrFormat(itemView.getContext(), date, "EEEE, MMMM d"));
        }
    }
}
