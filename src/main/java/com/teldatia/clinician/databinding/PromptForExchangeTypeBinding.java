/*
 * Binds the prompt_for_exchange_type layout, whose one required view is an editable field kept in
 * exchangeEdit. inflate produces the tree and hands it to bind, which looks up that single id
 * under the root. bind then either builds the binding or throws, naming the id.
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

public final class PromptForExchangeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText exchangeEdit;

  private PromptForExchangeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText exchangeEdit) {
    this.rootView = rootView;
    this.exchangeEdit = exchangeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent, so layout attributes on the root element are
   * not applied and the view is attached nowhere.
   */
  @NonNull
  public static PromptForExchangeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForExchangeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_for_exchange_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForExchangeTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // There is only one lookup, so any break here means exchangeEdit was absent, and the exception
    // always names that id.
    missingId: {
      id = R.id.exchangeEdit;
      MaterialEditText exchangeEdit = rootView.findViewById(id);
      if (exchangeEdit == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; a root of any other class raises
      // ClassCastException.
      return new PromptForExchangeTypeBinding((LinearLayout) rootView, exchangeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
