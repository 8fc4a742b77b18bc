/*
 * Binds the patient_onboarding_messages layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up every required id under that root, wraps the three included sub-layouts in their own
 * binding classes, and only then calls the private constructor. A missing view stops binding with
 * a NullPointerException that names its id, so a built instance always holds all twenty non-null
 * references plus the root. The instance keeps no other state and does no work after construction.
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

public final class PatientOnboardingMessagesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. bind casts the view it is given
   * to RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView heading1;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final MaterialEditText messageBody;

  @NonNull
  public final LinearLayout messageBox;

  @NonNull
  public final TextView messageSent;

  @NonNull
  public final LinearLayout nextBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  /**
   * Held as a PatientBarBinding built on the view found under patient_bar_layout, so the included
   * bar's inner views are reached through it rather than through a raw View.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final Button sendMessageButton;

  /**
   * Like patientBarLayout, the throbber and toolbar includes are stored as their own bindings, not
   * as the bare included views.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SegmentedGroup yesNo;

  @NonNull
  public final RadioButton yesNoNo;

  @NonNull
  public final RadioButton yesNoYes;

  /**
   * Private, so instances come only from bind, which checks each reference for null before passing
   * it; the constructor itself stores the arguments without checks.
   */
  private PatientOnboardingMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView headerLabel,
      @NonNull TextView heading1, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull MaterialEditText messageBody, @NonNull LinearLayout messageBox,
      @NonNull TextView messageSent, @NonNull LinearLayout nextBar, @NonNull Button nextButton,
      @NonNull TextView para1, @NonNull TextView para2, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout secondaryContainer,
      @NonNull Button sendMessageButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull SegmentedGroup yesNo,
      @NonNull RadioButton yesNoNo, @NonNull RadioButton yesNoYes) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.headerLabel = headerLabel;
    this.heading1 = heading1;
    this.mainView = mainView;
    this.messageBody = messageBody;
    this.messageBox = messageBox;
    this.messageSent = messageSent;
    this.nextBar = nextBar;
    this.nextButton = nextButton;
    this.para1 = para1;
    this.para2 = para2;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.secondaryContainer = secondaryContainer;
    this.sendMessageButton = sendMessageButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.yesNo = yesNo;
    this.yesNoNo = yesNoNo;
    this.yesNoYes = yesNoYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout params for the root; use the
    // three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params and bind
    // receives the layout's own root rather than the parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.patient_onboarding_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if bind throws, the root stays added to the parent.
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingMessagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that a break leaves it holding the failing id. Lookups run
    // in this fixed order, so if para1 and yesNo are both absent, the message names para1.
    missingId: {
      id = R.id.autotext;
      // findViewById searches rootView and its descendants and returns the first match it meets,
      // so a duplicated id binds only that first view. A match of another class makes this typed
      // assignment throw ClassCastException.
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = rootView.findViewById(id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.heading1;
      TextView heading1 = rootView.findViewById(id);
      if (heading1 == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.messageBody;
      MaterialEditText messageBody = rootView.findViewById(id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.messageBox;
      LinearLayout messageBox = rootView.findViewById(id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.messageSent;
      TextView messageSent = rootView.findViewById(id);
      if (messageSent == null) {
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
      // Fetched as a plain View because only its presence is checked here; PatientBarBinding.bind
      // then resolves the views inside it.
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

      id = R.id.secondaryContainer;
      LinearLayout secondaryContainer = rootView.findViewById(id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.sendMessageButton;
      Button sendMessageButton = rootView.findViewById(id);
      if (sendMessageButton == null) {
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

      id = R.id.yesNo;
      SegmentedGroup yesNo = rootView.findViewById(id);
      if (yesNo == null) {
        break missingId;
      }

      id = R.id.yesNo_no;
      RadioButton yesNoNo = rootView.findViewById(id);
      if (yesNoNo == null) {
        break missingId;
      }

      id = R.id.yesNo_yes;
      RadioButton yesNoYes = rootView.findViewById(id);
      if (yesNoYes == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException unless
      // rootView is a RelativeLayout, for example if bind is handed a child view instead of the
      // layout root.
      return new PatientOnboardingMessagesBinding((RelativeLayout) rootView, autotext, headerLabel,
          heading1, mainView, messageBody, messageBox, messageSent, nextBar, nextButton, para1,
          para2, binding_patientBarLayout, scrollView, secondaryContainer, sendMessageButton,
          binding_throbberLayout, binding_toolbarLayout, yesNo, yesNoNo, yesNoYes);
    }
    // Turns the integer id into its package:type/entry name, so the message shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
