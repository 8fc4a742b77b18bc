/*
 * Binds the ideas layout: a RelativeLayout root with a navigation menu, a RecyclerView, and nested
 * throbber and toolbar bindings. Callers inflate through one of the two inflate methods or pass an
 * existing root to bind. Either way, bind resolves the four ids in order and builds the instance
 * only when all are present, throwing with the missing id's name otherwise.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityIdeasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding made from the view under throbber_layout, not the view itself.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Nested binding made from the view under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityIdeasBinding(@NonNull RelativeLayout rootView, @NonNull BarMenu navBarMenu,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navBarMenu = navBarMenu;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdeasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes go unresolved and the caller must add
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent, which is the view bind
    // must receive. If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_ideas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdeasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id at the failed lookup. For example, if recycler_view is missing,
    // nav_bar_menu passes, id stays R.id.recycler_view, and the throbber and toolbar lookups are
    // skipped.
    missingId: {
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

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The view under throbber_layout is found first and then wrapped, so a missing throbber
      // fails before ThrobberBinding.bind is called.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all four lookups succeeded. The cast requires a RelativeLayout root.
      return new ActivityIdeasBinding((RelativeLayout) rootView, navBarMenu, recyclerView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
