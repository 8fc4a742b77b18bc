/*
 * Wraps the direct_messages layout, which has a RelativeLayout root, in one holder of twenty-three
 * views plus nested bindings for the included throbber and toolbar layouts. Both inflate overloads
 * build the tree and delegate to bind. bind makes twenty-five id lookups in a fixed order, wraps
 * two of the views it finds in their own bindings, and passes everything to the private
 * constructor. A single missing id aborts the whole bind. Every field is final and set once, so a
 * holder always reflects the one tree it was built from; a new tree needs a new bind call.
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

public final class DirectMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton affirmationButton;

  @NonNull
  public final TextView allowMessageLabel;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * This group and the two radio buttons below are each found by their own id, so the layout must
   * declare all three; bind does not check how they are nested.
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

  /**
   * editCommentText and sendText are separate EmojiEditText instances with separate ids; nothing
   * in this class links their contents.
   */
  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  /**
   * Declared as HeightMonitorListView, so the layout must use that class at id listView, or the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final HeightMonitorListView listView;

  /**
   * A view found by id somewhere under the root, not the root itself; the root is rootView,
   * returned by getRoot.
   */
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

  @NonNull
  public final EmojiEditText sendText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding built from the view found at throbber_layout, not the raw view; toolbarLayout
   * below is built the same way from toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only way to obtain an instance. It stores each reference without
   * checking it and relies on bind's null tests having passed.
   */
  private DirectMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton affirmationButton, @NonNull TextView allowMessageLabel,
      @NonNull AutoCompleteTextView autotext, @NonNull SegmentedGroup canReply,
      @NonNull RadioButton canReplyNo, @NonNull RadioButton canReplyYes,
      @NonNull Button cancelEditCommentButton, @NonNull RelativeLayout contentFrame,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root, which bind casts to
    // RelativeLayout; if inflate attached, it would return parent instead.
    View root = inflater.inflate(R.layout.direct_messages, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so a parent
    // is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the first null found exits this block with id naming that
    // view. If both canReply_no and sendText were missing, the exception would name canReply_no,
    // since it comes first in this sequence.
    missingId: {
      id = R.id.affirmationButton;
      ImageButton affirmationButton = rootView.findViewById(id);
      if (affirmationButton == null) {
        break missingId;
      }

      id = R.id.allowMessageLabel;
      TextView allowMessageLabel = rootView.findViewById(id);
      if (allowMessageLabel == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.canReply;
      SegmentedGroup canReply = rootView.findViewById(id);
      if (canReply == null) {
        break missingId;
      }

      id = R.id.canReply_no;
      RadioButton canReplyNo = rootView.findViewById(id);
      if (canReplyNo == null) {
        break missingId;
      }

      id = R.id.canReply_yes;
      RadioButton canReplyYes = rootView.findViewById(id);
      if (canReplyYes == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = rootView.findViewById(id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.editCommentBar;
      LinearLayout editCommentBar = rootView.findViewById(id);
      if (editCommentBar == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      EmojiEditText editCommentText = rootView.findViewById(id);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = rootView.findViewById(id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emojicons;
      FrameLayout emojicons = rootView.findViewById(id);
      if (emojicons == null) {
        break missingId;
      }

      id = R.id.listView;
      HeightMonitorListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Searches below the root like every other lookup; mainView here is independent of the
      // rootView that the constructor receives.
      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar;
      LinearLayout patientBar = rootView.findViewById(id);
      if (patientBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_color_bar;
      LinearLayout patientBarColorBar = rootView.findViewById(id);
      if (patientBarColorBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_patient_name;
      TextView patientBarPatientName = rootView.findViewById(id);
      if (patientBarPatientName == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = rootView.findViewById(id);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendBar;
      LinearLayout sendBar = rootView.findViewById(id);
      if (sendBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendText;
      EmojiEditText sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Only the raw included view is null-checked here; ThrobberBinding.bind then runs before
      // toolbar_layout is looked up, so if it throws, a missing toolbar is never reported.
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
      // Same pattern as the throbber: the included view must exist, and ToolbarBinding.bind turns
      // it into the nested binding stored in toolbarLayout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all twenty-five lookups succeeded. The root cast still throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new DirectMessagesBinding((RelativeLayout) rootView, affirmationButton,
          allowMessageLabel, autotext, canReply, canReplyNo, canReplyYes, cancelEditCommentButton,
          contentFrame, editCommentBar, editCommentText, emojiButton, emojicons, listView, mainView,
          navBarMenu, patientBar, patientBarColorBar, patientBarPatientName, saveEditCommentButton,
          sendBar, sendButton, sendText, swipeRefreshLayout, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id left by the failed lookup
    // into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
