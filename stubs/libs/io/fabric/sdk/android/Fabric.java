/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served by Maven Central): only the
 * members this app calls. Fabric.with keeps the built instance, whose kits then start working.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final Context context;
    private final List<Kit> kits;
    private final boolean debuggable;

    private Fabric(Context context, List<Kit> kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    public static Fabric with(Fabric fabric) {
        singleton = fabric;
        return fabric;
    }

    public static <T extends Kit> T getKit(Class<T> type) {
        if (singleton == null) return null;
        for (Kit kit : singleton.kits) {
            if (type.isInstance(kit)) return type.cast(kit);
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private Kit[] kits = new Kit[0];
        private boolean debuggable;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean enabled) {
            this.debuggable = enabled;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, Arrays.asList(kits), debuggable);
        }
    }
}
