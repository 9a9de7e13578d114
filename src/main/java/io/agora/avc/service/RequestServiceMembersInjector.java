/*
 * Dagger members injector that sets the appController and noticeManager fields on a RequestService
 * that already exists. create wraps two providers. injectMembers resolves each provider and passes
 * the value to a static inject method, which assigns the field directly. Because of that direct
 * assignment, those fields must stay visible to this package.
 */
package io.agora.avc.service;

import dagger.internal.DaggerGenerated;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.agora.avc.call.CallEngine;
import io.agora.avc.inject.playback.NoticeManager;

import javax.inject.Provider;

@DaggerGenerated
public final class RequestServiceMembersInjector implements MembersInjector<RequestService> {
  /**
   * Supplies a CallEngine, which is the type of the field named appController.
   */
  private final Provider<CallEngine> appControllerProvider;

  private final Provider<NoticeManager> noticeManagerProvider;

  public RequestServiceMembersInjector(Provider<CallEngine> appControllerProvider,
      Provider<NoticeManager> noticeManagerProvider) {
    this.appControllerProvider = appControllerProvider;
    this.noticeManagerProvider = noticeManagerProvider;
  }

  public static MembersInjector<RequestService> create(Provider<CallEngine> appControllerProvider,
      Provider<NoticeManager> noticeManagerProvider) {
    return new RequestServiceMembersInjector(appControllerProvider, noticeManagerProvider);
  }

  /**
   * The annotation records the exact field this method writes, so the string and the field name
   * must agree.
   */
  @InjectedFieldSignature("io.agora.avc.service.RequestService.appController")
  public static void injectAppController(RequestService instance, CallEngine appController) {
    instance.appController = appController;
  }

  @InjectedFieldSignature("io.agora.avc.service.RequestService.noticeManager")
  public static void injectNoticeManager(RequestService instance, NoticeManager noticeManager) {
    instance.noticeManager = noticeManager;
  }

  @Override
  public void injectMembers(RequestService instance) {
    injectAppController(instance, appControllerProvider.get());
    injectNoticeManager(instance, noticeManagerProvider.get());
  }
}
