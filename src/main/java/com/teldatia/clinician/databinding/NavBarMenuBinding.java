/*
 * Binds the nav_bar_menu layout: a LinearLayout root with seven BarMenuItem entries, two
 * IncluderView slots, a patient section RelativeLayout and a patient name label. inflate builds
 * the tree from the layout and passes the root to bind, which finds each of the eleven children by
 * id in a fixed order and stores them unchanged. Every field is required: if any lookup returns
 * null, bind stops at that point and throws, so a partly filled instance is never produced. The
 * field set must match the layout's ids; renaming or removing one of them in the layout makes
 * every bind of this layout throw.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenuItem;
import com.teldatia.clinician.nav.IncluderView;

public final class NavBarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarMenuItem barMenuHome;

  @NonNull
  public final BarMenuItem barMenuLogs;

  @NonNull
  public final BarMenuItem barMenuMenu;

  @NonNull
  public final BarMenuItem barMenuOtherVariable;

  @NonNull
  public final BarMenuItem barMenuPatientVariable;

  @NonNull
  public final BarMenuItem barMenuPatients;

  @NonNull
  public final BarMenuItem barMenuSettings;

  @NonNull
  public final IncluderView leftIncluder;

  @NonNull
  public final RelativeLayout patientBarMenuSection;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final IncluderView rightIncluder;

  private NavBarMenuBinding(@NonNull LinearLayout rootView, @NonNull BarMenuItem barMenuHome,
      @NonNull BarMenuItem barMenuLogs, @NonNull BarMenuItem barMenuMenu,
      @NonNull BarMenuItem barMenuOtherVariable, @NonNull BarMenuItem barMenuPatientVariable,
      @NonNull BarMenuItem barMenuPatients, @NonNull BarMenuItem barMenuSettings,
      @NonNull IncluderView leftIncluder, @NonNull RelativeLayout patientBarMenuSection,
      @NonNull TextView patientName, @NonNull IncluderView rightIncluder) {
    this.rootView = rootView;
    this.barMenuHome = barMenuHome;
    this.barMenuLogs = barMenuLogs;
    this.barMenuMenu = barMenuMenu;
    this.barMenuOtherVariable = barMenuOtherVariable;
    this.barMenuPatientVariable = barMenuPatientVariable;
    this.barMenuPatients = barMenuPatients;
    this.barMenuSettings = barMenuSettings;
    this.leftIncluder = leftIncluder;
    this.patientBarMenuSection = patientBarMenuSection;
    this.patientName = patientName;
    this.rightIncluder = rightIncluder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would return parent rather than the new root, so the root is added
    // by hand and bind always receives the inflated LinearLayout. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nav_bar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBarMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // The checks run in field order starting here. If bar_menu_home and bar_menu_logs resolve
      // but bar_menu_menu does not, id still holds R.id.bar_menu_menu at the break, and the thrown
      // message names that id even when later ids are also missing.
      id = R.id.bar_menu_home;
      BarMenuItem barMenuHome = rootView.findViewById(id);
      if (barMenuHome == null) {
        break missingId;
      }

      id = R.id.bar_menu_logs;
      BarMenuItem barMenuLogs = rootView.findViewById(id);
      if (barMenuLogs == null) {
        break missingId;
      }

      id = R.id.bar_menu_menu;
      BarMenuItem barMenuMenu = rootView.findViewById(id);
      if (barMenuMenu == null) {
        break missingId;
      }

      id = R.id.bar_menu_other_variable;
      BarMenuItem barMenuOtherVariable = rootView.findViewById(id);
      if (barMenuOtherVariable == null) {
        break missingId;
      }

      id = R.id.bar_menu_patient_variable;
      BarMenuItem barMenuPatientVariable = rootView.findViewById(id);
      if (barMenuPatientVariable == null) {
        break missingId;
      }

      id = R.id.bar_menu_patients;
      BarMenuItem barMenuPatients = rootView.findViewById(id);
      if (barMenuPatients == null) {
        break missingId;
      }

      id = R.id.bar_menu_settings;
      BarMenuItem barMenuSettings = rootView.findViewById(id);
      if (barMenuSettings == null) {
        break missingId;
      }

      id = R.id.left_includer;
      IncluderView leftIncluder = rootView.findViewById(id);
      if (leftIncluder == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so patient_name is found whether
      // or not it sits inside this section.
      id = R.id.patient_bar_menu_section;
      RelativeLayout patientBarMenuSection = rootView.findViewById(id);
      if (patientBarMenuSection == null) {
        break missingId;
      }

      id = R.id.patient_name;
      TextView patientName = rootView.findViewById(id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.right_includer;
      IncluderView rightIncluder = rootView.findViewById(id);
      if (rightIncluder == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; reaching here means all eleven lookups
      // returned non-null.
      return new NavBarMenuBinding((LinearLayout) rootView, barMenuHome, barMenuLogs, barMenuMenu,
          barMenuOtherVariable, barMenuPatientVariable, barMenuPatients, barMenuSettings,
          leftIncluder, patientBarMenuSection, patientName, rightIncluder);
    }
    // getResourceName turns the int id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
