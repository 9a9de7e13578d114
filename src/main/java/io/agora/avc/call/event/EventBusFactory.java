/*
 * Supplies AppEventBusImpl objects through one shared, stateless factory. getInstance returns that
 * factory, and get forwards to newInstance, which calls the no-argument constructor.
 */
package io.agora.avc.call.event;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
public final class EventBusFactory implements Factory<AppEventBusImpl> {

    private static final class InstanceHolder {
        private static final EventBusFactory instance = new EventBusFactory();
    }

    public static EventBusFactory getInstance() {
        return InstanceHolder.instance;
    }
    public static AppEventBusImpl newInstance() {
        return new AppEventBusImpl();
    }

    /**
     * Not cached: each call returns a new AppEventBusImpl.
     */
    @Override
    public AppEventBusImpl get() {
        return newInstance();
    }
}
