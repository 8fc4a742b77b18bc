/*
 * Idea row that lists skills or goals the clinician can assign. One AssignSkillOrGoalView is added
 * per entry, and an assign click in any row calls listener.assignGoalOrSkill with this idea plus
 * that entry's name and description.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ideas.ClinicalInsight;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

import java.util.ArrayList;

public class AssignSkillOrGoalIdeaViewHolder extends IdeaViewHolder {

    private ViewGroup skillOrGoalSection;

    public AssignSkillOrGoalIdeaViewHolder(final Context context, final View itemView) {
        super(context, itemView);
        skillOrGoalSection = itemView.findViewById(R.id.action_section);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener listener) {
        super.bind(idea, listener);

        // A single lambda is shared by every row; it captures the idea, and each row supplies its
        // own name and description.
        AssignSkillOrGoalView.OnClickListener salListener = (String skillOrGoalName, String skillOrGoalDesc) -> {
            listener.assignGoalOrSkill(idea, skillOrGoalName, skillOrGoalDesc);
        };
        // ADD_MINDFUL_EATING_GOAL lists clinicalGoals. Every other action type lists copingSkills.
        // actionType must be non-null, since equals is called on it.
        ArrayList<ClinicalInsight.SkillOrGoal> skillsOrGoals = idea.actionType.equals(Idea.ActionType.ADD_MINDFUL_EATING_GOAL)
                ? idea.clinicalGoals : idea.copingSkills;

        // Old rows are removed first, so rebinding a recycled holder does not keep the previous
        // idea's entries.
        skillOrGoalSection.removeAllViews();

        for (ClinicalInsight.SkillOrGoal skillOrGoal : skillsOrGoals) {
            AssignSkillOrGoalView assignView = new AssignSkillOrGoalView(getContext());
            assignView.setSkillOrGoal(skillOrGoal.name, skillOrGoal.description);
            assignView.setListener(salListener);
            skillOrGoalSection.addView(assignView);
        }
    }
}
