/*
 * Lets the clinician turn config.outOfOffice on or off with one radio switch, the same way as the
 * other after-hours screens. The base class fills config before the switch is set. Each change
 * logs an analytics event and calls save(), which posts all the settings and updates the screen's
 * result only when the server accepts them.
 */
package com.teldatia.clinician.screens.afterhours;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.OutOfOfficeBinding;
import com.teldatia.clinician.util.analytics.RRAnalytics;

/**
 * Turns out-of-office on or off. While it is on, the lock screen asks on each unlock whether to
 * turn it off.
 */
public class OutOfOffice extends AfterHoursSettingActivity {

    private OutOfOfficeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OutOfOfficeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.after_hours_out_of_office));
        registerThrobber(binding.throbberLayout.throbber);

        binding.topPara.setText(R.string.after_hours_out_of_office_explanation);

        // Checked before any listener exists, so the first check triggers no save; any checked id
        // other than the On button reads as off.
        binding.enabledSwitch.check(config.outOfOffice ? R.id.enabledSwitch_On : R.id.enabledSwitch_Off);
        binding.enabledSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                config.outOfOffice = (checkedId == R.id.enabledSwitch_On);
                RRAnalytics.event(screenName(), "ClickedToggle", config.outOfOffice ? "OutOfOfficeOn" : "OutOfOfficeOff", "ooJ4ahqu");
                save();
            }
        });
    }

    @Override
    public String screenName() {
        return "OutOfOffice";
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }
}
