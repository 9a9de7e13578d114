package io.agora.avc.widget;

/**
 * A view told of a boolean state change (icon views of the older screens).
 */
public interface StatefulView {
    void onStateChanged(boolean state);
}
