/*
 * Wraps the list_item_value_with_target layout so callers get its RelativeLayout root and two
 * TextViews as typed fields instead of looking them up. Both inflate overloads build the view tree
 * and hand it to bind, which finds each child by ID and only then creates the holder. A caller
 * with an already inflated view can call bind directly.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ListItemValueWithTargetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView value;

  private ListItemValueWithTargetBinding(@NonNull RelativeLayout rootView, @NonNull TextView target,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.target = target;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemValueWithTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemValueWithTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout parameters.
    // Attaching happens afterwards through addView, only when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_value_with_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemValueWithTargetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of the labeled
    // block and skips the constructor, so id still holds the ID that was not found.
    missingId: {
      id = R.id.target;
      TextView target = (TextView) rootView.findViewById(id);
      if (target == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast comes last, so a root that is not
      // a RelativeLayout fails only after both children were found.
      return new ListItemValueWithTargetBinding((RelativeLayout) rootView, target, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
