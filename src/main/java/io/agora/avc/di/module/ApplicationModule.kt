package io.agora.avc.di.module

import android.app.Application
import android.content.Context
import dagger.Binds
import dagger.Module
import io.agora.avc.call.AppController
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.call.event.AppEventBus2
import io.agora.avc.call.view.CallUi
import io.agora.avc.call.view.VlrClientImp
import javax.inject.Singleton

/**
 * The app-wide bindings: each interface the screens and managers ask for, bound to its
 * implementation.
 */
@Module
abstract class ApplicationModule {

    @Binds
    abstract fun bindContext(application: Application): Context

    @Binds
    @Singleton
    abstract fun bindCallUi(client: VlrClientImp): CallUi

    @Binds
    @Singleton
    abstract fun bindAppEventBus(bus: AppEventBus2): AppEventBus

    @Binds
    abstract fun bindCallEngine(controller: AppController): CallEngine
}
