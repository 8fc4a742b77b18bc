/*
 * Wraps one inflated audio lesson row, whose root is a LinearLayout, and holds its three TextViews
 * in public fields. Both inflate calls end in bind, which finds each view once by id so that
 * callers can reach them without searching the tree again. The holder keeps no variables and
 * updates no views by itself.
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

public final class ListItemAudioLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completionRequest;

  @NonNull
  public final TextView completionStatus;

  @NonNull
  public final TextView lessonName;

  private ListItemAudioLessonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completionRequest, @NonNull TextView completionStatus,
      @NonNull TextView lessonName) {
    this.rootView = rootView;
    this.completionRequest = completionRequest;
    this.completionStatus = completionStatus;
    this.lessonName = lessonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAudioLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAudioLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row here; a parent only lends its layout parameters, and the
    // row is added by hand below when attachToParent is set.
    View root = inflater.inflate(R.layout.list_item_audio_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAudioLessonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the lookup in progress, so a break out of this block leaves the id of the
    // first view that was not found.
    missingId: {
      id = R.id.completion_request;
      TextView completionRequest = rootView.findViewById(id);
      if (completionRequest == null) {
        break missingId;
      }

      id = R.id.completion_status;
      TextView completionStatus = rootView.findViewById(id);
      if (completionStatus == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      TextView lessonName = rootView.findViewById(id);
      if (lessonName == null) {
        break missingId;
      }

      // The cast assumes the root of the row is a LinearLayout; any other root throws
      // ClassCastException.
      return new ListItemAudioLessonBinding((LinearLayout) rootView, completionRequest,
          completionStatus, lessonName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
