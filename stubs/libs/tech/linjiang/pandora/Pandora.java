/*
 * Stand-in for Pandora (tech.linjiang:pandora), an in-app network inspector that Maven Central
 * doesn't serve: the members the app calls, with an interceptor that passes each request on
 * unchanged.
 */
package tech.linjiang.pandora;

import okhttp3.Interceptor;

public final class Pandora {
    private static final Pandora INSTANCE = new Pandora();

    private final Interceptor interceptor = chain -> chain.proceed(chain.request());

    public static Pandora get() {
        return INSTANCE;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
