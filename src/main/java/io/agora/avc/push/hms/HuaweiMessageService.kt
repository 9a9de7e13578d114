package io.agora.avc.push.hms

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.android.AndroidInjection

/**
 * The Huawei push service the DI graph registers (ServiceModule_ContributeHuaweiMessageService):
 * injected when created; it handles no command yet.
 */
class HuaweiMessageService : Service() {

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
