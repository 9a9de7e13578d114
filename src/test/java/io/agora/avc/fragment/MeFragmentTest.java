/*
 * Robolectric tests of the profile screen opened from the enter screen, run against a local
 * AccountServer. setUp stores the server's URL as the server setting before MainActivity starts
 * and signs in. The tests cover renaming, portrait upload from the gallery and the no-camera
 * message, the stored switches, log upload and leaving for the room, and the hidden developer mode
 * with its log view. Work that finishes off the main thread is waited for with await, which polls
 * while draining the main looper.
 */
package io.agora.avc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import io.agora.avc.MyApplication;
import io.agora.avc.R;
import io.agora.avc.activity.MainActivity;
import io.agora.avc.app.master.MainViewModel;
import io.agora.avc.bo.LocalUser;
import io.agora.avc.developer.DeveloperActivity;
import io.agora.logger.LogToFile;
import io.agora.logger.Logger;
import io.agora.avc.di.component.AppComponent;
import io.agora.avc.stub.AccountServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile (fragment/MeFragment) opened from the enter screen, against the account service
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Started for each test and stopped in tearDown; the rename test stops it and restarts it.
     */
    private AccountServer server;
    /**
     * The application's own dependency graph, so the test reads the same settings and user
     * repository the screens use.
     */
    private AppComponent graph;
    private MainActivity activity;
    /**
     * The local user signed in during setUp; its uid keys the server's records.
     */
    private LocalUser user;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        graph = ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // Stored before the activity is built, so the requests made at start go to this server.
        graph.spLite().setServerUrl(server.baseUrl());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Sign-in completes off the main thread, so the test polls until the repository holds a
        // local user.
        await(() -> graph.userRepository().getLocalUser() != null);
        user = graph.userRepository().getLocalUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) {
        // Ten seconds of wall time, after which the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round runs posted main-thread work, such as results handed back from background
            // requests, then sleeps 20 ms so background threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast (blankj's ToastUtils shows it from the main looper). */
    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // When the toast has no plain text but has a custom view, the text is read from that
        // view's android.R.id.message TextView.
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            android.widget.TextView view = toast.getView().findViewById(android.R.id.message);
            text = view == null ? null : String.valueOf(view.getText());
        }
        return text;
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment);
        // The primary navigation fragment is the screen the navigation host currently shows.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private MeFragment openProfile() {
        // Idling after the click lets the navigation transaction commit before current() is read.
        activity.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = current();
        assertTrue(fragment instanceof MeFragment);
        return (MeFragment) fragment;
    }

    private void commitName(String typed) {
        android.widget.EditText edit = activity.findViewById(R.id.editNickName);
        edit.setText(typed);
        // IME_ACTION_DONE submits the name as the keyboard's done key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // What MainActivity's layout listener reports when the keyboard closes.
        new ViewModelProvider(activity, activity.viewModelFactory).get(MainViewModel.class)
                .getKeyboardVisible().setValue(false);
    }

    @Test
    public void renameSendsTheTrimmedNameAndRefusesEmptyOrFailed() throws Exception {
        openProfile();
        android.widget.EditText edit = activity.findViewById(R.id.editNickName);
        // The field must start with the name the server holds for this user.
        String old = server.user(user.getUid()).getName();
        assertEquals(old, edit.getText().toString());

        // The padding must be trimmed before the name is sent, so the server must end up with the
        // bare name.
        commitName("  Ana ");
        await(() -> "Ana".equals(server.user(user.getUid()).getName()));
        // The repository's user info must catch up with the server after the rename.
        await(() -> "Ana".equals(graph.userRepository().getUserInfo().getName()));

        // An empty name is refused with the code's message.
        edit.setText("   ");
        // Only spaces trims to empty, so the input layout must show the nick_input_error text.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        com.google.android.material.textfield.TextInputLayout input = activity.findViewById(R.id.inputNickName);
        assertEquals(activity.getString(R.string.nick_input_error), String.valueOf(input.getError()));

        // A failed rename restores the stored name.
        server.stop();
        // With the server stopped the rename request fails; the field must go back to the last
        // stored name and show the failure toast.
        commitName("Bob");
        await(() -> "Ana".equals(edit.getText().toString()));
        assertEquals(activity.getString(R.string.nick_modify_fail), latestToast());
        // Restarted so tearDown has a running server to stop.
        server = AccountServer.start();
    }

    @Test
    public void galleryPictureIsUploadedAndCameraNeedsACamera() throws Exception {
        MeFragment me = openProfile();
        // the default portrait shows the built-in avatar
        await(() -> ((android.widget.ImageView) activity.findViewById(R.id.avatar)).getDrawable() != null);
        // Storage read is granted first, so the gallery choice can go on to start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        activity.findViewById(R.id.avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar click shows a dialog offering gallery and camera.
        View gallery = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gallery);
        gallery.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery choice must start an activity for a result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(picker);

        // A small red PNG written to the cache folder is handed back as the picked image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String before = server.user(user.getUid()).getPortraitId();
        // The result goes straight to the fragment with the file's URI, in the form a picker
        // returns it.
        me.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // String.valueOf lets a user with no portrait yet be compared without a null check.
        await(() -> !String.valueOf(before).equals(server.user(user.getUid()).getPortraitId()));
        // The server must hold the uploaded image itself, not only a new id.
        assertNotNull(server.portraitOf(user.getUid()));
        await(() -> server.user(user.getUid()).getPortraitId().equals(graph.userRepository().getUserInfo().getPortraitId()));

        // No camera on this device: the code's message.
        activity.findViewById(R.id.avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // Compared with the app's own string resource, so a change of wording does not break the
        // test.
        assertEquals(activity.getString(R.string.find_none_camera_app), latestToast());
    }

    @Test
    public void switchesAreStoredAsTheCodeStoresThem() {
        // Read before the profile opens, so each click is checked as a flip of the stored value.
        boolean video = graph.spLite().getVideoEnabled();
        boolean muted = graph.spLite().getAudioMuted();
        // Set before openProfile, so the profile sees the feature from its first setup.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
        openProfile();
        activity.findViewById(R.id.cameraSwitch).performClick();
        activity.findViewById(R.id.microphoneSwitch).performClick();
        assertEquals(!video, graph.spLite().getVideoEnabled());
        // The microphone switch is stored as the muted flag, so a click flips audioMuted.
        assertEquals(!muted, graph.spLite().getAudioMuted());
        activity.findViewById(R.id.themeSwitch).performClick();
        // Only checks that a non-zero theme value is stored, not which one.
        assertNotEquals(0, graph.spLite().getDarkTheme());
        // the picture-in-picture setting, as the meeting reads it
        boolean pip = io.agora.avc.di.singletons.SpLiteDelegate.INSTANCE.isPictureMode();
        activity.findViewById(R.id.pictureInPicture).performClick();
        assertEquals(!pip, io.agora.avc.di.singletons.SpLiteDelegate.INSTANCE.isPictureMode());
    }

    @Test
    public void uploadLogsAndEnterRoom() {
        openProfile();
        activity.findViewById(R.id.uploadItem).performClick();
        // Polls until the server has received at least one log upload.
        await(() -> !server.logUploads().isEmpty());
        activity.findViewById(R.id.enterRoom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Entering the room must leave the profile for a screen that again shows the me view.
        assertFalse(current() instanceof MeFragment);
        assertNotNull(activity.findViewById(R.id.me));
    }

    @Test
    public void sixTitleTapsTurnDeveloperModeOnAndShowTheEntry() {
        openProfile();
        io.agora.avc.widget.CustomActionBar bar = activity.findViewById(R.id.titleBar);
        View entry = activity.findViewById(R.id.developerMenu);
        // Five taps must not yet turn the mode on; the sixth does.
        for (int i = 0; i < 5; i++) {
            bar.getTitleView().performClick();
        }
        assertFalse(graph.spLite().isDeveloperMode());
        bar.getTitleView().performClick();
        assertTrue(graph.spLite().isDeveloperMode());
        assertEquals(activity.getString(R.string.developer_mode_toast), latestToast());
        assertEquals(View.VISIBLE, entry.getVisibility());
        // A seventh tap must only report that the mode is already on.
        bar.getTitleView().performClick();
        assertEquals(activity.getString(R.string.developer_mode_already_toast), latestToast());
        entry.performClick();
        // getNextStartedActivity takes the recorded intent, which is reused to build
        // DeveloperActivity below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeveloperActivity.class.getName(), started.getComponent().getClassName());

        // The developer screen's log view lists the lines of the current log file, and goes back.
        Logger.INSTANCE.i("MeFragmentTest", "line for the log view");
        // The file is polled rather than read once, since the line may reach it after the call
        // returns.
        File log = LogToFile.INSTANCE.getLogFile();
        await(() -> readQuietly(log).contains("line for the log view"));
        // Built from the intent the profile started, so the activity receives the same extras.
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class, started).setup().get();
        developer.findViewById(R.id.logs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = developer.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // A large explicit layout makes the list attach views for its items, so the children can
        // be searched.
        list.layout(0, 0, 1000, 100000);
        boolean shown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView line = list.getChildAt(i).findViewById(R.id.logText);
            // One row holding the line is enough.
            shown |= line.getText().toString().contains("line for the log view");
        }
        assertTrue(shown);
        com.google.android.material.appbar.MaterialToolbar bar2 = developer.findViewById(R.id.toolBar);
        // The toolbar's navigation button is its ImageButton child; clicking it goes back from the
        // log view.
        for (int i = 0; i < bar2.getChildCount(); i++) {
            if (bar2.getChildAt(i) instanceof android.widget.ImageButton) {
                bar2.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After going back the list is gone and the logs entry shows again.
        assertEquals(null, developer.findViewById(R.id.recyclerView));
        assertNotNull(developer.findViewById(R.id.logs));
    }

    private static String readQuietly(File file) {
        try {
            // A missing or unreadable file counts as empty, so await keeps polling instead of
            // throwing.
            return file == null ? "" : new String(java.nio.file.Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
