/*
 * Holds one recorded track point parsed by Gson. It has the same position, speed, bearing and time
 * fields as LocationInfo, but no address and no distance.
 */
package com.fenrenix.datasource.domain;

/**
 * 订单历史轨迹点，Gson 按字段名绑定
 */
public class OrderHistoricalRouteInfo {

    private double longitude;
    private double latitude;
    private float speed;
    private float bearing;
    private long time;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }
}
