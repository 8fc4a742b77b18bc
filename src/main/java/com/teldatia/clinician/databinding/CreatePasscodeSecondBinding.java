/*
 * Binds the create_passcode_second layout: its LinearLayout root, exposed as passcodeFirst, and
 * four ImageViews, secondChar1 to secondChar4. inflate builds the tree and passes its root to
 * bind. bind first takes the root as passcodeFirst, then finds the four images by id in order, and
 * throws with the first missing id if any lookup fails.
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

public final class CreatePasscodeSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, held under the same field name as in CreatePasscodeFirstBinding, so it
   * is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout passcodeFirst;

  @NonNull
  public final ImageView secondChar1;

  @NonNull
  public final ImageView secondChar2;

  @NonNull
  public final ImageView secondChar3;

  @NonNull
  public final ImageView secondChar4;

  private CreatePasscodeSecondBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passcodeFirst, @NonNull ImageView secondChar1,
      @NonNull ImageView secondChar2, @NonNull ImageView secondChar3,
      @NonNull ImageView secondChar4) {
    this.rootView = rootView;
    this.passcodeFirst = passcodeFirst;
    this.secondChar1 = secondChar1;
    this.secondChar2 = secondChar2;
    this.secondChar3 = secondChar3;
    this.secondChar4 = secondChar4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasscodeSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches only on request; parent must be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static CreatePasscodeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_passcode_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasscodeSecondBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child id is present.
      LinearLayout passcodeFirst = (LinearLayout) rootView;

      // Lookups run from second_char_1 to second_char_4. For example, with second_char_2 absent,
      // only two lookups run and the error names second_char_2.
      id = R.id.second_char_1;
      ImageView secondChar1 = rootView.findViewById(id);
      if (secondChar1 == null) {
        break missingId;
      }

      id = R.id.second_char_2;
      ImageView secondChar2 = rootView.findViewById(id);
      if (secondChar2 == null) {
        break missingId;
      }

      id = R.id.second_char_3;
      ImageView secondChar3 = rootView.findViewById(id);
      if (secondChar3 == null) {
        break missingId;
      }

      id = R.id.second_char_4;
      ImageView secondChar4 = rootView.findViewById(id);
      if (secondChar4 == null) {
        break missingId;
      }

      // All four images were found; rootView is passed both as the root and as passcodeFirst.
      return new CreatePasscodeSecondBinding((LinearLayout) rootView, passcodeFirst, secondChar1,
          secondChar2, secondChar3, secondChar4);
    }
    // Turns the failing numeric id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
