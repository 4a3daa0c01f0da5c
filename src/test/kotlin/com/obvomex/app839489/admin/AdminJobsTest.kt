/*
 * Robolectric tests for the demo build's admin flow and for push routing, run on a tall 400×2400
 * dp screen. An admin token reaches the app either over Pusher, after a portal sign-in with the
 * app's device id, or by deep link. The app then lists the admin's apps, which can be searched,
 * opened (switching the client settings) and logged out of; a bad token returns to the
 * getting-started screen. Static API fields are set before each test and restored after it,
 * because they would otherwise carry over. Two tests deliver a post notification and check that
 * the post opens.
 */
package com.obvomex.app839489.admin

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.messaging.RemoteMessage
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.services.CustomFirebaseService
import com.obvomex.app839489.services.LoginService
import com.obvomex.app839489.testing.AppHarness
import com.obvomex.app839489.testing.AppHarness.click
import com.obvomex.app839489.testing.AppHarness.started
import com.obvomex.app839489.testing.AppHarness.texts
import com.obvomex.app839489.testing.AppHarness.waitFor
import com.obvomex.app839489.ui.activities.AuthActivity
import com.obvomex.app839489.ui.activities.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.net.HttpURLConnection
import java.net.URL

/** The demo admin jobs and push routing, driven as a user would against the stand-in server and Pusher. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class AdminJobsTest {
    private val server get() = AppHarness.server
    /**
     * The shadow of the Application, read for the activities and services the app has started.
     */
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    @Before fun demoBuild() { API.IS_DEMO = true }

    /**
     * These API fields are static and are changed during tests; opening an app sets AMS_CLIENT_ID
     * to "2", for example. They are reset to fixed values so the next test starts the same way.
     */
    @After fun back() {
        API.IS_DEMO = false; API.AMSAdminToken = ""; API.AMS_CLIENT_ID = "1"; API.AMS_CLIENT_SECRET = "ams-client-secret"; API.amsMasterToken = ""
    }

    /**
     * The failure message adds the server's admin requests, to show how far the admin flow got.
     */
    private fun see(a: Activity, vararg wanted: String) =
        assertTrue("${wanted.toList()} not all in ${texts(a)}; ${server.requests().filter { "admin" in it }}", waitFor { texts(a).containsAll(wanted.toList()) })

    /** The admin signs in on the portal's page (the browser posts its form); returns the page. */
    private fun portalSignIn(deviceId: String): String {
        val c = URL(server.baseUrl() + "portal/sign-in").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("deviceid=$deviceId&email_address=admin%40example.com&password=admin1234".toByteArray()) }
        assertEquals(200, c.responseCode)
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * An empty query gives the bare link, which carries no token.
     */
    private fun deepLink(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("amsapp839489://auth$query"))

    /** The app opened by a deep link carrying [token]: the apps screen. */
    private fun appsByDeepLink(token: String) = AppHarness.launchTo(AuthActivity::class.java, deepLink("?access_token=$token&token_type=Bearer"))

    /**
     * MainActivity must have been started first, then the getting-started screen must show
     * Continue and Skip.
     */
    private fun backAtGettingStarted() {
        started(MainActivity::class.java)
        see(started(AuthActivity::class.java), "Continue", "Skip")
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun portalSignInSendsTheTokenOverPusherAndTheAppListsTheAdminsApps() {
        val pusher = AppHarness.pusher
        val auth = AppHarness.launchTo(AuthActivity::class.java)
        see(auth, "Continue")
        click(auth, "Continue")
        var tab: Intent? = null
        // Each poll takes one started intent off the queue, so starts that are not a view intent
        // are passed over; the browser tab's intent is kept in tab.
        assertTrue(waitFor { app.nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { tab = it } != null })
        val service = app.nextStartedService
        assertEquals(LoginService::class.java.name, service?.component?.className)
        // The LoginService is built from the started intent and run through startCommand so it
        // posts its foreground notification, whose large icon must be set.
        val login = Robolectric.buildService(LoginService::class.java, service).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(login).lastForegroundNotification.getLargeIcon())
        val deviceId = tab!!.data!!.getQueryParameter("deviceid")!!
        // The channel name is "ObvoMex" plus the device id from the tab's URL. Waiting for one
        // subscriber keeps the portal from sending the token before the app listens.
        assertTrue(waitFor { pusher.subscribers("ObvoMex$deviceId") == 1 })
        portalSignIn(deviceId)
        // The AuthActivity already open switches to the apps list when the token arrives.
        see(started(AuthActivity::class.java), "My Apps", "Daily Digest", "Second Store")
    }

    @Test
    fun theDeepLinkFromThePortalListsTheAdminsApps() {
        // "no-listener" means no app is subscribed, so only the page's link can carry the token.
        // The first href is taken and its &amp; entities turned back into &.
        val link = Regex("href=\"([^\"]+)\"").find(portalSignIn("no-listener"))!!.groupValues[1].replace("&amp;", "&")
        val apps = AppHarness.launchTo(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        see(apps, "Daily Digest", "Second Store")
    }

    @Test
    fun searchNarrowsTheApps() {
        val apps = appsByDeepLink(server.issueAdminToken())
        see(apps, "Daily Digest", "Second Store")
        // Sets the query, then fires the keyboard's search action, which is what starts the
        // search.
        apps.findViewById<EditText>(R.id.edt_search).apply { setText("second") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(texts(apps).toString(), waitFor { texts(apps).let { "Second Store" in it && "Daily Digest" !in it } })
    }

    /** The admin opens "Second Store" from the apps list: its home screen. */
    private fun homeOfSecondStore(): HomeActivity {
        val apps = appsByDeepLink(server.issueAdminToken())
        see(apps, "Second Store")
        click(apps, "Second Store")
        // A condition that never holds makes waitFor run its full 3_000 limit, giving the new home
        // screen time to load.
        return started(HomeActivity::class.java).also { waitFor(3_000) { false } }
    }

    @Test
    fun openingAnAppReloadsTheAppWithThatClientsSettings() {
        val home = homeOfSecondStore()
        home.findViewById<View>(R.id.relateHamburger1).performClick()
        see(home, "Second Store")
        // Opening "Second Store" switches the static client id to "2"; back() restores "1".
        assertEquals("2", API.AMS_CLIENT_ID)
    }

    @Test
    fun theSideMenusAppIconOpensTheAppsList() {
        val home = homeOfSecondStore()
        home.findViewById<View>(R.id.relateHamburger1).performClick()
        var icon: ImageView? = null
        // The icon is searched for on each poll because the side menu must be open for it to be
        // shown; a non-null drawable shows the icon was loaded.
        assertTrue(waitFor { views(home.window.decorView).firstOrNull { it.id == R.id.img_apps_menu && it.isShown }?.also { icon = it as ImageView } != null })
        assertNotNull(icon!!.drawable)
        icon!!.performClick()
        see(started(AuthActivity::class.java), "Daily Digest", "Second Store")
    }

    @Test
    fun theFloatingAllAppsButtonOpensTheAppsList() {
        val button = homeOfSecondStore().findViewById<View>(R.id.all_apps_icon)
        assertTrue(button.isShown)
        // A raw down-then-up touch at (10, 10), 50 ms apart, instead of performClick, so the
        // button's own touch handling must recognise it as a tap.
        val t = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        see(started(AuthActivity::class.java), "Daily Digest", "Second Store")
    }

    @Test
    fun aRecreatedAuthScreenShowsItsScreenOnce() {
        val auth = AppHarness.launchTo(AuthActivity::class.java)
        see(auth, "Continue", "Skip")
        // Robolectric's recreate wants the new window drawn at once: meanwhile frames run as they are posted.
        ShadowChoreographer.setPaused(false)
        auth.recreate()
        waitFor(1_000) { false }
        ShadowChoreographer.setPaused(true)
        // single() fails unless exactly one AuthActivity is resumed after the recreate.
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<AuthActivity>().single()
        see(again, "Skip")
        // Exactly one "Skip" means the recreated activity did not stack a second copy of its
        // screen.
        assertEquals(texts(again).toString(), 1, texts(again).count { it == "Skip" })
    }

    @Test
    fun logoutReturnsToGettingStarted() {
        val apps = appsByDeepLink(server.issueAdminToken())
        see(apps, "Daily Digest")
        click(apps, "Logout")
        backAtGettingStarted()
        assertTrue(server.requests().contains("POST /admin/api/logout"))
    }

    @Test
    fun aWrongOrMissingTokenLeadsBackToGettingStarted() {
        val apps = appsByDeepLink("not-a-token")
        // A rejected token must leave the stored admin_token empty before the app returns to the
        // getting-started screen.
        assertTrue(waitFor { (apps.application as MainApplication).encryptedSharedPrefs.getString("admin_token", "") == "" })
        backAtGettingStarted()
        // A deep link with no token must also open on the getting-started screen.
        see(AppHarness.launchTo(AuthActivity::class.java, deepLink("")), "Continue", "Skip")
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNotificationForAPostOpensThatPostFromTheHomeScreen() {
        // Switches the demo build off for this test, overriding demoBuild.
        API.IS_DEMO = false
        AppHarness.launchToHome()
        // Notification keys (gcm.n.*) for the tray entry, plus data fields that name the post to
        // open.
        val message = Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "New post"); putString("gcm.n.body", "Coroutines")
            putString("item_type", "cms_post"); putString("item_id", "102"); putString("item_title", "Getting started with Kotlin coroutines")
        }
        // The message is handed straight to a set-up service, as if it had come from Firebase.
        Robolectric.setupService(CustomFirebaseService::class.java).onMessageReceived(RemoteMessage(message))
        val nm = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        val notification = shadowOf(nm).allNotifications.single()
        assertNotNull(notification.getLargeIcon())
        // The content intent's saved intent is what tapping the notification would start.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        val home = Robolectric.buildActivity(HomeActivity::class.java, tapped).setup().get()
        // The post body is shown in a web view, so shown also searches the HTML given to web
        // views.
        assertTrue(waitFor { shown(home).any { it.contains("A step-by-step guide to coroutines") } })
        // The notification marker must be cleared once the post is shown.
        assertEquals(false, AMSUtils.isFromNotification)
    }

    @Test
    fun notificationExtrasAtLaunchOpenTheirPostOnTheHomeScreen() {
        API.IS_DEMO = false
        // The data payload of a tapped tray notification, as the launcher receives it.
        val tapped = Intent().putExtra("item_title", "Getting started with Kotlin coroutines").putExtra("item_id", "102").putExtra("item_type", "cms_post")
            .putExtra("slug", "kotlin-coroutines").putExtra("web_view_url", "").putExtra("post_type", "post").putExtra("rest_base", "posts")
        val home = AppHarness.launchTo(HomeActivity::class.java, tapped)
        assertTrue(waitFor { shown(home).any { it.contains("A step-by-step guide to coroutines") } })
    }

    /**
     * Pre-order list of a view and all of its descendants, hidden ones included.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Texts on screen plus the HTML given to the screen's web views. */
    private fun shown(a: Activity): List<String> =
        texts(a) + views(a.window.decorView).filterIsInstance<WebView>().flatMap { shadowOf(it).run { listOfNotNull(lastLoadData?.data, lastLoadDataWithBaseURL?.data) } }
}
