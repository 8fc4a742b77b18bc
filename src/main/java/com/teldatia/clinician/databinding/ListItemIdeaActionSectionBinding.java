/*
 * Wraps the list_item_idea_action_section layout, giving typed access to its root LinearLayout and
 * five child views. The two inflate overloads build the view tree and pass its root to bind. Code
 * that already has an inflated view calls bind directly. bind looks up every child by id, builds
 * the instance through the private constructor, and throws if any child is missing, so once an
 * instance exists all of its public fields are non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ListItemIdeaActionSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionSection;

  @NonNull
  public final ImageButton crossOutButton;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView notRelevantText;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView suggestedActionText;

  private ListItemIdeaActionSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionSection, @NonNull ImageButton crossOutButton,
      @NonNull TextView eventText, @NonNull TextView notRelevantText,
      @NonNull TextView patientName, @NonNull TextView suggestedActionText) {
    this.rootView = rootView;
    this.actionSection = actionSection;
    this.crossOutButton = crossOutButton;
    this.eventText = eventText;
    this.notRelevantText = notRelevantText;
    this.patientName = patientName;
    this.suggestedActionText = suggestedActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIdeaActionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is returned without
    // being attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIdeaActionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand keeps the parent's layout
    // params while bind still receives the layout's own root, not the parent that an attaching
    // inflate would return; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_idea_action_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIdeaActionSectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.action_section;
      LinearLayout actionSection = rootView.findViewById(id);
      if (actionSection == null) {
        break missingId;
      }

      id = R.id.cross_out_button;
      ImageButton crossOutButton = rootView.findViewById(id);
      if (crossOutButton == null) {
        break missingId;
      }

      id = R.id.event_text;
      TextView eventText = rootView.findViewById(id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.not_relevant_text;
      TextView notRelevantText = rootView.findViewById(id);
      if (notRelevantText == null) {
        break missingId;
      }

      id = R.id.patient_name;
      TextView patientName = rootView.findViewById(id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.suggested_action_text;
      TextView suggestedActionText = rootView.findViewById(id);
      if (suggestedActionText == null) {
        break missingId;
      }

      // The cast requires the passed view to be the layout's LinearLayout root; any other root
      // type fails here with a ClassCastException.
      return new ListItemIdeaActionSectionBinding((LinearLayout) rootView, actionSection,
          crossOutButton, eventText, notRelevantText, patientName, suggestedActionText);
    }
    // id still holds the last lookup tried, so the message names the first missing view; for
    // example, a layout lacking event_text reports that id's full resource name, and the views
    // checked after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
