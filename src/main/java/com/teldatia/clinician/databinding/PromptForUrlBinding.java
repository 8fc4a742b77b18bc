/*
 * Binds the prompt_for_url layout, keeping its single editable field as urlEdit next to the
 * LinearLayout root. inflate builds the tree and hands it to bind. bind either finds urlEdit under
 * the root and calls the private constructor, or throws naming the missing id.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PromptForUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText urlEdit;

  private PromptForUrlBinding(@NonNull LinearLayout rootView, @NonNull MaterialEditText urlEdit) {
    this.rootView = rootView;
    this.urlEdit = urlEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout attributes on the root element are ignored and the view is not
   * attached anywhere.
   */
  @NonNull
  public static PromptForUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_for_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // There is a single lookup, so the only error case is an absent urlEdit, and the message
    // always names it.
    missingId: {
      id = R.id.urlEdit;
      MaterialEditText urlEdit = rootView.findViewById(id);
      if (urlEdit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a LinearLayout.
      return new PromptForUrlBinding((LinearLayout) rootView, urlEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
