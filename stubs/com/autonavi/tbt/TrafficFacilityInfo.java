// Stand-in for the AMap navigation engine's traffic facility report: a type only, nothing fills it here.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
