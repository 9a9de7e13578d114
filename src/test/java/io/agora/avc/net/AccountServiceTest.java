/*
 * Drives the app's sign-in, profile, log upload, config, upgrade and invite-link flows through the
 * objects its application component hands out, against an AccountServer started fresh for each
 * test. setUp starts the server and points the stored server URL at it before any request is made.
 * The tests then call the repositories, so their requests go to that server, and tearDown stops it
 * afterwards. Results are checked twice: in what the server recorded (users, uploads, portraits)
 * and in what the app kept in memory and in its preferences. Requests are made blocking with
 * blockingFirst, while sign-in started by the activity is waited for by polling.
 */
package io.agora.avc.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;

import io.agora.avc.MyApplication;
import io.agora.avc.activity.MainActivity;
import io.agora.avc.bo.AppVersion;
import io.agora.avc.bo.InnerMeeting;
import io.agora.avc.bo.LocalUser;
import io.agora.avc.bo.TokenReqBody;
import io.agora.avc.bo.UserInfo;
import io.agora.avc.di.component.AppComponent;
import io.agora.avc.net.api.ApiService;
import io.agora.avc.stub.AccountServer;
import io.agora.avc.url.ServerUrls;
import io.agora.avc.utils.AssetFileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import retrofit2.HttpException;

/**
 * The account and data layer through the app's Dagger graph, against the account service
 * stand-in (AccountServer) that SpLite.serverUrl points at.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

    private AccountServer server;
    private AppComponent graph;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        graph = ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // This has to run before anything builds a request, so that requests made later in the
        // test go to this server rather than to the stored default.
        graph.spLite().setServerUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        // Each test gets its own server, and stopping it here releases it even when an assertion
        // failed.
        server.stop();
    }

    /**
     * Launching MainActivity starts the sign-in by itself. The test only sees the result by
     * polling the repository until a local user appears, and then returns that user.
     */
    private LocalUser startAndWaitForSignIn() {
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> graph.userRepository().getLocalUser() != null);
        return graph.userRepository().getLocalUser();
    }

    private LocalUser signIn() {
        // Signs in directly through the repository with no activity, blocking the test thread
        // until the first emission. A request failure is thrown from blockingFirst instead of
        // being returned.
        return graph.userRepository().getLocalUser("android", "test-device").blockingFirst();
    }

    /**
     * Polls the condition for up to 10 seconds and fails the test on timeout. Each round drains
     * the main looper, so callbacks that background work posted there are run, then sleeps 20 ms
     * to give those threads time. Results posted to the main thread would not be processed while
     * the test thread only waits.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // await declares no checked exceptions, so an interrupt is wrapped in an
                // AssertionError and fails the test.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void startSignsInAndStoresTheServersUser() {
        LocalUser user = startAndWaitForSignIn();

        // Exactly one user must have been created, so the sign-in ran once. The app's copy must
        // match the server's record field by field, and the same user must be persisted as JSON in
        // the preferences.
        assertEquals(1, server.users().size());
        AccountServer.User held = server.users().get(0);
        assertEquals(held.getUid(), user.getUid());
        assertEquals(held.getStreamId(), user.getStreamId());
        assertEquals(held.getToken(), user.getToken());
        assertEquals("android", held.getPlatform());
        UserInfo stored = GsonUtils.fromJson(graph.spLite().getUserInfoJson(), UserInfo.class);
        assertEquals(held.getUid(), stored.getUid());
        assertEquals(held.getName(), stored.getName());
        assertEquals(held.getPortraitId(), stored.getPortraitId());
        assertEquals(held.getToken(), stored.getToken());
    }

    @Test
    public void startUsesTheStoredUser() {
        // Creates a user through the API directly, bypassing the repository, and stores it as if
        // an earlier run had saved it. The launch must then reuse it instead of registering a new
        // user, which is why the server still holds only this one.
        UserInfo earlier = graph.dataRepository().getRetrofitService(ApiService.class)
                .getToken(new TokenReqBody(0, 1, "android", "other run")).blockingFirst();
        graph.spLite().saveUserInfoJson(GsonUtils.toJson(earlier));

        LocalUser user = startAndWaitForSignIn();

        assertEquals(earlier.getUid(), user.getUid());
        assertEquals(1, server.users().size());
    }

    @Test
    public void startWithTheServerDownStoresNoUser() throws Exception {
        // Stopped before the activity starts, so every sign-in attempt in this test fails.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();

        try {
            signIn();
            fail("sign-in without a server");
        } catch (RuntimeException expected) {
            // the request failed
        }
        // A failed sign-in must leave nothing behind: no user in memory and an empty stored JSON.
        assertNull(graph.userRepository().getLocalUser());
        assertEquals("", graph.spLite().getUserInfoJson());
        // Restarted so the server field again holds a running server for tearDown to stop.
        server = AccountServer.start();
    }

    /**
     * Native graphics mode gives Robolectric a working Bitmap, so the 16×16 red image below
     * encodes to real image bytes for the upload.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void renameAndPortraitChangeWhatTheServerHolds() throws Exception {
        LocalUser user = signIn();

        // After the server accepts the rename, the server's record, the cached UserInfo and the
        // LocalUser must all show the new name.
        assertTrue(graph.userRepository().updateUserName("Ana").blockingFirst().getSuccess());
        assertEquals("Ana", server.user(user.getUid()).getName());
        assertEquals("Ana", graph.userRepository().getUserInfo().getName());
        assertEquals("Ana", graph.userRepository().getLocalUser().getName());

        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Uploading and then setting the portrait id are two separate requests. The new id is
        // expected everywhere only after both have run.
        UserInfo uploaded = graph.userRepository().uploadAvatar(bitmap).blockingFirst();
        assertNotEquals("1", uploaded.getPortraitId());
        assertTrue(graph.userRepository().updatePortraitId(uploaded.getPortraitId()).blockingFirst().getSuccess());

        assertEquals(uploaded.getPortraitId(), server.user(user.getUid()).getPortraitId());
        assertEquals(uploaded.getPortraitId(), graph.userRepository().getUserInfo().getPortraitId());
        assertEquals(uploaded.getPortraitId(), graph.userRepository().getLocalUser().getPortraitId());
        // The bytes the server stored must equal the bytes served at the app's portrait URL for
        // that id.
        byte[] held = server.portraitOf(user.getUid());
        assertNotNull(held);
        try (InputStream in = new URL(ServerUrls.INSTANCE.getPortraitUrl(uploaded.getPortraitId())).openStream()) {
            assertArrayEquals(held, in.readAllBytes());
        }
    }

    @Test
    public void emptyNameIsRefusedAndTheOldOneKept() {
        LocalUser user = signIn();
        String name = user.getName();

        try {
            // The server rejects an empty name with HTTP 400, which surfaces from blockingFirst as
            // the HttpException. Neither the server's record nor the cached profile may change.
            graph.userRepository().updateUserName("").blockingFirst();
            fail("empty name accepted");
        } catch (HttpException expected) {
            assertEquals(400, expected.code());
        }
        assertEquals(name, server.user(user.getUid()).getName());
        assertEquals(name, graph.userRepository().getUserInfo().getName());
    }

    @Test
    public void logUploadLeavesTheZipOnTheServer() throws Exception {
        LocalUser user = signIn();
        // A known file is placed in the Log folder under the app's file directory, and the zip on
        // the server must then contain it.
        File log = new File(AssetFileUtils.INSTANCE.getFileDir(null), "Log/test.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "a line of log".getBytes(StandardCharsets.UTF_8));

        graph.logUploader().upload(user.getStreamId()).blockingFirst();

        // One multipart upload is expected. Its form fields carry the stream id as text and the
        // platform, and its reporter is the signed-in uid.
        assertEquals(1, server.logUploads().size());
        AccountServer.Upload upload = server.logUploads().get(0);
        assertEquals(String.valueOf(user.getStreamId()), upload.fields().get("identifier"));
        assertEquals("android", upload.fields().get("platform"));
        assertEquals(user.getUid(), upload.reporterUid());
        File zip = upload.file();
        // The zip's name starts with the app version string followed by the stream id. The
        // temporary zip must not remain in the local file directory after the upload.
        assertTrue(zip.getName().startsWith("AVC6.0.5.605-Android-" + user.getStreamId()));
        try (ZipFile entries = new ZipFile(zip)) {
            assertTrue(entries.stream().anyMatch(e -> e.getName().endsWith("test.log")));
        }
        assertFalse(new File(AssetFileUtils.INSTANCE.getFileDir(null), zip.getName()).exists());
    }

    @Test
    public void configIsKeptAndANewerVersionAsksForUpgrade() {
        // Server-side values are set before fetching, so the fetched config and version reflect
        // them.
        server.setAppConfig("maxRoomUsers", "9");
        server.setLatestVersion("6.1.0");

        graph.appConfigRepository().fetchAppConfig("6.0.5", 0, "en").blockingFirst();
        // Fetched config is kept both in memory and in the preferences.
        assertEquals(9, graph.appConfigRepository().getAppConfig2().getMaxRoomUsers());
        assertEquals(9, graph.spLite().getAppConfig().getMaxRoomUsers());

        AppVersion version = graph.appConfigRepository().fetchAppVersion("6.0.5", 0, "en").blockingFirst();
        // With latest 6.1.0 and current 6.0.5, the first check reports an upgrade, but the
        // identical second call reports none, so needUpgrade remembers that it already reported.
        // The upgrade is not forced while the minimum has not been raised.
        assertTrue(graph.appUpgradeManager().needUpgrade(version, "6.0.5"));
        assertFalse(graph.appUpgradeManager().needUpgrade(version, "6.0.5"));
        assertFalse(graph.appUpgradeManager().needForceUpgrade(version, "6.0.5"));
        assertEquals(server.baseUrl() + "download/avc.apk",
                graph.appUpgradeManager().getDownloadUrl(version.getLatest()));

        // Raising the minimum to 6.0.6, above the running 6.0.5, turns the same fetch into a
        // forced upgrade.
        server.setMinimumVersion("6.0.6");
        version = graph.appConfigRepository().fetchAppVersion("6.0.5", 0, "en").blockingFirst();
        assertTrue(graph.appUpgradeManager().needForceUpgrade(version, "6.0.5"));
    }

    @Test
    public void upgradeNoticeIsNewOnce() {
        // A message counts as new only the first time it is saved. The repeat returns false, and
        // the stored notice is the message itself.
        assertTrue(graph.appUpgradeManager().saveNewMessage("6.1.0 is out"));
        assertFalse(graph.appUpgradeManager().saveNewMessage("6.1.0 is out"));
        assertEquals("6.1.0 is out", graph.appConfigRepository().getUpgradeNotice());
    }

    @Test
    public void inviteLinkIdLeadsBackToTheRoom() {
        signIn();
        // The server issues a link id for the room. Resolving that id through the room repository
        // must lead back to the room, its password and the flag given to setRoom.
        String linkId = graph.dataRepository().getRetrofitService(ApiService.class)
                .getLink("room1").blockingFirst().getLinkId();
        assertEquals(server.linkIdFor("room1"), linkId);

        server.setRoom("room1", "pw", true);
        InnerMeeting meeting = graph.roomRepository().getInnerMeeting(linkId).blockingFirst();
        assertEquals("room1", meeting.getRid());
        assertEquals("pw", meeting.getPass());
        assertTrue(meeting.isInner());
    }
}
