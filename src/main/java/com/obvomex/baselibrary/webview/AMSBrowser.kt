/*
 * Implements a WebView subclass that sets up settings, cookies and three JavaScript bridges when
 * it is built, then handles page loads, link clicks, popups, downloads, file uploads, geolocation
 * and HTTP auth through its inner MyWebViewClient and MyWebChromeClient. Host code sets the
 * listener, the file-picker launcher and the display options, then calls loadWebViewUrl or
 * loadWebViewUrlFromMain. Results go back through amsBrowserListener. Shared fields tie the steps
 * together: lastHandledUrl, lastHandledTime and lastHandledWasTargetBlank stop the same link from
 * being handled twice; mFilePathCallback and the captured URIs link onShowFileChooser to
 * handleFilePickerResult; the geolocation fields link the prompt to locationCallback.
 */
package com.obvomex.baselibrary.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.MimeTypeMap
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.model.AMSWebViewModel
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSSharePreferences
import com.obvomex.baselibrary.utils.CommonUtils
import com.obvomex.baselibrary.utils.CommonUtils.checkForInternet
import com.obvomex.baselibrary.utils.CommonUtils.showException
import com.obvomex.baselibrary.utils.CommonUtils.showLogs
import com.obvomex.baselibrary.utils.CommonUtils.showLogsError
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements DownloadListener itself so that initView can register this instance with
 * setDownloadListener, which sends every download the page starts to onDownloadStart.
 */
class AMSBrowser : WebView, DownloadListener {

    /**
     * Single-method callback that onScrollChanged forwards each scroll change to, with the new and
     * old horizontal and vertical offsets.
     */
    fun interface OnScrollChangedCallback {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    /**
     * Both constructors store the context in appContext before initView runs. setAppContext can
     * replace it later, and most helpers return early or skip their work when it is null.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    /**
     * Constructor used for layout inflation; it does the same setup as the one-argument
     * constructor and passes the XML attributes on to WebView.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    var activityRef: Activity? = null
    /**
     * Receives every host notification (progress, errors, redirects, deep links, swipe toggles).
     * Each call goes through ?., so with no listener set the event is simply dropped.
     */
    var amsBrowserListener: AMSBrowserListener? = null
    /**
     * Extra token that loadUserAgent appends to the user agent when it is not blank and not
     * already present (case-sensitive check).
     */
    var appendCode: String? = null
    private var blockedImageUrl: String? = null

    /**
     * Id of the most recent DownloadManager enqueue. downloadCompleteReceiver looks up only this
     * id, so a later download replaces the one whose completion opens a file.
     */
    private var downloadId: kotlin.Long = 0
    /**
     * When set, openFileChooser launches the chooser through it, so the result reaches the host's
     * activity-result callback, which must pass it to handleFilePickerResult. When it is null,
     * openFileChooser falls back to startActivity, and no result comes back.
     */
    private var filePickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by doUpdateVisitedHistory on a back or forward move and cleared by
     * completeHistoryNavigation. While it is true, onPageFinished and onPageCommitVisible skip the
     * normal re-injection and only report a history finish.
     */
    private var historyNavigationInProgress = false
    private var imageBlockTime: Long = 0
    /**
     * Host of the first http(s) URL passed to the one-argument loadWebViewUrl. It is captured once
     * and kept, because the capture only runs while this is null.
     */
    private var initialDomain: String? = null
    /**
     * True from the moment onGeolocationPermissionsShowPrompt requests location permission until
     * locationCallback or resetGeoLocationState runs. Any other prompt that arrives meanwhile is
     * denied at once.
     */
    private var isGeoLocationPermissionRequestInProgress = false
    /**
     * Computed in doUpdateVisitedHistory. When true, onPageStarted skips all script injection and
     * reports onPageStarted(true) to the listener.
     */
    private var isHistoryTraversal = false
    /**
     * When it is 1, hideViews injects overrideStringCSS through checkCSSValidity. Any other value
     * skips the override.
     */
    private var isOverrideCSS = 0
    private var isTouchValid = false
    private var isTranslate = false
    private var lastFilePickerCallTime: Long = 0
    /**
     * Size of the forward stack at the previous doUpdateVisitedHistory call. A move to a higher
     * index counts as history traversal only if this was above zero.
     */
    private var lastForwardCount = 0
    /**
     * Time of the last link routed by onCreateWindow or shouldOverrideUrlLoading. loadWebViewUrl
     * skips the same URL within 500 ms when it was flagged target=_blank. The data-aff-url branch
     * lets the WebView load any gesture navigation within 2000 ms.
     */
    private var lastHandledTime: Long = 0
    /**
     * onCreateWindow sets this to null when the hit test gave no URL, so only the time part of the
     * duplicate checks can match afterwards.
     */
    private var lastHandledUrl: String? = null
    /**
     * Only true makes loadWebViewUrl skip a repeat load. Popup and auth URLs from onCreateWindow
     * store false, so loadWebViewUrl does not skip them.
     */
    private var lastHandledWasTargetBlank = false
    private var mCameraPhotoPath: String? = null
    /**
     * Output URIs handed to the camera intents. openFileChooser clears them before building each
     * chooser. handleFilePickerResult falls back to them when the result carries no data URI, then
     * clears them again.
     */
    private var mCapturedImageURI: Uri? = null
    /**
     * createImageCameraIntent sets this and mCapturedImageURI to the same URI;
     * handleFilePickerResult reads this one first.
     */
    private var mCapturedPhotoURI: Uri? = null
    private var mCapturedVideoURI: Uri? = null
    /**
     * The one pending WebView upload callback. onShowFileChooser answers any older one with null
     * before storing a new one. handleFilePickerResult or resetCallbacks must answer it exactly
     * once, or the page's file input gets no reply.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Callback and origin of the single geolocation prompt waiting for the runtime-permission
     * result. locationCallback answers it and then clears both fields.
     */
    var mGeoLocationCallback: GeolocationPermissions.Callback? = null
    var mGeoLocationRequestOrigin: String? = null

    /**
     * Receiver for onScrollChanged; when it is null, scroll changes are not forwarded.
     */
    private var mOnScrollChangedCallback: OnScrollChangedCallback? = null
    /**
     * Parent that goBackPressed removes an extra WebView from once that view has no history left.
     * When it is null, the view is only dropped from newWebViews.
     */
    private var mainLayout: ViewGroup? = null

    var myValue: String? = null
    /**
     * Kept in a field so that onDownloadStart can reach setPendingImageUrl on the installed
     * client.
     */
    private var myWebViewClientInstance: MyWebViewClient? = null
    private var permissionRequestCallback: Function0<Unit>? = null
    /**
     * Bridge exposed to pages as AndroidSpeechSynthesis. The injected speechSynthesis object calls
     * it, and destroy releases it before the WebView itself.
     */
    private var speechSynthesisInterface: SpeechSynthesisInterface? = null
    private var touchStartTime: Long = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    var websiteIsRtl = false
    /**
     * Back/forward list index seen at the previous doUpdateVisitedHistory. It is -1 until the
     * first call, so the first history update is never counted as traversal.
     */
    private var lastHistoryIndex = -1
    private var shouldLoadUrlOnSameScreen = true

    /**
     * URL recorded by onPageFinished. onRenderProcessGone hands it to the listener so the page can
     * be reloaded in a new view; it stays "" until a page has finished.
     */
    var currentUrl: String? = ""

    /**
     * Only the exact string "0" hides the page's header elements, both in injectEarlyHidingCSS at
     * page start and in hideViews after commit. Any other value, including "" or null, leaves them
     * visible. The footer and sidebar fields below follow the same rule.
     */
    var showWebsiteHeader: String? = ""
    var showWebsiteFooter: String? = ""
    var showWebsiteSidebar: String? = ""
    /**
     * Comma-separated class names to hide. injectEarlyHidingCSS trims each entry, but hideViews
     * uses the entries as they are.
     */
    var elementByClass: String? = ""
    /**
     * Comma-separated element ids to hide. Like the class list, entries are trimmed only in
     * injectEarlyHidingCSS.
     */
    var elementById: String? = ""
    /**
     * Stylesheet text that checkCSSValidity injects, as base64 decoded in the page, when
     * isOverrideCSS is 1 and this text is not empty.
     */
    var overrideStringCSS: String? = ""

    // Origins whose geolocation request failed; they are denied without asking again
    private val deniedGeoLocationOrigins: MutableSet<String> = LinkedHashSet()
    /**
     * Extra WebViews that goBackPressed checks before this view's own history; the last entry is
     * navigated back or removed first.
     */
    private val newWebViews: MutableList<WebView> = ArrayList()

    // Opens the downloaded file once the download manager reports completion
    private var downloadCompleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // getColumnIndex returns -1 for a missing column. The try below turns that, and any other
        // cursor error, into a log line.
        @SuppressLint("Range")
        override fun onReceive(context: Context?, intent: Intent?) {
            CommonUtils.showLogsError("Inside Receiver ")
            // Queries DownloadManager for downloadId only. Whichever download the broadcast is
            // about, the cursor describes the most recent enqueue.
            val manager = appContext?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            val cursor = manager?.query(DownloadManager.Query().setFilterById(downloadId))
            if (cursor != null) {
                // The result of moveToFirst is not checked. An empty cursor makes getString throw,
                // and the catch below absorbs it.
                cursor.moveToFirst()
                try {
                    val localUri: String = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    val filePath = Uri.parse(localUri).path?.let { File(it) }?.absolutePath
                    if (filePath != null) {
                        openFile(filePath)
                    }
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("error", "Could not open the downloaded file")
                }
            }
            // Unregisters after handling one completion broadcast, so each registration made in
            // onDownloadStart handles a single event.
            context?.unregisterReceiver(this)
        }
    }
    /**
     * Context used for system services, intents, toasts and preferences. Permission requests,
     * keyboard hiding and geolocation cast it to Activity, so those steps need an Activity
     * context.
     */
    var appContext: Context? = null
        private set

    /**
     * Loads the URL if internet is available, otherwise notifies the listener.
     *
     * @param url
     */

    fun loadWebViewUrl(url: String) {
        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - loadWebViewUrl called with URL: $url")
        CommonUtils.showLogs("=== AMSBrowser loadWebViewUrl Called ===")
        
        // Capture initial domain if not already set
        if (initialDomain == null && url.startsWith("http")) {
            // The parse is wrapped in a try so that a malformed URL only logs and loading
            // continues; initialDomain then stays null for the next call.
            try {
                val uri = android.net.Uri.parse(url)
                uri.host?.let { host ->
                    initialDomain = host
                    CommonUtils.showLogs("[InitialDomain] Captured initial domain: $initialDomain")
                }
            } catch (e: Exception) {
                CommonUtils.showLogsError("[InitialDomain] Error parsing initial domain from URL: $url")
            }
        }

        if (isPdfUrl(url)) {
            CommonUtils.showLogsError("[PDFLoading] loadWebViewUrl - PDF URL detected: $url")
        }
        
        // Check if this URL was recently handled in onTouchEvent as target=_blank
        val currentTime = System.currentTimeMillis()
        // Skips a second load of a link that onCreateWindow or shouldOverrideUrlLoading just
        // routed as target=_blank: same URL, under 500 ms, flag set. Example: stored at t=1000 ms,
        // a call at t=1400 returns here, and a call at t=1600 loads.
        if (lastHandledUrl == url && (currentTime - lastHandledTime) < 500 && lastHandledWasTargetBlank) {
            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - URL recently handled as target=_blank in onTouchEvent, skipping loadWebViewUrl")
            return
        }
        
        CommonUtils.showLogs("AMSBrowser - Loading URL: $url")
        // Rewrites the user agent before each load and keeps whatever Chrome token is still
        // present in the current string.
        loadUserAgent(false)
        // With no context or no connectivity, the listener's noInternetTriggered is called instead
        // of loadUrl; nothing is queued for later.
        if (appContext != null && CommonUtils.checkForInternet(appContext!!)) {
            CommonUtils.showLogs("AMSBrowser - Internet available, calling loadUrl")
            if (isPdfUrl(url)) {
                CommonUtils.showLogsError("[PDFLoading] loadWebViewUrl - Calling loadUrl for PDF: $url")
            }
            loadUrl(url)
        } else {
            CommonUtils.showLogs("AMSBrowser - No internet, calling noInternetTriggered")
            amsBrowserListener?.noInternetTriggered()
        }
    }

    /**
     * Loads the URL with the chosen user agent if internet is available,
     * otherwise notifies the listener.
     *
     * @param url
     */

    fun loadWebViewUrl(url: String, removeChromeUA: Boolean) {
        // Unlike the one-argument overload, this skips the initial-domain capture and the 500 ms
        // duplicate check, and lets the caller choose whether loadUserAgent strips the Chrome
        // version token.
        if (appContext != null && CommonUtils.checkForInternet(appContext!!)) {
            loadUserAgent(removeChromeUA)
            SentryLogcatAdapter.e("ValuesOfUrl1", url)
            loadUrl(url)
        } else {
            amsBrowserListener?.let {
                amsBrowserListener?.noInternetTriggered()
            }
        }
    }

    /**
     * Does nothing unless AMSFontUtils reports dynamic fonts. It gives the heading typeface to
     * every TextView that shares a parent with the editText field, then the paragraph typeface to
     * both input fields.
     */
    private fun applyDynamicFontsToLoginDialog(dialogView: View) {
        if (AMSFontUtils.hasDynamicFonts) {
            // Falls back to the paragraph typeface when no heading typeface is set.
            val headingTypeface = AMSFontUtils.getCurrentHeadingTypeface()
                ?: AMSFontUtils.getCurrentParagraphTypeface()
            val paragraphTypeface = AMSFontUtils.getCurrentParagraphTypeface()

            // The sibling loop also reaches the username field; the paragraph typeface set below
            // then overrides it, so the order of these two steps decides the field's font.
            dialogView.findViewById<TextView>(ResourceIds.id.editText)?.let { titleText ->

                (titleText.parent as? ViewGroup)?.let { parent ->
                    for (i in 0 until parent.childCount) {
                        val child = parent.getChildAt(i) as? TextView
                        child?.typeface = headingTypeface
                    }
                }
            }

            val editUsername = dialogView.findViewById<EditText>(ResourceIds.id.editText)
            val editPassword = dialogView.findViewById<EditText>(ResourceIds.id.editPwd)

            editUsername?.typeface = paragraphTypeface
            editPassword?.typeface = paragraphTypeface
        }
    }

    /**
     * Last values passed to callPostUrl. They are stored even when one of them is null and nothing
     * gets posted.
     */
    private var postUrl: String? = null
    private var postParams: String? = null

    /**
     * Builds the permission list for requestCode, checks only permissionType, and when that one is
     * not granted requests the whole list from appContext as an Activity. Returns true when
     * permissionType is already granted or appContext is null, and false right after starting a
     * request.
     */
    private fun checkPermission(requestCode: Int): Boolean {
        // Default list for request codes not matched below: camera plus the two external-storage
        // permissions, with camera as the permission that gets checked.
        var permission: Array<String?> = arrayOfNulls(3)
        var permissionType: String? = Manifest.permission.CAMERA
        permission[0] = permissionType
        permission[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE
        permission[2] = Manifest.permission.READ_EXTERNAL_STORAGE

        when (requestCode) {
            PERMISSIONS_REQUEST_READ_CONTACTS -> {
                permission = arrayOfNulls(1)
                permissionType = Manifest.permission.READ_CONTACTS
                permission[0] = permissionType
            }
            // Camera request: on API 33+ the media image and video read permissions are added to
            // the list. permissionType keeps its default CAMERA, so only camera is checked.
            PERMISSIONS_REQUEST_READ_CAMERA -> {

                    permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                    } else {
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE

                        )
                    }
                // Calls the page's startScan function before the grant check runs, so it runs
                // whether or not camera access is already granted. A failure of the call itself is
                // logged.
                try {
                    evaluateJavascript("javascript:startScan()") { }

                }catch (e:Exception){
                    CommonUtils.showException(e)
                }

            }
            // Audio request: checks RECORD_AUDIO and, on API 33+, also asks for READ_MEDIA_AUDIO
            // in the same request.
            PERMISSIONS_REQUEST_READ_AUDIO -> {
                permissionType = Manifest.permission.RECORD_AUDIO
                permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(permissionType, Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    arrayOf(permissionType)
                }

            }
            PERMISSIONS_REQUEST_READ_LOCATION -> {
                permission = arrayOfNulls(2)
                permissionType = Manifest.permission.ACCESS_COARSE_LOCATION
                permission[0] = permissionType
                permission[1] = Manifest.permission.ACCESS_FINE_LOCATION
            }
        }

        var result: Boolean = true
        // The inner let yields null only when appContext is null, and the outer appContext != null
        // guard already excludes that case, so the comparison is made with a real check result.
        if (appContext != null && appContext?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    permissionType!!
                )
            } != PackageManager.PERMISSION_GRANTED) {
            result = false
            if (appContext != null) {
                // The outcome arrives later in the host Activity's permission callback with the
                // same requestCode; locationCallback handles only code 54.
                ActivityCompat.requestPermissions(
                    appContext as Activity,
                    permission as Array<String>,
                    requestCode
                )
            }
        }
        // false means a request was just started, not that the user refused the permission.
        return result
    }

    /**
     * Request codes shared with the host Activity's permission-result handling. locationCallback
     * acts only on PERMISSIONS_REQUEST_READ_LOCATION (54).
     */
    private val PERMISSIONS_REQUEST_READ_CONTACTS = 50
    private val PERMISSIONS_REQUEST_READ_CAMERA = 51
    private val PERMISSIONS_REQUEST_READ_AUDIO = 53
    private val PERMISSIONS_REQUEST_READ_LOCATION = 54

    /**
     * Removes the stored cache-cleared timestamp whenever the stored value is anything other than
     * the string "0". updateCachePolicy calls it in the web-policy-only branch, so the next
     * forced-cache check reads the timestamp as 0.
     */
    private fun clearTimeStamp() {
        var getTimeStampAfterClearingCache: String? = ""
        var isClearCache: Boolean? = false

        appContext?.let {
            getTimeStampAfterClearingCache =
                AMSSharePreferences.getStringSharedPreferences(CACHE_CLEARED_TIMESTAMP_KEY, it)
        }

        // Example: a stored "12345" is not "0", so it is removed; a stored "0" is kept.
        isClearCache = getTimeStampAfterClearingCache != "0"

        if (isClearCache == true) {
            appContext?.let {
                AMSSharePreferences.removeSharedPreferences(
                    CACHE_CLEARED_TIMESTAMP_KEY,
                    it
                )
            }
        }
    }

    /**
     * Preference key shared by clearTimeStamp, getLastCacheClearedTimestamp and
     * setLastCacheClearedTimestamp. The value is a millisecond time stored as a decimal string.
     */
    private val CACHE_CLEARED_TIMESTAMP_KEY = "cache_cleared_timestamp"

    /**
     * Bridge exposed to pages as AndroidInterface2. It is lateinit and assigned in initView. The
     * injected window.open, navigator.share, window.close, print and upload scripts all call into
     * it.
     */
    private lateinit var formSubmitInterface: FormSubmitInterface

    /**
     * Returns an image-capture intent whose EXTRA_OUTPUT points at a FileProvider URI for a new
     * temp JPEG, or null when there is no context or the file or URI cannot be made. Every branch
     * below ends with a plain ACTION_IMAGE_CAPTURE intent; the resolve and query steps only add
     * log lines.
     */
    private fun createImageCameraIntent(): Intent? {
        val context = appContext ?: return null
        
        // Try multiple approaches to find a camera app
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // On API 30 and above, package-visibility rules can make resolveActivity return null even
        // when a camera app is installed.
        var cameraAppFound = takePictureIntent!!.resolveActivity(context.packageManager) != null
        CommonUtils.showLogsError("[FilePicker] MediaStore.ACTION_IMAGE_CAPTURE available: $cameraAppFound")
        
        // If standard camera app not found, try again with a fresh intent
        if (!cameraAppFound) {
            takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraAppFound = takePictureIntent.resolveActivity(context.packageManager) != null
            CommonUtils.showLogsError("[FilePicker] android.media.action.IMAGE_CAPTURE available: $cameraAppFound")
        }
        
        // If still not found, try to find any camera app
        if (!cameraAppFound) {
            val packageManager = context.packageManager
            val cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            CommonUtils.showLogsError("[FilePicker] Camera permission status: $cameraPermission (0=GRANTED, 1=DENIED)")
            
            val cameraApps = packageManager.queryIntentActivities(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE), 
                PackageManager.MATCH_DEFAULT_ONLY
            )
            val cameraAppsAll = packageManager.queryIntentActivities(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                PackageManager.MATCH_ALL
            )
            
            CommonUtils.showLogsError("[FilePicker] Camera apps found - MATCH_DEFAULT_ONLY: ${cameraApps.size}, MATCH_ALL: ${cameraAppsAll.size}")
            
            // Combine and deduplicate camera apps
            val allCameraApps = (cameraAppsAll + cameraApps).distinctBy { it.activityInfo.packageName }
            CommonUtils.showLogsError("[FilePicker] Unique camera apps found: ${allCameraApps.size}")
            allCameraApps.forEach { camera ->
                CommonUtils.showLogsError("[FilePicker] Camera app: ${camera.activityInfo.packageName} - ${camera.activityInfo.name}")
            }
            
            if (cameraApps.isNotEmpty() || cameraAppsAll.isNotEmpty()) {
                takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraAppFound = true
                CommonUtils.showLogsError("[FilePicker] Using camera app from query results")
            }
        }
        
        // Last resort: use the basic camera intent without resolving it
        if (!cameraAppFound) {
            CommonUtils.showLogsError("[FilePicker] No camera app found via standard methods, trying basic camera intent")
            takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        }
        
        try {
            var photoFile: File? = null
            photoFile = createImageFile()
            if (photoFile != null) {
                // The authority is the context's package name plus ".provider". If no matching
                // FileProvider is declared, or the file lies outside its paths, this throws, and
                // the catch turns that into a null result.
                val photoURI = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Both fields hold the same URI. handleFilePickerResult reads them when the camera
                // returns without a data URI.
                mCapturedPhotoURI = photoURI
                mCapturedImageURI = photoURI
                CommonUtils.showLogsError("[FilePicker] Image camera intent created with URI: $photoURI")
                return takePictureIntent
            } else {
                CommonUtils.showLogsError("[FilePicker] Failed to create image file for camera")
                return null // Don't return intent without file
            }
        } catch (e:Exception) {
            CommonUtils.showException(e)
            CommonUtils.showLogsError("[FilePicker] Error creating camera intent: ${e.message}")
            return null // Don't return intent if there's an error
        }
    }


    /**
     * Creates an empty, uniquely named .jpg temp file in the app's external Pictures directory.
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp plus a random suffix. Returns null on any
     * failure.
     */
    private fun createImageFile(): File? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + '_'
        val storageDir: File? = appContext?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var imageFile: File? = null
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e:Exception) {
            CommonUtils.showException(e)
            CommonUtils.showLogsError("[FilePicker] Error creating image file: ${e.message}")
            imageFile = null
        }
        return imageFile
    }

    /**
     * Sets up every instance the same way: enables JavaScript, registers the bridges
     * AndroidInterface2, AndroidSpeechSynthesis and Android, applies the settings, accepts first-
     * and third-party cookies, installs the two clients and takes focus. The injected scripts call
     * the bridges by these exact names, so the names must stay in step with them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initView(context: Context) {
        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - initView called")
        CommonUtils.showLogs("=== AMSBrowser initView Started ===")
        CommonUtils.showLogs("=== THIS IS AMSBrowser (NOT AMSSimpleWebView) ===")
        this.fitsSystemWindows = true
        settings.javaScriptEnabled = true
        // Assigned here, before any page can load, because the lateinit formSubmitInterface is
        // registered as a bridge right after.
        formSubmitInterface = FormSubmitInterface(this)
        addJavascriptInterface(formSubmitInterface, "AndroidInterface2")
        speechSynthesisInterface = SpeechSynthesisInterface(context)
        addJavascriptInterface(speechSynthesisInterface, "AndroidSpeechSynthesis")
        addJavascriptInterface(JavaScriptInterface(context), "Android")
        SentryLogcatAdapter.e("WebViewMorgan", "initView-----------?")

        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Lets scripts open windows without a user gesture. Once the injected window.open override
        // has run, window.open calls go to that override instead.
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.allowFileAccess = true
        settings.setDatabaseEnabled(true)
        settings.setGeolocationDatabasePath(context.filesDir?.getPath())
        settings.savePassword = true
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setDomStorageEnabled(true)
        settings.setAllowContentAccess(true)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setLoadsImagesAutomatically(true)
        // Allows http subresources to load on https pages.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.setGeolocationEnabled(true)
        settings.setPluginState(WebSettings.PluginState.ON)
        settings.defaultTextEncodingName = "utf-8"
        // Media may start playing without a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false)
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // With multiple-window support on, target=_blank links and window.open reach
        // onCreateWindow instead of loading in this view.
        settings.setSupportMultipleWindows(true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // This setting is static, so remote debugging is switched off for every WebView in the
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)

        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        // Enable the back-forward cache
        AMSWebViewCompat.enableBackForwardCache(settings)

        try {
            // Registers this instance as the download handler; the platform then calls
            // onDownloadStart for every download.
            setDownloadListener(this)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

        CommonUtils.showLogs("=== AMSBrowser Setting WebViewClient and WebChromeClient ===")
        // The client is kept in a field so that onDownloadStart can call setPendingImageUrl on it.
        myWebViewClientInstance = MyWebViewClient()
        webViewClient = myWebViewClientInstance!!
        webChromeClient = MyWebChromeClient()

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        requestFocus(View.FOCUS_DOWN)
    }

    /**
     * Opens mapIntentData with ACTION_VIEW in a new task and shows a toast when no app can handle
     * it. A null argument does nothing.
     */
    private fun onIntentRedirection(mapIntentData: String?) {
        if (mapIntentData == null) return
        // Create a Uri from the map intent URI string
        val mapIntentUri = Uri.parse(mapIntentData)
        // Create an Intent with ACTION_VIEW and the map intent URI
        val mapIntent = Intent(Intent.ACTION_VIEW, mapIntentUri).apply {
            // Add flags if needed
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when appContext is not an Activity.
        try {
            appContext?.let {
                appContext?.startActivity(mapIntent)
            }
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            appContext?.let {
                Toast.makeText(
                    appContext,
                    "Application not found in device",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }


    /**
     * Returns true when at least the configured duration has passed since the stored cache-cleared
     * time. A missing or unparsable timestamp reads as 0, so the first check reports the cache as
     * expired for any ordinary duration.
     */
    private fun isCacheExpired(days: Int, daysFormat: AMSWebViewModel.CacheDurationFormat): Boolean {
        val lastCacheClearedTimestamp = getLastCacheClearedTimestamp();
        val currentTimeMillis = System.currentTimeMillis()

        // The when gives the duration in minutes, and × 60 × 1000L turns that into milliseconds.
        // The minute count and its × 60 are Int arithmetic, widened to Long only at 1000L.
        // Example: days = 3 with DAYS → 4320 minutes → 259,200,000 ms. HOURS treats days as hours:
        // 3 → 180 minutes → 10,800,000 ms.
        val dayTimeMillis = when(daysFormat){
            AMSWebViewModel.CacheDurationFormat.WEEKS -> days * 7 * 24 * 60
            AMSWebViewModel.CacheDurationFormat.MONTH -> days * 30 * 24 * 60
            AMSWebViewModel.CacheDurationFormat.DAYS -> days * 24 * 60
            AMSWebViewModel.CacheDurationFormat.HOURS -> days * 60
        } * 60 * 1000L

        val diff  = (currentTimeMillis - lastCacheClearedTimestamp)
        CommonUtils.showLogsError("Cache - $currentTimeMillis - last -$lastCacheClearedTimestamp = diff  - $diff - days-$dayTimeMillis")
        // An elapsed time exactly equal to the duration counts as expired.
        if(diff <  dayTimeMillis) return false
        else return true

    }

    /**
     * Decodes everything after the first ";base64," marker and returns null when there is no
     * marker. Malformed base64 makes Base64.decode throw IllegalArgumentException, which the outer
     * catch of onDownloadStart absorbs.
     */
    private fun extractImageData(dataUrl: String):ByteArray? {
        val base64Index = dataUrl.indexOf(";base64,")
        if (base64Index != -1) {
            // 8 is the length of ";base64,". Example: in "data:image/png;base64,..." the marker is
            // at index 14, so the payload starts at 22.
            val base64Data = dataUrl.substring(base64Index + 8) // Skip ";base64,"
            return Base64.decode(base64Data, Base64.DEFAULT)
        }
        return null
    }

    /**
     * Accepts only the exact lower-case prefix "data:text/csv;charset=utf-8,". Anything else,
     * including a base64 CSV URL, returns null. The rest is percent-decoded: "a%2Cb%0A1%2C2"
     * becomes the two lines "a,b" and "1,2".
     */
    private fun extractCsvData(dataUrl: String): String? {
        val csvPrefix = "data:text/csv;charset=utf-8,"
        return if (dataUrl.startsWith(csvPrefix)) {
            val charsetIndex = csvPrefix.length
            val csvData = dataUrl.substring(charsetIndex)
            val decodedData = Uri.decode(csvData)
            decodedData
        } else {
            null // Invalid CSV data URL format
        }
    }

    /**
     * Asks the platform for the layout direction of a Locale built from the code: "ar" or "he"
     * gives true, "en" gives false.
     */
    private fun isRtlLanguage(languageCode: String): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale(languageCode)) == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Video counterpart of createImageCameraIntent. The resolve and query checks add log lines,
     * and the fallback always leaves a VIDEO_CAPTURE intent. The result is null when there is no
     * context or when the video file or its FileProvider URI cannot be made.
     */
    private fun createVideoCameraIntent(): Intent? {
        val context = appContext ?: return null
        // Check if there are any camera apps available
        var videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        var hasVideoCameraApp = videoCaptureIntent.resolveActivity(context.packageManager) != null

        CommonUtils.showLogsError("[FilePicker] MediaStore.ACTION_VIDEO_CAPTURE available: $hasVideoCameraApp")

        // Alternative: Check for any video camera app
        if (!hasVideoCameraApp) {
            // This string is the value of MediaStore.ACTION_VIDEO_CAPTURE, so the retry resolves
            // the same action again.
            videoCaptureIntent = Intent("android.media.action.VIDEO_CAPTURE")
            val hasAlternativeVideoCamera = videoCaptureIntent.resolveActivity(context.packageManager) != null
            CommonUtils.showLogsError("[FilePicker] android.media.action.VIDEO_CAPTURE available: $hasAlternativeVideoCamera")
            hasVideoCameraApp = hasAlternativeVideoCamera
        }

        if (!hasVideoCameraApp) {
            // Additional debugging: check camera permission and any video camera apps
            val packageManager = context.packageManager
            CommonUtils.showLogsError("[FilePicker] Camera permission status: ${
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                )
            } (0=GRANTED, 1=DENIED)")

            // Try to find any video camera app using query
            val resolveInfoList = packageManager.queryIntentActivities(Intent("android.media.action.VIDEO_CAPTURE"), PackageManager.MATCH_DEFAULT_ONLY)
            val resolveInfoListMatchAll = packageManager.queryIntentActivities(Intent("android.media.action.VIDEO_CAPTURE"), PackageManager.MATCH_ALL)
            CommonUtils.showLogsError("[FilePicker] Video camera apps found - MATCH_DEFAULT_ONLY: ${resolveInfoList.size}, MATCH_ALL: ${resolveInfoListMatchAll.size}")
            val allResolveInfo = resolveInfoListMatchAll + resolveInfoList

            // Remove duplicates by package name
            val uniqueVideoCamera = allResolveInfo.distinctBy { it.activityInfo.packageName }

            CommonUtils.showLogsError("[FilePicker] Unique video camera apps found: ${uniqueVideoCamera.size}")
            uniqueVideoCamera.forEach { resolveInfo ->
                CommonUtils.showLogsError("[FilePicker] Video camera app: ${resolveInfo.activityInfo.packageName} - ${resolveInfo.activityInfo.name}")
            }

            if (resolveInfoList.isNotEmpty() || resolveInfoListMatchAll.isNotEmpty()) {
                videoCaptureIntent = Intent("android.media.action.VIDEO_CAPTURE")
                CommonUtils.showLogsError("[FilePicker] Using video camera app from query results")
                hasVideoCameraApp = true
            }
        }

        if (!hasVideoCameraApp) {
            // Fallback to basic video camera intent
            CommonUtils.showLogsError("[FilePicker] No video camera app found via standard methods, trying basic video camera intent")
            videoCaptureIntent = Intent("android.media.action.VIDEO_CAPTURE")
            hasVideoCameraApp = true
        }

        // If still no app, return null
        if (!hasVideoCameraApp) {
            CommonUtils.showLogsError("[FilePicker] No video camera app available")
            return null
        }

        return try {
            val videoFile = createVideoFile()
            if (videoFile != null) {
                val photoURI = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    videoFile
                )
                videoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Only the video URI is set here. handleFilePickerResult falls back to it when the
                // image capture has no content.
                mCapturedVideoURI = photoURI // Save the video URI for later use
                CommonUtils.showLogsError("[FilePicker] Video camera intent created with URI: $photoURI")
                videoCaptureIntent
            } else {
                CommonUtils.showLogsError("[FilePicker] Failed to create video file for camera")
                null
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
            CommonUtils.showLogsError("[FilePicker] Error creating video camera intent: ${ex.message}")
            null
        }
    }

    /**
     * Creates an empty .mp4 temp file in the app's external Movies directory, named "VIDEO_" plus
     * a yyyyMMdd_HHmmss stamp plus a random suffix. Returns null on failure.
     */
    private fun createVideoFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(java.util.Date())
        val videoFileName = "VIDEO_${timeStamp}_"
        val storageDir = appContext?.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES)
        return try {
            File.createTempFile(videoFileName, ".mp4", storageDir)
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
            CommonUtils.showLogsError("[FilePicker] Error creating video file: ${ex.message}")
            null
        }
    }

    /**
     * Wraps the absolute path in a FileProvider URI under the application package's ".provider"
     * authority and starts ACTION_VIEW with read permission granted. Any failure, such as a path
     * outside the provider's roots or no viewer app, shows a toast instead.
     */
    private fun openFile(myFile: String) {
        try {
            SentryLogcatAdapter.e("FileName","File Name "+ myFile)

            val uri: Uri = FileProvider.getUriForFile(
                context,
                (context.applicationContext.packageName + ".provider"), File(myFile,)
            )

            val target = Intent(Intent.ACTION_VIEW, uri)
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The viewer is started from appContext without FLAG_ACTIVITY_NEW_TASK. With a
            // non-Activity context startActivity throws, and the catch shows the toast.
            appContext?.startActivity(target)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                appContext,
                "No pdf viewing application detected. File saved in download folder",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Hides the soft keyboard from the Activity's focused view, or from this WebView's window when
     * nothing has focus. Does nothing when appContext is not an Activity.
     */
    private fun hideKeyboardBeforeFileChooser() {
        try {
            val context = this.appContext as? Activity
            if (context != null) {
                // Try to find the currently focused view first
                val currentFocus = context.currentFocus
                val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager

                if (currentFocus != null) {
                    // Hide keyboard from the currently focused view
                    imm?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    CommonUtils.showLogsError("[FilePicker] Keyboard hidden before file chooser")
                } else {
                    // If no view has focus, try to hide keyboard from this WebView
                    imm?.hideSoftInputFromWindow(windowToken, 0)
                    CommonUtils.showLogsError("[FilePicker] Keyboard hidden from WebView before file chooser")
                }
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    /**
     * Reads the stored string and parses it as a Long. A null context, a missing value or
     * non-numeric text all give 0.
     */
    private fun getLastCacheClearedTimestamp(): Long {
        val timestampString = appContext?.let {
            AMSSharePreferences.getStringSharedPreferences(CACHE_CLEARED_TIMESTAMP_KEY, it)
        }
        return timestampString?.toLongOrNull() ?: 0L
    }

    /**
     * Returns the file size in bytes from a read-only descriptor, or -1 when there is no context,
     * no descriptor, or opening fails. A cancelled camera capture leaves its pre-created file at
     * size 0, which handleFilePickerResult treats as having no content.
     */
    private fun getUriContentSizeSafe(uri: Uri): Long {
        val context = appContext ?: return -1L
        return try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd -> pfd.statSize } ?: -1L
        } catch (e: Exception) {
            CommonUtils.showLogsError("[FilePicker] getUriContentSizeSafe exception for $uri: ${e.message}")
            -1L
        }
    }

    /**
     * Case-sensitive substring test, so any URL containing ".pdf" anywhere counts, e.g.
     * "?name=x.pdfz", while "report.PDF" does not. A null URL gives false.
     */
    private fun isPdfUrl(url: String?): Boolean {
        val isPdf = url?.let {
            it.endsWith(".pdf") || it.contains(".pdf")
        } ?: false
        CommonUtils.showLogsError("[PDFLoading] isPdfUrl check - URL: $url, Result: $isPdf")
        return isPdf
    }

    /**
     * Exact match on the two PDF MIME types only. null or a value with parameters such as
     * "application/pdf; charset=x" gives false.
     */
    private fun isPdfMimeType(mimeType: String?): Boolean {
        val isPdf = mimeType == "application/pdf" || mimeType == "application/x-pdf"
        CommonUtils.showLogsError("[PDFLoading] isPdfMimeType check - MIME Type: $mimeType, Result: $isPdf")
        return isPdf
    }

    /**
     * Disables the host's swipe gesture, then loads through loadWebViewUrl, so the connectivity
     * check and the 500 ms duplicate check apply.
     */
    private fun handlePdfUrl(url: String) {
        CommonUtils.showLogsError("[PDFLoading] handlePdfUrl called - URL: $url")
        CommonUtils.showLogsError("[PDFLoading] Disabling swipe gestures for PDF")
        amsBrowserListener?.disableSwipe(true)
        CommonUtils.showLogsError("[PDFLoading] Loading PDF in WebView: $url")
        loadWebViewUrl(url)
    }

    /**
     * Raw string suffix test with a leading dot: "a.site.test" against "site.test" gives true,
     * while "site.test" itself and "badsite.test" give false.
     */
    private fun isSubdomain(url: String, appDomainUrl: String): Boolean {
        // Check if the URL is a subdomain of the given website address
        return url.endsWith(".$appDomainUrl")
    }

    /**
     * True only when the app's manifest requests the given permission; a missing context or a
     * failed package lookup gives false.
     */
    private fun isPermissionDeclared(permission: String): Boolean {
        return try {
            val context = appContext ?: return false
            val deviceInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS)
                return deviceInfo.requestedPermissions?.contains(permission) == true
        } catch (ex: Exception){
            false
        }
    }

    /**
     * Builds a chooser for the page's file input and launches it, returning true when it was
     * started, so a result is expected at handleFilePickerResult. On API 33+ with image or video
     * accept types, an any-type document picker is the main entry, and the photo picker, camera
     * intents and a typed document picker are extras. Otherwise the platform intent and camera
     * intents are the extras. A false return leaves mFilePathCallback set.
     */
    private fun openFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        val context = appContext ?: return false

        CommonUtils.showLogsError("[FilePicker] openFileChooser called with params: $fileChooserParams")
        CommonUtils.showLogsError("[FilePicker] Accept types: ${fileChooserParams?.acceptTypes?.joinToString(", ")}")
        CommonUtils.showLogsError("[FilePicker] Is capture enabled: ${fileChooserParams?.isCaptureEnabled}")

        // Clear any previous captured media URIs
        mCapturedImageURI = null
        mCapturedPhotoURI = null
        mCapturedVideoURI = null

        // Analyze requested file types from accept attribute
        val acceptTypes = fileChooserParams?.acceptTypes ?: arrayOf()
        // Matching is by substring of each accept entry. Accept ".jpg,.png" names no "image" or
        // "video", so it takes the traditional path on every API level.
        val hasImages = acceptTypes.any { it.contains("image") }
        val hasVideos = acceptTypes.any { it.contains("video") }
        val isImageOnly = hasImages && !hasVideos
        val isVideoOnly = hasVideos && !hasImages
        val isImageAndVideo = hasImages && hasVideos

        CommonUtils.showLogsError("[FilePicker] Type analysis - hasImages: $hasImages, hasVideos: $hasVideos, isImageOnly: $isImageOnly, isVideoOnly: $isVideoOnly, isImageAndVideo: $isImageAndVideo")

        // Try Photo Picker API for Android 13+ when images and/or videos are requested
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (hasImages || hasVideos)) {
            // This branch needs API 33 (TIRAMISU) and at least one image or video accept type.
            CommonUtils.showLogsError("[FilePicker] Using Photo Picker API for Android 13+")
            
            // Create photo picker intent
            val photoPickerIntent = Intent(Intent.ACTION_PICK)
            
            when {
                isImageAndVideo -> {
                    // ACTION_PICK takes a single MIME type, so a mixed request starts with images;
                    // videos are still reachable through the typed document picker added below.
                    photoPickerIntent.type = "image/*" // Start with image
                    CommonUtils.showLogsError("[FilePicker] Using Photo Picker for images and videos (starting with image)")
                }
                isImageOnly -> {
                    photoPickerIntent.type = "image/*"
                    CommonUtils.showLogsError("[FilePicker] Using Photo Picker for images only")
                }
                isVideoOnly -> {
                    photoPickerIntent.type = "video/*"
                    CommonUtils.showLogsError("[FilePicker] Using Photo Picker for videos only")
                }
                else -> {
                    // Default to image
                    photoPickerIntent.type = "image/*"
                    CommonUtils.showLogsError("[FilePicker] Using Photo Picker for images (default)")
                }
            }

            // Check if we should also add camera options (optional for photo picker)
            val addImageCamera = shouldAddImageCameraOption(fileChooserParams)
            // Camera entries are added only when capture is requested, or when the accept types
            // name only images (or only videos) and CAMERA is already granted.
            val addVideoCamera = shouldAddVideoCameraOption(fileChooserParams)
            CommonUtils.showLogsError("[FilePicker] Should add image camera: $addImageCamera, video camera: $addVideoCamera")

            // Build camera capture intents if applicable (optional)
            val captureIntents = mutableListOf<Intent>()
            
            // Add image camera intent if applicable
            if (addImageCamera) {
                // Each create call also stores its output URI, which handleFilePickerResult reads
                // back when the camera returns no data.
                val imageCaptureIntent = createImageCameraIntent()
                if (imageCaptureIntent != null) {
                    captureIntents.add(imageCaptureIntent)
                    CommonUtils.showLogsError("[FilePicker] Added image camera intent")
                }
            }
            
            // Add video camera intent if applicable
            if (addVideoCamera) {
                val videoCaptureIntent = createVideoCameraIntent()
                if (videoCaptureIntent != null) {
                    captureIntents.add(videoCaptureIntent)
                    CommonUtils.showLogsError("[FilePicker] Added video camera intent")
                }
            }
            
            // Add Files picker as an additional option (ACTION_OPEN_DOCUMENT)
            try {
                val filesIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                filesIntent.addCategory(Intent.CATEGORY_OPENABLE)
                if (isImageAndVideo) {
                    filesIntent.type = "*/*"
                    filesIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                } else if (isImageOnly) {
                    filesIntent.type = "image/*"
                } else if (isVideoOnly) {
                    filesIntent.type = "video/*"
                } else {
                    filesIntent.type = "*/*"
                }
                filesIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                filesIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                captureIntents.add(filesIntent)
                CommonUtils.showLogsError("[FilePicker] Added Files picker (ACTION_OPEN_DOCUMENT)")
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }

            // Files picker is the chooser's main intent
            val mainIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            mainIntent.addCategory(Intent.CATEGORY_OPENABLE)
            mainIntent.type = "*/*"
            mainIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            mainIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            // Add photo picker and available capture intents as extra choices
            val hiddenIntents = mutableListOf<Intent>()
            hiddenIntents.add(photoPickerIntent)
            hiddenIntents.addAll(captureIntents)

            val chooserIntent = Intent.createChooser(mainIntent, "Select file")
            // EXTRA_INITIAL_INTENTS entries are placed at the front of the chooser, ahead of the
            // apps resolved for the main intent.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, hiddenIntents.toTypedArray())

            CommonUtils.showLogsError("[FilePicker] Chooser intent with Files as main and media/camera as options: $chooserIntent")

            // With a launcher, the result reaches the host's activity-result callback and must be
            // passed to handleFilePickerResult. startActivity returns no result, so in that branch
            // mFilePathCallback stays pending until resetCallbacks or the next chooser answers it.
            if (chooserIntent.resolveActivity(context.packageManager) != null) {
                if (filePickerLauncher != null) {
                    // Hide keyboard and disable swipe while the chooser is open
                    hideKeyboardBeforeFileChooser()
                    // Swipe stays disabled until handleFilePickerResult re-enables it.
                    amsBrowserListener?.disableSwipe(true)
                    filePickerLauncher?.launch(chooserIntent)
                } else {
                    CommonUtils.showLogsError("[FilePicker] File picker launcher is null! Please set up the launcher in your Activity/Fragment")
                    try {
                        hideKeyboardBeforeFileChooser()
                        amsBrowserListener?.disableSwipe(true)
                        context.startActivity(chooserIntent)
                    } catch (e: Exception) {
                        CommonUtils.showException(e)
                        return false
                    }
                }
                return true
            } else {
                CommonUtils.showLogsError("[FilePicker] No activity found to handle photo picker intent")
                return false
            }
        }

        // Fallback to traditional approach for older Android versions or when neither images nor videos requested
        CommonUtils.showLogsError("[FilePicker] Using traditional file picker")
        
        // Use the platform's intent, or build one from the accept types
        val mainIntent = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            when {
                hasImages && hasVideos -> {
                    type = "image/*,video/*"
                }
                hasImages -> {
                    type = "image/*"
                }
                hasVideos -> {
                    type = "video/*"
                }
                else -> {
                    type = "image/*" // Default to images if no specific type
                }
            }
        }
        
        // mainIntent is the platform's createIntent, which reflects the page's accept and multiple
        // attributes. The ACTION_GET_CONTENT built above is used only when params is null.
        CommonUtils.showLogsError("[FilePicker] Main intent created: $mainIntent")

        // Check if we should also add camera options
        val addImageCamera = shouldAddImageCameraOption(fileChooserParams)
        val addVideoCamera = shouldAddVideoCameraOption(fileChooserParams)
        CommonUtils.showLogsError("[FilePicker] Should add image camera: $addImageCamera, video camera: $addVideoCamera")

        // Build camera capture intents if applicable
        val captureIntents = mutableListOf<Intent>()
        
        // Add image camera intent if applicable
        if (addImageCamera) {
            val imageCaptureIntent = createImageCameraIntent()
            if (imageCaptureIntent != null) {
                captureIntents.add(imageCaptureIntent)
                CommonUtils.showLogsError("[FilePicker] Added image camera intent")
            }
        }
        
        // Add video camera intent if applicable
        if (addVideoCamera) {
            val videoCaptureIntent = createVideoCameraIntent()
            if (videoCaptureIntent != null) {
                captureIntents.add(videoCaptureIntent)
                CommonUtils.showLogsError("[FilePicker] Added video camera intent")
            }
        }

        // Files picker is the chooser's main intent; the main intent and camera intents are extra choices
        val chooserIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE)
        chooserIntent.type = "*/*"
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        chooserIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

        // Traditional path: an any-type document picker is the chooser's main entry, and
        // mainIntent plus any camera intents are offered as extra choices.
        val hiddenIntents = mutableListOf<Intent>()
        hiddenIntents.add(mainIntent)
        hiddenIntents.addAll(captureIntents)

        val selectIntent = Intent.createChooser(chooserIntent, "Select file")
        selectIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, hiddenIntents.toTypedArray())

        CommonUtils.showLogsError("[FilePicker] Chooser intent (traditional) with Files as main: $selectIntent")

        if (selectIntent.resolveActivity(context.packageManager) != null) {
            if (filePickerLauncher != null) {
                // Hide keyboard and disable swipe while the chooser is open
                hideKeyboardBeforeFileChooser()
                amsBrowserListener?.disableSwipe(true)
                filePickerLauncher?.launch(selectIntent)
            } else {
                CommonUtils.showLogsError("[FilePicker] File picker launcher is null! Please set up the launcher in your Activity/Fragment")
                try {
                    hideKeyboardBeforeFileChooser()
                    amsBrowserListener?.disableSwipe(true)
                    context.startActivity(selectIntent)
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                    return false
                }
            }
            return true
        } else {
            CommonUtils.showLogsError("[FilePicker] No activity found to handle traditional chooser intent")
        }
        return false
    }

    // Writes the CSV data to a file under the public Downloads folder and opens it
    private fun saveCsvFile(csvData: String) {
        try {
            val fileName = "data_${System.currentTimeMillis()}.csv"
            // Writes into a "Download" folder inside the public Downloads directory, e.g.
            // Downloads/Download/data_<millis>.csv. A failure to create or write the file is only
            // printed, and no toast is shown.
            val downloadsDir =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Download")
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }

            val file = File(downloadsDir, fileName)
            // SentryFileOutputStream.Factory wraps the stream so Sentry can record the file I/O;
            // use closes both the writer and the stream.
            val outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
            outputStream.use { OutputStreamWriter(it).use { writer -> writer.write(csvData) } }

            // Show success toast
            Toast.makeText(context, "File Downloaded ", Toast.LENGTH_SHORT).show()

            // openFile goes through FileProvider, so the provider's paths must cover this public
            // folder for a viewer to open it; otherwise openFile shows its toast.
            openFile(file.absolutePath)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Save CSV from WebView (parse data: URL and write to Downloads)
    // ────────────────────────────────────────────────────────────────
    private fun saveDataCSV(dataUrl: String) {
        // A wrong prefix yields null, which becomes "" and is treated like empty CSV: a log line
        // and no file.
        val extractedData = extractCsvData(dataUrl) ?: ""
        if (extractedData.isEmpty()) {
            CommonUtils.showLogsError("Error in SaveData")
        } else {
            saveCsvFile(extractedData)
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Save image from WebView (parse data URL)
    // ────────────────────────────────────────────────────────────────
    private fun saveDataImage(dataUrl: String, mimeType: String) {
        // The mimeType parameter carries the file extension chosen by onDownloadStart: "jpeg",
        // "jpg" or "png".
        val imageBytes = extractImageData(dataUrl)
        if (imageBytes != null) {
            saveToFile(imageBytes, mimeType)
        } else {
            Toast.makeText(context, "Failed to save image", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes the bytes to image_<millis>.<ext> directly in the public Downloads directory and
     * toasts the outcome. An empty extension becomes png. Unlike saveCsvFile, it does not open the
     * file.
     */
    private fun saveToFile(imageData: ByteArray, extension: String) {
        val finalExtension = extension.ifEmpty { "png" } // Default to png if empty
        val fileName = "image_${System.currentTimeMillis()}.$finalExtension"
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!directory.exists()) directory.mkdirs()

        val file = File(directory, fileName)

        try {
            SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { it.write(imageData) }
            Toast.makeText(context, "Image saved ", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Failed to save image", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Removes the key and saves it again, storing the milliseconds as a decimal string that
     * getLastCacheClearedTimestamp parses back.
     */
    private fun setLastCacheClearedTimestamp(ts: Long) {
        appContext?.let {
            AMSSharePreferences.removeSharedPreferences(CACHE_CLEARED_TIMESTAMP_KEY, it)
            AMSSharePreferences.saveStringSharedPreferences(
                ts.toString(),
                CACHE_CLEARED_TIMESTAMP_KEY, it
            )
        }
    }

    private fun shouldAddImageCameraOption(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        val context = appContext ?: return false

        // Check if capture is explicitly enabled
        if (fileChooserParams?.isCaptureEnabled == true) {
            CommonUtils.showLogsError("[FilePicker] Image camera enabled because capture is enabled")
            return true
        }

        // Only include camera if image types are actually in the accept types
        val acceptTypes = fileChooserParams?.acceptTypes ?: return false
        // Null params return false just above, even though isCaptureEnabled was checked first.
        val hasImageTypes = acceptTypes.any {
            it.contains("image") && !it.contains("video") && !it.contains("audio")
        }

        if (hasImageTypes) {
            CommonUtils.showLogsError("[FilePicker] Image types found in accept types: $acceptTypes")
        } else {
            CommonUtils.showLogsError("[FilePicker] No image types found in accept types: $acceptTypes")
            return false
        }

        // Check camera permission
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        if (hasCameraPermission) {
            CommonUtils.showLogsError("[FilePicker] Camera permission granted")
        } else {
            CommonUtils.showLogsError("[FilePicker] Camera permission not granted")
            return false
        }

        // Check if camera is available - try multiple approaches
        var cameraAvailable = false

        // Approach 1: MediaStore.ACTION_IMAGE_CAPTURE
        val mediaStoreIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val mediaStoreResolve = mediaStoreIntent.resolveActivity(context.packageManager)
        cameraAvailable = mediaStoreResolve != null
        CommonUtils.showLogsError("[FilePicker] Image camera available via MediaStore.ACTION_IMAGE_CAPTURE: $cameraAvailable")

        // Approach 2: android.media.action.IMAGE_CAPTURE (fallback)
        if (!cameraAvailable) {
            // Same action string as MediaStore.ACTION_IMAGE_CAPTURE, so this retries the identical
            // lookup.
            val imageCaptureIntent = Intent("android.media.action.IMAGE_CAPTURE")
            val imageCaptureResolve = imageCaptureIntent.resolveActivity(context.packageManager)
            cameraAvailable = imageCaptureResolve != null
            CommonUtils.showLogsError("[FilePicker] Image camera available via android.media.action.IMAGE_CAPTURE: $cameraAvailable")
        }

        // Approach 3: Query for camera activities (fallback)
        if (!cameraAvailable) {
            // Lists all matching activities rather than the single one resolveActivity chose;
            // MATCH_DEFAULT_ONLY keeps only those that accept the default category.
            val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
            val cameraActivities = context.packageManager.queryIntentActivities(
                cameraIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            cameraAvailable = cameraActivities.isNotEmpty()
            CommonUtils.showLogsError("[FilePicker] Image camera apps found via query: ${cameraActivities.size}")
        }

        CommonUtils.showLogsError("[FilePicker] Final image camera available: $cameraAvailable")
        return cameraAvailable
    }

    /**
     * Video counterpart of shouldAddImageCameraOption: capture set gives true; otherwise it needs
     * an accept entry naming video but not image or audio, a granted CAMERA permission, and a
     * video capture app. With capture set both methods return true, so openFileChooser adds both
     * camera intents.
     */
    private fun shouldAddVideoCameraOption(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        val context = appContext ?: return false

        // Check if capture is explicitly enabled
        if (fileChooserParams?.isCaptureEnabled == true) {
            CommonUtils.showLogsError("[FilePicker] Video camera enabled because capture is enabled")
            return true
        }

        // Only include camera if video types are actually in the accept types
        val acceptTypes = fileChooserParams?.acceptTypes ?: return false
        val hasVideoTypes = acceptTypes.any {
            it.contains("video") && !it.contains("image") && !it.contains("audio")
        }

        if (hasVideoTypes) {
            CommonUtils.showLogsError("[FilePicker] Video types found in accept types: $acceptTypes")
        } else {
            CommonUtils.showLogsError("[FilePicker] No video types found in accept types: $acceptTypes")
            return false
        }

        // Check camera permission
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        if (hasCameraPermission) {
            CommonUtils.showLogsError("[FilePicker] Camera permission granted")
        } else {
            CommonUtils.showLogsError("[FilePicker] Camera permission not granted")
            return false
        }

        // Check if camera is available - try multiple approaches
        var cameraAvailable = false

        // Approach 1: MediaStore.ACTION_VIDEO_CAPTURE
        val mediaStoreIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val mediaStoreResolve = mediaStoreIntent.resolveActivity(context.packageManager)
        cameraAvailable = mediaStoreResolve != null
        CommonUtils.showLogsError("[FilePicker] Video camera available via MediaStore.ACTION_VIDEO_CAPTURE: $cameraAvailable")

        // Approach 2: android.media.action.VIDEO_CAPTURE (fallback)
        if (!cameraAvailable) {
            val videoCaptureIntent = Intent("android.media.action.VIDEO_CAPTURE")
            val videoCaptureResolve = videoCaptureIntent.resolveActivity(context.packageManager)
            cameraAvailable = videoCaptureResolve != null
            CommonUtils.showLogsError("[FilePicker] Video camera available via android.media.action.VIDEO_CAPTURE: $cameraAvailable")
        }

        // Approach 3: Query for camera activities (fallback)
        if (!cameraAvailable) {
            val cameraIntent = Intent("android.media.action.VIDEO_CAPTURE")
            val cameraActivities = context.packageManager.queryIntentActivities(
                cameraIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            cameraAvailable = cameraActivities.isNotEmpty()
            CommonUtils.showLogsError("[FilePicker] Video camera apps found via query: ${cameraActivities.size}")
        }

        CommonUtils.showLogsError("[FilePicker] Final video camera available: $cameraAvailable")
        return cameraAvailable
    }

  /**
   * Handles the result from a file picker (either OS picker or camera).
   */
  fun handleFilePickerResult(resultCode: Int, data: Intent?) {
    // Runs after any chooser or camera activity returns, whether launched through
    // filePickerLauncher or not. It answers the stored callback at most once, clears the captured
    // URIs, and re-enables swipe.
    CommonUtils.showLogsError(
      "[FilePicker] handleFilePickerResult: resultCode=$resultCode, data=$data, mFilePathCallback=$mFilePathCallback"
    )
    if (mFilePathCallback != null) {
      // Only RESULT_OK produces URIs. Cancel or any other code delivers null, which the WebView
      // treats as no file chosen.
      val results = if (resultCode == Activity.RESULT_OK) {
        val pickerUri = data?.data
        val clipData = data?.clipData
        when {
          // A multi-selection arrives as ClipData and takes precedence over data.data; a single
          // pick arrives as data.data.
          clipData != null && clipData.itemCount > 0 -> {
            CommonUtils.showLogsError("[FilePicker] Files selected from picker: ${clipData.itemCount}")
            Array(clipData.itemCount) { clipData.getItemAt(it).uri }
          }

          pickerUri != null -> {
            CommonUtils.showLogsError("[FilePicker] File selected from picker: $pickerUri")
            arrayOf(pickerUri)
          }

          else -> {
            // A camera writing to EXTRA_OUTPUT returns no data, so the URIs stored by the
            // create*CameraIntent methods are checked instead.
            val imageUri = mCapturedPhotoURI ?: mCapturedImageURI
            val videoUri = mCapturedVideoURI
            val imageSize = imageUri?.let { getUriContentSizeSafe(it) } ?: -1L
            val videoSize = videoUri?.let { getUriContentSizeSafe(it) } ?: -1L
            CommonUtils.showLogsError("[FilePicker] Captured URIs - imageUri=$imageUri (size=$imageSize), videoUri=$videoUri (size=$videoSize)")
            // A non-empty file wins, image first, then video; if neither has content, a lone URI
            // is still used. Example: image size 0 and video size 2048 → video; image size -1 and
            // no video URI → image; both present and empty → null.
            val chosenUri = when {
              imageUri != null && imageSize > 0 -> imageUri
              videoUri != null && videoSize > 0 -> videoUri
              imageUri != null && videoUri == null -> imageUri
              videoUri != null && imageUri == null -> videoUri
              else -> null
            }
            if (chosenUri != null) {
              CommonUtils.showLogsError("[FilePicker] Chosen captured URI: $chosenUri")
              arrayOf(chosenUri)
            } else {
              CommonUtils.showLogsError("[FilePicker] No valid captured file found (both URIs empty or null)")
              null
            }
          }
        }
      } else {
        null
      }

      // The field is cleared before delivery so that the same callback is never answered twice,
      // e.g. by resetCallbacks or a later chooser.
      val callbackToSend = mFilePathCallback
      mFilePathCallback = null
      // Clean up captured URIs
      mCapturedPhotoURI = null
      mCapturedVideoURI = null
      mCapturedImageURI = null

      CommonUtils.showLogsError("[FilePicker] Delivering results to callback: $results")
      try {
        callbackToSend?.onReceiveValue(results)
        CommonUtils.showLogsError("[FilePicker] handleFilePickerResult callback called successfully")
      } catch (e: Exception) {
        CommonUtils.showLogsError("[FilePicker] Error calling callback in handleFilePickerResult: ${e.message}")
        CommonUtils.showException(e)
      }
    } else {
      CommonUtils.showLogsError("[FilePicker] Callback is null in handleFilePickerResult!")
    }
    // Re-enables swipe on every result, including when no callback was pending.
    amsBrowserListener?.disableSwipe(false)
  }

  /**
   * Releases the speech synthesis interface before destroying the WebView.
   */
  override fun destroy() {
    try {
      // A failure here is logged and super.destroy still runs.
      speechSynthesisInterface?.destroy()
      speechSynthesisInterface = null
    } catch (ex: Exception) {
      CommonUtils.showException(ex)
    }
    super.destroy()
  }

  /**
   * Stores the POST URL and data and, when both are present, loads them on the main thread.
   */
  fun callPostUrl(postUrl: String?, postData: String?) {
    this.postUrl = postUrl
    this.postParams = postData
    if (postData != null && postUrl != null) {
      // Posted to the main looper because WebView methods must run on the UI thread. postUrl sends
      // the string's bytes as the request body, which WebView expects to be form-urlencoded.
      Handler(Looper.getMainLooper())
        .post { this.postUrl(postUrl, postData.toByteArray()) }
    }
  }

  /**
   * Checks if the WebView content is currently blank.
   */
  fun isWebViewBlank(callback: (Boolean) -> Unit) {
    // evaluateJavascript returns the result as JSON text, so only the literal "true" counts as
    // blank. A whitespace-only body gives "true". An empty innerHTML short-circuits to "" and a
    // missing body to null, and neither counts as blank.
    this.evaluateJavascript(
      "(function() { " + "return document.body && document.body.innerHTML && document.body.innerHTML.trim().length === 0; " + "})();"
    ) { result -> callback(result == "true") }
  }

  /**
   * Rewrites the user agent: adds a missing Android version and device model,
   * strips WebView markers and appends the configured code.
   */
  fun loadUserAgent(isChromeRemove: Boolean = false) {
    // Reads the current user agent, so repeated calls work on the already rewritten string. The
    // contains checks stop parts from being added twice. Once a call has stripped the Chrome
    // token, a later call with false does not bring it back.
    val originalUserAgent = settings.userAgentString ?: ""
    CommonUtils.showLogs("User Agent Before--- $originalUserAgent")

    val androidVersion = Build.VERSION.RELEASE ?: ""
    val deviceModel = Build.MODEL ?: ""

    fun appendToUserAgent(modifiedUserAgent: String): String {
      // A blank appendCode counts as absent; the duplicate check is case-sensitive.
      val appendCodeClean = appendCode?.takeIf { it.isNotBlank() } ?: ""
      return if (appendCodeClean.isNotEmpty() && !modifiedUserAgent.contains(
          appendCodeClean, ignoreCase = false
        )
      ) {
        "$modifiedUserAgent $appendCodeClean"
      } else {
        modifiedUserAgent
      }
    }

    fun normalizeWhitespace(str: String): String {
      // Collapses the whitespace runs left by the removals, e.g. "A  B " becomes "A B".
      return str.replace("\\s+".toRegex(), " ").trim()

    }

    val modifiedUserAgentFinal: String = try {
      // Captures the first parenthesised group of the user agent, the platform section, e.g.
      // "Linux; Android 14; ModelX; wv".
      val platformRegex = "\\(([^)]*)\\)".toRegex()
      val platformMatch = platformRegex.find(originalUserAgent)
      if (platformMatch != null) {
        val platformContent = platformMatch.groupValues[1]
        // \Q…\E quotes the version, so a release such as "8.1.0" matches literally instead of each
        // dot matching any character.
        val androidPlatformRegex =
          "Android\\s+\\Q$androidVersion\\E".toRegex(RegexOption.IGNORE_CASE)
        val hasPlatform = androidPlatformRegex.containsMatchIn(platformContent)
        val hasModel = deviceModel.isNotBlank() && platformContent.contains(
          deviceModel, ignoreCase = true
        )

        // Example: platform "Linux; U" with release 13 and model M1 becomes "(Android 13; M1;
        // Linux; U)". When both parts are already present the string is unchanged.
        if (!hasPlatform || !hasModel) {
          val toAdd = buildList {
            if (!hasPlatform && androidVersion.isNotBlank()) add("Android $androidVersion")
            if (!hasModel && deviceModel.isNotBlank()) add(deviceModel)
          }
          val enhancedPlatformContent = when {
            toAdd.isEmpty() -> platformContent
            platformContent.isNotBlank() -> toAdd.joinToString("; ") + "; " + platformContent
            else -> toAdd.joinToString("; ")
          }
          val enhancedPlatform = "($enhancedPlatformContent)"
          platformRegex.replaceFirst(originalUserAgent, enhancedPlatform)
        } else {
          originalUserAgent
        }
      } else {
        originalUserAgent
      }
    } catch (e: Exception) {
      CommonUtils.showException(e)
      originalUserAgent
    }

    // Clean up WebView markers and unnecessary parts
    val cleanedUserAgent = ((if (isChromeRemove) modifiedUserAgentFinal.replace(
      Regex("\\sChrome/\\d+\\.\\d+\\.\\d+\\.\\d+"), ""
    ) else modifiedUserAgentFinal).replace(
      Regex("\\sVersion/\\d+(?:\\.\\d+)*"), ""
    ).replace(
      Regex(";\\s*wv\\b"), ""
    ).replace(
      Regex(";\\s*\\)"), ")"
    ).replace(
      Regex("\\(\\s*;\\s*"), "("
    ).replace(
      Regex(";{2,}"), ";"
    ))

    val finalUserAgent = appendToUserAgent(cleanedUserAgent)
    // The append code is added after the cleanup, so the removal patterns never strip it.
    settings.userAgentString = normalizeWhitespace(finalUserAgent)
    CommonUtils.showLogsError("User Agent 2- ${settings.userAgentString}")
  }

  /**
   * Loads a given URL through Google Translate after updating the user agent.
   */
  fun loadWebViewUrlFromMain(url: String) {
    loadUserAgent(false)

    // Unlike loadWebViewUrl, this skips the initial-domain capture and the 500 ms duplicate check.
    val currentContext = appContext
    if (currentContext == null || !CommonUtils.checkForInternet(currentContext)) {
      amsBrowserListener?.noInternetTriggered()
      return
    }

    isTranslate = true
    // Wraps the URL in the translate.google.com website proxy, with auto source language and the
    // downloaded language as both target and interface language; the original URL is
    // percent-encoded into u=. A URL that already contains "translate.google.com/" loads as is, so
    // calling this twice does not wrap it twice.
    val loadUrl = if (!url.contains("translate.google.com/")) {
      // Only prepend if not already translated
      "https://translate.google.com/website?sl=auto&tl=${
        AMSLanguageUtils.getDownloadedLanguage()
      }&hl=${
        AMSLanguageUtils.getDownloadedLanguage()
      }&u=${Uri.encode(url)}"
    } else {
      url
    }
    loadUrl(loadUrl)
  }

  /**
   * Handles the result from a geolocation permission request.
   */
  fun locationCallback(
    requestCode: Int, permissions: Array<out String>, grantResults: IntArray
  ) {
    CommonUtils.showLogsError("Geo Permission Called - $requestCode - ${permissions.size}")
    // Only request code 54 is handled. Other codes return without touching the pending geolocation
    // state, so host code can forward every permission result here.
    if (requestCode != PERMISSIONS_REQUEST_READ_LOCATION) {
      return
    }

    isGeoLocationPermissionRequestInProgress = false

    val origin = mGeoLocationRequestOrigin
    val callback = mGeoLocationCallback

    // Only the first result is checked. That is ACCESS_COARSE_LOCATION, given the order in which
    // onGeolocationPermissionsShowPrompt requests the permissions.
    val granted = grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED

    if (granted) {
      CommonUtils.showLogsError("Geo Permission granted")
      // invoke with retain false answers only this prompt. The page's next request prompts again,
      // and the now-granted permission lets it through at once.
      callback?.invoke(origin, true, false)
    } else {
      CommonUtils.showLogsError("Geo Permission Denied")
      if (origin != null) {
        // Denied origins are remembered for this view's lifetime and refused at later prompts
        // without asking; nothing here removes them.
        deniedGeoLocationOrigins.add(origin)
      }
      callback?.invoke(origin, false, false)
    }

    // Reset WebView request state
    mGeoLocationRequestOrigin = null
    mGeoLocationCallback = null
  }

  /**
   * Clears WebView cache if cache has expired based on the provided duration and format.
   */
  fun clearCacheIfExpired(
    webView: WebView,
    days: Int,
    daysFormat: AMSWebViewModel.CacheDurationFormat
  ) {
    if (isCacheExpired(days, daysFormat)) {
      CommonUtils.showLogsError("Clear Cache ")
      // clearCache(true) also deletes disk files, and the WebView cache is per application, so
      // every WebView in the app loses its cache.
      webView.clearCache(true)
      // The new timestamp restarts the window, so the next clear comes one full duration later.
      setLastCacheClearedTimestamp(System.currentTimeMillis())
    }
  }

  /**
   * Invokes the listener's onClose callback if available.
   */
  fun onClose() {
    if (amsBrowserListener != null) {
      amsBrowserListener?.onClose()
    }
  }

  /**
   * Handles the logic of going back in the current WebView or to the previous one in history.
   */
  fun goBackPressed() {
    CommonUtils.showLogsError("Inside Back Presses - ${newWebViews.size}")
    // Extra windows are unwound first: go back within the newest one, or remove it once its
    // history is used up. Only when none remain does this view go back. At the start of its own
    // history nothing happens.
    if (newWebViews.isNotEmpty()) {
      // Open New WebViews use this
      val lastWebView = newWebViews.last()
      CommonUtils.showLogsError("Inside Back Presses - ${lastWebView.canGoBack()}")
      if (lastWebView.canGoBack()) {
        lastWebView.goBack()
      } else {
        mainLayout?.removeView(lastWebView)
        newWebViews.remove(lastWebView)
      }
    } else {
      // Only For 1 WebView
      if (canGoBack()) {
        goBack()
      }
    }
  }

    /**
     * Handles every download the page starts. PDFs with a fetchable URL also load in the Google
     * Docs viewer. Then the payload is saved by kind: blob URLs go through a JavaScript helper,
     * jpeg/jpg/png and CSV data URLs are decoded and written locally, and http(s) URLs are
     * enqueued in DownloadManager with the page's cookies. The lint suppression covers
     * registerReceiver called without an export flag.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onDownloadStart(
            url: String?,
            userAgent1: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: kotlin.Long
    ) {
        // Clear pending image URL when download starts
        myWebViewClientInstance?.setPendingImageUrl(null)
        
        try {
            amsBrowserListener?.hideProgressBar()
            CommonUtils.showLogsError("Inside Download - $url - $contentDisposition - $mimetype")
            
            // Check if the URL is actually a PDF
            CommonUtils.showLogsError("[PDFLoading] onDownloadStart - Checking if URL is PDF")
            CommonUtils.showLogsError("[PDFLoading] onDownloadStart - URL: $url, MIME Type: $mimetype")
            
            // Either test is enough. Blob and data PDFs skip the viewer, which needs a public URL,
            // and execution continues below, so a normal download starts as well.
            if (isPdfUrl(url) || isPdfMimeType(mimetype)) {
                val isBlobOrDataUrl = url != null && (url.startsWith("blob:") || url.startsWith("data:"))
                
                if (isBlobOrDataUrl) {
                    CommonUtils.showLogsError("[PDFLoading] Blob/Data PDF detected - skipping Google Docs viewer")
                } else {
                    // Show the PDF in the Google Docs viewer
                    CommonUtils.showLogsError("[PDFLoading] PDF detected in onDownloadStart - loading in Google Docs viewer")
                    // Goes through loadWebViewUrl, so the internet check and the 500 ms duplicate
                    // check apply to the viewer URL.
                    val pdfViewerUrl = "https://docs.google.com/viewer?url=" + (url ?: "")
                    CommonUtils.showLogsError("[PDFLoading] Loading PDF in Google Docs: $pdfViewerUrl")
                    loadWebViewUrl(pdfViewerUrl)
                }
                CommonUtils.showLogsError("[PDFLoading] Continuing with normal download")
            } else {
                CommonUtils.showLogsError("[PDFLoading] Not a PDF - proceeding with normal download")
            }
            
            // guessFileName takes a name from Content-Disposition, then the URL, then the MIME
            // type, and ends in .bin when it cannot tell the type.
            var filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
            
            // Fix wrong extension: If guessFileName returns .bin but we have a mimetype, use proper extension
            if (filename.endsWith(".bin") && mimetype != null) {
                // Example: "file.bin" with mimetype application/pdf; MimeTypeMap gives "pdf", so
                // the name becomes "file.pdf".
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype)
                if (ext != null && ext.isNotEmpty()) {
                    filename = filename.replace(".bin", ".$ext")
                }
            }
            
            // Still .bin: use the last path segment of the URL if it has an extension
            if ((filename.endsWith(".bin") && url != null)) {
                // Example: URL path "/files/report.xlsx" gives "report.xlsx". A last path segment
                // without a dot keeps the .bin name.
                val path = url.toUri().path
                if (path != null && path.contains("/")) {
                    val extractedName = path.substring(path.lastIndexOf('/') + 1)
                    if (extractedName.isNotEmpty() && extractedName.contains('.')) {
                        filename = extractedName
                    }
                }
            }
            
            // Tested in order with case-sensitive prefixes: blob:, data:image/jpeg, jpg or png
            // with ;base64, data:text/csv, then http, which also covers https. Other data types,
            // such as webp images, match no branch and are not saved.
            if (url != null && url.startsWith("blob:")) {
                CommonUtils.showLogsError("Inside Download blog")
                // A blob URL exists only inside the page, so this loads the string built by
                // JavaScriptInterface.getBase64StringFromBlobUrl from the URL, MIME type and file
                // name. A null mimetype throws at !!, and the outer catch logs it.
                loadUrl(JavaScriptInterface.getBase64StringFromBlobUrl(url, mimetype!!, filename))
            } else if (url != null && url.startsWith("data:image/jpeg;base64")) {
                CommonUtils.showLogsError("Inside Download data")
                saveDataImage(url, "jpeg")
            } else if (url != null && url.startsWith("data:image/jpg;base64")) {
                CommonUtils.showLogsError("Inside Download data")
                saveDataImage(url, "jpg")
            } else if (url != null && url.startsWith("data:image/png;base64")) {
                CommonUtils.showLogsError("Inside Download data")
                saveDataImage(url, "png")
            } else if (url != null && url.startsWith("data:text/csv")) {
                CommonUtils.showLogsError("Inside Download data CSV")
                saveDataCSV(url)
            } else if (url != null && url.startsWith("http")) {
                try {
                    // The request carries the page's cookies, the WebView's user agent and the
                    // Content-Disposition header, so the server sees the same session as the page
                    // did.
                    val request: DownloadManager.Request = DownloadManager.Request(url.toUri())
                    request.setMimeType(mimetype)
                    val cookies: kotlin.String? = CookieManager.getInstance().getCookie(url)
                    request.addRequestHeader("cookie", cookies)
                    request.addRequestHeader("User-Agent", userAgent1)
                    request.addRequestHeader("Content-Disposition", contentDisposition)
                    request.setDescription("Downloading file...")
                    // Scans the Content-Disposition parts. An "inline" part registers
                    // downloadCompleteReceiver to open the file when it finishes. The first
                    // filename= part replaces the guessed name, with quotes and any path removed,
                    // and ends the scan. Example: 'inline; filename="a/b.pdf"' registers the
                    // receiver and names the file "b.pdf".
                    val parts = (contentDisposition ?: "").split(";")
                    for (part in parts) {
                        val clean = part.trim()
                        if (clean == "inline") {
                            // Registered once for each inline download; the receiver unregisters
                            // itself after its first broadcast.
                            context.registerReceiver(
                            downloadCompleteReceiver,
                            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                        }
                        if (clean.startsWith("filename=")) {
                            var fileNameFromHeader =
                                    clean.replace("filename=", "").replace("\"", "")
                            fileNameFromHeader = fileNameFromHeader
                                    .substringAfterLast('/')
                                    .substringAfterLast('\\')
                                    .trim { it <= ' ' }
                            // An empty, "." or ".." header name is ignored, and the guessed name
                            // is kept.
                            if (fileNameFromHeader.isNotEmpty() &&
                                    fileNameFromHeader != "." &&
                                    fileNameFromHeader != "..") {
                                filename = fileNameFromHeader
                            }
                            break
                        }
                    }
                    request.setTitle(filename)
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    )
                    // The file is saved to the public Downloads directory under the final name.
                    request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            filename
                    )
                    val downloadManager =
                            appContext?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                    val enqueuedId = downloadManager?.enqueue(request)
                    if (enqueuedId != null) {
                        // Stored for downloadCompleteReceiver, which looks up this id when the
                        // completion broadcast arrives.
                        downloadId = enqueuedId
                    }
                    appContext?.let {
                        Toast.makeText(it, "Downloading File", Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * Forwards the URL to the listener's onRedirectUrl; with no listener set, nothing happens.
     */
    fun onRedirect(url: String) {
        val redirectUrl = url!!
        if (amsBrowserListener != null) {
            amsBrowserListener?.onRedirectUrl(redirectUrl)
        }
    }

    /**
     * super runs first, so WebView's own scroll handling happens before the callback sees the new
     * offsets.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        mOnScrollChangedCallback?.onScroll(l, t, oldl, oldt)
    }

    fun setAMSBrowserListener(amsListener: AMSBrowserListener) {
        this.amsBrowserListener = amsListener!!
    }

    fun setActivity(activity: Activity) {
        this.activityRef = activity!!
    }

    /**
     * Must be set before the page opens a file input, so that the chooser result comes back
     * through the host to handleFilePickerResult.
     */
    fun setFilePickerLauncher(launcher: ActivityResultLauncher<Intent>) {
        this.filePickerLauncher = launcher!!
    }

    fun setPermissionRequestCallback(callback: (() -> Unit)?) {
        this.permissionRequestCallback = callback
    }

    fun setOverrideCSS(isOverrideCSS : Int) {
        this.isOverrideCSS = isOverrideCSS
    }

    fun setShouldLoadUrlOnSameScreen(shouldLoadUrlOnSameScreen: Boolean) {
        this.shouldLoadUrlOnSameScreen = shouldLoadUrlOnSameScreen
    }

    /**
     * Picks cacheMode from two flags: forced cache, with or without webPolicy, gives
     * LOAD_CACHE_ELSE_NETWORK; webPolicy alone gives LOAD_DEFAULT after clearing the stored
     * timestamp; neither gives LOAD_NO_CACHE. Example: forceCachePolicy true, days 7, WEEKS: the
     * cache is used when present and wiped once 49 days have passed since the last clear.
     */
    fun updateCachePolicy(webPolicy : Boolean, forceCachePolicy : Boolean, days : Int, daysFormat : AMSWebViewModel.CacheDurationFormat) {
        if (forceCachePolicy && webPolicy) {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        } else if(forceCachePolicy) {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        } else if (webPolicy) {
            clearTimeStamp()
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Only the forced-cache branch runs the expiry check. With days 0 every check clears,
        // since any elapsed time is at least 0 ms; negative days skip the check.
        if (forceCachePolicy && days >= 0) {
            CommonUtils.showLogsError("Inside cache check ")
            clearCacheIfExpired(webView = this, days = days, daysFormat)
        }
    }

    /**
     * Replaces the context that most helpers use. Permission requests, keyboard hiding and
     * geolocation cast it to Activity.
     */
    fun setAppContext(appContext: Context?) {
        this.appContext = appContext
    }

    // Resets the pending geolocation permission request
    fun resetGeoLocationState() {
        // The stored callback is dropped without being invoked.
        isGeoLocationPermissionRequestInProgress = false
        mGeoLocationRequestOrigin = null
        mGeoLocationCallback = null
    }

    /**
     * Answers a pending upload callback with null, meaning no file, and clears it, so the page's
     * file input can be used again. Does nothing when no callback is pending.
     */
    fun resetCallbacks() {
        if (mFilePathCallback != null) {
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
        }
    }

    /**
     * Host-side contract for swipe, text box, file chooser, widget, SSL-handling and
     * keyboard-inset notifications. setSslHandling and setWasAtTopBeforePicker have empty default
     * bodies, so implementers may leave them out.
     */
    interface AMSBrowserListenerEx {
        fun disableSwipe(disable: Boolean)
        fun enableTextBox(enable: Boolean)

        /** Provide callback to open a file picker for web uploads. */
        fun getFileChooser(): AMSFileChooserCallback?

        fun getWebWidget(): WebWidget?

        /**
         * Notify the host Activity that the page likely uses OAuth or has navigation
         * patterns that require special SSL handling. Default does nothing.
         */
        fun setSslHandling(usesSSLHandler: Boolean) { /* no-op */
        }

        fun setUseHtmlLnksEx(useHtmlLnksEx: Boolean)
        fun setLoadWebPageWidgetUrl(loadWebPageWidgetUrl: Boolean)
        /**
         * Reports whether the keyboard is shown, together with its inset on each side.
         */
        fun keyboardInsetsChanged(
            isVisible: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
        )

        val isKeyBoardViiible: Boolean

        /**
         * Called before launching a file picker. Implementations can use this to record
         * whether the page was at the top to avoid toggling swipe state incorrectly.
         */
        fun setWasAtTopBeforePicker(value: Boolean) { /* default no-op */
        }
    }

    /**
     * Holder for the scroll-state enum; it has no state of its own.
     */
    class AMSBrowserInfo() {
        // Enum for scroll state
        enum class AMSScrollState {
            IDLE,          // Default state
            SCROLLING,     // During scrolling
            ENDED,         // After scrolling ends
            BEGINPAGEUPDATE, // Start of page update
            ENDPAGEUPDATE    // End of page update
        }
    }

    /**
     * historyNavigation is true when the page start came from a back or forward move, matching the
     * flag that onPageStarted passes to amsBrowserListener.
     */
    interface OnBrowserStartListener {
        fun onPageStarted(historyNavigation: Boolean)
    }

    /**
     * Same effect as setAMSBrowserListener.
     */
    fun setListener(amsBrowserListener: AMSBrowserListener) {
        this.amsBrowserListener = amsBrowserListener
    }

    /**
     * Page-level client. It injects the share, window.open, popup, speech and hiding scripts at
     * page start and again after commit or finish, routes clicked links to this view, external
     * apps or the listener, and tracks back/forward moves. onCreateWindow also installs new
     * instances on throwaway WebViews, and those instances read and write this outer view's
     * fields.
     */
    inner class MyWebViewClient : WebViewClient() {

        /**
         * The outer view's context, captured when the client is created; shouldOverrideUrlLoading
         * uses it to start intents.
         */
        val ctxt: Context?

        init {
            this.ctxt = this@AMSBrowser.context
        }

        private var hasInjectedVH = false

        /**
         * During a back/forward move it only completes the history navigation. Otherwise it runs
         * only while isLoading is false and then sets it to true, so later page finishes skip
         * these injections until setLoading(false) resets the flag. onPageCommitVisible still
         * calls hideViews on each commit.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - onPageFinished called")
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - URL: $url")
            CommonUtils.showLogs("=== MyWebViewClient onPageFinished Called ===")
            CommonUtils.showLogs("MyWebViewClient - Page Finished URL: $url")

            // Check if this is a PDF loading finished
            if(isPdfUrl(url)){
                CommonUtils.showLogsError("[PDFLoading] onPageFinished - PDF page loading finished: $url")
            }
            // The history flag is checked before isLoading, so a history finish is reported even
            // after the first normal finish has set isLoading.
            if (historyNavigationInProgress) {
                // Complete history navigation
                completeHistoryNavigation(view)
                return // Don't continue with normal page finished logic
            }
            if (isLoading) {
                return
            }
            super.onPageFinished(view, url)
            isLoading = true
            // currentUrl is what onRenderProcessGone later asks the listener to reload.
            currentUrl = url
            hideViews(view, url)
            // Replaces navigator.share. The first shared file is read as a data URL, and its
            // base64 part after the comma is sent with title, text and url JSON to
            // AndroidInterface2.handleShareWithFiles; text-only shares go to handleShareText.
            // canShare always reports true, and the promise resolves at once, without waiting for
            // the native share sheet.
            view?.evaluateJavascript("navigator.canShare = function() { return true; };\n" +
                    "navigator.share = function(data) {\n" +
                    "    if (data && data.files && data.files.length > 0) {\n" +
                    "        var file = data.files[0];\n" +
                    "        var reader = new FileReader();\n" +
                    "        reader.onloadend = function() {\n" +
                    "            var base64 = reader.result;\n" +
                    "            var commaIdx = base64.indexOf(',');\n" +
                    "            var base64Data = commaIdx >= 0 ? base64.substring(commaIdx + 1) : base64;\n" +
                    "            var jsonData = JSON.stringify({title: data.title || '', text: data.text || '', url: data.url || ''});\n" +
                    "            AndroidInterface2.handleShareWithFiles(jsonData, base64Data, file.name || 'shared_file', file.type || 'application/octet-stream');\n" +
                    "        };\n" +
                    "        reader.readAsDataURL(file);\n" +
                    "    } else {\n" +
                    "        AndroidInterface2.handleShareText(JSON.stringify(data));\n" +
                    "    }\n" +
                    "    return Promise.resolve();\n" +
                    "};", null)
            
            // Popup/new tab support
            view?.evaluateJavascript(
                """
                (function() {
                    var originalOpen = window.open;
                    window.open = function(url, name, specs) {
    try {
        var href = (url && String(url)) || '';
        var originalHref = href;
        var isHttp = /^https?:\/\//i.test(href);
        var isBlank = !href || href === 'about:blank' || href.trim() === '';
        var wasRelative = false;
        
        // Convert relative URLs to absolute URLs
        if (!isHttp && !isBlank && href) {
            wasRelative = true;
            try {
                // If it starts with /, it's an absolute path on the same origin
                if (href.startsWith('/')) {
                    href = window.location.origin + href;
                } else if (!href.startsWith('#') && !href.startsWith('?')) {
                    // Relative path - resolve against current location
                    var baseUrl = window.location.href;
                    var lastSlash = baseUrl.lastIndexOf('/');
                    if (lastSlash !== -1) {
                        baseUrl = baseUrl.substring(0, lastSlash + 1);
                    }
                    href = new URL(href, baseUrl).href;
                }
                isHttp = /^https?:\/\//i.test(href);
            } catch (e) {
                console.log('[Popup] Error converting relative URL:', e);
            }
        }
        
        // If it was originally a relative URL, navigate in current window instead of opening new fragment
        if (wasRelative && isHttp) {
            // Navigate in current window for relative URLs
            window.location.href = href;
        } else if (isHttp && !wasRelative) {
            // Only open new fragment for absolute URLs that were originally absolute
            if (window.AndroidInterface2 && window.AndroidInterface2.onWindowOpen) {
                AndroidInterface2.onWindowOpen(href, String(name || ''));
            }
        } else if (!isBlank) {
            // For non-http URLs that aren't blank, try to navigate in current window
            // This handles cases like hash navigation or query params
            if (href.startsWith('#') || href.startsWith('?')) {
                window.location.href = window.location.href.split('#')[0].split('?')[0] + href;
            } else {
                console.log('[Popup] Suppressed window.open for non-http url:', href);
            }
        }
    } catch (e) {
        console.log('[Popup] Error in window.open override:', e);
    }
    var stub = {
        close: function() {
            try { if (window.AndroidInterface2 && window.AndroidInterface2.handleClose) AndroidInterface2.handleClose(); } catch(e) {}
        },
        postMessage: function(message, origin) {
            try { console.log('Popup postMessage to opener:', message, origin || '*'); } catch(e) {}
        },
        location: { href: (url && String(url)) || '' },
        name: String(name || '')
    };
    return stub;
};
                })();
                """.trimIndent(), null
            )

            // Popup detection and window environment simulation
            val urlString = url ?: ""
            // Same popup/auth test as in onPageStarted and onCreateWindow: a URL matches when it
            // contains an auth-like word (auth, login, signin, oauth) together with popup,
            // embedded or modal, or one of the explicit *popup=true flags, or sso with popup.
            // Example: "/author/embedded-video" matches, because "author" contains "auth".
            if (urlString.contains("popup=true") || urlString.contains("embedded_in_popup=true") || 
                urlString.contains("auth_popup=true") || urlString.contains("login_popup=true") ||
                urlString.contains("signin_popup=true") || urlString.contains("oauth_popup=true") ||
                urlString.contains("sso_popup=true") ||
                (urlString.contains("auth") && urlString.contains("popup")) ||
                (urlString.contains("login") && urlString.contains("popup")) ||
                (urlString.contains("signin") && urlString.contains("popup")) ||
                (urlString.contains("oauth") && urlString.contains("popup")) ||
                (urlString.contains("sso") && urlString.contains("popup")) ||
                ((urlString.contains("auth") || urlString.contains("login") || urlString.contains("signin") || urlString.contains("oauth")) &&
                 (urlString.contains("popup") || urlString.contains("embedded") || urlString.contains("modal")))
            ) {
                // This re-injection only fills in what is missing: opener, a close override
                // guarded by _closeOverridden, referrer and window.name. The start-time version
                // overwrites them unconditionally.
                CommonUtils.showLogs("[PopupAuth] Re-injecting popup environment simulation after page load for: $urlString")
                view?.evaluateJavascript(
                    """
                    (function() {
                        // Simulate popup window environment
                        if (!window.opener) {
                            window.opener = {
                                postMessage: function(message, origin) {
                                    console.log('Popup postMessage to opener:', message, origin);
                                    // Store the message for potential use
                                    window._popupMessage = message;
                                },
                                location: {
                                    href: document.referrer || window.location.origin,
                                    origin: window.location.origin
                                }
                            };
                        }
                        
                        // Override window.close to handle popup closure
                        if (!window._closeOverridden) {
                            window._closeOverridden = true;
                            var originalClose = window.close;
                            window.close = function() {
                                console.log('Popup window.close() called');
                                // Trigger any stored popup message before closing
                                if (window._popupMessage && window.opener && window.opener.postMessage) {
                                    try {
                                        window.opener.postMessage(window._popupMessage, '*');
                                    } catch (e) {
                                        console.log('Error posting message to opener:', e);
                                    }
                                }
                                // Call the native close handler
                                if (window.AndroidInterface2 && window.AndroidInterface2.handleClose) {
                                    window.AndroidInterface2.handleClose();
                                }
                            };
                        }
                        
                        // Set referrer if not available
                        if (!document.referrer || document.referrer === '') {
                            try {
                                Object.defineProperty(document, 'referrer', {
                                    value: window.location.origin,
                                    writable: false,
                                    configurable: false
                                });
                            } catch (e) {
                                console.log('Could not set referrer:', e);
                            }
                        }
                        
                        // Simulate popup-specific properties
                        if (!window.name || window.name === '') {
                            try {
                                Object.defineProperty(window, 'name', {
                                    value: 'popup_auth_window',
                                    writable: false
                                });
                            } catch (e) {
                                window.name = 'popup_auth_window';
                            }
                        }
                        
                        console.log('Popup environment simulation re-initialized after page load');
                        console.log('window.opener:', !!window.opener);
                        console.log('document.referrer:', document.referrer);
                        console.log('window.name:', window.name);
                    })();
                    """.trimIndent(), null
                )
            }

            // Enable speech synthesis and audio APIs with Android integration
            val speechJS = """
                (function() {
                    // Create SpeechSynthesisUtterance class
                    if (!window.SpeechSynthesisUtterance) {
                        console.log('Creating SpeechSynthesisUtterance class');
                        window.SpeechSynthesisUtterance = function(text) {
                            this.text = text || '';
                            this.lang = 'en-US';
                            this.pitch = 1.0;
                            this.rate = 1.0;
                            this.volume = 1.0;
                            this.voice = null;
                            
                            // Event handlers
                            this.onstart = null;
                            this.onend = null;
                            this.onerror = null;
                            this.onpause = null;
                            this.onresume = null;
                            this.onmark = null;
                            this.onboundary = null;
                            
                            console.log('SpeechSynthesisUtterance created with text:', this.text);
                        };
                    }
                    
                    // Enable speech synthesis using Android's native TTS
                    if (!window.speechSynthesis) {
                        console.log('Speech synthesis not available, creating Android TTS implementation');
                        window.speechSynthesis = {
                            pending: false,
                            speaking: false,
                            paused: false,
                            
                            speak: function(utterance) {
                                console.log('Speech synthesis speak called with:', utterance.text);
                                if (window.AndroidSpeechSynthesis && utterance.text && utterance.text.trim() !== '') {
                                    // Skip test words or empty strings
                                    if (utterance.text.trim() === 'test') {
                                        console.log('Skipping test word:', utterance.text);
                                        return true;
                                    }
                                    
                                    // Trigger onstart event
                                    if (utterance.onstart) {
                                        try {
                                            utterance.onstart();
                                        } catch (e) {
                                            console.log('Error in onstart:', e);
                                        }
                                    }
                                    
                                    // Call native TTS
                                    window.AndroidSpeechSynthesis.speak(utterance.text);
                                    
                                    // Simulate onend event after a delay
                                    setTimeout(function() {
                                        if (utterance.onend) {
                                            try {
                                                utterance.onend();
                                            } catch (e) {
                                                console.log('Error in onend:', e);
                                            }
                                        }
                                    }, utterance.text.length * 100); // Rough estimate
                                    
                                    this.speaking = true;
                                    this.pending = false;
                                } else {
                                    console.log('Skipping empty or invalid text:', utterance.text);
                                }
                                return true;
                            },
                            cancel: function() {
                                console.log('Speech synthesis cancel called');
                                if (window.AndroidSpeechSynthesis) {
                                    window.AndroidSpeechSynthesis.stop();
                                }
                                this.speaking = false;
                                this.pending = false;
                                this.paused = false;
                                return true;
                            },
                            pause: function() {
                                console.log('Speech synthesis pause called');
                                if (window.AndroidSpeechSynthesis) {
                                    window.AndroidSpeechSynthesis.pause();
                                }
                                this.paused = true;
                                return true;
                            },
                            resume: function() {
                                console.log('Speech synthesis resume called');
                                if (window.AndroidSpeechSynthesis) {
                                    window.AndroidSpeechSynthesis.resume();
                                }
                                this.paused = false;
                                return true;
                            },
                            getVoices: function() {
                                if (window.AndroidSpeechSynthesis) {
                                    var voices = window.AndroidSpeechSynthesis.getVoices();
                                    return voices.split(',').map(function(name) {
                                        return { name: name, lang: 'en-US' };
                                    });
                                }
                                return [];
                            },
                            pending: false,
                            speaking: false,
                            paused: false
                        };
                    }
                    
                    // Enable speech recognition if not available
                    if (!window.SpeechRecognition && !window.webkitSpeechRecognition) {
                        console.log('Speech recognition not available, creating mock implementation');
                        window.SpeechRecognition = window.webkitSpeechRecognition || {
                            start: function() {
                                console.log('Speech recognition start called');
                            },
                            stop: function() {
                                console.log('Speech recognition stop called');
                            },
                            abort: function() {
                                console.log('Speech recognition abort called');
                            }
                        };
                    }
                    
                    // Enable Web Audio API
                    if (!window.AudioContext && !window.webkitAudioContext) {
                        console.log('Audio context not available, creating mock implementation');
                        window.AudioContext = window.webkitAudioContext || {
                            createOscillator: function() {
                                return {
                                    connect: function() {},
                                    start: function() {},
                                    stop: function() {}
                                };
                            },
                            createGain: function() {
                                return {
                                    connect: function() {},
                                    gain: { value: 1 }
                                };
                            }
                        };
                    }
                    
                    console.log('Speech synthesis and audio APIs enabled with Android TTS');
                })();
            """.trimIndent()
            // Adds a SpeechSynthesisUtterance constructor and a speechSynthesis object backed by
            // AndroidSpeechSynthesis, but only when the page has none. speak ignores blank text
            // and the text "test", fires onstart, and fires onend after text length × 100 ms (30
            // characters → 3 s) without waiting for real playback. Missing SpeechRecognition and
            // AudioContext get objects whose methods only log or do nothing.
            view?.evaluateJavascript(speechJS, null)

            // Skip the upload script when the URL carries the injected marker
            if (!urlString.contains("data-ams-upload-injected")) {
                // Touches only pages with an element whose id is customUploadBox, once per box
                // thanks to data-ams-handled. A hidden image input is appended; box clicks open
                // it, and a chosen file is copied onto the first file input found inside a form,
                // followed by a bubbling change event for the site's own handler.
                // data-ams-processing blocks repeat clicks until 1 s after a choice, a 3 s safety
                // timer, or a click more than 2 s after the last one.
                val customUploadJS = """
                (function() {
                    // Handle custom upload element clicks
                    var customUploadBox = document.getElementById('customUploadBox');
                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                        window.AndroidInterface2.showLogs('[AMS] Custom upload box found: ' + (customUploadBox ? 'true' : 'false'));
                    }
                    
                    if (customUploadBox && !customUploadBox.hasAttribute('data-ams-handled')) {
                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                            window.AndroidInterface2.showLogs('[AMS] Setting up custom upload handler');
                        }
                        
                        // Check for existing file inputs on the page
                        var existingFileInputs = document.querySelectorAll('input[type="file"]');
                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                            window.AndroidInterface2.showLogs('[AMS] Found existing file inputs: ' + existingFileInputs.length);
                        }
                        
                        // Create a persistent hidden file input for this upload box
                        var persistentInput = document.createElement('input');
                        persistentInput.type = 'file';
                        persistentInput.accept = 'image/*,image/jpeg,image/png,image/gif,image/webp';
                        persistentInput.capture = 'environment';
                        persistentInput.multiple = false;
                        persistentInput.name = 'ams-custom-upload-persistent';
                        persistentInput.id = 'ams-custom-upload-persistent';
                        persistentInput.style.position = 'absolute';
                        persistentInput.style.left = '-9999px';
                        persistentInput.style.top = '-9999px';
                        persistentInput.style.opacity = '0';
                        persistentInput.style.pointerEvents = 'none';
                        persistentInput.setAttribute('data-ams-persistent', 'true');
                        
                        // Add change event listener to the persistent input
                        persistentInput.addEventListener('change', function(event) {
                            if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                window.AndroidInterface2.showLogs('[AMS] Persistent file input change event triggered');
                            }
                            var file = event.target.files[0];
                            if (file) {
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] File selected: ' + file.name);
                                }
                                
                                // Let the website handle everything - just log that file was selected
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] File selected, letting website handle preview and upload');
                                }
                                
                                // Try to find and trigger any existing file upload forms or inputs
                                var existingFileInputs = document.querySelectorAll('input[type="file"]');
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] Found ' + existingFileInputs.length + ' existing file inputs');
                                }
                                
                                // Look for forms that might handle file uploads
                                var forms = document.querySelectorAll('form');
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] Found ' + forms.length + ' forms');
                                }
                                
                                // Try to find a form with file input and submit it
                                for (var i = 0; i < forms.length; i++) {
                                    var form = forms[i];
                                    var formFileInputs = form.querySelectorAll('input[type="file"]');
                                    if (formFileInputs.length > 0) {
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] Found form with file input, attempting to upload');
                                        }
                                        
                                        // Set the file to the first file input in the form
                                        var formFileInput = formFileInputs[0];
                                        formFileInput.files = event.target.files;
                                        
                                        // Trigger change event on the form file input
                                        var changeEvent = new Event('change', { bubbles: true });
                                        formFileInput.dispatchEvent(changeEvent);
                                        
                                        // Instead of submitting the form (which causes page reload), 
                                        // trigger the change event and let the website handle it
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] Triggering change event on form file input');
                                        }
                                        
                                        // The change event should trigger the website's own upload handler
                                        // without causing a page reload
                                        
                                        // Website will handle everything - no need to monitor or interfere
                                        
                                        break;
                                    }
                                }
                            }
                            
                            // Remove processing flag
                            setTimeout(function() {
                                customUploadBox.removeAttribute('data-ams-processing');
                            }, 1000);
                        });
                        
                        // Add the persistent input to the document
                        document.body.appendChild(persistentInput);
                        
                        // Mark as handled to prevent duplicate listeners
                        customUploadBox.setAttribute('data-ams-handled', 'true');
                        
                        customUploadBox.addEventListener('click', function(e) {
                            if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                window.AndroidInterface2.showLogs('[AMS] Custom upload clicked, preventing default');
                            }
                            e.preventDefault();
                            e.stopPropagation();
                            
                            // Clear any existing processing flag that might be stuck
                            if (customUploadBox.hasAttribute('data-ams-processing')) {
                                var lastClickTime = customUploadBox.getAttribute('data-ams-last-click');
                                var currentTime = Date.now();
                                if (lastClickTime && (currentTime - parseInt(lastClickTime)) > 2000) {
                                    // If processing flag is older than 2 seconds, clear it
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Clearing stuck processing flag');
                                    }
                                    customUploadBox.removeAttribute('data-ams-processing');
                                } else {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Already processing, ignoring click');
                                    }
                                    return;
                                }
                            }
                            
                            // Set processing flag and timestamp
                            customUploadBox.setAttribute('data-ams-processing', 'true');
                            customUploadBox.setAttribute('data-ams-last-click', Date.now().toString());
                            
                            // Use the persistent file input
                            var persistentInput = document.getElementById('ams-custom-upload-persistent');
                            if (persistentInput) {
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] Using persistent file input');
                                }
                                
                                // Try multiple methods to trigger the file picker
                                var clickSuccess = false;
                                
                                // Method 1: Direct click
                                try {
                                    persistentInput.click();
                                    clickSuccess = true;
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Persistent file input clicked successfully');
                                    }
                                } catch (e) {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Direct click failed: ' + e.message);
                                    }
                                }
                                
                                // Method 2: MouseEvent if direct click failed
                                if (!clickSuccess) {
                                    try {
                                        var event = new MouseEvent('click', {
                                            view: window,
                                            bubbles: true,
                                            cancelable: true
                                        });
                                        persistentInput.dispatchEvent(event);
                                        clickSuccess = true;
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] MouseEvent click successful');
                                        }
                                    } catch (e) {
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] MouseEvent click failed: ' + e.message);
                                        }
                                    }
                                }
                                
                                // Method 3: Focus and click if still failed
                                if (!clickSuccess) {
                                    try {
                                        persistentInput.focus();
                                        setTimeout(function() {
                                            persistentInput.click();
                                        }, 100);
                                        clickSuccess = true;
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] Focus and click successful');
                                        }
                                    } catch (e) {
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] Focus and click failed: ' + e.message);
                                        }
                                    }
                                }
                                
                                if (!clickSuccess) {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] All click methods failed, removing processing flag');
                                    }
                                    customUploadBox.removeAttribute('data-ams-processing');
                                }
                            } else {
                                if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                    window.AndroidInterface2.showLogs('[AMS] Persistent file input not found, creating temporary one');
                                }
                                // Fallback: create a temporary input
                                var tempInput = document.createElement('input');
                                tempInput.type = 'file';
                                tempInput.accept = 'image/*,image/jpeg,image/png,image/gif,image/webp';
                                tempInput.capture = 'environment';
                                tempInput.multiple = false;
                                tempInput.style.position = 'absolute';
                                tempInput.style.left = '-9999px';
                                tempInput.style.top = '-9999px';
                                tempInput.style.opacity = '0';
                                tempInput.style.pointerEvents = 'none';
                                
                                tempInput.addEventListener('change', function(event) {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Temporary file input change event triggered');
                                    }
                                    var file = event.target.files[0];
                                    if (file) {
                                        if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                            window.AndroidInterface2.showLogs('[AMS] File selected: ' + file.name);
                                        }
                                        // Update preview if elements exist
                                        var imagePreview = document.getElementById('imagePreview');
                                        if (imagePreview) {
                                            var reader = new FileReader();
                                            reader.onload = function(e) {
                                                imagePreview.src = e.target.result;
                                                imagePreview.style.display = 'block';
                                                
                                                // Hide upload text and icon if they exist
                                                var icon = customUploadBox.querySelector('.icon');
                                                var text = customUploadBox.querySelector('.text');
                                                if (icon) icon.style.display = 'none';
                                                if (text) text.style.display = 'none';
                                            };
                                            reader.readAsDataURL(file);
                                        }
                                    }
                                    
                                    // Clean up
                                    if (tempInput.parentNode) {
                                        tempInput.parentNode.removeChild(tempInput);
                                    }
                                    
                                    // Remove processing flag
                                    setTimeout(function() {
                                        customUploadBox.removeAttribute('data-ams-processing');
                                    }, 1000);
                                });
                                
                                document.body.appendChild(tempInput);
                                tempInput.click();
                            }
                            
                            // Safety timeout to remove processing flag if something goes wrong
                            setTimeout(function() {
                                if (customUploadBox.hasAttribute('data-ams-processing')) {
                                    if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                        window.AndroidInterface2.showLogs('[AMS] Safety timeout - removing processing flag');
                                    }
                                    customUploadBox.removeAttribute('data-ams-processing');
                                }
                            }, 3000);
                        });
                    }
                })();
            """.trimIndent()
                view?.evaluateJavascript(customUploadJS, null)
            }

            // Delayed follow-up check for the custom upload box
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 500 ms later and only logs when a customUploadBox exists without the
                // handled mark, e.g. one that a script added after the first pass; it does not
                // install the handler.
                view?.evaluateJavascript("""
                    (function() {
                        var customUploadBox = document.getElementById('customUploadBox');
                        if (customUploadBox && !customUploadBox.hasAttribute('data-ams-handled')) {
                            if (window.AndroidInterface2 && window.AndroidInterface2.showLogs) {
                                window.AndroidInterface2.showLogs('[AMS] Delayed re-injection check for customUploadBox');
                            }
                        }
                    })();
                """.trimIndent(), null)
            }, 500L)
        }

        /**
         * A pending raw image URL stops the load and goes back. A back/forward start only notifies
         * the listener with true. Otherwise it injects the share override and a window.open
         * override: absolute http(s) URLs go to AndroidInterface2.onWindowOpen, relative paths and
         * #/? fragments navigate this window, other schemes and blank URLs are dropped, and a stub
         * with close and postMessage is returned. Then come popup emulation for auth-like URLs,
         * speech monitoring and fallbacks, a print hook and early hiding CSS.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - onPageStarted called")
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - URL: $url")
            CommonUtils.showLogs("[LinkNotOpening] MyWebViewClient - Favicon: ${favicon != null}")
            CommonUtils.showLogs("=== MyWebViewClient onPageStarted Called ===")
            CommonUtils.showLogs("MyWebViewClient - Page Started URL: $url")
            CommonUtils.showLogs("Inside Page Start -- $url")
            // Block the load and go back while a raw image URL is pending
            if (pendingImageUrl != null) {
                CommonUtils.showLogs("[LinkNotOpening] onPageStarted - Raw image detected (not a download), blocking: $url")
                pendingImageUrl = null
                view?.stopLoading()
                if (view?.canGoBack() == true) view.goBack()
                amsBrowserListener?.hideProgressBar()
                return
            }
            if (isPdfUrl(url)){
                CommonUtils.showLogsError("[PDFLoading] onPageStarted - PDF page loading started: $url")
            }

            super.onPageStarted(view, url, favicon)

            // Runs after super. For a history move the listener hears historyNavigation true, and
            // none of the page scripts below are injected again.
            if (isHistoryTraversal)
            {
                amsBrowserListener?.onPageStarted(true)
                return
            }
            // Inject navigator.share override to support Web Share API with files
            view?.evaluateJavascript("""
                navigator.canShare = function() { return true; };
                navigator.share = function(data) {
                    if (data && data.files && data.files.length > 0) {
                        var file = data.files[0];
                        var reader = new FileReader();
                        reader.onloadend = function() {
                            var base64 = reader.result;
                            var commaIdx = base64.indexOf(',');
                            var base64Data = commaIdx >= 0 ? base64.substring(commaIdx + 1) : base64;
                            var jsonData = JSON.stringify({title: data.title || '', text: data.text || '', url: data.url || ''});
                            AndroidInterface2.handleShareWithFiles(jsonData, base64Data, file.name || 'shared_file', file.type || 'application/octet-stream');
                        };
                        reader.readAsDataURL(file);
                    } else {
                        AndroidInterface2.handleShareText(JSON.stringify(data));
                    }
                    return Promise.resolve();
                };
            """.trimIndent(), null)

            // Inject window.open override that routes popups and handles about:blank
            view?.evaluateJavascript("""
                (function() {
                    var originalOpen = window.open;
                    window.open = function(url, name, specs) {
    try {
        var href = (url && String(url)) || '';
        var originalHref = href;
        var isHttp = /^https?:\/\//i.test(href);
        var isBlank = !href || href === 'about:blank' || href.trim() === '';
        var wasRelative = false;
        
        // Convert relative URLs to absolute URLs
        if (!isHttp && !isBlank && href) {
            wasRelative = true;
            try {
                // If it starts with /, it's an absolute path on the same origin
                if (href.startsWith('/')) {
                    href = window.location.origin + href;
                } else if (!href.startsWith('#') && !href.startsWith('?')) {
                    // Relative path - resolve against current location
                    var baseUrl = window.location.href;
                    var lastSlash = baseUrl.lastIndexOf('/');
                    if (lastSlash !== -1) {
                        baseUrl = baseUrl.substring(0, lastSlash + 1);
                    }
                    href = new URL(href, baseUrl).href;
                }
                isHttp = /^https?:\/\//i.test(href);
            } catch (e) {
                console.log('[Popup] Error converting relative URL:', e);
            }
        }
        
        // If it was originally a relative URL, navigate in current window instead of opening new fragment
        if (wasRelative && isHttp) {
            // Navigate in current window for relative URLs
            window.location.href = href;
        } else if (isHttp && !wasRelative) {
            // Only open new fragment for absolute URLs that were originally absolute
            if (window.AndroidInterface2 && window.AndroidInterface2.onWindowOpen) {
                AndroidInterface2.onWindowOpen(href, String(name || ''));
            }
        } else if (!isBlank) {
            // For non-http URLs that aren't blank, try to navigate in current window
            // This handles cases like hash navigation or query params
            if (href.startsWith('#') || href.startsWith('?')) {
                window.location.href = window.location.href.split('#')[0].split('?')[0] + href;
            } else {
                console.log('[Popup] Suppressed window.open for non-http url:', href);
            }
        }
    } catch (e) {
        console.log('[Popup] Error in window.open override:', e);
    }
    var stub = {
        close: function() {
            try { if (window.AndroidInterface2 && window.AndroidInterface2.handleClose) AndroidInterface2.handleClose(); } catch(e) {}
        },
        postMessage: function(message, origin) {
            try { console.log('Popup postMessage to opener:', message, origin || '*'); } catch(e) {}
        },
        location: { href: (url && String(url)) || '' },
        name: String(name || '')
    };
    return stub;
};
                })();
            """.trimIndent(), null)

            // Enhanced popup detection - check for authentication/popup URLs
            val pageUrl = url ?: ""
            // && binds tighter than ||, so the last clause reads (any auth-like word) && (popup,
            // embedded or modal), the same as the parenthesised form in onPageFinished.
            val isPopupUrl = pageUrl.contains("popup=true") ||
                   pageUrl.contains("embedded_in_popup=true") ||
                   pageUrl.contains("auth_popup=true") ||
                   pageUrl.contains("login_popup=true") ||
                   pageUrl.contains("signin_popup=true") ||
                   pageUrl.contains("oauth_popup=true") ||
                   pageUrl.contains("sso_popup=true") ||
                   (pageUrl.contains("auth") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("login") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("signin") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("oauth") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("sso") && pageUrl.contains("popup")) ||
                   (pageUrl.contains("auth") || pageUrl.contains("login") || pageUrl.contains("signin") || pageUrl.contains("oauth")) &&
                   (pageUrl.contains("popup") || pageUrl.contains("embedded") || pageUrl.contains("modal"))
            
            // Inject popup environment simulation for all popup/auth URLs only
            if (isPopupUrl) {
                // This version overwrites window.opener, window.close and window.name
                // unconditionally, and defines a non-configurable referrer only when the page has
                // none.
                CommonUtils.showLogs("[PopupAuth] Injecting popup environment simulation for: $pageUrl")
                view?.evaluateJavascript("""
                    (function() {
                        // Simulate popup window environment
                        window.opener = {
                            postMessage: function(message, origin) {
                                console.log('Popup postMessage to opener:', message, origin);
                                // Store the message for potential use
                                window._popupMessage = message;
                            },
                            location: {
                                href: document.referrer || window.location.origin,
                                origin: window.location.origin
                            }
                        };
                        
                        // Override window.close to handle popup closure
                        window.close = function() {
                            console.log('Popup window.close() called');
                            // Trigger any stored popup message before closing
                            if (window._popupMessage && window.opener && window.opener.postMessage) {
                                try {
                                    window.opener.postMessage(window._popupMessage, '*');
                                } catch (e) {
                                    console.log('Error posting message to opener:', e);
                                }
                            }
                            // Call the native close handler
                            if (window.AndroidInterface2 && window.AndroidInterface2.handleClose) {
                                window.AndroidInterface2.handleClose();
                            }
                        };
                        
                        // Set referrer if not available
                        if (!document.referrer) {
                            Object.defineProperty(document, 'referrer', {
                                value: window.location.origin,
                                writable: false,
                                configurable: false
                            });
                        }
                        
                        // Simulate popup-specific properties
                        Object.defineProperty(window, 'name', {
                            value: 'popup_auth_window',
                            writable: false
                        });
                        
                        console.log('Popup environment simulation initialized');
                        console.log('window.opener:', !!window.opener);
                        console.log('document.referrer:', document.referrer);
                    })();
                """.trimIndent(), null)
            }

            // Monitor for speech synthesis usage
            view?.evaluateJavascript("""
                (function() {
                    // Monitor for speech synthesis usage
                    var originalSpeechSynthesis = window.speechSynthesis;
                    if (originalSpeechSynthesis) {
                        console.log('Native speechSynthesis detected, monitoring usage...');
                        
                        // Override speak method to log usage
                        var originalSpeak = originalSpeechSynthesis.speak;
                        originalSpeechSynthesis.speak = function(utterance) {
                            console.log('🎤 NATIVE SPEECH: speak called with text:', utterance.text);
                            return originalSpeak.call(this, utterance);
                        };
                        
                        // Override cancel method to log usage
                        var originalCancel = originalSpeechSynthesis.cancel;
                        originalSpeechSynthesis.cancel = function() {
                            console.log('🎤 NATIVE SPEECH: cancel called');
                            return originalCancel.call(this);
                        };
                    } else {
                        console.log('No native speechSynthesis detected, will use Android TTS');
                    }
                    
                    // Monitor for SpeechSynthesisUtterance usage
                    if (window.SpeechSynthesisUtterance) {
                        console.log('Native SpeechSynthesisUtterance detected');
                    } else {
                        console.log('No native SpeechSynthesisUtterance detected, will create Android version');
                    }
                })();
            """.trimIndent(), null)

            // Enable speech synthesis and audio APIs early
            view?.evaluateJavascript("""
                (function() {
                    // Create SpeechSynthesisUtterance class
                    if (!window.SpeechSynthesisUtterance) {
                        console.log('Creating SpeechSynthesisUtterance class');
                        window.SpeechSynthesisUtterance = function(text) {
                            this.text = text || '';
                            this.lang = 'en-US';
                            this.pitch = 1.0;
                            this.rate = 1.0;
                            this.volume = 1.0;
                            this.voice = null;
                            
                            // Event handlers
                            this.onstart = null;
                            this.onend = null;
                            this.onerror = null;
                            this.onpause = null;
                            this.onresume = null;
                            this.onmark = null;
                            this.onboundary = null;
                            
                            console.log('SpeechSynthesisUtterance created with text:', this.text);
                        };
                    }
                    
                    // Enable speech synthesis using Android's native TTS
                    if (!window.speechSynthesis) {
                        console.log('Speech synthesis not available, creating Android TTS implementation');
                        window.speechSynthesis = {
                            pending: false,
                            speaking: false,
                            paused: false,
                            
                            speak: function(utterance) {
                                console.log('Speech synthesis speak called with:', utterance.text);
                                if (window.AndroidSpeechSynthesis && utterance.text && utterance.text.trim() !== '') {
                                    // Skip test words or empty strings
                                    if (utterance.text.trim() === 'test') {
                                        console.log('Skipping test word:', utterance.text);
                                        return true;
                                    }
                                    
                                    // Trigger onstart event
                                    if (utterance.onstart) {
                                        try {
                                            utterance.onstart();
                                        } catch (e) {
                                            console.log('Error in onstart:', e);
                                        }
                                    }
                                    
                                    // Call native TTS
                                    window.AndroidSpeechSynthesis.speak(utterance.text);
                                    
                                    // Simulate onend event after a delay
                                    setTimeout(function() {
                                        if (utterance.onend) {
                                            try {
                                                utterance.onend();
                                            } catch (e) {
                                                console.log('Error in onend:', e);
                                            }
                                        }
                                    }, utterance.text.length * 100); // Rough estimate
                                    
                                    this.speaking = true;
                                    this.pending = false;
                                } else {
                                    console.log('Skipping empty or invalid text:', utterance.text);
                                }
                                return true;
                            },
                            cancel: function() {
                                console.log('Speech synthesis cancel called');
                                if (window.AndroidSpeechSynthesis) {
                                    window.AndroidSpeechSynthesis.stop();
                                }
                                this.speaking = false;
                                this.pending = false;
                                this.paused = false;
                                return true;
                            },
                            pause: function() {
                                console.log('Speech synthesis pause called');
                                if (window.AndroidSpeechSynthesis) {
                                    window.AndroidSpeechSynthesis.pause();
                                }
                                this.paused = true;
                                return true;
                            },
                            resume: function() {
                                console.log('Speech synthesis resume called');
                                if (window.AndroidSpeechSynthesis) {
                                    window.AndroidSpeechSynthesis.resume();
                                }
                                this.paused = false;
                                return true;
                            },
                            getVoices: function() {
                                if (window.AndroidSpeechSynthesis) {
                                    var voices = window.AndroidSpeechSynthesis.getVoices();
                                    return voices.split(',').map(function(name) {
                                        return { name: name, lang: 'en-US' };
                                    });
                                }
                                return [];
                            },
                            pending: false,
                            speaking: false,
                            paused: false
                        };
                    }
                    
                    // Enable speech recognition if not available
                    if (!window.SpeechRecognition && !window.webkitSpeechRecognition) {
                        console.log('Speech recognition not available, creating mock implementation');
                        window.SpeechRecognition = window.webkitSpeechRecognition || {
                            start: function() {
                                console.log('Speech recognition start called');
                            },
                            stop: function() {
                                console.log('Speech recognition stop called');
                            },
                            abort: function() {
                                console.log('Speech recognition abort called');
                            }
                        };
                    }
                    
                    // Enable Web Audio API
                    if (!window.AudioContext && !window.webkitAudioContext) {
                        console.log('Audio context not available, creating mock implementation');
                        window.AudioContext = window.webkitAudioContext || {
                            createOscillator: function() {
                                return {
                                    connect: function() {},
                                    start: function() {},
                                    stop: function() {}
                                };
                            },
                            createGain: function() {
                                return {
                                    connect: function() {},
                                    gain: { value: 1 }
                                };
                            }
                        };
                    }
                    
                    console.log('Speech synthesis and audio APIs enabled early with Android TTS');
                })();
            """.trimIndent(), null)

            // Inject print function override
            view?.loadUrl("javascript:window.print = function() {console.log('Printing stuff!!');AndroidInterface2.print();}")
            // Inject hiding CSS early in the page load
            injectEarlyHidingCSS(view)
            // Called after every injection has been queued, with false because this start is a
            // fresh navigation rather than a history move.
            amsBrowserListener?.onPageStarted(false)
        }

        /**
         * Forwards every resource error to the listener, subresources included; no main-frame
         * filter is applied here.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            CommonUtils.showLogs("onReceivedError: ${request.toString()}" + " / ${error.toString()}")
            if (amsBrowserListener != null) {
                amsBrowserListener?.onReceivedError(view, request, error)
            }
        }

        /**
         * Decides where each navigation goes, in this order: the verifyTelegramUrl and
         * verifyUpiAppUrl checks only notify the listener; UPI deep links open natively; the
         * consent portal URL loads here; subframe requests pass through; tel: dials; payment-like
         * patterns go to onDeepLinkingUrl; app schemes launch intents; http(s) links load here,
         * open externally or go to onRedirectUrl. Any exception returns false, so the WebView
         * loads the URL itself.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val context = ctxt
            if (request != null) {
                try {
                    // These two checks only notify the listener. Processing continues below, so
                    // the same URL may also be loaded or redirected.
                    if (AMSCommonUtils.verifyTelegramUrl(request.url.toString())){
                        amsBrowserListener?.onHandleTGUrl(request.url.toString())
                    } else if (AMSCommonUtils.verifyUpiAppUrl(request.url.toString())) {
                        amsBrowserListener?.onRedirectUrlEx(request.url.toString())
                    }
                    if (request != null && view != null) {
                        val clickedUrl = request.url.toString()

                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - shouldOverrideUrlLoading: $clickedUrl")
                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - request.isForMainFrame: ${request.isForMainFrame}")
                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - request.hasGesture/isUserGesture: ${request.hasGesture()}")

                        // Upi url opening in native
                        if (UpiApps.isUpiDeepLink(clickedUrl)){
                            // Returns true whether or not an app was opened, so the WebView never
                            // loads a UPI deep link itself.
                            UpiApps.openUpiDeepLink(clickedUrl,this@AMSBrowser.context) // it will open app only if app is installed
                            return true
                        }

                        // Open the consent page inside the WebView
                        if (clickedUrl.contains("www.consentportal.example/consent", ignoreCase = true)) {
                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - www.consentportal.example/consent URL detected, opening in app")
                            view.loadUrl(clickedUrl)
                            return true
                        }

                        // Ignore subframe requests (iframes inside page)
                        if (!request.isForMainFrame && clickedUrl != url) {
                            // url here is the outer view's current URL, so only subframe requests
                            // for a different URL are passed through.
                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Ignoring subframe request")
                            return false
                        }

                        when {
                            // ACTION_DIAL opens the dialer with the number filled in and needs no
                            // CALL_PHONE permission. If no dialer exists, startActivity throws and
                            // the outer catch returns false.
                            clickedUrl.startsWith("tel:") -> {
                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Starting dial intent for: $clickedUrl")
                                val intent = Intent(Intent.ACTION_DIAL, clickedUrl.toUri()).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                appContext?.startActivity(intent)
                                amsBrowserListener?.hideProgressBar()
                                view.stopLoading()
                                return true
                            }

                            shouldOpenExternally(clickedUrl) -> {
                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - shouldOpenExternally returned true")
                                amsBrowserListener?.onDeepLinkingUrl(
                                    DeepLinkingUrlModel(
                                        redirectUrl = clickedUrl,
                                        redirectTitle = view.title,
                                        deepLinkPath = "$clickedUrl?_CR_=1",
                                        redirectImage = ""
                                    )
                                )
                                view.stopLoading()
                                return true
                            }

                            clickedUrl.startsWith("intent://") || clickedUrl.startsWith("twitter://") || clickedUrl.startsWith(
                                "instagram://"
                            ) -> {
                                try {
                                    val intent =
                                        Intent.parseUri(clickedUrl, Intent.URI_INTENT_SCHEME)
                                    context?.startActivity(intent)
                                }
                                catch (e: ActivityNotFoundException) {
                                    amsBrowserListener?.onDeepLinkingUrl(
                                        DeepLinkingUrlModel(
                                            redirectUrl = clickedUrl,
                                            redirectTitle = view.title,
                                            deepLinkPath = "$clickedUrl?_CR_=1",
                                            redirectImage = ""
                                        )
                                    )
                                } catch (e: Exception) {
                                    CommonUtils.showException(e)
                                } finally {
                                    view.stopLoading()
                                    return true
                                }
                            }

                            clickedUrl.matches(Regex("http(s)?://.+")) -> {
                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - HTTP/HTTPS URL detected")

                                // Check for data-aff-url patterns without target="_blank"
                                if (clickedUrl.contains("data-aff-url=", ignoreCase = true) &&
                                    !clickedUrl.contains("target=\"_blank\"", ignoreCase = true) &&
                                    !clickedUrl.contains("target='_blank'", ignoreCase = true)) {

                                    // Check if this is a duplicate navigation after onCreateWindow opened popup
                                    val currentTime = System.currentTimeMillis()
                                    // Example: onCreateWindow stored lastHandledTime at t=10,000
                                    // ms. A gesture request at t=11,200 is 1,200 ms later, so it
                                    // returns false and the WebView loads it. At t=12,500 the
                                    // data-aff-url value is extracted and loaded instead.
                                    val timeSinceLastHandled = currentTime - lastHandledTime
                                    val isRecentNavigation = timeSinceLastHandled < 2000 // within 2 seconds
                                    val isDuplicateNavigation = clickedUrl == lastHandledUrl && timeSinceLastHandled < 2000

                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Checking navigation conditions:")
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isRecentNavigation: $isRecentNavigation ($timeSinceLastHandled ms ago)")
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - lastHandledUrl: $lastHandledUrl")
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isDuplicateNavigation: $isDuplicateNavigation")

                                    // Check for duplicate navigation for ANY recent user gesture navigation
                                    if ((isRecentNavigation || isDuplicateNavigation) && request.hasGesture()) {
                                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Duplicate navigation after onCreateWindow, allowing WebView to load: $clickedUrl")
                                        return false // Let WebView load it in current WebView
                                    }

                                    // Try to extract the actual URL from data-aff-url parameter
                                    if (clickedUrl.contains("data-aff-url=", ignoreCase = true)) {
                                        try {
                                            // The captured value stops at &, whitespace or a quote
                                            // and is not percent-decoded. A percent-encoded value
                                            // does not start with http, so it does not match, and
                                            // the whole URL loads below.
                                            val affUrlMatch = Regex("data-aff-url=(https?://[^&\\s\"]+)").find(clickedUrl)
                                            val actualUrl = affUrlMatch?.groupValues?.getOrNull(1)

                                            if (!actualUrl.isNullOrEmpty() && affUrlMatch != null) {
                                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Extracted actual URL from data-aff-url: $actualUrl")
                                                view.loadUrl(actualUrl)
                                                return true
                                            } else {
                                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - No valid URL found in data-aff-url parameter")
                                            }
                                        } catch (e: Exception) {
                                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Error extracting URL from data-aff-url: ${e.message}")
                                            CommonUtils.showException(e)
                                        }
                                    }

                                    // If we can't extract URL or not a duplicate, open as regular URL in WebView
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Opening URL with data-aff-url parameter: $clickedUrl")
                                    view.loadUrl(clickedUrl)
                                    return true
                                }

                                // Open URLs without target="_blank" within WebView
                                if (!clickedUrl.contains("target=\"_blank\"", ignoreCase = true) &&
                                    !clickedUrl.contains("target='_blank'", ignoreCase = true)) {

                                    // The target=_blank text is searched for in the URL string
                                    // itself, so this branch runs whenever the URL does not
                                    // contain that text.
                                    val urlHost = try {
                                        Uri.parse(clickedUrl).host?.lowercase() ?: ""
                                    } catch (_: Exception) { "" }
                                    val pageHost = try {
                                        Uri.parse(view.url ?: "").host?.lowercase() ?: ""
                                    } catch (_: Exception) { "" }
                                    // Hosts count as related when they are equal or one is a
                                    // dot-suffix of the other: "m.shop.test" and "shop.test" are
                                    // internal, while "shop.test" and "othershop.test" are
                                    // external. An empty host on either side counts as internal.
                                    val isExternalLink = urlHost.isNotEmpty() && pageHost.isNotEmpty() &&
                                            !(urlHost == pageHost || urlHost.endsWith(".$pageHost") || pageHost.endsWith(".$urlHost"))

                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isExternalLink check: urlHost=$urlHost, pageHost=$pageHost, isExternalLink=$isExternalLink")

                                    if (isExternalLink) {
                                        CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - External link detected: $clickedUrl")

                                        // These are case-insensitive substring tests anywhere in
                                        // the URL, so a URL that merely mentions one of the
                                        // domains in its query also counts. "tg" and "geo:" must
                                        // be at the start.
                                        val isSocialMediaUrl = clickedUrl.contains("facebook.com", ignoreCase = true) ||
                                                clickedUrl.contains("fb://", ignoreCase = true) ||
                                                clickedUrl.contains("twitter.com", ignoreCase = true) ||
                                                clickedUrl.contains("x.com", ignoreCase = true) ||
                                                clickedUrl.contains("twitter://", ignoreCase = true) ||
                                                // Include WhatsApp links in social group
                                                clickedUrl.contains("whatsapp://send", ignoreCase = true) ||
                                                clickedUrl.contains("wa.me/", ignoreCase = true) ||
                                                clickedUrl.startsWith("tg", ignoreCase = true) ||
                                                clickedUrl.contains("instagram.com", ignoreCase = true) ||
                                                clickedUrl.contains("instagram://", ignoreCase = true) ||
                                                clickedUrl.contains("youtube.com", ignoreCase = true) ||
                                                clickedUrl.contains("google.com/maps", ignoreCase = true) ||
                                                clickedUrl.startsWith("geo:", ignoreCase = true)

                                        if (isSocialMediaUrl) {
                                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Social media link detected, opening in external browser: $clickedUrl")

                                            // Track timestamp for target="_blank" links to verify actual browser clicks
                                            lastHandledUrl = clickedUrl
                                            // Recorded together with the URL and the target-blank
                                            // flag, so loadWebViewUrl ignores this URL for 500 ms
                                            // if the host tries to load it after the external
                                            // open.
                                            lastHandledTime = System.currentTimeMillis()
                                            lastHandledWasTargetBlank = true
                                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Stored lastHandledUrl: $clickedUrl, time: $lastHandledTime")

                                            try {
                                                val uri = clickedUrl.toUri()

                                                // Debug log for WhatsApp URLs
                                                if (clickedUrl.contains("wa.me") || clickedUrl.contains("whatsapp.com") || clickedUrl.contains("api.whatsapp.com")) {
                                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - WhatsApp link detected - Scheme: ${uri.scheme}, Host: ${uri.host}, Path: ${uri.path}")
                                                }

                                                // Check if it's a WhatsApp link with special handling
                                                val isWhatsAppLink = (uri.scheme == "whatsapp") || 
                                                    (uri.host == "api.whatsapp.com") || 
                                                    (uri.host == "wa.me") ||
                                                    clickedUrl.contains("wa.me") ||
                                                    clickedUrl.contains("api.whatsapp.com") ||
                                                    clickedUrl.contains("whatsapp.com")

                                                // Messaging links go to WhatsAppUrlHandler first and
                                                // to UrlOpener only when it returns false; every
                                                // other social link goes straight to UrlOpener.
                                                val handled = if (isWhatsAppLink) {
                                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - WhatsApp link detected in shouldOverrideUrlLoading")
                                                    // Try WhatsApp-specific handler
                                                    if (WhatsAppUrlHandler.handleWhatsAppUrl(context, clickedUrl)) {
                                                        true
                                                    } else {
                                                        // Fallback to UrlOpener
                                                        UrlOpener.openUrl(context, clickedUrl, false)
                                                    }
                                                } else {
                                                    // Use centralized URL opener for other URLs
                                                    UrlOpener.openUrl(context, clickedUrl, false)
                                                }
                                                if (handled) {
                                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Opened external link successfully: $clickedUrl")
                                                } else {
                                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Failed to open external link: $clickedUrl")
                                                }
                                            } catch (e: Exception) {
                                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Error opening external link: ${e.message}")
                                                CommonUtils.showException(e)
                                            }
                                            // Returns true even when opening failed, so the link
                                            // is never loaded in this view.
                                            return true
                                        } else {
                                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - External non-social link detected, loading in WebView: $clickedUrl")
                                            // Load external links in current WebView (keep homepage history)
                                            view.loadUrl(clickedUrl)
                                            return true
                                        }
                                    }

                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Internal URL without target=_blank, loading in WebView: $clickedUrl")
                                    // Load URLs in current WebView (keep homepage history)
                                    if (request.isForMainFrame) {
                                        // Main-frame links are loaded explicitly through loadUrl,
                                        // which starts a new navigation in this view; subframes
                                        // return false and load in place.
                                        view.loadUrl(clickedUrl)
                                        return true
                                    } else {
                                        // For subframes, allow normal loading
                                        return false
                                    }
                                }

                                // Handle target_blank for internal URLs
                                if (clickedUrl.contains("target=\"_blank\"") || clickedUrl.contains(
                                        "target='_blank'"
                                    ) && !clickedUrl.contains("data-aff-url=")
                                ) {
                                    // Precedence: the condition is (double-quoted target) ||
                                    // (single-quoted target && no data-aff-url). It is reached
                                    // only for URLs containing one of the target texts, because
                                    // the branch above returned for all others.
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Internal URL with target=_blank, calling onRedirectUrl")
                                    
                                    // Track timestamp for internal target="_blank" links
                                    lastHandledUrl = clickedUrl
                                    lastHandledTime = System.currentTimeMillis()
                                    lastHandledWasTargetBlank = true
                                    CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Stored lastHandledUrl: $clickedUrl, time: $lastHandledTime")
                                    
                                    amsBrowserListener?.onRedirectUrl(clickedUrl)
                                    view.stopLoading()
                                    return true
                                } else {
                                     // The else branch is reached only for a URL with the
                                     // single-quoted target text plus data-aff-url, since every
                                     // other combination returned earlier.
                                     return if (clickedUrl.contains("www.consentportal.example/consent", ignoreCase = true)) {
                                         CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - consentportal.example/consent URL detected, opening in app")
                                         view.loadUrl(clickedUrl)
                                         true
                                     } else {
                                         CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - clickedUrl internal URL Hostname: $clickedUrl")
                                         amsBrowserListener?.onRedirectUrl(clickedUrl)
                                         view.stopLoading()
                                         true
                                     }

                                }
                            }

                            else -> {
                                // Schemes not matched above, such as mailto: or file:, are left to
                                // the WebView.
                                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - No match, letting WebView load: $clickedUrl")
                                return false
                            }
                        }
                    }
                } catch (e: Exception) {
                    CommonUtils.showExceptionWithMessage(e, "Failed to open url ->")
                    return false
                }
            }

            // A null request is not handled and loads normally.
            return false
        }

        fun shouldOpenExternally(url: String): Boolean {
            // Special patterns
            return (url.contains("upi:", ignoreCase = true) || url.contains(
                "intent://",
                ignoreCase = true
            ) ||
                    url.contains("payu", ignoreCase = true) || url.contains(
                "phonepe:",
                ignoreCase = true
            ) || url.contains(
                "googleplaypayments:",
                ignoreCase = true
            ) || url.contains("viewPlans", ignoreCase = true))
        }

        /**
         * Refreshes the host's back button whenever the zoom changes, enabling it when this view
         * has back history.
         */
        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            if (canGoBack()) {
                amsBrowserListener?.backButtonViewEnableOrDisable(true)
            } else {
                amsBrowserListener?.backButtonViewEnableOrDisable(false)
            }
        }

        /**
         * Gate for onPageFinished: false lets the next finish run its injections, true skips them.
         * Only setLoading sets it back to false.
         */
        private var isLoading: Boolean = false
        /**
         * Set from outside through setPendingImageUrl; the next onPageStarted stops that load and
         * goes back.
         */
        private var pendingImageUrl: String? = null

        /**
         * A history update counts as traversal when it is not a reload and either the index moved
         * back, or it moved forward while a forward stack existed. Example: on [A,B,C] at index 1
         * with lastForwardCount 1, pressing forward to index 2 counts; a new link from C gives
         * index 3 with lastForwardCount 0 and does not.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)

            // Detect history navigation (back/forward)
            if (view != null) {
                val history = view.copyBackForwardList()
                if (history != null) {
                    val currentIndex = history.currentIndex
                    // Number of entries ahead of the current one: size 4 at index 1 gives 2.
                    val forwardCount = history.size - currentIndex - 1

                    // History traversal detection:
                    // - Back: index moved backwards and not a reload.
                    // - Forward from an existing forward stack.
                    isHistoryTraversal = lastHistoryIndex >= 0 && !isReload && (
                        (currentIndex < lastHistoryIndex) ||
                        (currentIndex > lastHistoryIndex && lastForwardCount > 0)
                    )
                    if (isHistoryTraversal) {
                        historyNavigationInProgress = true
                        showLogs("AMSBrowser - History traversal detected (back/forward), index=$currentIndex")
                    }

                    // Stored after the comparison, so the next update compares against this one.
                    lastHistoryIndex = currentIndex
                    lastForwardCount = forwardCount
                }
            }

        }

        /**
         * During a history move, the listener is told on the next frame through post. Otherwise
         * hideViews runs here as well as from onPageFinished, so the hiding and bridge scripts
         * apply as soon as content is visible.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            if (historyNavigationInProgress) {
                // Complete history navigation on the next frame
                view?.post { completeHistoryNavigation(view) }
                return
            }
            hideViews(view, url)
        }

        /**
         * Re-applies the page changes: window.close and canShare routed to AndroidInterface2,
         * removal of the translation banner and the top spacing it adds, PDF swipe lock,
         * header/footer/sidebar hiding when the setting is "0", id and class hiding, listener
         * onPageFinished(false), the optional CSS override and the print hook.
         */
        private fun hideViews(view: WebView?, url: String?) {
            view?.let {
                showLogsError("Inside Page Finished----" + url.toString() + " -- " + currentUrl)
                // A javascript: URL passed to loadUrl runs in the current page without navigating
                // away.
                it.loadUrl("javascript: window.close = function() { AndroidInterface2.handleClose(); };")
                // Replaces the canShare injected at page start, which always returned true, with
                // the bridge's own answer.
                it.loadUrl("javascript: navigator.canShare = function() { return AndroidInterface2.canShare(); }")
                
                // Clean up Google Translate injected space
                val cleanupJS = """
                    javascript:(function() {
                        function cleanUpInjectedSpace() {
                            var iframe = document.getElementById('gt-nvframe');
                            if (iframe && iframe.parentNode) {
                                iframe.parentNode.removeChild(iframe);
                            }

                            var gtBanner = document.querySelector('[class*="goog-te-banner-frame"]');
                            if (gtBanner && gtBanner.parentNode) {
                                gtBanner.parentNode.removeChild(gtBanner);
                            }

                            var body = document.body;
                            var html = document.documentElement;

                            if (parseInt(window.getComputedStyle(body).marginTop) > 0) {
                                body.style.marginTop = '0px';
                            }
                            if (parseInt(window.getComputedStyle(body).paddingTop) > 0) {
                                body.style.paddingTop = '0px';
                            }
                            if (parseInt(window.getComputedStyle(html).marginTop) > 0) {
                                html.style.marginTop = '0px';
                            }
                            if (parseInt(window.getComputedStyle(html).paddingTop) > 0) {
                                html.style.paddingTop = '0px';
                            }
                        }

                        cleanUpInjectedSpace();
                        window.addEventListener('scroll', cleanUpInjectedSpace);
                        window.addEventListener('resize', cleanUpInjectedSpace);
                    })();
                """.trimIndent()
                // Removes the gt-nvframe iframe and the goog-te-banner-frame element and resets a
                // positive top margin or padding on body and html to 0, then repeats this on every
                // scroll and resize.
                it.evaluateJavascript(cleanupJS, null)
                
                // Reports to the bridge whether navigator.canShare is defined at this point.
                it.evaluateJavascript("if (navigator.canShare) { AndroidInterface2.onCanShareSupported(true); } else { AndroidInterface2.onCanShareSupported(false); }", null)


                // Disable swipe gestures for PDF pages
                if (isPdfUrl(url)) {
                    showLogsError("[PDFLoading] onPageFinished - PDF detected, disabling swipe gestures")
                    amsBrowserListener?.disableSwipe(true)
                }

                // A style rule and inline styles are both applied, so matching elements present
                // now and those added later are hidden.
                if (showWebsiteHeader == "0") {
                    try {
                        val headerJS = "(function() {\n                                try {\n                                    var style = document.createElement('style');\n                                    style.innerHTML = 'header, #header, .header { display: none !important; }';\n                                    document.head.appendChild(style);\n\n                                    var el = document.getElementById('header');\n                                    if (el) el.style.display = 'none';\n\n                                    var byClass = document.getElementsByClassName('header');\n                                    for (var i = 0; i < byClass.length; i++) {\n                                        byClass[i].style.display = 'none';\n                                    }\n\n                                    var byTag = document.getElementsByTagName('header');\n                                    for (var j = 0; j < byTag.length; j++) {\n                                        byTag[j].style.display = 'none';\n                                    }\n                                } catch(err) {}\n                            })();"
                        it.evaluateJavascript(headerJS, null)
                    } catch (e: Exception) {
                        showException(e)
                    }
                }

                if (showWebsiteFooter == "0") {
                    try {
                        showLogsError("Inside Website footer - 0")
                        val footerJS = "(function() {\n                                try {\n                                    var style = document.createElement('style');\n                                    style.innerHTML = 'footer, #footer, .footer { display: none !important; }';\n                                    document.head.appendChild(style);\n\n                                    var el = document.getElementById('footer');\n                                    if (el) el.style.display = 'none';\n\n                                    var byClass = document.getElementsByClassName('footer');\n                                    for (var i = 0; i < byClass.length; i++) {\n                                        byClass[i].style.display = 'none';\n                                    }\n\n                                    var byTag = document.getElementsByTagName('footer');\n                                    for (var j = 0; j < byTag.length; j++) {\n                                        byTag[j].style.display = 'none';\n                                    }\n\n                                    var byQuery = document.querySelector('footer');\n                                    if (byQuery) byQuery.style.display = 'none';\n                                } catch(err) {}\n                            })();"
                        it.evaluateJavascript(footerJS, null)
                    } catch (e: Exception) {
                        showException(e)
                    }
                }
                if (showWebsiteSidebar == "0") {
                    try {
                        showLogsError("Inside Website Sidebar - 0")
                        val sidebarJS = "(function() {\n                                try {\n                                    var style = document.createElement('style');\n                                    style.innerHTML = '#sidebar, .sidebar { display: none !important; }';\n                                    document.head.appendChild(style);\n\n                                    var el = document.getElementById('sidebar');\n                                    if (el) el.style.display = 'none';\n\n                                    var byClass = document.getElementsByClassName('sidebar');\n                                    for (var i = 0; i < byClass.length; i++) {\n                                        byClass[i].style.display = 'none';\n                                    }\n                                } catch(err) {}\n                            })();"
                        it.evaluateJavascript(sidebarJS, null)
                    } catch (e: Exception) {
                        showException(e)
                    }
                }
                if (elementById?.isNotEmpty() == true) {
                    try {
                        showLogsError("Inside Element by id -- $elementById")
                        // ArrayList(listOf(split)) holds the split list as its single element,
                        // hence list[0] below. Entries are not trimmed here, so "a, b" looks up
                        // the id " b".
                        val list = ArrayList(listOf((elementById ?: "").split(",")))
                        for (element in 0 until list[0].size) {
                            // Each id gets an inline display:none !important and a plain
                            // style.display; a missing id throws inside the script and is caught
                            // there.
                            it.loadUrl("javascript:(function() { \n                                    try {\n                                        var element = document.getElementById('${list[0][element]}');\n                                        element.setAttribute('style','display:none !important;');\n                                        }catch(err){}\n                                     })()")
                            it.loadUrl("javascript:(function() { \n                                    try { \n                                        document.getElementById('${list[0][element]}').style.display='none'; \n                                       }catch(err){}\n                                      })()")
                            it.loadUrl("javascript:(function() {\n                                 try{                                \n                                    var element = document.getElementsByClassName(${list[0][element]}); \n                                    element.parentElement.removeChild(element);\n                                    }catch(err)\n                                    {}\n                                    })()")
                        }
                    } catch (e: Exception) {
                        showException(e)
                    }
                }
                if (elementByClass?.isNotEmpty() == true) {
                    try {
                        showLogsError("Inside Element by class -- $elementByClass")
                        val list = ArrayList(listOf((elementByClass ?: "").split(",")))
                        for (element in 0 until list[0].size) {
                            showLogsError("Inside Element by class123 -- ${list[0][element]}")
                            // Hidden now, and again at DOMContentLoaded, which only has an effect
                            // when this runs before the document has finished parsing.
                            val className = list[0][element]
                            // Use getElementsByClassName to hide multiple elements with the same class
                            it.loadUrl("javascript:(function() {\n                                    try {\n                                        var element = document.getElementsByClassName('$className');\n                                       for (var i = 0; i < element.length; i++) {\n                                       element[i].setAttribute('style', 'display:none !important;');\n                                       }\n                                       }catch(err){}\n                                     })()")
                            
                            // Also hide them again on DOMContentLoaded
                            val hideScript = """
                                document.addEventListener('DOMContentLoaded', function() {
                                    try {
                                        var elements = document.getElementsByClassName('$className');
                                        for (var i = 0; i < elements.length; i++) {
                                            elements[i].setAttribute('style', 'display:none !important;');
                                        }
                                    } catch (err) {
                                        console.error('Error hiding elements:', err);
                                    }
                                }, false);
                                """.trimIndent()

                            try {
                                // Inject the script into the current WebView
                                it.evaluateJavascript(hideScript, null)
                            } catch (e: Exception) {
                                // Log the error if the evaluation fails
                                Log.e("WebViewJS", "Error injecting JS: ${e.localizedMessage}", e)
                            }
                        }
                    } catch (e: Exception) {
                        showException(e)
                    }
                }

                // Tells the listener that a normal (not history) page finished.
                if (amsBrowserListener != null) {
                    amsBrowserListener?.onPageFinished(view, false)
                }
                // The override runs only when isOverrideCSS is 1 and overrideStringCSS is not
                // empty.
                if (isOverrideCSS == 1) {
                    if (overrideStringCSS?.isNotEmpty() == true) {
                        checkCSSValidity(it)
                    }
                }
                // window.print is hooked again after load, in addition to onPageStarted, so the
                // hook is in place after the page's own scripts have run.
                it.loadUrl("javascript:window.print = function() {console.log('Printing stuff!!');AndroidInterface2.print();}")
            }
        }

        // Injects the override CSS into the page and logs whether it was applied
        private fun checkCSSValidity(webView: WebView) {
            // The CSS is base64-encoded on the Kotlin side and decoded with atob in the page, so
            // quotes and newlines in it cannot break the script string. The script's last
            // expression, isValid, comes back as "true" or "false". It is true whenever
            // appendChild succeeds, because the browser drops invalid rules without throwing.
            showLogsError("Inside Css Override - $overrideStringCSS")
            webView.evaluateJavascript(
                ("\n            var isValid = true;\n            try {\n                var parent = document.getElementsByTagName('head')[0];\n                var style = document.createElement('style');\n                style.type = 'text/css';\n                style.textContent  = window.atob('"
                        + encodeStringToBase64(" $overrideStringCSS".trimIndent())
                        + "');\n                parent.appendChild(style);\n            } catch (e) {\n             console.log(e);\n              isValid = false;\n            }\n            isValid;\n        ").trimIndent()
            ) { result ->
                if (result != "true") {
                    showLogsError("CSS is invalid or there was an error accessing CSS rules.")
                } else {
                    showLogsError("CSS is valid.")
                }
            }
        }

        /**
         * Converts to UTF-8 bytes and then single-line base64 (NO_WRAP), so the result fits into a
         * one-line JavaScript string literal. Example: "a{}" becomes "YXt9".
         */
        fun encodeStringToBase64(cssData: String): String {
            val bytes = cssData.toByteArray(Charsets.UTF_8)
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }

        /// Injects CSS that hides the configured header, footer, sidebar and elements as early as possible
        private fun injectEarlyHidingCSS(view: WebView?) {
            // Builds one stylesheet from the settings hideViews uses, trimming ids and classes,
            // and injects it once. Example: footer "0" and elementById "a, b" give "footer,
            // #footer, .footer {…} #a {…} #b {…}". Nothing is injected when no rule applies.
            val cssBuilder = StringBuilder()

            // Build CSS rules based on settings

            // Header - hide by ID, class, or HTML header tag
            if (showWebsiteHeader == "0") {
                cssBuilder.append("header, #header, .header { display: none !important; } ")
            }

            // Footer - hide by ID, class, or HTML footer tag
            if (showWebsiteFooter == "0") {
                cssBuilder.append("footer, #footer, .footer { display: none !important; } ")
            }

            // Sidebar - hide by ID or class
            if (showWebsiteSidebar == "0") {
                cssBuilder.append("#sidebar, .sidebar { display: none !important; } ")
            }

            // Element by ID
            elementById?.takeIf { it.isNotEmpty() }?.let { ids ->
                ids.split(",").forEach { id ->
                    val cleanId = id.trim()
                    if (cleanId.isNotEmpty()) {
                        cssBuilder.append("#$cleanId { display: none !important; } ")
                    }
                }
            }

            // Element by class
            elementByClass?.takeIf { it.isNotEmpty() }?.let { classes ->
                classes.split(",").forEach { className ->
                    val cleanClass = className.trim()
                    if (cleanClass.isNotEmpty()) {
                        cssBuilder.append(".$cleanClass { display: none !important; } ")
                    }
                }
            }

            // Only inject if we have CSS to apply
            if (cssBuilder.isNotEmpty()) {
                val cssString = cssBuilder.toString()

                // Create JavaScript that injects style immediately
                // We target multiple points for maximum coverage:
                // 1. document.head if available
                // 2. document.documentElement (html tag) as fallback
                // 3. Any new head that appears during 'loading' state
                val escapedCSS = cssString.replace("'", "\\'")
                // Only single quotes are escaped for the JavaScript literal. The
                // ams-early-hide-style id stops a second style element from being added to the
                // same document, and the MutationObserver and DOMContentLoaded listener retry
                // while head is missing.
                val injectJS = """
                    (function() {
                        var cssText = '$escapedCSS';
                        function injectStyle() {
                            if (document.getElementById('ams-early-hide-style')) return;
                            var style = document.createElement('style');
                            style.id = 'ams-early-hide-style';
                            style.textContent = cssText;
                            var target = document.head || document.documentElement;
                            if (target) {
                                target.appendChild(style);
                            }
                        }
                        // Try immediately
                        injectStyle();
                        // Use MutationObserver to inject as soon as <head> appears
                        if (!document.head) {
                            var observer = new MutationObserver(function(mutations) {
                                if (document.head || document.documentElement) {
                                    injectStyle();
                                    observer.disconnect();
                                }
                            });
                            observer.observe(document.documentElement || document, { childList: true, subtree: true });
                        }
                        // Safety net: re-inject on DOMContentLoaded
                        document.addEventListener('DOMContentLoaded', function() {
                            injectStyle();
                        });
                    })();
                    """.trimIndent()

                view?.evaluateJavascript(injectJS, null)
            }
        }

        /**
         * Clears both history flags and reports the finish with historyNavigation true. The guard
         * turns the later of onPageCommitVisible and onPageFinished into a no-op.
         */
        private fun completeHistoryNavigation(view: WebView?) {
            if (!historyNavigationInProgress) return
            historyNavigationInProgress = false
            isHistoryTraversal = false

            // Notify listener that page finished after history navigation
            amsBrowserListener?.onPageFinished(view, true)
        }

        private fun openExternal(url: String) {
            showLogs("[LinkNotOpening] openExternal called with URL: $url")
            try {
                // This first attempt has no FLAG_ACTIVITY_NEW_TASK, so it needs appContext to be
                // an Activity; with any other context it throws and the browser fallback runs.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                appContext?.startActivity(intent)
                amsBrowserListener?.hideProgressBar()
            } catch (e: Exception) {
                showLogs("[LinkNotOpening] External app not found for $url, opening in external browser")
                try {
                    var targetUrl = url
                    // For intent:// links use the browser fallback URL, else turn the link into https://
                    if (targetUrl.startsWith("intent://")) {
                        // When the key is absent, the first substringAfter gives "" and the second
                        // returns the whole URL, which fails the http check below and leads to the
                        // https rewrite.
                        var fallbackUrl = targetUrl.substringAfter("S.browser_fallback_url=", "").substringBefore("&")
                        if (fallbackUrl.isEmpty()) {
                            fallbackUrl = targetUrl.substringAfter("S.browser_fallback_url=", targetUrl)
                        }
                        targetUrl = if (fallbackUrl.isNotEmpty() && (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://"))) {
                            fallbackUrl
                        } else {
                            targetUrl.replace("intent://", "https://").substringBefore("#Intent")
                        }
                    }
                    showLogs("[LinkNotOpening] Opening in browser: $targetUrl")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext?.startActivity(intent)
                    amsBrowserListener?.hideProgressBar()
                } catch (e1: Exception) {
                    showLogs("[LinkNotOpening] Failed to open URL in external browser: ${e1.message}")
                }
            }
        }

        /**
         * Shows a non-cancelable login dialog and answers the handler with the typed credentials
         * or with cancel. When appContext is null no dialog is shown.
         */
        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            appContext?.let { context ->
                CommonUtils.showLogsError("Inside Received Http Request")
                // Show the AlertDialog for username and password
                val alertDialog = AlertDialog.Builder(context)
                // The layout is inflated with the view's context, but the dialog is built with
                // appContext, which must be an Activity for the dialog to show.
                val inflater: LayoutInflater =
                    this@AMSBrowser.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(ResourceIds.layout.login_dialog, null)
                // Apply dynamic fonts to login dialog components
                applyDynamicFontsToLoginDialog(dialogView)
                val txtUsername = dialogView.findViewById<View>(ResourceIds.id.editText) as EditText
                val txtPassword = dialogView.findViewById<View>(ResourceIds.id.editPwd) as EditText
                alertDialog.setView(dialogView)
                alertDialog.setPositiveButton(android.R.string.ok) { _, _ ->
                    // Handle positive button click
                    val userName = txtUsername.text.toString()
                    val pwd = txtPassword.text.toString()
                    handler.proceed(userName, pwd)
                }
                alertDialog.setNegativeButton(android.R.string.cancel) { _, _ ->
                    // Handle cancel button click
                    // Cancel the http authentication request
                    handler.cancel()
                }
                // Not cancelable, so the user must pick OK or Cancel, and the handler always gets
                // a reply.
                alertDialog.setCancelable(false)
                // Show the alert dialog
                val dialog: Dialog = alertDialog.create()
                dialog.show()
            }

        }

        /**
         * super answers dontResend, so forms are not posted again.
         */
        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            super.onFormResubmission(view, dontResend, resend)
            showLogsError("Inside Form Resubmission Request")
        }

        /**
         * Legacy error callback: it only logs, with extra detail for PDF URLs, and does not call
         * super or the listener.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String?
        ) {
            SentryLogcatAdapter.e("WebViewError", "Error: $description, URL: $failingUrl")
            if (isPdfUrl(failingUrl)) {
                CommonUtils.showLogsError("[PDFLoading] onReceivedError - PDF loading failed")
                CommonUtils.showLogsError("[PDFLoading] Error Code: $errorCode")
                CommonUtils.showLogsError("[PDFLoading] Error Description: $description")
                CommonUtils.showLogsError("[PDFLoading] Failing URL: $failingUrl")
            }
        }

        /**
         * Logs HTTP status errors only; the listener is not told.
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            CommonUtils.showLogsError("Inside Http Error -----${errorResponse?.reasonPhrase}*${errorResponse?.data}")

        }

        override fun onReceivedLoginRequest(
            view: WebView?,
            realm: String?,
            account: String?,
            args: String?
        ) {
            super.onReceivedLoginRequest(view, realm, account, args)
            CommonUtils.showLogsError("Inside Received Login Request")
        }

        /**
         * Returning true keeps the app running after the renderer dies. This view is destroyed
         * here and must not be used again, so the listener receives the last finished URL to
         * rebuild and reload; that URL is "" if no page had finished yet.
         */
        override fun onRenderProcessGone(
            view: WebView,
            detail: RenderProcessGoneDetail
        ): Boolean {
            CommonUtils.showLogsError("WebView renderer process gone. Did it crash? ${detail.didCrash()}")

            // The renderer is gone: destroy this WebView and ask the listener to reload.
            try {
                view.destroy()

                // Get the current URL
                val currentUrl = this@AMSBrowser.currentUrl
                amsBrowserListener?.onRenderProcessGoneReload(currentUrl)

            }
            catch (e: Exception)
            {
                CommonUtils.showException(e)
            }

            // Return true to indicate that the application has handled the error.
            return true
        }

        /**
         * Calls super, which applies the platform's default safe-browsing response.
         */
        override fun onSafeBrowsingHit(
            view: WebView?,
            request: WebResourceRequest?,
            threatType: Int,
            callback: SafeBrowsingResponse?
        ) {
            super.onSafeBrowsingHit(view, request, threatType, callback)
            CommonUtils.showLogsError("Inside on safe browsing hit")
        }


        /**
         * Resets the gate checked in onPageFinished; passing false lets the next page finish run
         * its injections.
         */
        fun setLoading(loading: Boolean) {
            isLoading = loading
        }

        /**
         * A non-null URL makes the next onPageStarted block its load. onDownloadStart clears it.
         */
        fun setPendingImageUrl(url: String?) { pendingImageUrl = url }
    }

    /**
     * Chrome-level client: sends console lines to Sentry and handles the file chooser, window
     * creation for target=_blank and window.open, geolocation and media permission prompts, and
     * prompt-based sharing. It passes progress and fullscreen video to the listener.
     */
    inner class MyWebChromeClient : WebChromeClient() {

        private var webDialog: AlertDialog? = null

        /**
         * Sends every page console line to SentryLogcatAdapter at error level, then defers to
         * super.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            SentryLogcatAdapter.e("WebViewConsole", consoleMessage?.message() ?: "")

            return super.onConsoleMessage(consoleMessage)
        }

        /**
         * Tells the host whether the page was at the top, for pull-to-refresh. Cancels any older
         * pending callback with null, stores the new one and opens the chooser. With no accept
         * types it uses params that allow any type and multiple selection. The returned Boolean
         * comes from openFileChooser.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            CommonUtils.showLogsError("[FilePicker] onShowFileChooser called. filePathCallback=$filePathCallback, fileChooserParams=$fileChooserParams")

            // Marker: before opening picker, record top state for pull-to-refresh decisions
            run {
                try {
                    // Counts as at the top when scrolled at most 2 px and the view cannot scroll
                    // further up.
                    val atTopNow = scrollY <= 2 && !canScrollVertically(-1)
                    CommonUtils.showLogsError("[PullToRefresh] onShowFileChooser: before picker atTop=$atTopNow scrollY=$scrollY canScrollUp=" + canScrollVertically(-1))
                    amsBrowserListener?.setWasAtTopBeforePicker(atTopNow)
                } catch (_: Exception) { /* ignore */ }
            }

            // Check if accept types are empty
            val acceptTypes = fileChooserParams?.acceptTypes?.joinToString(", ") ?: ""
            if (acceptTypes.isEmpty()) {
                CommonUtils.showLogsError("[FilePicker] Empty accept types detected, using fallback file picker")
                // Use fallback file picker with allowMultiple = true
                val fallbackParams = object : FileChooserParams() {
                    override fun isCaptureEnabled(): Boolean = false
                    override fun createIntent(): Intent {
                        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf<String>("*/*"))
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        }
                    }

                    override fun getTitle(): CharSequence? = "File Chooser"
                    override fun getAcceptTypes(): Array<out String> = arrayOf("*/*")
                    override fun getFilenameHint(): String? = null
                    override fun getMode(): Int = MODE_OPEN_MULTIPLE
                }

                // Replace any pending callback
                if (mFilePathCallback != null) {
                    CommonUtils.showLogsError("[FilePicker] Clearing previous callback")
                    mFilePathCallback?.onReceiveValue(null)
                    mFilePathCallback = null
                }
                mFilePathCallback = filePathCallback
                return openFileChooser(fallbackParams)
            }

            if (mFilePathCallback != null) {
                CommonUtils.showLogsError("[FilePicker] Clearing previous callback")
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
            }
            mFilePathCallback = filePathCallback

            // !! is reached only with non-null params, because null params give an empty accept
            // string and take the fallback above.
            val result = openFileChooser(fileChooserParams!!)
            CommonUtils.showLogsError("[PullToRefresh] onShowFileChooser: disableSwipe(true) due to picker open")
            // Swipe stays disabled until handleFilePickerResult turns it back on.
            amsBrowserListener?.disableSwipe(true)
            return result


        }


        /**
         * Handles windows the page opens with a gesture, using the hit test of the last touch.
         * With no URL, and for image links and popup/auth URLs, the platform gets a throwaway
         * WebView with a new MyWebViewClient, and the lastHandled* fields steer that navigation.
         * Phone numbers open the dialer. Other http(s) links also get a throwaway view and go to
         * onRedirectUrl unless they are social links.
         */
        override fun onCreateWindow(

            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - onCreateWindow called")
            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isUserGesture: $isUserGesture")
            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - isDialog: $isDialog")
            // Without a user gesture super returns false, so windows opened by script alone are
            // refused.
            if (!isUserGesture) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
            try {
                val result = view?.hitTestResult

                // extra is the link URL, image URL or phone number under the last touch, which
                // need not be the URL the new window will load.
                val urlStr = result?.extra

                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - HitTestResult type: ${result?.type}")
                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - HitTestResult extra: $urlStr")

                if (urlStr.isNullOrEmpty() ) {
                   
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - URL is null or empty, hitTestResult type: ${result?.type}")

                    // Setting only the time means the data-aff-url branch of
                    // shouldOverrideUrlLoading treats any gesture navigation within 2000 ms as a
                    // duplicate and lets it load.
                    lastHandledTime = System.currentTimeMillis()
                    lastHandledUrl = null // We don't know the URL yet
                    
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Set timestamp for potential data-aff-url navigation")
                    // The new view is handed to the platform through WebViewTransport and
                    // sendToTarget, which makes it load the requested URL. It is not attached to a
                    // layout or added to newWebViews.
                    val newWebView = WebView(view?.context!!)
                    newWebView.settings.javaScriptEnabled = true
                    newWebView.settings.domStorageEnabled = true
                    newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                    newWebView.settings.setSupportMultipleWindows(true)
                    newWebView.webViewClient = MyWebViewClient()
                    val transport = resultMsg?.obj as WebViewTransport
                    transport.setWebView(newWebView)
                    resultMsg?.sendToTarget()
                    return true
                }

                val urlString= urlStr.toString()
                // Handle image links in onCreateWindow
                CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Checking hitTestResult type: ${result?.type}")
                
                // SRC_IMAGE_ANCHOR_TYPE is an image inside a link. The stored target=_blank flag
                // makes loadWebViewUrl skip this URL for 500 ms.
                if (result?.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Image link detected, setting flag for shouldOverrideUrlLoading")
                    
                    // Set the flag so shouldOverrideUrlLoading can handle it
                    lastHandledUrl = urlString
                    lastHandledTime = System.currentTimeMillis()
                    lastHandledWasTargetBlank = true
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Set target=_blank flag for URL: $urlString")
                    
                    // Create a temporary WebView to trigger shouldOverrideUrlLoading
                    val newWebView = WebView(view?.context!!)
                    newWebView.settings.javaScriptEnabled = true
                    newWebView.settings.domStorageEnabled = true
                    newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                    newWebView.settings.setSupportMultipleWindows(true)
                    newWebView.webViewClient = MyWebViewClient()
                    val transport = resultMsg?.obj as WebViewTransport
                    transport.setWebView(newWebView)
                    resultMsg?.sendToTarget()
                    return true
                }
                // Handle phone number links in onCreateWindow
                if (result?.type == WebView.HitTestResult.PHONE_TYPE) {
                    CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Phone number detected: $urlString")
                    try {
                        // Trim surrounding whitespace from the phone number
                        val cleanPhoneNumber = urlString.trim()
                        // For PHONE_TYPE the hit-test extra is the bare number, so "tel:" is put
                        // in front. Example: " 12345 " becomes "tel:12345".
                        val uri = "tel:$cleanPhoneNumber".toUri()
                        val intent = Intent(Intent.ACTION_DIAL, uri).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        appContext?.startActivity(intent)
                        CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Dial intent started for: $cleanPhoneNumber")
                        amsBrowserListener?.hideProgressBar()
                    } catch (e: android.content.ActivityNotFoundException) {
                        CommonUtils.showLogsError("[LinkNotOpening] onCreateWindow - No dialer app found")
                        android.widget.Toast.makeText(
                            appContext,
                            "No dialer application found",
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        CommonUtils.showException(e)
                        CommonUtils.showLogsError("[LinkNotOpening] onCreateWindow - Error starting dial intent: ${e.message}")
                    }
                    // Returns true without giving the platform a view, so no window is created.
                    return true
                }
                
                CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Checking regular case: urlStr=$urlString, hitTestResult.type=${result?.type}, IMAGE_TYPE=${WebView.HitTestResult.IMAGE_TYPE}")
                
                    // Only handle http(s) URLs that are not image links
                    if ((urlString.startsWith("http://") || urlString.startsWith("https://")) &&
                        result?.type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                    ) {
                        // Detect popup authentication URLs
                        val isPopupAuth = urlString.contains("popup=true") ||
                                         urlString.contains("embedded_in_popup=true") ||
                                         urlString.contains("auth_popup=true") ||
                                         urlString.contains("login_popup=true") ||
                                         urlString.contains("signin_popup=true") ||
                                         urlString.contains("oauth_popup=true") ||
                                         urlString.contains("sso_popup=true") ||
                                         (urlString.contains("auth") && urlString.contains("popup")) ||
                                         (urlString.contains("login") && urlString.contains("popup")) ||
                                         (urlString.contains("signin") && urlString.contains("popup")) ||
                                         (urlString.contains("oauth") && urlString.contains("popup")) ||
                                         (urlString.contains("sso") && urlString.contains("popup")) ||
                                         ((urlString.contains("auth") || urlString.contains("login") ||
                                           urlString.contains("signin") || urlString.contains("oauth")) &&
                                          (urlString.contains("popup") || urlString.contains("embedded") ||
                                           urlString.contains("modal")))

                        // Popup and auth URLs are stored with the target-blank flag false, so
                        // loadWebViewUrl does not skip them, while the 2000 ms window in
                        // shouldOverrideUrlLoading still applies.
                        if (isPopupAuth) {
                            CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Popup authentication URL detected, setting flag for WebView loading: $urlString")
                            
                            // Set the flag so shouldOverrideUrlLoading can handle it
                            lastHandledUrl = urlString
                            lastHandledTime = System.currentTimeMillis()
                            lastHandledWasTargetBlank = false
                            
                            // Create a temporary WebView to trigger shouldOverrideUrlLoading
                            val newWebView = WebView(view?.context!!)
                            newWebView.settings.javaScriptEnabled = true
                            newWebView.settings.domStorageEnabled = true
                            newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                            newWebView.settings.setSupportMultipleWindows(true)
                            newWebView.webViewClient = MyWebViewClient()
                            val transport = resultMsg?.obj as WebViewTransport
                            transport.setWebView(newWebView)
                            resultMsg?.sendToTarget()
                            return true
                        }

                        // For other http(s) links the throwaway view is handed over before the
                        // social check, so the platform starts loading in it either way.
                        val newWebView = WebView(view?.context!!)
                        newWebView.settings.javaScriptEnabled = true
                        newWebView.settings.domStorageEnabled = true
                        newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                        newWebView.settings.setSupportMultipleWindows(true)
                        newWebView.webViewClient = MyWebViewClient()

                        val transport = resultMsg?.obj as WebViewTransport
                        transport.setWebView(newWebView)
                        resultMsg?.sendToTarget()

                        // Social media links are not redirected inside the app
                        val shouldNotLoadInWebView = urlString.contains("facebook.com") ||
                                urlString.startsWith("fb://") ||
                                urlString.contains("twitter.com") ||
                                urlString.contains("x.com") ||
                                urlString.startsWith("twitter://") ||
                                // Include WhatsApp links
                                urlString.contains("whatsapp://send") ||
                                urlString.contains("wa.me/") ||
                                urlString.startsWith("tg") ||
                                urlString.contains("instagram.com") ||
                                urlString.startsWith("instagram://") ||
                                urlString.contains("youtube.com") ||
                                urlString.contains("google.com/maps") ||
                                urlString.startsWith("geo:")
                        // Non-social links go to the listener's onRedirectUrl, with the flag set
                        // so that a follow-up loadWebViewUrl of the same URL within 500 ms is
                        // skipped.
                        if (!shouldNotLoadInWebView) {
                            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - Opening target=_blank URL inside app: $urlString")
                            
                            // Track timestamp for target="_blank" navigation
                            lastHandledUrl = urlString
                            lastHandledTime = System.currentTimeMillis()
                            lastHandledWasTargetBlank = true
                            CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Set target=_blank flag for URL: $urlString")
                            
                            amsBrowserListener?.onRedirectUrl(urlString)
                            return true
                        } else {
                            CommonUtils.showLogs("[LinkNotOpening] onCreateWindow - Social media link detected, letting shouldOverrideUrlLoading handle it: $urlString")
                            // Social links return true, and only the throwaway view receives the
                            // navigation.
                            return true
                        }
                    }
                
            } catch (ex: Exception) {
                CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - onCreateWindow Exception: ${ex.message}")
                CommonUtils.showException(ex)
                // Any failure returns true without sending resultMsg, so no window opens.
                return true
            }
            // Reached for hit results that are not http(s), such as mailto: links; super returns
            // false, so no window opens.
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

        /**
         * Answers at once when it can: deny without a context, origin or callback; allow when
         * coarse location is granted; deny origins denied before and any prompt while another
         * request is pending. Otherwise it stores the origin and callback and asks for coarse and
         * fine location with code 54. The host must pass the result to locationCallback.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            val context = appContext
            if (context == null || origin.isNullOrEmpty() || callback == null) {
                // Deny when context, origin or callback is missing
                callback?.invoke(origin, false, false)
                return
            }

            // If permission already granted, allow immediately
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Only coarse location is checked, so a coarse-only grant already lets the page
                // in.
                callback.invoke(origin, true, false)
                return
            }

            // Avoid repeated requests from the same origin after denial
            if (deniedGeoLocationOrigins.contains(origin)) {
                callback.invoke(origin, false, false)
                return
            }

            // If a request is in progress, don't start another
            if (isGeoLocationPermissionRequestInProgress) {
                callback.invoke(origin, false, false)
                return
            }

            try {
                isGeoLocationPermissionRequestInProgress = true
                mGeoLocationRequestOrigin = origin
                mGeoLocationCallback = callback

                // Request both coarse and fine location
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    PERMISSIONS_REQUEST_READ_LOCATION
                )
            } catch (e: Exception) {
                // On failure, clear state and deny for this origin
                isGeoLocationPermissionRequestInProgress = false
                mGeoLocationRequestOrigin = null
                mGeoLocationCallback = null
                // A failed request, such as appContext not being an Activity, denies this origin
                // for the rest of this view's life.
                deniedGeoLocationOrigins.add(origin)
                callback.invoke(origin, false, false)
                CommonUtils.showException(e)
            }
        }


        /**
         * Tells the host to leave fullscreen custom view mode; it pairs with onShowCustomView.
         */
        override fun onHideCustomView() {
            super.onHideCustomView()
            if (this@AMSBrowser.amsBrowserListener != null) {
                this@AMSBrowser.amsBrowserListener?.onHideCustomView()
            }
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            CommonUtils.showLogsError("Inside Js Alert -- $message -- $url ---$result")
            return super.onJsAlert(view, url, message, result)
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            CommonUtils.showLogsError("Inside Js confirm")
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            // Handle web share button (navigator.share) that triggers onJsPrompt
            CommonUtils.showLogsError("Inside Js prompt: $message")
            // Check if the message contains a URL (web share scenario)
            if (message != null && (message.startsWith("http://") || message.startsWith("https://"))) {
                val ctx = view?.context ?: appContext
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, message)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx?.let {
                    try {
                        it.startActivity(Intent.createChooser(sendIntent, "Share via"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                result?.cancel()
                return true
            }
            // For all other prompts, show the default dialog
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }


        /**
         * Asks the user in a dialog that names the origin and the resources, showing "Camera" and
         * "Microphone" for those two and raw ids for others. Allow grants every requested resource
         * at once; Deny or dismissing denies. An empty request, or a failure to show the dialog,
         * denies.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            val resources = request.resources
            if (resources.isNullOrEmpty()) {
                request.deny()
                return
            }
            try {
                val requested = resources.joinToString(", ") { resource ->
                    when (resource) {
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE -> "Camera"
                        PermissionRequest.RESOURCE_AUDIO_CAPTURE -> "Microphone"
                        else -> resource
                    }
                }
                // Built with the view's context, which must be an Activity for show to work;
                // otherwise show throws and the catch denies the request.
                android.app.AlertDialog.Builder(this@AMSBrowser.context)
                    .setTitle("Permission request")
                    .setMessage("${request.origin} wants to access: $requested")
                    .setPositiveButton("Allow") { _, _ -> request.grant(resources) }
                    .setNegativeButton("Deny") { _, _ -> request.deny() }
                    .setOnCancelListener { request.deny() }
                    .show()
            } catch (e: Exception) {
                request.deny()
                CommonUtils.showException(e)
            }
        }

        /**
         * Passes every progress update, 0 to 100, to the listener.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (this@AMSBrowser.amsBrowserListener != null) {
                this@AMSBrowser.amsBrowserListener?.onProgressChanged(view, newProgress)
            }
        }

        override fun onRequestFocus(view: WebView?) {
            CommonUtils.showLogsError("Inside Request focus")
            super.onRequestFocus(view)
        }


        /**
         * Calls super, then hands the fullscreen view to the host; the CustomViewCallback is not
         * passed on.
         */
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            super.onShowCustomView(view, callback)
            if (this@AMSBrowser.amsBrowserListener != null) {
                this@AMSBrowser.amsBrowserListener?.onShowCustomView(view)
            }
        }
    }
}
