/*
 * Wires AddressBookSearchFragment into dagger.android injection. The module names a subcomponent
 * for the fragment and contributes that subcomponent's factory to the class-keyed injector map.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.address.AddressBookSearchFragment;

@Module(subcomponents = FragmentModule_ContributeAddressBookSearchFragment.AddressBookSearchFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAddressBookSearchFragment {

    private FragmentModule_ContributeAddressBookSearchFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AddressBookSearchFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddressBookSearchFragmentSubcomponent.Factory builder);

    /**
     * Extending AndroidInjector gives the subcomponent a single inject method for the search
     * fragment. As a subcomponent, it can use every binding visible in the parent component that
     * installs this module.
     */
    @Subcomponent
    public interface AddressBookSearchFragmentSubcomponent extends AndroidInjector<AddressBookSearchFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddressBookSearchFragment> {
        }
    }
}
