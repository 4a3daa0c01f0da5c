/*
 * Receives Firebase Cloud Messaging pushes, copies the data payload into a NotificationHandler,
 * passes it on through AMSUtils static fields, and posts a system notification that opens
 * HomeActivity. onMessageReceived hands each message to sendNotification. That method builds the
 * notification, plays the default sound itself, and posts on a channel it creates on every call.
 * getLargeIcon supplies the large image, and a new registration token is only logged.
 */
package com.obvomex.app839489.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.network.models.NotificationHandler
import com.obvomex.app839489.ui.activities.HomeActivity
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class CustomFirebaseService : FirebaseMessagingService() {
    /**
     * Glide's future.get() blocks until the bitmap is ready, so this must run off the main thread;
     * FCM calls onMessageReceived on a background thread. A null url or any load failure falls
     * back to the bundled logo.
     */
    private fun getLargeIcon(url: Uri?): Bitmap {

        return if (url != null) {

            try {
                val future = Glide.with(applicationContext)
                    .`as`(Bitmap::class.java)
                    .load(url)
                    .submit()
                future.get()
            } catch (e: Exception) {
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.logo
                )
            }

        } else {
            BitmapFactory.decodeResource(
                resources,
                R.drawable.logo
            )
        }
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        try {
            // orEmpty turns every missing key into an empty string, so the checks below only test
            // for emptiness, never null.
            var notificationHandle = NotificationHandler()
            notificationHandle.item_title = remoteMessage.data["item_title"].orEmpty()
            notificationHandle.item_id = remoteMessage.data["item_id"].orEmpty()
            notificationHandle.slug = remoteMessage.data["slug"].orEmpty()
            notificationHandle.item_type = remoteMessage.data["item_type"].orEmpty()
            notificationHandle.web_view_url = remoteMessage.data["web_view_url"].orEmpty()
            notificationHandle.post_type = remoteMessage.data["post_type"].orEmpty()
            notificationHandle.rest_base = remoteMessage.data["rest_base"].orEmpty()
            notificationHandle.open_in_external_browser = remoteMessage.data["open_in_external_browser"].orEmpty()
            val intent = Intent(this, HomeActivity::class.java)

            // Only these five fields mark the push as content to open. A payload with only
            // item_title and rest_base set leaves isFromNotification false, while item_id = "42"
            // alone sets it true and stores the whole handler.
            if (notificationHandle.web_view_url.isNotEmpty() || notificationHandle.item_id.isNotEmpty() || notificationHandle.slug.isNotEmpty() || notificationHandle.post_type.isNotEmpty() || notificationHandle.item_type.isNotEmpty()
            ) {
                // The intent carries no extras, so HomeActivity gets the payload only through
                // these AMSUtils fields. They are written before the notification is built and
                // stay set even if a later step throws.
                AMSUtils.isFromNotification = true
                AMSUtils.notificationData = notificationHandle
            } else {
                AMSUtils.isFromNotification = false
            }

            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share and overwrite
            // one PendingIntent.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val icon: Uri? = remoteMessage.notification?.imageUrl
            // A data-only message has no notification block, so !! throws here; the outer catch
            // logs it and nothing is posted.
            val title: String? = remoteMessage.notification!!.title
            val messageBody: String? = remoteMessage.notification!!.body
            val channelId = "my_channel_01"
            val notificationBuilder = NotificationCompat.Builder(
                this.applicationContext,
                channelId
            )
                .setLargeIcon(
                    if (icon == null) {
                        BitmapFactory.decodeResource(
                            resources, R.drawable.logo
                        )
                    } else {
                        getLargeIcon(icon)
                    }
                )
                .setSmallIcon(R.drawable.ic_makarana_s)
                .setContentTitle(title).setContentText(messageBody).setSubText("")
                .setContentIntent(pendingIntent).setAutoCancel(true)
                .setChannelId(channelId)
            // The sound is played directly, on top of whatever the channel plays. A playback
            // failure is printed and does not stop the notification.
            try {
                val notification: Uri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val r = RingtoneManager.getRingtone(this.applicationContext, notification)
                r.play()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                channelId, "title", NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
            // The id is the current millisecond time truncated to Int, so each message gets a new
            // id and does not replace earlier notifications. The truncation can yield negative
            // ids.
            notificationManager.notify(
                System.currentTimeMillis().toInt() /* ID of notification */, notificationBuilder.build()
            )

        } catch (e: Exception) {
            AMSUtils.showLogs("Error", e.message.toString())
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        AMSUtils.showLogs("MessageNotification", remoteMessage.toString())
        AMSUtils.showLogs("MessageNotification", remoteMessage.notification?.body.toString())
        try {
            sendNotification(remoteMessage)
        } catch (e: Exception) {
            AMSUtils.showLogs("Error", e.message.toString())
        }

    }


    /**
     * The new registration token is only written to the log here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        try {
            AMSUtils.showLogs("Token", token)

        } catch (e: java.lang.Exception) {
            AMSUtils.showLogs("Error", e.message.toString())
        }
    }
}
