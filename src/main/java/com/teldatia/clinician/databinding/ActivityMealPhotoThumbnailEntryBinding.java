/*
 * Binds the activity_meal_photo_thumbnail_entry layout, whose LinearLayout root holds three
 * containers and two text views. inflate creates the layout and passes the root to bind. bind
 * finds each of the five children by id in a fixed order and throws on the first one that is
 * missing. No sub-layouts are included, so every field is a plain view rather than a nested
 * binding.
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

public final class ActivityMealPhotoThumbnailEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout annotationsContainer;

  @NonNull
  public final LinearLayout meetsExchangeTargetsContainer;

  @NonNull
  public final TextView meetsTarget;

  @NonNull
  public final TextView reason;

  @NonNull
  public final LinearLayout reasonExchangeTargetsContainer;

  private ActivityMealPhotoThumbnailEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout annotationsContainer,
      @NonNull LinearLayout meetsExchangeTargetsContainer, @NonNull TextView meetsTarget,
      @NonNull TextView reason, @NonNull LinearLayout reasonExchangeTargetsContainer) {
    this.rootView = rootView;
    this.annotationsContainer = annotationsContainer;
    this.meetsExchangeTargetsContainer = meetsExchangeTargetsContainer;
    this.meetsTarget = meetsTarget;
    this.reason = reason;
    this.reasonExchangeTargetsContainer = reasonExchangeTargetsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealPhotoThumbnailEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealPhotoThumbnailEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here for layout params only. When attachToParent is true, the parent must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_meal_photo_thumbnail_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealPhotoThumbnailEntryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared, so the first missing id in that
      // order is the one reported.
      id = R.id.annotations_container;
      LinearLayout annotationsContainer = rootView.findViewById(id);
      if (annotationsContainer == null) {
        break missingId;
      }

      id = R.id.meets_exchange_targets_container;
      LinearLayout meetsExchangeTargetsContainer = rootView.findViewById(id);
      if (meetsExchangeTargetsContainer == null) {
        break missingId;
      }

      id = R.id.meets_target;
      TextView meetsTarget = rootView.findViewById(id);
      if (meetsTarget == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_exchange_targets_container;
      LinearLayout reasonExchangeTargetsContainer = rootView.findViewById(id);
      if (reasonExchangeTargetsContainer == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and any other root type throws ClassCastException.
      return new ActivityMealPhotoThumbnailEntryBinding((LinearLayout) rootView,
          annotationsContainer, meetsExchangeTargetsContainer, meetsTarget, reason,
          reasonExchangeTargetsContainer);
    }
    // For example, if reason is missing, id holds R.id.reason after three successful lookups, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
