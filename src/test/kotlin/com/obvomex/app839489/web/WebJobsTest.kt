/*
 * Drives the web-view and chat screens under Robolectric. Each test launches HomeActivity through
 * AppHarness and reaches a screen by tapping visible texts. It then checks the WebView through its
 * Robolectric shadow: the last loaded URL, goBack calls, and the installed WebViewClient and
 * WebChromeClient. No web engine runs, so engineLoaded and link hand those clients the calls a
 * loaded page or a tapped link would produce. Three settings that tests change on the shared
 * server are copied when the class is built and written back after every test.
 */
package com.obvomex.app839489.web

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.testing.AppHarness
import com.obvomex.app839489.testing.AppHarness.click
import com.obvomex.app839489.testing.AppHarness.texts
import com.obvomex.app839489.testing.AppHarness.type
import com.obvomex.app839489.testing.AppHarness.waitFor
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.baselibrary.login.AMSLoginComposeView
import com.obvomex.baselibrary.webview.AMSBrowser
import com.obvomex.chatlibrary.AMSChatWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The web view and chat jobs, driven from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    /**
     * A getter, not a stored value, so every use reads whatever server AppHarness holds at that
     * moment.
     */
    private val server get() = AppHarness.server
    /**
     * Dotted path given to setSetting, both to lock chat behind a product in
     * chatStaysLockedWhenLinkedAndUnpaid and to restore the seed afterwards.
     */
    private val linkings = "billing.subscription_add_ons.iap.iap_linkings"
    /**
     * Copied with deepCopy so the saved value stays as seeded even when a test changes a path
     * inside it, such as app_monetization.android.webViewToggle.
     */
    private val seedLinkings = server.settings().getAsJsonObject("billing").getAsJsonObject("subscription_add_ons")
        .getAsJsonObject("iap").get("iap_linkings").deepCopy()
    private val seedMonetization = server.settings().get("app_monetization").deepCopy()
    private val seedPermissions = server.settings().get("android_permissions").deepCopy()

    /**
     * Runs after every test, passing or failing; the three paths written back are exactly the ones
     * the tests here change.
     */
    @After
    fun restoreSettings() {
        server.setSetting(linkings, seedLinkings)
        server.setSetting("app_monetization", seedMonetization)
        server.setSetting("android_permissions", seedPermissions)
    }

    /** The server's page as the web view is asked for it (the app upgrades http links to https). */
    private fun page(path: String) = server.baseUrl().replace("http:", "https:") + path

    /**
     * Depth-first walk that collects v and every descendant that is an instance of type, parent
     * before children. A view that is not a ViewGroup contributes only itself; for example, a
     * FrameLayout holding one WebView yields just that WebView for WebView::class.java.
     */
    private fun <T : View> views(v: View, type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(v) }?.cast(v)) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    /**
     * Polls through waitFor until some view of type in the window is shown and keeps the first
     * such view. If that never happens, the result stays null, which callers turn into a failure
     * with !! or assertNotNull.
     */
    private fun <T : View> shown(home: HomeActivity, type: Class<T>): T? {
        var found: T? = null
        waitFor { views(home.window.decorView, type).firstOrNull { it.isShown }.also { found = it } != null }
        return found
    }

    /**
     * Opens the side menu with the title bar's hamburger button and taps the entry titled title;
     * if the entry never appears, the assertion message lists every visible text.
     */
    private fun openSideMenuItem(title: String): HomeActivity {
        val home = AppHarness.launchToHome()
        home.findViewById<View>(R.id.relateHamburger1).performClick()
        assertTrue(texts(home).toString(), waitFor { title in texts(home) })
        click(home, title)
        return home
    }

    /** Taps the options shortcut of the web view's title bar and picks [item]. */
    private fun option(home: HomeActivity, item: String) {
        // Searched among all views rather than with findViewById, which returns the first match
        // even when it is hidden; only a shown relateOptions is tapped.
        views(home.window.decorView, View::class.java).first { it.id == R.id.relateOptions && it.isShown }.performClick()
        // Robolectric remembers the last PopupMenu shown, which is the one the tap just opened.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val menuItem = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == item }
        // The popup's listener is called directly, since ShadowPopupMenu draws no menu to tap.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(menuItem)
        // A condition that never holds makes waitFor run its full 1,000 ms, giving the work
        // started by the menu item time to finish.
        waitFor(1_000) { false }
    }

    /**
     * A main-frame GET with a user gesture, as a tapped link would produce, for handing to
     * shouldOverrideUrlLoading.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** What the web engine (absent under Robolectric) does when the view has loaded [url]. */
    private fun engineLoaded(web: WebView, url: String) {
        // The URL goes into the shadow's history first, so a later goBack has an entry to return
        // to; then the app's client is told the page finished.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).webViewClient.onPageFinished(web, url)
    }

    @Test
    fun sideMenuWebViewLoadsItsPageAndBackRefreshShareActOnIt() {
        val home = openSideMenuItem("Our website")
        val web = shown(home, AMSBrowser::class.java)!!
        val shadow = shadowOf(web)
        assertEquals(page("web/home"), shadow.lastLoadedUrl)
        engineLoaded(web, page("web/home"))
        // Once onPageFinished runs, the app's client loads a javascript: URL into the view, so
        // lastLoadedUrl no longer names the page.
        assertTrue(shadow.lastLoadedUrl.startsWith("javascript:"))

        option(home, "Refresh")
        // Refresh loads the page URL again, not the injected script.
        assertEquals(page("web/home"), shadow.lastLoadedUrl)

        option(home, "Share")
        // Share starts a chooser that wraps an ACTION_SEND whose text is the current page URL.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(page("web/home"), send.getStringExtra(Intent.EXTRA_TEXT))

        // A true result means the app's client takes the link itself, and it does so by loading it
        // in the same view.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(web, link(page("web/about"))))
        assertEquals(page("web/about"), shadow.lastLoadedUrl)
        engineLoaded(web, page("web/about"))

        // The first back press, with history present, goes back inside the web view (one goBack)
        // and leaves it shown; the second press closes it.
        home.onBackPressedDispatcher.onBackPressed()
        waitFor(1_000) { false }
        assertEquals(1, shadow.goBackInvocations)
        assertTrue(web.isShown)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { !web.isShown })
    }

    @Test
    fun sideMenuWebViewLoadsItsPageWithWebViewAdsOnAndNoAdUnits() {
        // Web-view ads switched on with an empty ad-unit list must not stop the page from loading.
        server.setSetting("app_monetization.android.webViewToggle", 1)
        server.setSetting("app_monetization.android.web_view_ads", emptyList<Any>())
        val home = openSideMenuItem("Our website")
        assertEquals(page("web/home"), shadowOf(shown(home, AMSBrowser::class.java)!!).lastLoadedUrl)
    }

    @Test
    fun sideMenuWebViewLoadsItsPageWithoutCameraAndContactsPermissionFlags() {
        // With both permission flags set to null, the browser still loads its page.
        server.setSetting("android_permissions.enable_camera_permission", null)
        server.setSetting("android_permissions.enable_contacts_permission", null)
        val home = openSideMenuItem("Our website")
        assertEquals(page("web/home"), shadowOf(shown(home, AMSBrowser::class.java)!!).lastLoadedUrl)
    }

    @Test
    fun videoInTheWebViewGoesFullScreen() {
        val home = openSideMenuItem("Our website")
        val web = shown(home, AMSBrowser::class.java)!!
        val video = FrameLayout(home)
        // Calls the chrome client as a video entering full screen would. The given view must show
        // while the web view and the bottom bar hide, and onHideCustomView must undo all three.
        shadowOf(web).webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { })
        waitFor(1_000) { false }
        assertTrue(video.isShown)
        assertFalse(web.isShown)
        assertEquals(View.GONE, home.findViewById<View>(R.id.home_bottom_bar).visibility)
        shadowOf(web).webChromeClient.onHideCustomView()
        waitFor(1_000) { false }
        assertFalse(video.isShown)
        assertTrue(web.isShown)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_bottom_bar).visibility)
    }

    /**
     * Waits for the Email field, types the address and taps Login; what comes next depends on
     * whether the address already has an account.
     */
    private fun enterEmail(home: HomeActivity, email: String) {
        assertTrue(texts(home).toString(), waitFor { "Email" in texts(home) })
        assertTrue(type(home, "Email", email))
        click(home, "Login")
    }

    @Test
    fun termsLinkForANewAccountOpensTheSimpleWebView() {
        val home = openSideMenuItem("Profile")
        assertTrue(waitFor { "Guest" in texts(home) })
        click(home, "Guest")
        enterEmail(home, "terms1@example.com")
        // An address with no account leads to the form that shows the Terms & Conditions text.
        assertTrue(texts(home).toString(), waitFor { texts(home).any { "Terms & Conditions" in it } })
        // The link is a span of a ClickableText, which takes no injected tap here: run what its tap runs.
        views(home.window.decorView, AMSLoginComposeView::class.java).first { it.isShown }.openTnC()
        val web = shown(home, WebView::class.java)
        assertNotNull(texts(home).toString(), web)
        // The plain baseUrl form is expected here, without the https rewrite that page applies for
        // the side-menu browser.
        assertEquals(server.baseUrl() + "web/terms", shadowOf(web).lastLoadedUrl)
    }

    private fun tapChatIcon(home: HomeActivity) {
        val icon = home.findViewById<View>(R.id.chat_icon)
        assertTrue(icon.isShown)
        val t = SystemClock.uptimeMillis()
        // A down and then an up event 50 ms later, both at (10, 10), so handlers that read raw
        // touches see a tap, not only click listeners; the view then gets 2 s to react.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        waitFor(2_000) { false }
    }

    @Test
    fun chatIconOpensTheChat() {
        val home = AppHarness.launchToHome()
        tapChatIcon(home)
        val chat = shown(home, AMSChatWebView::class.java)
        assertNotNull(texts(home).toString(), chat)
        // The chat screen holds its WebView inside it; the first one found is the one checked.
        val web = views(chat!!, WebView::class.java).first()
        assertEquals(server.baseUrl() + "web/chat", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun profileChatRowOpensTheChat() {
        val home = openSideMenuItem("Profile")
        assertTrue(texts(home).toString(), waitFor { "Chat" in texts(home) })
        click(home, "Chat")
        val chat = shown(home, AMSChatWebView::class.java)
        assertNotNull(texts(home).toString(), chat)
        assertEquals(server.baseUrl() + "web/chat", shadowOf(views(chat!!, WebView::class.java).first()).lastLoadedUrl)
    }

    @Test
    fun chatStaysLockedWhenLinkedAndUnpaid() {
        // Links the chat module to the chat_pro product, which this user never buys, so chat must
        // stay behind the purchase prompt.
        server.setSetting(linkings, JsonParser.parseString(
            """[{"module_type":"chat","module_value":"chat","module_status":1,"product_id":"chat_pro","iap_product_id":"chat_pro"}]"""))
        val home = AppHarness.launchToHome()
        click(home, "Settings")
        assertTrue(texts(home).toString(), waitFor { "Chat with us" in texts(home) })
        click(home, "Chat with us")
        enterEmail(home, "user@example.com")
        assertTrue(texts(home).toString(), waitFor { "Password" in texts(home) })
        assertTrue(type(home, "Password", "password123"))
        click(home, "Login")
        // Sign-in counts as done only once the stored isLoggedIn flag turns true.
        assertTrue(waitFor { CMSSharePreferences.getBoolean(home, "isLoggedIn") })
        assertTrue(texts(home).toString(), waitFor { "Chat with us" in texts(home) })
        click(home, "Chat with us")
        // After the second tap the premium prompt must appear, and even after a further 2 s no
        // chat view may be shown.
        assertTrue(texts(home).toString(), waitFor { "Go premium" in texts(home) })
        waitFor(2_000) { false }
        assertTrue(views(home.window.decorView, AMSChatWebView::class.java).none { it.isShown })
    }
}
