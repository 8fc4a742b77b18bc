/*
 * Binds one row of the shared-document list: a LinearLayout root with five text labels for the
 * date, description, file name, file size and who the document was shared with. The inflate
 * overloads create the row detached, optionally add it to a parent, and then call bind. bind looks
 * up the labels in alphabetical order and throws, naming the first ID it cannot find.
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

public final class SharedDocumentListViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView fileNameLabel;

  @NonNull
  public final TextView fileSizeLabel;

  @NonNull
  public final TextView sharedWithLabel;

  private SharedDocumentListViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateLabel, @NonNull TextView descriptionLabel,
      @NonNull TextView fileNameLabel, @NonNull TextView fileSizeLabel,
      @NonNull TextView sharedWithLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.descriptionLabel = descriptionLabel;
    this.fileNameLabel = fileNameLabel;
    this.fileSizeLabel = fileSizeLabel;
    this.sharedWithLabel = sharedWithLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedDocumentListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout parameters for the row; this overload suits cases
    // where the caller adds the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedDocumentListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row is not added yet. A list that attaches rows itself can
    // pass its container here with attachToParent false, so layout parameters still come from the
    // container.
    View root = inflater.inflate(R.layout.shared_document_list_view_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedDocumentListViewItemBinding bind(@NonNull View rootView) {
    int id;
    // The labels are checked in the order date, description, file name, file size, shared-with. If
    // fileNameLabel and sharedWithLabel are both missing, the message names fileNameLabel.
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = rootView.findViewById(id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = rootView.findViewById(id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.fileNameLabel;
      TextView fileNameLabel = rootView.findViewById(id);
      if (fileNameLabel == null) {
        break missingId;
      }

      id = R.id.fileSizeLabel;
      TextView fileSizeLabel = rootView.findViewById(id);
      if (fileSizeLabel == null) {
        break missingId;
      }

      id = R.id.sharedWithLabel;
      TextView sharedWithLabel = rootView.findViewById(id);
      if (sharedWithLabel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all five lookups succeed, so a root of the wrong type
      // throws a ClassCastException rather than the missing-ID exception.
      return new SharedDocumentListViewItemBinding((LinearLayout) rootView, dateLabel,
          descriptionLabel, fileNameLabel, fileSizeLabel, sharedWithLabel);
    }
    // Converts the failing int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
