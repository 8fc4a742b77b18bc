/*
 * Binds the prompt_for_igv_emr_id layout: a message text and the editable field
 * patientEmrIdTextEdit, kept as final fields. Both inflate overloads end in bind, which finds
 * message and then patientEmrIdTextEdit under the root. It constructs the binding only when both
 * exist and otherwise throws, naming the first absent id.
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

public final class PromptForIgvEmrIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialEditText patientEmrIdTextEdit;

  /**
   * Reached only from bind after both lookups succeed, so neither field is ever null.
   */
  private PromptForIgvEmrIdBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull MaterialEditText patientEmrIdTextEdit) {
    this.rootView = rootView;
    this.message = message;
    this.patientEmrIdTextEdit = patientEmrIdTextEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForIgvEmrIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForIgvEmrIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated view as the return value for bind, while a given parent
    // still supplies its layout params; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.prompt_for_igv_emr_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForIgvEmrIdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.patientEmrIdTextEdit;
      MaterialEditText patientEmrIdTextEdit = rootView.findViewById(id);
      if (patientEmrIdTextEdit == null) {
        break missingId;
      }

      return new PromptForIgvEmrIdBinding((LinearLayout) rootView, message, patientEmrIdTextEdit);
    }
    // Lookup order decides the report: with both views absent, message is named because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
