package io.agora.avc.app.log;

import android.app.Application;

import b.m.e_2;
import b.m.h_2;

import javax.inject.Provider;

@e_2
public final class LogViewModelFactory implements h_2<LogViewModel> {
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
        // Each call resolves the provider afresh and builds a new LogViewModel. A null provider
        // fails only here, with a NullPointerException.
        return newInstance(application.get());
    }
}
