package io.agora.avc.di.module

import dagger.Module
import dagger.android.ContributesAndroidInjector
import io.agora.avc.app.master.MainActivity
import io.agora.frame.di.component.BaseActivitySubcomponent

@Module(subcomponents = [BaseActivitySubcomponent::class])
abstract class ActivityModule {

  /**
   * Dagger generates an injector subcomponent so MainActivity receives its members through
   * dagger.android.
   */
  @ContributesAndroidInjector
  abstract fun contributeMainActivity(): MainActivity?

}
