/*
 * Exposes the views of the section_program_module layout, whose root is a RelativeLayout. The
 * children are a title checkbox, a details button, goals and skills containers, a title layout and
 * a week count text view. Inflation by either overload ends in bind, which resolves all six
 * children by id in a fixed order. It throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SectionProgramModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxTitle;

  @NonNull
  public final Button fullDetailsButton;

  @NonNull
  public final LinearLayout goalsContainer;

  @NonNull
  public final LinearLayout moduleTitleLayout;

  @NonNull
  public final LinearLayout skillsContainer;

  @NonNull
  public final TextView weekCount;

  private SectionProgramModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxTitle, @NonNull Button fullDetailsButton,
      @NonNull LinearLayout goalsContainer, @NonNull LinearLayout moduleTitleLayout,
      @NonNull LinearLayout skillsContainer, @NonNull TextView weekCount) {
    this.rootView = rootView;
    this.checkboxTitle = checkboxTitle;
    this.fullDetailsButton = fullDetailsButton;
    this.goalsContainer = goalsContainer;
    this.moduleTitleLayout = moduleTitleLayout;
    this.skillsContainer = skillsContainer;
    this.weekCount = weekCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProgramModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProgramModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The conditional addView attaches the root and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.section_program_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProgramModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the lookup that returned null. For example, with no week_count
    // view, id is R.id.week_count and all five earlier finds are dropped.
    missingId: {
      id = R.id.checkbox_title;
      CheckBox checkboxTitle = rootView.findViewById(id);
      if (checkboxTitle == null) {
        break missingId;
      }

      id = R.id.full_details_button;
      Button fullDetailsButton = rootView.findViewById(id);
      if (fullDetailsButton == null) {
        break missingId;
      }

      id = R.id.goals_container;
      LinearLayout goalsContainer = rootView.findViewById(id);
      if (goalsContainer == null) {
        break missingId;
      }

      id = R.id.module_title_layout;
      LinearLayout moduleTitleLayout = rootView.findViewById(id);
      if (moduleTitleLayout == null) {
        break missingId;
      }

      id = R.id.skills_container;
      LinearLayout skillsContainer = rootView.findViewById(id);
      if (skillsContainer == null) {
        break missingId;
      }

      id = R.id.week_count;
      TextView weekCount = rootView.findViewById(id);
      if (weekCount == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up. A root of another type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new SectionProgramModuleBinding((RelativeLayout) rootView, checkboxTitle,
          fullDetailsButton, goalsContainer, moduleTitleLayout, skillsContainer, weekCount);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
