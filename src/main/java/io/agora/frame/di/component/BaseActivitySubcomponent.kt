package io.agora.frame.di.component

import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * The base injector subcomponent the app's activity module declares.
 */
@Subcomponent
interface BaseActivitySubcomponent : AndroidInjector<android.app.Activity> {

    @Subcomponent.Factory
    interface Factory : AndroidInjector.Factory<android.app.Activity>
}
