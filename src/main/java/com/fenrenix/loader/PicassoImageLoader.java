/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenrenix.loader;

public class PicassoImageLoader {
}
