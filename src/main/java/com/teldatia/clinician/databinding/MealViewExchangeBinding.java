/*
 * Binds the meal_view_exchange layout and exposes its LinearLayout root and three TextViews: name,
 * target and value. inflate inflates the layout and passes the root to bind. bind finds each text
 * in order and builds the binding only when all three exist, otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class MealViewExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final TextView exchangeTarget;

  @NonNull
  public final TextView exchangeValue;

  private MealViewExchangeBinding(@NonNull LinearLayout rootView, @NonNull TextView exchangeName,
      @NonNull TextView exchangeTarget, @NonNull TextView exchangeValue) {
    this.rootView = rootView;
    this.exchangeName = exchangeName;
    this.exchangeTarget = exchangeTarget;
    this.exchangeValue = exchangeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meal_view_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null result breaks out to the throw below. The order matters for reporting: if both
    // exchangeTarget and exchangeValue are absent, only exchangeTarget is named, because id stops
    // there.
    missingId: {
      id = R.id.exchangeName;
      TextView exchangeName = rootView.findViewById(id);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.exchangeTarget;
      TextView exchangeTarget = rootView.findViewById(id);
      if (exchangeTarget == null) {
        break missingId;
      }

      id = R.id.exchangeValue;
      TextView exchangeValue = rootView.findViewById(id);
      if (exchangeValue == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MealViewExchangeBinding((LinearLayout) rootView, exchangeName, exchangeTarget,
          exchangeValue);
    }
    // id holds the failed lookup, and getResourceName renders it in package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
