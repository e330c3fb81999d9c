// Stand-in for the AMap navigation SDK's AMapNaviRouteNotifyData: a type only, nothing fills it here.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
