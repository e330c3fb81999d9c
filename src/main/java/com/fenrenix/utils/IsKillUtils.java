/*
 * Holds one mutable static flag, isKill, which starts true and any class can read or change.
 */
package com.fenrenix.utils;

public class IsKillUtils {
    public static boolean isKill = true;
}
