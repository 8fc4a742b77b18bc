/*
 * Exposes the views of the activity_patient_menu layout as typed final fields: a list, a BarMenu
 * navigation bar, a tour info box, and bindings for the included patient bar, throbber and toolbar
 * layouts. Both inflate overloads end in bind, which looks up each view by ID and builds the
 * binding only if all six are present; otherwise it throws, naming the first absent ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.tour.TourInfoBox;

public final class ActivityPatientMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TourInfoBox tourInfoBox;

  private ActivityPatientMenuBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox) {
    this.rootView = rootView;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. Attaching is done separately
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_patient_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      // findViewById infers the target type, so a view with this ID that is not a BarMenu fails
      // with ClassCastException here rather than reaching the null check.
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The patient bar include is wrapped right after it is found, so a missing child inside it
      // throws from PatientBarBinding.bind before the later IDs here are checked.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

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

      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = rootView.findViewById(id);
      if (tourInfoBox == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed. The root must itself be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ActivityPatientMenuBinding((RelativeLayout) rootView, listView, navBarMenu,
          binding_patientBarLayout, binding_throbberLayout, binding_toolbarLayout, tourInfoBox);
    }
    // On a break, id holds the failing ID, which is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
