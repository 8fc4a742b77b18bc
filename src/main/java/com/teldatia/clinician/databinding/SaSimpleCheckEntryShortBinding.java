/*
 * Binds the sa_simple_check_entry_short layout, a single CheckedTextView with no children. The
 * same view serves as both root and text1, so bind only casts and never searches. inflate builds
 * the view and hands it to bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SaSimpleCheckEntryShortBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SaSimpleCheckEntryShortBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaSimpleCheckEntryShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaSimpleCheckEntryShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. When attachToParent is true, the view is
    // added here and parent must be non-null.
    View root = inflater.inflate(R.layout.sa_simple_check_entry_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaSimpleCheckEntryShortBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 aliases the root. Any root type other than CheckedTextView throws ClassCastException
    // instead of the missing-view error.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SaSimpleCheckEntryShortBinding((CheckedTextView) rootView, text1);
  }
}
