/*
 * Dagger factory that builds a new CachedPinyinConverter on every get(), since the converter has
 * no dependencies; create() returns one shared factory that the nested holder class creates on
 * first use.
 */
package io.agora.avc.di.factories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CachedPinyinConverterFactory implements Factory<CachedPinyinConverter> {
    @Override
    public CachedPinyinConverter get() {
        return newInstance();
    }

    public static CachedPinyinConverterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CachedPinyinConverter newInstance() {
        return new CachedPinyinConverter();
    }

    private static final class InstanceHolder {
        private static final CachedPinyinConverterFactory INSTANCE = new CachedPinyinConverterFactory();
    }
}
