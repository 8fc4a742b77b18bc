/*
 * Binds the prompt_for_email layout's two views, an editable email field and a message text, into
 * final fields after confirming that both exist under the given root. inflate creates the tree and
 * delegates to bind, which checks emailEdit first and then message. It calls the private
 * constructor only when both are found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PromptForEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the given view to this type, so binding a
   * root of any other class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final TextView message;

  private PromptForEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText emailEdit, @NonNull TextView message) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the inflated root, not parent, is returned for bind; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.prompt_for_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emailEdit;
      MaterialEditText emailEdit = rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new PromptForEmailBinding((LinearLayout) rootView, emailEdit, message);
    }
    // id still holds the id whose lookup failed; if emailEdit and message are both absent,
    // emailEdit is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
