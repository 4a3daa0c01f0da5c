/*
 * Wraps the login, registration, OTP, password-reset and profile endpoints of ApiInterface, and
 * each public suspend method returns its reply as a Resource built by safeApiCall from
 * BaseRepository. Each method builds a header map with getHeaders, builds a string-map body, and
 * makes one interface call. Every method sends the master token, and the profile lookup alone also
 * sends a user token. The OTP and password-reset calls add the client secret header on top. The
 * repository keeps no state between calls beyond the injected interface and the API constants.
 */
package com.obvomex.app839489.repository

import com.obvomex.app839489.base.BaseRepository
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.login.ForgotPasswordData
import com.obvomex.app839489.network.models.login.LoginData
import com.obvomex.app839489.network.models.login.OnlyMessage
import com.obvomex.app839489.network.models.login.RequestOTPData
import com.obvomex.app839489.network.models.login.VerifyForgotPasswordOTPData
import com.obvomex.app839489.network.models.login.VerifyUserData
import com.obvomex.app839489.network.models.userProfile.ProfileData
import java.util.HashMap

class LoginRepository constructor(private val apiInterface: ApiInterface) : BaseRepository() {

    /**
     * Empty defaults mean an omitted token leaves its header out, so registerUser(masterToken =
     * "m") sends AmsMasterToken but no Authorization. A new HashMap is returned on each call, so
     * callers can add headers without touching other requests.
     */
    private fun getHeaders(authorizationToken: String = "",masterToken: String=""): HashMap<String, String> {
        val headers: HashMap<String, String> = HashMap()

        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        headers["X-App-Device-Type"] = "android"
        try {
            headers["X-App-Ver"] = "1.0.0"
        } catch (e: Exception) {
            headers["X-App-Ver"] = "1.0.0"
        }
        headers["X-App-Code-Ver"] = API.APP_CODE_VERSION
        headers["UDID"] = API.UDID
        headers["AmsClientID"] = API.AMS_CLIENT_ID

        // The demo token header is added when either flag is true; `or` on Booleans evaluates both
        // operands.
        if ((API.IS_DEMO or API.APPETIZE_BUILD)) {
            headers["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        }

        // The token is sent exactly as passed, since nothing is prefixed here.
        if (authorizationToken.isNotEmpty()) {
            headers["Authorization"] = authorizationToken
        }
        if(masterToken.isNotEmpty()) {
            headers["AmsMasterToken"] = masterToken
        }

        return headers
    }

    suspend fun registerUser(email: String, password: String,masterToken: String): Resource<LoginData> = safeApiCall {
        // Only the master token goes in the headers; the email and password travel in the body
        // from getRegisterUserBody.
        apiInterface.registerUser(getHeaders(masterToken=masterToken), getRegisterUserBody(email, password))
    }

    suspend fun userLogin(map: HashMap<String, Any>,masterToken: String): Resource<LoginData> = safeApiCall {
        // The caller's map is forwarded unchanged as the request body, so its keys must match what
        // the login endpoint reads.
        apiInterface.login(getHeaders(masterToken=masterToken), map)
    }

    suspend fun verifyUser(email: String, masterToken: String): Resource<VerifyUserData> = safeApiCall {
        val body = HashMap<String, String>()
        body["email_address"] = email
        apiInterface.verifyUser(getHeaders(masterToken=masterToken), body)
    }

    private fun getRegisterUserBody(
        email: String,
        password: String
    ): HashMap<String, String> {
        // Despite its name, this map is the request body; blank profile and social fields and
        // register_type "0" make every registration send the full key set.
        val headers = HashMap<String, String>()

        headers["email_address"] = email
        headers["password"] = password
        headers["first_name"] = ""
        headers["last_name"] = ""
        headers["register_type"] = "0"
        headers["social_access_token"] = ""
        headers["social_id"] = ""
        headers["phone"] = ""

        return headers
    }

    // Get user profile
    suspend fun getUserProfile(token: String,masterToken: String): Resource<ProfileData> = safeApiCall {
        // This is the only call that fills Authorization, using the token argument.
        apiInterface.getUserProfile(getHeaders(token,masterToken))
    }

    suspend fun forgotPassword(email: String,masterToken: String): Resource<ForgotPasswordData> = safeApiCall {
        val headers = getHeaders(masterToken=masterToken)
        // getHeaders never sets the client secret, so it is added afterwards; the OTP and reset
        // methods below do the same.
        headers["AmsClientSecret"] = API.AMS_CLIENT_SECRET

        val body = HashMap<String, String>()
        body["email_address"] = email
        apiInterface.forgotPassword(headers, body)
    }

    suspend fun requestLoginOTP(
        email: String,
        masterToken: String
    ): Resource<RequestOTPData> = safeApiCall {
        val headers = getHeaders(masterToken=masterToken)
        headers["AmsClientSecret"] = API.AMS_CLIENT_SECRET

        val body = HashMap<String, String>()
        body["email_address"] = email
        apiInterface.requestLoginOTP(headers, body)
    }

    suspend fun resetForgotPassword(
        resetToken: String,
        newPassword: String,
        masterToken: String
    ): Resource<OnlyMessage> = safeApiCall {
        val headers = getHeaders(masterToken=masterToken)
        headers["AmsClientSecret"] = API.AMS_CLIENT_SECRET

        val body = HashMap<String, String>()
        // The reset is keyed by the reset token, not by the email address.
        body["reset_token"] = resetToken
        body["new_password"] = newPassword
        apiInterface.resetForgotPassword(headers, body)
    }

    suspend fun verifyLoginOTP(
        email: String,
        otp: String,
        masterToken: String
    ): Resource<LoginData> = safeApiCall {
        val headers = getHeaders(masterToken=masterToken)
        headers["AmsClientSecret"] = API.AMS_CLIENT_SECRET

        val body = HashMap<String, String>()
        body["email_address"] = email
        body["otp"] = otp

        // For example, access_token "Bearer abc" becomes " abc" after removePrefix and "abc" after
        // trim, and an empty token_type becomes "Bearer". The prefix match is case-sensitive, so
        // "bearer abc" stays as it is.
        val res = apiInterface.verifyLoginOTP(headers, body)

        // Strip a leading "Bearer" from the token and default the token type to "Bearer"
        res.copy(
            access_token = res.access_token.removePrefix("Bearer").trim(),
            token_type = res.token_type.ifEmpty { "Bearer" }
        )
    }

    suspend fun verifyForgotPasswordOTP(
        email: String,
        otp: String,
        masterToken: String
    ): Resource<VerifyForgotPasswordOTPData> = safeApiCall {
        val headers = getHeaders(masterToken=masterToken)
        headers["AmsClientSecret"] = API.AMS_CLIENT_SECRET

        val body = HashMap<String, String>()
        body["email_address"] = email
        body["otp"] = otp
        // The response is returned as received, with no token clean-up as in verifyLoginOTP.
        apiInterface.verifyForgotPasswordOTP(headers, body)
    }
}
