// Stand-in for the AMap search SDK's WalkRouteResult: a type only, no such search is made here.
package com.amap.api.services.route;

public class WalkRouteResult {
}
