package io.agora.avc.app.master

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import io.agora.avc.R
import io.agora.avc.databinding.FragmentWeWorkSelectionBinding
import io.agora.frame.base.BaseSheetDialogFragment
import io.agora.frame.base.BaseViewModel

/**
 * The company choice of the login sheet's WeWork entry: Agora (type 2) or Easemob (type 1), each
 * opening that company's login page; outside the sheet closes it.
 */
class WeWorkSelectionFragment : BaseSheetDialogFragment<BaseViewModel, FragmentWeWorkSelectionBinding>() {

    override fun getLayoutId() = R.layout.fragment_we_work_selection

    override fun initialize(savedInstanceState: Bundle?) {
        mBinding.touchOutside.setOnClickListener { onBackPressed() }
        mBinding.choose0.setOnClickListener { choose(2) }
        mBinding.choose1.setOnClickListener { choose(1) }
    }

    private fun choose(companyType: Int) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_global_wework_web, bundleOf("type_company" to companyType))
    }
}
