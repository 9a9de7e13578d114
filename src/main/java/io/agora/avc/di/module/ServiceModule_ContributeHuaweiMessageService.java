/*
 * Adds HuaweiMessageService to dagger.android's injector map. The service gets its own
 * subcomponent, whose factory is bound under the service's class key.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.push.hms.HuaweiMessageService;

@Module(subcomponents = ServiceModule_ContributeHuaweiMessageService.HuaweiMessageServiceSubcomponent.class)
public abstract class ServiceModule_ContributeHuaweiMessageService {

    private ServiceModule_ContributeHuaweiMessageService() {
    }

    @Binds
    @IntoMap
    @ClassKey(HuaweiMessageService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HuaweiMessageServiceSubcomponent.Factory builder);

    /**
     * Extends AndroidInjector so the subcomponent exposes inject(HuaweiMessageService).
     * Factory.create binds the service instance being injected into the subcomponent.
     */
    @Subcomponent
    public interface HuaweiMessageServiceSubcomponent extends AndroidInjector<HuaweiMessageService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HuaweiMessageService> {
        }
    }
}
