/*
 * Shows one day of water intake for the patient who owns a water log. onCreate loads the log from
 * the injected identifier and makes its owner the active patient. Each onResume starts a
 * background task that clears the log's same-day entries and reloads them. When the task finishes,
 * the screen redraws the date, the progress bar, the totals and one row per entry.
 * mPrimaryWaterLog is the shared state: the task changes it off the main thread and initViews
 * reads it afterwards.
 */
package com.teldatia.clinician.screens.viewlog;

import android.graphics.drawable.ScaleDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.WaterLogViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.logs.util.WaterTrackingHelper;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.text.SimpleDateFormat;

public class WaterLogView extends RRNoDrawActivity {
    private WaterLogViewBinding binding;

    private WaterLog mPrimaryWaterLog;

    @InjectExtra("baseModelIdentifier")
    public BaseModelIdentifier baseModelIdentifier;

    private void redrawViews() {
        initViews();
    }

    private void initViews() {
        // The pattern gives the full weekday name, the abbreviated month and a two-digit day, in
        // the default locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("EEEE MMM dd");
        binding.dateText.setText(dateFormatter.format(mPrimaryWaterLog.date()));

        // The helper is built for app.getActivePatient(), which onCreate set to this log's owner.
        // That patient's unit and goal therefore drive every figure below.
        WaterTrackingHelper waterTrackingHelper = new WaterTrackingHelper(this, app.getActivePatient());
        ScaleDrawable progressDrawable = (ScaleDrawable) getResources().getDrawable(R.drawable.scale_blue_rectangle);
        float progress = waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyAmountTowardsGoal());
        // Drawable levels run from 0 to 10000, so the helper's value is treated as a fraction. For
        // example, a fill of 0.45 becomes level 4500.
        progressDrawable.setLevel((int) (waterTrackingHelper.getFillPercentage(progress) * 10000));
        binding.progressImage.setBackground(progressDrawable);

        // Litre amounts keep their decimals. Every other unit is cast to int, which truncates, so
        // 12.8 shows as 12.
        if (waterTrackingHelper.getUnit().equals(WaterTrackingHelper.WaterLogUnit.L)) {
            binding.progressText.setText(getString(R.string.amount_goal_liter,
                    waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyAmountTowardsGoal()),
                    waterTrackingHelper.goalInUnit()));

            binding.otherText.setText(getString(R.string.other_fluids_amount_liter, waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyOtherFluids())));

        } else {
            binding.progressText.setText(getString(R.string.amount_goal,
                    (int) waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyAmountTowardsGoal()),
                    waterTrackingHelper.getUnitText(),
                    (int) waterTrackingHelper.goalInUnit(),
                    waterTrackingHelper.getUnitText()));

            binding.otherText.setText(getString(R.string.other_fluids_amount,
                    (int) waterTrackingHelper.convertToUnit(mPrimaryWaterLog.getDailyOtherFluids()),
                    waterTrackingHelper.getUnitText()));
        }

        // The other-fluids line is hidden when that daily amount is exactly zero.
        binding.otherText.setVisibility(mPrimaryWaterLog.getDailyOtherFluids() == 0 ? View.GONE : View.VISIBLE);

        // initViews runs after every reload, so the old rows must be removed first or they would
        // pile up.
        binding.entryList.removeAllViews();

        WaterLog waterLogToDisplay = mPrimaryWaterLog;

        for (WaterLog log : waterLogToDisplay.getLogsOnDay()) {
            // The row is inflated with attachToRoot false so that it is attached only once, by
            // addView below.
            View view = LayoutInflater.from(this).inflate(R.layout.water_log_item, binding.entryList, false);
            TextView fluidDescriptionTextView = view.findViewById(R.id.fluid_desc);

            if (waterTrackingHelper.getUnit() == WaterTrackingHelper.WaterLogUnit.L) {
                fluidDescriptionTextView.setText(getString(R.string.fluid_description_liter,
                        log.beverage(), waterTrackingHelper.convertToUnit(log.amount())));
            } else {
                fluidDescriptionTextView.setText(getString(R.string.fluid_description,
                        log.beverage(), (int) waterTrackingHelper.convertToUnit(log.amount()), waterTrackingHelper.getUnitText()));
            }

            binding.entryList.addView(view);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The transition is overridden right after finish() so the screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WaterLogViewBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        setupClinicianNoDrawerActivity(getString(R.string.water));

        mPrimaryWaterLog = (WaterLog) BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
        // Setting the active patient here is what ties the helper in initViews to this log's
        // owner.
        app.setActivePatientId(mPrimaryWaterLog.ownerId());
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadViews();
    }

    public void reloadViews() {
        // A new task is created on every reload because an AsyncTask instance can be executed only
        // once.
        LoadLogsAsyncTask loadLogsAsyncTask = new LoadLogsAsyncTask(
                mPrimaryWaterLog,
                app,
                () -> { redrawViews(); }
        );

        loadLogsAsyncTask.execute();
    }

    /**
     * As a static class, the task holds only what is passed to its constructor.
     */
    public static class LoadLogsAsyncTask extends AsyncTask<Void, Void, Void> {
        private WaterLog mPrimaryLog;
        private Application mApp;
        private Runnable mOnDone;

        public LoadLogsAsyncTask(WaterLog primaryLog, Application app, Runnable onDone) {
            mPrimaryLog = primaryLog;
            mApp = app;
            mOnDone = onDone;
        }

        @Override
        public Void doInBackground(Void... args) {
            // Clearing before loading keeps repeated resumes from adding duplicate entries.
            mPrimaryLog.clearLogsOnDay();
            mPrimaryLog.loadLogsOnDayForPatient(mApp.db(), mApp.cryptoKey());
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            // onPostExecute runs on the main thread, so the redraw callback can update views.
            mOnDone.run();
        }
    }
}
