/*
 * Wraps the dialog_signin layout, a LinearLayout root holding three EditText fields with ids
 * email, passcode and password, in one holder. Both inflate overloads create the view tree and end
 * in bind, which looks the fields up in that order. The holder exists only if all three are found;
 * otherwise bind throws with the resource name of the first absent one.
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

public final class DialogSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText passcode;

  @NonNull
  public final EditText password;

  private DialogSigninBinding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull EditText passcode, @NonNull EditText password) {
    this.rootView = rootView;
    this.email = email;
    this.passcode = passcode;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_signin, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so a parent
    // must be passed whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSigninBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup. If passcode and password were both missing, the
    // exception would report passcode, because it is checked first.
    missingId: {
      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.passcode;
      EditText passcode = rootView.findViewById(id);
      if (passcode == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSigninBinding((LinearLayout) rootView, email, passcode, password);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
