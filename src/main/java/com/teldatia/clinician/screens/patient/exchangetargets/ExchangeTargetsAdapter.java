/*
 * Lists the daily exchange targets, followed by one extra row for adding a custom exchange. Each
 * target row receives its exchange, the fluid unit text and the fluid step, and the last row
 * receives a CustomExchangeHandler built from the same configuration. The layout for target rows
 * is chosen from useRange when a holder is created.
 */
package com.teldatia.clinician.screens.patient.exchangetargets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;

public class ExchangeTargetsAdapter extends RecyclerView.Adapter<BindingHolder> {

    private Context mContext;
    private ModelExchangeConfiguration mConfig;
    private ArrayList<ModelExchange> mExchangeTargets;
    private ExchangeStringUtil mStringUtil;
    private CustomExchangeHandler mCustomHandler;
    private Application mApp;

    /**
     * getFluidChange uses this step in metric mode and a step of 1 otherwise.
     */
    private static final int TARGET_ML_CHANGE = 50;

    public ExchangeTargetsAdapter(Context context, ArrayList<ModelExchange> exchangeTargets,
                                  ModelExchangeConfiguration config,
                                  ExchangeStringUtil stringUtil
                                  ) {
        mContext = context;
        mExchangeTargets = exchangeTargets;
        mConfig = config;
        mStringUtil = stringUtil;
        mApp = ContextUtil.getApp(context);
        mCustomHandler = new CustomExchangeHandler(mContext, mConfig, Application.useMetricUnits());
    }

    private int getFluidChange(){
        return Application.useMetricUnits() ? TARGET_ML_CHANGE : 1;
    }

    @Override
    public int getItemCount() {
        // Four targets give five items, and position 4 is the add row in getItemViewType.
        return mExchangeTargets.size() + 1; //extra for the add custom row
    }

    @Override
    public int getItemViewType(int position) {
        //show add custom row
        if (position == mExchangeTargets.size()) return 1;
        return 0;
    }

    public boolean useRange(){
        return mConfig.useRange;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // Positions below the list size are target rows; the one remaining position is the
        // add-custom row.
        if (position < mExchangeTargets.size()) {
            ModelExchange exchange = mExchangeTargets.get(position);
            holder.getBinding().setVariable(5, exchange);
            holder.getBinding().setVariable(8, mStringUtil.getFluidUnits());
            holder.getBinding().setVariable(7, getFluidChange());
        } else {
            holder.getBinding().setVariable(3, mCustomHandler);
        }
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 takes the range or single-value target layout from useRange when the holder is
        // created, so an existing holder keeps its layout if useRange changes later; type 1 takes
        // the add-custom layout.
        int layoutId = viewType == 0 ? (useRange() ?
                R.layout.list_item_exchange_target_range : R.layout.list_item_exchange_target) :
                R.layout.list_item_add_custom_exchange;

        ViewDataBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                layoutId,
                parent,
                false);
        return new BindingHolder(itemBinding);
    }
}
