/*
 * Wraps the drag_handle_primary_seconday_entry layout, giving typed access to a drag handle image
 * and two text labels under a LinearLayout root. Both inflate methods end in bind, which looks up
 * the three ids in order. It stops at the first missing one and throws with its resource name, or
 * else builds the binding.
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

public final class DragHandlePrimarySecondayEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  /**
   * Argument order must match the call in bind. The two TextView parameters share a type, so
   * swapping them would compile and silently cross the primary and secondary labels.
   */
  private DragHandlePrimarySecondayEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dragHandle, @NonNull TextView primaryTextLabel,
      @NonNull TextView secondaryTextLabel) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.primaryTextLabel = primaryTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragHandlePrimarySecondayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragHandlePrimarySecondayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching happens in the next step, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.drag_handle_primary_seconday_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragHandlePrimarySecondayEntryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.drag_handle;
      ImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.primaryTextLabel;
      TextView primaryTextLabel = rootView.findViewById(id);
      if (primaryTextLabel == null) {
        break missingId;
      }

      id = R.id.secondaryTextLabel;
      TextView secondaryTextLabel = rootView.findViewById(id);
      if (secondaryTextLabel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view exception.
      return new DragHandlePrimarySecondayEntryBinding((LinearLayout) rootView, dragHandle,
          primaryTextLabel, secondaryTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
