package io.agora.avc.di.module

import dagger.Module
import io.agora.frame.di.component.BaseActivitySubcomponent

/**
 * Dagger's injector subcomponent for MainActivity (ActivityModule_ContributeMainActivity, written
 * as dagger.android's processor writes it) gives MainActivity its members through dagger.android.
 */
@Module(
  subcomponents = [BaseActivitySubcomponent::class],
  includes = [ActivityModule_ContributeMainActivity::class]
)
abstract class ActivityModule
