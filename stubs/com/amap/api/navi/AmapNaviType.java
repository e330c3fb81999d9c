// Stand-in for the AMap navigation SDK's kind of navigation.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
