package com.obvomex.app839489.testing

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.obvomex.app839489.MainActivity
import com.obvomex.app839489.ui.activities.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.ContentServer
import java.time.Duration

/** Runs the app as a user starts it: the stand-in server, then the launcher activity, up to the home screen. */
object AppHarness {
    val server: ContentServer by lazy {
        ContentServer().start().also { System.setProperty(ContentServer.BASE_URL_PROPERTY, it.baseUrl()) }
    }

    /** Lets the main looper and the app's network threads run until [done] holds or [millis] pass. */
    fun waitFor(millis: Long = 20_000, done: () -> Boolean): Boolean {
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
        server
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // Frames follow the clock, as on a device; else each frame advances it and endless animations never let the looper idle.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(context)
        var home: android.content.Intent? = null
        check(waitFor { app.nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name }?.also { home = it } != null }) {
            "the start flow did not reach the home screen"
        }
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        waitFor(3_000) { false }
        return activity
    }

    /** The texts shown on the activity's screen. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewRootForTest) composeTexts(v.semanticsOwner.unmergedRootSemanticsNode, out)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun composeTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        node.children.forEach { composeTexts(it, out) }
    }
}
