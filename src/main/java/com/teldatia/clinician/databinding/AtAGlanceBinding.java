/*
 * Gives typed access to the at_a_glance layout, whose root is a SoftKeyboardHandledLinearLayout
 * holding a filter box with its text field and clear button, a list, a swipe-to-refresh container,
 * two text views, a BarMenu, a tour info box, a HomeViewOptions view and the included throbber and
 * toolbar. inflate creates the tree and passes its root to bind. bind finds twelve views by ID in
 * a fixed order and takes mainView from the root itself. It either returns a binding with every
 * field set or throws for the first missing ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.main.HomeViewOptions;
import com.teldatia.clinician.tour.TourInfoBox;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class AtAGlanceBinding implements ViewBinding {
  @NonNull
  private final SoftKeyboardHandledLinearLayout rootView;

  @NonNull
  public final LinearLayout filterBox;

  @NonNull
  public final ImageView filterClearButton;

  @NonNull
  public final EditText filterEdit;

  @NonNull
  public final ListView listView;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by an ID lookup,
   * so it and getRoot() are interchangeable.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final TextView numCommentsSinceLogin;

  @NonNull
  public final TextView secondsSinceSync;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TourInfoBox tourInfoBox;

  @NonNull
  public final HomeViewOptions viewOpts;

  /**
   * Private; in this class its only caller is bind, after all lookups have succeeded.
   */
  private AtAGlanceBinding(@NonNull SoftKeyboardHandledLinearLayout rootView,
      @NonNull LinearLayout filterBox, @NonNull ImageView filterClearButton,
      @NonNull EditText filterEdit, @NonNull ListView listView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull BarMenu navBarMenu,
      @NonNull TextView numCommentsSinceLogin, @NonNull TextView secondsSinceSync,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TourInfoBox tourInfoBox,
      @NonNull HomeViewOptions viewOpts) {
    this.rootView = rootView;
    this.filterBox = filterBox;
    this.filterClearButton = filterClearButton;
    this.filterEdit = filterEdit;
    this.listView = listView;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.numCommentsSinceLogin = numCommentsSinceLogin;
    this.secondsSinceSync = secondsSinceSync;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
    this.viewOpts = viewOpts;
  }

  @Override
  @NonNull
  public SoftKeyboardHandledLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtAGlanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtAGlanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the SoftKeyboardHandledLinearLayout
    // root that bind casts. With true it would return parent, and the cast in bind would fail
    // unless parent were that type.
    View root = inflater.inflate(R.layout.at_a_glance, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since it runs unchecked whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtAGlanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id before searching, so a break out of this block leaves id naming the
    // view that was missing.
    missingId: {
      id = R.id.filterBox;
      LinearLayout filterBox = rootView.findViewById(id);
      if (filterBox == null) {
        break missingId;
      }

      id = R.id.filterClearButton;
      ImageView filterClearButton = rootView.findViewById(id);
      if (filterClearButton == null) {
        break missingId;
      }

      id = R.id.filterEdit;
      EditText filterEdit = rootView.findViewById(id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The root view is used as mainView directly. This cast throws ClassCastException if bind is
      // given any view that is not a SoftKeyboardHandledLinearLayout, before the remaining lookups
      // run.
      SoftKeyboardHandledLinearLayout mainView = (SoftKeyboardHandledLinearLayout) rootView;

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.numCommentsSinceLogin;
      TextView numCommentsSinceLogin = rootView.findViewById(id);
      if (numCommentsSinceLogin == null) {
        break missingId;
      }

      id = R.id.secondsSinceSync;
      TextView secondsSinceSync = rootView.findViewById(id);
      if (secondsSinceSync == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The typed result means that a view with this ID of another class fails with
      // ClassCastException instead of reaching the null check.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Binding the throbber include also checks that layout's own views, so a failure there
      // throws from ThrobberBinding.bind rather than from the block below.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = rootView.findViewById(id);
      if (tourInfoBox == null) {
        break missingId;
      }

      id = R.id.viewOpts;
      HomeViewOptions viewOpts = rootView.findViewById(id);
      if (viewOpts == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, so rootView and mainView end up as one
      // object.
      return new AtAGlanceBinding((SoftKeyboardHandledLinearLayout) rootView, filterBox,
          filterClearButton, filterEdit, listView, mainView, navBarMenu, numCommentsSinceLogin,
          secondsSinceSync, swipeRefreshLayout, binding_throbberLayout, binding_toolbarLayout,
          tourInfoBox, viewOpts);
    }
    // For example, a tree missing secondsSinceSync gets past the first six lookups and the
    // mainView cast, then fails here with that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
