/*
 * Binds the meal_view_entry_exchange_extras layout and exposes its LinearLayout root and three
 * required children: two texts and a LinearLayout holder. inflate inflates the layout and passes
 * the root to bind. bind looks each child up in turn and builds the binding only if all three are
 * found, otherwise it throws a NullPointerException naming the first missing id.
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

public final class MealViewEntryExchangeExtrasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView meetsExchangeTargetsText;

  @NonNull
  public final TextView reasonText;

  /**
   * A LinearLayout container rather than a text, exposed so callers can add or remove child views
   * under it.
   */
  @NonNull
  public final LinearLayout targetExchangeHolder;

  private MealViewEntryExchangeExtrasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView meetsExchangeTargetsText, @NonNull TextView reasonText,
      @NonNull LinearLayout targetExchangeHolder) {
    this.rootView = rootView;
    this.meetsExchangeTargetsText = meetsExchangeTargetsText;
    this.reasonText = reasonText;
    this.targetExchangeHolder = targetExchangeHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewEntryExchangeExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewEntryExchangeExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meal_view_entry_exchange_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewEntryExchangeExtrasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw below. The lookups run in the listed order, so if
    // reason_text is absent, id holds R.id.reason_text and target_exchange_holder is never
    // searched.
    missingId: {
      id = R.id.meets_exchange_targets_text;
      TextView meetsExchangeTargetsText = rootView.findViewById(id);
      if (meetsExchangeTargetsText == null) {
        break missingId;
      }

      id = R.id.reason_text;
      TextView reasonText = rootView.findViewById(id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.target_exchange_holder;
      LinearLayout targetExchangeHolder = rootView.findViewById(id);
      if (targetExchangeHolder == null) {
        break missingId;
      }

      // Reached only when all three children were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MealViewEntryExchangeExtrasBinding((LinearLayout) rootView,
          meetsExchangeTargetsText, reasonText, targetExchangeHolder);
    }
    // id is the lookup that failed, and getResourceName turns it into package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
