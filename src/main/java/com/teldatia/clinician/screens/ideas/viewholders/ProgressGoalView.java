/*
 * Lists each goal review of a GoalSetReview as a name line followed by an indented progress line,
 * and has a thumbs-up button that reports the current review to a listener. Its child views come
 * from a layout inflated into this view once, at construction. setGoalSetReview rebuilds the list
 * on every call.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.GoalSetReview;

public class ProgressGoalView extends ConstraintLayout {
    public interface OnClickListener {
        void onThumbsUp(GoalSetReview goalReview);
    }

    private ViewGroup goalsContainer;
    private GoalSetReview mGoalSetReview;
    private OnClickListener mListener;

    public ProgressGoalView(Context context) {
        this(context, null);
    }

    public ProgressGoalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so init runs exactly once whichever constructor is
     * used.
     */
    public ProgressGoalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void onThumbsUpClick(View view) {
        // A click that comes before both a listener and a review are set is ignored.
        if (mListener != null && mGoalSetReview != null) {
            mListener.onThumbsUp(mGoalSetReview);
        }
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as the parent attaches the layout's children directly, which is
        // what lets the findViewById calls below find them.
        inflater.inflate(R.layout.view_progress_goals, this);
        setBackgroundResource(R.drawable.border_bottom_gray);

        Button thumbsUpButton = findViewById(R.id.thumbs_up_button);
        thumbsUpButton.setOnClickListener(view -> onThumbsUpClick(view));

        goalsContainer = findViewById(R.id.goals_container);
    }

    public void setGoalSetReview(GoalSetReview reviewedGoal) {
        // Converts 5 dp and 10 dp to pixels for the screen's density; at density 2.0 these are 10
        // and 20 px, and the int cast truncates any fraction.
        int smallPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
        int bigPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());

        mGoalSetReview = reviewedGoal;
        // Clears the rows of any earlier review, so a repeated call replaces the list instead of
        // adding to it.
        goalsContainer.removeAllViews();

        for (GoalSetReview.GoalReview reviewedExercise : mGoalSetReview.getGoalReviews()) {
            TextView nameView = new TextView(getContext());
            nameView.setText(reviewedExercise.name);
            nameView.setPadding(0, smallPad, 0, 0);

            TextView progressView = new TextView(getContext());
            progressView.setText(reviewedExercise.progressText);
            progressView.setTextColor(getContext().getResources().getColor(R.color.all_black));
            progressView.setPadding(bigPad, 0, bigPad, smallPad);

            goalsContainer.addView(nameView);
            goalsContainer.addView(progressView);
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }
}
