package com.teldatia.clinician.screens.patient.exchangetargets;

import android.widget.RadioGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;

/**
 * Writes the exchange screen's three yes/no choices back into the configuration: targets on or
 * off, ranges or single targets, daily or meal by meal. A value that is already set is left alone,
 * so rebinding the same choice does not report a change. Before a configuration is loaded there is
 * nothing to write.
 */
public class ExchangeConfigHandlers {

    public void onCheckChanged(RadioGroup group, int checkedId, ModelExchangeConfiguration config) {
        if (config == null) {
            return;
        }
        if (checkedId == R.id.enable_exchange_targets_yes || checkedId == R.id.enable_exchange_targets_no) {
            boolean enabled = checkedId == R.id.enable_exchange_targets_yes;
            if (config.isEnabled() != enabled) {
                config.setEnabled(enabled);
            }
        } else if (checkedId == R.id.use_min_max_yes || checkedId == R.id.use_min_max_no) {
            boolean useRange = checkedId == R.id.use_min_max_yes;
            if (config.isUseRange() != useRange) {
                config.setUseRange(useRange);
            }
        } else if (checkedId == R.id.target_type_daily || checkedId == R.id.target_type_meal) {
            boolean daily = checkedId == R.id.target_type_daily;
            if (config.isTypeDailyGoal() != daily) {
                config.setTypeDailyGoal(daily);
            }
        }
    }
}
