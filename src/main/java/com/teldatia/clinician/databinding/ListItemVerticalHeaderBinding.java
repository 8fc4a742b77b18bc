/*
 * Wraps the list_item_vertical_header layout, whose root is itself a VerticalTextView. Because of
 * that, the one child field headerText is the very same object as the root. inflate builds the
 * tree and passes it to bind, which does no ID lookups, so it can fail only on a null view or a
 * root of another type.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.main.exchangefeed.VerticalTextView;

import java.util.Objects;

public final class ListItemVerticalHeaderBinding implements ViewBinding {
  @NonNull
  private final VerticalTextView rootView;

  @NonNull
  public final VerticalTextView headerText;

  private ListItemVerticalHeaderBinding(@NonNull VerticalTextView rootView,
      @NonNull VerticalTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public VerticalTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVerticalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVerticalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_vertical_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVerticalHeaderBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A root that is not a VerticalTextView
    // fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    VerticalTextView headerText = (VerticalTextView) rootView;

    return new ListItemVerticalHeaderBinding((VerticalTextView) rootView, headerText);
  }
}
