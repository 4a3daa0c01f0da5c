/*
 * Performs the same admin-token handshake as LoginService, but from a WorkManager job instead of a
 * foreground service. doWork reads ANDROID_ID, hands it to setupSocket, and returns success at
 * once, while the Pusher client keeps running on its own threads. When any event arrives on the
 * per-device channel, its payload is parsed and the token is stored in API fields and preferences.
 * The socket is then closed and AuthActivity is opened from the application context.
 */
package com.obvomex.app839489.services

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.response.PusherResponse
import com.obvomex.app839489.ui.activities.AuthActivity
import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import io.sentry.android.core.SentryLogcatAdapter

class WorkerClass(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * The passed context is used for the channel name, the preferences and startActivity, all of
     * which can run after doWork has returned.
     */
    private fun setupSocket(androidId: String, applicationContext: Context) {
        val options = PusherOptions()
        options.setCluster("mt1")
        options.setWssPort(API.PUSHER_PORT)
        options.setWsPort(API.PUSHER_PORT)
        options.isEncrypted = API.PUSHER_ENCRYPTED

        options.setHost(API.PUSHER_HOST)

        // Any environment other than exactly "live" picks the test key.
        val Key: String = if (API.AMS_ENVIRONMENT != "live") {
            API.PUSHER_TEST_KEY
        } else {
            API.PUSHER_LIVE_KEY
        }

        val pusher = Pusher(Key, options)
        pusher.connect(object : ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange) {
                println("State_changed_to " + change.currentState + " from " + change.previousState)
                // A RECONNECTING state, or an error whose code string is "4009", triggers another
                // connect; everything else is only printed.
                if (change.currentState === ConnectionState.RECONNECTING) {
                    pusher.connect()
                }
            }

            override fun onError(message: String?, code: String?, e: Exception?) {
                println("There was a problem connecting! $message, $code")
                e?.printStackTrace()
                if (code.equals("4009", false)) {
                    pusher.connect()
                }
            }
        }, com.pusher.client.connection.ConnectionState.ALL)

        // Connect to the Pusher API
        pusher.connect()
        val androidId =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // The channel is "ObvoMex" plus this device's ANDROID_ID, the same name LoginService
        // subscribes to.
        val channel: Channel = pusher.subscribe(
            "ObvoMex$androidId",
            object : ChannelEventListener {
                override fun onEvent(event: PusherEvent?) {
                    SentryLogcatAdapter.e("DataFromSocket", event.toString())
                }

                override fun onSubscriptionSucceeded(channelName: String) {
                    println("Subscribed_to_channel: $channelName")
                }
            })
        channel.bind(
            "App/Events/Senddatatoapp"
        ) { event -> SentryLogcatAdapter.e("onEvent", event.toString()) }
        // Every event counts as the login result. A missing token gives an empty access token and
        // the type "Bearer", and nothing about the token is logged.
        channel.bindGlobal { event ->
            val json = event.data.toString()
            try {
                val gson = Gson()
                val data=gson.fromJson(json, PusherResponse::class.java)
                pusher.disconnect()
                val intent = Intent(
                    applicationContext,
                    AuthActivity::class.java
                )
                val bundle = Bundle()
                bundle.putBoolean("FromStartUp", false)
                intent.putExtras(bundle)
                // Admin Token
                API.AMSAdminToken = data?.token?.accessToken ?: ""
                API.AMSAdminTokenType = data?.token?.tokenType ?: "Bearer"
                // If the application is not MainApplication, the cast throws and is caught below,
                // so no activity starts.
                val ctx: MainApplication =
                    applicationContext as MainApplication
                ctx.encryptedSharedPrefs.putString(
                    "admin_token",
                    API.AMSAdminToken
                )
                CMSSharePreferences.saveStringSharedPreferences(
                    API.AMSAdminTokenType,
                    "admin_token_type",
                    applicationContext
                )

                // NEW_TASK is required because the application context is not an activity.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                applicationContext.startActivity(intent)
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }

        }
    }

    @SuppressLint("HardwareIds")
    override fun doWork(): Result {
        val androidId =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        setupSocket(androidId, applicationContext)
        // Success is reported without waiting for any socket event, so WorkManager treats the job
        // as finished while the connection stays open.
        return Result.success()
    }

    /**
     * Runs when WorkManager stops or cancels the job and only logs.
     */
    override fun onStopped() {

        super.onStopped()
        SentryLogcatAdapter.e("WorkerClass","---------onStopped----------")

    }
}
