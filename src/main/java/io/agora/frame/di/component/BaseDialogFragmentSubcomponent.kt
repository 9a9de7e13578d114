package io.agora.frame.di.component

import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * The base injector subcomponent the app's dialogfragment module declares.
 */
@Subcomponent
interface BaseDialogFragmentSubcomponent : AndroidInjector<androidx.fragment.app.DialogFragment> {

    @Subcomponent.Factory
    interface Factory : AndroidInjector.Factory<androidx.fragment.app.DialogFragment>
}
