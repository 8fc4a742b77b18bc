/*
 * Fills the sleep_data_entry layout from one sleep tracking log. It shows bed and wake times,
 * total time in bed, a three-part bar for time before sleep, time asleep and time after waking,
 * matching duration labels, and one tag view per log tag. findViews looks up the views and
 * rebuilds the tag views in the grid, then bind writes the values and reads tag views by position.
 * So findViews must run first, and the tag count must not grow in between.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.util.HorizontalStaggeredGridView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SleepDataEntry implements Entry {

  private Context mContext;
  private SleepTrackingLog mLog;

  private TextView bedTime;
  private TextView wakeTime;
  private TextView timeInBed;

  private View sleepBarBefore;
  private View sleepBarDuring;
  private View sleepBarAfter;

  private TextView timeBefore;
  private TextView timeDuring;
  private TextView timeAfter;

  private List<TextView> tagViews;

  public SleepDataEntry(Context context, SleepTrackingLog log) {
    mContext = context;
    mLog = log;
  }

  @Override
  public void bind() {
    // Uses a 12-hour clock with an AM/PM marker in the US locale, for example 07:05 PM, whatever
    // the device language.
    DateFormat timeFormatter = new SimpleDateFormat("hh:mm a", Locale.US);

    bedTime.setText(timeFormatter.format(mLog.bedtime()));
    wakeTime.setText(timeFormatter.format(mLog.wakeTime()));

    timeInBed.setText(mLog.totalTimeInBed(mContext));

    // The three bars split the row by weight. For example, 15, 420 and 10 minutes give shares of
    // 15/445, 420/445 and 10/445.
    setWeight(sleepBarBefore, mLog.minutesUntilAsleep());
    setWeight(sleepBarDuring, mLog.timeAsleepInMinutes());
    setWeight(sleepBarAfter, mLog.minutesAfterAwake());

    sleepBarBefore.requestLayout();

    timeBefore.setText(mContext.getString(R.string.num_minutes, mLog.minutesUntilAsleep()));
    timeDuring.setText(mLog.durationAsleep(mContext));
    // The before and after labels fill the num_minutes string with the raw minute count, while the
    // asleep label comes preformatted from the log.
    timeAfter.setText(mContext.getString(R.string.num_minutes, mLog.minutesAfterAwake()));

    for (int i = 0; i < mLog.tags().size(); i ++) {
      TextView tagView = tagViews.get(i);
      tagView.setText(mLog.tags().get(i));
    }
  }

  /**
   * The view must sit in a LinearLayout, because its layout params are cast to
   * LinearLayout.LayoutParams. The params are set back on the view so the new weight takes effect.
   */
  private void setWeight(View v, float weight) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
    params.weight = weight;
    v.setLayoutParams(params);
  }

  @Override
  public void findViews(View rootView) {
    bedTime = (TextView) rootView.findViewById(R.id.bed_time);
    wakeTime = (TextView) rootView.findViewById(R.id.wake_time);

    timeInBed = (TextView) rootView.findViewById(R.id.time_in_bed);

    sleepBarBefore = rootView.findViewById(R.id.sleep_bar_before);
    sleepBarDuring = rootView.findViewById(R.id.sleep_bar_during);
    sleepBarAfter = rootView.findViewById(R.id.sleep_bar_after);

    timeBefore = (TextView) rootView.findViewById(R.id.time_before);
    timeDuring = (TextView) rootView.findViewById(R.id.time_during);
    timeAfter = (TextView) rootView.findViewById(R.id.time_after);

    ViewGroup gridView = (HorizontalStaggeredGridView) rootView.findViewById(R.id.grid_view);

    // Clears tag views from any earlier call, so calling findViews again does not stack
    // duplicates.
    gridView.removeAllViews();

    tagViews = new ArrayList<TextView>(mLog.tags().size());

    LayoutInflater inflater = LayoutInflater.from(mContext);
    for (int i = 0; i < mLog.tags().size(); i ++) {
      TextView tagView;
      // Inflated with the grid as parent so it gets the grid's layout params, but not attached,
      // then added explicitly on the next lines.
      tagView = (TextView) inflater.inflate(R.layout.view_predict_desc, gridView, false);
      tagView.setSelected(true);
      gridView.addView(tagView);
      tagViews.add(tagView);
    }
  }

  @Override
  public Type getType() {
    return Type.SLEEP_DATA;
  }

  @Override
  public int getLayout() {
    return R.layout.sleep_data_entry;
  }

}
