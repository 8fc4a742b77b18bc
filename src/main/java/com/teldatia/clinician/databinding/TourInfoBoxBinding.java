/*
 * Binds the tour_info_box views, a clear-button image and an info text, into one object. There is
 * no standalone inflate. The layout is always inflated into a required parent, and bind searches
 * that parent and keeps it as the root view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import java.util.Objects;

public final class TourInfoBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView infoText;

  private TourInfoBoxBinding(@NonNull View rootView, @NonNull ImageView clearButton,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TourInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to parent, so its views end up as descendants
    // of parent.
    inflater.inflate(R.layout.tour_info_box, parent);
    return bind(parent);
  }

  @NonNull
  public static TourInfoBoxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View.
      return new TourInfoBoxBinding(rootView, clearButton, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
