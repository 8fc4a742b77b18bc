/*
 * Wraps the log_suggestion_entry layout, which exposes no child views, so the binding holds only
 * its LinearLayout root. inflate builds the tree and hands it to bind, which checks the view and
 * wraps it.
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

public final class LogSuggestionEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LogSuggestionEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogSuggestionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogSuggestionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to the parent only when attachToParent is true. That
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.log_suggestion_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogSuggestionEntryBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A non-null root that is not a LinearLayout
    // fails instead at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LogSuggestionEntryBinding((LinearLayout) rootView);
  }
}
