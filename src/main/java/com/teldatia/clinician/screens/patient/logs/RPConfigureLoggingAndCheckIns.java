/*
 * Lets a clinician choose, for the active patient, which logging types are enabled and which
 * morning and evening check-in questions are asked. onCreate selects the log-types tab, hooks up
 * the radio group and starts two fetches. Each successful fetch stores its config in a field,
 * builds an adapter over that same object and calls updateUI. updateUI shows the list for the
 * selected tab, plus a throbber while that tab's config is still null. Every checkbox change edits
 * the shared config in place and at once posts the whole config back, with the reply sent to
 * app.devNullDelegate. Check-in state is kept as lists of disabled ids, so a question shows
 * checked unless its id is listed.
 */
package com.teldatia.clinician.screens.patient.logs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.RpConfigureLoggingAndCheckinsBinding;
import com.teldatia.clinician.helpers.RPLoggingHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.logs.RPCheckInConfig;
import com.teldatia.clinician.jsonmapped.onboarding.LoggingConfigResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class RPConfigureLoggingAndCheckIns extends RRDrawActivity {
    /**
     * Flattens the check-in config into one list: a morning header, the morning questions, an
     * evening header, then the evening questions. For example, with 3 morning and 2 evening
     * questions there are 7 rows: headers at 0 and 4, morning questions at 1 to 3, and evening
     * questions at 5 and 6.
     */
    public static class CheckInQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int HEADER_TYPE = 0;
        private static final int QUESTION_TYPE = 1;
        private Context mContext;
        private OnCheckInQuestionsChangedListener mListener;
        private RPCheckInConfig mCheckInConfig;

        public interface OnCheckInQuestionsChangedListener {
            public void onCheckInQuestionsChanged(ArrayList<String> morningIds, ArrayList<String> eveningIds);
        }

        public CheckInQuestionsAdapter(Context context, RPCheckInConfig checkInConfig, OnCheckInQuestionsChangedListener listener) {
            mContext = context;
            mCheckInConfig = checkInConfig;
            mListener = listener;
        }

        public int getItemCount() {
            // The two added 1s are the two header rows, so two empty question lists still give 2
            // rows.
            return mCheckInConfig.morningQuestions.size() + 1 + 1 + mCheckInConfig.eveningQuestions.size();
        }

        public int getItemViewType(int position) {
            // The evening header sits directly after the last morning question; with no morning
            // questions the headers are at 0 and 1.
            if ((position == 0) || (position == mCheckInConfig.morningQuestions.size() + 1)) {
                return HEADER_TYPE;
            }
            return QUESTION_TYPE;
        }

        public boolean isMorning(int position) {
            // Position 0, the morning header, also counts as morning here, but callers only ask
            // this for question rows.
            return position <= mCheckInConfig.morningQuestions.size();
        }

        /**
         * Header rows return the empty string. The evening index subtracts both headers and the
         * morning count; with 3 morning questions, position 5 maps to evening index 5 - 2 - 3 = 0.
         */
        public String getId(int position) {
            String id = "";
            if ((position > 0) && (position <= mCheckInConfig.morningQuestions.size())) {
                id = mCheckInConfig.morningQuestions.get(position - 1).id;
            } else if (position >= mCheckInConfig.morningQuestions.size() + 2) {
                id = mCheckInConfig.eveningQuestions.get(position - 2 - mCheckInConfig.morningQuestions.size()).id;
            }
            return id;
        }

        public String getText(int position) {
            if (position == 0) {
                return mContext.getString(R.string.morning_check_ins);
            } else if (position <= mCheckInConfig.morningQuestions.size()) {
                return mCheckInConfig.morningQuestions.get(position - 1).text;
            } else if (position == mCheckInConfig.morningQuestions.size() + 1) {
                return mContext.getString(R.string.evening_check_ins);
            } else {
                return mCheckInConfig.eveningQuestions.get(position - 2 - mCheckInConfig.morningQuestions.size()).text;
            }
        }

        /**
         * A question counts as checked when its id is absent from that period's disabled list, so
         * an id in neither list shows as enabled.
         */
        public boolean isChecked(String id, boolean morning) {
            if (morning) {
                return (!mCheckInConfig.morningCheckInDisabledQuestionIds.contains(id));
            } else {
                return (!mCheckInConfig.eveningCheckInDisabledQuestionIds.contains(id));
            }
        }

        /**
         * Edits the lists owned by the config object the activity also holds, then passes those
         * same lists to the listener, so the save always sends the full current state.
         * ArrayList.remove drops only the first matching entry, and add does not check for an
         * existing one.
         */
        public void setEnabled(String id, boolean morning, boolean enabled) {
            if (morning) {
                if (enabled) {
                    mCheckInConfig.morningCheckInDisabledQuestionIds.remove(id);
                } else {
                    mCheckInConfig.morningCheckInDisabledQuestionIds.add(id);
                }
            } else {
                if (enabled) {
                    mCheckInConfig.eveningCheckInDisabledQuestionIds.remove(id);
                } else {
                    mCheckInConfig.eveningCheckInDisabledQuestionIds.add(id);
                }
            }
            mListener.onCheckInQuestionsChanged(
                    mCheckInConfig.morningCheckInDisabledQuestionIds,
                    mCheckInConfig.eveningCheckInDisabledQuestionIds
            );
        }

        private void onQuestionCheckedChanged(String id, boolean morning, CompoundButton button, boolean isChecked) {
            setEnabled(id, morning, isChecked);
        }

        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Header rows use the header layout; question rows get the checkbox layout plus a gray
            // bottom border.
            if (viewType == HEADER_TYPE) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_header, parent, false);
                return new TextViewHolder(v);
            } else {
                View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_checkbox, parent, false);
                v.setBackgroundResource(R.drawable.border_bottom_gray);
                return new CheckboxViewHolder(v);
            }
        }

        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == HEADER_TYPE) {
                ((TextViewHolder)holder).bind(getText(position));
            } else {
                // id and morning are captured for the lambda, so the listener toggles this row's
                // question; rebinding a recycled view replaces the listener.
                String id = getId(position);
                boolean morning = isMorning(position);
                ((CheckboxViewHolder)holder).bind(getText(position), isChecked(id, morning), (button, isChecked) -> onQuestionCheckedChanged(id, morning, button, isChecked));
            }
        }
    }

    /**
     * Assumes the root of list_item_header is itself a TextView; the cast fails otherwise.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView = null;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = (TextView) itemView;
        }

        public void bind(String text) {
            mTextView.setText(text);
        }
    }

    /**
     * Assumes the root of list_item_checkbox is itself a CheckBox; both adapters share this
     * holder.
     */
    public static class CheckboxViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckbox = null;

        public CheckboxViewHolder(@NonNull View itemView) {
            super(itemView);
            mCheckbox = (CheckBox) itemView;
        }

        public void bind(String text, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
            mCheckbox.setText(text);
            // The old listener is detached before setChecked. Otherwise restoring a recycled
            // view's state would fire the previous row's listener, toggling and saving the wrong
            // item.
            mCheckbox.setOnCheckedChangeListener(null);
            mCheckbox.setChecked(checked);
            mCheckbox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Shows one checkbox per key returned by RPLoggingHelper.loggingKeys(), in that order. Checked
     * state is read from and written to the LoggingConfigResponse passed in, which is the
     * activity's own config object.
     */
    public static class LogTypesAdapter extends RecyclerView.Adapter<CheckboxViewHolder> {
        private Context mContext;
        private LoggingConfigResponse mLoggingConfig;
        private OnEnabledTypesChangedListener mListener;
        private RPLoggingHelper mLoggingHelper;

        public interface OnEnabledTypesChangedListener {
            public void onEnabledTypesChanged(LoggingConfigResponse config);
        }

        public LogTypesAdapter(Context context, LoggingConfigResponse loggingConfig, OnEnabledTypesChangedListener listener) {
            mContext = context;
            mLoggingConfig = loggingConfig;
            mListener = listener;
            mLoggingHelper = new RPLoggingHelper(context);
        }

        public int getItemCount() {
            return mLoggingHelper.loggingKeys().size();
        }

        public String getLoggingKey(int position) {
            return mLoggingHelper.loggingKeys().get(position);
        }

        public String getText(int position) {
            return mLoggingHelper.labelForLoggingKey(getLoggingKey(position));
        }

        public boolean isChecked(int position) {
            return mLoggingConfig.isEnabled(getLoggingKey(position));
        }

        public void setChecked(String loggingKey, boolean checked) {
            mLoggingConfig.setEnabled(loggingKey, checked);
        }

        @Override
        @NonNull
        public CheckboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_checkbox, parent, false);
            return new CheckboxViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull CheckboxViewHolder holder, int position) {
            String loggingKey = getLoggingKey(position);
            // loggingKey is captured per bind; the listener updates the shared config first and
            // then passes the whole config on to be saved.
            holder.bind(getText(position), isChecked(position), new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    setChecked(loggingKey, isChecked);
                    mListener.onEnabledTypesChanged(mLoggingConfig);
                }
            });
        }
    }

    private RPLoggingHelper mLoggingHelper;
    /**
     * Both config fields stay null until their fetch succeeds; updateUI treats null as still
     * loading.
     */
    private LoggingConfigResponse mLoggingConfig;
    private RPCheckInConfig mCheckInConfig;

    private RpConfigureLoggingAndCheckinsBinding binding;

    /**
     * Any tab change only re-evaluates which list and throbber to show.
     */
    private void onLogOrCheckInSelectorChanged(RadioGroup radioGroup, int checkedId) {
        updateUI();
    }

    private void fetchCheckInConfig() {
        ObjectNode params = (new ObjectMapper()).createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        // Runs before the request so the throbber appears if the check-in tab is selected and
        // nothing has loaded yet.
        updateUI();

        new SAHTTPRequest<RPCheckInConfig>(
            "recovery_path/get_checkin_configuration",
            params,
            app.getCredentials(),
            new SAHTTPDelegate<RPCheckInConfig>() {
                @Override
                public void requestSuccess(RPCheckInConfig checkInConfig, int mutationId) {
                    mCheckInConfig = checkInConfig;

                    // The adapter wraps the same object now stored in mCheckInConfig, so its edits
                    // change the activity's state directly.
                    CheckInQuestionsAdapter adapter = new CheckInQuestionsAdapter(
                        RPConfigureLoggingAndCheckIns.this,
                        mCheckInConfig,
                        (morningIds, eveningIds) -> onCheckInConfigChanged(morningIds, eveningIds)
                    );
                    binding.checkInRecyclerView.setAdapter(adapter);

                    updateUI();
                }

                @Override
                public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int statusCode, HashMap<String, Object> errorContext) {
                    // The retry callback reruns the whole fetch, including the updateUI call that
                    // reshows loading.
                    genericNetworkFailureWithRetry(failureType, () -> retryFetchCheckInConfig());
                }

                private void retryFetchCheckInConfig() {
                    fetchCheckInConfig();
                }

                private void onCheckInConfigChanged(ArrayList<String> morningDisabledQuestionIds, ArrayList<String> eveningDisabledQuestionIds) {
                    saveCheckInConfig(morningDisabledQuestionIds, eveningDisabledQuestionIds);
                }
            },
            0,
            RPCheckInConfig.class,
            app
        );
    }

    private void fetchLoggingConfig() {
        ObjectNode params = (new ObjectMapper()).createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        // Same as for check-ins: shows the throbber while the log-types tab is selected and no
        // logging config has arrived.
        updateUI();

        new SAHTTPRequest<LoggingConfigResponse>(
                "recovery_path/rp_logging_config",
                params,
                app.getCredentials(),
                new SAHTTPDelegate<LoggingConfigResponse>() {
                    @Override
                    public void requestSuccess(LoggingConfigResponse loggingConfig, int mutationId) {
                        mLoggingConfig = loggingConfig;

                        // Every toggle saves the complete config, not just the key that changed.
                        LogTypesAdapter adapter = new LogTypesAdapter(RPConfigureLoggingAndCheckIns.this, mLoggingConfig, new LogTypesAdapter.OnEnabledTypesChangedListener() {
                            @Override
                            public void onEnabledTypesChanged(LoggingConfigResponse newConfig) {
                                saveLoggingConfig(newConfig);
                            }
                        });
                        binding.logTypesRecyclerView.setAdapter(adapter);

                        updateUI();
                    }

                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int statusCode, HashMap<String, Object> errorContext) {
                        genericNetworkFailureWithRetry(failureType, () -> retryFetchLoggingConfig());
                    }

                    private void retryFetchLoggingConfig() {
                        fetchLoggingConfig();
                    }
                },
                0,
                LoggingConfigResponse.class,
                app
        );
    }

    /**
     * Sends both disabled lists in full on every toggle; an empty list becomes an empty JSON
     * array, meaning every question in that period is enabled.
     */
    private void saveCheckInConfig(ArrayList<String> morningDisabledQuestionIds, ArrayList<String> eveningDisabledQuestionIds) {
        ObjectNode params = (new ObjectMapper()).createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        ArrayNode morningDisabledNode = params.arrayNode();
        for (String questionId: morningDisabledQuestionIds) {
            morningDisabledNode.add(questionId);
        }

        ArrayNode eveningDisabledNode = params.arrayNode();
        for (String questionId: eveningDisabledQuestionIds) {
            eveningDisabledNode.add(questionId);
        }

        params.put("morning_checkin_disabled_question_ids", morningDisabledNode);
        params.put("evening_checkin_disabled_question_ids", eveningDisabledNode);

        new SAHTTPRequest<EmptyResponse>(
                "recovery_path/set_checkin_configuration",
                params,
                app.getCredentials(),
                app.devNullDelegate,
                1,
                EmptyResponse.class,
                app
        );
    }

    /**
     * Builds one boolean per key from this activity's helper, so only keys in loggingKeys() are
     * sent. For example, keys a and b with only a enabled produce {"a": true, "b": false}.
     */
    private void saveLoggingConfig(LoggingConfigResponse newConfig) {
        ObjectMapper om = new ObjectMapper();
        ObjectNode params = om.createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        ObjectNode confignode = om.createObjectNode();
        for (String key: mLoggingHelper.loggingKeys()) {
            confignode.put(key, newConfig.isEnabled(key));
        }
        params.put("logging_config", confignode);

        RRAnalytics.event(screenName(), "Saving", "LogQuestionConfiguration", "jahYa1Wa", true);

        new SAHTTPRequest<EmptyResponse>(
            "recovery_path/save_rp_logging_config",
            params,
            app.getCredentials(),
            app.devNullDelegate,
            1,
            EmptyResponse.class,
            app
        );
    }

    /**
     * The throbber reflects only the selected tab. This runs at the start of each fetch, on each
     * fetch success and on each tab change. For example, if the check-in tab is selected and only
     * the logging config has loaded, the throbber stays visible.
     */
    private void updateUI() {
        if (binding.logOrCheckInSelector.getCheckedRadioButtonId() == R.id.check_in_questions_button) {
            binding.checkInRecyclerView.setVisibility(View.VISIBLE);
            binding.logTypesRecyclerView.setVisibility(View.GONE);

            if (mCheckInConfig == null) {
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            } else {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        } else {
            binding.checkInRecyclerView.setVisibility(View.GONE);
            binding.logTypesRecyclerView.setVisibility(View.VISIBLE);

            if (mLoggingConfig == null) {
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            } else {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before throbber(), toolbar() or barMenu() are used, since all
        // three read from it.
        binding = RpConfigureLoggingAndCheckinsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(
            getString(R.string.configure_logging_and_check_ins),
            false,
            R.drawable.patient_menu_configure_log_questions
        );

        // Set before the fetches start, because saveLoggingConfig reads it once the logging
        // adapter can trigger a save.
        mLoggingHelper = new RPLoggingHelper(RPConfigureLoggingAndCheckIns.this);

        // The initial tab is checked before the listener is attached, so this first selection does
        // not call the handler.
        binding.logOrCheckInSelector.check(R.id.enabled_log_types_button);
        binding.logOrCheckInSelector.setOnCheckedChangeListener((radioGroup, checkedId) -> onLogOrCheckInSelectorChanged(radioGroup, checkedId));
        binding.logTypesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.checkInRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Both requests run independently; either one may finish first, and each success refreshes
        // only its own list before calling updateUI.
        fetchLoggingConfig();
        fetchCheckInConfig();
    }
}
