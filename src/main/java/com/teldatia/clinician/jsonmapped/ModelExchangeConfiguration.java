package com.teldatia.clinician.jsonmapped;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.teldatia.clinician.BR;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's exchange targets: whether they are on, whether each is a range or a single target,
 * and whether they are set for the whole day or meal by meal. Both lists are always kept, only one
 * is shown. The screen observes it through data binding; the setters report their properties'
 * ids in BR.
 */
public class ModelExchangeConfiguration extends BaseObservable {

    private boolean enabled;
    @JsonProperty("use_range")
    public boolean useRange;
    private boolean typeDailyGoal;
    @JsonProperty("daily_exchange_targets")
    public ArrayList<ModelExchange> dailyExchangeTargets;
    @JsonProperty("meal_to_meal_targets")
    public ArrayList<ModelMealExchangeTargets> mealToMealTargets;

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(BR.enabled);
    }

    @Bindable
    public boolean isUseRange() {
        return useRange;
    }

    public void setUseRange(boolean useRange) {
        this.useRange = useRange;
        notifyPropertyChanged(BR.useRange);
    }

    @Bindable
    @JsonProperty("type_daily_goal")
    public boolean isTypeDailyGoal() {
        return typeDailyGoal;
    }

    @JsonProperty("type_daily_goal")
    public void setTypeDailyGoal(boolean typeDailyGoal) {
        this.typeDailyGoal = typeDailyGoal;
        notifyPropertyChanged(BR.typeDailyGoal);
    }
}
