/*
 * Gives typed access to the views of the lock_screen layout: its images, text entry, message and
 * containers, all under a RelativeLayout root. Each inflate overload inflates the layout and
 * defers to bind. bind finds every required child by ID and throws if any is absent, so a built
 * binding never holds a null field. The root is reachable both through getRoot and through
 * outerContainer.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class LockScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView char1;

  @NonNull
  public final ImageView char2;

  @NonNull
  public final ImageView char3;

  @NonNull
  public final ImageView char4;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView incorrectMessage;

  @NonNull
  public final RelativeLayout outerContainer;

  @NonNull
  public final LinearLayout passcodeContainer;

  @NonNull
  public final LinearLayout throbber;

  private LockScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView char1, @NonNull ImageView char2, @NonNull ImageView char3,
      @NonNull ImageView char4, @NonNull EditText editText, @NonNull TextView incorrectMessage,
      @NonNull RelativeLayout outerContainer, @NonNull LinearLayout passcodeContainer,
      @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.char1 = char1;
    this.char2 = char2;
    this.char3 = char3;
    this.char4 = char4;
    this.editText = editText;
    this.incorrectMessage = incorrectMessage;
    this.outerContainer = outerContainer;
    this.passcodeContainer = passcodeContainer;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters for it without
    // attaching. The explicit addView attaches only on request; a true flag with a null parent
    // would throw at addView.
    View root = inflater.inflate(R.layout.lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each search. The first null result breaks
    // out of the block with id left on that ID. For example, if both char_2 and char_4 are
    // missing, char_2 is the one reported.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.char_1;
      ImageView char1 = (ImageView) rootView.findViewById(id);
      if (char1 == null) {
        break missingId;
      }

      id = R.id.char_2;
      ImageView char2 = (ImageView) rootView.findViewById(id);
      if (char2 == null) {
        break missingId;
      }

      id = R.id.char_3;
      ImageView char3 = (ImageView) rootView.findViewById(id);
      if (char3 == null) {
        break missingId;
      }

      id = R.id.char_4;
      ImageView char4 = (ImageView) rootView.findViewById(id);
      if (char4 == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.incorrect_message;
      TextView incorrectMessage = (TextView) rootView.findViewById(id);
      if (incorrectMessage == null) {
        break missingId;
      }

      // outerContainer needs no lookup because it is the root itself. It and rootView therefore
      // always refer to the same object, and this line can never break out.
      RelativeLayout outerContainer = (RelativeLayout) rootView;

      id = R.id.passcode_container;
      LinearLayout passcodeContainer = (LinearLayout) rootView.findViewById(id);
      if (passcodeContainer == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = (LinearLayout) rootView.findViewById(id);
      if (throbber == null) {
        break missingId;
      }

      // Reached only after all nine ID lookups returned views. The casts above fail with
      // ClassCastException, not this path, if an ID names a view of another type.
      return new LockScreenBinding((RelativeLayout) rootView, backgroundImage, char1, char2, char3,
          char4, editText, incorrectMessage, outerContainer, passcodeContainer, throbber);
    }
    // The message gives the full resource name, for example "Missing required view with ID:
    // com.teldatia.clinician:id/char_3".
    String missingId = rootView.getResources().getResourceName(id);
    // Only a missing child leads here; the root itself is not null at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
