/*
 * Binds the views of the meal_view layout so callers can reach each widget through a typed final
 * field instead of looking it up themselves. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up every required view under that root, builds the nested
 * bindings for the patient bar, throbber and toolbar includes, and hands everything to the private
 * constructor. If any lookup comes back null, no binding is built and a NullPointerException names
 * the missing id. The binding keeps no state beyond the view references, which never change after
 * construction.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.tour.TourInfoBox;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class MealViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it is given to FrameLayout, so the root of
   * the bound tree has to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is assigned once by the constructor and is never null, because bind
   * throws instead of constructing the binding when any lookup fails.
   */
  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final ImageButton closeFullScreenImageButton;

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
  public final RelativeLayout fullScreenImageContainer;

  @NonNull
  public final ImageView fullScreenImageView;

  @NonNull
  public final TextView header1;

  @NonNull
  public final TextView header2;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * A nested binding over the subtree found under patient_bar_layout rather than a raw view, so
   * widgets inside that include are reached through its own fields.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  /**
   * A nested binding built the same way from the view found under throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button thumbsUpButton;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * A nested binding built from the view found under toolbar_layout, kept apart from the plain
   * toolBar layout field above.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Looked up under tour_info_box, so the field name and the id are spelled differently.
   */
  @NonNull
  public final TourInfoBox tourInfoBox;

  /**
   * Private, so instances come only from bind, directly or through inflate. It stores references
   * without checking them and leaves all validation to bind.
   */
  private MealViewBinding(@NonNull FrameLayout rootView, @NonNull AutoCompleteTextView autotext,
      @NonNull Button cancelEditCommentButton,
      @NonNull ImageButton closeFullScreenImageButton, @NonNull LinearLayout commentBar,
      @NonNull Button commentButton, @NonNull EmojiEditText commentText,
      @NonNull LinearLayout editCommentBar, @NonNull EmojiEditText editCommentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
      @NonNull ImageView flagButton, @NonNull RelativeLayout fullScreenImageContainer,
      @NonNull ImageView fullScreenImageView, @NonNull TextView header1, @NonNull TextView header2,
      @NonNull LinearLayout headerBar, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull Button saveEditCommentButton, @NonNull Button sendCommentButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull Button thumbsUpButton,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.closeFullScreenImageButton = closeFullScreenImageButton;
    this.commentBar = commentBar;
    this.commentButton = commentButton;
    this.commentText = commentText;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.flagButton = flagButton;
    this.fullScreenImageContainer = fullScreenImageContainer;
    this.fullScreenImageView = fullScreenImageView;
    this.header1 = header1;
    this.header2 = header2;
    this.headerBar = headerBar;
    this.listView = listView;
    this.mainView = mainView;
    this.patientBarLayout = patientBarLayout;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.throbberLayout = throbberLayout;
    this.thumbsUpButton = thumbsUpButton;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, which after inflate with attachToParent
   * true is already a child of that parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_ attributes into LayoutParams, so
   * the caller must supply those when it adds the view.
   */
  @NonNull
  public static MealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit the parent while
    // leaving the view detached. Calling inflate with true would instead return the parent, not
    // the inflated root that bind needs.
    View root = inflater.inflate(R.layout.meal_view, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a missing view throws while the inflated root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static MealViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block and falls through to the throw below. The block
    // can only finish normally through its final return. For example, if commentBar is absent, the
    // first three lookups succeed, id is left at R.id.commentBar when the break runs, and that is
    // the name reported.
    missingId: {
      id = R.id.autotext;
      // findViewById searches rootView and its descendants. A null rootView fails here with a
      // plain NullPointerException instead of the named message.
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = rootView.findViewById(id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.closeFullScreenImageButton;
      ImageButton closeFullScreenImageButton = rootView.findViewById(id);
      if (closeFullScreenImageButton == null) {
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

      id = R.id.fullScreenImageContainer;
      RelativeLayout fullScreenImageContainer = rootView.findViewById(id);
      if (fullScreenImageContainer == null) {
        break missingId;
      }

      id = R.id.fullScreenImageView;
      ImageView fullScreenImageView = rootView.findViewById(id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = rootView.findViewById(id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header2;
      TextView header2 = rootView.findViewById(id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = rootView.findViewById(id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // The included layout is fetched as a plain View, and its contents are resolved by
      // PatientBarBinding.bind below. Only the presence of the include itself is checked at this
      // level.
      View patient_bar_layout = rootView.findViewById(id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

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
      View throbber_layout = rootView.findViewById(id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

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
      View toolbar_layout = rootView.findViewById(id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = rootView.findViewById(id);
      if (tourInfoBox == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new MealViewBinding((FrameLayout) rootView, autotext, cancelEditCommentButton,
          closeFullScreenImageButton, commentBar, commentButton, commentText, editCommentBar,
          editCommentText, emojiButton, emojicons, flagButton, fullScreenImageContainer,
          fullScreenImageView, header1, header2, headerBar, listView, mainView, patientBarLayout,
          saveEditCommentButton, sendCommentButton, throbberLayout, thumbsUpButton, toolBar,
          toolbarLayout, tourInfoBox);
    }
    // id still holds the lookup that failed. getResourceName gives it in package:type/entry form,
    // so a missing commentBar is reported as "Missing required view with ID: " followed by the
    // package name and ":id/commentBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
