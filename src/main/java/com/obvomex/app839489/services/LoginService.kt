/*
 * Runs a foreground service that waits on a Pusher socket for an admin access token sent to this
 * device, then stores the token and opens AuthActivity. onStartCommand reads the device's
 * ANDROID_ID, calls setupSocket, and promotes the service to the foreground with a low-importance
 * notification. When any event arrives on the per-device channel, it is parsed into
 * PusherResponse, the token is saved to API fields and preferences, the socket is closed, and the
 * login screen takes over. A client bound in the same process reaches the instance through
 * MyLocalBinder.
 */
package com.obvomex.app839489.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat
import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.R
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

class LoginService : Service() {
    private val mBinder = MyLocalBinder()
    /**
     * Removes the foreground notification and drops foreground state. stopSelf is not called here,
     * so the service object itself keeps existing.
     */
    fun StopForegroundService() {

        stopForeground(true)
    }


    /**
     * Each call builds a fresh Pusher client, so every onStartCommand opens another connection and
     * subscription.
     */
    private fun setupSocket(androidId: String) {

        val options = PusherOptions()
        options.setCluster("mt1")
        options.setWssPort(API.PUSHER_PORT)
        options.setWsPort(API.PUSHER_PORT)
        options.isEncrypted = API.PUSHER_ENCRYPTED


        options.setHost(API.PUSHER_HOST)

        // Any environment string other than exactly "live" selects the test key.
        val Key: String = if (API.AMS_ENVIRONMENT != "live") {
            API.PUSHER_TEST_KEY
        } else {
            API.PUSHER_LIVE_KEY
        }

        val pusher = Pusher(Key, options)

        pusher.connect(object : ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange) {
                println("State_changed_to " + change.currentState + " from " + change.previousState);
                // The listener is registered for ConnectionState.ALL, so every transition is
                // printed; on RECONNECTING, connect is requested again.
                if (change.currentState === ConnectionState.RECONNECTING) {
                    pusher.connect()
                }
            }

            override fun onError(message: String?, code: String?, e: Exception?) {
                println("There was a problem connecting! $message, $code");
                e?.printStackTrace()
                // Only the error code string "4009" triggers another connect. A null code compares
                // as false, and other errors are just printed.
                if (code.equals("4009", false)) {
                    pusher.connect()
                }
            }
        }, com.pusher.client.connection.ConnectionState.ALL
        )

        // Connect to the Pusher API
        pusher.connect()
        val androidId =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        // The channel name is "ObvoMex" followed by the ANDROID_ID read just above, giving each
        // device its own channel.
        val channel: Channel = pusher.subscribe(
            "ObvoMex$androidId",
            object : ChannelEventListener {
                override fun onEvent(event: PusherEvent?) {
                    SentryLogcatAdapter.e("DataFromSocket", event.toString())
                }

                override fun onSubscriptionSucceeded(channelName: String) {
                    println("Subscribed_to_channel: $channelName");
                }


            })


        // This named binding only logs. bindGlobal below also receives the same event and does the
        // real handling.
        channel.bind(
            "App/Events/Senddatatoapp"
        ) { event -> SentryLogcatAdapter.e("onEvent", event.toString()) }

        // Every event on the channel is treated as the login result. If the token object is
        // missing, the access token becomes "" and the type defaults to "Bearer"; a token without
        // tokenType also gets "Bearer".
        channel.bindGlobal { event ->
            val json = event.data.toString()
            try {
                val gson = Gson()
                val data = gson.fromJson(json, PusherResponse::class.java)
                val adminAccessToken =
                    data?.token?.accessToken ?: ""
                // Only whether a token arrived is logged, never its value
                SentryLogcatAdapter.e(
                    "Pusher Response ----- ",
                    if (adminAccessToken.isEmpty()) "no token" else "token received"
                )
                // The socket is closed as soon as one event has been parsed, so this connection
                // stops listening for further tokens.
                pusher.disconnect()
                val intent = Intent(applicationContext, AuthActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("FromStartUp", false)
                intent.putExtras(bundle)
                // Admin Token
                API.AMSAdminToken = adminAccessToken
                API.AMSAdminTokenType = data?.token?.tokenType ?: "Bearer"
                // The access token goes into the application's encrypted preferences and the type
                // into plain preferences. If the application is not MainApplication, the cast
                // throws into the catch below and AuthActivity is not started.
                val ctx = applicationContext as MainApplication
                ctx.encryptedSharedPrefs.putString(
                    "admin_token",
                    API.AMSAdminToken
                )
                CMSSharePreferences.saveStringSharedPreferences(
                    API.AMSAdminTokenType,
                    "admin_token_type",
                    this
                )
                // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP
                // removes activities above an existing AuthActivity.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                StopForegroundService()
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }

        }
    }


    override fun onBind(intent: Intent?): IBinder {
        return mBinder
    }


    @SuppressLint("HardwareIds")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        AMSUtils.showLogs("Inside the Login Service----------")
        val androidId =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // The socket is created and connect requested before startForeground, so the ongoing
        // notification appears only after setup returns.
        setupSocket(androidId)
        val builder: Notification.Builder
        val icon: Bitmap
        val smallIcon = R.drawable.ic_makarana_s
        val title = resources.getString(R.string.app_title)
        val message = "Running..."
        val CHANNEL_ID = "Foreground Service ID"
        val channelName = "Foreground Service ID"
        val notificationChannel = NotificationChannel(
            CHANNEL_ID, channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        val notificationManager =
            getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(notificationChannel)
        builder = Notification.Builder(applicationContext, CHANNEL_ID)
        icon = BitmapFactory.decodeResource(resources, R.drawable.logo)
        builder.setLargeIcon(icon)
        builder.setSmallIcon(smallIcon)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setSubText("")
        builder.setAutoCancel(true)
        builder.setChannelId(CHANNEL_ID)
        // From API 34 the foreground service type must be passed, so DATA_SYNC is given there;
        // lower versions use the plain two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT >= 34) {
                ServiceCompat.startForeground(
                    this, 1,
                    builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                startForeground(1, builder.build())
            }
        } else {
            startForeground(1, builder.build())
        }
        // The base implementation returns the default sticky mode, so the system may recreate the
        // service and call this again with a null intent.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Lets a client bound in the same process call methods such as StopForegroundService directly
     * on this instance.
     */
    inner class MyLocalBinder : Binder() {
        val service: LoginService
            get() = this@LoginService
    }
}
