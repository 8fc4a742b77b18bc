/*
 * Wraps the log_viewer_entry layout, which exposes no child views, so the binding holds only its
 * LinearLayout root. inflate builds the tree and bind wraps it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class LogViewerEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LogViewerEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogViewerEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogViewerEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then calls addView only when attachToParent is true. A null parent is
    // allowed only when that flag is false.
    View root = inflater.inflate(R.layout.log_viewer_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogViewerEntryBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message rootView. A root of the wrong type fails at the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LogViewerEntryBinding((LinearLayout) rootView);
  }
}
