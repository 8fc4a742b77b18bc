/*
 * Gives typed access to the throbber layout. inflate builds the tree and hands it to bind, which
 * finds the one required DelayedThrobber and pairs it with the FrameLayout root, or throws naming
 * the missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.DelayedThrobber;

/**
 * Binds the throbber layout: a wrapper, which an include may give its own id, holding the throbber
 * with the id throbber, so that screens can also find the throbber by that id.
 */
public final class ThrobberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DelayedThrobber throbber;

  private ThrobberBinding(@NonNull FrameLayout rootView, @NonNull DelayedThrobber throbber) {
    this.rootView = rootView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThrobberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThrobberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root below. In that case
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.throbber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThrobberBinding bind(@NonNull View rootView) {
    int id;
    // If the search fails, the break leaves id set to R.id.throbber for the message after the
    // block.
    missingId: {
      id = R.id.throbber;
      DelayedThrobber throbber = rootView.findViewById(id);
      if (throbber == null) {
        break missingId;
      }

      // The root is cast without a check, so a top element that is not a FrameLayout gives
      // ClassCastException. When bound from a screen, rootView is the view its include id found.
      return new ThrobberBinding((FrameLayout) rootView, throbber);
    }
    // getResourceName gives the full name, package:id/throbber, for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
