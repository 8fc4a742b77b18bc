/*
 * Binds the link-advertising layout, giving typed fields for its three buttons, a LinearLayout and
 * a RibbonMenuView. inflate loads the layout unattached, adds it to the parent only when
 * attachToParent is true, and hands the root to bind. bind looks up the five IDs in order and
 * keeps the current ID in id. It either constructs the binding or throws naming the first ID that
 * was absent. The root has to be a FrameLayout, because bind casts it to one.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.darvds.ribbonmenu.RibbonMenuView;
import com.teldatia.clinician.R;

public final class AdvertiseLinkingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final LinearLayout noLinks;

  @NonNull
  public final Button noThanksButton;

  @NonNull
  public final Button remindMeLaterButton;

  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  private AdvertiseLinkingBinding(@NonNull FrameLayout rootView, @NonNull Button inviteButton,
      @NonNull LinearLayout noLinks, @NonNull Button noThanksButton,
      @NonNull Button remindMeLaterButton, @NonNull RibbonMenuView ribbonMenuView1) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.noLinks = noLinks;
    this.noThanksButton = noThanksButton;
    this.remindMeLaterButton = remindMeLaterButton;
    this.ribbonMenuView1 = ribbonMenuView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseLinkingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and no container supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertiseLinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back. Attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.advertise_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseLinkingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup sets id first, so a break leaves id on the one that failed. Example: with
    // inviteButton and noLinks present but noThanksButton missing, the exception names
    // noThanksButton and the last two IDs are never searched.
    missingId: {
      id = R.id.inviteButton;
      Button inviteButton = rootView.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.noLinks;
      LinearLayout noLinks = rootView.findViewById(id);
      if (noLinks == null) {
        break missingId;
      }

      id = R.id.noThanksButton;
      Button noThanksButton = rootView.findViewById(id);
      if (noThanksButton == null) {
        break missingId;
      }

      id = R.id.remindMeLaterButton;
      Button remindMeLaterButton = rootView.findViewById(id);
      if (remindMeLaterButton == null) {
        break missingId;
      }

      id = R.id.ribbonMenuView1;
      // Typed as RibbonMenuView; a different view class under this ID fails here with
      // ClassCastException instead of the missing-view message.
      RibbonMenuView ribbonMenuView1 = rootView.findViewById(id);
      if (ribbonMenuView1 == null) {
        break missingId;
      }

      return new AdvertiseLinkingBinding((FrameLayout) rootView, inviteButton, noLinks,
          noThanksButton, remindMeLaterButton, ribbonMenuView1);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
