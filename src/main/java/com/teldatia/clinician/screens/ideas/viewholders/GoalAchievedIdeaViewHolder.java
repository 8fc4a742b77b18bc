/*
 * Idea row that lists meals with achieved goals as AchievedGoalView rows. A thumbs-up on any row
 * calls listener.thumbsUpOnBaseModel with this idea and that row's meal.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

public class GoalAchievedIdeaViewHolder extends IdeaViewHolder {

    private ViewGroup goalSection;

    public GoalAchievedIdeaViewHolder(final Context context, final View itemView) {
        super(context, itemView);

        goalSection = itemView.findViewById(R.id.action_section);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener listener) {
        super.bind(idea, listener);

        // One lambda, capturing the idea, is shared by every meal row.
        AchievedGoalView.OnClickListener ttListener = (Meal meal) -> {
            listener.thumbsUpOnBaseModel(idea, meal);
        };

        goalSection.removeAllViews();

        // mealsWithAchievedGoals is transient, so it must be set on the idea before bind; a null
        // list throws in this loop.
        for (Meal achievedMeal : idea.mealsWithAchievedGoals) {
            AchievedGoalView achView = new AchievedGoalView(getContext());
            achView.setMeal(achievedMeal);
            achView.setListener(ttListener);
            goalSection.addView(achView);
        }
    }
}
