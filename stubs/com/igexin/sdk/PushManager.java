// Stand-in for the Getui push SDK's PushManager (not on Maven Central): keeps the push service class and a per-install client id.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push entry point. The client id is a random UUID made on first use and kept in
 * SharedPreferences, so it stays the same for an install.
 */
public class PushManager {

    private static final String PREFS = "push_manager";
    private static final String KEY_CLIENT_ID = "clientid";

    private static PushManager sInstance;

    private Class<? extends GTIntentService> mServiceClass;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    /** Remembers the service that receives the push callbacks. */
    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> serviceClass) {
        mServiceClass = serviceClass;
    }

    /** Starts the registered service with the client id, which reaches onReceiveClientId. */
    public void turnOnPush(Context context) {
        if (mServiceClass != null) {
            Intent intent = new Intent(context, mServiceClass);
            intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context));
            context.startService(intent);
        }
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }
}
