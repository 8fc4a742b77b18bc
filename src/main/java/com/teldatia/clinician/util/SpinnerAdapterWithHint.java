package com.teldatia.clinician.util;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A spinner adapter whose last item is a hint ("Choose ...") rather than a choice. The hint is
 * left out of the count, so it never shows in the drop-down, but selecting position getCount()
 * shows it in the closed spinner until the user picks a real item.
 */
public class SpinnerAdapterWithHint extends ArrayAdapter<String> {

    public SpinnerAdapterWithHint(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }
}
