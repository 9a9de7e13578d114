/*
 * Registers AddressBookContainerFragment for dagger.android member injection. A subcomponent is
 * declared for the fragment, and that subcomponent's factory is added to the injector map under
 * the fragment's class, so an instance's class selects the injector that fills its fields.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.address.AddressBookContainerFragment;

@Module(subcomponents = FragmentModule_ContributeAddressBookContainerFragment.AddressBookContainerFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAddressBookContainerFragment {

    private FragmentModule_ContributeAddressBookContainerFragment() {
    }

    /**
     * The ClassKey must be unique across the whole map, so a second binding for
     * AddressBookContainerFragment fails the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(AddressBookContainerFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddressBookContainerFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface AddressBookContainerFragmentSubcomponent extends AndroidInjector<AddressBookContainerFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddressBookContainerFragment> {
        }
    }
}
