/*
 * Shows a comment as one line of text, built from a format string and the name of the comment's
 * author.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;

public class LogMessageViewHolder extends ViewHolderWithClickListeners {

    public TextView mTeamMessageLine;

    public LogMessageViewHolder(View itemView) {
        super(itemView);
        mTeamMessageLine = itemView.findViewWithTag("teamMassageLine");
    }

    /*
    Shows the comment as a team message line naming its author.
     */
    public void bind(Context context, Comment comment) {
        Application app = ContextUtil.getApp(context);

        final String text = context.getString(R.string.team_message_from_NAME);
        // The author name is looked up against a one-element list holding only the app's active
        // patient.
        mTeamMessageLine.setText(String.format(text, comment.authorName(new ArrayList<Patient>() {{
            add(app.getActivePatient());
        }}, context, app)));
    }
}
