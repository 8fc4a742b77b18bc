/*
 * Binds the feed layout to typed references: a navigation menu, a noLogs text view, a list, a
 * refresh container and view options, plus nested throbber and toolbar bindings. Both inflate
 * methods yield a root that goes to bind. bind resolves the seven ids in a fixed order and builds
 * the instance through the private constructor. Any id that is not found makes bind throw, so no
 * field is ever null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.main.HomeViewOptions;

/**
 * The view binding of the activity_feed layout.
 */
public final class ActivityFeedBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final TextView noLogs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final HomeViewOptions viewOpts;

  /**
   * Private, so the only way to build an instance is through bind, after every view has been
   * found.
   */
  private ActivityFeedBinding(@NonNull LinearLayout rootView,
      @NonNull BarMenu navBarMenu,
      @NonNull TextView noLogs,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout,
      @NonNull HomeViewOptions viewOpts) {
    this.rootView = rootView;
    this.navBarMenu = navBarMenu;
    this.noLogs = noLogs;
    this.recyclerView = recyclerView;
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

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not resolved against a container,
    // and the caller must attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind needs. attachToParent is
    // honoured by the explicit addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBinding bind(@NonNull View rootView) {
    int id;
    // The last id assigned before a break identifies the missing view. If noLogs is absent,
    // navBarMenu is found, id is left as R.id.noLogs, and the recycler, refresh, throbber, toolbar
    // and viewOpts lookups are skipped.
    missingId: {
      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noLogs;
      TextView noLogs = rootView.findViewById(id);
      if (noLogs == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The view under throbber_layout is wrapped by ThrobberBinding.bind, and only that nested
      // binding is stored.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Likewise for toolbar_layout: only the ToolbarBinding is stored, not the raw view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewOpts;
      HomeViewOptions viewOpts = rootView.findViewById(id);
      if (viewOpts == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFeedBinding((LinearLayout) rootView, navBarMenu, noLogs, recyclerView, swipeRefreshLayout, binding_throbberLayout, binding_toolbarLayout, viewOpts);
    }
    // Converts the failing numeric id into its resource name, such as one ending in id/noLogs, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

