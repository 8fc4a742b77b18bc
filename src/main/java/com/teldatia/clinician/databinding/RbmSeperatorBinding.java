/*
 * Binds the rbm_seperator layout, a LinearLayout root with one TextView. Because there is only one
 * lookup, bind throws directly when it fails instead of using a labeled block.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class RbmSeperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rbmSeperatorText;

  private RbmSeperatorBinding(@NonNull LinearLayout rootView, @NonNull TextView rbmSeperatorText) {
    this.rootView = rootView;
    this.rbmSeperatorText = rbmSeperatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbmSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbmSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. The root is added to the parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.rbm_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbmSeperatorBinding bind(@NonNull View rootView) {
    int id = R.id.rbm_seperator_text;
    TextView rbmSeperatorText = rootView.findViewById(id);
    if (rbmSeperatorText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rbmSeperatorText is known to be non-null at this point. The cast throws ClassCastException
    // if rootView is not a LinearLayout.
    return new RbmSeperatorBinding((LinearLayout) rootView, rbmSeperatorText);
  }
}
