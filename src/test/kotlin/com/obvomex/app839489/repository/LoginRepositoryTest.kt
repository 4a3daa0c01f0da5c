/*
 * Exercises LoginRepository against the shared ContentServer through password login, one-time-code
 * login and an expired session. Each successful login is checked by using its token to fetch the
 * profile and comparing the email. The session test then checks the stored preferences that a 401
 * clears.
 */
package com.obvomex.app839489.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.login.LoginData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Password and one-time-code login, the bearer token they give, and the end of an expired session. */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    private val repo = LoginRepository(RepositoryTestServer.api())
    private val master = RepositoryTestServer.masterToken()

    /**
     * Sends the full password-login body with empty social fields and returns the raw Resource, so
     * callers can assert either outcome.
     */
    private fun logIn(password: String) = runBlocking {
        repo.userLogin(
            hashMapOf("email_address" to EMAIL, "password" to password, "login_type" to 0, "social_access_token" to "", "social_id" to ""),
            master
        )
    }

    private fun profileEmail(login: LoginData) = runBlocking {
        (repo.getUserProfile("${login.token_type} ${login.access_token}", master) as Resource.Success).value.user?.email_address
    }

    @Test
    fun passwordLoginGivesATokenForTheUserAndAWrongPasswordTheServerMessage() {
        // A wrong password comes back as a Failure that carries the server's 422 status and its
        // message text.
        val wrong = logIn("wrong-password") as Resource.Failure
        assertEquals(422, wrong.errorCode)
        assertEquals("These credentials do not match our records.", wrong.errorMessage)
        assertEquals(EMAIL, profileEmail((logIn(PASSWORD) as Resource.Success).value))
    }

    @Test
    fun oneTimeCodeLoginGivesATokenForTheUser() = runBlocking {
        repo.requestLoginOTP(EMAIL, master) as Resource.Success
        // The code the server issued for this email is read straight from the server.
        val otp = RepositoryTestServer.server.lastOtp(EMAIL)
        assertEquals(EMAIL, profileEmail((repo.verifyLoginOTP(EMAIL, otp, master) as Resource.Success).value))
    }

    @Test
    fun a401OnAnAuthorizedCallEndsTheStoredSession() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val login = (logIn(PASSWORD) as Resource.Success).value
        // Stores a logged-in flag and login data so the test can see them cleared.
        CMSSharePreferences.saveBoolean(context, "isLoggedIn", true)
        CMSSharePreferences.saveStringSharedPreferences("{}", "login_data", context)
        // Invalidates every issued token, so the bearer token from the login above now fails.
        RepositoryTestServer.server.expireSessions()
        assertEquals(401, (repo.getUserProfile("Bearer ${login.access_token}", master) as Resource.Failure).errorCode)
        assertFalse(CMSSharePreferences.getBoolean(context, "isLoggedIn"))
        // The stored login data is overwritten with "0" rather than removed.
        assertEquals("0", CMSSharePreferences.getStringSharedPreferences("login_data", context))
    }

    companion object {
        const val EMAIL = "user@example.com"
        const val PASSWORD = "password123"
    }
}
