package com.teldatia.clinician.screens.patient.exchangetargets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;

/**
 * The panel in which the targets of one meal are edited. It slides in from the right over the
 * meal list and slides out again when done; until then it is gone. The meal's exchanges are edited
 * in place, so the screen sees every change through the exchanges' callbacks.
 */
public class MealExchangeView extends LinearLayout {
    private static final long SLIDE_DURATION_MS = 250;

    private TextView mMealName;
    private RecyclerView mRecyclerView;

    public MealExchangeView(Context context) {
        this(context, null);
    }

    public MealExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // the list underneath must not take the taps while the panel is open
        setClickable(true);

        mMealName = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mMealName.setPadding(padding, padding, padding, padding);
        mMealName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(mMealName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        Button doneButton = new Button(context);
        doneButton.setText(R.string.done);
        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        addView(doneButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows the targets of meal, edited within config.
     */
    public void setData(ModelMealExchangeTargets meal, ModelExchangeConfiguration config) {
        mMealName.setText(meal.mealName);
        mRecyclerView.setAdapter(new ExchangeTargetsAdapter(getContext(), meal.exchangeTargets, config,
                new ExchangeStringUtil(getContext(), Application.useMetricUnits())));
    }

    /**
     * Slides the panel in from the right edge of its parent.
     */
    public void animateSlideLeft() {
        View parent = (View) getParent();
        setTranslationX(parent.getWidth());
        setVisibility(VISIBLE);
        animate().translationX(0).setDuration(SLIDE_DURATION_MS).withEndAction(null).start();
    }

    /**
     * Slides the panel out to the right and hides it.
     */
    public void onDone() {
        View parent = (View) getParent();
        animate().translationX(parent.getWidth()).setDuration(SLIDE_DURATION_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                }).start();
    }
}
