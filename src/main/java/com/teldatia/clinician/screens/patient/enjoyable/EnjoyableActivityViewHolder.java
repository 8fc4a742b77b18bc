/*
 * Supplies the three pieces of text the ItemViewHolder base needs for an enjoyable-activity row: a
 * name, a date label and a block of labelled detail sections. The date label depends on the
 * record's state, from completion time to scheduled time to a plain day, and falls back to an
 * empty string. The details are built in a fixed order, planning answers first and review answers
 * after, each appended with addDetailSection and the result passed through removeFinalEndls before
 * it is returned.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse.EnjoyableActivity;
import com.teldatia.clinician.util.scheduledreviewed.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.pretty.time.PrettyTime;

public class EnjoyableActivityViewHolder extends ItemViewHolder<EnjoyableActivity> {

    public EnjoyableActivityViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public String getDateString(EnjoyableActivity item) {
        // Twelve-hour clock with an AM/PM marker, for example 3:05 PM, used only for items
        // scheduled at a specific date and time.
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());
        // Anchored at the moment of the call, so the relative phrases such as "2 days ago" are
        // measured from when the row is bound.
        PrettyTime prettyTime = new PrettyTime(new Date());
        // The Boolean wrappers are null-checked before unboxing, and completion is tested first,
        // so a completed item shows its completion date even if it has also been reviewed.
        if (item.activityCompleted != null && item.activityCompleted) {
            return prettyTime.format(item.getActivityCompletedDate());
        } else if (item.hasBeenReviewed != null && item.hasBeenReviewed) {
            return prettyTime.format(item.getScheduledActivityDate());
        } else if (item.scheduleSpecificDateTime != null) {
            Date date = item.getScheduledActivityDate();
            String time = timeFormat.format(date);
            String day = DateHelper.prettyDayOrFormat(getContext(), date, "M/d/yy");
            return String.format("%s, %s", day, time);
        } else if (item.scheduleAnytimeDate != null) {
            return DateHelper.prettyDayOrFormat(getContext(), item.getScheduledActivityDate(), "M/d/yy");
        } else {
            return "";
        }
    }

    @Override
    public SpannableStringBuilder getDetails(EnjoyableActivity enjoyableActivity) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The labels run from least to most enjoyable, and a percentage is mapped onto this array
        // by index.
        String[] mHowEnjoyableLabels = getContext().getResources().getStringArray(R.array.how_enjoyable_labels);
        if (enjoyableActivity.wasScheduled) {
            // Scales 0–100 onto the label indices and rounds; with five labels, 60% gives
            // round(0.6 × 4) = round(2.4) = 2, the middle label.
            int expectedEnjoyLabelIndex = Math.round((enjoyableActivity.expectedEnjoyPercentage.intValue() / 100f) * (mHowEnjoyableLabels.length - 1));
            spannableStringBuilder = addDetailSection(spannableStringBuilder, getString(R.string.expected_enjoyment), mHowEnjoyableLabels[expectedEnjoyLabelIndex]);
        }

        if (enjoyableActivity.hasForeseenObstacles != null && enjoyableActivity.hasForeseenObstacles) {
            // When obstacles were foreseen but not described, the section still appears, with the
            // "yes" string as its value.
            spannableStringBuilder = addDetailSection(spannableStringBuilder, getString(R.string.expected_obstacles), TextUtils.isEmpty(enjoyableActivity.whatObstacles) ? getString(R.string.yes) : enjoyableActivity.whatObstacles);
            if (!TextUtils.isEmpty(enjoyableActivity.obstacleSolutions)) {
                spannableStringBuilder = addDetailSection(spannableStringBuilder, getString(R.string.obstacle_solutions), enjoyableActivity.obstacleSolutions);
            }
        }

        // Review sections appear only after the item has been reviewed; an unreviewed item shows
        // at most the planning sections above.
        if (enjoyableActivity.hasBeenReviewed != null && enjoyableActivity.hasBeenReviewed) {
            spannableStringBuilder = addDetailSection(spannableStringBuilder,
                    getString(R.string.activity_completed),
                    getString(enjoyableActivity.activityCompleted != null && enjoyableActivity.activityCompleted ? R.string.yes : R.string.no));

            // A completed item reports its actual enjoyment, mapped to a label like the expected
            // one, and any thoughts; an incomplete one reports what got in the way and plans for
            // future obstacles.
            if (enjoyableActivity.activityCompleted != null && enjoyableActivity.activityCompleted) {
                int enjoyLabelIndex = Math.round((enjoyableActivity.enjoyPercentage.intValue() / 100f) * (mHowEnjoyableLabels.length - 1));
                spannableStringBuilder = addDetailSection(spannableStringBuilder, getString(R.string.enjoyment), mHowEnjoyableLabels[enjoyLabelIndex]);

                if (!TextUtils.isEmpty(enjoyableActivity.thoughts)) {
                    spannableStringBuilder = addDetailSection(spannableStringBuilder, getString(R.string.thoughts), enjoyableActivity.thoughts);
                }
            } else { // did not complete
                if (!TextUtils.isEmpty(enjoyableActivity.whatGotInTheWay)) {
                    spannableStringBuilder = addDetailSection(spannableStringBuilder,
                            getString(R.string.things_that_got_in_the_way),
                            enjoyableActivity.whatGotInTheWay);
                }
                if (!TextUtils.isEmpty(enjoyableActivity.futureObstacles)) {
                    spannableStringBuilder = addDetailSection(spannableStringBuilder,
                            getString(R.string.how_to_deal_with_obstacles_future),
                            enjoyableActivity.futureObstacles);
                }
            }
        }
        return removeFinalEndls(spannableStringBuilder);
    }

    @Override
    public String getName(EnjoyableActivity enjoyableActivity) {
        return enjoyableActivity.activityName;
    }
}
