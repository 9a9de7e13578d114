/*
 * Root dependency graph of the app. Factory.create builds it with the Application bound as an
 * instance. As an AndroidInjector it injects MyApplication, and its provision methods hand shared
 * objects to code that is not injected itself. Its bindings come from the three listed modules;
 * AndroidSupportInjectionModule supplies the class-keyed injector maps that activity and fragment
 * injection look up.
 */
package io.agora.avc.di.component

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import io.agora.avc.MyApplication
import androidx.lifecycle.ViewModelProvider
import io.agora.avc.api.AppConfigRepository
import io.agora.avc.api.FeatureToggles
import io.agora.avc.api.IssueRepository
import io.agora.avc.inject.developer.QualityManager
import io.agora.avc.inject.report.BugReporter
import io.agora.avc.api.RoomRepository
import io.agora.avc.api.UserRepository
import io.agora.avc.call.event.AppEventBus
import io.agora.avc.di.initializers.AppUpgradeManager
import io.agora.avc.di.singletons.SpLite
import io.agora.avc.inject.log.LogUploader
import io.agora.avc.di.module.AppModule
import io.agora.avc.di.module.PushModule
import io.agora.frame.data.IDataRepository
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        PushModule::class
    ]
)
interface AppComponent : AndroidInjector<MyApplication> {

    fun spLite(): SpLite
    fun dataRepository(): IDataRepository
    fun userRepository(): UserRepository
    fun appConfigRepository(): AppConfigRepository
    fun roomRepository(): RoomRepository
    fun logUploader(): LogUploader
    fun issueRepository(): IssueRepository
    fun bugReporter(): BugReporter
    fun featureToggles(): FeatureToggles
    fun qualityManager(): QualityManager
    fun appUpgradeManager(): AppUpgradeManager
    fun appEventBus(): AppEventBus
    /**
     * Screens use this factory to build view models outside constructor injection.
     */
    fun viewModelFactory(): ViewModelProvider.Factory

    @Component.Factory
    interface Factory {
        /**
         * The given Application is bound into the graph, so any binding can receive it without a
         * module providing it.
         */
        fun create(@BindsInstance application: Application): AppComponent
    }
}
