/*
 * Registers DaemonService for dagger.android injection. A subcomponent is declared for the
 * service, and its factory is added to the injector map keyed by the service's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.service.DaemonService;

@Module(subcomponents = ServiceModule_ContributeDaemonService.DaemonServiceSubcomponent.class)
public abstract class ServiceModule_ContributeDaemonService {

    private ServiceModule_ContributeDaemonService() {
    }

    /**
     * The class key ties DaemonService instances to this factory, and it must not be bound twice
     * in the same map.
     */
    @Binds
    @IntoMap
    @ClassKey(DaemonService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DaemonServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface DaemonServiceSubcomponent extends AndroidInjector<DaemonService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DaemonService> {
        }
    }
}
