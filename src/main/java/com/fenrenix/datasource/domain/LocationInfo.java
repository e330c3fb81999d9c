/*
 * Copies the values out of one AMapLocation fix into plain fields, so the object can be serialized
 * into an Intent and turned into JSON for track upload. mile is not taken from the fix; it stays 0
 * until setMile is called.
 */
package com.fenrenix.datasource.domain;

import com.amap.api.location.AMapLocation;
import com.fenrenix.utils.GsonUtils;

import java.io.Serializable;

/**
 * 一次定位结果，随 Intent 传递所以可序列化（只保存取出的值，不保存 AMapLocation）
 */
public class LocationInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps a serialized copy readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;
    private String address;
    private int locationType;
    private float speed;
    private float bearing;
    private long time;
    /**
     * 与上一个定位点的距离（米）
     */
    private float mile;

    /**
     * Each value is read once here, so later changes to the AMapLocation do not reach this copy.
     */
    public LocationInfo(AMapLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        address = location.getAddress();
        locationType = location.getLocationType();
        speed = location.getSpeed();
        bearing = location.getBearing();
        time = location.getTime();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setMile(float mile) {
        this.mile = mile;
    }

    /**
     * 轨迹上传用的 JSON 对象字符串
     */
    public String getLocationJson(LocationInfo locationInfo) {
        // Serializes the argument rather than this, so the caller passes in the instance to
        // convert; Gson uses the field names as JSON keys.
        return GsonUtils.getGsonInstance().toJson(locationInfo);
    }
}
