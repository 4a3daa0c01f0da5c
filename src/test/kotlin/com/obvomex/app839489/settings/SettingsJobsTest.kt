/*
 * Drives the whole app through AppHarness from the home screen and checks settings, the side menu,
 * language and appearance restarts, consent, store switching, orders and premium flows against the
 * shared server. Compose screens are read through their semantics trees: nodes walks every
 * ViewRootForTest under a view, switch and toggle find a switch by its row label, and tap sends
 * real touch events where a semantics click would miss. Server settings are changed only inside
 * withSetting, which restores them afterwards. firstStoreAgain resets the static store credentials
 * after each test, because both the server and the app's statics outlive a single test.
 */
package com.obvomex.app839489.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.API
import com.obvomex.app839489.premium.PremiumAccessHelper
import com.obvomex.app839489.testing.AppHarness
import com.obvomex.app839489.testing.AppHarness.click
import com.obvomex.app839489.testing.AppHarness.texts
import com.obvomex.app839489.testing.AppHarness.type
import com.obvomex.app839489.testing.AppHarness.waitFor
import com.obvomex.app839489.ui.activities.EmptyActivity
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.baselibrary.utils.AMSColorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** The settings, side menu, language, appearance, consent, store, orders and premium jobs, from the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SettingsJobsTest {
    private val server get() = AppHarness.server
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Waits until every given text is on screen; on failure it reports the texts that were shown.
     */
    private fun see(a: Activity, vararg text: String) =
        assertTrue("${text.toList()} not in ${texts(a)}", waitFor { texts(a).containsAll(text.toList()) })

    /**
     * Waits for the Appearance row so the settings screen is known to be loaded.
     */
    private fun openSettings(): HomeActivity = AppHarness.launchToHome().also { click(it, "Settings"); see(it, "Appearance") }

    /** The next activity of [cls] the app starts, created as the system would. */
    private fun <T : Activity> follow(cls: Class<T>): T = AppHarness.started(cls).also { waitFor(2_000) { false } }

    /**
     * Taps the Compose node showing [text] with touch events, as a finger does: buttons with a press
     * effect also carry an empty click handler, which is the one a semantics click reaches.
     */
    private fun tap(a: Activity, text: String) {
        // Under Robolectric MainActivity's window never counts as visible, so no frame lays it out.
        val d = a.window.decorView
        // Measures and lays out the window at its current size by hand, so Compose nodes get real
        // bounds for the touch to land on.
        d.measure(View.MeasureSpec.makeMeasureSpec(d.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(d.height, View.MeasureSpec.EXACTLY))
        d.layout(0, 0, d.width, d.height)
        // A waitFor whose condition never holds is used throughout as a pause of the given length.
        waitFor(500) { false }
        // Depth-first search for the first Compose root holding a node with exactly this text; it
        // returns that root view and the node, and other view groups are searched child by child.
        fun find(v: View): Pair<View, SemanticsNode>? = (v as? ViewRootForTest)?.let { r ->
            nodes(r.view).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }?.let { r.view to it }
        } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val (view, node) = find(d)!!
        // The touch lands at the centre of the node's bounds in root coordinates, the same
        // coordinate space the root view is given the event in.
        val c = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        waitFor(300) { false }
        // The up event keeps its gesture's down time and follows a 300 ms pause, so the two events
        // form one press.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, c.x, c.y, 0))
        waitFor(2_000) { false }
    }

    /** The Compose semantics nodes under [root]. */
    private fun nodes(root: View): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        // Adds a node and then its descendants, so the list is in pre-order.
        fun all(n: SemanticsNode) { nodes += n; n.children.forEach(::all) }
        // Unmerged trees are used so each text and action sits on its own node.
        fun walk(v: View) { (v as? ViewRootForTest)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }; (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } } }
        walk(root)
        return nodes
    }

    /** The texts of the dialogs showing. */
    private fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { d ->
        val root = d.window!!.decorView
        // Collects both Compose texts and TextView texts, since a dialog may be built either way.
        val out = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toMutableList()
        fun walk(v: View) { if (v is TextView) out += v.text.toString(); (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } } }
        walk(root)
        out
    }

    /** The switch in the row labelled [label] (the label itself isn't clickable). */
    private fun switch(a: Activity, label: String): SemanticsNode {
        val nodes = nodes(a.window.decorView)
        val row = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }.boundsInRoot
        // The switch is the first toggleable node whose vertical centre lies within the label's
        // row bounds; both lookups throw if nothing matches.
        return nodes.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.boundsInRoot.center.y in row.top..row.bottom }
    }

    /** Taps the switch in the row labelled [label] and returns the state it then shows. */
    private fun toggle(a: Activity, label: String): ToggleableState {
        // Invokes the switch's click action directly through semantics, with no touch events.
        switch(a, label).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(1_000) { false }
        // Looks the switch up again after the pause and reads its state then.
        return switch(a, label).config[SemanticsProperties.ToggleableState]
    }

    /** Home screen → side menu → Profile → the seed user signed in. */
    private fun signedIn(): HomeActivity {
        val home = AppHarness.launchToHome()
        home.findViewById<View>(R.id.relateHamburger1).performClick()
        see(home, "Profile")
        click(home, "Profile")
        see(home, "Guest")
        click(home, "Guest")
        see(home, "Email")
        type(home, "Email", "user@example.com")
        // Login is tapped twice: once after entering the email and again after the password.
        click(home, "Login")
        see(home, "Password")
        type(home, "Password", "password123")
        click(home, "Login")
        see(home, "Test User")
        return home
    }

    /** A server setting changed for [block] only (the server is shared by all tests). */
    private fun withSetting(path: String, value: Any, old: Any, block: () -> Unit) =
        try { server.setSetting(path, value); block() } finally { server.setSetting(path, old) }

    /** The store a test picked outlives it in the app's statics: the next test starts with the first store. */
    @After
    fun firstStoreAgain() {
        // Puts back the first store's client id and secret and clears the master token held for
        // the other store.
        API.AMS_CLIENT_ID = "1"
        API.AMS_CLIENT_SECRET = "ams-client-secret"
        API.amsMasterToken = ""
    }

    @Test
    fun settingsRowsFollowTheServerAndOfflineModeSwitches() {
        val home = openSettings()
        see(home, "Offline mode", "Language", "Restore purchase", "Chat with us")
        // Store selection isn't offered while multisite support is off on the server.
        assertFalse("Select store" in texts(home))
        // Offline mode starts on, so the first toggle turns it off; the state is checked in the
        // switch, in the stored preference and in AMSColorUtils.
        assertEquals(ToggleableState.Off, toggle(home, "Offline mode"))
        assertEquals("false", CMSSharePreferences.getStringSharedPreferences(API.OFFLINE_MODE, home))
        assertFalse(AMSColorUtils.isOfflineModeEnabled())
        assertEquals(ToggleableState.On, toggle(home, "Offline mode"))
        assertEquals("true", CMSSharePreferences.getStringSharedPreferences(API.OFFLINE_MODE, home))
        assertTrue(AMSColorUtils.isOfflineModeEnabled())
        // The nested blocks restore both settings even if an assertion inside fails.
        withSetting("general.enable_offline_mode", 0, 1) {
            withSetting("billing.subscription_add_ons.customer_support_modules.chat_setting.chat_link_text_in_settings", "Talk to us", "Chat with us") {
                // A new launch reads the changed settings: the chat row shows the new label and
                // the offline row is gone.
                val again = openSettings()
                see(again, "Talk to us")
                assertFalse("Offline mode" in texts(again))
            }
        }
    }

    @Test
    fun sideMenuItemsOpenTheirScreensAndLeaveThroughIntents() {
        val home = AppHarness.launchToHome()
        home.findViewById<View>(R.id.relateHamburger1).performClick()
        see(home, "Email us", "Call us", "Share app", "Tags")
        click(home, "Email us")
        // Each item leaves the app through an intent; nextStartedActivity hands them back in the
        // order they were started.
        assertEquals("mailto:support@example.com", shadowOf(app).nextStartedActivity.dataString)
        click(home, "Call us")
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+15550100", it.dataString) }
        click(home, "Share app")
        // Share app starts a chooser, so the share text sits inside the chooser's wrapped
        // EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(server.baseUrl() + "web/app", share.getStringExtra(Intent.EXTRA_TEXT))
        click(home, "Tags")
        see(home, "Kotlin", "Android")
    }

    @Test
    fun sideMenuRowWithoutASubMenuShowsNoArrow() {
        val home = AppHarness.launchToHome()
        home.findViewById<View>(R.id.relateHamburger1).performClick()
        // Collects the menu row views, found by their rootMenu id, across the whole window.
        fun rows(v: View): List<View> = if (v.id == R.id.rootMenu) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()
        var row: View? = null
        // Waits for a shown row containing Home and keeps it in row; hidden rows are skipped.
        assertTrue(waitFor { rows(home.window.decorView).firstOrNull { it.isShown && "Home" in texts(it) }.also { row = it } != null })
        assertEquals("right arrow shown", View.GONE, row!!.findViewById<View>(R.id.dataItemRightArrow).visibility)
        assertEquals("down arrow shown", View.GONE, row!!.findViewById<View>(R.id.dataItemdownArrow).visibility)
    }

    @Test
    fun chosenLanguageDownloadsAndHoldsAfterTheRestart() {
        val home = openSettings()
        click(home, "Language")
        see(home, "French")
        click(home, "French")
        // The language change asks for confirmation in a dialog first.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Change")
        // The change goes through EmptyActivity, which finishes and starts a fresh HomeActivity.
        val empty = follow(EmptyActivity::class.java)
        val restarted = follow(HomeActivity::class.java)
        assertTrue(empty.isFinishing)
        assertEquals("fr", CMSSharePreferences.getStringSharedPreferences(API.LANG, restarted))
        val again = openSettings()
        // French now appears under its own name, so the downloaded texts are in use.
        see(again, "Français")
    }

    @Test
    fun chosenAppearanceHoldsAfterTheRestart() {
        val home = openSettings()
        click(home, "Appearance")
        see(home, "Light", "System default", "Dark")
        click(home, "Dark")
        // Choosing an appearance finishes home at once, then restarts through EmptyActivity.
        assertTrue(home.isFinishing)
        follow(EmptyActivity::class.java)
        follow(HomeActivity::class.java)
        // Resets the mode in memory, so the check below shows that the launch restores Dark from
        // storage.
        AMSColorUtils.updateColorMode(AMSColorUtils.ColorMode.LIGHT)
        AppHarness.launchToHome()
        assertEquals(AMSColorUtils.ColorMode.DARK, AMSColorUtils.getColorMode())
    }

    @Test
    fun consentOnceGivenIsNotAskedAgain() = withSetting("billing.subscription_add_ons.consent_form_feature.status", 1, 0) {
        val main = AppHarness.launchMain()
        see(main, "Your privacy", "Accept")
        // Accept needs a real touch, since its semantics click handler is the empty one.
        tap(main, "Accept")
        follow(HomeActivity::class.java)
        // Consent is stored as "1", and the following launchToHome must reach home without the
        // consent screen.
        assertEquals("1", CMSSharePreferences.getStringSharedPreferences("consentData", main))
        AppHarness.launchToHome()
        Unit
    }

    @Test
    fun pickingAnotherStoreReloadsWithItsSettings() = withSetting("billing.subscription_add_ons.multisite_support_feature.status", 1, 0) {
        // A store was chosen on an earlier launch, so the launch goes straight home.
        CMSSharePreferences.saveBoolean(app, "multisite", true)
        CMSSharePreferences.saveBoolean(app, "multisite_selected", true)
        // Select store appears only while multisite support is on.
        val home = openSettings()
        click(home, "Select store")
        see(home, "Second Store")
        click(home, "Second Store")
        // Picking a store restarts home, which then loads the second store's content.
        val reloaded = follow(HomeActivity::class.java)
        assertTrue(server.requests().toString(), waitFor { "Store two home" in texts(reloaded) })
        // The chosen store's client id stays in API's statics until firstStoreAgain resets it.
        assertEquals("2", API.AMS_CLIENT_ID)
    }

    @Test
    fun myOrdersListsTheServerOrdersAndOpensOne() {
        // Records a purchase on the server before sign-in so the orders list includes it.
        server.recordPurchase("user@example.com", "gift_pack")
        val home = signedIn()
        val notListed = home.getString(R.string.lbl_label_order_not_listed)
        // A Play purchase the server can't verify is listed as a failed order.
        PremiumAccessHelper.sendIAPTransactionToBackend(home, Purchase("""{"orderId":"GPA.unverified","productId":"map_pack","purchaseToken":"t-1"}""", ""))
        // Waits until the server has received the unverified transaction before opening Orders.
        assertTrue(waitFor { server.transactions().isNotEmpty() })
        click(home, "Orders")
        see(home, "#9001", "#9002", "Cookbook", "Travel map", "#GPA.unverified")
        // The recorded purchase gets a generated id with the same prefix, so it is found as the
        // one that isn't the unverified order.
        val iap = texts(home).first { it.startsWith("#GPA.") && it != "#GPA.unverified" }
        assertTrue(click(home, iap))
        // A verified order shows Completed, today's date and its product, without the not-listed
        // label.
        see(home, "Order status", "Completed", SimpleDateFormat("d MMM yyyy ").format(Date()), "gift_pack")
        assertFalse(notListed in texts(home))
        home.onBackPressedDispatcher.onBackPressed()
        waitFor(2_000) { false }
        // Back returns to the list, where the unverified order shows Failed along with the
        // not-listed label.
        assertTrue(click(home, "#GPA.unverified"))
        see(home, "Order status", "Failed", notListed)
    }

    @Test
    fun linkedPostOffersThePurchaseAndStaysLockedAndRestoreFindsNothing() {
        val home = signedIn()
        click(home, "Home")
        see(home, "Premium: the future of travel")
        click(home, "Premium: the future of travel")
        see(home, "Go premium", "Buy")
        // Buy needs real touches for the same reason as Accept above.
        tap(home, "Buy")
        // With no billing service on the device, the purchase ends in this dialog and the post is
        // not unlocked.
        assertTrue(dialogTexts().toString(), waitFor { "Billing service unavailable on device." in dialogTexts() })
        click(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        // The post's body text stays hidden, so the post is still locked.
        assertFalse("A long read on how we will travel in 2040." in texts(home))
        val settings = openSettings()
        click(settings, "Restore purchase")
        assertTrue(dialogTexts().toString(), waitFor { "Nothing to restore was found." in dialogTexts() })
    }
}
