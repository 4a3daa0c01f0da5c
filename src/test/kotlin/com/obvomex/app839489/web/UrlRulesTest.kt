/*
 * Calls the web view's link helpers directly and checks their answers and the activity intents
 * they start, read from Robolectric's record of started activities. The verify functions are
 * checked as plain predicates. The WhatsApp and opener tests also check that nothing is started
 * when a helper refuses.
 */
package com.obvomex.app839489.web

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.browser.customtabs.CustomTabsIntent
import androidx.test.core.app.ApplicationProvider
import com.obvomex.baselibrary.webview.AMSCommonUtils
import com.obvomex.baselibrary.webview.UrlOpener
import com.obvomex.baselibrary.webview.WhatsAppUrlHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web view's rules for links it does not load itself, with real URLs. */
@RunWith(RobolectricTestRunner::class)
class UrlRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each read removes the next started intent from the record, so it sees only what the call
     * just before it started.
     */
    private val started get() = shadowOf(app).nextStartedActivity

    @Test
    fun telegramLinks() {
        assertTrue(AMSCommonUtils.verifyTelegramUrl("https://t.me/dailydigest"))
        assertTrue(AMSCommonUtils.verifyTelegramUrl("https://www.telegram.me/joinchat/AbCdEf"))
        assertTrue(AMSCommonUtils.verifyTelegramUrl("tg://resolve?domain=dailydigest"))
        // A t.me path on another host, and a host that merely ends in those letters, are both
        // rejected.
        assertFalse(AMSCommonUtils.verifyTelegramUrl("https://example.com/t.me/dailydigest"))
        assertFalse(AMSCommonUtils.verifyTelegramUrl("https://nott.me/x"))
    }

    @Test
    fun upiPaymentLinks() {
        assertTrue(AMSCommonUtils.verifyUpiAppUrl("upi://pay?pa=shop@okbank&pn=Shop&am=10.00&cu=INR"))
        assertTrue(AMSCommonUtils.verifyUpiAppUrl("phonepe://pay?pa=shop@ybl&am=1"))
        assertTrue(AMSCommonUtils.verifyUpiAppUrl("tez://upi/pay?pa=shop@okaxis"))
        assertFalse(AMSCommonUtils.verifyUpiAppUrl("https://example.com/pay?upi=1"))
        assertFalse(AMSCommonUtils.verifyUpiAppUrl("mailto:pay@example.com"))
    }

    @Test
    fun whatsAppLinksOpenInWhatsAppWhenItIsInstalled() {
        // With activity checks on, an intent that no installed activity can handle is not recorded
        // as started. Before any such activity exists, the handler returns false.
        shadowOf(app).checkActivities(true)
        assertFalse(WhatsAppUrlHandler.handleWhatsAppUrl(app, "https://wa.me/15550100?text=Hi"))
        assertNull(started)
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        // Registers an activity for the https and whatsapp schemes so VIEW intents for these links
        // resolve.
        shadowOf(app.packageManager).addActivityIfNotPresent(whatsApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(whatsApp,
            IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                listOf("https", "whatsapp").forEach { addDataScheme(it) }
            })
        for (url in listOf("https://wa.me/15550100?text=Hi", "https://api.whatsapp.com/send?phone=15550100", "whatsapp://send?text=Hi")) {
            assertTrue(url, WhatsAppUrlHandler.handleWhatsAppUrl(app, url))
            val intent = started
            // The intent is pinned to the package and carries the link unchanged.
            assertEquals("com.whatsapp", intent.`package`)
            assertEquals(url, intent.dataString)
        }
        assertFalse(WhatsAppUrlHandler.handleWhatsAppUrl(app, "https://example.com/wa.me"))
        assertNull(started)
    }

    @Test
    fun externalLinksOpenOutsideTheApp() {
        // false asks for a plain VIEW intent with no Custom Tabs session extra; true adds that
        // extra.
        assertTrue(UrlOpener.openUrl(app, "https://www.youtube.com/watch?v=dQw4w9WgXcQ", false))
        started.run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", dataString)
            assertFalse(hasExtra(CustomTabsIntent.EXTRA_SESSION))
        }
        assertTrue(UrlOpener.openUrl(app, "https://example.com/docs", true))
        started.run {
            assertEquals("https://example.com/docs", dataString)
            assertTrue(hasExtra(CustomTabsIntent.EXTRA_SESSION))
        }
        // A blank link or a null context returns false.
        assertFalse(UrlOpener.openUrl(app, " ", false))
        assertFalse(UrlOpener.openUrl(null, "https://example.com", false))
        // Turned on only now, so the earlier calls were recorded without any activity resolving
        // them. Nothing here handles the market scheme, so the call fails and records nothing.
        shadowOf(app).checkActivities(true)
        assertFalse(UrlOpener.openUrl(app, "market://details?id=com.example", false))
        assertNull(started)
    }
}
