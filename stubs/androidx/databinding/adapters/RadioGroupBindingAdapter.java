/*
 * Stand-in for the data-binding runtime's RadioGroupBindingAdapter (not served by any registry):
 * the two adapters that the generated bindings call for a RadioGroup's checked button and its
 * listeners.
 */
package androidx.databinding.adapters;

import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;

/**
 * Binding adapters for RadioGroup.
 */
public class RadioGroupBindingAdapter {
    private RadioGroupBindingAdapter() {
    }

    /**
     * Checks the button id unless it is already the checked one, so an unchanged value does not
     * fire the group's listener again.
     */
    public static void setCheckedButton(RadioGroup view, int id) {
        if (id != view.getCheckedRadioButtonId()) {
            view.check(id);
        }
    }

    /**
     * Sets listener as the group's check listener; when attrChange is given it is told of every
     * change after listener.
     */
    public static void setListeners(RadioGroup view, final RadioGroup.OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (listener != null) {
                        listener.onCheckedChanged(group, checkedId);
                    }
                    attrChange.onChange();
                }
            });
        }
    }
}
