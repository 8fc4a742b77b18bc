/*
 * Binds the simple add-trigger layout, whose root is a FrameLayout rather than the RelativeLayout
 * used by the other screens here. It exposes a list and a button, plus nested bindings for the
 * patient bar, throbber and toolbar includes, with no navigation bar lookup. inflate hands the
 * freshly inflated root to bind, which requires all five children before building the object.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ActivityMyTriggersSimpleAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button somethingElseButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMyTriggersSimpleAddBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button somethingElseButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.patientBarLayout = patientBarLayout;
    this.somethingElseButton = somethingElseButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns a FrameLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root; when attachToParent is set,
    // the view is added to the parent by hand instead.
    View root = inflater.inflate(R.layout.activity_my_triggers_simple_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The first check that finds nothing exits this block with id still set to that check's
    // identifier.
    missingId: {
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Wrapped right after its null check, before somethingElseButton is searched.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.somethingElseButton;
      Button somethingElseButton = rootView.findViewById(id);
      if (somethingElseButton == null) {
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

      // The root must be a FrameLayout here; passing a view with a RelativeLayout root to this
      // bind throws ClassCastException.
      return new ActivityMyTriggersSimpleAddBinding((FrameLayout) rootView, listView,
          binding_patientBarLayout, somethingElseButton, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // For example, a missing somethingElseButton gives an error whose text ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
