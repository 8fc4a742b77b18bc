/*
 * Wraps the list_item_library_video_preview layout, which has a RelativeLayout root, an image, two
 * plain Views, a text label and a container field. The inflate overloads create the tree and pass
 * it to bind. bind resolves four children by id and takes the container from the root itself, then
 * returns a complete binding or throws for the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ListItemLibraryVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as plain View, so any view class that carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View blackOverview;

  /**
   * Holds the same object as rootView, so getRoot and this field always return one view.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final View selectedBar;

  @NonNull
  public final TextView videoText;

  private ListItemLibraryVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View blackOverview,
      @NonNull RelativeLayout layoutContainer, @NonNull View selectedBar,
      @NonNull TextView videoText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.blackOverview = blackOverview;
    this.layoutContainer = layoutContainer;
    this.selectedBar = selectedBar;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLibraryVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLibraryVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so bind receives this layout's root; when
    // attachToParent is true, the addView call below requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_library_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLibraryVideoPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.black_overview;
      View blackOverview = rootView.findViewById(id);
      if (blackOverview == null) {
        break missingId;
      }

      // layoutContainer is the root view itself
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      // The layoutContainer step just above has no null check and no id; a root that is not a
      // RelativeLayout throws a ClassCastException there, before the selected_bar and video_text
      // lookups run.
      id = R.id.selected_bar;
      View selectedBar = rootView.findViewById(id);
      if (selectedBar == null) {
        break missingId;
      }

      id = R.id.video_text;
      TextView videoText = rootView.findViewById(id);
      if (videoText == null) {
        break missingId;
      }

      return new ListItemLibraryVideoPreviewBinding((RelativeLayout) rootView, backgroundImage,
          blackOverview, layoutContainer, selectedBar, videoText);
    }
    // Only the four id-based lookups can reach this line, so the reported name is always one of
    // background_image, black_overview, selected_bar or video_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
