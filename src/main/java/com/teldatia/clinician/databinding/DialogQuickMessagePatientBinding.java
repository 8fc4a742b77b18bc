/*
 * Wraps the dialog_quick_message_patient layout, whose LinearLayout root must contain an EditText
 * with id messageEdit, in a holder that exposes that field. The inflate overloads build the view
 * tree and delegate to bind. bind makes the single lookup and either builds the holder or throws
 * with the missing id's name.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class DialogQuickMessagePatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText messageEdit;

  private DialogQuickMessagePatientBinding(@NonNull LinearLayout rootView,
      @NonNull EditText messageEdit) {
    this.rootView = rootView;
    this.messageEdit = messageEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickMessagePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickMessagePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters, and attaching is handled below, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_quick_message_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickMessagePatientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.messageEdit;
      EditText messageEdit = rootView.findViewById(id);
      if (messageEdit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new DialogQuickMessagePatientBinding((LinearLayout) rootView, messageEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
