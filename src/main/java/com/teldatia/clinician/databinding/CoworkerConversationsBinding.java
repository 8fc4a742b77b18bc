/*
 * Holds typed, non-null references to the views of the coworker_conversations layout, so callers
 * can use them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind finds each required child by id, in field order, and
 * hands them to the private constructor. The throbber_layout and toolbar_layout subtrees are
 * wrapped in their own ThrobberBinding and ToolbarBinding instead of being kept as raw views. A
 * binding exists only if every lookup succeeded; otherwise bind throws NullPointerException naming
 * the first absent id, so a layout edit that drops or renames an id shows up at bind time.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class CoworkerConversationsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final ScrollView noOtherClinicianContent;

  @NonNull
  public final SoftKeyboardHandledLinearLayout noOtherClinicianView;

  @NonNull
  public final Button noOtherCliniciansInviteButton;

  @NonNull
  public final MaterialEditText noOtherCliniciansInviteEmail;

  @NonNull
  public final TextView noOtherCliniciansInviteLabel1;

  @NonNull
  public final TextView noOtherCliniciansInviteLabel2;

  @NonNull
  public final MaterialEditText noOtherCliniciansInviteName;

  /**
   * Wrapper for the throbber_layout subtree rather than the raw view; the views inside it are
   * reached through this nested binding.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the references without further checks.
   */
  private CoworkerConversationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull RelativeLayout contentFrame,
      @NonNull FloatingActionButton fab, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull ScrollView noOtherClinicianContent,
      @NonNull SoftKeyboardHandledLinearLayout noOtherClinicianView,
      @NonNull Button noOtherCliniciansInviteButton,
      @NonNull MaterialEditText noOtherCliniciansInviteEmail,
      @NonNull TextView noOtherCliniciansInviteLabel1,
      @NonNull TextView noOtherCliniciansInviteLabel2,
      @NonNull MaterialEditText noOtherCliniciansInviteName,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.contentFrame = contentFrame;
    this.fab = fab;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.noOtherClinicianContent = noOtherClinicianContent;
    this.noOtherClinicianView = noOtherClinicianView;
    this.noOtherCliniciansInviteButton = noOtherCliniciansInviteButton;
    this.noOtherCliniciansInviteEmail = noOtherCliniciansInviteEmail;
    this.noOtherCliniciansInviteLabel1 = noOtherCliniciansInviteLabel1;
    this.noOtherCliniciansInviteLabel2 = noOtherCliniciansInviteLabel2;
    this.noOtherCliniciansInviteName = noOtherCliniciansInviteName;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static CoworkerConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand if asked, so bind always receives the
   * layout's own root rather than the parent. When attachToParent is true, parent must be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static CoworkerConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from that parent while leaving the root unattached.
    View root = inflater.inflate(R.layout.coworker_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so rootView may be any view that contains
   * these ids. The final cast still needs rootView itself to be a RelativeLayout.
   */
  @NonNull
  public static CoworkerConversationsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: a break skips the return and lands on the error path with id still holding
    // the lookup that failed. For example, if autotext and content_frame are found but fab is not,
    // id equals R.id.fab when control leaves the block.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noOtherClinicianContent;
      ScrollView noOtherClinicianContent = rootView.findViewById(id);
      if (noOtherClinicianContent == null) {
        break missingId;
      }

      id = R.id.noOtherClinicianView;
      SoftKeyboardHandledLinearLayout noOtherClinicianView = rootView.findViewById(id);
      if (noOtherClinicianView == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteButton;
      Button noOtherCliniciansInviteButton = rootView.findViewById(id);
      if (noOtherCliniciansInviteButton == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteEmail;
      MaterialEditText noOtherCliniciansInviteEmail = rootView.findViewById(id);
      if (noOtherCliniciansInviteEmail == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteLabel1;
      TextView noOtherCliniciansInviteLabel1 = rootView.findViewById(id);
      if (noOtherCliniciansInviteLabel1 == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteLabel2;
      TextView noOtherCliniciansInviteLabel2 = rootView.findViewById(id);
      if (noOtherCliniciansInviteLabel2 == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteName;
      MaterialEditText noOtherCliniciansInviteName = rootView.findViewById(id);
      if (noOtherCliniciansInviteName == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up as a plain View because only its subtree matters; the nested binding is built
      // from it on the next lines.
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all fourteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new CoworkerConversationsBinding((RelativeLayout) rootView, autotext, contentFrame,
          fab, listView, navBarMenu, noOtherClinicianContent, noOtherClinicianView,
          noOtherCliniciansInviteButton, noOtherCliniciansInviteEmail,
          noOtherCliniciansInviteLabel1, noOtherCliniciansInviteLabel2,
          noOtherCliniciansInviteName, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
