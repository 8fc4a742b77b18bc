/*
 * Binds the patient_onboarding_log_questions_auto layout, rooted in a RelativeLayout, to final
 * typed fields: a header TextView, a ListView, the next button, the toolBar row and nested
 * bindings for three included layouts. Both inflate methods end in bind. bind checks seven ids in
 * a fixed order. It returns an instance only if every view is present and otherwise throws with
 * the resource name of the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientOnboardingLogQuestionsAutoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoHeader;

  /**
   * Refers to the ListView found by id listView in this layout.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Found by id toolBar, separate from the toolbar_layout include that toolbarLayout wraps.
   */
  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded.
   */
  private PatientOnboardingLogQuestionsAutoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infoHeader, @NonNull ListView listView, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.infoHeader = infoHeader;
    this.listView = listView;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingLogQuestionsAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingLogQuestionsAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here so that the returned view is the layout root. The parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.patient_onboarding_log_questions_auto, parent, false);
    // A true attachToParent requires a non-null parent for the direct addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingLogQuestionsAutoBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error code with id
    // set to the failed lookup.
    missingId: {
      // Lookup order decides which id is reported. If both infoHeader and listView were missing,
      // only infoHeader would appear in the message, because the search stops at the first miss.
      id = R.id.infoHeader;
      TextView infoHeader = rootView.findViewById(id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // PatientBarBinding.bind checks the included layout's children itself and may throw for one
      // of them before the remaining ids are looked up.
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

      // The cast fails with a ClassCastException, not the missing-view message, if the layout's
      // root is not a RelativeLayout.
      return new PatientOnboardingLogQuestionsAutoBinding((RelativeLayout) rootView, infoHeader,
          listView, nextButton, binding_patientBarLayout, binding_throbberLayout, toolBar,
          binding_toolbarLayout);
    }
    // getResourceName converts the numeric id to its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
