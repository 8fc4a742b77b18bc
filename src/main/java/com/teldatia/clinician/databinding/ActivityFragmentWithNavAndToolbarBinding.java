/*
 * Binds a layout whose RelativeLayout root holds a fragment container together with nested
 * throbber and toolbar bindings. Both inflate methods end in bind. bind looks up the three ids in
 * order and builds the instance through the private constructor. The first id not found stops
 * binding with an exception that names it, so every field of a returned instance is non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ActivityFragmentWithNavAndToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Nested binding for the view under toolbar_layout; the raw view is not kept.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; bind is the only caller, and it calls this only after all three lookups succeed.
   */
  private ActivityFragmentWithNavAndToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentWithNavAndToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentWithNavAndToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value the layout root. The parent, when given, only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_fragment_with_nav_and_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentWithNavAndToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being checked, so a break leaves the missing one. If throbber_layout
    // is absent, fragment_container passes, id is R.id.throbber_layout, and the toolbar is never
    // looked up.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber view is passed through ThrobberBinding.bind, and the toolbar lookup runs only
      // after that call returns.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Built only after all three lookups have succeeded. The cast requires the layout root to be
      // a RelativeLayout.
      return new ActivityFragmentWithNavAndToolbarBinding((RelativeLayout) rootView,
          fragmentContainer, binding_throbberLayout, binding_toolbarLayout);
    }
    // The numeric id is turned into its resource name, so the message reads like Missing required
    // view with ID: followed by a name ending in id/toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
