/*
 * Gives typed access to the create_passcode layout: a logo image, a header text, a ViewAnimator,
 * ten Buttons key0 to key9, and a throbber LinearLayout. inflate builds the tree from that layout
 * and hands the root to bind. bind looks up each view by id in field order, with the digit keys in
 * ascending order, and builds the binding only if all fourteen are present. The root must be a
 * RelativeLayout. Here the throbber is a plain LinearLayout field, not a nested binding as in the
 * coworker layouts.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class CreatePasscodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView birdLogo;

  @NonNull
  public final TextView createPasscodeHeader;

  /**
   * Assigning the lookup result to a ViewAnimator variable in bind casts it, so a view of another
   * type under the flipper id throws ClassCastException.
   */
  @NonNull
  public final ViewAnimator flipper;

  /**
   * Each key field is tied to the id with the matching digit, for example key7 to R.id.key_7.
   * Moving buttons around in the layout therefore does not change which field a button lands in.
   */
  @NonNull
  public final Button key0;

  @NonNull
  public final Button key1;

  @NonNull
  public final Button key2;

  @NonNull
  public final Button key3;

  @NonNull
  public final Button key4;

  @NonNull
  public final Button key5;

  @NonNull
  public final Button key6;

  @NonNull
  public final Button key7;

  @NonNull
  public final Button key8;

  @NonNull
  public final Button key9;

  /**
   * Unlike the ThrobberBinding used by the coworker bindings, this is a plain LinearLayout, so its
   * children are not bound.
   */
  @NonNull
  public final LinearLayout throbber;

  private CreatePasscodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView birdLogo,
      @NonNull TextView createPasscodeHeader, @NonNull ViewAnimator flipper, @NonNull Button key0,
      @NonNull Button key1, @NonNull Button key2, @NonNull Button key3, @NonNull Button key4,
      @NonNull Button key5, @NonNull Button key6, @NonNull Button key7, @NonNull Button key8,
      @NonNull Button key9, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.birdLogo = birdLogo;
    this.createPasscodeHeader = createPasscodeHeader;
    this.flipper = flipper;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches only when asked; parent must be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static CreatePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasscodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: a break jumps past the return to the error path. The keys are checked in
    // order from key_0 to key_9, so a layout missing both key_3 and key_8 reports only key_3.
    missingId: {
      id = R.id.bird_logo;
      ImageView birdLogo = rootView.findViewById(id);
      if (birdLogo == null) {
        break missingId;
      }

      id = R.id.create_passcode_header;
      TextView createPasscodeHeader = rootView.findViewById(id);
      if (createPasscodeHeader == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewAnimator flipper = rootView.findViewById(id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.key_0;
      Button key0 = rootView.findViewById(id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      Button key1 = rootView.findViewById(id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      Button key2 = rootView.findViewById(id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      Button key3 = rootView.findViewById(id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      Button key4 = rootView.findViewById(id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      Button key5 = rootView.findViewById(id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      Button key6 = rootView.findViewById(id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      Button key7 = rootView.findViewById(id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      Button key8 = rootView.findViewById(id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      Button key9 = rootView.findViewById(id);
      if (key9 == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the return only if it succeeds.
      id = R.id.throbber;
      LinearLayout throbber = rootView.findViewById(id);
      if (throbber == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout. A layout with another root type throws
      // ClassCastException here, after all lookups have passed.
      return new CreatePasscodeBinding((RelativeLayout) rootView, birdLogo, createPasscodeHeader,
          flipper, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, throbber);
    }
    // Reached only through a break; id still holds the missing view, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
