/*
 * Binds the simple_list_item_1_shorter layout, whose whole tree is a single TextView. That one
 * view serves as both the root and the text1 field.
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

public final class SimpleListItem1ShorterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  /**
   * Both parameters receive the same object from bind.
   */
  private SimpleListItem1ShorterBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItem1ShorterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItem1ShorterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_list_item_1_shorter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItem1ShorterBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this check is the only thing
    // that rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text field is the root itself, not a child found by ID, so text1 and getRoot() are one
    // view; a root that is not a TextView throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new SimpleListItem1ShorterBinding((TextView) rootView, text1);
  }
}
