/*
 * Builds a ProblemHandler from an IssueRepository, an AppEventBus and an AppController. The
 * factory holds the three providers, and each get() resolves them in that order before newInstance
 * passes the values to the ProblemHandler constructor. newInstance is static, so callers that
 * already hold the objects can skip the providers.
 */
package io.agora.avc.inject.problem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.api.IssueRepository;
import io.agora.avc.call.AppController;
import io.agora.avc.call.event.AppEventBus;

import javax.inject.Provider;

@DaggerGenerated
public final class ProblemHandlerFactory implements Factory<ProblemHandler> {
  /**
   * Supplies the IssueRepository that becomes the handler's first constructor argument.
   */
  private final Provider<IssueRepository> problemRepositoryProvider;

  private final Provider<AppEventBus> appEventBusProvider;

  private final Provider<AppController> appControllerProvider;

  public ProblemHandlerFactory(
      Provider<IssueRepository> problemRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<AppController> appControllerProvider) {
    this.problemRepositoryProvider = problemRepositoryProvider;
    this.appEventBusProvider = appEventBusProvider;
    this.appControllerProvider = appControllerProvider;
  }

  public static ProblemHandlerFactory create(
      Provider<IssueRepository> problemRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<AppController> appControllerProvider) {
    return new ProblemHandlerFactory(
        problemRepositoryProvider, appEventBusProvider, appControllerProvider);
  }

  public static ProblemHandler newInstance(
      IssueRepository problemRepository,
      AppEventBus appEventBus,
      AppController appController) {
    return new ProblemHandler(
        problemRepository,
        appEventBus,
        appController
    );
  }

  @Override
  public ProblemHandler get() {
    return newInstance(
        problemRepositoryProvider.get(),
        appEventBusProvider.get(),
        appControllerProvider.get()
    );
  }
}
