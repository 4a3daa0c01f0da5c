/*
 * Wraps the user-profile endpoints (fetch, edit, change password, delete account, logout), each
 * run through safeApiCall so failures come back inside a Resource and are not thrown. Every call
 * builds its own header map, so nothing is shared between requests.
 */
package com.obvomex.app839489.repository

import com.obvomex.app839489.base.BaseRepository
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.login.LogoutData
import com.obvomex.app839489.network.models.login.OnlyMessage
import com.obvomex.app839489.network.models.userProfile.ProfileData

import java.util.HashMap

class ProfileRepository(private val apiInterface: ApiInterface):BaseRepository() {

    /**
     * Builds the same headers as the orders repository; a token is sent only when its string is
     * non-empty.
     */
    private fun getHeaders(
        authorizationToken: String = "",
        masterToken: String = ""
    ): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["Content-Type"] = "application/json"
        hashMap["Accept"] = "application/json"
        hashMap["X-App-Device-Type"] = "android"
        try {
            hashMap["X-App-Ver"] = "1.0.0"
        } catch (e: Exception) {
            hashMap["X-App-Ver"] = "1.0.0"
        }
        hashMap["X-App-Code-Ver"] = API.APP_CODE_VERSION
        hashMap["UDID"] = API.UDID
        hashMap["AmsClientID"] = API.AMS_CLIENT_ID
        if (API.IS_DEMO || API.APPETIZE_BUILD) {
            hashMap["X-App-Demo-Token"] = "DEMO_TOKEN_PLACEHOLDER"
        }
        if (authorizationToken.isNotEmpty())
            hashMap["Authorization"] = authorizationToken
        if (masterToken.isNotEmpty())
            hashMap["AmsMasterToken"] = masterToken

        return hashMap
    }

    suspend fun getUserProfile(
        token: String,
        masterToken: String
    ): Resource<ProfileData> {
        return safeApiCall {
            apiInterface.getUserProfile(getHeaders(token, masterToken))
    }
    }

    /**
     * The map is passed to the API as given; its keys and values are not checked here.
     */
    suspend fun updateUserDetails(
        map: HashMap<String, String>,
        token: String,
        masterToken: String
    ): Resource<ProfileData> {
        return safeApiCall {
            apiInterface.editUserProfile(getHeaders(token, masterToken), map)
        }
    }

    /**
     * Returns ProfileData, the same type as the profile update, not a separate password result.
     */
    suspend fun changePassword(
        map: HashMap<String, String>,
        token: String,
        masterToken: String
    ): Resource<ProfileData> {
        return safeApiCall {
            apiInterface.changePassword(getHeaders(token, masterToken), map)
        }
    }

    /**
     * masterToken comes before authToken here, the reverse of the other methods, so the two are
     * swapped when passed to getHeaders.
     */
    suspend fun deleteAccount(
        masterToken: String,
        authToken: String
    ): Resource<OnlyMessage> {
        return safeApiCall {
            apiInterface.deleteAccount(getHeaders(authToken, masterToken))
        }
    }

    /**
     * Uses the same argument order as deleteAccount: master token first, auth token second.
     */
    suspend fun logoutUser(masterToken: String, authToken: String): Resource<LogoutData> {
        return safeApiCall {
            apiInterface.logoutUser(getHeaders(authToken, masterToken))
        }
    }
}
