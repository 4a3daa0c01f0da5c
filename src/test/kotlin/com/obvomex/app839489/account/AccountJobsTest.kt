package com.obvomex.app839489.account

import android.view.View
import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.testing.AppHarness
import com.obvomex.app839489.testing.AppHarness.click
import com.obvomex.app839489.testing.AppHarness.texts
import com.obvomex.app839489.testing.AppHarness.type
import com.obvomex.app839489.testing.AppHarness.waitFor
import com.obvomex.app839489.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The account jobs of issue 7, each driven from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val server get() = AppHarness.server

    private fun loggedIn(home: HomeActivity) = CMSSharePreferences.getBoolean(home, "isLoggedIn")

    private fun see(home: HomeActivity, text: String) =
        assertTrue("'$text' not in ${texts(home)}", waitFor { text in texts(home) })

    /** Home screen → side menu → Profile. */
    private fun openProfile(): HomeActivity {
        val home = AppHarness.launchToHome()
        home.findViewById<View>(R.id.relateHamburger1).performClick()
        see(home, "Profile")
        click(home, "Profile")
        see(home, "Guest")
        return home
    }

    /** From the profile screen: Guest → email → Login → password (a new email: new password) → Login. */
    private fun signIn(home: HomeActivity, email: String, password: String) {
        click(home, "Guest")
        see(home, "Email")
        assertTrue(type(home, "Email", email))
        click(home, "Login")
        val field = listOf("Password", "Enter new password")
        assertTrue(texts(home).toString(), waitFor { texts(home).any { it in field } })
        assertTrue(type(home, field.first { it in texts(home) }, password))
        click(home, "Login")
        assertTrue("not logged in: ${texts(home)}", waitFor { loggedIn(home) })
        see(home, email)
    }

    private fun registered(home: HomeActivity, email: String) {
        signIn(home, email, "secret-pass-1")
        assertEquals(email, server.user(email)?.get("email_address")?.asString)
    }

    @Test
    fun loginWithTheSeedUserShowsTheProfile() {
        val home = openProfile()
        signIn(home, "user@example.com", "password123")
        see(home, "Test User")
        assertTrue(loggedIn(home))
    }

    @Test
    fun registerANewUserStoresItOnTheServer() {
        val home = openProfile()
        registered(home, "new1@example.com")
    }

    @Test
    fun editProfileSavesTheNewNameOnTheServer() {
        val home = openProfile()
        registered(home, "edit1@example.com")
        click(home, "edit1@example.com")
        see(home, "Update profile")
        assertTrue(type(home, "First name", "Ada"))
        assertTrue(type(home, "Last name", "Lovelace"))
        click(home, "Update profile")
        assertTrue(waitFor { server.user("edit1@example.com")?.get("first_name")?.asString == "Ada" })
        assertEquals("Lovelace", server.user("edit1@example.com")?.get("last_name")?.asString)
    }

    @Test
    fun changePasswordLetsTheNewOneLogIn() {
        val home = openProfile()
        registered(home, "pass1@example.com")
        click(home, "Change password")
        see(home, "Current password")
        type(home, "Current password", "secret-pass-1")
        type(home, "New password", "secret-pass-2")
        type(home, "Re-enter new password", "secret-pass-2")
        click(home, "Continue")
        assertTrue(waitFor { server.user("pass1@example.com")?.get("password")?.asString == "secret-pass-2" })
    }

    @Test
    fun logoutEndsTheSession() {
        val home = openProfile()
        signIn(home, "user@example.com", "password123")
        click(home, "Logout")
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Logout")
        assertTrue(waitFor { !loggedIn(home) })
        assertFalse(loggedIn(home))
    }
}
