/*
 * Binds a full-screen layout whose FrameLayout root holds an AffirmationImageView and included
 * throbber and toolbar layouts. inflate creates the root, can add it to a parent, and passes it to
 * bind. bind checks the image view first, then wraps each included container in its own binding
 * class. The object exists only once all three views are found, and its final fields always refer
 * to that same view tree.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.mulitpatient.AffirmationImageView;

public final class ViewAffirmationImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AffirmationImageView imageView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ViewAffirmationImageFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull AffirmationImageView imageView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_affirmation_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imageView;
      // The found view must be an AffirmationImageView. A view of another class with this ID
      // throws ClassCastException on assignment rather than counting as missing.
      AffirmationImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // This binding is built before the toolbar is looked up, so it is created even when that
      // later lookup fails.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ViewAffirmationImageFullscreenBinding((FrameLayout) rootView, imageView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Example: if the image view and throbber container are present but toolbar_layout is not, id
    // stays at R.id.toolbar_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
