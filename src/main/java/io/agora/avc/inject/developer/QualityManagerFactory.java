/*
 * Builds a QualityManagerImpl from three dependencies: a data repository, a room repository and a
 * FeatureToggles instance. create and the constructor only store the providers, and nothing is
 * resolved until get(). get() fetches one value from each provider and routes them through
 * newInstance, the same path a caller uses when it already holds the objects.
 */
package io.agora.avc.inject.developer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.FeatureToggles;
import io.agora.avc.api.RoomRepository;
import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

/**
 * Produces a new QualityManagerImpl on each get().
 */
@DaggerGenerated
public final class QualityManagerFactory implements Factory<QualityManagerImpl> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  /**
   * Supplies the FeatureToggles value that is passed as the third constructor argument.
   */
  private final Provider<FeatureToggles> developerRepositoryProvider;

  public QualityManagerFactory(
      Provider<IDataRepository> dataRepositoryProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<FeatureToggles> developerRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.developerRepositoryProvider = developerRepositoryProvider;
  }

  public static QualityManagerFactory create(
      Provider<IDataRepository> dataRepositoryProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<FeatureToggles> developerRepositoryProvider) {
    return new QualityManagerFactory(
        dataRepositoryProvider, roomRepositoryProvider, developerRepositoryProvider
    );
  }

  /**
   * The FeatureToggles instance is the third argument, matching the QualityManagerImpl constructor.
   * The three types are distinct, so a swap fails to compile.
   */
  public static QualityManagerImpl newInstance(
      IDataRepository dataRepository,
      RoomRepository roomRepository,
      FeatureToggles developerRepository) {
    return new QualityManagerImpl(
        dataRepository,
        roomRepository,
        developerRepository
    );
  }

  @Override
  public QualityManagerImpl get() {
    return newInstance(
        dataRepositoryProvider.get(),
        roomRepositoryProvider.get(),
        developerRepositoryProvider.get()
    );
  }
}
