/*
 * Root Dagger module, including the view-model, activity, service, fragment and application
 * modules.
 */
package io.agora.avc.di.module

import dagger.Module
import io.agora.frame.di.module.ViewModelFactoryModule

@Module(
  includes = [
    ViewModelFactoryModule::class,
    ViewModelModule::class,
    ActivityModule::class,
    ServiceModule::class,
    FragmentModule::class,
    ApplicationModule::class
  ]
)
class AppModule
