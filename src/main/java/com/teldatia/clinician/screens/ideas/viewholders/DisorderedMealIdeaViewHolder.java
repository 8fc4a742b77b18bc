package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

/**
 * Idea card listing meals with disordered behaviors. Each meal can be opened, or commented on
 * through the listener.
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

        DisorderedMealView.OnClickListeners mealListeners = new DisorderedMealView.OnClickListeners() {
            @Override
            public void onViewLog(Meal meal) {
                getContext().startActivity(BaseModelHelper.getViewIntent(getContext(), meal));
            }

            @Override
            public void onCommentLog(Meal meal) {
                listener.commentOnBaseModel(idea, meal);
            }
        };

        mealSection.removeAllViews();

        // mealsWithDisorderedBehavior is transient, like the other cards' meal lists; it is
        // filled in before bind.
        for (Meal meal : idea.mealsWithDisorderedBehavior) {
            DisorderedMealView mealView = new DisorderedMealView(getContext());
            mealView.setMeal(meal);
            mealView.setListener(mealListeners);
            mealSection.addView(mealView);
        }
    }
}
