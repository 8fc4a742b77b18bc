/*
 * Holds typed references to every view of message_multiple_patients: the patient list and its
 * empty-state box and text, the send bar with its text field, send buttons and emoji panel, a
 * spacer, the bottom bar menu, and the included throbber and toolbar layouts. inflate inflates
 * detached, optionally adds the root to the parent, and calls bind. bind looks the views up one by
 * one in a fixed order and throws NullPointerException naming the first id it cannot find. The
 * root itself doubles as mainView.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class MessageMultiplePatientsBinding implements ViewBinding {
  /**
   * The same object as mainView, since bind passes the root for both.
   */
  @NonNull
  private final SoftKeyboardHandledLinearLayout rootView;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final ListView listView;

  /**
   * Not found by id: bind reuses the root view here, so this field and getRoot() return the same
   * view.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final LinearLayout noPatientsInfo;

  @NonNull
  public final TextView noPatientsInfoText;

  @NonNull
  public final LinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button sendImageMessage;

  @NonNull
  public final LinearLayout sendOptionsContainer;

  @NonNull
  public final EmojiEditText sendText;

  @NonNull
  public final Button sendTextMessage;

  /**
   * Kept as a plain View because bind only checks that it exists and does not cast it to a
   * narrower type.
   */
  @NonNull
  public final View spacer;

  /**
   * Wraps the included throbber layout, so its inner views are reached through this binding's own
   * fields.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private MessageMultiplePatientsBinding(@NonNull SoftKeyboardHandledLinearLayout rootView,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull BarMenu navBarMenu,
      @NonNull LinearLayout noPatientsInfo, @NonNull TextView noPatientsInfoText,
      @NonNull LinearLayout sendBar, @NonNull Button sendButton, @NonNull Button sendImageMessage,
      @NonNull LinearLayout sendOptionsContainer, @NonNull EmojiEditText sendText,
      @NonNull Button sendTextMessage, @NonNull View spacer,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.listView = listView;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.noPatientsInfo = noPatientsInfo;
    this.noPatientsInfoText = noPatientsInfoText;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendImageMessage = sendImageMessage;
    this.sendOptionsContainer = sendOptionsContainer;
    this.sendText = sendText;
    this.sendTextMessage = sendTextMessage;
    this.spacer = spacer;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public SoftKeyboardHandledLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMultiplePatientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMultiplePatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root, which bind needs in
    // order to cast it.
    View root = inflater.inflate(R.layout.message_multiple_patients, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMultiplePatientsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labelled block with id holding the missing id; only the
    // return inside it ends the method normally.
    missingId: {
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
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // No lookup or null check is made here, since the root always exists, but the cast throws
      // ClassCastException if the layout's root is some other type.
      SoftKeyboardHandledLinearLayout mainView = (SoftKeyboardHandledLinearLayout) rootView;

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noPatientsInfo;
      LinearLayout noPatientsInfo = rootView.findViewById(id);
      if (noPatientsInfo == null) {
        break missingId;
      }

      id = R.id.noPatientsInfoText;
      TextView noPatientsInfoText = rootView.findViewById(id);
      if (noPatientsInfoText == null) {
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

      id = R.id.sendImageMessage;
      Button sendImageMessage = rootView.findViewById(id);
      if (sendImageMessage == null) {
        break missingId;
      }

      id = R.id.sendOptionsContainer;
      LinearLayout sendOptionsContainer = rootView.findViewById(id);
      if (sendOptionsContainer == null) {
        break missingId;
      }

      id = R.id.sendText;
      EmojiEditText sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.sendTextMessage;
      Button sendTextMessage = rootView.findViewById(id);
      if (sendTextMessage == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The nested bind looks up the throbber layout's own views and can throw for an id inside
      // it.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same for the toolbar: a view missing inside the include fails inside ToolbarBinding.bind,
      // not in this block.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new MessageMultiplePatientsBinding((SoftKeyboardHandledLinearLayout) rootView,
          emojiButton, emojicons, listView, mainView, navBarMenu, noPatientsInfo,
          noPatientsInfoText, sendBar, sendButton, sendImageMessage, sendOptionsContainer, sendText,
          sendTextMessage, spacer, binding_throbberLayout, binding_toolbarLayout);
    }
    // When several views are missing, only the first one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
