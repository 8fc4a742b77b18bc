/*
 * Binds the left_drawer layout: two ListViews, a SegmentedGroup selector and its two RadioButtons,
 * all found under a LinearLayout root. inflate passes the inflated root to bind, which checks each
 * ID in order. bind throws a NullPointerException naming the first ID that is missing; otherwise
 * every field of the result is non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class LeftDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields. The layout's top
   * element must therefore itself be a LinearLayout.
   */
  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final ListView leftDrawerMainMenuList;

  @NonNull
  public final ListView leftDrawerPatientMenuList;

  @NonNull
  public final SegmentedGroup leftDrawerSelector;

  @NonNull
  public final RadioButton leftDrawerSelectorMainMenu;

  @NonNull
  public final RadioButton leftDrawerSelectorPatientMenu;

  private LeftDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftDrawer,
      @NonNull ListView leftDrawerMainMenuList, @NonNull ListView leftDrawerPatientMenuList,
      @NonNull SegmentedGroup leftDrawerSelector, @NonNull RadioButton leftDrawerSelectorMainMenu,
      @NonNull RadioButton leftDrawerSelectorPatientMenu) {
    this.rootView = rootView;
    this.leftDrawer = leftDrawer;
    this.leftDrawerMainMenuList = leftDrawerMainMenuList;
    this.leftDrawerPatientMenuList = leftDrawerPatientMenuList;
    this.leftDrawerSelector = leftDrawerSelector;
    this.leftDrawerSelectorMainMenu = leftDrawerSelectorMainMenu;
    this.leftDrawerSelectorPatientMenu = leftDrawerSelectorPatientMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the return value. Attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftDrawerBinding bind(@NonNull View rootView) {
    int id;
    // The root cast inside this block runs before any lookup, so a wrong root type fails with
    // ClassCastException before any ID is checked.
    missingId: {
      // The root view itself is the drawer
      LinearLayout leftDrawer = (LinearLayout) rootView;

      id = R.id.leftDrawerMainMenuList;
      ListView leftDrawerMainMenuList = (ListView) rootView.findViewById(id);
      if (leftDrawerMainMenuList == null) {
        break missingId;
      }

      id = R.id.leftDrawerPatientMenuList;
      ListView leftDrawerPatientMenuList = (ListView) rootView.findViewById(id);
      if (leftDrawerPatientMenuList == null) {
        break missingId;
      }

      id = R.id.leftDrawerSelector;
      SegmentedGroup leftDrawerSelector = (SegmentedGroup) rootView.findViewById(id);
      if (leftDrawerSelector == null) {
        break missingId;
      }

      // The radio buttons are searched from the root, not from leftDrawerSelector, so the check
      // passes wherever they sit under the root.
      id = R.id.leftDrawerSelector_mainMenu;
      RadioButton leftDrawerSelectorMainMenu = (RadioButton) rootView.findViewById(id);
      if (leftDrawerSelectorMainMenu == null) {
        break missingId;
      }

      id = R.id.leftDrawerSelector_patientMenu;
      RadioButton leftDrawerSelectorPatientMenu = (RadioButton) rootView.findViewById(id);
      if (leftDrawerSelectorPatientMenu == null) {
        break missingId;
      }

      return new LeftDrawerBinding((LinearLayout) rootView, leftDrawer, leftDrawerMainMenuList,
          leftDrawerPatientMenuList, leftDrawerSelector, leftDrawerSelectorMainMenu,
          leftDrawerSelectorPatientMenu);
    }
    // For example, if only leftDrawerSelector_patientMenu is missing, the four earlier lookups
    // succeed and id is left at that ID, so its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
