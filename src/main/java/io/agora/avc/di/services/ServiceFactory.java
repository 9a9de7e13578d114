/*
 * Dagger factory for ServiceImpl, which takes no dependencies, so each get() returns a new
 * instance and create() returns one shared factory held by the nested holder.
 */
package io.agora.avc.di.services;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ServiceFactory implements Factory<ServiceImpl> {
    @Override
    public ServiceImpl get() {
        return newInstance();
    }

    public static ServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ServiceImpl newInstance() {
        return new ServiceImpl();
    }

    private static final class InstanceHolder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}
