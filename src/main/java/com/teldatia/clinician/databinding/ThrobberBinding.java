package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.DelayedThrobber;

public final class ThrobberBinding implements ViewBinding {
  @NonNull
  private final DelayedThrobber rootView;

  @NonNull
  public final DelayedThrobber throbber;

  private ThrobberBinding(@NonNull DelayedThrobber rootView, @NonNull DelayedThrobber throbber) {
    this.rootView = rootView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public DelayedThrobber getRoot() {
    return rootView;
  }

  @NonNull
  public static ThrobberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.throbber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThrobberBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DelayedThrobber throbber = (DelayedThrobber) rootView;

    return new ThrobberBinding((DelayedThrobber) rootView, throbber);
  }
}
