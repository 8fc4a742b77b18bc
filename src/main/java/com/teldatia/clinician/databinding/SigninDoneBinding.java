/*
 * Binds the signin_done layout: a RelativeLayout root with a logo image, header and info texts, a
 * button, a throbber group with its text, and a welcome content group. The inflate overloads
 * create the root detached, optionally add it to a parent, and then call bind. bind looks up each
 * child by ID and exposes the root a second time as mainLayout. Any missing required ID ends in a
 * NullPointerException that names it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SigninDoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView birdLogo;

  @NonNull
  public final TextView createPasscodeHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button letsGoButton;

  /**
   * mainLayout is the same object as rootView; bind assigns the root to it without any lookup, so
   * mainLayout and getRoot() always refer to one view.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout throbber;

  @NonNull
  public final TextView throbberText;

  @NonNull
  public final LinearLayout welcomeContent;

  private SigninDoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView birdLogo,
      @NonNull TextView createPasscodeHeader, @NonNull TextView header, @NonNull TextView info,
      @NonNull Button letsGoButton, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout throbber, @NonNull TextView throbberText,
      @NonNull LinearLayout welcomeContent) {
    this.rootView = rootView;
    this.birdLogo = birdLogo;
    this.createPasscodeHeader = createPasscodeHeader;
    this.header = header;
    this.info = info;
    this.letsGoButton = letsGoButton;
    this.mainLayout = mainLayout;
    this.throbber = throbber;
    this.throbberText = throbberText;
    this.welcomeContent = welcomeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a supplied parent only shapes the layout parameters; the root is
    // added in the next step, and only on request.
    View root = inflater.inflate(R.layout.signin_done, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninDoneBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in alphabetical field order, and each stores its ID in id before searching. If
    // header is missing, bird_logo and create_passcode_header pass, and the exception names
    // header.
    missingId: {
      id = R.id.bird_logo;
      ImageView birdLogo = rootView.findViewById(id);
      if (birdLogo == null) {
        break missingId;
      }

      id = R.id.create_passcode_header;
      TextView createPasscodeHeader = rootView.findViewById(id);
      if (createPasscodeHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.letsGoButton;
      Button letsGoButton = rootView.findViewById(id);
      if (letsGoButton == null) {
        break missingId;
      }

      // The main layout is the root itself, cast here rather than found by ID. A root that is not
      // a RelativeLayout throws a ClassCastException at this point, before throbber, throbberText
      // or welcomeContent are checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // The throbber group and its text are looked up separately; bind does not check that
      // throbberText lies inside throbber.
      id = R.id.throbber;
      LinearLayout throbber = rootView.findViewById(id);
      if (throbber == null) {
        break missingId;
      }

      id = R.id.throbberText;
      TextView throbberText = rootView.findViewById(id);
      if (throbberText == null) {
        break missingId;
      }

      id = R.id.welcomeContent;
      LinearLayout welcomeContent = rootView.findViewById(id);
      if (welcomeContent == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and mainLayout
      // receive the same reference.
      return new SigninDoneBinding((RelativeLayout) rootView, birdLogo, createPasscodeHeader, header,
          info, letsGoButton, mainLayout, throbber, throbberText, welcomeContent);
    }
    // Only a break reaches here, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
