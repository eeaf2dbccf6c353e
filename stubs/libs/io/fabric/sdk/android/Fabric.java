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

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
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
        private Kit[] kits = new Kit[0];

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean enabled) {
            return this;
        }

        public Fabric build() {
            return new Fabric(Arrays.asList(kits));
        }
    }
}
