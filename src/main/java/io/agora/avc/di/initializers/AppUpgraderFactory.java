/*
 * Dagger factory for AppUpgrader, which needs an Android Context and an AppUpgradeManager; get()
 * takes one of each from the stored providers and hands them to newInstance in constructor order.
 */
package io.agora.avc.di.initializers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppUpgraderFactory implements Factory<AppUpgrader> {
    private final Provider<Context> contextProvider;
    private final Provider<AppUpgradeManager> appUpgradeManagerProvider;

    public AppUpgraderFactory(Provider<Context> contextProvider, Provider<AppUpgradeManager> appUpgradeManagerProvider) {
        this.contextProvider = contextProvider;
        this.appUpgradeManagerProvider = appUpgradeManagerProvider;
    }

    @Override
    public AppUpgrader get() {
        return newInstance(contextProvider.get(), appUpgradeManagerProvider.get());
    }

    /**
     * A new factory is built on each call, unlike the no-argument factories that reuse one holder
     * instance, because this factory carries the providers it was given.
     */
    public static AppUpgraderFactory create(Provider<Context> contextProvider, Provider<AppUpgradeManager> appUpgradeManagerProvider) {
        return new AppUpgraderFactory(contextProvider, appUpgradeManagerProvider);
    }

    public static AppUpgrader newInstance(Context context, AppUpgradeManager appUpgradeManager) {
        return new AppUpgrader(context, appUpgradeManager);
    }
}
