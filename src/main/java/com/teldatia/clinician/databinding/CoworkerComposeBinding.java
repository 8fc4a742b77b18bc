/*
 * Gives typed, final references to the views of the coworker_compose layout: sixteen public fields
 * plus the FrameLayout root returned by getRoot. Two of the fields are bindings of included
 * sub-layouts (throbber and toolbar) rather than views. The inflate overloads create the layout
 * and delegate to bind. bind walks the required ids in a fixed order, stops at the first one
 * absent from the tree, and turns that id into a readable resource name for the exception message.
 * A binding is built only when every lookup succeeds, so no public field is ever left null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

/**
 * Builds a view binding from the coworker_compose layout.
 */
public final class CoworkerComposeBinding implements ViewBinding {

  /**
   * The view that is returned by {@link #getRoot()}.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The autotext member variable.
   */
  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * The cancelEditCommentButton member variable.
   */
  @NonNull
  public final Button cancelEditCommentButton;

  /**
   * The editCommentBar member variable.
   */
  @NonNull
  public final LinearLayout editCommentBar;

  /**
   * The editCommentText member variable.
   */
  @NonNull
  public final EmojiEditText editCommentText;

  /**
   * The emojiButton member variable.
   */
  @NonNull
  public final ImageView emojiButton;

  /**
   * The emojicons member variable.
   */
  @NonNull
  public final FrameLayout emojicons;

  /**
   * The header member variable.
   */
  @NonNull
  public final LinearLayout header;

  /**
   * The header1 member variable.
   */
  @NonNull
  public final TextView header1;

  /**
   * The listView member variable.
   */
  @NonNull
  public final ListView listView;

  /**
   * The mainView member variable.
   */
  @NonNull
  public final LinearLayout mainView;

  /**
   * The saveEditCommentButton member variable.
   */
  @NonNull
  public final Button saveEditCommentButton;

  /**
   * The sendBar member variable.
   */
  @NonNull
  public final LinearLayout sendBar;

  /**
   * The sendButton member variable.
   */
  @NonNull
  public final Button sendButton;

  /**
   * The sendText member variable.
   */
  @NonNull
  public final EmojiEditText sendText;

  /**
   * The throbberLayout member variable.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * The toolbarLayout member variable.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, which supplies every argument non-null. The
   * parameter list follows the same order as the lookups, and the call in bind relies on that
   * positional order.
   */
  private CoworkerComposeBinding(@NonNull final FrameLayout rootView,
       @NonNull final AutoCompleteTextView autotext,
       @NonNull final Button cancelEditCommentButton,
       @NonNull final LinearLayout editCommentBar,
       @NonNull final EmojiEditText editCommentText, @NonNull final ImageView emojiButton,
       @NonNull final FrameLayout emojicons, @NonNull final LinearLayout header,
       @NonNull final TextView header1, @NonNull final ListView listView,
       @NonNull final LinearLayout mainView, @NonNull final Button saveEditCommentButton,
       @NonNull final LinearLayout sendBar, @NonNull final Button sendButton,
       @NonNull final EmojiEditText sendText, @NonNull final ThrobberBinding throbberLayout,
       @NonNull final ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.header = header;
    this.header1 = header1;
    this.listView = listView;
    this.mainView = mainView;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendText = sendText;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a view binding from {@link #getRoot()}.
   */
  @NonNull
  public static CoworkerComposeBinding bind(@NonNull final View view) {
    // Carries the id of the lookup in progress. It is overwritten just before each search, so
    // after a break it names exactly the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the throw, which
    // gives the missing-view case a single exit.
    missingId: {
      id = R.id.autotext;
      // findViewById is generic, so its result is cast to the declared type; a view with this id
      // but a different class would raise a ClassCastException here, not the missing-view error.
      @Nullable
      final AutoCompleteTextView autotext = view.findViewById(R.id.autotext);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      @Nullable
      final Button cancelEditCommentButton = view.findViewById(R.id.cancelEditCommentButton);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.editCommentBar;
      @Nullable
      final LinearLayout editCommentBar = view.findViewById(R.id.editCommentBar);
      if (editCommentBar == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      @Nullable
      final EmojiEditText editCommentText = view.findViewById(R.id.editCommentText);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      @Nullable
      final ImageView emojiButton = view.findViewById(R.id.emojiButton);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emojicons;
      @Nullable
      final FrameLayout emojicons = view.findViewById(R.id.emojicons);
      if (emojicons == null) {
        break missingId;
      }

      id = R.id.header;
      @Nullable
      final LinearLayout header = view.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      // header and header1 are separate ids with separate checks: header is a LinearLayout and
      // header1 a TextView, and either one missing aborts the bind.
      id = R.id.header1;
      @Nullable
      final TextView header1 = view.findViewById(R.id.header1);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.listView;
      @Nullable
      final ListView listView = view.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      @Nullable
      final LinearLayout mainView = view.findViewById(R.id.mainView);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      @Nullable
      final Button saveEditCommentButton = view.findViewById(R.id.saveEditCommentButton);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendBar;
      @Nullable
      final LinearLayout sendBar = view.findViewById(R.id.sendBar);
      if (sendBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      @Nullable
      final Button sendButton = view.findViewById(R.id.sendButton);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendText;
      @Nullable
      final EmojiEditText sendText = view.findViewById(R.id.sendText);
      if (sendText == null) {
        break missingId;
      }

      // The included layout is found by its include id, and its root View is wrapped by the
      // sub-layout's own bind, so its children are reached through throbberLayout rather than
      // through fields on this class.
      id = R.id.throbber_layout;
      @Nullable
      final View throbberLayout = view.findViewById(R.id.throbber_layout);
      if (throbberLayout == null) {
        break missingId;
      }
      final ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      @Nullable
      final View toolbarLayout = view.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }
      final ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all fifteen plain lookups and both included-layout lookups succeeded.
      // The cast assumes the bound view is a FrameLayout, matching the layout's root.
      return new CoworkerComposeBinding((FrameLayout) view, autotext, cancelEditCommentButton, editCommentBar, editCommentText, emojiButton, emojicons, header, header1, listView, mainView, saveEditCommentButton, sendBar, sendButton, sendText, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName returns the package:type/entry form, so a missing sendBar produces a message
    // ending in id/sendBar, which is easier to act on than the raw integer id.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new view hierarchy from the specified parent. Note that the root
   * node will not be attached to the parent.
   */
  @NonNull
  public static CoworkerComposeBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as calling the full overload with no parent and no attaching; the caller receives a
    // detached root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent. Optionally
   * will attach the view hierarchy to the supplied parent.
   */
  @NonNull
  public static CoworkerComposeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's LayoutParams. attachToRoot
    // is false so that the call returns the new root rather than the parent, and bind needs that
    // root.
    final View root = inflater.inflate(R.layout.coworker_compose, parent, false);
    // Attaching is done by hand after inflating, and it needs a non-null parent because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
