/*
 * Holds typed references to the views of the view_logs layout, whose root is a RelativeLayout.
 * inflate builds the tree and passes its root to bind; bind can also be called directly on an
 * inflated tree. bind looks up a tab host and its parts, a ribbon menu, a scrolling tab strip, two
 * layout sections and a throbber. It throws a NullPointerException naming the first ID it cannot
 * find, so every field of a returned binding is set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.darvds.ribbonmenu.RibbonMenuView;
import com.teldatia.clinician.R;

public final class ViewLogsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout moreIcon;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  @NonNull
  public final HorizontalScrollView tabScroll;

  /**
   * Found through the platform ID android.R.id.tabcontent rather than an app ID.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Found through android.R.id.tabhost, so the layout must give the TabHost that platform ID.
   */
  @NonNull
  public final TabHost tabhost;

  /**
   * Found through android.R.id.tabs; TabHost.setup looks up its TabWidget and content frame by
   * these same platform IDs.
   */
  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final LinearLayout throbber;

  private ViewLogsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout moreIcon,
      @NonNull LinearLayout propaganda, @NonNull RibbonMenuView ribbonMenuView1,
      @NonNull HorizontalScrollView tabScroll, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.propaganda = propaganda;
    this.ribbonMenuView1 = ribbonMenuView1;
    this.tabScroll = tabScroll;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false so parent only supplies layout parameters; addView attaches the root
    // afterwards, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id holding the ID that failed.
    missingId: {
      id = R.id.moreIcon;
      LinearLayout moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.propaganda;
      LinearLayout propaganda = rootView.findViewById(id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.ribbonMenuView1;
      RibbonMenuView ribbonMenuView1 = rootView.findViewById(id);
      if (ribbonMenuView1 == null) {
        break missingId;
      }

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = rootView.findViewById(id);
      if (tabScroll == null) {
        break missingId;
      }

      // The next three IDs come from android.R rather than the app's R, so the layout must use the
      // platform IDs for these views.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = rootView.findViewById(id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = rootView.findViewById(id);
      if (throbber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewLogsBinding((RelativeLayout) rootView, moreIcon, propaganda, ribbonMenuView1,
          tabScroll, tabcontent, tabhost, tabs, throbber);
    }
    // getResourceName includes the package, so a missing platform view is reported under the
    // android package and an app view under the app's own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
