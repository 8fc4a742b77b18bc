/*
 * Custom row that shows one meal's title, the names of the clinical goals that meal achieved, and
 * a thumbs-up button. Every constructor chains to the three-argument one, which inflates the
 * layout and wires the button. setMeal fills the views, and a thumbs-up click reports the current
 * meal to the listener given by setListener.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;

public class AchievedGoalView extends ConstraintLayout {
    private OnClickListener mListener;

    private TextView mealTitle;
    private ViewGroup goalsContainer;

    private Meal mMeal;

    public AchievedGoalView(final Context context) {
        this(context, null);
    }

    /**
     * The click does nothing until both setMeal and setListener have been called.
     */
    private void onThumbsUpClicked(View v) {
        if (mListener != null && mMeal != null) {
            mListener.onThumbsUp(mMeal);
        }
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_achieved_goals, this);
        setBackgroundResource(R.drawable.border_bottom_gray);

        mealTitle = findViewById(R.id.meal_title);

        Button thumbsUpButton = findViewById(R.id.thumbs_up_button);
        thumbsUpButton.setOnClickListener((View view) -> {
            onThumbsUpClicked(view);
        });

        goalsContainer = findViewById(R.id.goals_container);
    }
    public interface OnClickListener {
        void onThumbsUp(Meal meal);
    }

    public AchievedGoalView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AchievedGoalView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * meal must be non-null, since mealName is called on it right away.
     */
    public void setMeal(Meal meal) {
        mMeal = meal;

        mealTitle.setText(mMeal.mealName(getContext()));

        // Clearing first keeps a reused view from piling up goal rows from an earlier meal. One
        // plain TextView is then added per achieved goal.
        goalsContainer.removeAllViews();
        for (ClinicalGoal clinicalGoal : mMeal.clinicalGoalsAchieved()) {
            TextView goalText = new TextView(getContext());
            goalText.setText(clinicalGoal.name);
            goalsContainer.addView(goalText);
        }
    }
}
