/*
 * Enables member injection for MiPushMessageService through dagger.android. A dedicated
 * subcomponent is declared, and its factory is placed in the injector map under the service's
 * class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.push.xiaomi.MiPushMessageService;

@Module(subcomponents = ServiceModule_ContributeMiPushMessageService.MiPushMessageServiceSubcomponent.class)
public abstract class ServiceModule_ContributeMiPushMessageService {

    private ServiceModule_ContributeMiPushMessageService() {
    }

    /**
     * Injecting a MiPushMessageService looks up its class in the map. This entry then builds the
     * subcomponent that performs the injection for that instance.
     */
    @Binds
    @IntoMap
    @ClassKey(MiPushMessageService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MiPushMessageServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface MiPushMessageServiceSubcomponent extends AndroidInjector<MiPushMessageService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MiPushMessageService> {
        }
    }
}
