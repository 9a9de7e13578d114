/*
 * Starts the app from its launcher intent in one Robolectric test, then runs text steps read from
 * system properties to inspect and operate it. It first stores the server URL AppLauncher passes
 * and waits up to about five seconds for sign-in. Each step splits into a command and an argument
 * at its first colon. tree prints the visible view hierarchy and shot renders the top window to a
 * PNG, while other steps type, click, wait, go back or deliver a push. An unknown command ends the
 * run with an exception.
 */
package io.agora.avc.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import io.agora.avc.MyApplication;
import io.agora.avc.activity.MainActivity;
import io.agora.avc.bo.LocalUser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app from its launcher, driven by steps (launch.steps, ';' between them): tree, shot:NAME,
 * type:ID=TEXT, click:ID, idle, back, push:ROOM (an FCM push inviting to ROOM). Run by AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchSession {

    private Activity activity;
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    /**
     * Screenshots go to launch.out, which defaults to target/launch under the working folder.
     */
    private final File out = new File(System.getProperty("launch.out", "target/launch"));

    @Test
    public void launch() throws Exception {
        // the account service stand-in AppLauncher started, before the start signs in
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String serverUrl = System.getProperty("launch.serverUrl");
        if (serverUrl != null) {
            // Set before the activity starts, so the first requests go to that server.
            app.getSpLite().setServerUrl(serverUrl);
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        idle();
        // Up to 250 rounds of 20 ms, about five seconds, polling for the signed-in user; the steps
        // run even if none appears.
        for (int i = 0; i < 250 && app.getUserRepository().getLocalUser() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        LocalUser user = app.getUserRepository().getLocalUser();
        System.out.println("[launch] signed in: " + (user == null ? "no" : user.logString()));
        out.mkdirs();
        // Without launch.steps the run prints the tree and writes start.png.
        for (String step : System.getProperty("launch.steps", "tree;shot:start").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            // Only the first colon splits, so an argument may itself contain colons.
            int colon = step.indexOf(':');
            String command = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            System.out.println("[launch] step " + step);
            switch (command) {
                case "tree":
                    dump(root(), 0);
                    break;
                case "shot":
                    shot(arg);
                    break;
                case "idle":
                    // a second of real time, for work off the main thread (requests to the stand-ins)
                    for (int i = 0; i < 10; i++) {
                        Thread.sleep(100);
                        idle();
                    }
                    break;
                case "click":
                    find(arg).performClick();
                    idle();
                    break;
                case "type": {
                    // The id is the part before the first '=' and the text is everything after it,
                    // so the text may itself contain '='.
                    EditText edit = (EditText) find(arg.substring(0, arg.indexOf('=')));
                    edit.requestFocus();
                    // The text is committed through the field's input connection, as a keyboard
                    // would send it; newCursorPosition 1 puts the cursor after the inserted text.
                    edit.onCreateInputConnection(new EditorInfo()).commitText(arg.substring(arg.indexOf('=') + 1), 1);
                    idle();
                    break;
                }
                case "push": {
                    // delivered to FcmService as Play services would; the activity it starts is
                    // handed to the running (singleTask) MainActivity
                    Intent push = new Intent(activity, io.agora.avc.push.fcm.FcmService.class)
                            .putExtra("opts.rid", arg).putExtra("opts.requestId", "launch-" + arg)
                            .putExtra("opts.ticket", "launch").putExtra("opts.inviter", "Launcher");
                    Robolectric.buildService(io.agora.avc.push.fcm.FcmService.class, push).create().startCommand(0, 1);
                    // Takes every activity the service started; only MainActivity intents are
                    // passed on, and any others are dropped.
                    for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                        if (started.getComponent() != null
                                && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                            // newIntent hands the intent to the existing activity instead of
                            // building a second one.
                            controller.newIntent(started);
                        }
                    }
                    idle();
                    break;
                }
                case "back":
                    activity.onBackPressed();
                    idle();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window on top: a showing dialog's (a sheet), else the activity's. */
    private View root() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Robolectric's latest dialog may already be dismissed, so isShowing decides between it
        // and the activity window.
        return (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
    }

    private View find(String idName) {
        // getIdentifier returns 0 for an unknown name, and that case is reported the same way as a
        // view missing from the top window.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName);
        }
        return view;
    }

    private void dump(View view, int depth) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Two spaces of indent per level of depth, then the class's simple name.
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(activity.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(" text=\"").append(text.getText()).append('"');
            // The hint is printed only when the field is empty, matching what is on screen.
            if (text.getText().length() == 0 && text.getHint() != null) {
                line.append(" hint=\"").append(text.getHint()).append('"');
            }
        }
        if (view instanceof CompoundButton) {
            line.append(" checked=").append(((CompoundButton) view).isChecked());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1);
            }
        }
    }

    private void shot(String name) throws Exception {
        View root = root();
        // The bitmap takes the root's laid-out size; with w360dp-h640dp at xhdpi (two pixels per
        // dp) the activity window is about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode makes draw produce real pixels for the PNG.
        root.draw(new Canvas(bitmap));
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[launch] wrote " + file);
    }
}
