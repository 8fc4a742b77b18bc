/*
 * Binds the messages overview layout: containers and text views for the direct-messages and
 * team-chat sections, a patient name and avatar, a swipe-refresh container, and the shared
 * navigation bar, patient bar, throbber and toolbar pieces. Callers inflate through either inflate
 * overload or hand an existing root to bind, which is the single place all lookups happen. bind
 * checks the eighteen required children in a fixed order and builds nested bindings for the three
 * included layouts as it reaches them. If any lookup fails, no instance is created and a
 * NullPointerException naming the missing identifier is thrown.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

/**
 * Every public field is final and set once by the constructor, so a binding reflects the view tree
 * as it was when bind ran.
 */
public final class ActivityMessagesOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout directMessagesContainer;

  @NonNull
  public final TextView directMessagesMessages;

  @NonNull
  public final TextView directMessagesTime;

  @NonNull
  public final TextView directMessagesTitle;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * patientAvatar and patientName are looked up on this layout directly, apart from the included
   * patient bar binding.
   */
  @NonNull
  public final ImageView patientAvatar;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout teamChatContainer;

  @NonNull
  public final TextView teamChatMessages;

  @NonNull
  public final TextView teamChatParticipants;

  @NonNull
  public final TextView teamChatTime;

  @NonNull
  public final TextView teamChatTitle;

  /**
   * This screen wraps its throbber include in ThrobberBinding, not the lower variant that other
   * screens in this package bind.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMessagesOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull LinearLayout directMessagesContainer,
      @NonNull TextView directMessagesMessages, @NonNull TextView directMessagesTime,
      @NonNull TextView directMessagesTitle, @NonNull LinearLayout mainLayout,
      @NonNull BarMenu navBarMenu, @NonNull ImageView patientAvatar,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TextView patientName,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout teamChatContainer,
      @NonNull TextView teamChatMessages, @NonNull TextView teamChatParticipants,
      @NonNull TextView teamChatTime, @NonNull TextView teamChatTitle,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.directMessagesContainer = directMessagesContainer;
    this.directMessagesMessages = directMessagesMessages;
    this.directMessagesTime = directMessagesTime;
    this.directMessagesTitle = directMessagesTitle;
    this.mainLayout = mainLayout;
    this.navBarMenu = navBarMenu;
    this.patientAvatar = patientAvatar;
    this.patientBarLayout = patientBarLayout;
    this.patientName = patientName;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teamChatContainer = teamChatContainer;
    this.teamChatMessages = teamChatMessages;
    this.teamChatParticipants = teamChatParticipants;
    this.teamChatTime = teamChatTime;
    this.teamChatTitle = teamChatTitle;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params. attachToRoot is false so the returned view
    // is the layout's root, which bind needs, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_messages_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of field name, so when several views are missing only the
    // earliest is reported. With both team_chat_time and toolbar_layout absent, the message names
    // team_chat_time.
    missingId: {
      id = R.id.content_frame;
      RelativeLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.direct_messages_container;
      LinearLayout directMessagesContainer = rootView.findViewById(id);
      if (directMessagesContainer == null) {
        break missingId;
      }

      id = R.id.direct_messages_messages;
      TextView directMessagesMessages = rootView.findViewById(id);
      if (directMessagesMessages == null) {
        break missingId;
      }

      id = R.id.direct_messages_time;
      TextView directMessagesTime = rootView.findViewById(id);
      if (directMessagesTime == null) {
        break missingId;
      }

      id = R.id.direct_messages_title;
      TextView directMessagesTitle = rootView.findViewById(id);
      if (directMessagesTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // The generic result of findViewById is assigned straight to BarMenu, so a view with this id
      // but of another class throws ClassCastException instead of breaking out.
      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_avatar;
      ImageView patientAvatar = rootView.findViewById(id);
      if (patientAvatar == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its include is found, so any exception from
      // PatientBarBinding.bind surfaces before patient_name and the later views are even looked
      // up.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.patient_name;
      TextView patientName = rootView.findViewById(id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.team_chat_container;
      LinearLayout teamChatContainer = rootView.findViewById(id);
      if (teamChatContainer == null) {
        break missingId;
      }

      id = R.id.team_chat_messages;
      TextView teamChatMessages = rootView.findViewById(id);
      if (teamChatMessages == null) {
        break missingId;
      }

      id = R.id.team_chat_participants;
      TextView teamChatParticipants = rootView.findViewById(id);
      if (teamChatParticipants == null) {
        break missingId;
      }

      id = R.id.team_chat_time;
      TextView teamChatTime = rootView.findViewById(id);
      if (teamChatTime == null) {
        break missingId;
      }

      id = R.id.team_chat_title;
      TextView teamChatTitle = rootView.findViewById(id);
      if (teamChatTitle == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The include's root view is handed to ThrobberBinding; lookups inside it belong to that
      // type, not to this method.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all eighteen checks pass; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ActivityMessagesOverviewBinding((RelativeLayout) rootView, contentFrame,
          directMessagesContainer, directMessagesMessages, directMessagesTime, directMessagesTitle,
          mainLayout, navBarMenu, patientAvatar, binding_patientBarLayout, patientName,
          swipeRefreshLayout, teamChatContainer, teamChatMessages, teamChatParticipants,
          teamChatTime, teamChatTitle, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the last tried id into its full name; for example, a missing
    // patient_avatar yields a message ending in that id's package:id/patient_avatar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
