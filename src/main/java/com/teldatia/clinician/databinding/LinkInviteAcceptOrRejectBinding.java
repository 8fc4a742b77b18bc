/*
 * Gives typed access to the views of the link_invite_accept_or_reject layout, including two
 * included subtrees held as nested bindings. inflate passes the inflated root to bind, which finds
 * all twenty-one IDs under that root in a fixed order and casts each one to its field type. The
 * first null lookup ends bind with a NullPointerException naming that ID. Only when every ID is
 * present does the private constructor run, so no field of a result is null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class LinkInviteAcceptOrRejectBinding implements ViewBinding {
  /**
   * Set from the root passed to bind and cast to FrameLayout; a different top element type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptButton;

  /**
   * The view under the autotext ID must be an AutoCompleteTextView, otherwise the cast in bind
   * fails.
   */
  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView messageFromLabel;

  @NonNull
  public final TextView messageFromTextView;

  /**
   * Unlike the plain TextView fields around it, this is a MaterialEditText, so the view under
   * messageToTextView must be that class or a subclass.
   */
  @NonNull
  public final MaterialEditText messageToTextView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView patientEmailLabel;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sponsorBox;

  @NonNull
  public final TextView sponsorLabel;

  /**
   * A raw LinearLayout found by ID, unlike throbberLayout below, which is wrapped in a
   * ThrobberBinding.
   */
  @NonNull
  public final LinearLayout syncThrobber;

  @NonNull
  public final TextView syncThrobberText;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView timeAgoLabel;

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
   * Private. bind calls it only after all twenty-one lookups succeed, passing arguments in the
   * same order as these parameters.
   */
  private LinkInviteAcceptOrRejectBinding(@NonNull FrameLayout rootView,
      @NonNull Button acceptButton, @NonNull AutoCompleteTextView autotext,
      @NonNull TextView header, @NonNull TextView messageFromLabel,
      @NonNull TextView messageFromTextView, @NonNull MaterialEditText messageToTextView,
      @NonNull TextView nameLabel, @NonNull TextView patientEmailLabel, @NonNull Button rejectButton,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sponsorBox,
      @NonNull TextView sponsorLabel, @NonNull LinearLayout syncThrobber,
      @NonNull TextView syncThrobberText, @NonNull ThrobberBinding throbberLayout,
      @NonNull TextView timeAgoLabel, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout, @NonNull LinearLayout verifyEmailContent,
      @NonNull Button verifyEmailNoEmailButton, @NonNull TextView verifyEmailTopText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.autotext = autotext;
    this.header = header;
    this.messageFromLabel = messageFromLabel;
    this.messageFromTextView = messageFromTextView;
    this.messageToTextView = messageToTextView;
    this.nameLabel = nameLabel;
    this.patientEmailLabel = patientEmailLabel;
    this.rejectButton = rejectButton;
    this.scrollView = scrollView;
    this.sponsorBox = sponsorBox;
    this.sponsorLabel = sponsorLabel;
    this.syncThrobber = syncThrobber;
    this.syncThrobberText = syncThrobberText;
    this.throbberLayout = throbberLayout;
    this.timeAgoLabel = timeAgoLabel;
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
  public static LinkInviteAcceptOrRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkInviteAcceptOrRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the return value, so bind searches the new layout rather
    // than the parent. parent is still passed so layout params can be built for it.
    View root = inflater.inflate(R.layout.link_invite_accept_or_reject, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkInviteAcceptOrRejectBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it holds the ID that came back null.
    int id;
    // Returns from inside on success; falling out of the block means a required view is missing.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = (Button) rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = (AutoCompleteTextView) rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.messageFromLabel;
      TextView messageFromLabel = (TextView) rootView.findViewById(id);
      if (messageFromLabel == null) {
        break missingId;
      }

      id = R.id.messageFromTextView;
      TextView messageFromTextView = (TextView) rootView.findViewById(id);
      if (messageFromTextView == null) {
        break missingId;
      }

      id = R.id.messageToTextView;
      // A view under this ID that is not a MaterialEditText makes the cast throw
      // ClassCastException, not the missing-view exception.
      MaterialEditText messageToTextView = (MaterialEditText) rootView.findViewById(id);
      if (messageToTextView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = (TextView) rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.patientEmailLabel;
      TextView patientEmailLabel = (TextView) rootView.findViewById(id);
      if (patientEmailLabel == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = (Button) rootView.findViewById(id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sponsorBox;
      LinearLayout sponsorBox = (LinearLayout) rootView.findViewById(id);
      if (sponsorBox == null) {
        break missingId;
      }

      id = R.id.sponsorLabel;
      TextView sponsorLabel = (TextView) rootView.findViewById(id);
      if (sponsorLabel == null) {
        break missingId;
      }

      id = R.id.syncThrobber;
      LinearLayout syncThrobber = (LinearLayout) rootView.findViewById(id);
      if (syncThrobber == null) {
        break missingId;
      }

      id = R.id.syncThrobberText;
      // Looked up from the root like every other view, so bind does not require it to sit inside
      // syncThrobber.
      TextView syncThrobberText = (TextView) rootView.findViewById(id);
      if (syncThrobberText == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Fetched as a plain View because only ThrobberBinding.bind needs it; the null check comes
      // before that call.
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.timeAgoLabel;
      TextView timeAgoLabel = (TextView) rootView.findViewById(id);
      if (timeAgoLabel == null) {
        break missingId;
      }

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
      // Same pattern as throbberLayout: the found toolbar_layout view becomes the root passed to
      // ToolbarBinding.bind.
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
      // Last lookup. Once it passes, every local is non-null and the constructor call below never
      // receives a null.
      if (verifyEmailTopText == null) {
        break missingId;
      }

      // The nested bindings, not the raw views, go into the throbberLayout and toolbarLayout
      // slots.
      return new LinkInviteAcceptOrRejectBinding((FrameLayout) rootView, acceptButton, autotext,
          header, messageFromLabel, messageFromTextView, messageToTextView, nameLabel,
          patientEmailLabel, rejectButton, scrollView, sponsorBox, sponsorLabel, syncThrobber,
          syncThrobberText, binding_throbberLayout, timeAgoLabel, toolBar, binding_toolbarLayout,
          verifyEmailContent, verifyEmailNoEmailButton, verifyEmailTopText);
    }
    // For example, if sponsorLabel is missing, the first eleven lookups succeed and id stays at
    // R.id.sponsorLabel. The message ends with that ID's resource name, and later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
