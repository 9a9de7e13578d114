/*
 * Robolectric tests of app start. The launcher intent must resolve to MainActivity, and that
 * activity must show the enter screen as the navigation host's primary fragment, with its name,
 * password and join views present. When the microphone is already granted, the first start must
 * ask only for the camera.
 */
package io.agora.avc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import io.agora.avc.activity.MainActivity;
import io.agora.avc.app.enter.EnterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheEnterScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The launcher intent is resolved from the manifest, so this checks which activity the app
        // really starts with.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling the main looper runs posted work, such as the navigation host's fragment
        // transactions, before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof EnterFragment);
        EditText name = activity.findViewById(R.id.edit_name);
        EditText password = activity.findViewById(R.id.edit_password);
        assertNotNull(name);
        assertNotNull(password);
        assertNotNull(activity.findViewById(R.id.btn_join));
    }

    @Test
    public void startAsksForTheCameraWhenTheMicrophoneWasGrantedBefore() {
        // Granting RECORD_AUDIO beforehand leaves the camera as the only permission the start
        // still has to request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The last request must hold exactly one permission, the camera.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
