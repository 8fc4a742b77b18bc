/*
 * Holds typed references to the widgets of the your_profile layout so a screen can reach each one
 * without looking it up again. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up every required child by resource id in a fixed order and wraps the two included
 * sub-layouts in their own binding objects. Only after all of that does it call the private
 * constructor, so no instance exists with a null field. A missing id stops the lookup at the first
 * gap and throws an exception naming that id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.PreferredPatientWordSelector;
import com.teldatia.clinician.util.SASpinner;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Each field is final and set once by the constructor, so a binding reflects the view tree as it
 * stood when bind ran; views swapped in later under the same ids are not seen through these
 * fields.
 */
public final class YourProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its declared type is RelativeLayout because bind
   * casts the root to that type before constructing the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on is checked for null in bind before the constructor runs, so
   * code holding a binding can use the fields without null checks of its own.
   */
  @NonNull
  public final TextView accountDeletionTimeLeftTextView;

  @NonNull
  public final LinearLayout accountDeletionView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button baaButton;

  @NonNull
  public final TextView baaIndicator;

  @NonNull
  public final RelativeLayout baaSection;

  @NonNull
  public final Button cancelDeleteButton;

  @NonNull
  public final Button changeEmailButton;

  @NonNull
  public final Button changePasscodeButton;

  @NonNull
  public final MaterialEditText clinicNameEdit;

  @NonNull
  public final SoftKeyboardHandledLinearLayout content;

  @NonNull
  public final Button delayAfterHoursMessagesButton;

  @NonNull
  public final TextView delayAfterHoursMessagesIndicator;

  @NonNull
  public final Button deleteAccount;

  @NonNull
  public final Button doNotDisturbButton;

  @NonNull
  public final TextView doNotDisturbIndicator;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final MaterialEditText lastNameEdit;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button marketingConsentButton;

  @NonNull
  public final LinearLayout marketingConsentContainer;

  @NonNull
  public final TextView marketingConsentValue;

  /**
   * The field name is camel-cased, but bind finds this view by the layout id nav_bar_menu.
   * Renaming the id in the layout means changing that lookup, not this field.
   */
  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final Button npiButton;

  @NonNull
  public final TextView npiIndicator;

  @NonNull
  public final RelativeLayout npiSection;

  @NonNull
  public final Button outOfOfficeButton;

  @NonNull
  public final TextView outOfOfficeIndicator;

  @NonNull
  public final RelativeLayout outOfOfficeSection;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final TextView professionFloatHint;

  @NonNull
  public final SASpinner professionSpinner;

  @NonNull
  public final Button remindersButton;

  @NonNull
  public final TextView remindersIndicator;

  @NonNull
  public final Button requestAllDataButton;

  @NonNull
  public final TextView salutationFloatHint;

  @NonNull
  public final SASpinner salutationSpinner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PreferredPatientWordSelector terminologySelector;

  /**
   * A nested binding rather than a View: the included view with id throbber_layout is handed to
   * ThrobberBinding.bind, and its children are reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Built the same way from the included view with id toolbar_layout, through ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Called only from bind, which passes the views positionally in the same order as the fields.
   * Many parameters share a type (Button, TextView, RelativeLayout), so two swapped arguments
   * would still compile and would link the wrong widget to a field.
   */
  private YourProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountDeletionTimeLeftTextView,
      @NonNull LinearLayout accountDeletionView, @NonNull AutoCompleteTextView autotext,
      @NonNull ImageView avatar, @NonNull Button baaButton, @NonNull TextView baaIndicator,
      @NonNull RelativeLayout baaSection, @NonNull Button cancelDeleteButton,
      @NonNull Button changeEmailButton, @NonNull Button changePasscodeButton,
      @NonNull MaterialEditText clinicNameEdit, @NonNull SoftKeyboardHandledLinearLayout content,
      @NonNull Button delayAfterHoursMessagesButton,
      @NonNull TextView delayAfterHoursMessagesIndicator, @NonNull Button deleteAccount,
      @NonNull Button doNotDisturbButton, @NonNull TextView doNotDisturbIndicator,
      @NonNull TextView emailLabel, @NonNull MaterialEditText firstNameEdit,
      @NonNull MaterialEditText lastNameEdit, @NonNull TextView linkCodeLabel,
      @NonNull LinearLayout mainLayout, @NonNull Button marketingConsentButton,
      @NonNull LinearLayout marketingConsentContainer, @NonNull TextView marketingConsentValue,
      @NonNull BarMenu navBarMenu, @NonNull Button npiButton, @NonNull TextView npiIndicator,
      @NonNull RelativeLayout npiSection, @NonNull Button outOfOfficeButton,
      @NonNull TextView outOfOfficeIndicator, @NonNull RelativeLayout outOfOfficeSection,
      @NonNull MaterialEditText phoneEdit, @NonNull TextView professionFloatHint,
      @NonNull SASpinner professionSpinner, @NonNull Button remindersButton,
      @NonNull TextView remindersIndicator, @NonNull Button requestAllDataButton,
      @NonNull TextView salutationFloatHint, @NonNull SASpinner salutationSpinner,
      @NonNull ScrollView scrollView, @NonNull PreferredPatientWordSelector terminologySelector,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.accountDeletionTimeLeftTextView = accountDeletionTimeLeftTextView;
    this.accountDeletionView = accountDeletionView;
    this.autotext = autotext;
    this.avatar = avatar;
    this.baaButton = baaButton;
    this.baaIndicator = baaIndicator;
    this.baaSection = baaSection;
    this.cancelDeleteButton = cancelDeleteButton;
    this.changeEmailButton = changeEmailButton;
    this.changePasscodeButton = changePasscodeButton;
    this.clinicNameEdit = clinicNameEdit;
    this.content = content;
    this.delayAfterHoursMessagesButton = delayAfterHoursMessagesButton;
    this.delayAfterHoursMessagesIndicator = delayAfterHoursMessagesIndicator;
    this.deleteAccount = deleteAccount;
    this.doNotDisturbButton = doNotDisturbButton;
    this.doNotDisturbIndicator = doNotDisturbIndicator;
    this.emailLabel = emailLabel;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.linkCodeLabel = linkCodeLabel;
    this.mainLayout = mainLayout;
    this.marketingConsentButton = marketingConsentButton;
    this.marketingConsentContainer = marketingConsentContainer;
    this.marketingConsentValue = marketingConsentValue;
    this.navBarMenu = navBarMenu;
    this.npiButton = npiButton;
    this.npiIndicator = npiIndicator;
    this.npiSection = npiSection;
    this.outOfOfficeButton = outOfOfficeButton;
    this.outOfOfficeIndicator = outOfOfficeIndicator;
    this.outOfOfficeSection = outOfOfficeSection;
    this.phoneEdit = phoneEdit;
    this.professionFloatHint = professionFloatHint;
    this.professionSpinner = professionSpinner;
    this.remindersButton = remindersButton;
    this.remindersIndicator = remindersIndicator;
    this.requestAllDataButton = requestAllDataButton;
    this.salutationFloatHint = salutationFloatHint;
    this.salutationSpinner = salutationSpinner;
    this.scrollView = scrollView;
    this.terminologySelector = terminologySelector;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers need no cast to
   * use layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same view bind received. After inflate(inflater) it is still detached, and the
    // caller has to place it into a hierarchy itself.
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root gets no layout params from a parent
   * and stays detached until the caller adds it.
   */
  @NonNull
  public static YourProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used for inflation so the root's layout attributes resolve against
   * it. Attaching is done as a separate step afterwards.
   */
  @NonNull
  public static YourProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes LayoutInflater return the inflated layout root itself. With true it
    // would return the parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.your_profile, parent, false);
    // Attaching only after inflation gives the same end state as letting the inflater attach,
    // while keeping root pointed at the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and null checks happen in bind, so both inflate overloads share its failure
    // behaviour.
    return bind(root);
  }

  /**
   * Works on any view that contains the required ids, whether or not it came from the inflate
   * methods here. It either returns a fully populated binding or throws.
   */
  @NonNull
  public static YourProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before searching. When a check breaks out of this labeled
    // block, id still holds the id that failed, and the code after the block can report it. The
    // return at the end of the block is the only path that skips the throw.
    missingId: {
      // findViewById searches rootView and its descendants. The checks run in this order, so if
      // autotext and phoneEdit were both absent, the break after the autotext check fires first
      // and only autotext is named in the message.
      id = R.id.accountDeletionTimeLeftTextView;
      TextView accountDeletionTimeLeftTextView = rootView.findViewById(id);
      if (accountDeletionTimeLeftTextView == null) {
        break missingId;
      }

      id = R.id.accountDeletionView;
      LinearLayout accountDeletionView = rootView.findViewById(id);
      if (accountDeletionView == null) {
        break missingId;
      }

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

      id = R.id.baaButton;
      Button baaButton = rootView.findViewById(id);
      if (baaButton == null) {
        break missingId;
      }

      id = R.id.baaIndicator;
      TextView baaIndicator = rootView.findViewById(id);
      if (baaIndicator == null) {
        break missingId;
      }

      id = R.id.baaSection;
      RelativeLayout baaSection = rootView.findViewById(id);
      if (baaSection == null) {
        break missingId;
      }

      id = R.id.cancelDeleteButton;
      Button cancelDeleteButton = rootView.findViewById(id);
      if (cancelDeleteButton == null) {
        break missingId;
      }

      id = R.id.changeEmailButton;
      Button changeEmailButton = rootView.findViewById(id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.changePasscodeButton;
      Button changePasscodeButton = rootView.findViewById(id);
      if (changePasscodeButton == null) {
        break missingId;
      }

      id = R.id.clinicNameEdit;
      MaterialEditText clinicNameEdit = rootView.findViewById(id);
      if (clinicNameEdit == null) {
        break missingId;
      }

      id = R.id.content;
      SoftKeyboardHandledLinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delayAfterHoursMessagesButton;
      Button delayAfterHoursMessagesButton = rootView.findViewById(id);
      if (delayAfterHoursMessagesButton == null) {
        break missingId;
      }

      id = R.id.delayAfterHoursMessagesIndicator;
      TextView delayAfterHoursMessagesIndicator = rootView.findViewById(id);
      if (delayAfterHoursMessagesIndicator == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      Button deleteAccount = rootView.findViewById(id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.doNotDisturbButton;
      Button doNotDisturbButton = rootView.findViewById(id);
      if (doNotDisturbButton == null) {
        break missingId;
      }

      id = R.id.doNotDisturbIndicator;
      TextView doNotDisturbIndicator = rootView.findViewById(id);
      if (doNotDisturbIndicator == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.firstNameEdit;
      MaterialEditText firstNameEdit = rootView.findViewById(id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.lastNameEdit;
      MaterialEditText lastNameEdit = rootView.findViewById(id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = rootView.findViewById(id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.marketingConsentButton;
      Button marketingConsentButton = rootView.findViewById(id);
      if (marketingConsentButton == null) {
        break missingId;
      }

      id = R.id.marketingConsentContainer;
      LinearLayout marketingConsentContainer = rootView.findViewById(id);
      if (marketingConsentContainer == null) {
        break missingId;
      }

      id = R.id.marketingConsentValue;
      TextView marketingConsentValue = rootView.findViewById(id);
      if (marketingConsentValue == null) {
        break missingId;
      }

      // The id differs in spelling from the field it fills; the lookup must match the layout id,
      // not the field name.
      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.npiButton;
      Button npiButton = rootView.findViewById(id);
      if (npiButton == null) {
        break missingId;
      }

      id = R.id.npiIndicator;
      TextView npiIndicator = rootView.findViewById(id);
      if (npiIndicator == null) {
        break missingId;
      }

      id = R.id.npiSection;
      RelativeLayout npiSection = rootView.findViewById(id);
      if (npiSection == null) {
        break missingId;
      }

      id = R.id.outOfOfficeButton;
      Button outOfOfficeButton = rootView.findViewById(id);
      if (outOfOfficeButton == null) {
        break missingId;
      }

      id = R.id.outOfOfficeIndicator;
      TextView outOfOfficeIndicator = rootView.findViewById(id);
      if (outOfOfficeIndicator == null) {
        break missingId;
      }

      id = R.id.outOfOfficeSection;
      RelativeLayout outOfOfficeSection = rootView.findViewById(id);
      if (outOfOfficeSection == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      MaterialEditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.professionFloatHint;
      TextView professionFloatHint = rootView.findViewById(id);
      if (professionFloatHint == null) {
        break missingId;
      }

      id = R.id.professionSpinner;
      SASpinner professionSpinner = rootView.findViewById(id);
      if (professionSpinner == null) {
        break missingId;
      }

      id = R.id.remindersButton;
      Button remindersButton = rootView.findViewById(id);
      if (remindersButton == null) {
        break missingId;
      }

      id = R.id.remindersIndicator;
      TextView remindersIndicator = rootView.findViewById(id);
      if (remindersIndicator == null) {
        break missingId;
      }

      id = R.id.requestAllDataButton;
      Button requestAllDataButton = rootView.findViewById(id);
      if (requestAllDataButton == null) {
        break missingId;
      }

      id = R.id.salutationFloatHint;
      TextView salutationFloatHint = rootView.findViewById(id);
      if (salutationFloatHint == null) {
        break missingId;
      }

      id = R.id.salutationSpinner;
      SASpinner salutationSpinner = rootView.findViewById(id);
      if (salutationSpinner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terminologySelector;
      PreferredPatientWordSelector terminologySelector = rootView.findViewById(id);
      if (terminologySelector == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View, and the concrete type is left to the
      // included binding. The null check here comes before that binding's bind, so a missing
      // include is reported under this id.
      id = R.id.throbber_layout;
      View throbber_layout = rootView.findViewById(id);
      if (throbber_layout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check passes, so ThrobberBinding.bind is never handed
      // a null view from here.
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      // Same pattern as the throbber include: look up as View, check, then wrap.
      id = R.id.toolbar_layout;
      View toolbar_layout = rootView.findViewById(id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // The root must itself be a RelativeLayout. Any other root type fails with a
      // ClassCastException at this cast even when every id is present. The arguments follow the
      // constructor's parameter order exactly.
      return new YourProfileBinding((RelativeLayout) rootView, accountDeletionTimeLeftTextView,
          accountDeletionView, autotext, avatar, baaButton, baaIndicator, baaSection,
          cancelDeleteButton, changeEmailButton, changePasscodeButton, clinicNameEdit, content,
          delayAfterHoursMessagesButton, delayAfterHoursMessagesIndicator, deleteAccount,
          doNotDisturbButton, doNotDisturbIndicator, emailLabel, firstNameEdit, lastNameEdit,
          linkCodeLabel, mainLayout, marketingConsentButton, marketingConsentContainer,
          marketingConsentValue, navBarMenu, npiButton, npiIndicator, npiSection,
          outOfOfficeButton, outOfOfficeIndicator, outOfOfficeSection, phoneEdit,
          professionFloatHint, professionSpinner, remindersButton, remindersIndicator,
          requestAllDataButton, salutationFloatHint, salutationSpinner, scrollView,
          terminologySelector, throbberLayout, toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than null being returned, which is why callers of bind and of
    // both inflate overloads never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
