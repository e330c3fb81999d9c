// Stand-in for the AMap navigation SDK's AMapNaviInfo: a type only, nothing fills it here.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
