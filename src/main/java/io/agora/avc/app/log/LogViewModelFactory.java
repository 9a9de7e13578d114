/*
 * Builds LogViewModel instances for Dagger from one stored Application provider, which the
 * constructor and create() keep unresolved until get() runs.
 */
package io.agora.avc.app.log;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LogViewModelFactory implements Factory<LogViewModel> {
    private final Provider<Application> application;

    public LogViewModelFactory(Provider<Application> applicationProvider) {
        this.application = applicationProvider;
    }

    public static LogViewModelFactory create(Provider<Application> applicationProvider) {
        return new LogViewModelFactory(applicationProvider);
    }

    public static LogViewModel newInstance(Application application) {
        return new LogViewModel(application);
    }

    @Override
    public LogViewModel get() {
        // Reads the provider on every call and constructs a new LogViewModel each time; a null
        // provider fails here with a NullPointerException.
        return newInstance(application.get());
    }
}
