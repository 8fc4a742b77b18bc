/*
 * Wraps the root FrameLayout of the out_of_office layout and its required child views in one
 * object with final public fields, so callers can reach those views without repeated lookups.
 * Callers either call inflate, which builds the layout and hands the new root to bind, or pass an
 * already inflated root to bind directly. bind looks up each child by id in a fixed order and
 * builds nested bindings for the throbber and toolbar sections. It fails with a
 * NullPointerException that names the first id it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class OutOfOfficeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final SegmentedGroup enabledSwitch;

  @NonNull
  public final RadioButton enabledSwitchOff;

  @NonNull
  public final RadioButton enabledSwitchOn;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  private OutOfOfficeBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull SegmentedGroup enabledSwitch,
      @NonNull RadioButton enabledSwitchOff, @NonNull RadioButton enabledSwitchOn,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView topPara) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.enabledSwitch = enabledSwitch;
    this.enabledSwitchOff = enabledSwitchOff;
    this.enabledSwitchOn = enabledSwitchOn;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutOfOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutOfOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply the layout params but does not
    // attach the view. Attaching happens only in the next step, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.out_of_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutOfOfficeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break out of this block leaves the missing
    // view's id in it for the error message below.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      SegmentedGroup enabledSwitch = rootView.findViewById(id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.enabledSwitch_Off;
      RadioButton enabledSwitchOff = rootView.findViewById(id);
      if (enabledSwitchOff == null) {
        break missingId;
      }

      id = R.id.enabledSwitch_On;
      RadioButton enabledSwitchOn = rootView.findViewById(id);
      if (enabledSwitchOn == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, and it checks its own children in
      // turn.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topPara;
      TextView topPara = rootView.findViewById(id);
      if (topPara == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new OutOfOfficeBinding((FrameLayout) rootView, autotext, enabledSwitch,
          enabledSwitchOff, enabledSwitchOn, binding_throbberLayout, binding_toolbarLayout, topPara);
    }
    // If autotext is found but enabledSwitch is not, id holds R.id.enabledSwitch at the break, so
    // the message gives that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
