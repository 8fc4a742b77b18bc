/*
 * Binds the RelativeLayout root of configure_log_questions to seven required children. Four are
 * used as they are: contentFrame, listView, navBarMenu and tourInfoBox. The patient bar, throbber
 * and toolbar includes are each wrapped in their own binding. bind does the lookups in a fixed
 * order and throws at the first one absent, so a returned binding has every field set.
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

public final class ConfigureLogQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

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

  private ConfigureLogQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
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
  public static ConfigureLogQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureLogQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflated view gets matching layout params; attachment happens
    // through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.configure_log_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureLogQuestionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which view is reported when several are absent:
      // content_frame is checked first and tour_info_box last.
      id = R.id.content_frame;
      RelativeLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      // BarMenu is a custom view type; if the view with this id is of another type, findViewById's
      // cast throws ClassCastException instead of reaching the break.
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      // An include is found as a plain View and then wrapped. The null check must come before the
      // nested bind so that an absent include is reported under its own id.
      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested binding starts from the include's view, not from rootView, so its own lookups
      // search only inside the patient bar.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Built before toolbar_layout is looked up, so the throbber's nested binding already exists
      // when a later lookup breaks out.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // tour_info_box is the last lookup; if it is absent, id is left holding it and the error
      // names tour_info_box.
      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = rootView.findViewById(id);
      if (tourInfoBox == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all seven lookups succeed.
      return new ConfigureLogQuestionsBinding((RelativeLayout) rootView, contentFrame, listView,
          navBarMenu, binding_patientBarLayout, binding_throbberLayout, binding_toolbarLayout,
          tourInfoBox);
    }
    // id still holds the failed lookup; getResourceName gives a name such as
    // com.teldatia.clinician:id/listView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
