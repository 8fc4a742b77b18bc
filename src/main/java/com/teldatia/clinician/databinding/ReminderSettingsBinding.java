/*
 * Binds the reminder_settings layout: a LinearLayout root with disable-alarm and set-alarm
 * Buttons, a TimePicker and a toolbar exposed as a nested ToolbarBinding. bind resolves the three
 * direct views, then finds the toolbar container by id and hands it to ToolbarBinding.bind. The
 * returned object therefore gives typed access to the toolbar's own binding as well.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ReminderSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button disableAlarmButton;

  @NonNull
  public final Button setAlarmButton;

  @NonNull
  public final TimePicker timePicker;

  /**
   * Built from the view with id toolbar_layout, so that view is the root that ToolbarBinding.bind
   * received.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ReminderSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button disableAlarmButton, @NonNull Button setAlarmButton,
      @NonNull TimePicker timePicker, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.disableAlarmButton = disableAlarmButton;
    this.setAlarmButton = setAlarmButton;
    this.timePicker = timePicker;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.disableAlarmButton;
      Button disableAlarmButton = rootView.findViewById(id);
      if (disableAlarmButton == null) {
        break missingId;
      }

      id = R.id.setAlarmButton;
      Button setAlarmButton = rootView.findViewById(id);
      if (setAlarmButton == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because it only serves as the root passed to ToolbarBinding.bind.
      // A view of any type with this id passes the null check.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after toolbar_layout is found. Any exception that ToolbarBinding.bind throws is
      // not caught here, so it leaves this method without reaching the missing-id message below.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ReminderSettingsBinding((LinearLayout) rootView, disableAlarmButton, setAlarmButton,
          timePicker, binding_toolbarLayout);
    }
    // For example, with timePicker absent, id holds R.id.timePicker and the message names that
    // view. The two buttons were already found by then, but no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
