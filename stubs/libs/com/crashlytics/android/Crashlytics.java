/*
 * Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics is not served by Maven
 * Central): only the members this app calls. The static calls reach the CrashlyticsCore of the kit
 * that Fabric.with started; before that they do nothing, as the real kit ignores them then.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    private static CrashlyticsCore currentCore() {
        Crashlytics kit = Fabric.getKit(Crashlytics.class);
        return kit == null ? null : kit.core;
    }

    public static void setInt(String key, int value) {
        setString(key, Integer.toString(value));
    }

    public static void setString(String key, String value) {
        CrashlyticsCore core = currentCore();
        if (core != null) core.setString(key, value);
    }

    public static void logException(Throwable throwable) {
        CrashlyticsCore core = currentCore();
        if (core != null) core.logException(throwable);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
