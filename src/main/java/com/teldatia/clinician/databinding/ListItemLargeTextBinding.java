/*
 * Wraps the list_item_large_text layout, whose root is a single TextView with no children to look
 * up. Because of that, bind only checks for null and casts the view, and the binding exposes
 * nothing but getRoot.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ListItemLargeTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemLargeTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLargeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLargeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_large_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLargeTextBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named after the parameter, since the
    // @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with a ClassCastException.
    return new ListItemLargeTextBinding((TextView) rootView);
  }
}
