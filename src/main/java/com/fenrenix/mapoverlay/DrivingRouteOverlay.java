package com.fenrenix.mapoverlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * 驾车路线图层：起点、途经点、终点连成的路线和起终点标记（路线不含 DrivePath 的分段坐标）
 */
public class DrivingRouteOverlay extends BaseRouteOverlay {

    private List<LatLonPoint> mThroughPointList;
    private boolean mNodeIconVisible = true;
    /**
     * 是否按路况分色显示；没有路况数据时与普通路线相同
     */
    private boolean mIsColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(context);
        mAMap = amap;
        startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        endPoint = new LatLng(end.getLatitude(), end.getLongitude());
        mThroughPointList = throughPointList;
    }

    /**
     * 是否显示途经点图标
     */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean iscolorfulline) {
        mIsColorfulline = iscolorfulline;
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions();
        options.add(startPoint);
        if (mThroughPointList != null) {
            for (LatLonPoint point : mThroughPointList) {
                LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                options.add(latLng);
                if (mNodeIconVisible) {
                    addMarker(new MarkerOptions().position(latLng));
                }
            }
        }
        options.add(endPoint);
        options.width(18f);
        options.color(Color.parseColor("#537edc"));
        addPolyLine(options);
        addStartAndEndMarker();
    }
}
