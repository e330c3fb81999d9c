package com.fenrenix.mapoverlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层基类：起终点图标、加到地图上的标记和线，以及从地图移除。
 * 起终点图标为所有图层共用（订单详情页在单独的实例上设置图标，再用新的 DrivingRouteOverlay 画线）。
 */
public class BaseRouteOverlay {

    private static BitmapDescriptor sStartBitmapDescriptor;
    private static BitmapDescriptor sEndBitmapDescriptor;

    protected Context mContext;
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();

    public BaseRouteOverlay(Context context) {
        mContext = context;
    }

    public void setStartBitmapDescriptor(BitmapDescriptor descriptor) {
        sStartBitmapDescriptor = descriptor;
    }

    public void setEndBitmapDescriptor(BitmapDescriptor descriptor) {
        sEndBitmapDescriptor = descriptor;
    }

    /**
     * 移除本图层加到地图上的标记和线
     */
    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mPolylines.clear();
    }

    protected void addStartAndEndMarker() {
        MarkerOptions start = new MarkerOptions().position(startPoint);
        if (sStartBitmapDescriptor != null) {
            start.icon(sStartBitmapDescriptor);
        }
        addMarker(start);
        MarkerOptions end = new MarkerOptions().position(endPoint);
        if (sEndBitmapDescriptor != null) {
            end.icon(sEndBitmapDescriptor);
        }
        addMarker(end);
    }

    protected void addMarker(MarkerOptions options) {
        mMarkers.add(mAMap.addMarker(options));
    }

    protected void addPolyLine(PolylineOptions options) {
        mPolylines.add(mAMap.addPolyline(options));
    }
}
