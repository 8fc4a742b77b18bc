/*
 * Binds the signin_tos layout, a FrameLayout holding a WebView, an agree button, an autocomplete
 * text field and an included throbber. bind resolves agreeButton, autotext, throbber_layout and
 * webView in that order. The throbber is wrapped in a ThrobberBinding as soon as it is found. A
 * missing ID ends the lookups and raises an exception that names it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SigninTosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind is the only caller and supplies non-null views.
   */
  private SigninTosBinding(@NonNull FrameLayout rootView, @NonNull Button agreeButton,
      @NonNull AutoCompleteTextView autotext, @NonNull ThrobberBinding throbberLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.autotext = autotext;
    this.throbberLayout = throbberLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninTosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.signin_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninTosBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.agreeButton;
      Button agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The nested binding is created before webView is searched, so if webView turns out to be
      // missing, this call has already run when the exception is thrown.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new SigninTosBinding((FrameLayout) rootView, agreeButton, autotext,
          binding_throbberLayout, webView);
    }
    // id still holds the last ID tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
