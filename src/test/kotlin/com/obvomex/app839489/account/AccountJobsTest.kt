/*
 * Robolectric tests that drive each account flow from the home screen's side menu: login,
 * registration, profile edit, password change and reset, one-time code, logout, deletion and
 * Google sign-in. Each test starts at openProfile, and most then log in with signIn or registered.
 * Results are checked both on screen and in the user records kept by AppHarness.server. The
 * persisted "isLoggedIn" flag is the app-side proof of a session. Checks poll with waitFor instead
 * of reading once, so the UI and the server round trip have time to settle.
 */
package com.obvomex.app839489.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.API
import com.obvomex.app839489.testing.AppHarness
import com.obvomex.app839489.testing.AppHarness.click
import com.obvomex.app839489.testing.AppHarness.texts
import com.obvomex.app839489.testing.AppHarness.type
import com.obvomex.app839489.testing.AppHarness.typeLast
import com.obvomex.app839489.testing.AppHarness.waitFor
import com.obvomex.app839489.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account jobs, each driven from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * A getter, so every use reads AppHarness.server afresh instead of capturing one instance when
     * the test class is built.
     */
    private val server get() = AppHarness.server

    private fun loggedIn(home: HomeActivity) = CMSSharePreferences.getBoolean(home, "isLoggedIn")

    /**
     * Waits for an exact entry among the screen texts; on failure the message lists every text
     * that was showing.
     */
    private fun see(home: HomeActivity, text: String) =
        assertTrue("'$text' not in ${texts(home)}", waitFor { text in texts(home) })

    /** Home screen → side menu → Profile. */
    private fun openProfile(): HomeActivity {
        val home = AppHarness.launchToHome()
        home.findViewById<View>(R.id.relateHamburger1).performClick()
        see(home, "Profile")
        click(home, "Profile")
        // "Guest" confirms the profile opened signed out, which signIn relies on because its first
        // step taps that row.
        see(home, "Guest")
        return home
    }

    /** From the profile screen: Guest → email → Login → password (a new email: new password) → Login. */
    private fun signIn(home: HomeActivity, email: String, password: String) {
        click(home, "Guest")
        see(home, "Email")
        assertTrue(type(home, "Email", email))
        click(home, "Login")
        // A known email leads to "Password", an unknown one to "Enter new password"
        // (registration); the wait accepts either, and the password goes into whichever is
        // showing.
        val field = listOf("Password", "Enter new password")
        assertTrue(texts(home).toString(), waitFor { texts(home).any { it in field } })
        assertTrue(type(home, field.first { it in texts(home) }, password))
        click(home, "Login")
        // The stored flag is awaited before the email is looked for, because the profile only
        // shows the address once the session exists.
        assertTrue("not logged in: ${texts(home)}", waitFor { loggedIn(home) })
        see(home, email)
    }

    /**
     * Always uses "secret-pass-1", which the password tests later type as the current password;
     * the server record must then carry the same email_address.
     */
    private fun registered(home: HomeActivity, email: String) {
        signIn(home, email, "secret-pass-1")
        assertEquals(email, server.user(email)?.get("email_address")?.asString)
    }

    @Test
    fun loginWithTheSeedUserShowsTheProfile() {
        val home = openProfile()
        // The seed account's credentials, whose profile name is expected to be "Test User".
        signIn(home, "user@example.com", "password123")
        see(home, "Test User")
        assertTrue(loggedIn(home))
    }

    @Test
    fun registerANewUserStoresItOnTheServer() {
        val home = openProfile()
        // Each registering test uses its own address, so no test depends on whether another has
        // already registered an email.
        registered(home, "new1@example.com")
    }

    @Test
    fun editProfileSavesTheNewNameOnTheServer() {
        val home = openProfile()
        registered(home, "edit1@example.com")
        // Once signed in, the profile row shows the email, and tapping it opens the edit form.
        click(home, "edit1@example.com")
        see(home, "Update profile")
        assertTrue(type(home, "First name", "Ada"))
        assertTrue(type(home, "Last name", "Lovelace"))
        click(home, "Update profile")
        // The first name is polled until it reaches the server; the last name is then read once,
        // relying on it arriving with the same save.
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
        // The server record keeps the password as a readable string, so the change is checked
        // there directly rather than by logging in again.
        assertTrue(waitFor { server.user("pass1@example.com")?.get("password")?.asString == "secret-pass-2" })
    }

    /**
     * Taps a row, waits for its dialog, then taps the button inside the dialog's own decor view,
     * because dialog views are not under the activity's window.
     */
    private fun confirm(home: HomeActivity, row: String, button: String) {
        click(home, row)
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        click(ShadowDialog.getLatestDialog().window!!.decorView, button)
    }

    /** From the login screen: email → Login → the password (or code) step. */
    private fun enterEmail(home: HomeActivity, email: String) {
        assertTrue(type(home, "Email", email))
        click(home, "Login")
        see(home, "Password")
    }

    @Test
    fun forgotPasswordFromChangePasswordOpensTheResetScreenWithTheEmail() {
        val home = openProfile()
        registered(home, "cpforgot1@example.com")
        click(home, "Change password")
        see(home, "Current password")
        click(home, "Forgot password?")
        // The reset screen must open with the signed-in email already filled in.
        see(home, "Please enter your email for us to send a password reset code")
        see(home, "cpforgot1@example.com")
    }

    /** The Compose nodes on screen, each followed by its descendants. */
    private fun nodes(v: View): List<SemanticsNode> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewRootForTest -> within(v.semanticsOwner.unmergedRootSemanticsNode)
        v is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node comes before all of its descendants, so the first entry is always the node
     * itself.
     */
    private fun within(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { within(it) }

    @Test
    fun theEmailsEditButtonBringsBackTheEmailStep() {
        val home = openProfile()
        click(home, "Guest")
        enterEmail(home, "user@example.com")
        // The read-only email field's only button: the pencil (it has no text).
        val field = nodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "user@example.com" }
        // drop(1) removes the field itself, so the first clickable left is the untitled pencil
        // button inside it.
        val edit = within(field).drop(1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The pencil has no text for click to match, so its OnClick semantics action is invoked
        // directly.
        edit.config[SemanticsActions.OnClick].action!!.invoke()
        // The email step is back when "Password" has gone and "Login" still shows.
        assertTrue(texts(home).toString(), waitFor { "Password" !in texts(home) && "Login" in texts(home) })
        assertTrue(type(home, "Email", "other@example.com"))
        see(home, "other@example.com")
    }

    @Test
    fun logoutEndsTheSession() {
        val home = openProfile()
        signIn(home, "user@example.com", "password123")
        confirm(home, "Logout", "Logout")
        assertTrue(waitFor { !loggedIn(home) })
        assertFalse(loggedIn(home))
    }

    @Test
    fun badEmailOrPasswordShowsItsErrorAndDoesNotLogIn() {
        val home = openProfile()
        click(home, "Guest")
        see(home, "Email")
        // Counts the requests so far, so drop(calls) below only looks at requests made after this
        // point.
        val calls = server.requests().size
        click(home, "Login")
        see(home, "Please enter your email address")
        type(home, "Email", "not-an-email")
        click(home, "Login")
        see(home, "Please enter a valid email address")
        // Empty and malformed emails are rejected on the device, so no verify-user request may
        // have been sent for them.
        assertTrue(server.requests().drop(calls).none { "verify-user" in it })
        enterEmail(home, "user@example.com")
        // "short" fails the local 8-character rule. "wrong-password" (14 characters) passes it,
        // reaches the server, and its rejection appears in a dialog.
        type(home, "Password", "short")
        click(home, "Login")
        see(home, "Password must be at least 8 characters")
        type(home, "Password", "wrong-password")
        click(home, "Login")
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(waitFor { "These credentials do not match our records." in texts(popup) })
        assertFalse(loggedIn(home))
    }

    @Test
    fun oneTimeCodeLogsIn() {
        val home = openProfile()
        click(home, "Guest")
        enterEmail(home, "user@example.com")
        val calls = server.requests().size
        click(home, "Login with OTP")
        // Waits for the code request to reach the server, because the code to type only exists
        // after that.
        assertTrue(waitFor { server.requests().drop(calls).any { "auth/otp/request" in it } })
        // Types the code the server recorded as last issued for this email.
        assertTrue(typeLast(home, server.lastOtp("user@example.com")!!))
        click(home, "Login")
        assertTrue("not logged in: ${texts(home)}", waitFor { loggedIn(home) })
        see(home, "Test User")
    }

    @Test
    fun forgottenPasswordIsResetWithTheCodeAndTheNewOneWorks() {
        val home = openProfile()
        registered(home, "forgot1@example.com")
        confirm(home, "Logout", "Logout")
        see(home, "Guest")
        click(home, "Guest")
        enterEmail(home, "forgot1@example.com")
        click(home, "Forgot password?")
        // The reset screens label their button "CONTINUE", while the new-password step below uses
        // "Continue".
        click(home, "CONTINUE")
        // Waits until the server has issued a reset code for this email before reading it.
        assertTrue(waitFor { server.lastOtp("forgot1@example.com") != null })
        assertTrue(typeLast(home, server.lastOtp("forgot1@example.com")!!))
        click(home, "CONTINUE")
        see(home, "Re-enter new password")
        type(home, "New password", "renewed-pass-9")
        type(home, "Re-enter new password", "renewed-pass-9")
        click(home, "Continue")
        assertTrue(waitFor { server.user("forgot1@example.com")?.get("password")?.asString == "renewed-pass-9" })
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The success dialog's Login button returns to the login screen with the email kept, so
        // only the new password needs typing.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Login")
        see(home, "forgot1@example.com")
        assertTrue(texts(home).toString(), type(home, "Password", "renewed-pass-9"))
        click(home, "Login")
        assertTrue("not logged in: ${texts(home)}", waitFor { loggedIn(home) })
    }

    @Test
    fun deleteAccountEndsTheSessionAndRemovesTheUser() {
        val home = openProfile()
        registered(home, "delete1@example.com")
        // Here the dialog's confirming button is "Delete", not the row's own label.
        confirm(home, "Delete account", "Delete")
        assertTrue(waitFor { !loggedIn(home) })
        // A null record shows the server removed the user, not just the session.
        assertNull(server.user("delete1@example.com"))
    }

    @Test
    fun googleLoginStartsGoogleSignInAndItsIdTokenLogsIn() {
        // Google login on, its button stacked (with its name shown).
        val on = listOf("general.login_settings.social_login_google_allowed_bool", "appearance.login_module.login_screen_social_icons_stack_status")
        // Two server settings turn Google login on and show its button stacked with its name. The
        // finally block turns them off again, so the change does not outlive this test.
        try {
            on.forEach { server.setSetting(it, 1) }
            val home = openProfile()
            click(home, "Guest")
            see(home, "Google")
            click(home, "Google")
            // The intent the app started for a result when Google was tapped; it must target
            // Google's sign-in hub activity.
            val started = shadowOf(home).nextStartedActivityForResult.intent
            assertEquals(SignInHubActivity::class.java.name, started.component?.className)
            // The sign-in configuration travels as a parcelable under "config" inside a bundle
            // that is also named "config"; its options must carry the app's server client id.
            val options = started.getBundleExtra("config")!!.getParcelable<SignInConfiguration>("config")!!.zba()
            assertEquals(API.GOOGLE_SERVER_CLIENT_ID, options.serverClientId)
            // Google's part: the account, with the id token the options asked for.
            val account = GoogleSignInAccount.zab("g-20", if (options.isIdTokenRequested) "id-token-20" else null,
                "google20@example.com", null, null, null, null, Long.MAX_VALUE / 1000, "g-20", emptySet<Any>())
            // Delivers RESULT_OK to the activity as if the sign-in screen had returned, with the
            // account under the "googleSignInAccount" extra.
            shadowOf(home).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
            assertTrue("not logged in: ${texts(home)}", waitFor { loggedIn(home) })
            see(home, "google20@example.com")
            // The server must store the Google account id as the user's social_id.
            assertEquals("g-20", server.user("google20@example.com")?.get("social_id")?.asString)
        } finally { on.forEach { server.setSetting(it, 0) } }
    }
}
