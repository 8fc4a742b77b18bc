/*
 * Fills one log-list row for a generic logged model. The constructor finds tagged child views and
 * hands the row to helpers for labels, icons, comments and thoughts, and bind() drives those
 * helpers in turn before setting the time column and comments. The time column's look is shared
 * state across binds: its default gravity and left padding are read once in the constructor.
 * bindTime puts them back before a model type that shows a word instead of a time changes them
 * again.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BloodGlucoseLog;
import com.teldatia.clinician.db.DailyHygieneChecklist;
import com.teldatia.clinician.db.DayScheduleChecklist;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPlanChangeSummary;
import com.teldatia.clinician.db.MedicationDose;
import com.teldatia.clinician.db.SDExercise;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.db.StoolTrackingLog;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.logs.util.LogTime;
import com.teldatia.clinician.util.ContextUtil;

public class LogEntryViewHolder extends ViewHolderWithClickListeners{

    public IconsHelper mIconsHelper;
    public TextView mTimeLabel;
    public TextView mAmpmLabel;
    public View mTimeBox;
    public LeftAndRightLabelsHelper mLabelsHelper;
    public CommentsHelper mCommentsHelper;
    private ThoughtHelper mThoughtHelper;
    /**
     * Gravity and left padding as inflated from the layout, read before any bind alters them;
     * bindTime restores both on every call.
     */
    private int mTimeLabelGravity;
    private int mTimeLabelPaddingLeft;

    public LogEntryViewHolder(View itemView) {
        super(itemView);
        mTimeLabel = itemView.findViewWithTag("timeLabel");
        mAmpmLabel = itemView.findViewWithTag("ampmLabel");
        mTimeLabelGravity = mTimeLabel.getGravity();
        mTimeLabelPaddingLeft = mTimeLabel.getPaddingLeft();
        mTimeBox = itemView.findViewWithTag("timeBox");
        mLabelsHelper = new LeftAndRightLabelsHelper(itemView);
        mIconsHelper = new IconsHelper(itemView);
        mCommentsHelper = new CommentsHelper(itemView);
        mThoughtHelper = new ThoughtHelper(itemView);
    }


    /**
     * Resets the time box, am/pm label, time label alignment and background to defaults first, so
     * a row last bound to an exercise or checklist does not keep their settings. It then tints
     * unviewed entries and picks what the time column shows by the model's exact class, so a
     * subclass of a listed model does not match its branch and falls to the final else.
     */
    private void bindTime(Context context, BaseModel model) {
        Application app = ContextUtil.getApp(context);

        mTimeBox.setVisibility(View.VISIBLE);
        mAmpmLabel.setVisibility(View.VISIBLE);
        mTimeLabel.setGravity(mTimeLabelGravity);
        mTimeLabel.setPadding(mTimeLabelPaddingLeft, mTimeLabel.getPaddingTop(), mTimeLabel.getPaddingRight(), mTimeLabel.getPaddingBottom());
        itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        // Only models that opt in get the unviewed tint; for the rest, the transparent background
        // set just above stays.
        if (model.shouldHighlightNonViewed()) {
            int color = model.hasBeenViewed(app.conf()) ? R.color.transparent : R.color.all_pastel_yellow;
            itemView.setBackgroundColor(context.getResources().getColor(color));
        }

        // Meals show mealAtBestGuess() rather than localtime(); each other timed branch formats
        // localtime() with the same formatter pair.
        if (model.getClass() == Meal.class) {
            Meal meal = (Meal) model;
            mTimeLabel.setText(LogTime.getTimeFormatter().format(meal.mealAtBestGuess()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(meal.mealAtBestGuess()));
        } else if (model.getClass() == MealPlanChangeSummary.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(model.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(model.localtime()));
        } else if (model.getClass() == IsolatedThought.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(model.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(model.localtime()));
        }  else if (model.getClass() == MedicationDose.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(model.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(model.localtime()));
        } else if (model.getClass() == BloodGlucoseLog.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(model.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(model.localtime()));
        } else if (model.getClass() == StoolTrackingLog.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(model.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(model.localtime()));
        } else if (model.getClass() == SleepTrackingLog.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(model.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(model.localtime()));
        } else if (model.getClass() ==  GoalSetReview.class) {
            mTimeLabel.setText(LogTime.getTimeFormatter().format(model.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(model.localtime()));
        } else if (model.getClass() == SDExercise.class) {
            //Overrides the time stuff since there's no time for this
            mAmpmLabel.setVisibility(View.GONE);
            mTimeLabel.setText(R.string.exercise);
            mTimeLabel.setGravity(Gravity.START);
            // This is 4 dp in pixels, rounded to the nearest pixel: at density 2.0 it is 4*2+0.5 =
            // 8.5, cast to 8 px; at density 1.5 it is 6.5, cast to 6 px.
            int extraLeftPadding = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
            mTimeLabel.setPadding(extraLeftPadding, mTimeLabel.getPaddingTop(), mTimeLabel.getPaddingRight(), mTimeLabel.getPaddingBottom());
        } else if (model.getClass() == DayScheduleChecklist.class || model.getClass() == DailyHygieneChecklist.class) {
            //Overrides the time stuff since there's no time for this
            mAmpmLabel.setVisibility(View.GONE);
            mTimeLabel.setText(R.string.checklist);
            mTimeLabel.setGravity(Gravity.START);
            int extraLeftPadding = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
            mTimeLabel.setPadding(extraLeftPadding, mTimeLabel.getPaddingTop(), mTimeLabel.getPaddingRight(), mTimeLabel.getPaddingBottom());
        } else {
            // Any model class not named above, subclasses included, shows its localtime().
            mTimeLabel.setText(LogTime.getTimeFormatter().format(model.localtime()));
            mAmpmLabel.setText(LogTime.getAmpmFormatter().format(model.localtime()));
        }
    }


    /**
     * Shorthand for showing only one label.
     */
    public void bind(Context context, LogContext logContext, BaseModel model) {
        bind(context, logContext, model, true);
    }

    /**
     * Binds the helpers before the time column. Comments are removed before being added again so a
     * reused row does not keep the previous model's comment views.
     */
    public void bind(Context context, LogContext logContext, BaseModel model, boolean showOnlyOneLabel) {
        mLabelsHelper.bindLabels(context, logContext, model, showOnlyOneLabel);
        mIconsHelper.bind(context, model);
        // Passing true shows the thought text whenever it is non-empty.
        mThoughtHelper.bind(model, true);
        bindTime(context, model);

        if(shouldBindComments()) {
            mCommentsHelper.removeComments();
            mCommentsHelper.addComments(context, model);
        }
    }

    /*
    Whether bind() should clear and re-add the comment views. Subclasses can override this to skip comments.
     */
    public boolean shouldBindComments(){
        return true;
    }

}
