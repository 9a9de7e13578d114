/*
 * Makes AddressBookFragment injectable through dagger.android by pairing a dedicated subcomponent
 * with a map entry keyed by the fragment's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.app.address.AddressBookFragment;

@Module(subcomponents = FragmentModule_ContributeAddressBookFragment.AddressBookFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAddressBookFragment {

    private FragmentModule_ContributeAddressBookFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AddressBookFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddressBookFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface AddressBookFragmentSubcomponent extends AndroidInjector<AddressBookFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddressBookFragment> {
        }
    }
}
