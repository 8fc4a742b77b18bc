/*
 * Shows a map row with a red circle of mDistanceInMeters around the given point. findViews puts a
 * map fragment into the row's map_holder; bind then waits for the map, redraws the circle and,
 * once the map has loaded, animates the camera to fit the circle with 200 px padding. findViews
 * must run before bind, because bind uses the fragment that findViews creates.
 */
package com.teldatia.clinician.screens.viewlog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.placesToAvoid.PlacesToAvoidHelper;

public class MapEntry implements Entry {
    public Float mLat;
    public Float mLong;
    public int mDistanceInMeters;

    /**
     * Circle from the last bind; it is removed before a new one is drawn, so repeated binds do not
     * stack circles.
     */
    private Circle mLocationCircle;
    private static final int MAP_PADDING_PX = 200;
    private FragmentActivity mFragmentActivity;
    private SupportMapFragment mMapFragment;


    /**
     * lat and aLong are unboxed in bind, so both must be non-null.
     */
    public MapEntry(FragmentActivity fragmentActivity, Float lat, Float aLong, int distanceInMeters) {
        mFragmentActivity = fragmentActivity;
        mLat = lat;
        mLong = aLong;
        mDistanceInMeters = distanceInMeters;
    }

    @Override
    public void bind() {
        final LatLng latLng = new LatLng(mLat, mLong);
        mMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (mLocationCircle != null)
                    mLocationCircle.remove();
                // setMyLocationEnabled needs the fine location permission; without it the
                // my-location layer stays off and only the circle shows.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                }

                mLocationCircle = googleMap.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(mDistanceInMeters)
                        .strokeColor(getContext().getResources().getColor(R.color.red))
                        .fillColor(getContext().getResources().getColor(R.color.translucent_red)));

                // The bounds enclose the circle. The animation waits for the map-loaded callback
                // because a bounds-based camera update needs the map view to have a size.
                final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(PlacesToAvoidHelper.getLatLngBounds(mLocationCircle), MAP_PADDING_PX);

                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleMap.animateCamera(cu);
                    }
                });


            }
        });
    }

    @Override
    public void findViews(View rootView) {
        // One fragment per entry, reused when the views are found again, so the same map instance
        // is placed back into map_holder.
        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance();
        }

        mFragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.map_holder, mMapFragment).commit();
    }

    @Override
    public Type getType() {
        return Type.MAP;

    }

    private Context getContext() {
        return mFragmentActivity;
    }

    @Override
    public int getLayout() {
        return R.layout.map_entry;
    }
}
