/*
 * Switch callback for the picture-in-picture row: the untyped Kotlin invoke casts its argument to
 * Boolean, stores it as the picture-mode preference and returns Unit. One shared instance serves
 * every use.
 */
package io.agora.avc.fragment;

import io.agora.avc.di.singletons.SpLiteDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PipToggleCallback
extends Lambda
implements Function1 {
    public static final PipToggleCallback instance = new PipToggleCallback();

    PipToggleCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        this.invoke((Boolean) object);
        return Unit.INSTANCE;
    }

    public final void invoke(Boolean checked) {
        SpLiteDelegate.INSTANCE.setPictureMode(checked.booleanValue());
    }
}
