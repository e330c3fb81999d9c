// Stand-in for the AMap search SDK's RideRouteResult: a type only, no such search is made here.
package com.amap.api.services.route;

public class RideRouteResult {
}
