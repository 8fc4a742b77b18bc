/*
 * Gives typed access to the views of the thought_view layout. inflate builds the view tree and
 * passes it to bind. bind looks up each required view by id and either builds the binding or
 * throws, naming the first id it could not find. Three included sub-layouts are wrapped in their
 * own bindings, so the patient bar, throbber and toolbar are reached through nested objects. Every
 * field is final and set only in the private constructor, so one binding always refers to the
 * views of one inflated tree.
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
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class ThoughtViewBinding implements ViewBinding {
  /**
   * This is the same object as mainView. bind casts the inflated root to this type, so the
   * layout's top element must be a SoftKeyboardHandledLinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final SoftKeyboardHandledLinearLayout rootView;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final LinearLayout commentBar;

  @NonNull
  public final Button commentButton;

  @NonNull
  public final EmojiEditText commentText;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final ImageView flagButton;

  @NonNull
  public final TextView header1;

  @NonNull
  public final ListView listView;

  /**
   * This view is not looked up by id: bind sets it to the root itself, so this field and getRoot()
   * return the same view.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * Binding over the view found by the include id patient_bar_layout. Its own inner views were
   * already checked when PatientBarBinding.bind ran.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  /**
   * Nested binding for the view found by throbber_layout. Its DelayedThrobber is reached as
   * throbberLayout.throbber.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button thumbsUpButton;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Nested binding for the view found by toolbar_layout. Its Toolbar is reached as
   * toolbarLayout.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found non-null there.
   */
  private ThoughtViewBinding(@NonNull SoftKeyboardHandledLinearLayout rootView,
      @NonNull Button cancelEditCommentButton, @NonNull LinearLayout commentBar,
      @NonNull Button commentButton, @NonNull EmojiEditText commentText,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons, @NonNull ImageView flagButton,
      @NonNull TextView header1, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull PatientBarBinding patientBarLayout, @NonNull Button saveEditCommentButton,
      @NonNull Button sendCommentButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull Button thumbsUpButton, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.commentBar = commentBar;
    this.commentButton = commentButton;
    this.commentText = commentText;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.flagButton = flagButton;
    this.header1 = header1;
    this.listView = listView;
    this.mainView = mainView;
    this.patientBarLayout = patientBarLayout;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.throbberLayout = throbberLayout;
    this.thumbsUpButton = thumbsUpButton;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public SoftKeyboardHandledLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root cannot take layout parameters from a parent; the caller
   * must add getRoot() to a container itself.
   */
  @NonNull
  public static ThoughtViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThoughtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing parent still lets the inflater build the root's layout
    // params from it, and the call returns the layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.thought_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThoughtViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. Because the steps run in this order, if commentBar and listView are both absent, the
    // error names commentBar.
    missingId: {
      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = rootView.findViewById(id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.commentBar;
      LinearLayout commentBar = rootView.findViewById(id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.commentButton;
      Button commentButton = rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentText;
      EmojiEditText commentText = rootView.findViewById(id);
      if (commentText == null) {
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

      id = R.id.flagButton;
      ImageView flagButton = rootView.findViewById(id);
      if (flagButton == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = rootView.findViewById(id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // No search happens here: the root itself is the main view, cast without a type check.
      SoftKeyboardHandledLinearLayout mainView = (SoftKeyboardHandledLinearLayout) rootView;

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // This call can throw on its own if the patient bar lacks one of its inner views; that error
      // then names the inner id, not patient_bar_layout.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = rootView.findViewById(id);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendCommentButton;
      Button sendCommentButton = rootView.findViewById(id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Same as above: a view missing inside the throbber include is reported under its own id.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.thumbsUpButton;
      Button thumbsUpButton = rootView.findViewById(id);
      if (thumbsUpButton == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all lookups succeeded. The root is cast again, and the same object also
      // goes in as mainView.
      return new ThoughtViewBinding((SoftKeyboardHandledLinearLayout) rootView,
          cancelEditCommentButton, commentBar, commentButton, commentText, editCommentBar,
          editCommentText, emojiButton, emojicons, flagButton, header1, listView, mainView,
          binding_patientBarLayout, saveEditCommentButton, sendCommentButton,
          binding_throbberLayout, thumbsUpButton, toolBar, binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the id into a name of the form
    // package:id/entry, for example ending in id/commentBar, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
