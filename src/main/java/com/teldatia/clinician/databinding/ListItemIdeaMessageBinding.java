/*
 * Wraps the list_item_idea_message layout, giving typed access to its root LinearLayout and nine
 * child views, one of which is a MaterialEditText. The inflate overloads create the view tree and
 * hand its root to bind, and bind can also be called directly on an already inflated view. bind
 * resolves each child by id in a fixed order and either returns a fully populated binding or
 * throws, naming the first id it could not find, so no field is ever left null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ListItemIdeaMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton crossOutButton;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView generateText;

  @NonNull
  public final MaterialEditText messageEdit;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView notRelevantText;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView suggestedActionText;

  private ListItemIdeaMessageBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageButton crossOutButton, @NonNull TextView eventText,
      @NonNull TextView generateText, @NonNull MaterialEditText messageEdit,
      @NonNull TextView messageText, @NonNull TextView notRelevantText,
      @NonNull TextView patientName, @NonNull TextView suggestedActionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.crossOutButton = crossOutButton;
    this.eventText = eventText;
    this.generateText = generateText;
    this.messageEdit = messageEdit;
    this.messageText = messageText;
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
  public static ListItemIdeaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload inflates with no parent and no attachment, so the root carries no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIdeaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind gets the layout root; when attachToParent is
    // true, the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_idea_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIdeaMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing:
      // action_button is checked first, suggested_action_text last.
      id = R.id.action_button;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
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

      id = R.id.generate_text;
      TextView generateText = rootView.findViewById(id);
      if (generateText == null) {
        break missingId;
      }

      id = R.id.message_edit;
      // findViewById infers its return type from the assignment, so a view with this id that is
      // not a MaterialEditText fails with a ClassCastException rather than reaching the missing-id
      // path.
      MaterialEditText messageEdit = rootView.findViewById(id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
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

      // The root is cast to LinearLayout, so bind accepts only this layout's root and not one of
      // its children.
      return new ListItemIdeaMessageBinding((LinearLayout) rootView, actionButton, crossOutButton,
          eventText, generateText, messageEdit, messageText, notRelevantText, patientName,
          suggestedActionText);
    }
    // getResourceName turns the numeric id kept from the failed step into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
