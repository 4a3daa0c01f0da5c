/*
 * Retrofit definition of two admin endpoints under the admin base URL, a paged app list and
 * logout, both sending caller-supplied headers. getApiService builds the client that calls them.
 */
package com.obvomex.app839489.network

import com.obvomex.app839489.network.models.AllAppsModel
import com.obvomex.app839489.network.response.AllAppsResponse
import com.obvomex.app839489.network.response.LogOutResponse
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

interface AdminInterface {

    @POST("apps")
    suspend fun fetchApps(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
        @Body body: AllAppsModel
    ): Response<AllAppsResponse>

    @POST("logout")
    suspend fun logoutApps(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): Response<LogOutResponse>

    companion object {
        // Builds a new OkHttpClient and Retrofit on every call and reads API.ADMIN_BASE_URL at
        // that moment, so reassigning it beforehand changes the target.
        fun getApiService(): AdminInterface {
            val client = OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .build()
            return Retrofit.Builder()
                .baseUrl(API.ADMIN_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AdminInterface::class.java)
        }
    }
}
