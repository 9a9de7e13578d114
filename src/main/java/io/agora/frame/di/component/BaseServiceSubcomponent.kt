package io.agora.frame.di.component

import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * The base injector subcomponent the app's service module declares.
 */
@Subcomponent
interface BaseServiceSubcomponent : AndroidInjector<android.app.Service> {

    @Subcomponent.Factory
    interface Factory : AndroidInjector.Factory<android.app.Service>
}
