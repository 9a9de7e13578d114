/*
 * Hands out VlrClientImp objects through one shared, stateless factory held lazily in
 * InstanceHolder. get forwards to newInstance, so every call returns a separate instance.
 */
package io.agora.avc.call.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClientFactory implements Factory<VlrClientImp> {

    private static final class InstanceHolder {
        private static final ClientFactory instance = new ClientFactory();
    }

    public static ClientFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public VlrClientImp get() {
        return newInstance();
    }

    public static VlrClientImp newInstance() {
        return new VlrClientImp();
    }
}
