/*
 * Holds the app's network configuration and shared session state. Server, Pusher and sign-in
 * values are getters that re-read system properties on every access. Tokens, the chosen
 * environment and the active base URLs are mutable vars. Fixed limits and preference and bundle
 * keys are constants.
 */
package com.obvomex.app839489.network

object API {

    // Server root as a setting: system property "ams.base.url", default the content server on this machine.
    private val SERVER_URL: String
        get() = (System.getProperty("ams.base.url") ?: "http://localhost:8080/").let { if (it.endsWith("/")) it else "$it/" }

    val DEV_BASE_URL get() = SERVER_URL + "api/v1/"
    val STAGE_BASE_URL get() = SERVER_URL + "api/v1/"
    val LIVE_BASE_URL get() = SERVER_URL + "api/v1/"
    val TEST_BASE_URL get() = SERVER_URL + "api/v1/"
    val DEV_ADMIN_BASE_URL get() = SERVER_URL + "admin/api/"
    val STAGE_ADMIN_BASE_URL get() = SERVER_URL + "admin/api/"
    val LIVE_ADMIN_BASE_URL get() = SERVER_URL + "admin/api/"
    val TEST_ADMIN_BASE_URL get() = SERVER_URL + "admin/api/"
    val DEV_CLIENT_PORTAL_URL get() = SERVER_URL + "portal/"
    val STAGE_CLIENT_PORTAL_URL get() = SERVER_URL + "portal/"
    val LIVE_CLIENT_PORTAL_URL get() = SERVER_URL + "portal/"
    val TEST_CLIENT_PORTAL_URL get() = SERVER_URL + "portal/"

    // Pusher (the portal's admin token channel) as settings: "ams.pusher.url" (ws://host:port; wss for TLS), "ams.pusher.test.key", "ams.pusher.live.key".
    private val PUSHER_URI get() = java.net.URI(System.getProperty("ams.pusher.url") ?: "ws://localhost:6001")
    /**
     * PUSHER_URI is parsed anew on each read, and a malformed "ams.pusher.url" makes java.net.URI
     * throw URISyntaxException here.
     */
    val PUSHER_HOST: String get() = PUSHER_URI.host
    val PUSHER_PORT get() = PUSHER_URI.port
    /**
     * Only the exact scheme "wss" counts as encrypted, so "ws" or anything else gives false.
     */
    val PUSHER_ENCRYPTED get() = PUSHER_URI.scheme == "wss"
    val PUSHER_TEST_KEY: String get() = System.getProperty("ams.pusher.test.key") ?: "app-key"
    val PUSHER_LIVE_KEY: String get() = System.getProperty("ams.pusher.live.key") ?: "app-key"

    // Google sign-in asks for an id token for this server client id: setting "ams.google.client.id".
    val GOOGLE_SERVER_CLIENT_ID: String get() = System.getProperty("ams.google.client.id") ?: "google-server-client-id"

    /**
     * Unlike the getters above, these are assigned once when the object initializes, so a later
     * change to "ams.base.url" does not reach them unless they are reassigned.
     */
    var BASE_URL = LIVE_BASE_URL
    var ADMIN_BASE_URL = LIVE_ADMIN_BASE_URL
    var CLIENT_PORTAL_URL = LIVE_CLIENT_PORTAL_URL

    var AMS_ENVIRONMENT = "live"
    var AMS_CLIENT_ID = "1"
    var AMS_CLIENT_SECRET = "ams-client-secret"
    var AMS_DEMO_CLIENT_ID = ""
    var AMS_DEMO_CLIENT_SECRET = ""
    const val APP_CODE_VERSION = "1.0.0"
    var UDID = ""
    var amsMasterToken = ""
    var AMSAdminToken = ""
    var AMSAdminTokenType = "Bearer"
    var IS_DEMO = false
    var APPETIZE_BUILD = false
    var appProductType = 1
    var languageAPI = "English"
    var oneSignalLanguage = "en"
    const val ONESIGNAL_APP_ID = ""

    const val POST_LIMIT = 10
    const val TAG_LIMIT = 20
    const val PASSWORD_CHARACTER_LIMIT = 8

    // Shared preference keys
    const val LANG = "lang"
    const val DEFAULT_LANG = "default_lang"
    const val THEME = "theme"
    const val OFFLINE_MODE = "offline_mode"

    // Bundle keys
    const val POST_ID = "post_id"
    const val PAGE_ID = "page_id"
    const val CATEGORY_ID = "category_id"
    const val TAG_ID = "tag_id"
    const val POST_TITLE = "post_title"
    const val SEARCH_VALUE = "search_value"
    const val SORTING = "sorting"
    const val FILTER_DETAILS = "filter_details"
    const val ALL_POSTS = "all_posts"
    const val FROM_BOTTOM = "from_bottom"
    const val FROM_SEARCH = "from_search"
    const val FROM_CATEGORY = "from_category"
    const val FROM_TAGS = "from_tags"
    const val FROM_POST = "from_post"
    const val FROM_PAGES = "from_pages"
    const val FROM_START = "from_start"
    const val FROM_SPLASH = "from_splash"

    fun isFirebaseCrashEnable() = true

    fun isOneSignalEnable() = false

    fun isPushNotificationEnable() = 1
}
