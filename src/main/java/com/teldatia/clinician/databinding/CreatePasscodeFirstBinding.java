/*
 * Binds the create_passcode_first layout, whose LinearLayout root holds four ImageViews, char1 to
 * char4. inflate builds that tree and passes its root to bind, which finds the four images by id
 * in order and then reuses the root itself as passcodeFirst.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class CreatePasscodeFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView char1;

  @NonNull
  public final ImageView char2;

  @NonNull
  public final ImageView char3;

  @NonNull
  public final ImageView char4;

  /**
   * The same object as rootView, so passcodeFirst and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout passcodeFirst;

  private CreatePasscodeFirstBinding(@NonNull LinearLayout rootView, @NonNull ImageView char1,
      @NonNull ImageView char2, @NonNull ImageView char3, @NonNull ImageView char4,
      @NonNull LinearLayout passcodeFirst) {
    this.rootView = rootView;
    this.char1 = char1;
    this.char2 = char2;
    this.char3 = char3;
    this.char4 = char4;
    this.passcodeFirst = passcodeFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasscodeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches only on request; parent must be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static CreatePasscodeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_passcode_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasscodeFirstBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If char_1 through char_3 resolve but char_4 does not, the block breaks with id set to
    // R.id.char_4 and no binding is built.
    missingId: {
      id = R.id.char_1;
      ImageView char1 = rootView.findViewById(id);
      if (char1 == null) {
        break missingId;
      }

      id = R.id.char_2;
      ImageView char2 = rootView.findViewById(id);
      if (char2 == null) {
        break missingId;
      }

      id = R.id.char_3;
      ImageView char3 = rootView.findViewById(id);
      if (char3 == null) {
        break missingId;
      }

      id = R.id.char_4;
      ImageView char4 = rootView.findViewById(id);
      if (char4 == null) {
        break missingId;
      }

      // Taken from the root rather than through findViewById, so it needs no null check. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout passcodeFirst = (LinearLayout) rootView;

      return new CreatePasscodeFirstBinding((LinearLayout) rootView, char1, char2, char3, char4,
          passcodeFirst);
    }
    // Reached only through a break, with id still holding the first char id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
