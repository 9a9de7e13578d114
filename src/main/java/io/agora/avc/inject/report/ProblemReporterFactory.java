/*
 * Builds a ProblemReporter from four dependencies: an IssueRepository, a LogUploader, an
 * AppEventBus and an IDataRepository. create is a static alias for the constructor, and both store
 * the four providers untouched. get() resolves them and forwards the results through newInstance,
 * which keeps the same order as the ProblemReporter constructor. Each get() creates a separate
 * ProblemReporter.
 */
package io.agora.avc.inject.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.IssueRepository;
import io.agora.avc.call.event.AppEventBus;
import io.agora.avc.inject.log.LogUploader;
import io.agora.frame.data.IDataRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ProblemReporterFactory implements Factory<ProblemReporter> {
  private final Provider<IssueRepository> problemRepositoryProvider;

  private final Provider<LogUploader> logUploaderProvider;

  private final Provider<AppEventBus> appEventBusProvider;

  private final Provider<IDataRepository> dataRepositoryProvider;

  public ProblemReporterFactory(
      Provider<IssueRepository> problemRepositoryProvider,
      Provider<LogUploader> logUploaderProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    this.problemRepositoryProvider = problemRepositoryProvider;
    this.logUploaderProvider = logUploaderProvider;
    this.appEventBusProvider = appEventBusProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static ProblemReporterFactory create(
      Provider<IssueRepository> problemRepositoryProvider,
      Provider<LogUploader> logUploaderProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    return new ProblemReporterFactory(
        problemRepositoryProvider, logUploaderProvider, appEventBusProvider, dataRepositoryProvider
    );
  }

  /**
   * Takes ready objects rather than providers, for callers that construct a ProblemReporter
   * without going through get().
   */
  public static ProblemReporter newInstance(
      IssueRepository problemRepository,
      LogUploader logUploader,
      AppEventBus appEventBus,
      IDataRepository dataRepository) {
    return new ProblemReporter(
        problemRepository,
        logUploader,
        appEventBus,
        dataRepository
    );
  }

  @Override
  public ProblemReporter get() {
    return newInstance(
        problemRepositoryProvider.get(),
        logUploaderProvider.get(),
        appEventBusProvider.get(),
        dataRepositoryProvider.get()
    );
  }
}
