/*
 * Supplies OperationViewModel instances to Dagger from three stored providers for the Application,
 * a CallEngine and a RoomRepository. The constructor and create() only keep the providers, and
 * get() resolves them and builds a fresh view model through newInstance() on every call.
 */
package io.agora.avc.app.operation;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.RoomRepository;
import io.agora.avc.call.CallEngine;

import javax.inject.Provider;

@DaggerGenerated
public final class OperationViewModelFactory implements Factory<OperationViewModel> {
    private final Provider<Application> application;
    /**
     * Named appController but holds a CallEngine provider, as do the matching parameters below.
     */
    private final Provider<CallEngine> appController;
    private final Provider<RoomRepository> roomRepository;

    public OperationViewModelFactory(Provider<Application> applicationProvider, Provider<CallEngine> appControllerProvider,
                                     Provider<RoomRepository> roomRepositoryProvider) {
        this.application = applicationProvider;
        this.appController = appControllerProvider;
        this.roomRepository = roomRepositoryProvider;
    }

    public static OperationViewModelFactory create(Provider<Application> applicationProvider, Provider<CallEngine> appControllerProvider,
                                                   Provider<RoomRepository> roomRepositoryProvider) {
        return new OperationViewModelFactory(applicationProvider, appControllerProvider, roomRepositoryProvider);
    }

    public static OperationViewModel newInstance(Application application, CallEngine appController,
                                                 RoomRepository roomRepository) {
        return new OperationViewModel(application, appController, roomRepository);
    }

    @Override
    public OperationViewModel get() {
        // Providers are called in order application, appController, roomRepository; an exception
        // from one stops the later calls and no view model is built.
        return newInstance(application.get(), appController.get(), roomRepository.get());
    }
}
