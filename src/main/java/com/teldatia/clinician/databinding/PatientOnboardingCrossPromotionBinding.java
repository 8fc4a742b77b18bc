/*
 * Binds the views of the patient_onboarding_cross_promotion layout to final typed fields so
 * callers can reach them without repeated lookups. Both inflate methods end in bind, and a caller
 * can also pass an already inflated root straight to bind. bind looks up every required id in a
 * fixed order and wraps the three included layouts in their own binding classes. It builds an
 * instance only when every lookup succeeds; otherwise it throws, naming the first id it could not
 * find. Every field is assigned once in the private constructor and never changes afterwards.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class PatientOnboardingCrossPromotionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view object that was passed to bind,
   * cast to RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentedGroup anyoneElseYesNo;

  @NonNull
  public final RadioButton anyoneElseYesNoNo;

  @NonNull
  public final RadioButton anyoneElseYesNoYes;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout clinicianList;

  @NonNull
  public final View footerBorder;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final View headerBorder;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final MaterialEditText inviteEmail;

  @NonNull
  public final MaterialEditText inviteName;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final LinearLayout nextBar;

  @NonNull
  public final Button nextButton;

  /**
   * Holds a nested binding rather than a View. bind wraps the included view with id
   * patient_bar_layout, so that layout's children are reached through this object's own fields.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Uses the same nested-binding arrangement as patientBarLayout, built from the view with id
   * throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Built from the view with id toolbar_layout and wrapped in a ToolbarBinding, the same way as
   * the other two included layouts.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup. The
   * constructor stores its arguments without checking them again.
   */
  private PatientOnboardingCrossPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentedGroup anyoneElseYesNo, @NonNull RadioButton anyoneElseYesNoNo,
      @NonNull RadioButton anyoneElseYesNoYes, @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout clinicianList, @NonNull View footerBorder,
      @NonNull TextView footerLabel, @NonNull View headerBorder, @NonNull TextView headerLabel,
      @NonNull Button inviteButton, @NonNull LinearLayout inviteContainer,
      @NonNull MaterialEditText inviteEmail, @NonNull MaterialEditText inviteName,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull LinearLayout nextBar,
      @NonNull Button nextButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ScrollView scrollView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.anyoneElseYesNo = anyoneElseYesNo;
    this.anyoneElseYesNoNo = anyoneElseYesNoNo;
    this.anyoneElseYesNoYes = anyoneElseYesNoYes;
    this.autotext = autotext;
    this.clinicianList = clinicianList;
    this.footerBorder = footerBorder;
    this.footerLabel = footerLabel;
    this.headerBorder = headerBorder;
    this.headerLabel = headerLabel;
    this.inviteButton = inviteButton;
    this.inviteContainer = inviteContainer;
    this.inviteEmail = inviteEmail;
    this.inviteName = inviteName;
    this.mainView = mainView;
    this.nextBar = nextBar;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingCrossPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. Use the
    // three-argument form when the root will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingCrossPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when a parent is given. The inflater uses the parent
    // only to build layout params for the root. With attachment on, inflate would return the
    // parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.patient_onboarding_cross_promotion, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingCrossPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it. Only reaching
    // the return inside the block proves that every view was found.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was
      // missing. The search stops at the first miss. For example, if anyoneElseYesNo is found but
      // anyoneElseYesNo_no is not, the break leaves id equal to R.id.anyoneElseYesNo_no and no
      // later id is checked.
      id = R.id.anyoneElseYesNo;
      SegmentedGroup anyoneElseYesNo = rootView.findViewById(id);
      if (anyoneElseYesNo == null) {
        break missingId;
      }

      id = R.id.anyoneElseYesNo_no;
      RadioButton anyoneElseYesNoNo = rootView.findViewById(id);
      if (anyoneElseYesNoNo == null) {
        break missingId;
      }

      id = R.id.anyoneElseYesNo_yes;
      RadioButton anyoneElseYesNoYes = rootView.findViewById(id);
      if (anyoneElseYesNoYes == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.clinicianList;
      LinearLayout clinicianList = rootView.findViewById(id);
      if (clinicianList == null) {
        break missingId;
      }

      id = R.id.footerBorder;
      View footerBorder = rootView.findViewById(id);
      if (footerBorder == null) {
        break missingId;
      }

      id = R.id.footerLabel;
      TextView footerLabel = rootView.findViewById(id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.headerBorder;
      View headerBorder = rootView.findViewById(id);
      if (headerBorder == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = rootView.findViewById(id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      Button inviteButton = rootView.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.inviteContainer;
      LinearLayout inviteContainer = rootView.findViewById(id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.inviteEmail;
      MaterialEditText inviteEmail = rootView.findViewById(id);
      if (inviteEmail == null) {
        break missingId;
      }

      id = R.id.inviteName;
      MaterialEditText inviteName = rootView.findViewById(id);
      if (inviteName == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nextBar;
      LinearLayout nextBar = rootView.findViewById(id);
      if (nextBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // The included layout is found as a plain View under its include id. It is then handed to
      // PatientBarBinding.bind, which checks that layout's own children and can throw its own
      // missing-view exception before later ids here are examined.
      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      // The cast assumes the layout's root is a RelativeLayout. A root of another type gets past
      // every lookup and then fails here with a ClassCastException, not with the missing-view
      // message.
      return new PatientOnboardingCrossPromotionBinding((RelativeLayout) rootView,
          anyoneElseYesNo, anyoneElseYesNoNo, anyoneElseYesNoYes, autotext, clinicianList,
          footerBorder, footerLabel, headerBorder, headerLabel, inviteButton, inviteContainer,
          inviteEmail, inviteName, mainView, nextBar, nextButton, binding_patientBarLayout,
          scrollView, binding_throbberLayout, binding_toolbarLayout);
    }
    // This code is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail as soon as bind runs, rather than as a later null
    // dereference in whatever code uses the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
