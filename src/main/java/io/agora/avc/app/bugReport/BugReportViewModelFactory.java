/*
 * Assembles a BugReportViewModel from seven injected providers: application, CallEngine,
 * IssueRepository, AudioDumper, BugReporter, RoomRepository and AppEventBus. The providers are
 * captured by the constructor or by create. Each get() pulls one value from every provider and
 * forwards all seven to newInstance, which calls the view model constructor. No state is kept
 * between calls apart from the stored providers. Each get() therefore returns a new view model.
 */
package io.agora.avc.app.bugReport;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.agora.avc.call.CallEngine;
import io.agora.avc.api.IssueRepository;
import io.agora.avc.inject.problem.AudioDumper;
import io.agora.avc.inject.report.BugReporter;
import io.agora.avc.api.RoomRepository;
import io.agora.avc.call.event.AppEventBus;

import javax.inject.Provider;

@DaggerGenerated
public final class BugReportViewModelFactory implements Factory<BugReportViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CallEngine> appControllerProvider;

  /**
   * Supplies the IssueRepository that newInstance receives as problemRepository and passes third
   * to the view model.
   */
  private final Provider<IssueRepository> problemRepositoryProvider;

  private final Provider<AudioDumper> audioDumperProvider;

  private final Provider<BugReporter> bugReporterProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  private final Provider<AppEventBus> appEventBusProvider;

  public BugReportViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<IssueRepository> problemRepositoryProvider,
      Provider<AudioDumper> audioDumperProvider,
      Provider<BugReporter> bugReporterProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider) {
    // Assignments only. Nothing is resolved until get(), so a missing or failing dependency shows
    // up there, not here.
    this.applicationProvider = applicationProvider;
    this.appControllerProvider = appControllerProvider;
    this.problemRepositoryProvider = problemRepositoryProvider;
    this.audioDumperProvider = audioDumperProvider;
    this.bugReporterProvider = bugReporterProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.appEventBusProvider = appEventBusProvider;
  }

  @Override
  public BugReportViewModel get() {
    // The seven providers are resolved left to right. If any provider's get() throws, no view
    // model is built and the exception propagates from this call.
    return newInstance(
        applicationProvider.get(),
        appControllerProvider.get(),
        problemRepositoryProvider.get(),
        audioDumperProvider.get(),
        bugReporterProvider.get(),
        roomRepositoryProvider.get(),
        appEventBusProvider.get());
  }

  public static BugReportViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<CallEngine> appControllerProvider,
      Provider<IssueRepository> problemRepositoryProvider,
      Provider<AudioDumper> audioDumperProvider,
      Provider<BugReporter> bugReporterProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<AppEventBus> appEventBusProvider) {
    return new BugReportViewModelFactory(applicationProvider, appControllerProvider, 
        problemRepositoryProvider, audioDumperProvider, bugReporterProvider, roomRepositoryProvider, appEventBusProvider);
  }

  public static BugReportViewModel newInstance(
      Application application,
      CallEngine appController,
      IssueRepository problemRepository,
      AudioDumper audioDumper,
      BugReporter bugReporter,
      RoomRepository roomRepository, 
      AppEventBus appEventBus) {
    // Arguments are passed positionally in the same order newInstance receives them. A change to
    // the view model's constructor needs the same change here and in get().
    return new BugReportViewModel(application, appController, problemRepository, audioDumper,
        bugReporter, roomRepository, appEventBus);
  }
}
