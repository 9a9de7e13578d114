/*
 * Makes FcmService injectable via dagger.android by declaring its subcomponent and contributing
 * that subcomponent's factory to the class-keyed injector map.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.push.fcm.FcmService;

@Module(subcomponents = ServiceModule_ContributeFcmService.FcmServiceSubcomponent.class)
public abstract class ServiceModule_ContributeFcmService {

    private ServiceModule_ContributeFcmService() {
    }

    @Binds
    @IntoMap
    @ClassKey(FcmService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FcmServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface FcmServiceSubcomponent extends AndroidInjector<FcmService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FcmService> {
        }
    }
}
