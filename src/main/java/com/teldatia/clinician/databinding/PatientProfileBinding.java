/*
 * Binds the patient profile screen to typed fields. These cover the edit fields, avatar, color
 * picker button, a segmented gender choice with three radio buttons, navigation menu, scroll
 * container and three included layouts. inflate creates the RelativeLayout-rooted tree and
 * delegates to bind. bind looks up every required view in a fixed sequence, wraps the patient bar,
 * throbber and toolbar includes in their own bindings, and builds the instance only once every
 * view is found. Callers then work through the public final fields, and getRoot gives the view to
 * hand to setContentView or a container.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class PatientProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ImageView avatar;

  /**
   * colorButton is the clickable container and colorButtonColorFill is a separate plain View
   * inside the same tree, so callers can recolor the fill without touching the button's own
   * background.
   */
  @NonNull
  public final LinearLayout colorButton;

  @NonNull
  public final View colorButtonColorFill;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialEditText displayNameEdit;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final TextView genderLabel;

  /**
   * Container for the three gender radio buttons below. Each button is bound as its own field, so
   * callers can read or set each option directly instead of searching the group.
   */
  @NonNull
  public final SegmentedGroup genderMaleFemale;

  @NonNull
  public final RadioButton genderMaleFemaleFemale;

  @NonNull
  public final RadioButton genderMaleFemaleMale;

  @NonNull
  public final RadioButton genderMaleFemaleNonBinary;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * The included patient bar is held as its own binding; throbberLayout and toolbarLayout are
   * wrapped the same way, so their children are reached through those nested fields.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final Button rerunOnboardingWizard;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after each argument has passed its null check, so all twenty public
   * fields and the root are set once here and, being final, never change.
   */
  private PatientProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull ImageView avatar,
      @NonNull LinearLayout colorButton, @NonNull View colorButtonColorFill,
      @NonNull LinearLayout content, @NonNull MaterialEditText displayNameEdit,
      @NonNull MaterialEditText emailEdit, @NonNull TextView genderLabel,
      @NonNull SegmentedGroup genderMaleFemale, @NonNull RadioButton genderMaleFemaleFemale,
      @NonNull RadioButton genderMaleFemaleMale, @NonNull RadioButton genderMaleFemaleNonBinary,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull MaterialEditText phoneEdit,
      @NonNull Button rerunOnboardingWizard, @NonNull ScrollView scrollView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.avatar = avatar;
    this.colorButton = colorButton;
    this.colorButtonColorFill = colorButtonColorFill;
    this.content = content;
    this.displayNameEdit = displayNameEdit;
    this.emailEdit = emailEdit;
    this.genderLabel = genderLabel;
    this.genderMaleFemale = genderMaleFemale;
    this.genderMaleFemaleFemale = genderMaleFemaleFemale;
    this.genderMaleFemaleMale = genderMaleFemaleMale;
    this.genderMaleFemaleNonBinary = genderMaleFemaleNonBinary;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.phoneEdit = phoneEdit;
    this.rerunOnboardingWizard = rerunOnboardingWizard;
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
  public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the tree the parent's layout parameters. If
    // attachToParent is true, parent must be non-null, or the addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.patient_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that failed.
    // Lookups follow the field sequence, so when several views are absent only the first one in
    // this order is reported, and fixing it may expose the next.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.colorButton;
      LinearLayout colorButton = rootView.findViewById(id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.colorButtonColorFill;
      View colorButtonColorFill = rootView.findViewById(id);
      if (colorButtonColorFill == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.displayNameEdit;
      MaterialEditText displayNameEdit = rootView.findViewById(id);
      if (displayNameEdit == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MaterialEditText emailEdit = rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.genderLabel;
      TextView genderLabel = rootView.findViewById(id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale;
      SegmentedGroup genderMaleFemale = rootView.findViewById(id);
      if (genderMaleFemale == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale_Female;
      RadioButton genderMaleFemaleFemale = rootView.findViewById(id);
      if (genderMaleFemaleFemale == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale_Male;
      RadioButton genderMaleFemaleMale = rootView.findViewById(id);
      if (genderMaleFemaleMale == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale_NonBinary;
      RadioButton genderMaleFemaleNonBinary = rootView.findViewById(id);
      if (genderMaleFemaleNonBinary == null) {
        break missingId;
      }

      id = R.id.mainView;
      // findViewById's generic result is cast to the declared type on assignment, so the view with
      // this id must be a SoftKeyboardHandledLinearLayout or a subclass. Otherwise
      // ClassCastException is thrown here rather than the missing-view exception.
      SoftKeyboardHandledLinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      // The same implicit cast applies to the app's BarMenu type: the view with this id in the
      // layout must be a BarMenu.
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // PatientBarBinding.bind receives the included view itself, so its lookups happen within
      // that subtree. It runs before phoneEdit and the later views are checked, so any failure it
      // raises comes before theirs.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.phoneEdit;
      MaterialEditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.rerunOnboardingWizard;
      Button rerunOnboardingWizard = rootView.findViewById(id);
      if (rerunOnboardingWizard == null) {
        break missingId;
      }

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
      // The throbber include is wrapped the same way as the patient bar, right after its own null
      // check and before the toolbar is looked up.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The RelativeLayout cast ties this binding to that root type. If the layout's root changes,
      // this cast and getRoot's return type must change with it.
      return new PatientProfileBinding((RelativeLayout) rootView, autotext, avatar, colorButton,
          colorButtonColorFill, content, displayNameEdit, emailEdit, genderLabel, genderMaleFemale,
          genderMaleFemaleFemale, genderMaleFemaleMale, genderMaleFemaleNonBinary, mainView,
          navBarMenu, binding_patientBarLayout, phoneEdit, rerunOnboardingWizard, scrollView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // For example, if the e-mail field is missing, id is left at R.id.emailEdit, and the exception
    // text ends with a name of the form package:id/emailEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
