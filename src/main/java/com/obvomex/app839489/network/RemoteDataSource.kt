package com.obvomex.app839489.network

import com.obvomex.app839489.base.utils.AMSUtils
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * RemoteDataSource class responsible for building API instances with a specified Retrofit configuration.
 * Provides a generic method to create API instances dynamically.
 */
class RemoteDataSource {

    /**
     * BASE_URL is read once, when the companion object is first used, and buildApi never reads it.
     * Changing it therefore has no effect on the clients that buildApi creates.
     */
    companion object {
        // Base URL, initialised from AMSUtils
        var BASE_URL: String = AMSUtils.getUrl()
    }

    /**
     * Builds an instance of the provided API interface using Retrofit and OkHttpClient configurations.
     *
     * @param api The class of the API interface to be created.
     * @return An instance of the provided API interface.
     */
    fun <Api> buildApi(api: Class<Api>): Api {
        // Create a Retrofit Builder with the URL from AMSUtils
        val retrofit = Retrofit.Builder()
            .baseUrl(AMSUtils.getUrl())

        // Create an OkHttpClient Builder
        val client = OkHttpClient.Builder()

        // Create an HTTP logging interceptor to log network requests and responses
        val loggingInterceptor = HttpLoggingInterceptor()

        // Configure logging based on the environment
        if (API.AMS_ENVIRONMENT != "live") {
            // Every environment except "live" logs full request and response bodies, including
            // headers and any login or password payloads.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            // Logging is turned off only when the environment string is exactly "live"; any other
            // value, including a different case, enables body logging.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        }

        // Add the logging interceptor to the OkHttpClient builder
        client.addInterceptor(loggingInterceptor)

        // Set supported protocols to HTTP/1.1
        val protocols = listOf(Protocol.HTTP_1_1)
        // Limits the client to HTTP/1.1, so HTTP/2 is never negotiated, even with servers that
        // support it.
        client.protocols(protocols)

        // Set connection, read, and write timeouts
        client.connectTimeout(45, TimeUnit.SECONDS)
        // A new OkHttpClient is built on every buildApi call, so each API instance gets its own
        // connection pool with these timeouts.
        client.readTimeout(45, TimeUnit.SECONDS)
        // All three timeouts are 45 seconds, so a stalled write or read can block a call for up to
        // that long before it fails.
        client.writeTimeout(45, TimeUnit.SECONDS)

        // Build the Retrofit instance with the OkHttpClient and GsonConverterFactory
        return retrofit
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
    }
}
