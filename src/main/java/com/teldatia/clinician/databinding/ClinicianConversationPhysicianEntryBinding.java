/*
 * Binds the LinearLayout from the clinician_conversation_physician_entry layout together with its
 * one required child, the ImageButton associatedButton. Both inflate overloads build the view and
 * hand it to bind, which looks the button up and throws if it is absent. Otherwise it keeps both
 * views for the caller.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ClinicianConversationPhysicianEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton associatedButton;

  private ClinicianConversationPhysicianEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton associatedButton) {
    this.rootView = rootView;
    this.associatedButton = associatedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPhysicianEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPhysicianEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the view for parent without
    // adding it; addView below runs only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.clinician_conversation_physician_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPhysicianEntryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block gives one exit for a failed lookup: break jumps past the return to the
    // error code, while a full match returns from inside the block.
    missingId: {
      id = R.id.associatedButton;
      ImageButton associatedButton = rootView.findViewById(id);
      if (associatedButton == null) {
        break missingId;
      }

      return new ClinicianConversationPhysicianEntryBinding((LinearLayout) rootView,
          associatedButton);
    }
    // Reached only when associatedButton is absent, and the message gives its full resource name.
    // A null rootView fails earlier, at findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
