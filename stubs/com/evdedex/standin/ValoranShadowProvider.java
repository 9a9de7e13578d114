// Stand-in for the native meeting core libvaloran (not in the tree): tells Robolectric (through
// META-INF/services/org.robolectric.internal.ShadowProvider on the test class path) to instrument
// com.evdedex.valoran, to use the shadows of ValoranEngine and its three bridges, and to forget
// the meeting (engine, rooms, remote users, RTC channels, RTM clients) after each test.
package com.evdedex.standin;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class ValoranShadowProvider implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        ValoranStandIn.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[]{"com.evdedex.valoran"};
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Arrays.asList(
                entry("com.evdedex.valoran.ValoranEngine", ShadowValoranEngine.class.getName()),
                entry("com.evdedex.valoran.internal.RtcInterfaceImpl", ShadowRtcInterfaceImpl.class.getName()),
                entry("com.evdedex.valoran.internal.RtmInterfaceImpl", ShadowRtmInterfaceImpl.class.getName()),
                entry("com.evdedex.valoran.internal.HttpInterfaceImpl", ShadowHttpInterfaceImpl.class.getName()));
    }

    private static Map.Entry<String, String> entry(String real, String shadow) {
        return new AbstractMap.SimpleImmutableEntry<>(real, shadow);
    }
}
