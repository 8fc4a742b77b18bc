/*
 * Binds the upgrade_info_after_lockout layout. Its FrameLayout root holds included throbber and
 * toolbar layouts, a top paragraph text, an upgrade-options button and a web view. bind resolves
 * five IDs in a fixed order and wraps each included container in its own binding class as soon as
 * it is found. The object is built only when every view is present.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class UpgradeInfoAfterLockoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final Button viewUpgradeOptionsButton;

  @NonNull
  public final WebView webView;

  private UpgradeInfoAfterLockoutBinding(@NonNull FrameLayout rootView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView topPara, @NonNull Button viewUpgradeOptionsButton,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
    this.viewUpgradeOptionsButton = viewUpgradeOptionsButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeInfoAfterLockoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeInfoAfterLockoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upgrade_info_after_lockout, parent, false);
    // When attachToParent is true with a null parent, the call fails in addView. A parent is
    // therefore required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeInfoAfterLockoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // This binding is created before the remaining four lookups. If any of them fails, it is
      // dropped along with the exception.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topPara;
      TextView topPara = rootView.findViewById(id);
      if (topPara == null) {
        break missingId;
      }

      id = R.id.viewUpgradeOptionsButton;
      // A view with this ID that is not a Button raises ClassCastException on assignment instead
      // of reaching the missing-ID path.
      Button viewUpgradeOptionsButton = rootView.findViewById(id);
      if (viewUpgradeOptionsButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new UpgradeInfoAfterLockoutBinding((FrameLayout) rootView, binding_throbberLayout,
          binding_toolbarLayout, topPara, viewUpgradeOptionsButton, webView);
    }
    // Example: if topPara is present but viewUpgradeOptionsButton is not, id holds
    // R.id.viewUpgradeOptionsButton. webView is never looked up, and the message names the button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
