/*
 * Receives broadcast intents for the app: onReceive takes each intent's extras bundle and builds a
 * Gson instance set to lenient parsing.
 */
package com.fenrenix.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.GsonBuilder;

public class MyJPushBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        new GsonBuilder().setLenient().create();
    }
}
