/*
 * View binding for the places-to-avoid list layout: a RelativeLayout root with a list/map
 * segmented selector and its two radio buttons, a list RecyclerView, a map holder containing a map
 * container and a second RecyclerView, an empty-state text and an add floating action button.
 * inflate creates the view and passes it to bind. bind looks up all nine views by ID in a fixed
 * order and fails at the first one absent. The constructor only stores the references, so they
 * stay fixed for the binding's life.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldatia.clinician.R;
import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentPlacesToAvoidListBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as the layout's RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * FloatingActionButton from the Material Components library.
   */
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RadioButton listButton;

  /**
   * Segmented radio group from the segmented library; listButton and mapButton are looked up
   * separately by their own IDs.
   */
  @NonNull
  public final SegmentedGroup listMapSelector;

  /**
   * Two distinct RecyclerViews are held, this one and mapRecyclerView, each with its own ID.
   */
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RadioButton mapButton;

  /**
   * A FrameLayout found by the map_fragment ID; bind gives it no content.
   */
  @NonNull
  public final FrameLayout mapFragment;

  /**
   * RelativeLayout found by the map_holder ID, looked up on its own like the other views.
   */
  @NonNull
  public final RelativeLayout mapHolder;

  @NonNull
  public final RecyclerView mapRecyclerView;

  private FragmentPlacesToAvoidListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull TextView emptyText,
      @NonNull RadioButton listButton, @NonNull SegmentedGroup listMapSelector,
      @NonNull RecyclerView listRecyclerView, @NonNull RadioButton mapButton,
      @NonNull FrameLayout mapFragment, @NonNull RelativeLayout mapHolder,
      @NonNull RecyclerView mapRecyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.emptyText = emptyText;
    this.listButton = listButton;
    this.listMapSelector = listMapSelector;
    this.listRecyclerView = listRecyclerView;
    this.mapButton = mapButton;
    this.mapFragment = mapFragment;
    this.mapHolder = mapHolder;
    this.mapRecyclerView = mapRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesToAvoidListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesToAvoidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The view is added by hand
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_places_to_avoid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are resolved from the inflated root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesToAvoidListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order written, and the first one to fail breaks out with id holding its
    // ID. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.add_button;
      FloatingActionButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_button;
      RadioButton listButton = rootView.findViewById(id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.list_map_selector;
      SegmentedGroup listMapSelector = rootView.findViewById(id);
      if (listMapSelector == null) {
        break missingId;
      }

      // The list RecyclerView; the map one is looked up near the end by its own ID.
      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = rootView.findViewById(id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.map_button;
      RadioButton mapButton = rootView.findViewById(id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FrameLayout mapFragment = rootView.findViewById(id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.map_holder;
      RelativeLayout mapHolder = rootView.findViewById(id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.map_recycler_view;
      RecyclerView mapRecyclerView = rootView.findViewById(id);
      if (mapRecyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for another root type;
      // the arguments must match the constructor's parameter order.
      return new FragmentPlacesToAvoidListBinding((RelativeLayout) rootView, addButton, emptyText,
          listButton, listMapSelector, listRecyclerView, mapButton, mapFragment, mapHolder,
          mapRecyclerView);
    }
    // Names the failed resource in the message. If empty_text and map_holder were both absent,
    // only empty_text would appear, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
