/*
 * Idea row that lists goal set reviews as ProgressGoalView rows. A thumbs-up on any row calls
 * listener.thumbsUpOnBaseModel with this idea and that review.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

public class GoalProgressIdeaViewHolder extends IdeaViewHolder {

    private ViewGroup goalSection;

    public GoalProgressIdeaViewHolder(final Context context, final View itemView) {
        super(context, itemView);

        goalSection = itemView.findViewById(R.id.action_section);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener listener) {
        super.bind(idea, listener);

        // One lambda, capturing the idea, is shared by every review row.
        ProgressGoalView.OnClickListener ttListener = (GoalSetReview review) -> {
            listener.thumbsUpOnBaseModel(idea, review);
        };

        goalSection.removeAllViews();

        // goalSetReviews is transient and must be set before bind, since a null list throws here.
        // Old rows were cleared above so a rebind shows only this idea's reviews.
        for (GoalSetReview goalSetReview : idea.goalSetReviews) {
            ProgressGoalView pgView = new ProgressGoalView(getContext());
            pgView.setListener(ttListener);
            pgView.setGoalSetReview(goalSetReview);
            goalSection.addView(pgView);
        }
    }
}
