/*
 * A screen that is injected in onAttach before the superclass call, so viewModelFactory is ready
 * when onCreate resolves the view model through createViewModel. onViewCreated registers a back
 * callback tied to the view's lifecycle, then calls initialize and allocObserver in that order.
 * createViewModel reads the view model class from the screen's direct generic superclass. It
 * returns null when that class is not a concrete class or the screen has no factory.
 */
package io.agora.frame.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import dagger.android.support.AndroidSupportInjection
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * A screen of the navigation graph: dagger.android injects it, its layout comes through data
 * binding, and its view model (the first type argument) from the app's view model factory.
 * Back goes to [onBackPressed], which navigates up, or leaves the activity from the graph's start.
 */
abstract class NovelFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Null when the subclass names no concrete view model class; every use goes through ?., so
     * such a screen still works.
     */
    var mViewModel: VM? = null

    lateinit var mBinding: B

    abstract fun getLayoutId(): Int

    abstract fun initialize(savedInstanceState: Bundle?)

    open fun allocObserver() {}

    fun <T : ViewModel> getViewModel(store: ViewModelStore, modelClass: Class<T>): T =
        ViewModelProvider(store, viewModelFactory).get(modelClass)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel(this, viewModelStore)
        mViewModel?.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. It is
        // created enabled, so while the view lives it takes every back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })
        initialize(savedInstanceState)
        allocObserver()
    }

    override fun onResume() {
        super.onResume()
        mViewModel?.onResume()
    }

    open fun onBackPressed() {
        // navigateUp returns false at the graph's start destination, and the activity is then
        // finished.
        if (!findNavController().navigateUp()) requireActivity().finish()
    }
}

/**
 * The view model class a screen names as its first type argument, from the app's factory.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> createViewModel(screen: Any, store: ViewModelStore): VM? {
    // Only the direct superclass is read. For example, Home : NovelFragment<HomeViewModel, B>
    // gives HomeViewModel, but a subclass of Home has a superclass that is not parameterized, so
    // the result is null.
    val type = (screen.javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
    val modelClass = type as? Class<VM> ?: return null
    // Only these two screen types carry a factory; any other screen gets null.
    val factory = when (screen) {
        is NovelFragment<*, *> -> screen.viewModelFactory
        is BaseSheetDialogFragment<*, *> -> screen.viewModelFactory
        else -> return null
    }
    // The same store and class return the same instance that is already held, so a recreated
    // screen gets its existing view model back.
    return ViewModelProvider(store, factory).get(modelClass)
}
