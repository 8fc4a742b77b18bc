/*
 * Shows and edits a patient's exchange targets. onStart fetches the configuration from the server,
 * and the success handler converts it to imperial units when metric is off, binds it to the layout
 * and picks a list adapter. onPause sends it back converted to metric, so the bound configuration
 * is in display units while both requests carry metric values. Two activity-level property
 * callbacks share the bound configuration: one rebuilds the adapter when the setup changes, the
 * other refreshes the day total text when an exchange value changes. In meal-to-meal mode the
 * inner MealTargetsAdapter turns each meal into typed MealRow objects and tracks the callbacks it
 * attaches so it can remove them.
 */
package com.teldatia.clinician.screens.patient.exchangetargets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.BindingPatientBarBinding;
import com.teldatia.clinician.databinding.ExchangeTargetsBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ExchangeTargetResponse;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBindingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ExchangeTargetsActivity extends RRBindingActivity {

    private static final String TAG = ExchangeTargetsActivity.class.getSimpleName();

    private ExchangeTargetsBinding mBinding;
    private ExchangeStringUtil mStringUtil;

    private OnPropertyChangedCallback mOnExchangeSetupChanged;
    private OnPropertyChangedCallback mOnExchangeValueChanged;

    @Override
    public BarMenu getNavBarMenu() {
        return mBinding.navBarMenu;
    }

    @Override
    public BindingPatientBarBinding getPatientBar() {
        return mBinding.patientBarLayout;
    }

    @Override
    public View getThrobber() {
        return mBinding.throbberLayout.throbber;
    }

    @Override
    public Toolbar getToolbar() { return mBinding.toolbarLayout.toolbar; }

    @Override
    public void onBackPressed() {
        // While the slide-in meal exchange editor is showing, back closes it through onDone and
        // the screen stays; the activity's normal back handling runs only when the editor is
        // hidden.
        if (mBinding != null &&
                mBinding.mealExchangeView.isVisible()) {
            mBinding.mealExchangeView.onDone();
        } else {
            super.onBackPressed();
        }
        // don't go back if in the middle of something
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests read the active patient's id, so without a patient the screen closes
        // before inflating its layout, and the return skips the rest of setup.
        if (getApp().getActivePatient() == null) {
            finish();
            return;
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.exchange_targets);
        mBinding.setConfigHandler(new ExchangeConfigHandlers());

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        setupClinicianActivity(getString(R.string.exchange_targets));

        mStringUtil = new ExchangeStringUtil(this, Application.useMetricUnits());

        //when the setup changes like daily/mealToMeal, range/target
        mOnExchangeSetupChanged = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Only property ids 4, 16 and 15 on the configuration rebuild the adapter; other
                // property changes on it are ignored here.
                if (i == 4 || i == 16 || i == 15)
                    updateAdapter(mBinding.getConfig());
            }
        };

        //when the values in the recycler view change
        mOnExchangeValueChanged = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Any change on a watched exchange recomputes the whole day total from the bound
                // configuration.
                updateDayTotal();
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause sends whatever has been edited so far; saveConfig returns at once
        // when no configuration has been fetched yet.
        saveConfig();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fetch runs on every start, so returning to the screen reloads the configuration from
        // the server and replaces the bound one.
        if (app.getCredentials() != null) {
            fetchConfig();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Callbacks are detached on stop because the next start fetches and attaches to a new
        // configuration object; the null check covers a stop before any fetch succeeded.
        if (mBinding.getConfig() != null) {
            // removeTotalCalculation only deregisters callbacks within this activity
            mBinding.getConfig().removeOnPropertyChangedCallback(mOnExchangeSetupChanged);
            removeTotalCalculation(mBinding.getConfig());
        }
    }

    /**
     * Both results hide the throbber. A failure offers to repeat the save while the screen stays.
     */
    private SAHTTPDelegate<EmptyResponse> saveConfigHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestSuccess(EmptyResponse response, int statusCode) {
            getThrobber().setVisibility(View.GONE);
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> retryData) {
            getThrobber().setVisibility(View.GONE);
            // The save runs on pause; a closing screen has no window to ask on.
            if (isFinishing()) return;
            // The retry calls saveConfig again, which reads the bound configuration afresh, so
            // edits made after the failure are included.
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    saveConfig();
                }
            });
        }
    };

    /**
     * On success it converts, binds, attaches the setup and value callbacks, then builds the list;
     * a failure offers a retry that repeats the whole fetch.
     */
    private SAHTTPDelegate<ExchangeTargetResponse> fetchConfigHandler = new SAHTTPDelegate<ExchangeTargetResponse>() {
        @Override
        public void requestSuccess(ExchangeTargetResponse response, int statusCode) {
            getThrobber().setVisibility(View.GONE);

            boolean useMetric = Application.useMetricUnits();
            ModelExchangeConfiguration config = response.exchangeConfiguration;
            // Converting here means every edit in the UI happens in imperial units when metric is
            // off, and saveConfig converts back before sending.
            if (!useMetric)
                config = ExchangeTargetConversion.convertToImperial(config);

            // The configuration is bound before updateAdapter because updateDayTotal reads it back
            // from mBinding.
            mBinding.setConfig(config);

            //add callbacks, all callbacks are individually, not cumulatively, removed
            config.addOnPropertyChangedCallback(mOnExchangeSetupChanged);
            setupTotalCalculation(config);

            updateAdapter(config);
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int statusCode,
                                  final HashMap<String, Object> retryData) {
            getThrobber().setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    fetchConfig();
                }
            });
        }
    };

    private void fetchConfig() {
        getThrobber().setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode rootNode = mapper.createObjectNode();
        // The request body carries only the active patient's id under patient_id.
        rootNode.put("patient_id", app.getActivePatient().rrId());
        new SAHTTPRequest<>(
                "get_exchange_targets_config", rootNode,
                app.getCredentials(), fetchConfigHandler, 1,
                ExchangeTargetResponse.class, app
        );
    }

    private void saveConfig() {
        // Without a bound configuration there is nothing to send, so the method returns before
        // showing the throbber.
        if (mBinding.getConfig() == null) return;
        getThrobber().setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode rootNode = mapper.createObjectNode();
        rootNode.put("patient_id", app.getActivePatient().rrId());
        ModelExchangeConfiguration config = mBinding.getConfig();
        if (!Application.useMetricUnits()) {
            // The converted result is what gets serialized; the configuration reference held by
            // the binding is not replaced.
            config = ExchangeTargetConversion.convertToMetric(config);
        }
        // Jackson turns the configuration into a JSON tree stored under exchange_configuration,
        // next to patient_id.
        rootNode.put("exchange_configuration", mapper.valueToTree(config));
        new SAHTTPRequest<>(
                "set_exchange_targets_config", rootNode,
                app.getCredentials(), saveConfigHandler, 1,
                EmptyResponse.class, app
        );
    }

    /**
     * Mirrors setupTotalCalculation: detaches the day-total callback from every daily exchange and
     * every exchange of every meal, whichever mode is active.
     */
    private void removeTotalCalculation(ModelExchangeConfiguration config) {
        for (ModelExchange exchange : config.dailyExchangeTargets) {
            exchange.removeOnPropertyChangedCallback(mOnExchangeValueChanged);
        }

        for (ModelMealExchangeTargets mealTargets : config.mealToMealTargets) {
            for (ModelExchange exchange : mealTargets.exchangeTargets) {
                exchange.removeOnPropertyChangedCallback(mOnExchangeValueChanged);
            }
        }
    }

    /**
     * Both lists get the callback whichever mode is showing, so the day total follows edits in
     * either list.
     */
    private void setupTotalCalculation(ModelExchangeConfiguration config) {
        for (ModelExchange exchange : config.dailyExchangeTargets) {
            exchange.addOnPropertyChangedCallback(mOnExchangeValueChanged);
        }

        for (ModelMealExchangeTargets mealTargets : config.mealToMealTargets) {
            for (ModelExchange exchange : mealTargets.exchangeTargets) {
                exchange.addOnPropertyChangedCallback(mOnExchangeValueChanged);
            }
        }
    }

    /**
     * Only the meal adapter attaches callbacks to the model, so it is the only kind that is
     * detached before being replaced.
     */
    private void cleanupPreviousAdapter(RecyclerView.Adapter prevAdapter) {
        if (prevAdapter instanceof MealTargetsAdapter) {
            MealTargetsAdapter mealAdapter = ((MealTargetsAdapter) prevAdapter);
            mealAdapter.removeCallbacks();
        }
    }

    private void updateAdapter(ModelExchangeConfiguration config){
        cleanupPreviousAdapter(mBinding.recyclerView.getAdapter());

        // Removing before adding keeps repeated rebuilds from stacking a second day-total
        // registration on the same exchange.
        removeTotalCalculation(config);

        setupTotalCalculation(config);

        // A disabled configuration empties the list; otherwise daily goal mode lists the daily
        // targets and the other mode lists meals.
        if (!config.isEnabled()){
            mBinding.recyclerView.setAdapter(null);
        }
        else if (config.isTypeDailyGoal()) {
            ExchangeTargetsAdapter adapter = new ExchangeTargetsAdapter(this,
                    config.dailyExchangeTargets, config,
                    mStringUtil);
            mBinding.recyclerView.setAdapter(adapter);
        } else {
            MealTargetsAdapter adapter = new MealTargetsAdapter(this, config);
            // addCallbacks has to follow construction, because the constructor builds rows but
            // attaches nothing to the model.
            adapter.addCallbacks();
            mBinding.recyclerView.setAdapter(adapter);
        }

        // The total is refreshed last so it matches the configuration the new adapter shows.
        updateDayTotal();
    }

    private void updateDayTotal(){
        mBinding.targetTotal.setText(mStringUtil.getDayTotal(mBinding.getConfig()));
    }

    /**
     * One row of the meal-to-meal list: getType selects the layout through getLayoutId,
     * setVariables fills the inflated binding, and getMealTargets names the meal that a tap opens.
     */
    public interface MealRow {
        void setVariables(BindingHolder bindingHolder);

        int getType();

        ModelMealExchangeTargets getMealTargets();
    }

    public class MealTargetsAdapter extends RecyclerView.Adapter<BindingHolder> {

        private Context mContext;
        private ModelExchangeConfiguration mConfig;
        private ArrayList<MealRow> mRows;
        /**
         * Every callback this adapter attaches to an exchange, keyed by exchange, so
         * removeCallbacks detaches exactly these and leaves the activity's own callbacks in place.
         */
        private Map<ModelExchange, ArrayList<OnPropertyChangedCallback>> mCallbackMap = new HashMap<>();
        /**
         * Shared by all exchanges: property id 4 on any of them rebuilds the rows, so enabling or
         * disabling an exchange adds or drops its row and possibly the meal total.
         */
        private OnPropertyChangedCallback mEnableChangeCallback;

        public MealTargetsAdapter(Context context, ModelExchangeConfiguration config) {
            mContext = context;
            mConfig = config;
            createRows();
            mEnableChangeCallback = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (i == 4) {
                        // Rows are rebuilt from scratch, so the new TotalExchangeRow objects start
                        // without a callback and get one when first bound.
                        createRows();
                        notifyDataSetChanged();
                    }
                }
            };
        }

        /**
         * Example: a meal with three exchanges, two of them enabled, gives a divider, a name, two
         * exchange rows and a total, five rows; with none enabled it gives only the divider and
         * name.
         */
        private void createRows() {
            mRows = new ArrayList<>();

            for (ModelMealExchangeTargets mealTargets : getAllMealTargets()) {
                mRows.add(new MealDividerRow(mealTargets));
                mRows.add(new MealNameRow(mealTargets));
                boolean hasEnabled = false;
                for (int e = 0; e < mealTargets.exchangeTargets.size(); e++) {
                    if (mealTargets.exchangeTargets.get(e).isEnabled()) {
                        // The row stores the exchange's index in the full list, not its position
                        // among enabled ones, so setVariables reads the right exchange.
                        mRows.add(new ExchangeRow(mealTargets, e, useRange()));
                        hasEnabled = true;
                    }
                }

                //only add the totals if there are enabled fields
                if (hasEnabled) {
                    TotalExchangeRow totalRow = new TotalExchangeRow(mealTargets, useRange());
                    mRows.add(totalRow);
                }
            }
        }

        private MealRow getRowForPosition(int position) {
            return mRows.get(position);
        }

        private void addToMap(ModelExchange exchange, OnPropertyChangedCallback callback) {
            if (mCallbackMap.containsKey(exchange)) {
                mCallbackMap.get(exchange).add(callback);
            } else {
                ArrayList<OnPropertyChangedCallback> list = new ArrayList<>();
                list.add(callback);
                mCallbackMap.put(exchange, list);
            }
        }

        public void addCallbacks() {
            for (ModelMealExchangeTargets mealTargets : getAllMealTargets()) {
                for (ModelExchange exchange : mealTargets.exchangeTargets) {
                    exchange.addOnPropertyChangedCallback(mEnableChangeCallback);
                    addToMap(exchange, mEnableChangeCallback);
                }
            }
        }

        public void removeCallbacks() {
            for (ModelExchange exchange : mCallbackMap.keySet()) {
                for (OnPropertyChangedCallback callback : mCallbackMap.get(exchange)) {
                    exchange.removeOnPropertyChangedCallback(callback);
                }
            }
        }

        public ArrayList<ModelMealExchangeTargets> getAllMealTargets() {
            return mConfig.mealToMealTargets;
        }

        public boolean useRange() {
            return mConfig.useRange;
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            MealRow row = getRowForPosition(position);
            return row.getType();
        }

        @Override
        public void onBindViewHolder(BindingHolder holder, int position) {
            final MealRow row = getRowForPosition(position);
            // A recycled holder may still be referenced by the total row it showed before;
            // clearing that reference stops the old row's callback from writing into a view that
            // now shows another row.
            for (MealRow other : mRows) {
                if (other instanceof TotalExchangeRow && ((TotalExchangeRow) other).mBinding == holder.getBinding()) {
                    ((TotalExchangeRow) other).mBinding = null;
                }
            }
            row.setVariables(holder);

            if (row instanceof TotalExchangeRow){
                final TotalExchangeRow totalRow = (TotalExchangeRow)row;

                // The first bind of a total row makes its callback and attaches it to every
                // exchange of that meal. All of them go into mCallbackMap for later removal.
                if (totalRow.getCallback() == null) {
                    totalRow.setCallback();

                    for (ModelExchange exchange : row.getMealTargets().exchangeTargets) {
                        exchange.addOnPropertyChangedCallback(totalRow.getCallback());
                        addToMap(exchange, totalRow.getCallback());
                    }
                }
            }

            // Every row type, dividers included, opens the meal exchange editor for its meal on
            // tap; onBackPressed closes it again.
            holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelMealExchangeTargets targets = row.getMealTargets();
                    mBinding.mealExchangeView.setData(targets, mConfig);
                    mBinding.mealExchangeView.animateSlideLeft();
                }
            });
        }

        @Override
        public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = getLayoutId(viewType);

            ViewDataBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(mContext),
                    layoutId,
                    parent,
                    false);
            return new BindingHolder(itemBinding);
        }

        /**
         * View types 0 to 3 match the getType values of the divider, name, exchange and total
         * rows; any other type yields 0.
         */
        private int getLayoutId(int viewType) {
            switch (viewType) {
                case 0:
                    return R.layout.list_item_meal_divider;
                case 1:
                    return R.layout.list_item_meal_name;
                case 2:
                    return R.layout.list_item_meal_exchange;
                case 3:
                    return R.layout.list_item_total_meal_exchange;
            }
            return 0;
        }
    }

    public class MealDividerRow implements MealRow {
        private ModelMealExchangeTargets mMealTargets;

        public MealDividerRow(ModelMealExchangeTargets targets) {
            mMealTargets = targets;
        }

        @Override
        public void setVariables(final BindingHolder bindingHolder) {
        }

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public ModelMealExchangeTargets getMealTargets() {
            return mMealTargets;
        }
    }

    public class MealNameRow implements MealRow {
        private ModelMealExchangeTargets mMealTargets;

        public MealNameRow(ModelMealExchangeTargets targets) {
            mMealTargets = targets;
        }

        @Override
        public void setVariables(final BindingHolder bindingHolder) {
            // Binding variable 10 receives the meal name for the name layout.
            bindingHolder.getBinding().setVariable(10, mMealTargets.mealName);
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public ModelMealExchangeTargets getMealTargets() {
            return mMealTargets;
        }
    }

    public class ExchangeRow implements MealRow {
        private ModelMealExchangeTargets mMealTargets;
        private int mIndex;
        private boolean mUseRange;

        public ExchangeRow(ModelMealExchangeTargets targets, int index, boolean useRange) {
            mMealTargets = targets;
            mIndex = index;
            mUseRange = useRange;
        }

        @Override
        public void setVariables(final BindingHolder bindingHolder) {
            // The exchange is fetched by its stored index at bind time, so the row shows the
            // current object in the meal's list.
            bindingHolder.getBinding().setVariable(5, mMealTargets.exchangeTargets.get(mIndex));
            bindingHolder.getBinding().setVariable(11, mStringUtil);
            bindingHolder.getBinding().setVariable(16, mUseRange);
        }

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public ModelMealExchangeTargets getMealTargets() {
            return mMealTargets;
        }
    }

    public class TotalExchangeRow implements MealRow {
        private ModelMealExchangeTargets mMealTargets;
        private boolean mUseRange;
        private OnPropertyChangedCallback mCallback;
        /**
         * The binding this row is currently drawn into, or null once its holder has been rebound
         * to another row.
         */
        private ViewDataBinding mBinding;

        public TotalExchangeRow(ModelMealExchangeTargets targets, boolean useRange) {
            mMealTargets = targets;
            mUseRange = useRange;
        }

        public OnPropertyChangedCallback getCallback() {
            return mCallback;
        }

        public void setCallback() {
            mCallback = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // A total row that is not bound to a view skips the update; setVariables fills
                    // it on its next bind.
                    if (mBinding == null) return;
                    // Setting the list again hands the bound layout the meal's exchanges, so the
                    // total it shows follows the changed value.
                    mBinding.setVariable(6, mMealTargets.exchangeTargets);
                }
            };
        }

        @Override
        public void setVariables(final BindingHolder bindingHolder) {
            bindingHolder.getBinding().setVariable(6, mMealTargets.exchangeTargets);
            bindingHolder.getBinding().setVariable(11, mStringUtil);
            bindingHolder.getBinding().setVariable(16, mUseRange);
            // Recording the binding lets the callback reach the view; onBindViewHolder clears it
            // when the holder moves to another row.
            mBinding = bindingHolder.getBinding();
        }

        @Override
        public int getType() {
            return 3;
        }

        @Override
        public ModelMealExchangeTargets getMealTargets() {
            return mMealTargets;
        }
    }

}
