/*
 * Starts an AccountServer and stores its base URL in the app's preferences before MainActivity is
 * built, so the app's start-up user load goes to that server; launch waits until a local user
 * exists. Tests post a link-login event on the app event bus to open the login sheet, click its
 * rows, and inspect the NavController's destination and the WebView of the fragment on top.
 * Robolectric's WebView loads nothing, so the tests fetch the sign-in page over HTTP themselves
 * and hand the redirect URLs to the WebView client's shouldOverrideUrlLoading, as a browser would.
 * The server is stopped after each test.
 */
package io.agora.avc.app

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.evdedex.standin.ValoranStandIn
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.web.WeworkJsBridge
import io.agora.avc.bo.Room
import io.agora.avc.bo.RoomMode
import io.agora.avc.call.CallEngine
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.event.AppEvent2
import io.agora.avc.di.component.AppComponent
import io.agora.avc.stub.AccountServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The third-party login from the app's start against the account-service stand-in: a room link's
 * login request opens the login sheet, the web logins load the stand-in's sign-in page, and its
 * redirect's code becomes a session on the service.
 */
@RunWith(RobolectricTestRunner::class)
class WebLoginTest {

    private lateinit var server: AccountServer
    /**
     * The app's dependency graph, used to reach the preferences, the user repository and the event
     * bus the screens share.
     */
    private lateinit var graph: AppComponent
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        server = AccountServer.start()
        graph = (RuntimeEnvironment.getApplication() as MyApplication).appComponent
        // Must be set before the activity is built, or the start-up requests would go to the
        // stored default server.
        graph.spLite().serverUrl = server.baseUrl()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polled rather than checked after one idle, because the local user appears only once the
        // work started at launch completes.
        await { graph.userRepository().getLocalUser() != null }
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs only tasks already due on the main looper; delayed posts wait.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms, draining the main looper each round, and fails after 10 s; a condition
     * already true returns at once. The sleep gives the server and background threads time to
     * answer.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            idle()
            Thread.sleep(20)
        }
    }

    private fun nav() = Navigation.findNavController(activity, R.id.my_nav_host_fragment)

    /** The screen or sheet on top of the graph. */
    private fun top(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        .childFragmentManager.fragments.last()

    /**
     * Throws if the top fragment has no view, and yields null if its layout has no webView.
     */
    private fun webView() = top().requireView().findViewById<WebView>(R.id.webView)

    /** The WebView asking its client about a URL, as it does before following a link. */
    private fun follow(url: String): Boolean {
        // Built as a main-frame GET redirect with no gesture; only the URL varies between calls.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val view = webView()
        // Calls the client the fragment installed: true means the app takes over the URL instead
        // of letting the WebView load it, and idle lets the navigation it posts run.
        return shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request).also { idle() }
    }

    /** What a browser does on the stand-in's sign-in page: follow its link to the redirect. */
    private fun signInRedirect(pageUrl: String): String {
        // The href is HTML-escaped in the page, so &amp; is turned back into & before it is used
        // as a URL.
        val page = URL(pageUrl).readText()
        val href = Regex("id=\"sign-in\" href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        // The href is resolved against the page URL, and redirects are not followed, so the 302's
        // Location header can be returned instead of its target.
        val conn = URL(URL(pageUrl), href).openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = false
        assertEquals(302, conn.responseCode)
        return conn.getHeaderField("Location")
    }

    private fun loginRequest(room: Room) {
        // The event carries the type as the ordinal of LINK_LOGIN_REQUEST_EVENT and the room to
        // join after login as its data.
        graph.appEventBus().post(AppEvent2(AppEvent.LINK_LOGIN_REQUEST_EVENT.ordinal, room))
        idle()
    }

    private fun click(id: Int) {
        top().requireView().findViewById<android.view.View>(id).performClick()
        idle()
    }

    @Test
    fun loginSheetRoutes() {
        loginRequest(Room("AG-r1", "p", RoomMode.AGORA.value))
        // A link-login request for a room opens the loginOperation sheet.
        assertEquals(R.id.loginOperation, nav().currentDestination!!.id)

        // QR login: the company page of the sheet's company type (1 without arguments)
        click(R.id.llLoginWithQr)
        assertEquals(R.id.weworkWeb, nav().currentDestination!!.id)
        assertEquals(1, top().requireArguments().getInt("type_company"))
        // Each row leaves the sheet, so the test goes back and navigates to loginOperation again
        // before trying the next row.
        nav().navigateUp()
        idle()

        // the company app: the sheet closes and the company choice opens
        nav().navigate(R.id.loginOperation)
        idle()
        click(R.id.llLoginWithWeWork)
        assertEquals(R.id.weWorkSelection, nav().currentDestination!!.id)
        click(R.id.choose1)
        assertEquals(R.id.weworkWeb, nav().currentDestination!!.id)
        assertEquals(1, top().requireArguments().getInt("type_company"))
        nav().navigateUp()
        idle()

        // e-mail login: the account service's sign-in page
        nav().navigate(R.id.loginOperation)
        idle()
        click(R.id.llLoginWithEmail)
        assertEquals(R.id.web, nav().currentDestination!!.id)
        // Compared by prefix, because the loaded URL carries more than loginUrl itself.
        assertTrue(shadowOf(webView()).lastLoadedUrl.startsWith(server.loginUrl()))
    }

    @Test
    fun secureRoomLinkLogsInThenJoins() {
        loginRequest(Room("AG-r1", "p", RoomMode.AGORA.value))
        click(R.id.llLoginWithEmail)
        // The sign-in page URL the e-mail row loaded into the WebView.
        val page = shadowOf(webView()).lastLoadedUrl
        val redirect = signInRedirect(page)

        // a redirect without a code is loaded as any page: no login
        assertFalse(follow(Uri.parse(redirect).buildUpon().clearQuery().build().toString()))
        assertEquals(R.id.web, nav().currentDestination!!.id)

        // With the code, the client takes the URL over and the login runs asynchronously, hence
        // the await.
        assertTrue(follow(redirect))
        await { graph.userRepository().getLocalUser()!!.isThirdPartyLoggedIn }
        // single() also checks the server holds exactly one user, and its session must equal the
        // one the app stored.
        val user = server.users().single()
        assertNotNull(user.innerSession)
        assertEquals(user.innerSession, graph.userRepository().getUserInfo()!!.innerInfo!!.innerSession)
        assertEquals("Test User", graph.userRepository().getLocalUser()!!.thirdPartyName)

        // once logged in, the link's room is joined on the meeting screen
        await { activity.application.let { (it as MyApplication).callEngine.roomState == CallEngine.ROOM_JOINED } }
        assertEquals("AG-r1", ValoranStandIn.roomId())
        assertEquals(R.id.meeting, nav().currentDestination!!.id)
    }

    @Test
    fun refusedSessionStaysLoggedOut() {
        loginRequest(Room("AG-r2", "p", RoomMode.AGORA.value))
        click(R.id.llLoginWithEmail)
        // A code the server never issued is still taken over by the client, which leaves the web
        // page for the enter screen.
        assertTrue(follow("https://portal.example/login?code=not-issued"))
        assertEquals(R.id.enter, nav().currentDestination!!.id)
        // A fixed wait rather than await, because the test waits for nothing to change: the
        // session request gets time to finish and be refused.
        Thread.sleep(300)
        idle()
        assertFalse(graph.userRepository().getLocalUser()!!.isThirdPartyLoggedIn)
        // The user exists on the server but holds no session, and no room was joined.
        assertNull(server.users().single().innerSession)
        assertNull(ValoranStandIn.roomId())
    }

    @Test
    fun companyPageSwitchesAndLogsIn() {
        // Opens the company page directly through the global action, with type_company set to 1.
        nav().navigate(R.id.action_global_wework_web, android.os.Bundle().apply { putInt("type_company", 1) })
        idle()
        val web = shadowOf(webView())
        // The page is loaded as data with a base URL, and the two company pages are told apart by
        // the id in that base URL and in the data.
        assertTrue(web.lastLoadDataWithBaseURL.baseUrl.contains("appid=YOUR_CORP_ID_1"))

        // the page's switch link, through the JS bridge: the other company's page, and back
        val bridge = web.getJavascriptInterface("Android") as WeworkJsBridge
        bridge.switchUrl(web.lastLoadDataWithBaseURL.baseUrl)
        idle()
        assertTrue(web.lastLoadDataWithBaseURL.baseUrl.contains("appid=YOUR_CORP_ID_2"))
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("YOUR_CORP_ID_2"))
        bridge.switchUrl(web.lastLoadDataWithBaseURL.baseUrl)
        idle()
        assertTrue(web.lastLoadDataWithBaseURL.baseUrl.contains("appid=YOUR_CORP_ID_1"))

        // The code is issued on the server directly, skipping the sign-in page. Unlike the e-mail
        // redirect, the client returns false for this URL, yet the code still logs the user in and
        // the screen ends on enter.
        val code = server.issueSignInCode("Company User", "cu", "Sales")
        assertFalse(follow("https://videocall.example/login?code=$code"))
        await { graph.userRepository().getLocalUser()!!.isThirdPartyLoggedIn }
        assertEquals("Company User", graph.userRepository().getLocalUser()!!.thirdPartyName)
        assertEquals(R.id.enter, nav().currentDestination!!.id)
    }
}
