/*
 * Binds the activity_medication_reminder layout: a RelativeLayout root with a reminders prompt and
 * its button, an info text, a list, and the shared navigation, patient, throbber and toolbar bars.
 * inflate builds the layout and passes the root to bind. bind finds eight required children in
 * order, wraps the patient bar, throbber and toolbar includes in nested bindings, and throws on
 * the first missing id. The private constructor sets each field once, and no field is ever
 * reassigned.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityMedicationReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button enableRemindersButton;

  @NonNull
  public final LinearLayout enableRemindersContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMedicationReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button enableRemindersButton, @NonNull LinearLayout enableRemindersContainer,
      @NonNull TextView infoText, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.enableRemindersButton = enableRemindersButton;
    this.enableRemindersContainer = enableRemindersContainer;
    this.infoText = infoText;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params.
    // The separate addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_medication_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationReminderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // These two ids are written in camelCase in the resources, unlike the rest, and are looked
      // up under exactly those names.
      id = R.id.enableRemindersButton;
      Button enableRemindersButton = rootView.findViewById(id);
      if (enableRemindersButton == null) {
        break missingId;
      }

      id = R.id.enableRemindersContainer;
      LinearLayout enableRemindersContainer = rootView.findViewById(id);
      if (enableRemindersContainer == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      // BarMenu is the project's own view class, so the view under nav_bar_menu must be an
      // instance of it, or this assignment throws ClassCastException.
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The raw included view is not stored, and the field holds the binding built from it.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a RelativeLayout for this cast, and another root type throws
      // ClassCastException.
      return new ActivityMedicationReminderBinding((RelativeLayout) rootView, enableRemindersButton,
          enableRemindersContainer, infoText, navBarMenu, binding_patientBarLayout, recyclerView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // For example, if info_text is absent, the two reminder lookups pass, id is left at
    // R.id.info_text, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
