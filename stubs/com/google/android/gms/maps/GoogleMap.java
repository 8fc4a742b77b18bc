/*
 * Stand-in for the maps SDK's GoogleMap (not served by any registry): a plain map that keeps its
 * markers, circles, padding and camera (a centre and a zoom level on the Web Mercator projection)
 * and draws them on the view of its SupportMapFragment, over a plain background: no tiles, no
 * location. It counts as loaded once that view has been laid out with a size.
 */
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a SupportMapFragment.
 */
public class GoogleMap {
    private static final float MAX_ZOOM = 21f;
    /** Size in dp of the whole world at zoom 0. */
    private static final float WORLD_SIZE_DP = 256f;
    private static final int BACKGROUND = Color.rgb(232, 228, 216);
    private static final int MARKER = Color.rgb(219, 68, 55);

    /**
     * Told once the map has been laid out and drawn.
     */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final ArrayList<MarkerOptions> mMarkers = new ArrayList<>();
    private final ArrayList<Circle> mCircles = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mMyLocationEnabled;
    private LatLng mCameraTarget = new LatLng(0, 0);
    private float mZoom = 2f;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;
    private View mView;
    private boolean mLoaded;
    private OnMapLoadedCallback mOnMapLoadedCallback;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * Kept; the stand-in has no location to show.
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void addMarker(MarkerOptions options) {
        mMarkers.add(options);
        redraw();
    }

    /**
     * The markers added, for a look at what the map shows.
     */
    public List<MarkerOptions> getMarkers() {
        return mMarkers;
    }

    public Circle addCircle(CircleOptions options) {
        final Circle[] circle = new Circle[1];
        circle[0] = new Circle(options, new Runnable() {
            @Override
            public void run() {
                mCircles.remove(circle[0]);
                redraw();
            }
        });
        mCircles.add(circle[0]);
        redraw();
        return circle[0];
    }

    /**
     * Keeps the map's content out of these edges, in pixels: the camera centre and the fitted
     * bounds lie in what is left.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        redraw();
    }

    /**
     * Calls callback once the map is loaded, at once (posted) when it already is.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mOnMapLoadedCallback = callback;
        if (mLoaded) {
            postLoaded();
        }
    }

    /**
     * Moves the camera as update says; the move is made at once, without animation.
     */
    public void animateCamera(CameraUpdate update) {
        if (update.mBounds == null) {
            mCameraTarget = update.mTarget;
        } else {
            double west = worldX(update.mBounds.southwest.longitude);
            double east = worldX(update.mBounds.northeast.longitude);
            double north = worldY(update.mBounds.northeast.latitude);
            double south = worldY(update.mBounds.southwest.latitude);
            mCameraTarget = new LatLng(latitude((north + south) / 2), longitude((west + east) / 2));
            if (mView != null) {
                double width = mView.getWidth() - mPaddingLeft - mPaddingRight - 2 * update.mPadding;
                double height = mView.getHeight() - mPaddingTop - mPaddingBottom - 2 * update.mPadding;
                if (width > 0 && height > 0) {
                    // the zoom at which the box's world size just fits the room left
                    double worldSize = WORLD_SIZE_DP * mView.getResources().getDisplayMetrics().density;
                    double zoom = Math.min(log2(width / (worldSize * (east - west))),
                            log2(height / (worldSize * (south - north))));
                    mZoom = (float) Math.max(0, Math.min(MAX_ZOOM, zoom));
                }
            }
        }
        redraw();
    }

    /**
     * Called by the fragment when its view shows this map (or null when the view is gone).
     */
    void setView(View view) {
        mView = view;
    }

    /**
     * Called by the view once laid out with a size: the map is loaded.
     */
    void onViewLaidOut() {
        if (!mLoaded) {
            mLoaded = true;
            if (mOnMapLoadedCallback != null) {
                postLoaded();
            }
        }
    }

    private void postLoaded() {
        final OnMapLoadedCallback callback = mOnMapLoadedCallback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    private void redraw() {
        if (mView != null) {
            mView.invalidate();
        }
    }

    /**
     * Draws the circles and markers as the camera sees them on a width x height view.
     */
    void draw(Canvas canvas, int width, int height) {
        float density = mView.getResources().getDisplayMetrics().density;
        canvas.drawColor(BACKGROUND);
        double scale = WORLD_SIZE_DP * density * Math.pow(2, mZoom);
        double centerX = mPaddingLeft + (width - mPaddingLeft - mPaddingRight) / 2.0;
        double centerY = mPaddingTop + (height - mPaddingTop - mPaddingBottom) / 2.0;
        double originX = worldX(mCameraTarget.longitude) * scale - centerX;
        double originY = worldY(mCameraTarget.latitude) * scale - centerY;

        for (Circle circle : mCircles) {
            float x = (float) (worldX(circle.getCenter().longitude) * scale - originX);
            float y = (float) (worldY(circle.getCenter().latitude) * scale - originY);
            // metres to pixels: the world is 40075 km round at the equator, less by cos(latitude)
            double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(circle.getCenter().latitude)) / scale;
            float radius = (float) (circle.getRadius() / metresPerPixel);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(circle.getFillColor());
            canvas.drawCircle(x, y, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * density);
            mPaint.setColor(circle.getStrokeColor());
            canvas.drawCircle(x, y, radius, mPaint);
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (MarkerOptions marker : mMarkers) {
            float x = (float) (worldX(marker.getPosition().longitude) * scale - originX);
            float y = (float) (worldY(marker.getPosition().latitude) * scale - originY);
            mPaint.setColor(MARKER);
            canvas.drawCircle(x, y - 8 * density, 6 * density, mPaint);
            canvas.drawLine(x, y - 8 * density, x, y, mPaint);
            if (marker.getTitle() != null) {
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(marker.getTitle(), x, y - 18 * density, mPaint);
            }
        }
    }

    /** Longitude to x on the Web Mercator world, 0 (180 W) to 1 (180 E). */
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to y on the Web Mercator world, 0 at the top to 1 at the bottom. */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double worldX) {
        return worldX * 360 - 180;
    }

    private static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
