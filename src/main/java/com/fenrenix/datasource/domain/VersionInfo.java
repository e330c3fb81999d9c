/*
 * Carries an app version record in a plain bean with one getter and setter per field and no logic.
 * Beside the version data it has code and msg fields, the same names BaseRemoteDatasource reads as
 * a response's status and message, so one object can hold both the status and the record.
 */
package com.fenrenix.datasource.domain;

/**
 * Not Serializable, unlike OrderInfo, so it cannot go through Java serialization as it stands.
 */
public class VersionInfo {

    private int code;
    private String msg;
    /**
     * time is a 32-bit int, unlike update_time, which is a raw String; values beyond
     * Integer.MAX_VALUE cannot be stored.
     */
    private int time;
    private int id;
    private String app_type;
    private String android_name;
    private String android_version_name;

    public String getOss_url() {
        return oss_url;
    }

    public void setOss_url(String oss_url) {
        this.oss_url = oss_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * url and oss_url are independent strings; nothing here chooses between them or derives one
     * from the other, and android_download_path and base_url are likewise stored as given.
     */
    private String url;
    private String oss_url;
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getAndroid_name() {
        return android_name;
    }

    public void setAndroid_name(String android_name) {
        this.android_name = android_name;
    }

    public String getAndroid_version_name() {
        return android_version_name;
    }

    public void setAndroid_version_name(String android_version_name) {
        this.android_version_name = android_version_name;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_download_path() {
        return android_download_path;
    }

    public void setAndroid_download_path(String android_download_path) {
        this.android_download_path = android_download_path;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_desc() {
        return update_desc;
    }

    public void setUpdate_desc(String update_desc) {
        this.update_desc = update_desc;
    }

    /**
     * The version number is a String, so no numeric ordering is applied to it here.
     */
    private String android_version;
    private String android_download_path;
    private String base_url;
    private String update_time;
    private String update_desc;

}
