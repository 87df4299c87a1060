// Stand-in for the AppMetrica analytics SDK (io.appmetrica.analytics), which can't run here:
// the served package rejects the app's placeholder key inside MainApp.onCreate. It takes the
// same calls and writes each reported event to the log instead of sending it anywhere.
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

public final class AppMetrica {
    private static final String TAG = "AppMetrica";
    private static AppMetricaConfig config;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig appMetricaConfig) {
        config = appMetricaConfig;
        Log.i(TAG, "activated for key " + appMetricaConfig.apiKey);
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, (config == null ? "(not activated) " : "") + "event " + eventName);
    }
}
