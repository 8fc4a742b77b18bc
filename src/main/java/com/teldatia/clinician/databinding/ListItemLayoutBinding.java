/*
 * Wraps the list_item_layout layout: a LinearLayout root holding two TextViews, last4 and tokenId.
 * The inflate overloads build the tree and route it through bind. bind finds both children by id
 * and either returns a complete binding or throws, naming the first id that is absent.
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

public final class ListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView last4;

  @NonNull
  public final TextView tokenId;

  private ListItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView last4,
      @NonNull TextView tokenId) {
    this.rootView = rootView;
    this.last4 = last4;
    this.tokenId = tokenId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind receives the inflated root itself; attaching is
    // done separately, and only when parent is non-null.
    View root = inflater.inflate(R.layout.list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // last4 is checked first, so if both views are missing, the exception names last4 and
      // tokenId is never looked up.
      id = R.id.last4;
      TextView last4 = rootView.findViewById(id);
      if (last4 == null) {
        break missingId;
      }

      id = R.id.tokenId;
      TextView tokenId = rootView.findViewById(id);
      if (tokenId == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; the root must be a LinearLayout, or the
      // cast throws.
      return new ListItemLayoutBinding((LinearLayout) rootView, last4, tokenId);
    }
    // id holds whichever lookup failed, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
