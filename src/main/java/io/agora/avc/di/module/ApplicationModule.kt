package io.agora.avc.di.module

import android.app.Application
import android.content.Context
import dagger.Binds
import dagger.Module

/**
 * The app-wide bindings: each interface the screens and managers ask for, bound to its
 * implementation.
 */
@Module
abstract class ApplicationModule {

    @Binds
    abstract fun bindContext(application: Application): Context
}
