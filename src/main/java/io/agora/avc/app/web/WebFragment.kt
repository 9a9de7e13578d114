/*
 * Shows a web page in an embedded WebView: by default a single sign-on QR login page picked by the
 * test-server flag, and it turns the redirect back to the login page into a login call. initialize
 * wires three WebView listeners. The first intercepts URLs, the second puts the page title in the
 * action bar and the third drives the progress bar. It then loads the page. Back presses walk the
 * WebView history before leaving the screen. onDestroyView clears the listeners before calling
 * super.
 */
package io.agora.avc.app.web

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import io.agora.avc.R
import io.agora.avc.bo.UserSource
import io.agora.avc.databinding.FragmentWebBinding
import io.agora.avc.di.singletons.SpLiteDelegate
import io.agora.avc.utils.DeviceInfo
import io.agora.frame.base.NovelFragment

class WebFragment : NovelFragment<WebViewModel, FragmentWebBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_web
    }

    override fun initialize(bundle: Bundle?) {
        mBinding.actionBar.setTitle("")
        // Page scripts can reach WebAppInterface through the name in INTERFACE_NAME.
        mBinding.webView.addJavascriptInterface(WebAppInterface(requireContext()), INTERFACE_NAME)
        mBinding.webView.setOnShouldOverrideUrlListener(object : AgoraWebView.OnShouldOverrideUrlListener {
            override fun shouldOverrideUrl(uri: Uri?): Boolean {
                // A null uri gives a null code, so the check below fails and false lets the
                // WebView load the URL itself.
                val code = uri?.getQueryParameter(PARAMETER_CODE)
                // Intercept the redirect back to the login page and hand the auth code to the view model
                if (uri?.host == loginHost && uri?.path == loginPath && !code.isNullOrEmpty()) {
                    mViewModel?.login(code, UserSource.WEI_XIN.value,
                            DeviceInfo.getDeviceId(), DeviceInfo.getDeviceName())

                    // Returning true after navigating up keeps the WebView from loading the
                    // redirect target.
                    NavHostFragment.findNavController(this@WebFragment).navigateUp()
                    return true
                }
                return false
            }
        })
        mBinding.webView.setOnPageFinishedListener(object : AgoraWebView.OnPageFinishedListener {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Pages without a title leave the action bar title empty.
                mBinding?.actionBar?.setTitle(view?.title ?: "")
            }
        })
        mBinding.webView.setOnWebChromeClientListener(object : AgoraWebView.OnWebChromeClientListener {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                mBinding?.progressBar?.progress = progress
                // The bar hides only at exactly 100 and shows again when a later load reports
                // lower progress.
                mBinding?.progressBar?.visibility =
                        if (progress == 100) View.GONE else View.VISIBLE
            }
        })

        // A URL passed under "key_url" replaces the login page, but redirects to the login host
        // and path are still intercepted.
        mBinding.webView.loadUrl(arguments?.getString("key_url") ?: loginUrl)
    }

    override fun onBackPressed() {
        // Back steps through the page history first and leaves the fragment only when none is
        // left.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroyView() {
        mBinding.webView.run {
            // The anonymous listeners reference this fragment, so they are removed before the view
            // goes away.
            setOnShouldOverrideUrlListener(null)
            setOnPageFinishedListener(null)
            setOnWebChromeClientListener(null)
        }
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "[UI][Web]"

        private const val WEWORK_AUTH_URL_RELEASE =
                "https://open.work.weixin.qq.com/wwopen/sso/qrConnect" +
                        "?appid=YOUR_WEWORK_APP_ID" +
                        "&agentid=YOUR_RELEASE_AGENT_ID" +
                        "&redirect_uri=https%3a%2f%2fportal.example%2flogin"

        private const val WEWORK_AUTH_URL_DEBUG =
                "https://open.work.weixin.qq.com/wwopen/sso/qrConnect" +
                        "?appid=YOUR_WEWORK_APP_ID" +
                        "&agentid=YOUR_DEBUG_AGENT_ID" +
                        "&redirect_uri=https%3a%2f%2fsandbox.example%2fprivate_test%2flogin"

        private const val LOGIN_HOST_RELEASE = "portal.example"
        private const val LOGIN_HOST_DEBUG = "sandbox.example"

        private const val LOGIN_PATH_RELEASE = "/login"
        private const val LOGIN_PATH_DEBUG = "/private_test/login"

        private const val PARAMETER_CODE = "code"

        private const val INTERFACE_NAME = "Android"

        /**
         * These getters read the flag on every access. The redirect_uri inside each auth URL
         * points at the matching host and path, so all three must change together.
         */
        val loginHost: String
            get() = if (SpLiteDelegate.isTestServer()) LOGIN_HOST_DEBUG else LOGIN_HOST_RELEASE

        val loginPath: String
            get() = if (SpLiteDelegate.isTestServer()) LOGIN_PATH_DEBUG else LOGIN_PATH_RELEASE

        val loginUrl: String
            get() = if (SpLiteDelegate.isTestServer()) WEWORK_AUTH_URL_DEBUG else WEWORK_AUTH_URL_RELEASE
    }
}
