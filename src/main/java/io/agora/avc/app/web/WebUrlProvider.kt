package io.agora.avc.app.web

import android.net.Uri
import io.agora.avc.url.ServerUrls

/**
 * The e-mail login page: the sign-in page of the account service (base-URL setting), redirecting
 * back to the login address WebFragment intercepts.
 */
object WebUrlProvider {

    fun url(): String = Uri.parse(ServerUrls.baseUrl + "login").buildUpon()
        .appendQueryParameter("redirect_uri", "https://${WebFragment.loginHost}${WebFragment.loginPath}")
        .build().toString()
}
