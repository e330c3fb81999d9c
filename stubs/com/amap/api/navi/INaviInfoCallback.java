// Stand-in for the AMap navigation SDK's route page callback: the app passes none, so it declares nothing.
package com.amap.api.navi;

public interface INaviInfoCallback {
}
