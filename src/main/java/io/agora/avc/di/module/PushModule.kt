package io.agora.avc.di.module

import android.app.Application
import dagger.Module
import dagger.Provides
import io.agora.avc.push.PushManager
import javax.inject.Singleton

/**
 * The push manager the push services share.
 */
@Module
class PushModule {

    @Provides
    @Singleton
    fun providePushManager(application: Application): PushManager = PushManager(application)
}
