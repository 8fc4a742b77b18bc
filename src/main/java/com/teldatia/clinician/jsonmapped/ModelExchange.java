package com.teldatia.clinician.jsonmapped;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.teldatia.clinician.BR;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One exchange of a patient's targets, such as a food group or fluids: whether it counts and its
 * target, or its range when the configuration uses ranges. Setting enabled reports BR.enabled; a
 * value change reports BR._all, everything may have changed.
 */
public class ModelExchange extends BaseObservable {

    public String name;
    private boolean enabled;
    private double target;
    private double targetMin;
    private double targetMax;

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(BR.enabled);
    }

    @Bindable
    public double getTarget() {
        return target;
    }

    public void setTarget(double target) {
        this.target = target;
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    @JsonProperty("target_min")
    public double getTargetMin() {
        return targetMin;
    }

    @JsonProperty("target_min")
    public void setTargetMin(double targetMin) {
        this.targetMin = targetMin;
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    @JsonProperty("target_max")
    public double getTargetMax() {
        return targetMax;
    }

    @JsonProperty("target_max")
    public void setTargetMax(double targetMax) {
        this.targetMax = targetMax;
        notifyPropertyChanged(BR._all);
    }
}
