package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.darvds.ribbonmenu.RibbonMenuView;
import com.teldatia.clinician.R;

public final class QuestionnairesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView epcotCopyright;

  @NonNull
  public final TextView epsiCopyright;

  @NonNull
  public final ListView list;

  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  /**
   * Fields are final and assigned once here, so a binding keeps pointing at the views from the one
   * tree it was built from.
   */
  private QuestionnairesBinding(@NonNull FrameLayout rootView, @NonNull TextView epcotCopyright,
      @NonNull TextView epsiCopyright, @NonNull ListView list,
      @NonNull RibbonMenuView ribbonMenuView1) {
    this.rootView = rootView;
    this.epcotCopyright = epcotCopyright;
    this.epsiCopyright = epsiCopyright;
    this.list = list;
    this.ribbonMenuView1 = ribbonMenuView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnairesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnairesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, so when attaching is asked for it happens
    // exactly once, through addView below. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.questionnaires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnairesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.epcotCopyright;
      TextView epcotCopyright = rootView.findViewById(id);
      if (epcotCopyright == null) {
        break missingId;
      }

      id = R.id.epsiCopyright;
      TextView epsiCopyright = rootView.findViewById(id);
      if (epsiCopyright == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ribbonMenuView1;
      RibbonMenuView ribbonMenuView1 = rootView.findViewById(id);
      if (ribbonMenuView1 == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. A view of another type passed to bind fails
      // here with a ClassCastException, but only after all four lookups succeed.
      return new QuestionnairesBinding((FrameLayout) rootView, epcotCopyright, epsiCopyright, list,
          ribbonMenuView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
