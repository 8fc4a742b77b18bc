/*
 * Gives typed access to the views of the invite_patient layout through public final fields. Either
 * inflate method inflates the layout and passes its root to bind. bind finds each ID under that
 * root in order and casts it, wraps the two included subtrees in their own bindings, and only then
 * calls the private constructor. A missing ID stops bind with a NullPointerException naming that
 * ID, so no field of a returned binding is null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class InvitePatientBinding implements ViewBinding {
  /**
   * Top view of the layout, as handed to bind. bind casts it to FrameLayout, so a layout whose top
   * element is another type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialEditText customMessageEdit;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final Button inviteLocalEmailButton;

  @NonNull
  public final Button inviteRREmailButton;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding rather than a raw view. bind finds the view under throbber_layout and passes
   * it to ThrobberBinding.bind, so that subtree's children are reached through this field.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout verifyEmailContent;

  @NonNull
  public final Button verifyEmailNoEmailButton;

  @NonNull
  public final TextView verifyEmailTopText;

  /**
   * Private, so an instance can only come from bind, which calls this only after all thirteen
   * lookups have succeeded.
   */
  private InvitePatientBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialEditText customMessageEdit, @NonNull MaterialEditText emailEdit,
      @NonNull MaterialEditText firstNameEdit, @NonNull Button inviteLocalEmailButton,
      @NonNull Button inviteRREmailButton, @NonNull TextView linkCodeLabel,
      @NonNull ScrollView scrollView, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout,
      @NonNull LinearLayout verifyEmailContent, @NonNull Button verifyEmailNoEmailButton,
      @NonNull TextView verifyEmailTopText) {
    this.rootView = rootView;
    this.customMessageEdit = customMessageEdit;
    this.emailEdit = emailEdit;
    this.firstNameEdit = firstNameEdit;
    this.inviteLocalEmailButton = inviteLocalEmailButton;
    this.inviteRREmailButton = inviteRREmailButton;
    this.linkCodeLabel = linkCodeLabel;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.verifyEmailContent = verifyEmailContent;
    this.verifyEmailNoEmailButton = verifyEmailNoEmailButton;
    this.verifyEmailTopText = verifyEmailTopText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater would return the parent
    // instead of the inflated view and bind would search the wrong root. Passing parent still lets
    // the inflater build layout params for it.
    View root = inflater.inflate(R.layout.invite_patient, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePatientBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so when the block is left by break it still holds the
    // ID that was not found.
    int id;
    // Every successful path returns from inside this block; the code after it runs only when a
    // lookup came back null.
    missingId: {
      id = R.id.customMessageEdit;
      // If a view under this ID exists but is not a MaterialEditText, the cast throws
      // ClassCastException rather than the missing-view error.
      MaterialEditText customMessageEdit = (MaterialEditText) rootView.findViewById(id);
      if (customMessageEdit == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MaterialEditText emailEdit = (MaterialEditText) rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.firstNameEdit;
      MaterialEditText firstNameEdit = (MaterialEditText) rootView.findViewById(id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.inviteLocalEmailButton;
      Button inviteLocalEmailButton = (Button) rootView.findViewById(id);
      if (inviteLocalEmailButton == null) {
        break missingId;
      }

      id = R.id.inviteRREmailButton;
      Button inviteRREmailButton = (Button) rootView.findViewById(id);
      if (inviteRREmailButton == null) {
        break missingId;
      }

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = (TextView) rootView.findViewById(id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolBar;
      LinearLayout toolBar = (LinearLayout) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.verifyEmailContent;
      LinearLayout verifyEmailContent = (LinearLayout) rootView.findViewById(id);
      if (verifyEmailContent == null) {
        break missingId;
      }

      id = R.id.verifyEmailNoEmailButton;
      Button verifyEmailNoEmailButton = (Button) rootView.findViewById(id);
      if (verifyEmailNoEmailButton == null) {
        break missingId;
      }

      id = R.id.verifyEmailTopText;
      TextView verifyEmailTopText = (TextView) rootView.findViewById(id);
      if (verifyEmailTopText == null) {
        break missingId;
      }

      return new InvitePatientBinding((FrameLayout) rootView, customMessageEdit, emailEdit,
          firstNameEdit, inviteLocalEmailButton, inviteRREmailButton, linkCodeLabel, scrollView,
          binding_throbberLayout, toolBar, binding_toolbarLayout, verifyEmailContent,
          verifyEmailNoEmailButton, verifyEmailTopText);
    }
    // For example, if firstNameEdit is absent, id still equals R.id.firstNameEdit. The message
    // becomes the prefix plus that ID's full name, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
