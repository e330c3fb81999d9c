// Stand-in for the AMap navigation SDK's AimLessModeStat: a type only, nothing fills it here.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
