/*
 * Binds one patient's log list to RecyclerView rows, with BaseLogAdapter choosing each row's type
 * from the log the loader holds for the entry. This class also gives EPCOT logs a row of their
 * own. The log context and the loader can be swapped after the adapter is created, so the same
 * adapter can show another list. Log rows open the log's view for a result when tapped. A header
 * opens the log calendar if it is a day, and shows plain text if it is a goal.
 */
package com.teldatia.clinician.logs.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.logs.context.BaseLogContext;
import com.teldatia.clinician.logs.entry.EntryWithGoals;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.viewholders.LogEntryViewHolder;
import com.teldatia.clinician.logs.viewholders.LogEpcotViewHolder;
import com.teldatia.clinician.logs.viewholders.LogMealViewHolder;
import com.teldatia.clinician.logs.viewholders.LogMealWithPhotosViewHolder;
import com.teldatia.clinician.logs.viewholders.LogWaterViewHolder;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.viewlog.calendar.LogCalendarActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of one patient's log list: a header for each day (or, in the goals list, for each goal),
 * then one row per log. Tapping a log opens its view, whose result comes back to the activity's
 * onActivityResult; tapping a day's header opens the patient's log calendar.
 */
public class SinglePatientLogAdapter extends BaseLogAdapter<EntryWithGoals> {

    /**
     * The activity's onActivityResult gets this code back from a log's view. It differs from the
     * all-patients feed's 601.
     */
    public static final int VIEW_LOG_REQUEST_CODE = 602;

    /**
     * Used to bind log rows and to find a water log's patient. setLogContext replaces it without
     * redrawing the list.
     */
    private BaseLogContext mLogContext;

    public SinglePatientLogAdapter(RRBaseActivity activity, BaseLogContext logContext, BaseModelLoader modelLoader,
                                   ArrayList<EntryWithGoals> entries) {
        super(activity, modelLoader, entries);
        mLogContext = logContext;
    }

    public void setLogContext(BaseLogContext logContext) {
        mLogContext = logContext;
    }

    /**
     * getItemViewType and onBindViewHolder read every entry's log from this loader. Set it
     * together with the entries whose ids it holds, then notify the adapter, because an entry
     * whose id the loader lacks is drawn as a header.
     */
    public void setModelLoader(BaseModelLoader modelLoader) {
        mModelLoader = modelLoader;
    }

    @Override
    protected RecyclerView.ViewHolder createHeader(View view) {
        return new HeaderViewHolder(view);
    }

    /**
     * EPCOT logs become TYPE_EPCOT rows in the EPCOT layout instead of the row used for any other
     * log.
     */
    @Override
    protected boolean showsEpcots() {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EntryWithGoals entry = mEntries.get(position);
        final BaseModel model = modelFor(entry);

        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(entry.dateStr);
            // Headers stop here because HeaderViewHolder sets its own listener in bind and is not
            // a ViewHolderWithClickListeners, so the cast below would fail for it.
            return;
        }

        // One patient's list: the rows don't name the patient
        if (holder instanceof LogMealWithPhotosViewHolder) {
            ((LogMealWithPhotosViewHolder) holder).bind(mActivity, mLogContext, (Meal) model, entry.mealPhotoList);
        } else if (holder instanceof LogMealViewHolder) {
            ((LogMealViewHolder) holder).bind(mActivity, mLogContext, (Meal) model);
        } else if (holder instanceof LogWaterViewHolder) {
            // When the context finds no patient for the log, the app's active patient is used in
            // its place.
            Patient patient = mLogContext.patientForModel(model);
            ((LogWaterViewHolder) holder).bind(mActivity, patient != null ? patient : mActivity.app.getActivePatient(), (WaterLog) model);
        } else if (holder instanceof LogEpcotViewHolder) {
            ((LogEpcotViewHolder) holder).bind(mActivity, (EPCOT) model);
        } else {
            ((LogEntryViewHolder) holder).bind(mActivity, mLogContext, model);
        }

        ((ViewHolderWithClickListeners) holder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openModel(model);
            }
        });
    }

    /**
     * Opens the log's view; logs of a type without a view are not opened.
     */
    private void openModel(BaseModel model) {
        Intent intent = BaseModelHelper.getViewIntent(mActivity, model);
        if (intent == null) {
            return;
        }
        // Unlike the all-patients feed, this does not change the active patient.
        mActivity.startActivityForResult(intent, VIEW_LOG_REQUEST_CODE);
        mActivity.transitionPushHorizontal();
    }

    /**
     * A header: a day's ("Today", "Yesterday" or the date), which opens the log calendar, or
     * else a goal's name.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mLabel;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mLabel = itemView.findViewWithTag("dateLabel");
        }

        public void bind(String text) {
            // A goal's name does not parse as a day, and that is how goal headers are told apart
            // from day headers.
            Date day = text == null ? null : BaseModel.parseLocalTime(text + " 00:00:00");
            if (day == null) {
                mLabel.setText(text);
                // A recycled holder may still carry a day header's calendar listener, so a goal
                // header clears it and turns off clicking.
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
                return;
            }
            // HeaderViewHolder is an inner class, not a static one, so it can reach the adapter's
            // activity for both the text and the calendar start.
            mLabel.setText(DateHelper.prettyDayOrFormat(mActivity, day, "EEEE, MMMM d"));
            itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The intent carries no extras, so the day that was tapped is not passed to
                    // the calendar.
                    mActivity.startActivity(new Intent(mActivity, LogCalendarActivity.class));
                    mActivity.transitionPushHorizontal();
                }
            });
        }
    }
}
