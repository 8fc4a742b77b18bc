/*
 * Gives typed access to the throbber_lower layout. bind finds the one required view with id
 * throbber and wraps it with the FrameLayout root. If that view is missing, bind throws a
 * NullPointerException naming the id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

/**
 * Binds the throbber_lower layout: a wrapper, which an include may give its own id, holding the throbber
 * with the id throbber, so that screens can also find the throbber by that id.
 */
public final class ThrobberLowerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field shares the id throbber with ThrobberBinding's field, but here it is a plain
   * LinearLayout, so code that finds it by that id must not assume a DelayedThrobber.
   */
  @NonNull
  public final LinearLayout throbber;

  private ThrobberLowerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThrobberLowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThrobberLowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached. When attachToParent is true, parent must be non-null before the addView
    // call below.
    View root = inflater.inflate(R.layout.throbber_lower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThrobberLowerBinding bind(@NonNull View rootView) {
    int id;
    // A failed search breaks out with id still R.id.throbber, which the code after the block turns
    // into a name.
    missingId: {
      id = R.id.throbber;
      LinearLayout throbber = rootView.findViewById(id);
      if (throbber == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a FrameLayout, or
      // this throws ClassCastException.
      return new ThrobberLowerBinding((FrameLayout) rootView, throbber);
    }
    // The resource name, in the form package:id/throbber, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
