/*
 * Looks up the two required views of the faq_and_help layout, a list and a ribbon menu under a
 * FrameLayout root, and holds them as fields. inflate creates the layout and delegates to bind,
 * which throws a NullPointerException naming the first view id it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.darvds.ribbonmenu.RibbonMenuView;
import com.teldatia.clinician.R;

public final class FaqAndHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  private FaqAndHelpBinding(@NonNull FrameLayout rootView, @NonNull ListView list,
      @NonNull RibbonMenuView ribbonMenuView1) {
    this.rootView = rootView;
    this.list = list;
    this.ribbonMenuView1 = ribbonMenuView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqAndHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqAndHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind receives the inflated root itself; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.faq_and_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqAndHelpBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the missing
    // view's id, which is then turned into its resource name for the message.
    missingId: {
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

      // The cast requires the root of faq_and_help to be a FrameLayout.
      return new FaqAndHelpBinding((FrameLayout) rootView, list, ribbonMenuView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
