/*
 * Holds typed references to the views of the video-call layout so callers can reach them without
 * repeated lookups. Either inflate method loads the layout and ends in bind, or a caller can pass
 * an already inflated view straight to bind. bind looks up each required child by ID in a fixed
 * order and builds the object only once every lookup has succeeded. The first missing child aborts
 * with an exception that names it. The root must be a ConstraintLayout, because bind casts it to
 * one and getRoot returns it as that type.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout bottomBlock;

  @NonNull
  public final TextView calling;

  @NonNull
  public final Button endButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout topBlock;

  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ConstraintLayout bottomBlock, @NonNull TextView calling,
      @NonNull Button endButton, @NonNull TextView name, @NonNull ConstraintLayout topBlock) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomBlock = bottomBlock;
    this.calling = calling;
    this.endButton = endButton;
    this.name = name;
    this.topBlock = topBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, and no container supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root while the
    // parent, when given, still shapes its layout parameters. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id on the view that was not found. Example: if avatar and bottom_block are found but
    // calling is not, id holds R.id.calling and the message ends in id/calling.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_block;
      ConstraintLayout bottomBlock = rootView.findViewById(id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.calling;
      TextView calling = rootView.findViewById(id);
      if (calling == null) {
        break missingId;
      }

      id = R.id.end_button;
      Button endButton = rootView.findViewById(id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.top_block;
      ConstraintLayout topBlock = rootView.findViewById(id);
      if (topBlock == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed. The cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView, avatar, bottomBlock,
          calling, endButton, name, topBlock);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
