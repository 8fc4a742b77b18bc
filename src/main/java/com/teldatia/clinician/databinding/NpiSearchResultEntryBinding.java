/*
 * Binds the npi_search_result_entry layout, a LinearLayout holding the TextViews
 * cityAndStateLabel, nameLabel, npiLabel and taxonomyLabel. inflate builds the tree, and bind
 * resolves the four labels by id in declaration order. All four are required, so bind returns a
 * filled instance or throws a NullPointerException naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class NpiSearchResultEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityAndStateLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView npiLabel;

  @NonNull
  public final TextView taxonomyLabel;

  private NpiSearchResultEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityAndStateLabel, @NonNull TextView nameLabel,
      @NonNull TextView npiLabel, @NonNull TextView taxonomyLabel) {
    this.rootView = rootView;
    this.cityAndStateLabel = cityAndStateLabel;
    this.nameLabel = nameLabel;
    this.npiLabel = npiLabel;
    this.taxonomyLabel = taxonomyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpiSearchResultEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater gives the root no layout params from a parent, and the root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpiSearchResultEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would return parent instead of the new root, so the root is added
    // by hand and bind always gets the inflated LinearLayout. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.npi_search_result_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpiSearchResultEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.cityAndStateLabel;
      TextView cityAndStateLabel = rootView.findViewById(id);
      if (cityAndStateLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.npiLabel;
      TextView npiLabel = rootView.findViewById(id);
      if (npiLabel == null) {
        break missingId;
      }

      id = R.id.taxonomyLabel;
      TextView taxonomyLabel = rootView.findViewById(id);
      if (taxonomyLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; reaching here means all four label
      // lookups returned non-null.
      return new NpiSearchResultEntryBinding((LinearLayout) rootView, cityAndStateLabel, nameLabel,
          npiLabel, taxonomyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
