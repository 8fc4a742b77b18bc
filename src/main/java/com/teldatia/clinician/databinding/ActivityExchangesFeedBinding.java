/*
 * Wraps the inflated exchanges-feed layout in an object holding typed references to its comment
 * bar, edit-comment bar, emoji controls, list, refresh container, navigation menu and view
 * options, plus nested throbber and toolbar bindings. Both inflate methods produce a root view and
 * pass it to bind. bind looks up every id in turn and calls the private constructor only when all
 * of them are found. If an id is not found, bind throws an exception naming it, so a returned
 * instance never holds a null reference.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.main.HomeViewOptions;

public final class ActivityExchangesFeedBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind casts the incoming root to
   * LinearLayout, so a root of any other type fails with a ClassCastException before an instance
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final LinearLayout commentBar;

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
  public final BarMenu navBarMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the nested binding built from the view found under throbber_layout, not that view
   * itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Holds the nested binding built from the view found under toolbar_layout, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final HomeViewOptions viewOpts;

  private ActivityExchangesFeedBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelEditCommentButton, @NonNull LinearLayout commentBar,
      @NonNull EmojiEditText commentText, @NonNull LinearLayout editCommentBar,
      @NonNull EmojiEditText editCommentText, @NonNull ImageView emojiButton,
      @NonNull FrameLayout emojicons, @NonNull BarMenu navBarMenu,
      @NonNull RecyclerView recyclerView, @NonNull Button saveEditCommentButton,
      @NonNull Button sendCommentButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull HomeViewOptions viewOpts) {
    this.rootView = rootView;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.commentBar = commentBar;
    this.commentText = commentText;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.navBarMenu = navBarMenu;
    this.recyclerView = recyclerView;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewOpts = viewOpts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes have no container to resolve against, and
   * the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityExchangesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent is still used to build the root's layout
    // params, and with false inflate returns the layout root rather than the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.activity_exchanges_feed, parent, false);
    // Whenever attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangesFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so breaking out leaves id set to the first view
    // not found. For example, if commentText is absent, the cancelEditCommentButton and commentBar
    // checks pass, id stays R.id.commentText, and the later steps are never run.
    missingId: {
      id = R.id.cancelEditCommentButton;
      // findViewById searches rootView and all of its descendants and returns null when nothing
      // matches. If two views share an id, the first match found is kept.
      Button cancelEditCommentButton = rootView.findViewById(id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.commentBar;
      LinearLayout commentBar = rootView.findViewById(id);
      if (commentBar == null) {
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

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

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

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Found as a plain View and handed to ThrobberBinding.bind; only the returned binding is
      // passed to the constructor.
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
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewOpts;
      HomeViewOptions viewOpts = rootView.findViewById(id);
      if (viewOpts == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded. The cast requires the layout root to
      // be a LinearLayout.
      return new ActivityExchangesFeedBinding((LinearLayout) rootView, cancelEditCommentButton,
          commentBar, commentText, editCommentBar, editCommentText, emojiButton, emojicons,
          navBarMenu, recyclerView, saveEditCommentButton, sendCommentButton, swipeRefreshLayout,
          binding_throbberLayout, binding_toolbarLayout, viewOpts);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/commentText, so the exception text names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
