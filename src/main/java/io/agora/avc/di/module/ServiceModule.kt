package io.agora.avc.di.module

import dagger.Module
import io.agora.frame.di.component.BaseServiceSubcomponent

/**
 * The service injectors, one module each (written as dagger.android's processor writes them).
 */
@Module(
  subcomponents = [BaseServiceSubcomponent::class],
  includes = [
    ServiceModule_ContributeRequestService::class,
    ServiceModule_ContributeDaemonService::class,
    ServiceModule_ContributeFcmService::class,
    ServiceModule_ContributeHuaweiMessageService::class,
    ServiceModule_ContributeMiPushMessageService::class
  ]
)
abstract class ServiceModule
