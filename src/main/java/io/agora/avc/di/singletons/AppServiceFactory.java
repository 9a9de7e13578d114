/*
 * Dagger factory for AppService: each get() calls the no-argument constructor for a new instance,
 * and create() returns a single factory that the nested holder class creates lazily.
 */
package io.agora.avc.di.singletons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppServiceFactory implements Factory<AppService> {
    @Override
    public AppService get() {
        return newInstance();
    }

    public static AppServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AppService newInstance() {
        return new AppService();
    }

    private static final class InstanceHolder {
        private static final AppServiceFactory INSTANCE = new AppServiceFactory();
    }
}
