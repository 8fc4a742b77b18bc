/*
 * Binds the epcot_done layout, a LinearLayout root with three required children: a done button, a
 * WebView and a nav bar. inflate builds the tree and bind looks the children up, throwing if any
 * is absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class EpcotDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID R.id.done_button. The field name is the camel-case form of that
   * ID, not the ID itself.
   */
  @NonNull
  public final Button doneButton;

  @NonNull
  public final WebView doneWebView;

  @NonNull
  public final LinearLayout navBar;

  private EpcotDoneBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull WebView doneWebView, @NonNull LinearLayout navBar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.doneWebView = doneWebView;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than the parent because attachToRoot is false. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.epcot_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotDoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups go button, web view, nav bar, and the first absent one is the ID named in the
      // exception below.
      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doneWebView;
      WebView doneWebView = rootView.findViewById(id);
      if (doneWebView == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; anything else throws ClassCastException
      // here.
      return new EpcotDoneBinding((LinearLayout) rootView, doneButton, doneWebView, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
