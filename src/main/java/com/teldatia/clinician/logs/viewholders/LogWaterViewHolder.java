/*
 * Shows a day's fluid intake: a blue bar filled in proportion to progress toward the goal, a goal
 * text, and an other-fluids line. A WaterTrackingHelper is built on each bind from the patient and
 * supplies the unit, the conversions and the goal, so all texts follow the unit it reports.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.graphics.drawable.ScaleDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.db.WaterLog;
import com.teldatia.clinician.logs.util.WaterTrackingHelper;

public class LogWaterViewHolder extends ViewHolderWithClickListeners {

    private ImageView mProgressImage;
    private TextView mProgressGoal;
    private TextView mOtherTitle;
    private TextView mOtherValue;

    public LogWaterViewHolder(View itemView) {
        super(itemView);
        mProgressImage = itemView.findViewById(R.id.progress_image);
        mProgressGoal = itemView.findViewById(R.id.progress_goal);
        mOtherTitle = itemView.findViewById(R.id.other_title);
        mOtherValue = itemView.findViewById(R.id.other_fluids);
    }

    public void bind(Context context, Patient patient, WaterLog waterLog) {
        WaterTrackingHelper goalHelper = new WaterTrackingHelper(context, patient);


        ScaleDrawable progressImage = (ScaleDrawable) context.getResources().getDrawable(R.drawable.scale_blue_rectangle);
        // Drawable levels run from 0 to 10000, so a fill fraction such as 0.45 becomes level 4500
        // and fills 45% of the bar.
        progressImage.setLevel((int) (goalHelper.getFillPercentage(goalHelper.convertToUnit(waterLog.getDailyAmountTowardsGoal())) * 10000));
        mProgressImage.setBackground(progressImage);

        // Litre amounts are passed as returned; other units are cast to int, which truncates, so
        // 473.6 becomes 473.
        if (goalHelper.getUnit().equals(WaterTrackingHelper.WaterLogUnit.L)) {
            mProgressGoal.setText(context.getString(R.string.amount_goal_liter,
                    goalHelper.convertToUnit(waterLog.getDailyAmountTowardsGoal()),
                    goalHelper.goalInUnit()));
            mOtherValue.setText(context.getString(R.string.fluids_amount_liter,
                    goalHelper.convertToUnit(waterLog.getDailyOtherFluids())));
        } else {
            mProgressGoal.setText(context.getString(R.string.amount_goal,
                    (int)goalHelper.convertToUnit(waterLog.getDailyAmountTowardsGoal()),
                    goalHelper.getUnitText(),
                    (int)goalHelper.goalInUnit(),
                    goalHelper.getUnitText()));
            mOtherValue.setText(context.getString(R.string.fluids_amount,
                    (int)goalHelper.convertToUnit(waterLog.getDailyOtherFluids()),
                    goalHelper.getUnitText()));
        }

        // The other-fluids title and value are hidden only when that amount is exactly 0; the text
        // above is set either way.
        mOtherValue.setVisibility(waterLog.getDailyOtherFluids() == 0 ? View.GONE : View.VISIBLE);
        mOtherTitle.setVisibility(waterLog.getDailyOtherFluids() == 0 ? View.GONE : View.VISIBLE);
    }
}
