/*
 * Idea row with one action button whose label depends on the idea's action type. A click hands the
 * idea to the listener's takeAction through doAction. getActionButtonText and doAction are public
 * and can be overridden to change the label or the click behavior.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

public class ActionIdeaViewHolder extends IdeaViewHolder {
    private Button actionButton;

    public ActionIdeaViewHolder(final Context context, final View itemView) {
        super(context, itemView);
        actionButton = itemView.findViewById(R.id.action_button);
    }

    private void onActionClicked(Idea idea, IdeaEventListener listener, View v) {
        doAction(idea, listener);
    }

    @Override
    public void bind(Idea idea, IdeaEventListener listener) {
        super.bind(idea, listener);

        String actionText = getActionButtonText(idea);
        // A null label hides the button, and setText(null) leaves it empty instead of showing
        // stale text.
        actionButton.setVisibility(actionText == null ? View.GONE : View.VISIBLE);
        actionButton.setText(actionText);

        // The click handler is replaced on every bind, so it always refers to the idea currently
        // bound rather than an earlier one.
        actionButton.setOnClickListener((View v) -> {
            onActionClicked(idea, listener, v);
        });
    }

    public void doAction(Idea idea, IdeaEventListener listener) {
        listener.takeAction(idea);
    }

    public String getActionButtonText(Idea idea) {
        // a null result hides the action button
        switch (idea.actionType) {
            case CREATE_MEDITATION:
                return getString(R.string.create_meditation);
            case SEND_AFFIRMATION_IMAGE:
                return getString(R.string.select_send_affirmation_image);
            case NON_DIGITAL:
                return getString(R.string.good_idea);
            case LOGS_REVIEWED:
                return getString(R.string.let_patient_know_logs_reviewed, idea.patientName);
            default:
                return null;
        }
    }
}
