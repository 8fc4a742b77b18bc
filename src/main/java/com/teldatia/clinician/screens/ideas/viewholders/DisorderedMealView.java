/*
 * Custom row that shows one meal's title and the names of its disordered behaviors, with buttons
 * to view or comment on the meal log. Every constructor chains to the three-argument one, which
 * inflates the layout and wires both buttons. setMeal fills the title and behavior list. Each
 * button click reports the current meal to the matching method of the listener given by
 * setListener. Clicks before setMeal or setListener are ignored.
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

public class DisorderedMealView extends ConstraintLayout {
    private OnClickListeners mListeners;

    private TextView mealTitle;
    private ViewGroup disorderedContainer;

    private Meal mMeal;

    public DisorderedMealView(final Context context) {
        this(context, null);
    }

    /**
     * Guarded so a click before setMeal or setListener does nothing rather than throw.
     */
    private void onViewLogClicked(View v) {
        if (mListeners != null && mMeal != null) {
            mListeners.onViewLog(mMeal);
        }
    }

    /**
     * Same guard as the view button; the comment button routes to onCommentLog instead.
     */
    private void onCommentLogClicked(View v) {
        if (mListeners != null && mMeal != null) {
            mListeners.onCommentLog(mMeal);
        }
    }

    private void init() {
        // Inflating with this as root attaches the layout's children here, which the findViewById
        // calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_disordered_meal, this);
        setBackgroundResource(R.drawable.border_bottom_gray);

        mealTitle = findViewById(R.id.meal_title);

        Button viewLogButton = findViewById(R.id.view_log_button);
        viewLogButton.setOnClickListener((View view) -> {
            onViewLogClicked(view);
        });

        Button commentLogButton = findViewById(R.id.comment_log_button);
        commentLogButton.setOnClickListener((View view) -> {
            onCommentLogClicked(view);
        });

        disorderedContainer = findViewById(R.id.disordered_container);
    }

    public interface OnClickListeners {
        void onViewLog(Meal meal);
        void onCommentLog(Meal meal);
    }

    public DisorderedMealView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisorderedMealView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(OnClickListeners listeners) {
        mListeners = listeners;
    }

    /**
     * meal must be non-null, since mealName and disorderedBehaviorsList are called on it.
     */
    public void setMeal(Meal meal) {
        mMeal = meal;

        mealTitle.setText(mMeal.mealName(getContext()));

        // Clearing first keeps a reused view from showing behaviors from an earlier meal. One
        // plain TextView is then added for each name that disorderedBehaviorsList returns.
        disorderedContainer.removeAllViews();
        for (String behaviorName : mMeal.disorderedBehaviorsList(getContext())) {
            TextView behaviorText = new TextView(getContext());
            behaviorText.setText(behaviorName);
            disorderedContainer.addView(behaviorText);
        }
    }
}
