/*
 * A bottom sheet that is injected in onAttach before the superclass call, so viewModelFactory is
 * ready by onCreate. onCreate resolves the view model from the first type argument through
 * createViewModel. onCreateDialog routes the dialog's back press to onBackPressed. onCreateView
 * inflates the data-binding layout, and onViewCreated then calls initialize before allocObserver.
 */
package io.agora.frame.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A bottom sheet of the navigation graph, injected like [NovelFragment]; back pops it.
 */
abstract class BaseSheetDialogFragment<VM : BaseViewModel, B : ViewDataBinding> : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var mViewModel: VM

    lateinit var mBinding: B

    lateinit var mDialog: BottomSheetDialog

    val mBehavior: BottomSheetBehavior<*>
        get() = mDialog.behavior

    abstract fun getLayoutId(): Int

    abstract fun initialize(savedInstanceState: Bundle?)

    open fun allocObserver() {}

    fun <T : ViewModel> getViewModel(store: ViewModelStore, modelClass: Class<T>): T =
        ViewModelProvider(store, viewModelFactory).get(modelClass)

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach so the factory is set before onCreate uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // !! throws when the direct superclass does not name a concrete view model class. The view
        // model comes from this sheet's own store, so it lasts as long as the sheet does.
        mViewModel = createViewModel(this, viewModelStore)!!
        mViewModel.onCreate()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the fragment's dialog theme; overriding back on the dialog is what sends it to
        // onBackPressed.
        mDialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@BaseSheetDialogFragment.onBackPressed()
            }
        }
        return mDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Lets LiveData used in the layout's bindings follow the view's lifecycle.
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize runs before allocObserver, so the views are set up before any observer is
        // attached.
        initialize(savedInstanceState)
        allocObserver()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
    }

    /**
     * Closes the sheet: popped from the navigation stack while it is the current destination, so
     * that the stack stays in step; else just dismissed.
     */
    open fun onBackPressed() {
        val nav = NavHostFragment.findNavController(this)
        // Compares the current destination's class name with this fragment's class. If another
        // destination is on top, or the sheet was shown outside navigation, the sheet is dismissed
        // instead.
        if ((nav.currentDestination as? DialogFragmentNavigator.Destination)?.className == javaClass.name) {
            nav.popBackStack()
        } else {
            dismiss()
        }
    }
}
