/*
 * Hosts developer tools in one container: on a fresh start it shows the developer menu fragment,
 * showLogOutput launches the log output fragment tagged "LogOutput", and goBack hands control to
 * normal back handling.
 */
package io.agora.avc.developer;

import android.os.Bundle;

import io.agora.avc.activity.BaseActivity;
import io.agora.avc.util.FragmentLauncher;
import io.agora.vcall.R;

public final class DeveloperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        // Launching only on a fresh start matters because after recreation the fragment manager
        // restores the existing fragment, so launching again would add a second menu.
        if (savedInstanceState == null) {
            FragmentLauncher.launch(this, R.id.developer_container, DeveloperMenuFragment.Companion.newInstance());
        }
    }

    public final void showLogOutput() {
        FragmentLauncher.launch(this, R.id.developer_container, LogOutputFragment.Companion.newInstance(), "LogOutput");
    }

    public final void goBack() {
        onBackPressed();
    }
}
