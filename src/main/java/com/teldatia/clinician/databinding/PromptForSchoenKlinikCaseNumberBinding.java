/*
 * Binds the layout's three views, two editable fields and a message text, into final fields.
 * inflate creates the tree and passes it to bind, which checks caseNumberTextEdit, message and
 * patientEmrIdTextEdit in that order. It builds the binding only when all three exist; otherwise
 * the first absent id in that order is named in a NullPointerException. Both edit fields are
 * MaterialEditText, so only the field names tell them apart.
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

public final class PromptForSchoenKlinikCaseNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText caseNumberTextEdit;

  @NonNull
  public final TextView message;

  /**
   * R ids are shared across layouts, and this id also appears in another prompt binding;
   * findViewById limits the search to this root, so the two layouts do not interfere.
   */
  @NonNull
  public final MaterialEditText patientEmrIdTextEdit;

  private PromptForSchoenKlinikCaseNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText caseNumberTextEdit, @NonNull TextView message,
      @NonNull MaterialEditText patientEmrIdTextEdit) {
    this.rootView = rootView;
    this.caseNumberTextEdit = caseNumberTextEdit;
    this.message = message;
    this.patientEmrIdTextEdit = patientEmrIdTextEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForSchoenKlinikCaseNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForSchoenKlinikCaseNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the value handed to bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.prompt_for_schoen_klinik_case_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForSchoenKlinikCaseNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: with caseNumberTextEdit present but message and patientEmrIdTextEdit absent, the
    // first break comes at message, so id names message.
    missingId: {
      id = R.id.caseNumberTextEdit;
      MaterialEditText caseNumberTextEdit = rootView.findViewById(id);
      if (caseNumberTextEdit == null) {
        break missingId;
      }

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

      // The cast requires a LinearLayout root; a view of any other class throws
      // ClassCastException.
      return new PromptForSchoenKlinikCaseNumberBinding((LinearLayout) rootView, caseNumberTextEdit,
          message, patientEmrIdTextEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
