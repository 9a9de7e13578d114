package io.agora.avc.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.android.AndroidInjection
import io.agora.avc.call.CallEngine
import io.agora.avc.inject.playback.NoticeManager
import javax.inject.Inject

/**
 * The service the DI graph registers (ServiceModule_ContributeRequestService) with the engine and
 * the notice manager (RequestServiceMembersInjector's two fields); injected when created.
 */
class RequestService : Service() {

    @Inject
    lateinit var appController: CallEngine

    @Inject
    lateinit var noticeManager: NoticeManager

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
