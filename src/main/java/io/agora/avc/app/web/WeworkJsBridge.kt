package io.agora.avc.app.web

import android.content.Context
import android.webkit.JavascriptInterface

/**
 * The company login page's "Android" object: its switch link hands the page's URL back, and the
 * callback loads the other company's page.
 */
class WeworkJsBridge(private val context: Context) {

    interface WeworkLoginCallback {
        fun onLoginUrlReceived(url: String)
    }

    private var loginCallback: WeworkLoginCallback? = null

    fun setLoginCallback(callback: WeworkLoginCallback?) {
        loginCallback = callback
    }

    @JavascriptInterface
    fun switchUrl(url: String) {
        loginCallback?.onLoginUrlReceived(url)
    }
}
