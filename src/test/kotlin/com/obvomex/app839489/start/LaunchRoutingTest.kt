/*
 * Each test changes a server setting through set, launches MainActivity with the harness, and
 * checks which fragment ends up in the container or that HomeActivity is reached. set records how
 * to put each setting back, and restore replays those records after every test, so the shared
 * server starts each test as the previous one found it. launchStopsAt waits for the expected
 * fragment and then also requires that the app stays off the home screen for three more seconds.
 */
package com.obvomex.app839489.start

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.google.gson.JsonElement
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.R
import com.obvomex.app839489.testing.AppHarness
import com.obvomex.app839489.testing.AppHarness.reachesHome
import com.obvomex.app839489.testing.AppHarness.texts
import com.obvomex.app839489.testing.AppHarness.waitFor
import com.obvomex.app839489.ui.fragments.ConsentFragment
import com.obvomex.app839489.ui.fragments.EmptyFragment
import com.obvomex.app839489.ui.fragments.LoginFragment
import com.obvomex.app839489.ui.fragments.MultiSiteFragment
import com.obvomex.app839489.ui.fragments.PremiumPurchaseFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where the start flow leads, by the server's settings: retry screen, login, consent, store picker, premium gate. */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {
    /**
     * The harness's single server is shared by every test, so a setting changed here persists
     * unless undo puts it back.
     */
    private val server get() = AppHarness.server
    private val undo = mutableListOf<() -> Unit>()

    /** Sets a server setting for this test only. */
    private fun set(path: String, value: Any?) {
        // Walks the dotted path through the current settings, e.g. general, then login_settings,
        // then is_login_first_screen. A missing key anywhere gives null, which undo later writes
        // back.
        val old = path.split(".").fold<String, JsonElement?>(server.settings()) { o, k -> o?.asJsonObject?.get(k) }
        // The old value is captured before the write, so undo restores what the server held before
        // this test.
        undo += { server.setSetting(path, old) }
        server.setSetting(path, value)
    }

    /**
     * Runs in reverse, so a path set twice in one test ends with its earliest old value.
     */
    @After
    fun restore() = undo.asReversed().forEach { it() }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.container)

    /** Launches; the start flow stops at a [T] and does not reach home. */
    private inline fun <reified T : Fragment> launchStopsAt(): MainActivity {
        val main = AppHarness.launchMain()
        // Polls for up to twenty seconds; the failure message names the fragment that was shown.
        assertTrue("shown: ${main.screen()}", waitFor { main.screen() is T })
        assertFalse(reachesHome(3_000))
        return main
    }

    @Test
    fun serverDownShowsRetryAndRetryReachesHomeOnceUp() {
        server.stop()
        var up = false
        try {
            val main = launchStopsAt<EmptyFragment>()
            // up turns true only once start has returned, so the finally block restarts the server
            // only if the test failed before this point.
            server.start().also { up = true }
            main.findViewById<View>(R.id.innerLayout).performClick()
            assertTrue(reachesHome())
        } finally {
            if (!up) server.start()
        }
    }

    @Test
    fun loginFirstShowsLogin() {
        set("general.login_settings.is_login_first_screen", 1)
        launchStopsAt<LoginFragment>()
    }

    @Test
    fun consentFormShowsConsent() {
        set("billing.subscription_add_ons.consent_form_feature.status", 1)
        launchStopsAt<ConsentFragment>()
    }

    /** Touches the Compose text [text] as a finger does: the consent buttons' press effect owns their accessibility click, which does nothing. */
    private fun tap(main: MainActivity, text: String) {
        fun node(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n else n.children.firstNotNullOfOrNull { node(it) }
        // Searches the view tree depth-first. For each Compose root, the first node whose texts
        // include the text wins, paired with that root view.
        fun find(v: View): Pair<View, SemanticsNode>? = (v as? ViewRootForTest)?.let { r -> node(r.semanticsOwner.unmergedRootSemanticsNode)?.let { v to it } }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Throws if no Compose node shows the text, which fails the test.
        val (view, n) = find(main.window.decorView)!!
        // The bounds are in the Compose root's coordinates, which is the same space the touch
        // events use, since they are dispatched to that root view.
        val at = n.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart make one tap; both events share the down
        // time t.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        // Runs the looper for two seconds so the tap's effects land before the caller checks.
        waitFor(2_000) { false }
    }

    @Test
    fun olderConsentLayoutShowsAcceptWhichLeadsHome() {
        set("billing.subscription_add_ons.consent_form_feature.status", 1)
        set("billing.subscription_add_ons.consent_form_feature.data.heading_text", null)
        val main = launchStopsAt<ConsentFragment>()
        assertTrue(texts(main).toString(), waitFor { "Accept" in texts(main) })
        tap(main, "Accept")
        assertTrue(reachesHome())
    }

    @Test
    fun storePickerShowsOnFirstLaunch() {
        set("billing.subscription_add_ons.multisite_support_feature.status", 1)
        launchStopsAt<MultiSiteFragment>()
    }

    private fun linkAppLaunch(product: String) {
        set("general.login_settings.disable_login_signup_module", 1)
        set("billing.subscription_add_ons.iap.iap_linkings", listOf(mapOf("module_type" to "app_launch", "product_id" to product, "iap_product_id" to product)))
    }

    @Test
    fun unpaidAppLaunchGateShowsThePurchaseScreenNotHome() {
        linkAppLaunch("app_access")
        launchStopsAt<PremiumPurchaseFragment>()
    }

    @Test
    fun paidAppLaunchGateLetsTheAppIn() {
        linkAppLaunch("app_access_paid")
        // Uses the same id the harness writes as the device's ANDROID_ID before launching.
        server.recordPurchase("robolectric-device", "app_access_paid")
        // launchStopsAt is not used here because this start must go on to the home screen.
        AppHarness.launchMain()
        assertTrue(reachesHome())
    }
}
