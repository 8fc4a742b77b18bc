/*
 * Wraps the sleep_data_entry layout so callers reach its ten views through typed final fields
 * instead of repeated findViewById calls. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each required id under the root, casts the root to LinearLayout and calls
 * the private constructor, so every instance comes from bind. Binding stops at the first id it
 * cannot find and throws NullPointerException naming that id, so a partly filled binding is never
 * returned.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.HorizontalStaggeredGridView;

public final class SleepDataEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bedTime;

  @NonNull
  public final HorizontalStaggeredGridView gridView;

  /**
   * The three sleep bars are bound as plain View, so anything beyond View methods needs a cast by
   * the caller.
   */
  @NonNull
  public final View sleepBarAfter;

  @NonNull
  public final View sleepBarBefore;

  @NonNull
  public final View sleepBarDuring;

  @NonNull
  public final TextView timeAfter;

  @NonNull
  public final TextView timeBefore;

  @NonNull
  public final TextView timeDuring;

  @NonNull
  public final TextView timeInBed;

  @NonNull
  public final TextView wakeTime;

  /**
   * Private, so only bind creates instances and every argument has already passed its null check;
   * the fields are assigned here once and never change.
   */
  private SleepDataEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView bedTime,
      @NonNull HorizontalStaggeredGridView gridView, @NonNull View sleepBarAfter,
      @NonNull View sleepBarBefore, @NonNull View sleepBarDuring, @NonNull TextView timeAfter,
      @NonNull TextView timeBefore, @NonNull TextView timeDuring, @NonNull TextView timeInBed,
      @NonNull TextView wakeTime) {
    this.rootView = rootView;
    this.bedTime = bedTime;
    this.gridView = gridView;
    this.sleepBarAfter = sleepBarAfter;
    this.sleepBarBefore = sleepBarBefore;
    this.sleepBarDuring = sleepBarDuring;
    this.timeAfter = timeAfter;
    this.timeBefore = timeBefore;
    this.timeDuring = timeDuring;
    this.timeInBed = timeInBed;
    this.wakeTime = wakeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDataEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepDataEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use that parent for the root's
    // layout params without adding it, so the returned view is always the layout's own root, which
    // bind needs.
    View root = inflater.inflate(R.layout.sleep_data_entry, parent, false);
    if (attachToParent) {
      // parent is nullable, but attachToParent true with a null parent fails here with
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDataEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // A break jumps past the end of this block to the error path, and the only return sits inside
    // it, so the throw below runs only after a lookup has returned null.
    missingId: {
      id = R.id.bed_time;
      // findViewById checks rootView and its descendants and returns null when none has the id; a
      // view of another class under this id throws ClassCastException at the assignment instead of
      // the missing-view error.
      TextView bedTime = rootView.findViewById(R.id.bed_time);
      if (bedTime == null) {
        break missingId;
      }

      id = R.id.grid_view;
      HorizontalStaggeredGridView gridView = rootView.findViewById(R.id.grid_view);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.sleep_bar_after;
      View sleepBarAfter = rootView.findViewById(R.id.sleep_bar_after);
      if (sleepBarAfter == null) {
        break missingId;
      }

      id = R.id.sleep_bar_before;
      View sleepBarBefore = rootView.findViewById(R.id.sleep_bar_before);
      if (sleepBarBefore == null) {
        break missingId;
      }

      id = R.id.sleep_bar_during;
      View sleepBarDuring = rootView.findViewById(R.id.sleep_bar_during);
      if (sleepBarDuring == null) {
        break missingId;
      }

      id = R.id.time_after;
      TextView timeAfter = rootView.findViewById(R.id.time_after);
      if (timeAfter == null) {
        break missingId;
      }

      id = R.id.time_before;
      TextView timeBefore = rootView.findViewById(R.id.time_before);
      if (timeBefore == null) {
        break missingId;
      }

      id = R.id.time_during;
      TextView timeDuring = rootView.findViewById(R.id.time_during);
      if (timeDuring == null) {
        break missingId;
      }

      id = R.id.time_in_bed;
      TextView timeInBed = rootView.findViewById(R.id.time_in_bed);
      if (timeInBed == null) {
        break missingId;
      }

      id = R.id.wake_time;
      TextView wakeTime = rootView.findViewById(R.id.wake_time);
      if (wakeTime == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a LinearLayout; any other root throws
      // ClassCastException even after every lookup passed.
      return new SleepDataEntryBinding((LinearLayout) rootView, bedTime, gridView, sleepBarAfter,
          sleepBarBefore, sleepBarDuring, timeAfter, timeBefore, timeDuring, timeInBed, wakeTime);
    }
    // id keeps the last value set before the break: with bed_time found and grid_view absent it is
    // R.id.grid_view, and getResourceName turns it into the package:id/grid_view form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
