/*
 * Binds the register_account layout. Its RelativeLayout root holds LinearLayouts named register,
 * signin and throbber, a pair of MaterialEditText fields and a Button named for each of register
 * and signin, and a SegmentedGroup with yes and no RadioButtons. It also holds header and footer
 * labels and a forgot-password button. bind resolves all fifteen children by id in a fixed order
 * and calls the constructor only after every one is found, so the public fields are never null.
 * The inflate methods create the tree and delegate to bind, attaching it to a parent only on
 * request.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class RegisterAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final LinearLayout register;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final MaterialEditText registerEmailAddr;

  @NonNull
  public final MaterialEditText registerPassword;

  /**
   * Held as its own field alongside registeredOptsNo and registeredOptsYes. Each is resolved by
   * its own id through a subtree search, so the binding does not rely on the buttons being direct
   * children of the group.
   */
  @NonNull
  public final SegmentedGroup registeredOpts;

  @NonNull
  public final RadioButton registeredOptsNo;

  @NonNull
  public final RadioButton registeredOptsYes;

  @NonNull
  public final LinearLayout signin;

  @NonNull
  public final Button signinButton;

  @NonNull
  public final MaterialEditText signinEmail;

  @NonNull
  public final MaterialEditText signinPassword;

  @NonNull
  public final LinearLayout throbber;

  /**
   * Several arguments share a type: four MaterialEditText, three Button and three LinearLayout.
   * The compiler will not catch two of these passed in swapped positions, so the call in bind must
   * list them in the same order as these parameters.
   */
  private RegisterAccountBinding(@NonNull RelativeLayout rootView, @NonNull TextView footerLabel,
      @NonNull Button forgotPasswordButton, @NonNull TextView headerLabel,
      @NonNull LinearLayout register, @NonNull Button registerButton,
      @NonNull MaterialEditText registerEmailAddr, @NonNull MaterialEditText registerPassword,
      @NonNull SegmentedGroup registeredOpts, @NonNull RadioButton registeredOptsNo,
      @NonNull RadioButton registeredOptsYes, @NonNull LinearLayout signin,
      @NonNull Button signinButton, @NonNull MaterialEditText signinEmail,
      @NonNull MaterialEditText signinPassword, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.footerLabel = footerLabel;
    this.forgotPasswordButton = forgotPasswordButton;
    this.headerLabel = headerLabel;
    this.register = register;
    this.registerButton = registerButton;
    this.registerEmailAddr = registerEmailAddr;
    this.registerPassword = registerPassword;
    this.registeredOpts = registeredOpts;
    this.registeredOptsNo = registeredOptsNo;
    this.registeredOptsYes = registeredOptsYes;
    this.signin = signin;
    this.signinButton = signinButton;
    this.signinEmail = signinEmail;
    this.signinPassword = signinPassword;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent. bind
    // needs that root so it can cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.register_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups go in the same order as the constructor parameters, footerLabel first and throbber
    // last. If register and signinEmail were both absent, the exception would name register,
    // because it is checked fourth and signinEmail thirteenth.
    missingId: {
      id = R.id.footerLabel;
      TextView footerLabel = rootView.findViewById(id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      Button forgotPasswordButton = rootView.findViewById(id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = rootView.findViewById(id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.register;
      LinearLayout register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerEmailAddr;
      MaterialEditText registerEmailAddr = rootView.findViewById(id);
      if (registerEmailAddr == null) {
        break missingId;
      }

      id = R.id.registerPassword;
      MaterialEditText registerPassword = rootView.findViewById(id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.registeredOpts;
      SegmentedGroup registeredOpts = rootView.findViewById(id);
      if (registeredOpts == null) {
        break missingId;
      }

      // The ids are registeredOpts_no and registeredOpts_yes, while the fields drop the
      // underscore. The resource name in any exception uses the id spelling.
      id = R.id.registeredOpts_no;
      RadioButton registeredOptsNo = rootView.findViewById(id);
      if (registeredOptsNo == null) {
        break missingId;
      }

      id = R.id.registeredOpts_yes;
      RadioButton registeredOptsYes = rootView.findViewById(id);
      if (registeredOptsYes == null) {
        break missingId;
      }

      id = R.id.signin;
      LinearLayout signin = rootView.findViewById(id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.signinButton;
      Button signinButton = rootView.findViewById(id);
      if (signinButton == null) {
        break missingId;
      }

      id = R.id.signinEmail;
      MaterialEditText signinEmail = rootView.findViewById(id);
      if (signinEmail == null) {
        break missingId;
      }

      id = R.id.signinPassword;
      MaterialEditText signinPassword = rootView.findViewById(id);
      if (signinPassword == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = rootView.findViewById(id);
      if (throbber == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast needs rootView to be a
      // RelativeLayout.
      return new RegisterAccountBinding((RelativeLayout) rootView, footerLabel, forgotPasswordButton,
          headerLabel, register, registerButton, registerEmailAddr, registerPassword,
          registeredOpts, registeredOptsNo, registeredOptsYes, signin, signinButton, signinEmail,
          signinPassword, throbber);
    }
    // id still holds the value whose lookup failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
