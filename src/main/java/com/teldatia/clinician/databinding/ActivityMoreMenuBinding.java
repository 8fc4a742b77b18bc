/*
 * Binds the more-menu layout's banner frame, content frame, list, main layout and navigation bar,
 * plus nested bindings for its throbber and toolbar includes. Both inflate overloads funnel into
 * bind, which requires all seven children and builds the object only when every lookup succeeds.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityMoreMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMoreMenuBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout banner,
      @NonNull RelativeLayout contentFrame, @NonNull ListView listView,
      @NonNull LinearLayout mainLayout, @NonNull BarMenu navBarMenu,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentFrame = contentFrame;
    this.listView = listView;
    this.mainLayout = mainLayout;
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
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root instead of the parent; attaching,
    // when asked for, is done by addView afterwards.
    View root = inflater.inflate(R.layout.activity_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the failed one. If
    // banner is missing, the block exits at the very first check and no later view is searched.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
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
      // The throbber include is wrapped in ThrobberBinding only after its root view was found.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Arguments follow the constructor's parameter order. The top-level view is cast to
      // RelativeLayout, so a layout with a different root type throws ClassCastException.
      return new ActivityMoreMenuBinding((RelativeLayout) rootView, banner, contentFrame, listView,
          mainLayout, navBarMenu, binding_throbberLayout, binding_toolbarLayout);
    }
    // Resolves the numeric id back to its resource name for the error text; for a missing listView
    // the text ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
