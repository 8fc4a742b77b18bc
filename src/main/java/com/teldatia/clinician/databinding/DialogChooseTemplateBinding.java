/*
 * Holds typed references to the cancel Button and the template LinearLayout of the choose-template
 * dialog layout, with a RelativeLayout as its root. Both inflate methods end in bind, which finds
 * each view by id in a fixed order and builds the object only when both are present. A missing
 * view is reported as a NullPointerException that names it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class DialogChooseTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout templateContainer;

  private DialogChooseTemplateBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout templateContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.templateContainer = templateContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent here, so parent only supplies layout parameters and
    // addView adds the view afterwards; attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.dialog_choose_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if cancel is present but template_container is not, id holds
    // R.id.template_container when the block is left.
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.template_container;
      LinearLayout templateContainer = (LinearLayout) rootView.findViewById(id);
      if (templateContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogChooseTemplateBinding((RelativeLayout) rootView, cancel, templateContainer);
    }
    // getResourceName gives the id's package:type/name form, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
