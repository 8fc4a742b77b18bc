/*
 * Gives typed access to the logging_goals_change_entry layout: an avatar image and a set of
 * TextViews for the user, the time and weekday and weekend meal and snack values, all inside a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind resolves seven children by
 * ID and throws on the first missing one. The root also appears as historyListHeader, so that
 * field needs no lookup.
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

public final class LoggingGoalsChangeEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout historyListHeader;

  @NonNull
  public final TextView textUser;

  @NonNull
  public final TextView textWhen;

  @NonNull
  public final TextView weekdayMainMeals;

  @NonNull
  public final TextView weekdaySnacks;

  @NonNull
  public final TextView weekendMainMeals;

  @NonNull
  public final TextView weekendSnacks;

  private LoggingGoalsChangeEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout historyListHeader, @NonNull TextView textUser,
      @NonNull TextView textWhen, @NonNull TextView weekdayMainMeals,
      @NonNull TextView weekdaySnacks, @NonNull TextView weekendMainMeals,
      @NonNull TextView weekendSnacks) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.historyListHeader = historyListHeader;
    this.textUser = textUser;
    this.textWhen = textWhen;
    this.weekdayMainMeals = weekdayMainMeals;
    this.weekdaySnacks = weekdaySnacks;
    this.weekendMainMeals = weekendMainMeals;
    this.weekendSnacks = weekendSnacks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggingGoalsChangeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoggingGoalsChangeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout parameters. addView runs only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.logging_goals_change_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggingGoalsChangeEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search. A null result breaks out of the labeled block and skips
    // the constructor, so the message below names the first missing child. For example, if both
    // textWhen and weekendSnacks are absent, textWhen is reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // historyListHeader is the root itself, not a child found by ID. It and rootView always
      // refer to the same object, and a root that is not a LinearLayout fails at this cast before
      // the remaining lookups run.
      LinearLayout historyListHeader = (LinearLayout) rootView;

      id = R.id.textUser;
      TextView textUser = (TextView) rootView.findViewById(id);
      if (textUser == null) {
        break missingId;
      }

      id = R.id.textWhen;
      TextView textWhen = (TextView) rootView.findViewById(id);
      if (textWhen == null) {
        break missingId;
      }

      id = R.id.weekdayMainMeals;
      TextView weekdayMainMeals = (TextView) rootView.findViewById(id);
      if (weekdayMainMeals == null) {
        break missingId;
      }

      id = R.id.weekdaySnacks;
      TextView weekdaySnacks = (TextView) rootView.findViewById(id);
      if (weekdaySnacks == null) {
        break missingId;
      }

      id = R.id.weekendMainMeals;
      TextView weekendMainMeals = (TextView) rootView.findViewById(id);
      if (weekendMainMeals == null) {
        break missingId;
      }

      id = R.id.weekendSnacks;
      TextView weekendSnacks = (TextView) rootView.findViewById(id);
      if (weekendSnacks == null) {
        break missingId;
      }

      // Reached only when every ID lookup returned a view. Seven children plus the root alias make
      // up the holder.
      return new LoggingGoalsChangeEntryBinding((LinearLayout) rootView, avatar, historyListHeader,
          textUser, textWhen, weekdayMainMeals, weekdaySnacks, weekendMainMeals, weekendSnacks);
    }
    // For example, "Missing required view with ID: com.teldatia.clinician:id/weekendSnacks".
    String missingId = rootView.getResources().getResourceName(id);
    // Only an absent child leads here. A wrongly typed view fails earlier at its cast, not through
    // this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
