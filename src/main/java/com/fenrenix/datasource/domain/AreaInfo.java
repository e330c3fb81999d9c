/*
 * Holds a zone name and its server URL, read through getters only.
 */
package com.fenrenix.datasource.domain;

/**
 * 服务区域（区域名称和该区域服务器地址），Gson 按字段名绑定
 */
public class AreaInfo {

    private String zone;
    /**
     * 服务器根地址，以 "/" 结尾
     */
    private String url;

    public String getZone() {
        return zone;
    }

    public String getUrl() {
        return url;
    }
}
