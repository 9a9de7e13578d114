/*
 * Resolves the app's server endpoints, choosing release or test hosts from the stored test-server
 * flag each time a property is read, so changed settings affect later calls. A non-empty serverUrl
 * setting overrides both hosts for baseUrl. Portrait URLs are built on baseUrl, while the log
 * upload URL stays fixed.
 */
package io.agora.avc.url

import io.agora.avc.di.singletons.SpLiteDelegate

object ServerUrls {

    const val LOG_BASE_URL = "http://upload.example/"

    private const val RELEASE_BASE_URL = "https://videocall.example/"
    private const val DEBUG_BASE_URL = "https://qa.example/"

    private const val RELEASE_ATLAS_RECORDING_URL = "https://atlas.example/recording/search"
    private const val DEBUG_ATLAS_RECORDING_URL =
        "https://atlas-staging.example/recording/search"

    val atlasRecordingUrl: String
        get() {
            return if (SpLiteDelegate.isTestServer()) {
                DEBUG_ATLAS_RECORDING_URL
            } else {
                RELEASE_ATLAS_RECORDING_URL
            }
        }

    /**
     * The serverUrl setting when set (tests and the start command point it at the stand-in),
     * else the release or test host.
     */
    val baseUrl: String
        get() {
            if (SpLiteDelegate.serverUrl.isNotEmpty()) return SpLiteDelegate.serverUrl
            return if (SpLiteDelegate.isTestServer()) {
                DEBUG_BASE_URL
            } else {
                RELEASE_BASE_URL
            }
        }

    fun getPortraitUrl(portraitId: String?): String {
        // The release and test hosts end in a slash, so the path joins directly; a null portraitId
        // is embedded as the text "null".
        return "${baseUrl}usrservice/v1/account/portrait?portraitId=$portraitId"
    }

}
