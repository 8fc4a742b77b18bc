/*
 * Binds the rbm_menu layout, whose LinearLayout root contains a ListView and a plain View held as
 * rbmOutsideView. bind checks both ids in order and only then wraps them, so a returned binding
 * always has both references set. The inflate methods only create the tree and delegate to bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class RbmMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView rbmListview;

  @NonNull
  public final View rbmOutsideView;

  private RbmMenuBinding(@NonNull LinearLayout rootView, @NonNull ListView rbmListview,
      @NonNull View rbmOutsideView) {
    this.rootView = rootView;
    this.rbmListview = rbmListview;
    this.rbmOutsideView = rbmOutsideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbmMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from one and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbmMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rbm_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbmMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rbm_listview;
      ListView rbmListview = rootView.findViewById(id);
      if (rbmListview == null) {
        break missingId;
      }

      id = R.id.rbm_outside_view;
      // Looked up as a plain View, so a view of any type with this id passes the check.
      View rbmOutsideView = rootView.findViewById(id);
      if (rbmOutsideView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires rootView itself to be a
      // LinearLayout.
      return new RbmMenuBinding((LinearLayout) rootView, rbmListview, rbmOutsideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
