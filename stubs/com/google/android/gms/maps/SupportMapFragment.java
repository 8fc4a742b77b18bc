/*
 * Stand-in for the maps SDK's SupportMapFragment (not served by any registry): a fragment whose
 * view draws its GoogleMap, and whose getMapAsync hands that map over on the main looper.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that shows a map.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap mMap = new GoogleMap();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /**
     * Hands the map to callback, posted to the main looper.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext(), mMap);
        mMap.setView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap.setView(null);
    }

    /**
     * The view that draws the map and tells it when it has been laid out.
     */
    private static class MapView extends View {
        private final GoogleMap mMap;

        MapView(Context context, GoogleMap map) {
            super(context);
            mMap = map;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (getWidth() > 0 && getHeight() > 0) {
                mMap.onViewLaidOut();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mMap.draw(canvas, getWidth(), getHeight());
        }
    }
}
