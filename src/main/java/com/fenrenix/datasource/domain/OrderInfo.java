/*
 * Holds one order's data as a serializable bean whose getters and setters store and return values
 * unchanged, with no checks or conversion. Numeric codes sit beside separate text fields
 * (order_type with order_type_text, use_type with use_type_text, car_type_id with car_type_text,
 * booking_type with booking_type_text). Nothing here keeps each pair in step, so whoever fills the
 * object must set both.
 */
package com.fenrenix.datasource.domain;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private String departure;
    private String destination;
    private String booking_type;
    private String use_type_text;
    private String order_type_text;
    private String go_time;
    /**
     * Typed Object, like to_addr and to_lat, while the departure coordinates are double, so the
     * stored value keeps whatever runtime type the setter received and readers must check and cast
     * it. Because the class is Serializable, that value must itself be serializable, or writing
     * the object throws NotSerializableException.
     */
    private Object to_lon;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    private String order_no;

    public String getGo_time() {
        return go_time;
    }

    public void setGo_time(String go_time) {
        this.go_time = go_time;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    private String notice;

    /**
     * Primitive int fields such as order_id, order_state, order_type and use_type read 0 until
     * set, so 0 cannot be told apart from a missing value; String and Object fields read null
     * instead.
     */
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    private int order_id;

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    private int order_state;

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    private int order_type;

    public int getUse_type() {
        return use_type;
    }

    public void setUse_type(int use_type) {
        this.use_type = use_type;
    }

    private int use_type;

    public String getBooking_type() {
        return booking_type;
    }

    /**
     * booking_type is held as a String, unlike the int order_type and use_type codes.
     */
    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    private String order_time;

    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }

    private int car_type_id;

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getFrom_addr() {
        return from_addr;
    }

    public void setFrom_addr(String from_addr) {
        this.from_addr = from_addr;
    }

    /**
     * Departure longitude and latitude are primitive double and default to 0.0 when never set,
     * which is a real coordinate rather than an empty marker.
     */
    public double getFrom_lon() {
        return from_lon;
    }

    public void setFrom_lon(double from_lon) {
        this.from_lon = from_lon;
    }

    public double getFrom_lat() {
        return from_lat;
    }

    public void setFrom_lat(double from_lat) {
        this.from_lat = from_lat;
    }

    public Object getTo_addr() {
        return to_addr;
    }

    public void setTo_addr(Object to_addr) {
        this.to_addr = to_addr;
    }

    public Object getTo_lon() {
        return to_lon;
    }

    public void setTo_lon(Object to_lon) {
        this.to_lon = to_lon;
    }

    public Object getTo_lat() {
        return to_lat;
    }

    public void setTo_lat(Object to_lat) {
        this.to_lat = to_lat;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    private String from_addr;
    private double from_lon;
    private double from_lat;
    private Object to_addr;
    private Object to_lat;
    /**
     * plan_time, order_time and go_time are kept as raw strings; no format is parsed or checked
     * here.
     */
    private String plan_time;

    public String getCar_type_text() {
        return car_type_text;
    }

    public void setCar_type_text(String car_type_text) {
        this.car_type_text = car_type_text;
    }

    private String car_type_text;

    public String getOrder_type_text() {
        return order_type_text;
    }

    public void setOrder_type_text(String order_type_text) {
        this.order_type_text = order_type_text;
    }

    public String getUse_type_text() {
        return use_type_text;
    }

    public void setUse_type_text(String use_type_text) {
        this.use_type_text = use_type_text;
    }

    public String getBooking_type_text() {
        return booking_type_text;
    }

    public void setBooking_type_text(String booking_type_text) {
        this.booking_type_text = booking_type_text;
    }

    private String booking_type_text;

}
