package io.agora.avc.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.android.AndroidInjection

/**
 * The keep-alive service the DI graph registers (ServiceModule_ContributeDaemonService): injected
 * when created, nothing to bind.
 */
class DaemonService : Service() {

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
