/*
 * Lazy initializer for MainActivity's screen receiver. Each invoke builds a new
 * ScreenStatusReceiver, which the activity gives a listener and registers for screen on and off
 * broadcasts.
 */
package io.agora.avc.activity;

import io.agora.avc.receiver.ScreenStatusReceiver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScreenReceiverProvider extends Lambda<ScreenStatusReceiver> implements Function0<ScreenStatusReceiver> {

    static final ScreenReceiverProvider INSTANCE = new ScreenReceiverProvider();

    ScreenReceiverProvider() {
        super(0);
    }

    @Override
    public final ScreenStatusReceiver invoke() {
        return new ScreenStatusReceiver();
    }
}
