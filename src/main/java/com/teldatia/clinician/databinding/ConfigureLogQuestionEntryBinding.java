/*
 * Binds the LinearLayout from configure_log_question_entry to three required TextViews:
 * changeLabel, leftLabel and onLabel. bind looks them up one by one and throws at the first that
 * is absent, so a returned binding always holds all three.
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

public final class ConfigureLogQuestionEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeLabel;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView onLabel;

  private ConfigureLogQuestionEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeLabel, @NonNull TextView leftLabel, @NonNull TextView onLabel) {
    this.rootView = rootView;
    this.changeLabel = changeLabel;
    this.leftLabel = leftLabel;
    this.onLabel = onLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureLogQuestionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureLogQuestionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view takes layout params from parent without being attached; addView then attaches it
    // only when attachToParent is true, so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.configure_log_question_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureLogQuestionEntryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order, and only the first failure is reported. If both leftLabel
    // and onLabel are absent, id is leftLabel when break runs, so the message names leftLabel
    // alone.
    missingId: {
      id = R.id.changeLabel;
      TextView changeLabel = rootView.findViewById(id);
      if (changeLabel == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      TextView leftLabel = rootView.findViewById(id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.onLabel;
      // findViewById casts to the declared type, so a view with this id that is not a TextView
      // throws ClassCastException rather than breaking out.
      TextView onLabel = rootView.findViewById(id);
      if (onLabel == null) {
        break missingId;
      }

      return new ConfigureLogQuestionEntryBinding((LinearLayout) rootView, changeLabel, leftLabel,
          onLabel);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
