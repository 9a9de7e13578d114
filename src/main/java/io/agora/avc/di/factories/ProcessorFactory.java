package io.agora.avc.di.factories;

import b.m.e_2;
import b.m.h_2;

@e_2
public final class ProcessorFactory implements h_2<CachedPinyinConverter> {
    @Override
    public CachedPinyinConverter get() {
        return newInstance();
    }

    public static ProcessorFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CachedPinyinConverter newInstance() {
        return new CachedPinyinConverter();
    }

    /**
     * The holder class is initialized only on first access, so the shared factory is built lazily
     * and only once.
     */
    private static final class InstanceHolder {
        private static final ProcessorFactory INSTANCE = new ProcessorFactory();
    }
}
