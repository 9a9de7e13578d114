package io.agora.avc.app.web

import android.content.Context

/**
 * The object the e-mail login page reaches as "Android"; the page calls nothing on it yet.
 */
class WebAppInterface(private val context: Context)
