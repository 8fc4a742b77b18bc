/*
 * Gives typed access to the views of the section_mindfulness_of_meal layout: a radio group, five
 * radio buttons and the LinearLayout root. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each required child by id and builds the immutable holder. A missing child stops the
 * build with a NullPointerException naming the absent id, and a root that is not a LinearLayout
 * fails its cast.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SectionMindfulnessOfMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup mindfulnessOfMealOpts;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsCompulsive;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsDistracted;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsMindful;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsSemiAware;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsZenMaster;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout mindfulnessOfMealSection;

  /**
   * Private, so instances come only from bind, which has already checked every child argument
   * against null.
   */
  private SectionMindfulnessOfMealBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup mindfulnessOfMealOpts,
      @NonNull RadioButton mindfulnessOfMealOptsCompulsive,
      @NonNull RadioButton mindfulnessOfMealOptsDistracted,
      @NonNull RadioButton mindfulnessOfMealOptsMindful,
      @NonNull RadioButton mindfulnessOfMealOptsSemiAware,
      @NonNull RadioButton mindfulnessOfMealOptsZenMaster,
      @NonNull LinearLayout mindfulnessOfMealSection) {
    this.rootView = rootView;
    this.mindfulnessOfMealOpts = mindfulnessOfMealOpts;
    this.mindfulnessOfMealOptsCompulsive = mindfulnessOfMealOptsCompulsive;
    this.mindfulnessOfMealOptsDistracted = mindfulnessOfMealOptsDistracted;
    this.mindfulnessOfMealOptsMindful = mindfulnessOfMealOptsMindful;
    this.mindfulnessOfMealOptsSemiAware = mindfulnessOfMealOptsSemiAware;
    this.mindfulnessOfMealOptsZenMaster = mindfulnessOfMealOptsZenMaster;
    this.mindfulnessOfMealSection = mindfulnessOfMealSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMindfulnessOfMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMindfulnessOfMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while leaving the adding to the step below. When attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.section_mindfulness_of_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMindfulnessOfMealBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the id whose lookup returned null. For
    // example, a layout lacking the compulsive button reaches the throw with id equal to
    // R.id.mindfulnessOfMealOpts_compulsive. Lookups run in order, so the first missing id is the
    // one reported.
    missingId: {
      id = R.id.mindfulnessOfMealOpts;
      RadioGroup mindfulnessOfMealOpts = rootView.findViewById(id);
      if (mindfulnessOfMealOpts == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_compulsive;
      RadioButton mindfulnessOfMealOptsCompulsive = rootView.findViewById(id);
      if (mindfulnessOfMealOptsCompulsive == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_distracted;
      RadioButton mindfulnessOfMealOptsDistracted = rootView.findViewById(id);
      if (mindfulnessOfMealOptsDistracted == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_mindful;
      RadioButton mindfulnessOfMealOptsMindful = rootView.findViewById(id);
      if (mindfulnessOfMealOptsMindful == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_semiAware;
      RadioButton mindfulnessOfMealOptsSemiAware = rootView.findViewById(id);
      if (mindfulnessOfMealOptsSemiAware == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_zenMaster;
      RadioButton mindfulnessOfMealOptsZenMaster = rootView.findViewById(id);
      if (mindfulnessOfMealOptsZenMaster == null) {
        break missingId;
      }

      // No lookup here: the section is the root itself, so a root of another type fails this cast
      // with ClassCastException.
      LinearLayout mindfulnessOfMealSection = (LinearLayout) rootView;

      return new SectionMindfulnessOfMealBinding((LinearLayout) rootView, mindfulnessOfMealOpts,
          mindfulnessOfMealOptsCompulsive, mindfulnessOfMealOptsDistracted,
          mindfulnessOfMealOptsMindful, mindfulnessOfMealOptsSemiAware,
          mindfulnessOfMealOptsZenMaster, mindfulnessOfMealSection);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
