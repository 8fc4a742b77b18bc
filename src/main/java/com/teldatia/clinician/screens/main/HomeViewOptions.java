package com.teldatia.clinician.screens.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ViewHomeOptionsBinding;
import com.teldatia.clinician.screens.main.exchangefeed.ExchangesFeed;
import com.teldatia.clinician.util.ContextUtil;

/**
 * The switch between the home views: at a glance, the exchanges feed and the log activity feed.
 * The exchanges option shows only after showExchanges. While the screen is resumed, checking an
 * option opens its screen in place of the current one.
 */
public class HomeViewOptions extends FrameLayout {
    private ViewHomeOptionsBinding mBinding;
    private boolean mShowingExchanges = false;

    public HomeViewOptions(Context context) {
        this(context, null);
    }

    public HomeViewOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ViewHomeOptionsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void showExchanges() {
        mShowingExchanges = true;
        mBinding.viewOptsExchanges.setVisibility(VISIBLE);
    }

    public boolean showingExcahnges() {
        return mShowingExchanges;
    }

    /**
     * Checks the option of the screen that holds this view, then listens for another choice.
     */
    public void onResume() {
        final Activity activity = ContextUtil.findActivity(getContext());
        mBinding.radioGroup.setOnCheckedChangeListener(null);
        if (activity instanceof AtAGlance) {
            mBinding.radioGroup.check(R.id.viewOpts_atAGlance);
        } else if (activity instanceof ExchangesFeed) {
            mBinding.radioGroup.check(R.id.viewOpts_exchanges);
        } else {
            mBinding.radioGroup.check(R.id.viewOpts_logActivity);
        }

        mBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Class<?> screen;
                if (checkedId == R.id.viewOpts_atAGlance) {
                    screen = AtAGlance.class;
                } else if (checkedId == R.id.viewOpts_exchanges) {
                    screen = ExchangesFeed.class;
                } else {
                    screen = ActivityFeed.class;
                }
                Intent intent = new Intent(activity, screen);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.nothing, R.anim.nothing);
            }
        });
    }

    /**
     * Stops listening, so that checking an option while the screen is paused opens nothing.
     */
    public void onPause() {
        mBinding.radioGroup.setOnCheckedChangeListener(null);
    }
}
