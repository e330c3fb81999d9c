package com.fenrenix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name generated from the app manifest; change it there, not here.
     */
    public static final String fenrenix="getui.permission.GetuiService.com.fenrenix";
  }
}
