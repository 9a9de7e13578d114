package io.agora.frame.di.module

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import javax.inject.Inject
import javax.inject.Provider

/**
 * Gives the app one ViewModelProvider.Factory that builds each view model from the
 * [ViewModelKey] map of the graph.
 */
@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}

class ViewModelFactory @Inject constructor(
    private val application: Application,
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * A view model the map lacks (such as a plain BaseViewModel) is made from the application.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass)
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
