/*
 * Resolves the views of ny_group_home into final fields: the group list, the noGroups text, a
 * profile box with its avatar, label and button, the bottom bar menu, and the included throbber
 * and toolbar layouts, each wrapped in its own binding. inflate inflates detached, adds the root
 * to the parent only on request, and then calls bind. bind checks each id in a fixed order and
 * throws on the first one missing, so a binding is returned only with every field set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

/**
 * The view binding of the ny_group_home layout.
 */
public final class NyGroupHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot, narrowed to LinearLayout, which is the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final TextView noGroups;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final LinearLayout profileBox;

  @NonNull
  public final Button profileButton;

  @NonNull
  public final TextView profileLabel;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so only bind builds an instance, and only after every lookup has succeeded.
   */
  private NyGroupHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView,
      @NonNull BarMenu navBarMenu,
      @NonNull TextView noGroups,
      @NonNull ImageView profileAvatar,
      @NonNull LinearLayout profileBox,
      @NonNull Button profileButton,
      @NonNull TextView profileLabel,
      @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.noGroups = noGroups;
    this.profileAvatar = profileAvatar;
    this.profileBox = profileBox;
    this.profileButton = profileButton;
    this.profileLabel = profileLabel;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NyGroupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind then checks and casts.
    View root = inflater.inflate(R.layout.ny_group_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyGroupHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labelled block with id naming the view that was not found;
    // the return is the only normal exit.
    missingId: {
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

      // noGroups is required even though it is presumably shown only for an empty list, so its
      // absence fails the bind like any other view.
      id = R.id.noGroups;
      TextView noGroups = rootView.findViewById(id);
      if (noGroups == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      ImageView profileAvatar = rootView.findViewById(id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileBox;
      LinearLayout profileBox = rootView.findViewById(id);
      if (profileBox == null) {
        break missingId;
      }

      id = R.id.profileButton;
      Button profileButton = rootView.findViewById(id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.profileLabel;
      TextView profileLabel = rootView.findViewById(id);
      if (profileLabel == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The included throbber's own views are checked by its binding, which can throw for ids
      // inside the include.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has already passed.
      return new NyGroupHomeBinding((LinearLayout) rootView, listView, navBarMenu, noGroups, profileAvatar, profileBox, profileButton, profileLabel, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName gives the id's package:type/name form, so the exception names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

