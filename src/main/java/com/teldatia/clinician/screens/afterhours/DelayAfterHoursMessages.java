/*
 * Lets the clinician turn config.delayMessagesPrompt on or off with one radio switch.
 * super.onCreate parses the incoming settings into config before the switch reads them. Each
 * change of the switch logs an analytics event and then calls the inherited save(), which posts
 * the whole settings object and, once the server accepts it, returns the saved settings as this
 * screen's result.
 */
package com.teldatia.clinician.screens.afterhours;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.analytics.RRAnalytics;

/**
 * Turns on or off the offer to delay messages written during do-not-disturb hours until the next
 * normal hours. YourProfile opens it only while do-not-disturb is on.
 */
public class DelayAfterHoursMessages extends AfterHoursSettingActivity {

    private View mThrobber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.delay_after_hours_messages);
        setupClinicianNoDrawerActivity(getString(R.string.after_hours_delay_messages));
        mThrobber = findViewById(R.id.throbber_layout);
        registerThrobber(mThrobber);

        ((TextView) findViewById(R.id.topPara)).setText(R.string.after_hours_delay_messages_explanation);

        RadioGroup enabledSwitch = findViewById(R.id.enabledSwitch);
        // The saved value is checked before the listener is attached, so showing it does not count
        // as a change and opening the screen posts nothing.
        enabledSwitch.check(config.delayMessagesPrompt ? R.id.enabledSwitch_On : R.id.enabledSwitch_Off);
        enabledSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                config.delayMessagesPrompt = (checkedId == R.id.enabledSwitch_On);
                RRAnalytics.event(screenName(), "ClickedToggle", config.delayMessagesPrompt ? "DelayMessagesOn" : "DelayMessagesOff", "Eeb7quai");
                save();
            }
        });
    }

    @Override
    public String screenName() {
        return "DelayAfterHoursMessages";
    }

    @Override
    public View throbber() {
        return mThrobber;
    }
}
