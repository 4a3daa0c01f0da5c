/*
 * Shared helpers that start the test server once, launch the app's activities under Robolectric,
 * and drive the main looper while the app works. Every wait goes through waitFor, which alternates
 * looper time with real sleeps so network threads can answer. Robolectric does not start
 * activities by itself. reachesHome, started and launchToHome instead read the intents the app
 * asked to start, one at a time, and build the wanted activity from its intent. The texts, click
 * and type helpers walk the view tree and any Compose roots inside it, depth-first, skipping views
 * that are not VISIBLE.
 */
package com.obvomex.app839489.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.ui.activities.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.ContentServer
import stubs.server.PusherServer
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Runs the app as a user starts it: the stand-in server, then the launcher activity, up to the home screen. */
object AppHarness {
    /**
     * Starts the server on first access, which also publishes its base URL under
     * ContentServer.BASE_URL_PROPERTY.
     */
    val server: ContentServer by lazy {
        ContentServer().start().also { System.setProperty(ContentServer.BASE_URL_PROPERTY, it.baseUrl()) }
    }

    /** Lets the main looper and the app's network threads run until [done] holds or [millis] pass. */
    fun waitFor(millis: Long = 20_000, done: () -> Boolean): Boolean {
        // Each round idles the main looper for 200 ms of its clock, checks done, then sleeps 20 ms
        // of real time for background threads. After the deadline, done gets one last check, so a
        // millis of 0 just checks once. Callers pass { false } to simply let the app run for
        // millis.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Starts MainActivity and follows the start flow to HomeActivity, which it returns started. */
    fun launchToHome(): HomeActivity {
        // Other tests may point the app at their own server: this run talks to the harness's.
        System.setProperty(ContentServer.BASE_URL_PROPERTY, server.baseUrl())
        // Runs before any activity is built, so a flag left over from an earlier test does not
        // block this one's frames.
        unstickCompose()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // Frames follow the clock, as on a device; else each frame advances it and endless animations never let the looper idle.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(context)
        var home: android.content.Intent? = null
        // nextStartedActivity removes each intent it returns, so intents for other activities are
        // dropped while polling; the HomeActivity one is kept in home.
        check(waitFor { app.nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name }?.also { home = it } != null }) {
            "the start flow did not reach the home screen"
        }
        // Built from the captured intent, so it receives the extras the start flow put in it.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        // Lets the home screen load for three seconds before the caller inspects it.
        waitFor(3_000) { false }
        return activity
    }

    /** The Pusher stand-in, attached to [server] (the portal sends admin tokens over it); the app's Pusher settings point at it. */
    val pusher: PusherServer by lazy {
        PusherServer("stand-in-key").begin().also { p ->
            server.pusher(p)
            // These properties exist only once pusher is first read. Both keys get the same value,
            // so either one the app reads matches.
            System.setProperty("ams.pusher.url", p.url())
            listOf("ams.pusher.test.key", "ams.pusher.live.key").forEach { System.setProperty(it, p.key()) }
        }
    }

    /** Starts MainActivity with [intent] (a deep link, notification extras) as launchToHome does and returns it; the start flow goes on as the test waits. */
    fun launchMain(intent: Intent? = null): MainActivity {
        System.setProperty(ContentServer.BASE_URL_PROPERTY, server.baseUrl())
        // The app's URLs follow that setting as at a process start (a deep link skips the splash, which applies it).
        AMSUtils.setUrl(API.AMS_ENVIRONMENT)
        unstickCompose()
        val context = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        ShadowChoreographer.setPaused(true)
        // setup drives the activity through create, start and resume. Unlike launchToHome, this
        // returns as soon as that is done.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** As [launchMain], then follows the app to the activity [cls] it starts. */
    fun <T : Activity> launchTo(cls: Class<T>, intent: Intent? = null): T = launchMain(intent).let { started(cls) }

    /** Whether the app starts HomeActivity within [millis]. */
    fun reachesHome(millis: Long = 20_000): Boolean {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Each check removes one started intent, and intents for other activities are dropped, so
        // a later call does not see them.
        return waitFor(millis) { app.nextStartedActivity?.component?.className == HomeActivity::class.java.name }
    }

    /** Waits until the app starts an activity of [cls] and creates it from that intent, as the system would. */
    fun <T : Activity> started(cls: Class<T>): T {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var next: Intent? = null
        check(waitFor { app.nextStartedActivity?.takeIf { it.component?.className == cls.name }?.also { next = it } != null }) { "${cls.simpleName} was not started" }
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Compose's main dispatcher outlives a test; flags the last test left set (its looper cleared) would stop all frames. */
    private fun unstickCompose() {
        // Main is the shared dispatcher context, and its interceptor is the AndroidUiDispatcher
        // itself.
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // Sets a private boolean by name through reflection; getDeclaredField throws if class c
        // has no field of that name.
        fun off(o: Any, c: Class<*>, f: String) = c.getDeclaredField(f).run { isAccessible = true; setBoolean(o, false) }
        off(d, AndroidUiDispatcher::class.java, "scheduledTrampolineDispatch")
        off(d, AndroidUiDispatcher::class.java, "scheduledFrameDispatch")
        // Also cleared, so the dispatcher's choreographer is not left believing a frame is already
        // scheduled.
        off(d.choreographer, Choreographer::class.java, "mFrameScheduled")
    }

    /** The texts shown on the activity's screen. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts shown within [root] (e.g. a dialog's window). */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // A view that is not VISIBLE hides its whole subtree, so the walk stops here.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewRootForTest) composeTexts(v.semanticsOwner.unmergedRootSemanticsNode, out)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Walks the unmerged tree, so each text appears once, at the node that shows it, rather than
     * also on merged parents. Blank texts are skipped and duplicates are kept.
     */
    private fun composeTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        node.children.forEach { composeTexts(it, out) }
    }

    /** Taps the first view or Compose node showing [text] (or its nearest clickable parent), as a user would. */
    fun click(activity: Activity, text: String): Boolean = click(activity.window.decorView, text)

    /** As [click], within [root] (e.g. a dialog's window). */
    fun click(root: View, text: String): Boolean {
        fun walk(v: View): Boolean {
            if (v.visibility != View.VISIBLE) return false
            if (v is TextView && v.text.toString() == text) {
                var c: View? = v
                // Climbs to the nearest clickable ancestor. The climb ends where the parent is no
                // longer a View, and then the text view itself is clicked.
                while (c != null && !c.isClickable) c = c.parent as? View
                (c ?: v).performClick(); return true
            }
            if (v is ViewRootForTest && clickNode(v.semanticsOwner.unmergedRootSemanticsNode, text)) return true
            if (v is ViewGroup) for (i in 0 until v.childCount) if (walk(v.getChildAt(i))) return true
            return false
        }
        // The looper runs for two seconds after the walk, whether or not a match was found.
        return walk(root).also { waitFor(2_000) { false } }
    }

    /** Types [text] into the Compose text field labelled [label]. */
    fun type(activity: Activity, label: String, text: String): Boolean {
        // The node showing label, or its nearest ancestor, must carry SetText. If none does, the
        // search goes on in later siblings.
        fun field(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true)
                generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            else n.children.firstNotNullOfOrNull { field(it) }
        fun walk(v: View): SemanticsNode? = if (v.visibility != View.VISIBLE) null
            else (v as? ViewRootForTest)?.let { field(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        val node = walk(activity.window.decorView) ?: return false
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        return true.also { waitFor(500) { false } }
    }

    /** Types [text] into the last editable field on screen, e.g. a one-time code's, which has no label. */
    fun typeLast(activity: Activity, text: String): Boolean {
        val fields = mutableListOf<SemanticsNode>()
        // Collects in pre-order over every Compose root, so the last field collected is the last
        // one in tree order.
        fun nodes(n: SemanticsNode) { if (n.config.getOrNull(SemanticsActions.SetText) != null) fields += n; n.children.forEach { nodes(it) } }
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            (v as? ViewRootForTest)?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } }
        }
        walk(activity.window.decorView)
        // Returns false when no field was found or its SetText has no action.
        fields.lastOrNull()?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) ?: return false
        return true.also { waitFor(500) { false } }
    }

    private fun clickNode(node: SemanticsNode, text: String): Boolean {
        // On a match, the nearest node at or above it with OnClick is clicked. With no such node,
        // this branch returns false and the search continues in later siblings.
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            n?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            return n != null
        }
        return node.children.any { clickNode(it, text) }
    }
}
