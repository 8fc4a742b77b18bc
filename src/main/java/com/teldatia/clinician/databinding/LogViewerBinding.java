/*
 * Gives typed access to the log_viewer screen layout. Its RelativeLayout root holds a tab host
 * with its tab strip and content frame, a navigation bar menu, a tour info box and three included
 * sub-layouts. inflate builds the tree, and bind finds each required child by ID, throwing on the
 * first one missing. The included patient bar, throbber and toolbar are not stored as raw views.
 * They are wrapped in their own binding classes through their bind methods, so their contents are
 * reached through nested fields such as patientBarLayout.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.tour.TourInfoBox;

public final class LogViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final TextView logsReviewed;

  @NonNull
  public final LinearLayout moreIcon;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TourInfoBox tourInfoBox;

  private LogViewerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentFrame,
      @NonNull TextView logsReviewed, @NonNull LinearLayout moreIcon, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull HorizontalScrollView tabScroll,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TourInfoBox tourInfoBox) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.logsReviewed = logsReviewed;
    this.moreIcon = moreIcon;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.tabScroll = tabScroll;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.tourInfoBox = tourInfoBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attachment is a separate
    // addView, done only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.log_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup. A null result breaks out of the labeled block, leaving id on
    // the first absent view for the error message below. All twelve lookups run in field order.
    missingId: {
      id = R.id.content_frame;
      LinearLayout contentFrame = (LinearLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.logs_reviewed;
      TextView logsReviewed = (TextView) rootView.findViewById(id);
      if (logsReviewed == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      LinearLayout moreIcon = (LinearLayout) rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = (BarMenu) rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // The included layout is found as a plain View and checked for null first. It is then passed
      // to PatientBarBinding.bind, and any exception from that call leaves this method directly
      // rather than through the missingId path.
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = (HorizontalScrollView) rootView.findViewById(id);
      if (tabScroll == null) {
        break missingId;
      }

      // These three use the platform IDs from android.R, the IDs TabHost relies on for its tab
      // widget and content frame. A missing one is reported with an android: resource name, such
      // as android:id/tabs.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = (TabHost) rootView.findViewById(id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = (TabWidget) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // This follows the same order as the patient bar: a null check on the raw view, then the
      // nested bind.
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The toolbar include is handled the same way, and is wrapped by ToolbarBinding.bind only
      // after it is found.
      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tour_info_box;
      TourInfoBox tourInfoBox = (TourInfoBox) rootView.findViewById(id);
      if (tourInfoBox == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast happens here, so a root of
      // another type fails only after every child has been resolved.
      return new LogViewerBinding((RelativeLayout) rootView, contentFrame, logsReviewed, moreIcon,
          navBarMenu, binding_patientBarLayout, tabScroll, tabcontent, tabhost, tabs,
          binding_throbberLayout, binding_toolbarLayout, tourInfoBox);
    }
    // For example, "Missing required view with ID: com.teldatia.clinician:id/tabScroll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
