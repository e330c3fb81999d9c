/*
 * Holds the itemised fee breakdown of one order. Gson fills it from the response. order_id and the
 * extra charges (high-speed fee, toll, parking, other fee and its note) also have setters, so
 * values entered by the driver can be written back before the object is passed in a Bundle. Every
 * amount and quantity is a String, so this class does no rounding and no parsing.
 */
package com.fenrenix.datasource.domain;

import java.io.Serializable;

/**
 * 订单费用，随 Bundle 传递所以可序列化；Gson 按字段名绑定
 */
public class OrderFeeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A response without this key leaves 0 until setOrder_id is called.
     */
    private int order_id;
    /**
     * The driver total is stored as received; the class does not add it up from the items below.
     */
    private String driver_money;
    /**
     * 起步费
     */
    private String start_fee;
    /**
     * 里程（公里）
     */
    private String meter;
    /**
     * Each quantity field is followed by its charge: meter with travel_fee, use_time with
     * time_fee, low_time with low_fee, remote_meter with remote_fee, and wait_time with wait_fee.
     */
    private String travel_fee;
    /**
     * 时长
     */
    private String use_time;
    private String time_fee;
    /**
     * 低速时长
     */
    private String low_time;
    private String low_fee;
    /**
     * 远途里程
     */
    private String remote_meter;
    private String remote_fee;
    /**
     * 等候时长
     */
    private String wait_time;
    private String wait_fee;
    /**
     * 高速费
     */
    private String high_fee;
    /**
     * 路桥费
     */
    private String toll;
    /**
     * 停车费
     */
    private String park_fee;
    /**
     * 其他费用
     */
    private String other_fee;
    /**
     * 其他费用说明
     */
    private String other_note;
    /**
     * The cancel fee has no setter, so only parsing sets it.
     */
    private String cancel_fee;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getDriver_money() {
        return driver_money;
    }

    public String getStart_fee() {
        return start_fee;
    }

    public String getMeter() {
        return meter;
    }

    public String getTravel_fee() {
        return travel_fee;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getTime_fee() {
        return time_fee;
    }

    public String getLow_time() {
        return low_time;
    }

    public String getLow_fee() {
        return low_fee;
    }

    public String getRemote_meter() {
        return remote_meter;
    }

    public String getRemote_fee() {
        return remote_fee;
    }

    public String getWait_time() {
        return wait_time;
    }

    public String getWait_fee() {
        return wait_fee;
    }

    public String getHigh_fee() {
        return high_fee;
    }

    public void setHigh_fee(String high_fee) {
        this.high_fee = high_fee;
    }

    public String getToll() {
        return toll;
    }

    public void setToll(String toll) {
        this.toll = toll;
    }

    public String getPark_fee() {
        return park_fee;
    }

    public void setPark_fee(String park_fee) {
        this.park_fee = park_fee;
    }

    public String getOther_fee() {
        return other_fee;
    }

    public void setOther_fee(String other_fee) {
        this.other_fee = other_fee;
    }

    public String getOther_note() {
        return other_note;
    }

    public void setOther_note(String other_note) {
        this.other_note = other_note;
    }

    public String getCancel_fee() {
        return cancel_fee;
    }
}
