/*
 * Binds the patient_onboarding_diagnosis layout, whose root is a FrameLayout, to final typed
 * fields. Both inflate methods end in bind. bind resolves eleven required ids in a fixed order and
 * wraps the three included layouts in PatientBarBinding, ThrobberBinding and ToolbarBinding. The
 * first id it cannot find stops the search, and that id is reported by resource name in a
 * NullPointerException.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PatientOnboardingDiagnosisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final MaterialEditText kpMRNEdit;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView nowLinkedWithLabel;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * toolBar and toolbarLayout come from different ids. toolBar is a LinearLayout found in this
   * layout itself, while toolbarLayout wraps the view with id toolbar_layout in a ToolbarBinding.
   */
  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this constructor, after each argument has passed its null check.
   */
  private PatientOnboardingDiagnosisBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout categoryContainer,
      @NonNull MaterialEditText kpMRNEdit, @NonNull Button nextButton,
      @NonNull TextView nowLinkedWithLabel, @NonNull TextView para1, @NonNull TextView para2,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.categoryContainer = categoryContainer;
    this.kpMRNEdit = kpMRNEdit;
    this.nextButton = nextButton;
    this.nowLinkedWithLabel = nowLinkedWithLabel;
    this.para1 = para1;
    this.para2 = para2;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by hand below so that the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.patient_onboarding_diagnosis, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingDiagnosisBinding bind(@NonNull View rootView) {
    int id;
    // On a break, control leaves this block with id still set to the lookup that failed.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      // Lookups use the ids exactly as the layout declares them, so category_container maps to the
      // field categoryContainer.
      id = R.id.category_container;
      LinearLayout categoryContainer = rootView.findViewById(id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.kpMRNEdit;
      MaterialEditText kpMRNEdit = rootView.findViewById(id);
      if (kpMRNEdit == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nowLinkedWithLabel;
      TextView nowLinkedWithLabel = rootView.findViewById(id);
      if (nowLinkedWithLabel == null) {
        break missingId;
      }

      id = R.id.para1;
      TextView para1 = rootView.findViewById(id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.para2;
      TextView para2 = rootView.findViewById(id);
      if (para2 == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // PatientBarBinding.bind checks the included layout's own children and may throw for one of
      // them before the ids after this point are examined.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolBar;
      LinearLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast to FrameLayout fails with a ClassCastException if the layout's root is of another
      // type, even when every id was found.
      return new PatientOnboardingDiagnosisBinding((FrameLayout) rootView, autotext,
          categoryContainer, kpMRNEdit, nextButton, nowLinkedWithLabel, para1, para2,
          binding_patientBarLayout, binding_throbberLayout, toolBar, binding_toolbarLayout);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the missing
    // view. For example, a missing para2 is reported with the resource name of R.id.para2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
