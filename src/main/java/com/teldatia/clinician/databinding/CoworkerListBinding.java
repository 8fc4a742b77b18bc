/*
 * Gives typed access to the views of the coworker_list layout: a search field, a content frame, a
 * floating action button, a list, a BarMenu, and nested bindings for throbber_layout and
 * toolbar_layout. The inflate methods build the tree and pass its root to bind. bind finds each
 * view by id in field order and constructs the binding only if all seven are present. The same ids
 * and field types also appear in CoworkerConversationsBinding, which looks them up in the same
 * order before its additional views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class CoworkerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CoworkerListBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull RelativeLayout contentFrame,
      @NonNull FloatingActionButton fab, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.contentFrame = contentFrame;
    this.fab = fab;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches afterwards only on request; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static CoworkerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coworker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block with id naming that view. For example, if only
    // nav_bar_menu is absent, five lookups run and the exception names nav_bar_menu.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber subtree is wrapped in ThrobberBinding before the toolbar lookup runs,
      // matching the field order.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all seven lookups succeed; casting rootView throws ClassCastException
      // if it is not a RelativeLayout.
      return new CoworkerListBinding((RelativeLayout) rootView, autotext, contentFrame, fab,
          listView, navBarMenu, binding_throbberLayout, binding_toolbarLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
