/*
 * Holds the driver's home-page data. Gson fills each private field by reflection from the top
 * level of the index response, so every field name must match a JSON key exactly, and a key that
 * is absent leaves its field null. Only the phone can be changed after parsing, through setPhone;
 * every other value is read-only through its getter.
 */
package com.fenrenix.datasource.domain;

/**
 * 司机首页信息，由 index 接口的整个返回体填充（字段在顶层）；Gson 按字段名绑定
 */
public class DriverInfo {

    /**
     * Name, phone, avatar path and car details are kept as the strings the server sent, with no
     * checks or parsing.
     */
    private String driver_name;
    private String phone;
    private String head_img;
    private String car_brand;
    private String car_no;
    private String car_model;
    /**
     * 接单率
     */
    private String receive_rate;
    /**
     * 星级评分
     */
    private String xing;
    /**
     * 服务评分
     */
    private String server;
    /**
     * 今日单数、流水、在线时长
     */
    private String orders;
    /**
     * Money and online time are strings like the order count, so any arithmetic or formatting is
     * left to the caller.
     */
    private String money;
    private String online_time;
    /**
     * 提现密码，未设置时为 null 或 ""
     */
    private String withdraw_password;

    public String getDriver_name() {
        return driver_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public String getCar_no() {
        return car_no;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getReceive_rate() {
        return receive_rate;
    }

    public String getXing() {
        return xing;
    }

    public String getServer() {
        return server;
    }

    public String getOrders() {
        return orders;
    }

    public String getMoney() {
        return money;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getWithdraw_password() {
        return withdraw_password;
    }
}
