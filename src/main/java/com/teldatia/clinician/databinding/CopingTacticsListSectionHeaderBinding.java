package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import java.util.Objects;

/**
 * Builds a view binding from the coping_tactics_list_section_header layout.
 */
public final class CopingTacticsListSectionHeaderBinding implements ViewBinding {

  /**
   * The view that is returned by {@link #getRoot()}.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds only the root, because this layout exposes no child views.
   */
  private CopingTacticsListSectionHeaderBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a view binding from {@link #getRoot()}.
   */
  @NonNull
  public static CopingTacticsListSectionHeaderBinding bind(@NonNull final View view) {
    // A null view throws NullPointerException with message "rootView". No child views are checked,
    // so any LinearLayout binds.
    Objects.requireNonNull(view, "rootView");
    // Throws ClassCastException if the view is not a LinearLayout.
    return new CopingTacticsListSectionHeaderBinding((LinearLayout) view);
  }

  /**
   * Inflates a new view hierarchy from the specified parent. Note that the root
   * node will not be attached to the parent.
   */
  @NonNull
  public static CopingTacticsListSectionHeaderBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent. Optionally
   * will attach the view hierarchy to the supplied parent.
   */
  @NonNull
  public static CopingTacticsListSectionHeaderBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, while parent still supplies
    // its layout params.
    final View root = inflater.inflate(R.layout.coping_tactics_list_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
