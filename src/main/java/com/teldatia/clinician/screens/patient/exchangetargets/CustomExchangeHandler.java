package com.teldatia.clinician.screens.patient.exchangetargets;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;

import java.util.List;

/**
 * The add-custom-exchange row: asks for a name and adds an exchange of that name, on and at zero,
 * to the daily targets and to every meal, so that both ways of setting targets know it.
 */
public class CustomExchangeHandler {
    private final Context mContext;
    private final ModelExchangeConfiguration mConfig;

    /**
     * useMetric is the units the screen shows; a new exchange starts at zero in either.
     */
    public CustomExchangeHandler(Context context, ModelExchangeConfiguration config, boolean useMetric) {
        mContext = context;
        mConfig = config;
    }

    /**
     * Bound to the row's button.
     */
    public void onAddCustomExchange(final View view) {
        final EditText nameText = new EditText(mContext);
        nameText.setHint(R.string.custom_exchange_name_hint);
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.layout_add_custom_exchange)
                .setView(nameText)
                .setPositiveButton(R.string.add, (dialog, which) -> {
                    String name = nameText.getText().toString().trim();
                    if (!name.isEmpty()) {
                        addExchange(name, view);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * A name that is already there adds nothing.
     */
    private void addExchange(String name, View view) {
        if (hasExchange(mConfig.dailyExchangeTargets, name)) {
            return;
        }
        mConfig.dailyExchangeTargets.add(newExchange(name));
        if (mConfig.mealToMealTargets != null) {
            for (ModelMealExchangeTargets meal : mConfig.mealToMealTargets) {
                meal.exchangeTargets.add(newExchange(name));
            }
        }
        // The list that showed the row gets the new exchange's row.
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        if (parent != null && ((RecyclerView) parent).getAdapter() != null) {
            ((RecyclerView) parent).getAdapter().notifyDataSetChanged();
        }
        // Reported as a change of the setup, so the screen rebuilds its lists and counts the new
        // exchange in the totals.
        mConfig.setEnabled(mConfig.isEnabled());
    }

    private static boolean hasExchange(List<ModelExchange> exchanges, String name) {
        for (ModelExchange exchange : exchanges) {
            if (name.equalsIgnoreCase(exchange.name)) {
                return true;
            }
        }
        return false;
    }

    private static ModelExchange newExchange(String name) {
        ModelExchange exchange = new ModelExchange();
        exchange.name = name;
        exchange.setEnabled(true);
        return exchange;
    }
}
