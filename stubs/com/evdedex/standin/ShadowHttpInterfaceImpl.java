// Stand-in for the native meeting core libvaloran (not in the tree): a Robolectric shadow of the
// HTTP bridge's native callback, handing each response to the bridge's ValoranCore.
package com.evdedex.standin;

import com.evdedex.valoran.bean.HttpResponse;
import com.evdedex.valoran.internal.HttpInterfaceImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = HttpInterfaceImpl.class, isInAndroidSdk = false)
public class ShadowHttpInterfaceImpl {
    @RealObject
    private HttpInterfaceImpl realBridge;

    @Implementation
    protected void onResponse(int reqId, HttpResponse response) {
        ValoranCore c = ValoranCore.of(realBridge);
        if (c != null) c.httpResponse(reqId, response);
    }
}
