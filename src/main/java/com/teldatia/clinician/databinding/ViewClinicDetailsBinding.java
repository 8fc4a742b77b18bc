/*
 * Binds the views of the view_clinic_details layout, whose views are inflated straight into a
 * container the caller supplies rather than under a root of their own. inflate requires that
 * container, adds the layout's views to it and then binds the container itself, so getRoot returns
 * the parent the caller passed in. bind looks up a label, six MaterialEditText fields and a remove
 * button by ID. It throws a NullPointerException naming the first one it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Objects;

public final class ViewClinicDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView clinicLabel;

  @NonNull
  public final MaterialEditText editAddress1;

  @NonNull
  public final MaterialEditText editAddress2;

  @NonNull
  public final MaterialEditText editCity;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final MaterialEditText editState;

  @NonNull
  public final MaterialEditText editZip;

  @NonNull
  public final Button removeButton;

  private ViewClinicDetailsBinding(@NonNull View rootView, @NonNull TextView clinicLabel,
      @NonNull MaterialEditText editAddress1, @NonNull MaterialEditText editAddress2,
      @NonNull MaterialEditText editCity, @NonNull MaterialEditText editName,
      @NonNull MaterialEditText editState, @NonNull MaterialEditText editZip,
      @NonNull Button removeButton) {
    this.rootView = rootView;
    this.clinicLabel = clinicLabel;
    this.editAddress1 = editAddress1;
    this.editAddress2 = editAddress2;
    this.editCity = editCity;
    this.editName = editName;
    this.editState = editState;
    this.editZip = editZip;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClinicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, because this layout has no root of its own and
    // needs a container to hold its views.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent as children; its return value
    // is not needed.
    inflater.inflate(R.layout.view_clinic_details, parent);
    // Binding parent rather than a separate root is what lets the lookups below see the views just
    // added.
    return bind(parent);
  }

  @NonNull
  public static ViewClinicDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps out of this block with id set to the ID that failed.
    missingId: {
      id = R.id.clinicLabel;
      TextView clinicLabel = rootView.findViewById(id);
      if (clinicLabel == null) {
        break missingId;
      }

      id = R.id.editAddress1;
      MaterialEditText editAddress1 = rootView.findViewById(id);
      if (editAddress1 == null) {
        break missingId;
      }

      id = R.id.editAddress2;
      MaterialEditText editAddress2 = rootView.findViewById(id);
      if (editAddress2 == null) {
        break missingId;
      }

      id = R.id.editCity;
      MaterialEditText editCity = rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editName;
      MaterialEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editState;
      MaterialEditText editState = rootView.findViewById(id);
      if (editState == null) {
        break missingId;
      }

      id = R.id.editZip;
      MaterialEditText editZip = rootView.findViewById(id);
      if (editZip == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, since here it is the caller's container and
      // can be of any type.
      return new ViewClinicDetailsBinding(rootView, clinicLabel, editAddress1, editAddress2,
          editCity, editName, editState, editZip, removeButton);
    }
    // Only reached through a break; the resource name makes the error identify which required view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
