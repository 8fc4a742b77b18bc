/*
 * Fills a meal row. bind() tints the background pale yellow when the meal is unviewed, then passes
 * the meal to the time, icon, thought and label helpers, and finally rebuilds the comment views.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.util.ContextUtil;

public class LogMealViewHolder extends ViewHolderWithClickListeners {
    public TimeHelper mTimeHelper;
    public IconsHelper mIconsHelper;
    public LeftAndRightLabelsHelper mLabelsHelper;
    public CommentsHelper mCommentsHelper;
    private ThoughtHelper mThoughtHelper;

    public LogMealViewHolder(View itemView) {
        super(itemView);
        mTimeHelper = new TimeHelper(itemView);
        mIconsHelper = new IconsHelper(itemView);
        mThoughtHelper = new ThoughtHelper(itemView);
        mLabelsHelper = new LeftAndRightLabelsHelper(itemView);
        mCommentsHelper = new CommentsHelper(itemView);
    }

    /**
     * The default binding shows thoughts and only one label.
     */
    public void bind(Context context, LogContext logContext, Meal meal) {
        bind(context, logContext, meal, true, true);
    }

    /**
     * Unlike LogEntryViewHolder, the tint depends only on hasBeenViewed, and the time comes from
     * mealAtBestGuess() through TimeHelper.
     */
    public void bind(Context context, LogContext logContext, Meal meal, boolean showThoughts, boolean showOnlyOneLabel) {
        boolean hasBeenViewed = meal.hasBeenViewed(ContextUtil.getApp(context).conf());

        int color = hasBeenViewed ? R.color.transparent : R.color.all_pastel_yellow;
        itemView.setBackgroundColor(context.getResources().getColor(color));
        mTimeHelper.bind(meal.mealAtBestGuess());
        mIconsHelper.bind(context, meal);
        mThoughtHelper.bind(meal, showThoughts);
        mLabelsHelper.bindLabels(context, logContext, meal, showOnlyOneLabel);

        // Clearing before adding keeps comments from a previous meal off a reused row.
        if(shouldBindComments()) {
            mCommentsHelper.removeComments();
            mCommentsHelper.addComments(context, meal);
        }
    }

    /*
    Whether bind() should clear and re-add the comment views. Subclasses can override this to skip comments.
     */
    public boolean shouldBindComments(){
        return true;
    }
}
