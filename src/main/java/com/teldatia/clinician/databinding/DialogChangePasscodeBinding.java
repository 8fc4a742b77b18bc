/*
 * Holds typed references to the two MaterialEditText fields of the change-passcode dialog layout,
 * passcode and password, together with its LinearLayout root. Callers either inflate the layout
 * through an inflate method, which ends in bind, or hand an already inflated view to bind
 * directly. Either way each field is looked up once by id, and the object is built only when both
 * fields are found.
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

public final class DialogChangePasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText passcode;

  @NonNull
  public final MaterialEditText password;

  private DialogChangePasscodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText passcode, @NonNull MaterialEditText password) {
    this.rootView = rootView;
    this.passcode = passcode;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching is requested, so parent
    // only supplies layout parameters and the view is added by hand below; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_change_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasscodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is set before each lookup, a layout that has passcode but no password reaches the
    // break with id equal to R.id.password, so the message names password.
    missingId: {
      id = R.id.passcode;
      MaterialEditText passcode = (MaterialEditText) rootView.findViewById(id);
      if (passcode == null) {
        break missingId;
      }

      id = R.id.password;
      MaterialEditText password = (MaterialEditText) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogChangePasscodeBinding((LinearLayout) rootView, passcode, password);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
