/*
 * Binds the rbm_item layout: a LinearLayout root holding an ImageView icon, a TextView and a
 * nested LinearLayout wrapper. The inflate methods produce the view tree and pass it to bind. bind
 * resolves the three children by id and returns a binding only when all are found; otherwise it
 * throws before any binding exists.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class RbmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rbmItemIcon;

  @NonNull
  public final TextView rbmItemText;

  @NonNull
  public final LinearLayout rbmSelectedWrapper;

  private RbmItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rbmItemIcon,
      @NonNull TextView rbmItemText, @NonNull LinearLayout rbmSelectedWrapper) {
    this.rootView = rootView;
    this.rbmItemIcon = rbmItemIcon;
    this.rbmItemText = rbmItemText;
    this.rbmSelectedWrapper = rbmSelectedWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rbm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbmItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById searches rootView and all its descendants, so the wrapper may sit at any depth
    // below the root. The first id that fails, in icon, text, wrapper order, is the one reported.
    missingId: {
      id = R.id.rbm_item_icon;
      ImageView rbmItemIcon = rootView.findViewById(id);
      if (rbmItemIcon == null) {
        break missingId;
      }

      id = R.id.rbm_item_text;
      TextView rbmItemText = rootView.findViewById(id);
      if (rbmItemText == null) {
        break missingId;
      }

      id = R.id.rbm_selected_wrapper;
      LinearLayout rbmSelectedWrapper = rootView.findViewById(id);
      if (rbmSelectedWrapper == null) {
        break missingId;
      }

      return new RbmItemBinding((LinearLayout) rootView, rbmItemIcon, rbmItemText,
          rbmSelectedWrapper);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // exact view. For example, it ends in id/rbm_item_text when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
