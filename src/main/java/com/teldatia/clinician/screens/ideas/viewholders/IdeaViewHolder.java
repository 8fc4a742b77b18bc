/*
 * Binds one idea to a list row: it shows the patient name, event and suggested action, and
 * forwards the row's actions to an IdeaEventListener. The cross-out button calls crossOut
 * directly. Tapping the not-relevant text opens a dialog of three reasons and passes the chosen
 * label to thumbsDown.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

public class IdeaViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used for every string lookup and for the dialog builder, always reached through getContext.
     */
    private Context mContext;

    private TextView patientNameText;
    private ImageButton crossOutButton;
    private TextView eventText;
    private TextView suggestedActionText;
    private TextView notRelevantText;

    public IdeaViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;

        patientNameText = itemView.findViewById(R.id.patient_name);
        crossOutButton = itemView.findViewById(R.id.cross_out_button);
        eventText = itemView.findViewById(R.id.event_text);
        suggestedActionText = itemView.findViewById(R.id.suggested_action_text);
        notRelevantText = itemView.findViewById(R.id.not_relevant_text);
    }

    /**
     * The listener receives the translated label text, not an index, so thumbsDown gets the
     * wording of the current language.
     */
    private void showThumbsDownReasons(IdeaEventListener listener, Idea idea, View itemView) {
        final String[] types = new String[] {
                getString(R.string.not_relevant),
                getString(R.string.not_helpful),
                getString(R.string.not_a_desired_action_to_take),
        };

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.why_question_mark)
                .setItems(types, (dlg, which) -> {
                    // which is the tapped row's position, and it lines up with types because
                    // setItems was given that same array; tapping the second row, for example,
                    // passes the not-helpful string.
                    listener.thumbsDown(idea, types[which]);
                    dlg.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dlg, which) -> {
                    dlg.dismiss();
                })
                .create();
        dialog.show();
    }

    /**
     * Each bind replaces both click listeners, so they act on the idea now shown and not on one
     * from an earlier binding of this row.
     */
    public void bind(final Idea idea, final IdeaEventListener ideaEventListener) {
        patientNameText.setText(idea.patientName);
        crossOutButton.setOnClickListener((v) -> {
            ideaEventListener.crossOut(idea);
        });

        // The idea text is put into the format string first and the whole result is then parsed as
        // HTML, so markup in the string resource renders as styling.
        eventText.setText(Html.fromHtml(getString(R.string.event_colon, idea.eventText)));
        suggestedActionText.setText(Html.fromHtml(getString(R.string.suggested_action_colon, idea.suggestedActionText)));
        notRelevantText.setOnClickListener((v) -> {
            showThumbsDownReasons(ideaEventListener, idea, v);
        });
    }

    public Context getContext() {
        return mContext;
    }

    public String getString(@StringRes int stringId) {
        return getContext().getString(stringId);
    }

    public String getString(@StringRes int stringId, Object... formatArgs) {
        return getContext().getString(stringId, formatArgs);
    }
}
