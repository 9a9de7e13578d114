package io.agora.avc.di.services;

import b.m.e_2;
import b.m.h_2;

@e_2
public final class ServiceFactory implements h_2<ServiceImpl> {
    @Override
    public ServiceImpl get() {
        return newInstance();
    }

    public static ServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Every call builds a new ServiceImpl; neither this method nor get() caches the result.
     */
    public static ServiceImpl newInstance() {
        return new ServiceImpl();
    }

    private static final class InstanceHolder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}
