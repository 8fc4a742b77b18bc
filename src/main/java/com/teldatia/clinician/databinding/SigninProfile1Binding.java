/*
 * Wraps the views of the signin_profile_1 layout in one object, so callers reach each widget
 * through a typed final field instead of repeating lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind resolves each child by ID in a fixed order and stops at the
 * first one that is absent. Only a complete set reaches the private constructor, so every instance
 * has all its fields filled. The root must be a RelativeLayout, because bind casts it to that type
 * and also uses it as mainLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SASpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SigninProfile1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final MaterialEditText lastNameEdit;

  /**
   * This is the root view itself, not a separate child found by ID, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout phoneAndSalutationFields;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final TextView salutationFloatHint;

  @NonNull
  public final SASpinner salutationSpinner;

  @NonNull
  public final TextView signinFooterText;

  private SigninProfile1Binding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull MaterialEditText firstNameEdit,
      @NonNull MaterialEditText lastNameEdit, @NonNull RelativeLayout mainLayout,
      @NonNull Button nextButton, @NonNull LinearLayout phoneAndSalutationFields,
      @NonNull MaterialEditText phoneEdit, @NonNull TextView salutationFloatHint,
      @NonNull SASpinner salutationSpinner, @NonNull TextView signinFooterText) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.phoneAndSalutationFields = phoneAndSalutationFields;
    this.phoneEdit = phoneEdit;
    this.salutationFloatHint = salutationFloatHint;
    this.salutationSpinner = salutationSpinner;
    this.signinFooterText = signinFooterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninProfile1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninProfile1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters; attaching is done by the
    // explicit addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.signin_profile_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninProfile1Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // For example, if autotext and firstNameEdit resolve but lastNameEdit does not, the block is
    // left with id equal to R.id.lastNameEdit, and nothing after it is looked up.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.firstNameEdit;
      MaterialEditText firstNameEdit = rootView.findViewById(id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.lastNameEdit;
      MaterialEditText lastNameEdit = rootView.findViewById(id);
      if (lastNameEdit == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this step cannot trigger a break and leaves
      // id unchanged; a root of any other type throws ClassCastException here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone_and_salutation_fields;
      LinearLayout phoneAndSalutationFields = rootView.findViewById(id);
      if (phoneAndSalutationFields == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      MaterialEditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.salutationFloatHint;
      TextView salutationFloatHint = rootView.findViewById(id);
      if (salutationFloatHint == null) {
        break missingId;
      }

      id = R.id.salutationSpinner;
      SASpinner salutationSpinner = rootView.findViewById(id);
      if (salutationSpinner == null) {
        break missingId;
      }

      id = R.id.signin_footer_text;
      TextView signinFooterText = rootView.findViewById(id);
      if (signinFooterText == null) {
        break missingId;
      }

      return new SigninProfile1Binding((RelativeLayout) rootView, autotext, firstNameEdit,
          lastNameEdit, mainLayout, nextButton, phoneAndSalutationFields, phoneEdit,
          salutationFloatHint, salutationSpinner, signinFooterText);
    }
    // Reached only through a break; converts the numeric ID into its resource name so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
