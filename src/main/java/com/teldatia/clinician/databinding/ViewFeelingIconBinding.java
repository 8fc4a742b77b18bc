/*
 * Wraps the view_feeling_icon layout, whose only view is an ImageView at its root. inflate builds
 * the view and passes it to bind, which does no ID lookup and exposes that same ImageView both as
 * the root and as feelingIcon.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import java.util.Objects;

public final class ViewFeelingIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView feelingIcon;

  private ViewFeelingIconBinding(@NonNull ImageView rootView, @NonNull ImageView feelingIcon) {
    this.rootView = rootView;
    this.feelingIcon = feelingIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeelingIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeelingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feeling_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeelingIconBinding bind(@NonNull View rootView) {
    // Fails here with a message naming rootView when it is null, since there is no ID lookup whose
    // error could report it.
    Objects.requireNonNull(rootView, "rootView");
    // The root itself is the icon, so the cast throws ClassCastException if the layout's root is
    // not an ImageView.
    ImageView feelingIcon = (ImageView) rootView;

    return new ViewFeelingIconBinding((ImageView) rootView, feelingIcon);
  }
}
