/*
 * Registers OperationFragment with dagger.android. OperationFragmentSubcomponent is listed as a
 * child, and its factory is bound into the injector map under the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.operation.OperationFragment;

/**
 * for view: OperationFragment
 */

@Module(subcomponents = FragmentModule_ContributeOperationFragment.OperationFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeOperationFragment {

  private FragmentModule_ContributeOperationFragment() {
    // This class is not publicly instantiable
  }

  /**
   * Needs no body. The parameter's type tells Dagger which factory to put into the map, and the
   * ClassKey picks the entry's key.
   */
  @Binds
  @IntoMap
  @ClassKey(OperationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OperationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface OperationFragmentSubcomponent extends AndroidInjector<OperationFragment> {

    /**
     * The factory
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OperationFragment> {

    }
  }
}
