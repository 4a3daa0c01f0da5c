package com.obvomex.baselibrary.webview

import common.UnitValue
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSSharePreferences
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class AMSBrowser : WebView, DownloadListener {

    interface OnScrollChangedCallback {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    private var activityRef: Activity? = null
    private var amsBrowserListener: AMSBrowserListener? = null
    private var appendCode: String? = null
    private var blockedImageUrl: String? = null
    private var downloadId: Long = 0
    private var filePickerLauncher: ActivityResultLauncher<Intent>? = null
    private var historyNavigationInProgress = false
    private var imageBlockTime: Long = 0
    private var initialDomain: String? = null
    private var isGeoLocationPermissionRequestInProgress = false
    private var isHistoryTraversal = false
    private var isOverrideCSS = 0
    private var isTouchValid = false
    private var isTranslate = false
    private var lastFilePickerCallTime: Long = 0
    private var lastForwardCount = 0
    private var lastHandledTime: Long = 0
    private var lastHandledUrl: String? = null
    private var lastHandledWasTargetBlank = false
    private var mCameraPhotoPath: String? = null
    private var mCapturedImageURI: Uri? = null
    private var mCapturedPhotoURI: Uri? = null
    private var mCapturedVideoURI: Uri? = null
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private var mGeoLocationCallback: GeolocationPermissions.Callback? = null
    private var mGeoLocationRequestOrigin: String? = null
    private var mOnScrollChangedCallback: OnScrollChangedCallback? = null
    private var mainLayout: ViewGroup? = null
    private var myValue: String? = null
    private var myWebViewClientInstance: MyWebViewClient? = null
    private var permissionRequestCallback: (() -> UnitValue)? = null
    private var speechSynthesisInterface: SpeechSynthesisInterface? = null
    private var touchStartTime: Long = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var websiteIsRtl = false
    private var lastHistoryIndex = -1
    private var shouldLoadUrlOnSameScreen = true
    private var currentUrl: String? = ""
    private var showWebsiteHeader: String? = ""
    private var showWebsiteFooter: String? = ""
    private var showWebsiteSidebar: String? = ""
    private var elementByClass: String? = ""
    private var elementById: String? = ""
    private var overrideStringCSS: String? = ""
    private val deniedGeoLocationOrigins: MutableSet<String> = LinkedHashSet()
    private val newWebViews: MutableList<WebView> = ArrayList()

    // Opens the downloaded file once the download manager reports completion
    private var downloadCompleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("Range")
        override fun onReceive(context: Context?, intent: Intent?) {
            CommonUtils.showLogsError("Inside Receiver ")
            // Uses the stored view context, not the broadcast context, to get the download
            // manager; if it is null, no query is made, but the receiver still unregisters.
            val manager = getAppContext()?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            val cursor = manager?.query(DownloadManager.Query().setFilterById(downloadId))
            if (cursor != null) {
                // The return of moveToFirst is not checked; on an empty cursor the read below
                // throws and lands in the catch, so a missing row is only logged.
                cursor.moveToFirst()
                try {
                    val localUri: String = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    // The local URI is reduced to a plain file path before opening; a URI without
                    // a path part skips openFile silently.
                    val filePath = Uri.parse(localUri).path?.let { File(it) }?.absolutePath
                    if (filePath != null) {
                        openFile(filePath)
                    }
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("error", "Could not open the downloaded file")
                }
            }
            // The receiver unregisters itself after the first broadcast it gets, whether or not
            // the file opened, so it handles a single download and has to be registered again for
            // the next one.
            context?.unregisterReceiver(this)
        }
    }

    private var appContext: Context? = null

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
        // The same URL arriving within 500 ms of being handled as target=_blank from a touch is
        // dropped, so a tap never loads it a second time in this view; the match is exact string
        // equality.
        if (lastHandledUrl == url && (currentTime - lastHandledTime) < 500 && lastHandledWasTargetBlank) {
            CommonUtils.showLogs("[LinkNotOpening] AMSBrowser - URL recently handled as target=_blank in onTouchEvent, skipping loadWebViewUrl")
            return
        }
        
        CommonUtils.showLogs("AMSBrowser - Loading URL: $url")
        // The user agent is reset without removing the Chrome token on every plain load, so a
        // previous loadWebViewUrl(url, true) call does not carry over.
        loadUserAgent(false)
        // With no context or no connection, nothing is loaded and only the listener is told; if no
        // listener is set, the call does nothing.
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
        // Unlike the one-argument overload, this skips the initial-domain capture, the PDF logging
        // and the 500 ms target=_blank check; the user agent is set only when a connection is
        // available.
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

    private fun applyDynamicFontsToLoginDialog(dialogView: View) {
        if (AMSFontUtils.hasDynamicFonts) {
            // The heading falls back to the paragraph typeface when no heading face exists;
            // nothing changes unless dynamic fonts are enabled.
            val headingTypeface = AMSFontUtils.getCurrentHeadingTypeface()
                ?: AMSFontUtils.getCurrentParagraphTypeface()
            val paragraphTypeface = AMSFontUtils.getCurrentParagraphTypeface()

            // Both this lookup and the username field use the editText id, so the heading typeface
            // goes on every TextView sibling of that field, and then the field itself gets the
            // paragraph typeface afterwards.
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

    private var postUrl: String? = null
    private var postParams: String? = null

    /**
     * Returns true when the primary permission is already granted or there is no context;
     * otherwise it starts a request and returns false, so the caller must wait for the permission
     * result before going on.
     */
    private fun checkPermission(requestCode: Int): Boolean {
        // Default set: camera plus both storage permissions, with CAMERA as the one checked; any
        // request code not listed below keeps this set.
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
                // The camera branch also runs the page's startScan() script before the grant
                // check, so the script runs even if the permission dialog is about to show.
                try {
                    evaluateJavascript("javascript:startScan()") { }

                }catch (e:Exception){
                    CommonUtils.showException(e)
                }

            }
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
        // Only permissionType (the first entry) decides whether a request is made; the other
        // entries in the array are asked for together, but a grant of just those does not count.
        if (appContext != null && appContext?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    permissionType!!
                )
            } != PackageManager.PERMISSION_GRANTED) {
            result = false
            if (appContext != null) {
                // The context is cast to Activity here, so this view has to be created with an
                // Activity context for a permission request to work.
                ActivityCompat.requestPermissions(
                    appContext as Activity,
                    permission as Array<String>,
                    requestCode
                )
            }
        }
        return result
    }

    private val PERMISSIONS_REQUEST_READ_CONTACTS = 50
    private val PERMISSIONS_REQUEST_READ_CAMERA = 51
    private val PERMISSIONS_REQUEST_READ_AUDIO = 53
    private val PERMISSIONS_REQUEST_READ_LOCATION = 54

    private fun clearTimeStamp() {
        var getTimeStampAfterClearingCache: String? = ""
        var isClearCache: Boolean? = false

        appContext?.let {
            getTimeStampAfterClearingCache =
                AMSSharePreferences.getStringSharedPreferences(CACHE_CLEARED_TIMESTAMP_KEY, it)
        }

        // Any stored value other than the string "0" counts as a pending cache clear, including a
        // missing key if the helper returns null or an empty string, and the key is then removed.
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

    private val CACHE_CLEARED_TIMESTAMP_KEY = "cache_cleared_timestamp"

    private lateinit var formSubmitInterface: FormSubmitInterface

    private fun createImageCameraIntent(): Intent? {
        // Returns null when there is no context, no image file can be made, or the content URI
        // cannot be built, so callers must handle a missing camera option.
        val context = appContext ?: return null
        
        // Try multiple approaches to find a camera app
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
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
            
            // A match from either query counts as a camera app even though resolveActivity found
            // none above, which can happen when package visibility hides the default resolver.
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
                // The authority is the package name plus ".provider", and it has to match the
                // FileProvider declared for this app or getUriForFile throws, which leads to a
                // null return.
                val photoURI = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The same URI is kept in both photo fields so later code reading either one finds
                // the captured image.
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


    private fun createImageFile(): File? {
        // A timestamp to the second, e.g. "JPEG_20240101_120000_", is only a prefix;
        // createTempFile appends a unique suffix, so two captures in the same second do not clash.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + '_'
        // With no context, storageDir is null and createTempFile falls back to the system temp
        // directory, which may not be covered by the FileProvider paths.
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

}
