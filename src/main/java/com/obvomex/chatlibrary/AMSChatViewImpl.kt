/*
 * Hosts a chat window that shows either a third-party chat SDK or a web view, depending on the
 * configured chat type. Callers must call setChatConfig, and optionally setChatEventsListener,
 * before initChat or initLauncher, because both read the stored config. initChat checks the fields
 * that the chosen type requires, then sends the config to AMSChatSdk or loads a URL or script into
 * AMSChatWebView. Back presses and activity results are then forwarded to that SDK or web view.
 */
package com.obvomex.chatlibrary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.obvomex.chatlibrary.AMSChatUtils.showLogs

/**
 * Root view that hosts the chat window ***/
class AMSChatViewImpl : RelativeLayout,AMSChatView {

    /**
     * Set only by setChatConfig; its chatType decides which branch initChat takes and which fields
     * must be present.
     */
    private var chatTypeVal: AMSChatValue? = null
    /**
     * Handed on only inside initChat, so it must be set before that call to reach the SDK or web
     * view.
     */
    private var chatEventListener: AMSChatListener? = null
    /**
     * Set by initView from the inflated layout; initChat builds and attaches one to the activity
     * content only if this is still null.
     */
    private var chatWebView: AMSChatWebView? = null
    private var chatContext: Context? = null
    private var activityChat: Activity? = null
    /**
     * Created anew on every initChat or initLauncher call and null before either, which
     * onBackPressed relies on.
     */
    private var chatSdk: AMSChatSdk? = null

    constructor(context: Context) : super(context) {
        chatContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        chatContext = context
        initView(context)
    }

    /**
     * Inflating chat_view with attachToRoot true makes its contents children of this layout, so
     * chat_webview1 can be found directly on this view.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.chat_view, this, true)
        chatWebView = findViewById(R.id.chat_webview1)
    }


    /**
     * To set the value of activity & context
     */
    override fun initChat(context: Context, activity: Activity) {
        // SDK types (Intercom, LiveChat, Zendesk) get the listener and the whole config through
        // AMSChatSdk. Custom script and any other type go to the web view. A missing required
        // field throws IllegalStateException before anything loads; for example, ZENDESK_CHAT with
        // an empty chatAccountKey throws without touching the SDK.
        chatContext = context
        activityChat = activity
        chatSdk = AMSChatSdk(context = context, activity = activity)
        showLogs("in init chat ${chatTypeVal!!.chatType}")
        if (chatTypeVal == null) {
            throw IllegalStateException("The Chat Value need to be specific")
        } else {
            if (chatTypeVal!!.chatType == null) {
                throw IllegalStateException("The Chat Type need to be specific")
            } else {
                when (chatTypeVal!!.chatType) {
                    AMSChatUtils.ChatType.INTERCOM_CHAT -> {
                        showLogs("${chatTypeVal!!.chatAppId}AppID")
                        showLogs("${chatTypeVal!!.chatApiKey}ApiKey")
                        // isNullOrEmpty treats an empty string the same as null, so both keys must
                        // be non-empty.
                        if (chatTypeVal!!.chatApiKey.isNullOrEmpty() || chatTypeVal!!.chatAppId.isNullOrEmpty()) {
                            throw IllegalStateException("AppId, ApiKey  cannot be null")
                        } else {
                            chatSdk!!.setChatEventListener(chatEventListener)
                            chatSdk!!.loadChatWindow(chatTypeVal!!)
                        }
                    }
                    AMSChatUtils.ChatType.CUSTOM_SCRIPT -> {
                        if (chatTypeVal!!.chatScript.isNullOrEmpty()) {
                            throw java.lang.IllegalStateException("Chat Script cannot be null")
                        } else {
                            // Inflates against the activity's content frame with attachToRoot
                            // false so its layout params resolve. The view is then added
                            // explicitly at full width and height. The cast requires the layout
                            // root to be an AMSChatWebView.
                            if (chatWebView == null) {
                                showLogs("AMSWebView - Custom Chat created")
                                val view = activity.window.decorView.findViewById<View>(
                                    android.R.id.content
                                ) as ViewGroup
                                val layoutInflater: LayoutInflater =
                                    (LayoutInflater.from(activity))
                                val rootView = layoutInflater.inflate(
                                    R.layout.chat_view,
                                    view as ViewGroup?,
                                    false
                                )
                                chatWebView = rootView as AMSChatWebView
                                view.addView(
                                    chatWebView, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                            // The listener is attached before the script is shown, so events
                            // raised while it loads reach the caller.
                            chatWebView!!.setChatEventListener(chatEventListener)
                            chatWebView!!.showChatScript(chatTypeVal!!.chatScript!!)
                            showLogs("AMSWebView - Chat")
                        }
                    }
                    AMSChatUtils.ChatType.LIVE_CHAT -> {
                        if (chatTypeVal!!.chatLicenceId.isNullOrEmpty()) {
                            throw IllegalStateException("Licence Number cannot be null")
                        } else {
                            chatSdk!!.setChatEventListener(chatEventListener)
                            chatSdk!!.loadChatWindow(chatTypeVal!!)
                        }
                    }
                    AMSChatUtils.ChatType.ZENDESK_CHAT -> {
                        // Uses a safe call here, but the outcome is the same: a null or empty key
                        // throws.
                        if (chatTypeVal?.chatAccountKey.isNullOrEmpty()) {
                            throw IllegalStateException("Account Key  cannot be null")
                        } else {
                            chatSdk!!.setChatEventListener(chatEventListener)
                            chatSdk!!.loadChatWindow(chatTypeVal!!)
                        }
                    }
                    else -> {
                        // Every type not listed above is treated as a URL chat, so it needs
                        // chatUrl rather than SDK keys.
                        showLogs("AMSWebView - Chat")
                        if (chatTypeVal!!.chatUrl.isNullOrEmpty()) {
                            throw IllegalStateException("Chat Url cannot be null")
                        } else {
                            if (chatWebView == null) {
                                showLogs("AMSWebView - Chat created")
                                val view = activity.window.decorView.findViewById<View>(
                                    android.R.id.content
                                ) as ViewGroup
                                val layoutInflater: LayoutInflater =
                                    (LayoutInflater.from(activity))

                                val rootView = layoutInflater.inflate(
                                    R.layout.chat_view,
                                    view as ViewGroup?,
                                    false
                                )

                                chatWebView = rootView as AMSChatWebView
                                view.addView(chatWebView, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT)
                            }
                            chatWebView!!.setChatEventListener(chatEventListener)
                            chatWebView!!.showChat(chatTypeVal!!.chatUrl!!)
                        }
                    }
                }
            }
        }
    }


    /**
     * Only INTERCOM_CHAT loads anything here; other types just create a fresh chatSdk and return.
     * The padding value is passed unchanged to loadLaunchIcon.
     */
    override fun initLauncher(context: Context, activity: Activity, padding: Float) {
        chatContext = context
        activityChat = activity
        chatSdk = AMSChatSdk(context = context, activity = activity)
        showLogs("in launch chat ${chatTypeVal!!.chatType}")
        if (chatTypeVal != null && chatTypeVal!!.chatType != null && chatTypeVal!!.chatType == AMSChatUtils.ChatType.INTERCOM_CHAT) {
            showLogs("${chatTypeVal!!.chatAppId}AppID")
            showLogs("${chatTypeVal!!.chatApiKey}ApiKey")
            if (chatTypeVal!!.chatApiKey.isNullOrEmpty() || chatTypeVal!!.chatAppId.isNullOrEmpty()) {
                throw IllegalStateException("AppId, ApiKey  cannot be null")
            } else {
                //to load the launcher icon
                chatSdk!!.loadLaunchIcon(chatTypeVal!!, padding = padding)
            }

        }
    }

    /**
     * Has an empty body; calling it changes no state.
     */
    override fun setChatView(chatwebView: AMSChatViewImpl) {
    }


    /**
     * Writes a shared field on AMSChatUtils, so the value is visible to every reader of that
     * field, not only this view.
     */
    override fun setNavigationHeight(height: Int) {
        AMSChatUtils.navigationHeight = height
    }


    /**
     * To set the chat config
     */
    override fun setChatConfig(chatValue: AMSChatValue) {
        // Replaces any earlier config; the next initChat or initLauncher call uses the new value.
        chatTypeVal = chatValue
    }


    /**
     * to register a calback listener for AMS view support
     */
    override fun setChatEventsListener(eventListener: AMSChatListener?) {
        // Passing null is allowed and is forwarded as-is on the next initChat.
        chatEventListener = eventListener
    }

    /**
     * onBackPressed callback to be called from the calling activity
     */
    override fun onBackPressed() {
        // Before initChat or initLauncher has run, a back press is ignored here rather than
        // forwarded.
        if (chatSdk != null){
            chatSdk!!.onBackPressed()
        }


    }

    /**
     * result from the calling activity, forwarded to the chat web view
     */
    override fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        AMSChatUtils.showLogs("Inside Activity result Impl")
        // Returns whatever the web view reports, letting the activity tell whether the result was
        // handled; chatWebView must be non-null when this runs.
        return chatWebView!!.onActivityResult_2(
            requestCode = requestCode, resultCode = resultCode, data = data
        )

    }


}
