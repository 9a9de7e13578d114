/*
 * Creates ChatViewModel objects. The factory holds providers for the application, CallEngine,
 * AppEventBus and ChatRepository. Each get() resolves all four, in that order, and hands them to
 * newInstance, which constructs a new view model. Callers may build the factory through create or
 * the constructor; both take the same four providers.
 */
package io.agora.avc.app.chat;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.call.CallEngine;
import io.agora.avc.call.event.AppEventBus;
import io.agora.avc.api.ChatRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ChatViewModelFactory implements Factory<ChatViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CallEngine> appControllerProvider;

  /**
   * Supplies the AppEventBus passed third to ChatViewModel, after the application and the
   * CallEngine.
   */
  private final Provider<AppEventBus> appEventBusProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  public ChatViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.appControllerProvider = appControllerProvider;
    this.appEventBusProvider = appEventBusProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    // Each provider is asked exactly once per call. A failure in any of them aborts construction
    // of the view model.
    return newInstance(
        applicationProvider.get(),
        appControllerProvider.get(),
        appEventBusProvider.get(),
        chatRepositoryProvider.get());
  }

  public static ChatViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    return new ChatViewModelFactory(applicationProvider, appControllerProvider, 
        appEventBusProvider, chatRepositoryProvider);
  }

  public static ChatViewModel newInstance(
      Application application,
      CallEngine appController,
      AppEventBus appEventBus, 
      ChatRepository chatRepository) {
    // Positional: the order must match ChatViewModel's constructor.
    return new ChatViewModel(application, appController, appEventBus, chatRepository);
  }
}
