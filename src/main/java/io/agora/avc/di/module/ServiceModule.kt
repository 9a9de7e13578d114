package io.agora.avc.di.module

import dagger.Module
import dagger.android.ContributesAndroidInjector
import io.agora.avc.service.RequestService
import io.agora.frame.di.component.BaseServiceSubcomponent

@Module(subcomponents = [BaseServiceSubcomponent::class])
abstract class ServiceModule {

  /**
   * Dagger generates an injector subcomponent so RequestService receives its members through
   * dagger.android.
   */
  @ContributesAndroidInjector
  abstract fun contributeRequestService(): RequestService?

}
