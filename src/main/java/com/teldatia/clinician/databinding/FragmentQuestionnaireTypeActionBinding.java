/*
 * Gives typed access to the views of the fragment_questionnaire_type_action layout: a LinearLayout
 * root, three buttons and an included toolbar. Both inflate overloads end in bind. bind finds each
 * required view by ID and only then builds the object, so a returned binding has every field
 * filled. If any view is absent, bind throws a NullPointerException naming that ID instead of
 * returning a partly filled binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class FragmentQuestionnaireTypeActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button requestOnceButton;

  @NonNull
  public final Button requestRepeatedButton;

  /**
   * Holds the included toolbar as its own binding, built from the include's root view, so the
   * toolbar's children are reached through this object's fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button viewButton;

  private FragmentQuestionnaireTypeActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button requestOnceButton, @NonNull Button requestRepeatedButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button viewButton) {
    this.rootView = rootView;
    this.requestOnceButton = requestOnceButton;
    this.requestRepeatedButton = requestRepeatedButton;
    this.toolbarLayout = toolbarLayout;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionnaireTypeActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionnaireTypeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. parent is still passed
    // so the root's XML layout params are resolved against it. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_questionnaire_type_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionnaireTypeActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID before the lookup, so breaking out of this block leaves id naming
    // the view that was not found. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.request_once_button;
      Button requestOnceButton = rootView.findViewById(id);
      if (requestOnceButton == null) {
        break missingId;
      }

      id = R.id.request_repeated_button;
      Button requestRepeatedButton = rootView.findViewById(id);
      if (requestRepeatedButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.view_button;
      Button viewButton = rootView.findViewById(id);
      if (viewButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentQuestionnaireTypeActionBinding((LinearLayout) rootView, requestOnceButton,
          requestRepeatedButton, binding_toolbarLayout, viewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
