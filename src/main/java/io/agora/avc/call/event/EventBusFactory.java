package io.agora.avc.call.event;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
public final class EventBusFactory implements Factory<AppEventBus2> {

    /**
     * The JVM initializes this holder on the first getInstance() call, creating the one shared
     * factory without explicit synchronization.
     */
    private static final class InstanceHolder {
        private static final EventBusFactory instance = new EventBusFactory();
    }

    public static EventBusFactory getInstance() {
        return InstanceHolder.instance;
    }
    public static AppEventBus2 newInstance() {
        return new AppEventBus2();
    }

    /**
     * Not cached: each call returns a new AppEventBus2.
     */
    @Override
    public AppEventBus2 get() {
        return newInstance();
    }
}
