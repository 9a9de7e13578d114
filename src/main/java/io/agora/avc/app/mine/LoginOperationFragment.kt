/*
 * Bottom sheet that offers three login routes, each reached through NavigationHelper. The first
 * goes to a selection screen, the second to a web screen carrying companyType, and the third to a
 * web page at WebUrlProvider's URL. companyType is read from the arguments in initialize, before
 * any click can use it.
 */
package io.agora.avc.app.mine

import android.os.Bundle

import androidx.core.os.bundleOf

import navigation.NavigationHelper

import io.agora.avc.R
import io.agora.avc.app.web.WebUrlProvider
import io.agora.avc.databinding.FragmentLoginOperationBinding
import io.agora.frame.base.BaseSheetDialogFragment
import io.agora.frame.base.BaseViewModel

class LoginOperationFragment : BaseSheetDialogFragment<BaseViewModel, FragmentLoginOperationBinding>() {

    private var companyType = 1

    override fun getLayoutId() = R.layout.fragment_login_operation

    override fun initialize(savedInstanceState: Bundle?) {
        // The fallback of 1 applies only when arguments is null. If arguments exist but lack
        // "type_company", Bundle.getInt returns 0.
        companyType = arguments?.getInt("type_company") ?: 1
        mBinding.llLoginWithWeWork.setOnClickListener { onWeWorkClick() }
        mBinding.llLoginWithQr.setOnClickListener { onWeWorkWebClick() }
        mBinding.llLoginWithEmail.setOnClickListener { onWebClick() }
    }

    private fun onWeWorkClick() {
        // Only this route calls onBackPressed before navigating. The other two navigate with the
        // sheet still in place.
        onBackPressed()
        NavigationHelper.navigateTo(this, R.id.action_global_we_work_selection)

    }

    private fun onWeWorkWebClick() {
        NavigationHelper.navigateTo(this, R.id.action_global_wework_web, bundleOf("type_company" to companyType))
    }

    private fun onWebClick() {
        // The URL is fetched when the click happens and passed under "key_url".
        NavigationHelper.navigateTo(this, R.id.action_global_web, bundleOf("key_url" to WebUrlProvider.url()))
    }
}
