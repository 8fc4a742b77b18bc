/*
 * Turns a model's comments into text lines inside the row's comments container. addComments only
 * appends lines and never clears, so a row that is rebound must go through removeComments before
 * each addComments, or the previous log's lines stay above the new ones.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;

/**
 * The comments under a log row: one line per comment ("Author: text") in the view group tagged
 * "commentsContainer", hidden when the log has none. The model's comments must be linked first.
 */
public class CommentsHelper {

    private ViewGroup mCommentsContainer;

    /**
     * findViewWithTag searches this layout and its descendants, so the layout must hold a view
     * group tagged "commentsContainer" for both methods to work.
     */
    public CommentsHelper(View parentLayout) {
        mCommentsContainer = parentLayout.findViewWithTag("commentsContainer");
    }

    public void removeComments() {
        mCommentsContainer.removeAllViews();
        mCommentsContainer.setVisibility(View.GONE);
    }

    public void addComments(Context context, BaseModel model) {
        Application app = ContextUtil.getApp(context);
        // This list holds at most one patient, the log's owner found by its owner id, and stays
        // empty when the app has no such patient; it is what authorName is given to name each
        // comment's writer.
        ArrayList<Patient> patients = new ArrayList<>();
        Patient patient = app.getPatientWithId(model.ownerId());
        if (patient != null) {
            patients.add(patient);
        }

        for (Comment comment : model.comments()) {
            TextView line = new TextView(context);
            line.setText(context.getString(R.string.comment_line_AUTHOR_TEXT, comment.authorName(patients, context, app), comment.text()));
            mCommentsContainer.addView(line);
        }
        // Visibility is decided after the loop from the same comments list, so a model without
        // comments leaves the container hidden.
        mCommentsContainer.setVisibility(model.comments().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
