package com.teldatia.clinician.screens.afterhours;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.DoNotDisturbBinding;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import java.util.TimeZone;

/**
 * Turns do-not-disturb on or off and sets the normal hours of each day, one slider a day (0 to
 * 24 h) whose range is the normal hours; the rest of the day is do-not-disturb. Monday to Friday
 * share one slider until the clinician sets each weekday on its own. With "forceEnable" set (from
 * the delayed-messages prompt) do-not-disturb is turned on at once.
 */
public class DoNotDisturb extends AfterHoursSettingActivity {

    /**
     * Normal hours of a day that has none set yet.
     */
    private static final int DEFAULT_START_HOUR = 9;
    private static final int DEFAULT_END_HOUR = 17;

    @InjectExtra(optional = true, value = "forceEnable")
    public Boolean forceEnable;

    private DoNotDisturbBinding binding;

    /**
     * The day sliders, Monday first, in the order of config.normalHours.
     */
    private RangeSeekBar[] mDaySliders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DoNotDisturbBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.after_hours_do_not_disturb));
        registerThrobber(binding.throbberLayout.throbber);

        binding.topPara.setText(R.string.after_hours_do_not_disturb_explanation);

        if (config.normalHours == null) {
            config.normalHours = new int[7][];
            for (int day = 0; day < 7; day++) {
                config.normalHours[day] = new int[]{DEFAULT_START_HOUR, DEFAULT_END_HOUR};
            }
        }

        mDaySliders = new RangeSeekBar[]{binding.mondaySlider, binding.tuesdaySlider, binding.wednesdaySlider,
                binding.thursdaySlider, binding.fridaySlider, binding.saturdaySlider, binding.sundaySlider};
        for (int day = 0; day < 7; day++) {
            setupSlider(mDaySliders[day], day);
        }
        // Monday's hours stand for the grouped weekdays
        setupSlider(binding.weekdaySlider, -1);

        boolean forced = Boolean.TRUE.equals(forceEnable) && !config.doNotDisturbEnabled;
        if (forced) {
            config.doNotDisturbEnabled = true;
        }
        binding.enabledSwitch.check(config.doNotDisturbEnabled ? R.id.enabledSwitch_On : R.id.enabledSwitch_Off);
        binding.enabledSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                config.doNotDisturbEnabled = (checkedId == R.id.enabledSwitch_On);
                RRAnalytics.event(screenName(), "ClickedToggle", config.doNotDisturbEnabled ? "DoNotDisturbOn" : "DoNotDisturbOff", "Shoh6iex");
                updateViews();
                save();
            }
        });

        binding.setEachWeekdayIndividuallyButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                config.eachWeekdayIndividually = true;
                updateViews();
                save();
            }
        });
        binding.groupWeekdayTimesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Every weekday takes Monday's hours again
                config.eachWeekdayIndividually = false;
                setWeekdayHours(config.normalHours[0][0], config.normalHours[0][1]);
                updateViews();
                save();
            }
        });

        updateViews();

        if (forced) {
            save();
        }
    }

    /**
     * Shows a day's normal hours on its slider and keeps what the clinician moves it to; day -1 is
     * the slider of the grouped weekdays.
     */
    @SuppressWarnings("unchecked")
    private void setupSlider(RangeSeekBar slider, final int day) {
        int[] hours = config.normalHours[day < 0 ? 0 : day];
        slider.setRangeValues(0, 24);
        slider.setSelectedMinValue(hours[0]);
        slider.setSelectedMaxValue(hours[1]);
        slider.setNotifyWhileDragging(false);
        slider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer start, Integer end) {
                if (day < 0) {
                    setWeekdayHours(start, end);
                } else {
                    config.normalHours[day] = new int[]{start, end};
                }
                save();
            }
        });
    }

    /**
     * Gives Monday to Friday the same hours, on their own sliders too.
     */
    @SuppressWarnings("unchecked")
    private void setWeekdayHours(int start, int end) {
        for (int day = 0; day < 5; day++) {
            config.normalHours[day] = new int[]{start, end};
            mDaySliders[day].setSelectedMinValue(start);
            mDaySliders[day].setSelectedMaxValue(end);
        }
        binding.weekdaySlider.setSelectedMinValue(start);
        binding.weekdaySlider.setSelectedMaxValue(end);
    }

    /**
     * The hours show only while do-not-disturb is on; the weekdays show grouped or one by one.
     */
    private void updateViews() {
        binding.enabledContent.setVisibility(config.doNotDisturbEnabled ? View.VISIBLE : View.GONE);

        int grouped = config.eachWeekdayIndividually ? View.GONE : View.VISIBLE;
        int individual = config.eachWeekdayIndividually ? View.VISIBLE : View.GONE;
        binding.weekdayLabel.setVisibility(grouped);
        binding.weekdaySlider.setVisibility(grouped);
        binding.setEachWeekdayIndividuallyButton.setVisibility(grouped);
        for (View view : new View[]{binding.mondayLabel, binding.tuesdayLabel, binding.wednesdayLabel,
                binding.thursdayLabel, binding.fridayLabel, binding.groupWeekdayTimesButton}) {
            view.setVisibility(individual);
        }
        for (int day = 0; day < 5; day++) {
            mDaySliders[day].setVisibility(individual);
        }
    }

    /**
     * The hours are meant in the time zone the clinician is in when saving them.
     */
    @Override
    public void save() {
        config.timeZone = TimeZone.getDefault().getID();
        super.save();
    }

    @Override
    public String screenName() {
        return "DoNotDisturb";
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }
}
