/*
 * Builds an AudioScoringUploader from an IDataRepository and an AppEventBus. The two providers are
 * stored at construction and read only inside get(), which passes their values to newInstance in
 * constructor order. newInstance can also be called directly with ready objects, bypassing the
 * providers.
 */
package io.agora.avc.inject.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.call.event.AppEventBus;
import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AudioScoringUploaderFactory implements Factory<AudioScoringUploader> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  private final Provider<AppEventBus> appEventBusProvider;

  public AudioScoringUploaderFactory(
      Provider<IDataRepository> dataRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.appEventBusProvider = appEventBusProvider;
  }

  public static AudioScoringUploaderFactory create(
      Provider<IDataRepository> dataRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider) {
    return new AudioScoringUploaderFactory(dataRepositoryProvider, appEventBusProvider);
  }

  public static AudioScoringUploader newInstance(
      IDataRepository dataRepository,
      AppEventBus appEventBus) {
    return new AudioScoringUploader(dataRepository, appEventBus);
  }

  @Override
  public AudioScoringUploader get() {
    return newInstance(
        dataRepositoryProvider.get(),
        appEventBusProvider.get()
    );
  }
}
