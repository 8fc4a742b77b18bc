/*
 * Binds the subject_input_list_item_entry layout, whose root is a LinearLayout holding two
 * TextViews, input and subject. inflate builds the tree and hands it to bind. bind either returns
 * a filled instance or throws NullPointerException naming the first id it could not find.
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

public final class SubjectInputListItemEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView input;

  @NonNull
  public final TextView subject;

  private SubjectInputListItemEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView input,
      @NonNull TextView subject) {
    this.rootView = rootView;
    this.input = input;
    this.subject = subject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectInputListItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectInputListItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout's root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.subject_input_list_item_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectInputListItemEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      // input is looked up before subject, so when both ids are absent the error names input and
      // subject is never checked.
      id = R.id.input;
      TextView input = rootView.findViewById(R.id.input);
      if (input == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = rootView.findViewById(R.id.subject);
      if (subject == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even though both
      // lookups succeeded.
      return new SubjectInputListItemEntryBinding((LinearLayout) rootView, input, subject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
