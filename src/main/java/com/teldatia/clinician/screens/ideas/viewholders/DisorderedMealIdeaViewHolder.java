package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

/**
 * Idea card listing the patient's recent meals with disordered behaviors, each with buttons to
 * view the log or comment on it.
 */
public class DisorderedMealIdeaViewHolder extends IdeaViewHolder {

    private ViewGroup mealSection;

    public DisorderedMealIdeaViewHolder(final Context context, final View itemView) {
        super(context, itemView);

        mealSection = itemView.findViewById(R.id.action_section);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener listener) {
        super.bind(idea, listener);

        // Viewing opens the meal's own screen; commenting goes to the listener with this idea.
        DisorderedMealView.OnClickListeners mealListeners = new DisorderedMealView.OnClickListeners() {
            @Override
            public void onViewLog(Meal meal) {
                Intent intent = BaseModelHelper.getViewIntent(getContext(), meal);
                getContext().startActivity(intent);
            }

            @Override
            public void onCommentLog(Meal meal) {
                listener.commentOnBaseModel(idea, meal);
            }
        };

        mealSection.removeAllViews();

        // mealsWithDisorderedBehavior is transient and not parceled. It must be filled in before
        // bind.
        for (Meal meal : idea.mealsWithDisorderedBehavior) {
            DisorderedMealView mealView = new DisorderedMealView(getContext());
            mealView.setMeal(meal);
            mealView.setListener(mealListeners);
            mealSection.addView(mealView);
        }
    }
}
