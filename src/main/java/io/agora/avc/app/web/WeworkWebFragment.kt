/*
 * Shows an enterprise QR-code sign-in page inside a web view and leaves the screen once a login is
 * detected. initialize wires the web view's listeners and a JavaScript bridge, then builds an HTML
 * page for the company type from the arguments and loads it with the matching authorization URL as
 * its base. The page's switch link calls back through the bridge to onLoginUrlReceived, which
 * rebuilds the page for the other type. Intercepted URLs go to the view model, and allocObserver
 * navigates up when it reports STATUS_LOGIN. Every URL, agent id and redirect URI picks its debug
 * or release variant from SpLiteDelegate.isTestServer() at call time.
 */
package io.agora.avc.app.web

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import io.agora.avc.R
import io.agora.avc.databinding.FragmentWebBinding
import io.agora.avc.di.singletons.SpLiteDelegate
import com.blankj.utilcode.util.ThreadUtils
import io.agora.frame.base.NovelFragment
import io.agora.logger.Logger

class WeworkWebFragment : NovelFragment<WebViewModel, FragmentWebBinding>(),
    WeworkJsBridge.WeworkLoginCallback {

    /**
     * Each getter reads SpLiteDelegate.isTestServer() on every call, so a server switch takes
     * effect the next time a page is built.
     */
    companion object {
        private const val TAG = "[UI][WeworkWeb]"
        private const val INTERFACE_NAME = "Android"
        /**
         * Already percent-encoded and inserted into the page's redirect_uri field unchanged; it
         * matches the redirect_uri embedded in the auth URLs for the same server.
         */
        private const val REDIRECT_URI_DEBUG =
            "https%3a%2f%2fstaging.example%2favc_private_test%2flogin";
        private const val REDIRECT_URI_RELEASE = "https%3a%2f%2fvideocall.example%2flogin";
        private const val EASEMOB_AUTH_URL_RELEASE =
            "https://open.work.weixin.qq.com/wwopen/sso/qrConnect?appid=YOUR_CORP_ID_1&agentid=YOUR_AGENT_ID_1_RELEASE&redirect_uri=https%3a%2f%2fvideocall.example%2flogin";
        private const val EASEMOB_AUTH_URL_DEBUG =
            "https://open.work.weixin.qq.com/wwopen/sso/qrConnect?appid=YOUR_CORP_ID_1&agentid=YOUR_AGENT_ID_1_DEBUG&redirect_uri=https%3a%2f%2fstaging.example%2favc_private_test%2flogin";
        private const val PARAMETER_CODE = "code";
        private const val PARAMETER_APP_ID = "appid";
        private const val WEWORK_AUTH_URL_RELEASE =
            "https://open.work.weixin.qq.com/wwopen/sso/qrConnect?appid=YOUR_CORP_ID_2&agentid=YOUR_AGENT_ID_2_RELEASE&redirect_uri=https%3a%2f%2fvideocall.example%2flogin";
        private const val WEWORK_AUTH_URL_DEBUG =
            "https://open.work.weixin.qq.com/wwopen/sso/qrConnect?appid=YOUR_CORP_ID_2&agentid=YOUR_AGENT_ID_2_DEBUG&redirect_uri=https%3a%2f%2fstaging.example%2favc_private_test%2flogin";

        private fun getAgoraAuthUrl(): String {
            if (SpLiteDelegate.isTestServer()) {
                return WEWORK_AUTH_URL_DEBUG;
            }
            return WEWORK_AUTH_URL_RELEASE;
        }

        private fun getWeworkAuthUrl(): String {
            if (SpLiteDelegate.isTestServer()) {
                return EASEMOB_AUTH_URL_DEBUG;
            }
            return EASEMOB_AUTH_URL_RELEASE;
        }

        fun getWeworkAgentId(): String {
            if (SpLiteDelegate.isTestServer()) {
                return "YOUR_AGENT_ID_1_DEBUG";
            }
            return "YOUR_AGENT_ID_1_RELEASE";
        }

        /**
         * Type 1 returns the EASEMOB_AUTH_URL pair through getWeworkAuthUrl. Every other value,
         * including 0 and 2, returns the WEWORK_AUTH_URL pair through getAgoraAuthUrl. The result
         * is only used as the page's base URL.
         */
        fun getAuthUrl(type: Int): String {
            if (type == 1) {
                return getWeworkAuthUrl();
            } else {
                return getAgoraAuthUrl();
            }
        }

        fun getAgoraAgentId(): String {
            if (SpLiteDelegate.isTestServer()) {
                return "YOUR_AGENT_ID_2_DEBUG";
            }
            return "YOUR_AGENT_ID_2_RELEASE";
        }

        fun getRedirectUri(): String {
            if (SpLiteDelegate.isTestServer()) {
                return REDIRECT_URI_DEBUG;
            }
            return REDIRECT_URI_RELEASE;
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web
    }

    override fun initialize(savedInstanceState: Bundle?) {
        mBinding.actionBar.setTitle("");

        // The bridge is exposed to page script as window.Android. The page's switchUrl() calls
        // Android.switchUrl, so INTERFACE_NAME and the script must use the same name.
        val jsBridge = WeworkJsBridge(requireContext());
        jsBridge.setLoginCallback(this);
        mBinding.webView.addJavascriptInterface(jsBridge, INTERFACE_NAME);
        mBinding.webView.setOnShouldOverrideUrlListener(
            object : AgoraWebView.OnShouldOverrideUrlListener {
                // Every intercepted URL is handed to the view model, which drives statusEvent.
                // Returning false means this listener does not take over the load.
                override fun shouldOverrideUrl(uri: Uri?): Boolean {
                    Logger.i(TAG, "on should override url:" + uri);
                    mViewModel?.handleOverrideUrl(uri);
                    return false;
                }
            });
        mBinding.webView.setOnPageFinishedListener(object : AgoraWebView.OnPageFinishedListener {
            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.i(TAG, "page:" + url + " load finish");
                // The title is only known after loading. A null view or an untitled page leaves
                // the bar blank.
                mBinding?.actionBar?.setTitle(view?.title ?: "")
            }
        })

        mBinding.webView.setOnWebChromeClientListener(object : AgoraWebView.OnWebChromeClientListener {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mBinding?.progressBar?.progress = newProgress;
                // The bar is hidden only at exactly 100 and shown again for any lower value, so a
                // reload or redirect brings it back.
                if (newProgress == 100) {
                    mBinding?.progressBar?.visibility = View.GONE;
                } else {
                    mBinding?.progressBar?.visibility = View.VISIBLE;
                }
            }
        })

        val bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so null only occurs when there are no
        // arguments at all, and then nothing is loaded. A bundle without the key yields 0, which
        // builds the non-type-1 page.
        val companyType = bundle?.getInt("type_company");
        Logger.i(TAG, "receive company type:" + companyType);
        if (companyType != null) {
            // The generated HTML loads with the authorization URL as its base, so
            // window.location.href inside the page is that URL. switchUrl passes it back, and its
            // appid parameter decides the next type.
            mBinding.webView.loadDataWithBaseURL(
                getAuthUrl(companyType),
                buildLoginPage(companyType),
                "text/html; charset=utf-8",
                "UTF-8",
                null
            );
        }
    }

    /**
     * Picks the agent id, corp id and switch-link label by type, then fills them into a page whose
     * script has WwLogin render the QR login into login_container. The label becomes the text of
     * the btn_switch link.
     */
    private fun buildLoginPage(type: Int): String {
        var agentId: String
        var label: String
        var appId: String
        if (isEasemobType(type)) {
            agentId = getWeworkAgentId();
            appId = "YOUR_CORP_ID_1";
            label = getString(R.string.easemob_login);
        } else {
            agentId = getAgoraAgentId();
            appId = "YOUR_CORP_ID_2";
            label = getString(R.string.agora_login);
        }
        val redirectUri = getRedirectUri();
        return """
            <!DOCTYPE html>
            <head>
                <title>企业微信登录</title>
                <meta content="width=device-width,initial-scale=1,user-scalable=no" name="viewport">
                <script type="text/javascript" src="https://rescdn.qqmail.com/node/ww/wwopenmng/js/sso/wwLogin-1.0.0.js"></script>
                <style type="text/css">
                    html,
                    body {
                        width: 100%;
                        height: 100%;
                        background-color: #ffffff;
                        overflow-x: hidden;
                        overflow-y: auto;
                        margin: 0;
                    }
                    
                    .main-container {
                        display: flex;
                        flex-direction: column;
                        align-items: center;
                    }
                    
                    #login_container {
                        width: 100%;
                        height: 100%;
                        display: -webkit-flex;
                        display: flex;
                        flex-direction: row;
                        justify-content: center;
                        align-items: center;
                    }
                    
                    #btn_switch {
                        font-size: 16px;
                        text-decoration: underline;
                        color: #0087FF;
                    }
                    
                    #login_container iframe {}
                </style>
            </head>

            <body style="width: 100%; height: 100%; display: flex; align-items: center; justify-content: center;">
                <div class="main-container">
                    <div id="login_container"></div>
                    <div>
                        <span id="btn_switch" onClick="switchUrl()">$label</span>
                    </div>
                </div>
            </body>
            <script type="text/javascript">
                var obj = window.WwLogin({
                    "id": "login_container",
                    "appid": "$appId",
                    "agentid": "$agentId",
                    "redirect_uri": "$redirectUri",
                    "state": "",
                    "href": "",
                });
                function switchUrl(){
                    console.log("switch URl")
                    Android.switchUrl(window.location.href);
                }
            </script>
            </html>
            
        """.trimIndent();
    }

    /**
     * True only when the appid query parameter equals the corp id that buildLoginPage uses for
     * type 1. A missing parameter gives null and therefore false.
     */
    private fun isWeworkAppUrl(url: String): Boolean {
        val uri = Uri.parse(url);
        val value = uri.getQueryParameter(PARAMETER_APP_ID);
        return value == "YOUR_CORP_ID_1";
    }

    // Company type 1 is the Easemob login, any other type the Agora one
    private fun isEasemobType(type: Int): Boolean {
        return type == 1;
    }

    override fun allocObserver() {
        // A redirect with a code has gone to the login: leave the page, as WebFragment does.
        mViewModel?.statusEvent?.observe(viewLifecycleOwner) {
            if (it == WebViewModel.STATUS_LOGIN) findNavController().navigateUp()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroyView() {
        // The listeners are anonymous objects that reach into this fragment's binding. Detaching
        // them before super stops the web view from calling into a view that is being torn down.
        mBinding.webView.setOnShouldOverrideUrlListener(null);
        mBinding.webView.setOnPageFinishedListener(null);
        mBinding.webView.setOnWebChromeClientListener(null);
        super.onDestroyView()
    }

    override fun onLoginUrlReceived(url: String) {
        // JavaScript interface methods run on a WebView background thread, but the web view may
        // only be touched on the main thread.
        ThreadUtils.runOnUiThread({
            // Switch to the login page of the other company type
            var type = 1;
            // For example, a page built for type 1 has a base URL whose appid is the type 1 corp
            // id, so type becomes 2. From any other page, type stays 1.
            if (isWeworkAppUrl(url)) {
                type = 2;
            }
            mBinding.webView.loadDataWithBaseURL(
                getAuthUrl(type),
                buildLoginPage(type),
                "text/html; charset=utf-8",
                "UTF-8",
                null
            );
        });
    }
}
