/*
 * Calls to the map stay no-ops until setMap is given a MapView, because every callback checks it
 * for null. onDestroyView destroys the map and clears the reference, so a new view must call
 * setMap again.
 */
package com.fenrenix.fragment;

import android.os.Bundle;

import com.amap.api.maps.MapView;

/**
 * 带地图的 Fragment 基类：子类在 onCreateView 中调用 mapView.onCreate 后 setMap，这里转发其余生命周期
 */
public class BaseMapFragment extends BaseFragment {

    private MapView mMapView;

    public void setMap(MapView mapView) {
        mMapView = mapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The fragment saves its own state first, and then the map adds its state to the same
        // Bundle.
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            // The map is destroyed with the view, not with the fragment, because it belongs to the
            // view hierarchy that is being torn down.
            mMapView.onDestroy();
            mMapView = null;
        }
    }
}
