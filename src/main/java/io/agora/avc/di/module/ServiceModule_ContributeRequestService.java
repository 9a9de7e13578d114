/*
 * Registers RequestService, an Android service rather than a fragment, with dagger.android. It
 * declares RequestServiceSubcomponent and binds that subcomponent's factory into the map keyed by
 * RequestService.class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.service.RequestService;

/**
 * for service:RequestService
 */
@Module(subcomponents = ServiceModule_ContributeRequestService.RequestServiceSubcomponent.class)
public abstract class ServiceModule_ContributeRequestService {

  private ServiceModule_ContributeRequestService() {
    // This class is not publicly instantiable
  }

  @Binds
  @IntoMap
  @ClassKey(RequestService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          RequestServiceSubcomponent.Factory builder);

  /**
   * Has no modules, so it draws on the parent component's bindings. A dispatching injector uses it
   * when RequestService is injected.
   */
  @Subcomponent
  public interface RequestServiceSubcomponent extends AndroidInjector<RequestService> {

    /**
     * The factory
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RequestService> {

    }
  }
}
