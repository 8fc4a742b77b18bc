/*
 * Wraps the FrameLayout built from conversation_entry_wrapper. The layout has no bound child
 * views, so callers use getRoot. Both inflate overloads end in bind, which rejects a null root and
 * casts it.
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

public final class ConversationEntryWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ConversationEntryWrapperBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationEntryWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationEntryWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater borrows parent's layout params without attaching the view; addView attaches it
    // only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.conversation_entry_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationEntryWrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Expects a FrameLayout root; any other view type throws ClassCastException at this cast.
    return new ConversationEntryWrapperBinding((FrameLayout) rootView);
  }
}
