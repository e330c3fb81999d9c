/*
 * Gives a read-only view of one order as the server returns it. Gson fills every field and there
 * are no setters, so nothing changes after parsing. Coordinates for the start and end are doubles,
 * while names, times and money stay strings.
 */
package com.fenrenix.datasource.domain;

/**
 * 订单详情，Gson 按字段名绑定
 */
public class OrderDetailInfo {

    /**
     * The state is kept as the raw int, and callers decide what each value means.
     */
    private int order_state;
    /**
     * 出发时间，到达出发地后、开始行程前为 null
     */
    private String go_time;
    private String passenger_name;
    private String passenger_phone;
    /**
     * 乘客头像地址，没有时为 ""
     */
    private String head_portrait;
    private String from_addr;
    private String to_addr;
    /**
     * These are primitive doubles, so a missing coordinate parses as 0.0, not null.
     */
    private double from_lat;
    private double from_lon;
    private double to_lat;
    private double to_lon;
    /**
     * 用车时间 yyyy-MM-dd HH:mm:ss
     */
    private String use_time;
    private String car_type_text;
    private String car_number;
    private String driver_money;

    public int getOrder_state() {
        return order_state;
    }

    public String getGo_time() {
        return go_time;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getFrom_addr() {
        return from_addr;
    }

    public String getTo_addr() {
        return to_addr;
    }

    public double getFrom_lat() {
        return from_lat;
    }

    public double getFrom_lon() {
        return from_lon;
    }

    public double getTo_lat() {
        return to_lat;
    }

    public double getTo_lon() {
        return to_lon;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getCar_type_text() {
        return car_type_text;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getDriver_money() {
        return driver_money;
    }
}
