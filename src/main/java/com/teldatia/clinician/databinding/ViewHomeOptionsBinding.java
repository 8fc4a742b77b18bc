/*
 * Holds typed references to the view_home_options layout, whose root is a SegmentedGroup
 * containing three RadioButtons. inflate builds the tree and passes its root to bind; bind can
 * also be called on an inflated tree. bind exposes the root as radioGroup and finds each button by
 * ID. It throws a NullPointerException naming the first button that cannot be found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewHomeOptionsBinding implements ViewBinding {
  @NonNull
  private final SegmentedGroup rootView;

  /**
   * The same object as rootView, exposed under the group's own name.
   */
  @NonNull
  public final SegmentedGroup radioGroup;

  @NonNull
  public final RadioButton viewOptsAtAGlance;

  @NonNull
  public final RadioButton viewOptsExchanges;

  @NonNull
  public final RadioButton viewOptsLogActivity;

  private ViewHomeOptionsBinding(@NonNull SegmentedGroup rootView,
      @NonNull SegmentedGroup radioGroup, @NonNull RadioButton viewOptsAtAGlance,
      @NonNull RadioButton viewOptsExchanges, @NonNull RadioButton viewOptsLogActivity) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.viewOptsAtAGlance = viewOptsAtAGlance;
    this.viewOptsExchanges = viewOptsExchanges;
    this.viewOptsLogActivity = viewOptsLogActivity;
  }

  @Override
  @NonNull
  public SegmentedGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflate from attaching; addView attaches afterwards, so true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.view_home_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The group is the root itself, so it needs no lookup and no id is set; a root that is not a
      // SegmentedGroup throws ClassCastException here rather than reaching the error path.
      SegmentedGroup radioGroup = (SegmentedGroup) rootView;

      // The three buttons are looked up in the same order as the constructor's parameters.
      id = R.id.viewOpts_atAGlance;
      RadioButton viewOptsAtAGlance = rootView.findViewById(id);
      if (viewOptsAtAGlance == null) {
        break missingId;
      }

      id = R.id.viewOpts_exchanges;
      RadioButton viewOptsExchanges = rootView.findViewById(id);
      if (viewOptsExchanges == null) {
        break missingId;
      }

      id = R.id.viewOpts_logActivity;
      RadioButton viewOptsLogActivity = rootView.findViewById(id);
      if (viewOptsLogActivity == null) {
        break missingId;
      }

      return new ViewHomeOptionsBinding((SegmentedGroup) rootView, radioGroup, viewOptsAtAGlance,
          viewOptsExchanges, viewOptsLogActivity);
    }
    // Reached only through a break, once id has been set to the ID of a button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
