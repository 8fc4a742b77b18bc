/*
 * Holds typed references to the views of the monthly_or_yearly layout: a FrameLayout root with a
 * display name and pay button for each of the monthly and yearly choices, a yearlyCalculation
 * label, and nested bindings for the throbber and toolbar includes. Callers go through inflate,
 * which builds the view tree and hands its root to bind. bind looks up each required child by id
 * and either returns a fully filled instance or throws. The instance only stores references, so
 * every field points into the one tree that getRoot returns.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class MonthlyOrYearlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView monthlyDisplayName;

  @NonNull
  public final Button monthlyPayButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView yearlyCalculation;

  @NonNull
  public final TextView yearlyDisplayName;

  @NonNull
  public final Button yearlyPayButton;

  private MonthlyOrYearlyBinding(@NonNull FrameLayout rootView, @NonNull TextView monthlyDisplayName,
      @NonNull Button monthlyPayButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView yearlyCalculation,
      @NonNull TextView yearlyDisplayName, @NonNull Button yearlyPayButton) {
    this.rootView = rootView;
    this.monthlyDisplayName = monthlyDisplayName;
    this.monthlyPayButton = monthlyPayButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.yearlyCalculation = yearlyCalculation;
    this.yearlyDisplayName = yearlyDisplayName;
    this.yearlyPayButton = yearlyPayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyOrYearlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and without layout
    // params from a parent, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyOrYearlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params. Attaching here would make inflate
    // return parent instead of the new root, so the root is added by hand and bind always gets the
    // inflated FrameLayout. attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.monthly_or_yearly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyOrYearlyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.monthlyDisplayName;
      TextView monthlyDisplayName = rootView.findViewById(id);
      if (monthlyDisplayName == null) {
        break missingId;
      }

      id = R.id.monthlyPayButton;
      Button monthlyPayButton = rootView.findViewById(id);
      if (monthlyPayButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The include root is null-checked as a plain View before ThrobberBinding.bind sees it; any
      // exception that nested bind throws propagates before toolbar_layout is checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.yearlyCalculation;
      TextView yearlyCalculation = rootView.findViewById(id);
      if (yearlyCalculation == null) {
        break missingId;
      }

      id = R.id.yearlyDisplayName;
      TextView yearlyDisplayName = rootView.findViewById(id);
      if (yearlyDisplayName == null) {
        break missingId;
      }

      id = R.id.yearlyPayButton;
      Button yearlyPayButton = rootView.findViewById(id);
      if (yearlyPayButton == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; reaching here means all seven lookups returned
      // non-null.
      return new MonthlyOrYearlyBinding((FrameLayout) rootView, monthlyDisplayName,
          monthlyPayButton, binding_throbberLayout, binding_toolbarLayout, yearlyCalculation,
          yearlyDisplayName, yearlyPayButton);
    }
    // Names only the first id that failed, in check order, e.g. "Missing required view with ID:
    // com.teldatia.clinician:id/monthlyPayButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
