/*
 * Lets dagger.android inject MainActivity. The subcomponent's factory is entered into the
 * class-keyed injector map, and injection finds it there by the activity's class.
 */
package io.agora.avc.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.agora.avc.activity.MainActivity;

/**
 * Registers the injector for MainActivity.
 */
@Module(subcomponents = ActivityModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityModule_ContributeMainActivity {

    /**
     * Never instantiated; only its abstract binding is used.
     */
    private ActivityModule_ContributeMainActivity() {
    }

    /**
     * Exact-class key. Injecting an MainActivity subclass fails unless that subclass has its
     * own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

    /**
     * Built once per injected activity as a child of the including component, so it sees the
     * parent's bindings.
     */
    @Subcomponent
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * AndroidInjector.Factory's create receives the activity instance and binds it into the
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {
        }
    }
}
