/*
 * Binds the sa_simple_spinner_item layout, a lone TextView. bind casts that root and stores it as
 * both rootView and text1, so there are no ids to check. inflate builds the view, attaches it only
 * on request, and returns bind's result.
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

public final class SaSimpleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SaSimpleSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaSimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaSimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the TextView itself and not the parent.
    View root = inflater.inflate(R.layout.sa_simple_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaSimpleSpinnerItemBinding bind(@NonNull View rootView) {
    // Guards the one input, since the single-view path has no lookup that could report a missing
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are the same object. A root that is not a TextView throws
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SaSimpleSpinnerItemBinding((TextView) rootView, text1);
  }
}
