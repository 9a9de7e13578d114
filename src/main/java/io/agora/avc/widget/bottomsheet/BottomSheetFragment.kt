/*
 * Shows a bottom sheet of action rows and returns the chosen action's text to the calling
 * fragment. navigateTo stamps each request with a serial number and puts it, with the title, in
 * the navigation arguments. It also stores the actions in a BottomSheetViewModel under that
 * number. The sheet reads the number back, queries its actions and inflates a row for each one. A
 * click posts the number and the text to a shared callback LiveData, and only observers holding
 * the same number run their callback.
 */
package io.agora.avc.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import navigation.NavigationHelper
import io.agora.avc.R
import io.agora.avc.databinding.FragmentBottomSheetBinding
import io.agora.avc.databinding.ItemBottomSheetBinding
import io.agora.frame.base.BaseSheetDialogFragment
import io.agora.frame.base.BaseViewModel

const val KEY_SERIAL_NUMBER = "key_serial_number"
const val KEY_BOTTOM_SHEET_TITLE = "key_bottom_sheet_title"

class BottomSheetFragment : BaseSheetDialogFragment<BaseViewModel, FragmentBottomSheetBinding>() {

    companion object {
        /**
         * Navigate to the bottom sheet
         *
         * @param fragment current fragment
         * @param bottomSheetViewModel The viewModel of [BottomSheetFragment]
         * @param title Bottom sheet's title
         * @param actions Bottom sheet's actions
         * @param callback Called when the user selects an action item
         */
        fun navigateTo(
            fragment: Fragment, bottomSheetViewModel: BottomSheetViewModel, title: String,
            actions: Array<BottomSheetAction>, callback: (action: String) -> Unit
        ): Int {
            // toInt keeps the low 32 bits of the current millis; this number keys both the actions
            // and the callback for this sheet.
            val serialNumber = System.currentTimeMillis().toInt()
            val bundle = bundleOf(
                Pair(KEY_SERIAL_NUMBER, serialNumber),
                Pair(KEY_BOTTOM_SHEET_TITLE, title)
            )
            NavigationHelper.navigate(fragment, R.id.action_global_bottom_sheet, bundle)
            bottomSheetViewModel.addActions(serialNumber, actions)
            // The callback LiveData is shared by every sheet opened through this view model, so
            // the serial check drops results meant for other sheets.
            bottomSheetViewModel.callback.observe(fragment) {
                if (serialNumber == it.first) {
                    callback(it.second)
                }
            }

            return serialNumber
        }
    }


    private val viewModel: BottomSheetViewModel by lazy {
        // The view model is looked up in the activity's ViewModelStore, not in this dialog's own
        // store.
        getViewModel(requireActivity().viewModelStore, BottomSheetViewModel::class.java)
    }

    /**
     * This stays -1 until initialize reads the arguments.
     */
    private var serialNumber: Int = -1

    private fun addAction(text: String, @DrawableRes icon: Int?) {
        // Nothing is added if the fragment has no context.
        val context = context ?: return
        val parent = mBinding.sheetLayout
        val binding =
            ItemBottomSheetBinding.inflate(LayoutInflater.from(context), parent, false)
        parent.addView(binding.root)

        binding.tvAction.text = text
        icon?.let {
            binding.ivAction.setImageResource(it)
        }

        binding.root.setOnClickListener {
            // The serial number is posted with the text, so that only the matching navigateTo
            // observer reacts.
            viewModel.callback.postValue(Pair(serialNumber, text))
            onBackPressed()
        }
    }

    override fun allocObserver() {
        viewModel.actionsLiveData.observe(this) {
            // Action lists posted for other serial numbers are ignored.
            if (serialNumber == it.first) {
                it.second.forEach { action ->
                    addAction(action.text, action.icon)
                }
            }
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so -1 is used only when there are no
        // arguments at all.
        serialNumber = arguments?.getInt(KEY_SERIAL_NUMBER) ?: -1
        mBinding.titleText.text = arguments?.getString(KEY_BOTTOM_SHEET_TITLE) ?: ""
        // The serial number must be set before the query, because the actions observer filters on
        // it.
        viewModel.queryActions(serialNumber)
    }

    override fun getLayoutId(): Int = R.layout.fragment_bottom_sheet
}
