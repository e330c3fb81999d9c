/*
 * Carries one refuel record in both directions. Gson fills it from server data, and the add form
 * fills station, oil level, litres, mileage and money through the setters. Because files is
 * transient, Gson neither writes nor reads it, so the local photos are never part of the JSON.
 */
package com.fenrenix.datasource.domain;

import java.io.File;
import java.util.Set;

/**
 * 加油记录，Gson 按字段名绑定
 */
public class FuelUpInfo {

    /**
     * The id and driver name have no setters, so only parsed records carry them; a record built
     * locally keeps 0 and null.
     */
    private int car_oil_id;
    private String driver_name;
    /**
     * 加油站
     */
    private String station;
    /**
     * 油表指针
     */
    private int oil_level;
    /**
     * 加油量（升）
     */
    private String add_count;
    /**
     * 车辆里程
     */
    private int car_meter;
    private String add_money;
    /**
     * 仪表照片、加油小票照片，相对服务器根地址的路径
     */
    private String car_pic;
    private String oil_pic;
    /**
     * 待上传的两张照片，只在本地使用
     */
    private transient Set<File> files;

    public int getCar_oil_id() {
        return car_oil_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public int getOil_level() {
        return oil_level;
    }

    public void setOil_level(int oil_level) {
        this.oil_level = oil_level;
    }

    public String getAdd_count() {
        return add_count;
    }

    public void setAdd_count(String add_count) {
        this.add_count = add_count;
    }

    public int getCar_meter() {
        return car_meter;
    }

    public void setCar_meter(int car_meter) {
        this.car_meter = car_meter;
    }

    public String getAdd_money() {
        return add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }

    public String getCar_pic() {
        return car_pic;
    }

    public String getOil_pic() {
        return oil_pic;
    }

    public Set<File> getFiles() {
        return files;
    }

    public void setFiles(Set<File> files) {
        this.files = files;
    }
}
