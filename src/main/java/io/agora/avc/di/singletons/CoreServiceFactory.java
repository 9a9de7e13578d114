package io.agora.avc.di.singletons;

import b.m.e_2;
import b.m.h_2;

/**
 * Holds no state, so create() always returns one shared instance, while each get() builds a new
 * AppService.
 */
@e_2
public final class CoreServiceFactory implements h_2<AppService> {
    @Override
    public AppService get() {
        return newInstance();
    }

    public static CoreServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AppService newInstance() {
        return new AppService();
    }

    private static final class InstanceHolder {
        private static final CoreServiceFactory INSTANCE = new CoreServiceFactory();
    }
}
