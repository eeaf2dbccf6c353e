package com.obritra.android.base;

import com.google.gson.Gson;

/**
 * Sets BaseViewModel's injected members, in the form of Dagger's generated members injectors. The
 * view-model factories call it on each instance they build.
 */
public final class MembersInjectors {

    private MembersInjectors() {
    }

    public static void inject(BaseViewModel instance, Gson gson) {
        instance.setGson(gson);
    }

    public static void injectDispatcherFactory(BaseViewModel instance, Gson gson) {
        inject(instance, gson);
    }
}
