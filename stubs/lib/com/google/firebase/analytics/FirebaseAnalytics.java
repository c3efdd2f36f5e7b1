// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, stand-in: events are logged locally): writes each event to the log (tag FA).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static volatile FirebaseAnalytics instance;

    private final Bundle defaultEventParameters = new Bundle();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) instance = new FirebaseAnalytics();
            }
        }
        return instance;
    }

    /** Logs the event with the default parameters, which params override. */
    public void logEvent(String name, Bundle params) {
        Bundle all;
        synchronized (defaultEventParameters) {
            all = new Bundle(defaultEventParameters);
        }
        if (params != null) all.putAll(params);
        StringBuilder text = new StringBuilder("Logging event: name=").append(name).append(", params={");
        for (String key : all.keySet()) {
            text.append(key).append('=').append(all.get(key)).append(", ");
        }
        Log.i("FA", text.append('}').toString());
    }

    /** Parameters added to every later event; a null value removes that key, a null bundle clears them all. */
    public void setDefaultEventParameters(Bundle parameters) {
        synchronized (defaultEventParameters) {
            if (parameters == null) {
                defaultEventParameters.clear();
                return;
            }
            defaultEventParameters.putAll(parameters);
            for (String key : parameters.keySet()) {
                if (parameters.get(key) == null) defaultEventParameters.remove(key);
            }
        }
    }
}
