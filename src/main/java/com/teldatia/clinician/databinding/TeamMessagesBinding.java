/*
 * Binds the team_messages layout to a RelativeLayout root plus 25 typed views and two nested
 * bindings, all held in final fields. Both inflate overloads build the tree and hand it to bind.
 * bind resolves each id in a fixed order under the root and stops at the first absent one with a
 * NullPointerException that names it. The throbber_layout and toolbar_layout entries differ from
 * the rest. bind finds their views and passes each to ThrobberBinding.bind or ToolbarBinding.bind,
 * and keeps the resulting bindings, so callers reach those views through throbberLayout and
 * toolbarLayout rather than directly.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.HeightMonitorListView;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class TeamMessagesBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot; bind casts it to RelativeLayout, so it never holds
   * another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton affirmationButton;

  @NonNull
  public final TextView allowMessageLabel;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * SegmentedGroup comes from the imported segmented-control library; canReplyNo and canReplyYes
   * are looked up by their own ids, so neither field depends on this one.
   */
  @NonNull
  public final SegmentedGroup canReply;

  @NonNull
  public final RadioButton canReplyNo;

  @NonNull
  public final RadioButton canReplyYes;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  /**
   * headerLine1 is typed as a LinearLayout while headerLine2 is a TextView, so only the second
   * accepts setText directly.
   */
  @NonNull
  public final LinearLayout headerLine1;

  @NonNull
  public final TextView headerLine2;

  /**
   * Typed as the project's HeightMonitorListView, so its own methods are callable without a cast.
   */
  @NonNull
  public final HeightMonitorListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final LinearLayout patientBar;

  @NonNull
  public final LinearLayout patientBarColorBar;

  @NonNull
  public final TextView patientBarPatientName;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final LinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  /**
   * Shares the EmojiEditText type with editCommentText, so both text inputs take the same
   * handling.
   */
  @NonNull
  public final EmojiEditText sendText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding built from the throbber_layout view, not the view itself, so that view is
   * reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Like throbberLayout, a nested binding built from the toolbar_layout view rather than a View.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind; the arguments arrive in the order bind looks the
   * ids up.
   */
  private TeamMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton affirmationButton, @NonNull TextView allowMessageLabel,
      @NonNull AutoCompleteTextView autotext, @NonNull SegmentedGroup canReply,
      @NonNull RadioButton canReplyNo, @NonNull RadioButton canReplyYes,
      @NonNull Button cancelEditCommentButton, @NonNull RelativeLayout contentFrame,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
      @NonNull LinearLayout headerLine1, @NonNull TextView headerLine2,
      @NonNull HeightMonitorListView listView, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull BarMenu navBarMenu, @NonNull LinearLayout patientBar,
      @NonNull LinearLayout patientBarColorBar, @NonNull TextView patientBarPatientName,
      @NonNull Button saveEditCommentButton, @NonNull LinearLayout sendBar,
      @NonNull Button sendButton, @NonNull EmojiEditText sendText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.affirmationButton = affirmationButton;
    this.allowMessageLabel = allowMessageLabel;
    this.autotext = autotext;
    this.canReply = canReply;
    this.canReplyNo = canReplyNo;
    this.canReplyYes = canReplyYes;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.contentFrame = contentFrame;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.headerLine1 = headerLine1;
    this.headerLine2 = headerLine2;
    this.listView = listView;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.patientBar = patientBar;
    this.patientBarColorBar = patientBarColorBar;
    this.patientBarPatientName = patientBarPatientName;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendText = sendText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: with no parent, the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout's root, which bind
    // requires; attaching happens separately below.
    View root = inflater.inflate(R.layout.team_messages, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // binding is done.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Each break leaves this block for the error path after it; only a run in which every lookup
    // succeeds reaches the return inside.
    missingId: {
      id = R.id.affirmationButton;
      // findViewById checks rootView and its descendants and returns null for an absent id; a view
      // of another class under the id throws ClassCastException at the assignment instead.
      ImageButton affirmationButton = rootView.findViewById(R.id.affirmationButton);
      if (affirmationButton == null) {
        break missingId;
      }

      id = R.id.allowMessageLabel;
      TextView allowMessageLabel = rootView.findViewById(R.id.allowMessageLabel);
      if (allowMessageLabel == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(R.id.autotext);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.canReply;
      SegmentedGroup canReply = rootView.findViewById(R.id.canReply);
      if (canReply == null) {
        break missingId;
      }

      // With canReply found but canReply_no absent, binding stops here and the error names
      // canReply_no; canReply_yes and every later id are never checked.
      id = R.id.canReply_no;
      RadioButton canReplyNo = rootView.findViewById(R.id.canReply_no);
      if (canReplyNo == null) {
        break missingId;
      }

      id = R.id.canReply_yes;
      RadioButton canReplyYes = rootView.findViewById(R.id.canReply_yes);
      if (canReplyYes == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = rootView.findViewById(R.id.cancelEditCommentButton);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = rootView.findViewById(R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.editCommentBar;
      LinearLayout editCommentBar = rootView.findViewById(R.id.editCommentBar);
      if (editCommentBar == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      EmojiEditText editCommentText = rootView.findViewById(R.id.editCommentText);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = rootView.findViewById(R.id.emojiButton);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emojicons;
      FrameLayout emojicons = rootView.findViewById(R.id.emojicons);
      if (emojicons == null) {
        break missingId;
      }

      id = R.id.headerLine1;
      LinearLayout headerLine1 = rootView.findViewById(R.id.headerLine1);
      if (headerLine1 == null) {
        break missingId;
      }

      id = R.id.headerLine2;
      TextView headerLine2 = rootView.findViewById(R.id.headerLine2);
      if (headerLine2 == null) {
        break missingId;
      }

      id = R.id.listView;
      HeightMonitorListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = rootView.findViewById(R.id.mainView);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(R.id.nav_bar_menu);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar;
      LinearLayout patientBar = rootView.findViewById(R.id.patient_bar);
      if (patientBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_color_bar;
      LinearLayout patientBarColorBar = rootView.findViewById(R.id.patient_bar_color_bar);
      if (patientBarColorBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_patient_name;
      TextView patientBarPatientName = rootView.findViewById(R.id.patient_bar_patient_name);
      if (patientBarPatientName == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = rootView.findViewById(R.id.saveEditCommentButton);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendBar;
      LinearLayout sendBar = rootView.findViewById(R.id.sendBar);
      if (sendBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(R.id.sendButton);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendText;
      EmojiEditText sendText = rootView.findViewById(R.id.sendText);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up as a plain View because only its nested binding is kept; the null check comes
      // first so ThrobberBinding.bind is never handed null.
      View throbberLayout = rootView.findViewById(R.id.throbber_layout);
      if (throbberLayout == null) {
        break missingId;
      }
      // Any exception from ThrobberBinding.bind propagates as it is; only a break reaches the
      // missing-id message, so id plays no part in such a failure.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      // id moves to toolbar_layout only after the throbber binding is built, so a missing
      // toolbar_layout is still reported under its own name.
      View toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The nested bindings are passed where their views might be expected, and the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new TeamMessagesBinding((RelativeLayout) rootView, affirmationButton, allowMessageLabel,
          autotext, canReply, canReplyNo, canReplyYes, cancelEditCommentButton, contentFrame, editCommentBar,
          editCommentText, emojiButton, emojicons, headerLine1, headerLine2, listView, mainView, navBarMenu,
          patientBar, patientBarColorBar, patientBarPatientName, saveEditCommentButton, sendBar, sendButton,
          sendText, swipeRefreshLayout, binding_throbberLayout, binding_toolbarLayout);
    }
    // If every view up to sendText is found but swipe_refresh_layout is absent, id still equals
    // R.id.swipe_refresh_layout, and getResourceName turns it into the
    // package:id/swipe_refresh_layout form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null keeps the @NonNull promise, so a bad layout surfaces
    // when binding rather than at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
