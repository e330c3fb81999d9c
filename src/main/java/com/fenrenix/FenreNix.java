package com.fenrenix;

import android.app.Application;

/**
 * 应用
 */
public class FenreNix extends Application {
}
