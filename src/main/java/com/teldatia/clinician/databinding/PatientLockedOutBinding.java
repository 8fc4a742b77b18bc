/*
 * Maps the views of patient_locked_out into final fields of a binding rooted at a RelativeLayout:
 * a label, two buttons, the bottom bar menu, and the included throbber and toolbar layouts.
 * inflate inflates detached, adds the root to the parent only when asked, and passes it to bind.
 * bind resolves each id in a fixed order and throws NullPointerException naming the first one
 * missing, so a returned binding has every field set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class PatientLockedOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button manageButton;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final Button pricingButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private PatientLockedOutBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull Button manageButton, @NonNull BarMenu navBarMenu, @NonNull Button pricingButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.label = label;
    this.manageButton = manageButton;
    this.navBarMenu = navBarMenu;
    this.pricingButton = pricingButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientLockedOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that the caller adds to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientLockedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the returned view the RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.patient_locked_out, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientLockedOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any missing view breaks out of this labelled block with id set to it, skipping the later
    // lookups.
    missingId: {
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.manage_button;
      Button manageButton = rootView.findViewById(id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.pricing_button;
      Button pricingButton = rootView.findViewById(id);
      if (pricingButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // ThrobberBinding.bind checks the include's own views and can fail for ids inside it.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PatientLockedOutBinding((RelativeLayout) rootView, label, manageButton, navBarMenu,
          pricingButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // The message carries the missing id's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
