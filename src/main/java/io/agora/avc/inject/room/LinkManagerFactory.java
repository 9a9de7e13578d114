/*
 * Builds a LinkManagerImpl from an IDataRepository, a RoomRepository, an AppEventBus and a
 * NoticeManager. The constructor and create only keep the four providers. get() asks each provider
 * for a value and passes the results through newInstance to the LinkManagerImpl constructor, in
 * the order the fields are declared. Callers that already hold the four objects can call
 * newInstance directly and avoid the providers.
 */
package io.agora.avc.inject.room;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.RoomRepository;
import io.agora.avc.call.event.AppEventBus;
import io.agora.avc.inject.playback.NoticeManager;
import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

/**
 * The product type is LinkManagerImpl, and each get() returns a new one.
 */
@DaggerGenerated
public final class LinkManagerFactory implements Factory<LinkManagerImpl> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  private final Provider<AppEventBus> appEventBusProvider;

  /**
   * NoticeManager is imported from the playback package, so this factory's product depends on a
   * type defined outside the room package.
   */
  private final Provider<NoticeManager> noticeManagerProvider;

  public LinkManagerFactory(
      Provider<IDataRepository> dataRepositoryProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<NoticeManager> noticeManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.appEventBusProvider = appEventBusProvider;
    this.noticeManagerProvider = noticeManagerProvider;
  }

  public static LinkManagerFactory create(
      Provider<IDataRepository> dataRepositoryProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<NoticeManager> noticeManagerProvider) {
    return new LinkManagerFactory(
        dataRepositoryProvider, roomRepositoryProvider, appEventBusProvider, noticeManagerProvider
    );
  }

  public static LinkManagerImpl newInstance(
      IDataRepository dataRepository,
      RoomRepository roomRepository,
      AppEventBus appEventBus,
      NoticeManager noticeManager) {
    return new LinkManagerImpl(
        dataRepository,
        roomRepository,
        appEventBus,
        noticeManager
    );
  }

  @Override
  public LinkManagerImpl get() {
    return newInstance(
        dataRepositoryProvider.get(),
        roomRepositoryProvider.get(),
        appEventBusProvider.get(),
        noticeManagerProvider.get()
    );
  }
}
