/*
 * Stand-in for com.crashlytics.android.core.CrashlyticsCore (Fabric Crashlytics is not served by
 * Maven Central): only the members this app calls. It holds the disabled switch and the keys and
 * non-fatal exceptions reported through Crashlytics, which it writes to the log.
 */
package com.crashlytics.android.core;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashlyticsCore extends Kit {
    private static final String TAG = "CrashlyticsCore";

    private final boolean disabled;
    private final Map<String, String> keys = new LinkedHashMap<>();

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public synchronized void setString(String key, String value) {
        if (!disabled) keys.put(key, value);
    }

    public synchronized void logException(Throwable throwable) {
        if (disabled || throwable == null) return;
        Log.w(TAG, "Non-fatal " + keys, throwable);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
