/*
 * Shows a patient's places to avoid either as a reorderable list or as a map with markers and a
 * horizontal strip of snapping cards, with a radio group switching between the two modes. The
 * places come from fragment arguments and live in one list object shared by both adapters, so a
 * drag in list mode changes the order the map cards and snap handling see. Clicks, adds and
 * finished reorders are passed to the host through PlacesToAvoidEventListener. A ReorderHelper
 * owns the reorder menu items and drag handling for the list. A SupportMapFragment draws the
 * markers once the map is ready.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentPlacesToAvoidListBinding;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.HorizontalCardHelper;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.OnReorderDoneListener;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;

public class PlacesToAvoidListFragment extends Fragment {

    /**
     * Argument key for the parcelable list of places; when absent or null, the fragment starts
     * with an empty list.
     */
    public static final String PLACES_TO_AVOID_ARG = "places";
    /**
     * Argument key for the starting mode: true opens the list, false opens the map; when absent,
     * the list is shown.
     */
    public static final String SHOW_LIST_ARG = "show_list";
    /**
     * Padding, in pixels, kept between the marker bounds and the map edges when the camera fits
     * all markers.
     */
    private static final int MAP_PADDING_PX = 100;

    /**
     * Set in onCreateView; every other method that touches views reads it.
     */
    private FragmentPlacesToAvoidListBinding binding;
    /**
     * The one list instance handed to both adapters, so a swap made by
     * ListPlacesAdapter.onItemMove is seen by the map cards and the snap listener too.
     */
    private ArrayList<PlaceToAvoid> mPlacesToAvoid;
    private ListPlacesAdapter mAdapter;
    private Boolean mShowList = true;
    /**
     * Set only in onAttach, and only when the host context implements PlacesToAvoidEventListener.
     */
    private PlacesToAvoidEventListener mEventListener;
    private ReorderHelper mReorderHelper;
    /**
     * Kept on the instance so that, when the view is rebuilt, the existing map fragment is reused
     * instead of being added again.
     */
    public SupportMapFragment mapFragment;

    // Centers the map around the given place's coordinates
    private void centerMapMarker(PlaceToAvoid place) {
        // newLatLng moves only the camera target and keeps the current zoom, so switching cards
        // pans without zooming.
        final CameraUpdate cu = CameraUpdateFactory.newLatLng(new LatLng(place.coordinates.latitude, place.coordinates.longitude));
        // The GoogleMap is only available through getMapAsync, so the camera move waits until the
        // map is ready.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override public void onMapReady(GoogleMap map) {
                map.animateCamera(cu);
            }
        });
    }

    /**
     * Picks one of three view states. An empty list shows only the empty text and hides the
     * selector, the list and the map. Otherwise mShowList decides whether the list or the map
     * holder is visible, and the selector stays visible in both cases.
     */
    private void updateVisibility() {
        if (mPlacesToAvoid.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.listMapSelector.setVisibility(View.GONE);
            binding.listRecyclerView.setVisibility(View.GONE);
            binding.mapHolder.setVisibility(View.GONE);
        } else if (mShowList) {
            binding.emptyText.setVisibility(View.GONE);
            binding.listMapSelector.setVisibility(View.VISIBLE);
            binding.listRecyclerView.setVisibility(View.VISIBLE);
            binding.mapHolder.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
            binding.listMapSelector.setVisibility(View.VISIBLE);
            binding.listRecyclerView.setVisibility(View.GONE);
            binding.mapHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the current mode; it flips whenever the user toggles the list/map selector.
     */
    public boolean isListShowing() {
        return mShowList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mEventListener unset.
        if (context instanceof PlacesToAvoidEventListener) {
            mEventListener = (PlacesToAvoidEventListener) context;
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads both optional arguments. A missing list is replaced with a new empty list, so
        // later code can call isEmpty and size without null checks.
        if (getArguments() != null && getArguments().containsKey(PLACES_TO_AVOID_ARG)) {
            mPlacesToAvoid = getArguments().getParcelableArrayList(PLACES_TO_AVOID_ARG);
        }
        if (getArguments() != null && getArguments().containsKey(SHOW_LIST_ARG)) {
            mShowList = getArguments().getBoolean(SHOW_LIST_ARG);
        }
        if (mPlacesToAvoid == null) {
            mPlacesToAvoid = new ArrayList<>();
        }
        // The options menu, and with it the reorder actions, is turned on only when there is at
        // least one place to reorder.
        if (!mPlacesToAvoid.isEmpty()) {
            setHasOptionsMenu(true);
            setMenuVisibility(true);
            ContextUtil.findRRNoDrawActivity(getContext()).setupToolbar();
        }
        // Created here rather than in onViewCreated so onCreateOptionsMenu and
        // onOptionsItemSelected have a helper to call.
        mReorderHelper = new ReorderHelper();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reorder menu items are only inflated for a non-empty list, matching the check in
        // onCreate.
        if (!mPlacesToAvoid.isEmpty()) {
            mReorderHelper.inflateMenuItems(menu, inflater);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPlacesToAvoidListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection goes to the reorder helper, which returns whether it handled the
        // item.
        return mReorderHelper.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the mode from the arguments before any listener is attached.
        updateVisibility();

        // Switch between list/map viewing modes when the radio group is toggled
        binding.listMapSelector.setOnCheckedChangeListener(null);
        // RadioGroup.check fires the change listener, so the listener is cleared first; otherwise
        // the initial check would rerun the mode switch and touch mapRecyclerView before its
        // adapter is set.
        binding.listMapSelector.check(mShowList ? R.id.list_button : R.id.map_button);
        binding.listMapSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.list_button) {
                    mShowList = true;
                    // Dragging only makes sense while the list is visible, so reordering is
                    // enabled in list mode and disabled in map mode.
                    mReorderHelper.enableReorder(true);
                    updateVisibility();
                } else if (checkedId == R.id.map_button) {
                    mShowList = false;
                    mReorderHelper.enableReorder(false);
                    // The shared list may have been reordered in list mode; rebind the cards.
                    binding.mapRecyclerView.getAdapter().notifyDataSetChanged();
                    updateVisibility();
                }
            }
        });

        // Make the list

        binding.listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The grey line drawable is drawn as the divider between list rows.
        Drawable drawable = getResources().getDrawable(R.drawable.grey_line);
        binding.listRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(drawable));
        OnClickPlaceListener onClickPlaceListener = new OnClickPlaceListener() {
            @Override public void onPlaceClicked(PlaceToAvoid placeToAvoid) {
                // Opening a place for editing hides this fragment's menu. The map card click
                // further down does not do this.
                mEventListener.editPlace(placeToAvoid);
                setMenuVisibility(false);
            }
        };
        mAdapter = new ListPlacesAdapter(getContext(), mPlacesToAvoid, onClickPlaceListener, mReorderHelper);
        binding.listRecyclerView.setAdapter(mAdapter);

        // The helper needs both the adapter, to apply moves and toggle reorder mode, and the
        // RecyclerView, to attach drag handling.
        mReorderHelper.setAdapter(mAdapter);
        mReorderHelper.attachRecyclerView(binding.listRecyclerView);
        mReorderHelper.setOnReorderDoneListener(new OnReorderDoneListener() {
            @Override public void reorderDone() {
                // The adapter's list is the same object as mPlacesToAvoid, so the saved order is
                // the order shown in both modes.
                mEventListener.savePlacesOrder(mAdapter.getPlacesList());
            }
        });

        // Make the map

        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            // Places the map inside the R.id.map_fragment container using the child fragment
            // manager, so the map is tied to this fragment's lifecycle.
            getChildFragmentManager().beginTransaction().replace(R.id.map_fragment, mapFragment).commit();
        }

        // Do this only if there is something to make the map out of
        if (mPlacesToAvoid != null && !mPlacesToAvoid.isEmpty()) {
            // Markers and camera bounds are only built when places exist;
            // LatLngBounds.Builder.build fails when nothing has been included.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
                    // Show the user's location if location permission is granted
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // setMyLocationEnabled needs the fine location permission, so the blue dot
                        // and its button are enabled only after checking that the permission is
                        // granted.
                        googleMap.setMyLocationEnabled(true);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    }
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    // Each place adds one marker titled with its name, and its position widens the
                    // bounds. For example, places at (10, 20) and (12, 25) give bounds from (10,
                    // 20) to (12, 25).
                    for (PlaceToAvoid placeToAvoid : mPlacesToAvoid) {
                        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(placeToAvoid.coordinates.latitude, placeToAvoid.coordinates.longitude)).title(placeToAvoid.name);
                        builder.include(markerOptions.getPosition()); // Used to compute map bounds
                        googleMap.addMarker(markerOptions);
                    }
                    // Smoothly pan the map around to fit all the markers
                    final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), MAP_PADDING_PX);
                    // newLatLngBounds with padding needs the map to have a laid-out size, so the
                    // fitting animation waits for the map-loaded callback rather than running
                    // right away.
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            googleMap.animateCamera(cu);
                        }
                    });
                }
            });
        }

        // Map mode shows the same places as horizontal cards under the map, built from the shared
        // list.
        binding.mapRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.mapRecyclerView.setAdapter(new MapPlacesAdapter(getContext(), mPlacesToAvoid, new OnClickPlaceListener() {
            @Override public void onPlaceClicked(PlaceToAvoid placeToAvoid) {
                mEventListener.editPlace(placeToAvoid);
            }
        }));

        // Add some padding to the map fragment to prevent it from showing stuff under the recycler view
        binding.mapRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The height is 0 until the card strip has been laid out. That pass returns early
                // and keeps the listener, so it runs again on the next layout.
                final int recyclerViewHeight = binding.mapRecyclerView.getHeight();
                if (recyclerViewHeight == 0) {
                    return;
                }
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override public void onMapReady(GoogleMap map) {
                        // The bottom map padding equals the card strip's height in pixels, so a
                        // 300 px strip moves the map's centre and controls up by 300 px.
                        map.setPadding(0, 0, 0, recyclerViewHeight);
                    }
                });
                // Once the padding has been requested, the listener removes itself, so the padding
                // is set only once.
                binding.mapRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // When a card snaps into place in the horizontal recycler view, center the map on its place

        PagerSnapHelper helper = new PagerSnapHelper();
        // PagerSnapHelper makes the horizontal strip settle on one card at a time.
        helper.attachToRecyclerView(binding.mapRecyclerView);
        binding.mapRecyclerView.addOnScrollListener(new HorizontalCardHelper.SnapRecyclerViewScrollListener(helper, new HorizontalCardHelper.SnapChangedListener() {
            @Override
            public void onSnapChanged(View snapView, int newSnapPosition) {
                // The snapped position indexes the shared list, which has the same order as the
                // map adapter.
                centerMapMarker(mPlacesToAvoid.get(newSnapPosition));
            }
        }));

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a place is left to the host, and the menu is hidden while it does so.
                mEventListener.addPlace();
                setMenuVisibility(false);
            }
        });
    }

    /**
     * Base for both adapters. It holds the context, the place list and the click listener, and
     * item count and getItem come straight from the list it was given.
     */
    public static abstract class PlacesAdapter extends RecyclerView.Adapter<PlaceViewHolder> {
        private Context mContext;
        private ArrayList<PlaceToAvoid> mPlaces;
        private OnClickPlaceListener mOnClickPlaceListener;

        public PlacesAdapter(Context context, ArrayList<PlaceToAvoid> places, OnClickPlaceListener onClickPlaceListener) {
            mContext = context;
            mPlaces = places;
            mOnClickPlaceListener = onClickPlaceListener;
        }

        public Context getContext() {
            return mContext;
        }

        public PlaceToAvoid getItem(int position) {
            return mPlaces.get(position);
        }

        @Override
        public int getItemCount() {
            return mPlaces.size();
        }

        public OnClickPlaceListener getOnClickPlaceListener() {
            return mOnClickPlaceListener;
        }
    }

    /**
     * Adapter for list mode. It moves items in place while dragging and redraws every row when
     * reorder mode changes.
     */
    public static class ListPlacesAdapter extends PlacesAdapter implements ItemReorderAdapter {

        /**
         * The same list instance passed to the base class, kept here so swaps and getPlacesList
         * act on it directly.
         */
        private ArrayList<PlaceToAvoid> mPlacesToAvoid;
        private boolean mIsReorderMode = false;
        private ReorderHelper mHelper;

        public ListPlacesAdapter(Context context, ArrayList<PlaceToAvoid> places, OnClickPlaceListener onClickPlaceListener, ReorderHelper helper) {
            super(context, places, onClickPlaceListener);
            this.mPlacesToAvoid = places;
            mHelper = helper;
        }

        public ArrayList<PlaceToAvoid> getPlacesList() {
            return mPlacesToAvoid;
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Swap values within the list representation
            Collections.swap(mPlacesToAvoid, fromPosition, toPosition);
            // Tell the RecyclerView that two items switched positions
            notifyItemMoved(fromPosition, toPosition);
        }
        /**
         * Rebinds every row so each visible holder picks up the new reorder mode flag.
         */
        @Override public void setReorderMode(boolean isReorderMode) {
            mIsReorderMode = isReorderMode;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull PlaceViewHolder holder, int position) {
            final PlaceToAvoid placeToAvoid = getItem(position);
            // The cast holds because onCreateViewHolder in this adapter always creates a
            // ListPlaceViewHolder.
            ListPlaceViewHolder vh = (ListPlaceViewHolder) holder;
            vh.bind(placeToAvoid, mIsReorderMode, new View.OnClickListener() {
                @Override public void onClick(View view) {
                    getOnClickPlaceListener().onPlaceClicked(placeToAvoid);
                }
            });
        }

        @NonNull
        @Override
        public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_multiline_text_with_reorder, parent, false);
            // The reorder helper is handed to each holder along with the view.
            return new ListPlaceViewHolder(getContext(), view, mHelper);
        }
    }

    /**
     * Adapter for map mode. It draws each place as a card and sizes it by its place in the strip.
     */
    public static class MapPlacesAdapter extends PlacesAdapter {

        // Used to compute how much of the screen space a card takes up
        private DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        /**
         * The displayMetrics field initializer runs after the super constructor returns, so
         * getContext() already returns the context passed in here.
         */
        public MapPlacesAdapter(Context context, ArrayList<PlaceToAvoid> places, OnClickPlaceListener onClickPlaceListener) {
            super(context, places, onClickPlaceListener);
        }

        @Override
        public void onBindViewHolder(@NonNull PlaceViewHolder holder, final int position) {
            final PlaceToAvoid placeToAvoid = getItem(position);
            holder.bind(placeToAvoid);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    getOnClickPlaceListener().onPlaceClicked(placeToAvoid);
                }
            });
            HorizontalCardHelper.CardPosition cardPosition;
            // The first and last cards get their own layout params. With three places the
            // positions map to FIRST, MIDDLE and LAST. With one place, position 0 is both the
            // first and the last card, and FIRST wins because it is checked first.
            if (position == 0) {
                cardPosition = HorizontalCardHelper.CardPosition.FIRST;
            } else if (position == getItemCount() - 1) {
                cardPosition = HorizontalCardHelper.CardPosition.LAST;
            } else {
                cardPosition = HorizontalCardHelper.CardPosition.MIDDLE;
            }
            // Layout params are reapplied on every bind because recycled holders can move between
            // first, middle and last positions.
            holder.itemView.setLayoutParams(HorizontalCardHelper.getLayoutParamsForCard(cardPosition, displayMetrics));
        }

        @NonNull
        @Override
        public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_place_card, parent, false);
            return new MapPlaceViewHolder(getContext(), view);
        }
    }

    /**
     * Callback both adapters use to pass a clicked place back to the fragment, which forwards it
     * to the host for editing.
     */
    public interface OnClickPlaceListener {
        void onPlaceClicked(PlaceToAvoid place);
    }
}
