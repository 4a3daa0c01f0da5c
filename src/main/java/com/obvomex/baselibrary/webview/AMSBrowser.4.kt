package com.obvomex.baselibrary.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebView
import com.obvomex.baselibrary.model.AMSWebViewModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSBrowser @JvmOverloads constructor(
  context: Context
): WebView(context), DownloadListener {

  private var mainLayout: ViewGroup? = null
  private val newWebViews = mutableListOf<WebView>()

  var amsBrowserListener: AMSBrowserListener? = null
    private set
  private var mCapturedImageURI: Uri? = null
  private var mCapturedPhotoURI: Uri? = null
  private var mCapturedVideoURI: Uri? = null
  private var postUrl: String? = null
  private var postParams: String? = null
  private var isTranslate: Boolean = false
  private var speechSynthesisInterface: SpeechSynthesisInterface? = null

  var appendCode: String? = null
    private set
  var activityRef: Activity? = null
    private set
  var myValue: String? = null
    private set
  var websiteIsRtl: Boolean = false
    private set
  var shouldLoadUrlOnSameScreen: Boolean = true
    private set
  var currentUrl: String? = ""
    private set
  var showWebsiteHeader: String? = ""
    private set
  var showWebsiteFooter: String? = ""
    private set
  var showWebsiteSidebar: String? = ""
    private set
  var elementByClass: String? = ""
    private set
  var elementById: String? = ""
    private set
  var overrideStringCSS: String? = ""
    private set
  var appContext: Context? = null
    private set
  var isOverrideCSS: Int = 0
    private set

  var mGeoLocationRequestOrigin: String? = null
    private set
  var mGeoLocationCallback: GeolocationPermissions.Callback? = null
    private set
  private val PERMISSIONS_REQUEST_READ_LOCATION = 0
  private var isGeoLocationPermissionRequestInProgress = false
  private val deniedGeoLocationOrigins = mutableSetOf<String>()

  private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

  /**
   * Handles the result from a file picker (either OS picker or camera).
   */
  fun handleFilePickerResult(resultCode: Int, data: Intent?) {
    CommonUtils.showLogsError(
      "[FilePicker] handleFilePickerResult: resultCode=$resultCode, data=$data, mFilePathCallback=$mFilePathCallback"
    )
    if (mFilePathCallback != null) {
      val results = if (resultCode == Activity.RESULT_OK) {
        val pickerUri = data?.data
        when {
          pickerUri != null -> {
            CommonUtils.showLogsError("[FilePicker] File selected from picker: $pickerUri")
            arrayOf(pickerUri)
          }

          else -> {
            val imageUri = mCapturedPhotoURI ?: mCapturedImageURI
            val videoUri = mCapturedVideoURI
            val imageSize = imageUri?.let { getUriContentSizeSafe(it) } ?: -1L
            val videoSize = videoUri?.let { getUriContentSizeSafe(it) } ?: -1L
            CommonUtils.showLogsError("[FilePicker] Captured URIs - imageUri=$imageUri (size=$imageSize), videoUri=$videoUri (size=$videoSize)")
            // Captured files win over empty placeholders: a URI whose content size is above zero
            // is taken first, image before video. A lone URI is still sent even if its size could
            // not be read (-1), but when both exist and neither has content, null is sent.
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

      // The callback is detached before it is invoked so that a second result, or an exception
      // thrown by the callback, can never deliver to the same ValueCallback twice.
      val callbackToSend = mFilePathCallback
      mFilePathCallback = null
      // Clean up captured URIs
      mCapturedPhotoURI = null
      mCapturedVideoURI = null
      mCapturedImageURI = null

      CommonUtils.showLogsError("[FilePicker] Delivering results to callback: $results")
      try {
        // Null results tell the WebView the chooser was cancelled; the callback is still invoked
        // so the page can open the chooser again.
        callbackToSend?.onReceiveValue(results)
        CommonUtils.showLogsError("[FilePicker] handleFilePickerResult callback called successfully")
      } catch (e: Exception) {
        CommonUtils.showLogsError("[FilePicker] Error calling callback in handleFilePickerResult: ${e.message}")
        CommonUtils.showException(e)
      }
    } else {
      CommonUtils.showLogsError("[FilePicker] Callback is null in handleFilePickerResult!")
    }
    // Swipe is re-enabled on every path, including when no callback was pending.
    amsBrowserListener?.disableSwipe(false)
  }

  /**
   * Releases the speech synthesis interface before destroying the WebView.
   */
  override fun destroy() {
    try {
      // Released before super.destroy() so the interface is not left holding the destroyed
      // WebView; a failure here is logged and destruction still proceeds.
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
    // Both values are stored even when one is null, but the load only happens when both are
    // present.
    if (postData != null && postUrl != null) {
      // Posted to the main looper because WebView methods must run on the UI thread, so this is
      // safe to call from any thread.
      Handler(Looper.getMainLooper())
        .post { this.postUrl(postUrl, postData.toByteArray()) }
    }
  }

  /**
   * Checks if the WebView content is currently blank.
   */
  fun isWebViewBlank(callback: (Boolean) -> Unit) {
    // A page without a body evaluates to null rather than true, so it is reported as not blank.
    this.evaluateJavascript(
      "(function() { " + "return document.body && document.body.innerHTML && document.body.innerHTML.trim().length === 0; " + "})();"
    ) { result -> callback(result == "true") }
  }

  /**
   * Rewrites the user agent: adds a missing Android version and device model,
   * strips WebView markers and appends the configured code.
   */
  fun loadUserAgent(isChromeRemove: Boolean = false) {
    val originalUserAgent = settings.userAgentString ?: ""
    CommonUtils.showLogs("User Agent Before--- $originalUserAgent")

    val androidVersion = Build.VERSION.RELEASE ?: ""
    val deviceModel = Build.MODEL ?: ""

    fun appendToUserAgent(modifiedUserAgent: String): String {
      val appendCodeClean = appendCode?.takeIf { it.isNotBlank() } ?: ""
      // The code is added only once, so repeated calls do not keep growing the agent string.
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
      return str.replace("\\s+".toRegex(), " ").trim()

    }

    val modifiedUserAgentFinal: String = try {
      // Only the first parenthesised group is treated as the platform section, e.g. "(Linux;
      // Android 14; wv)".
      val platformRegex = "\\(([^)]*)\\)".toRegex()
      val platformMatch = platformRegex.find(originalUserAgent)
      if (platformMatch != null) {
        val platformContent = platformMatch.groupValues[1]
        val androidPlatformRegex =
          "Android\\s+\\Q$androidVersion\\E".toRegex(RegexOption.IGNORE_CASE)
        val hasPlatform = androidPlatformRegex.containsMatchIn(platformContent)
        val hasModel = deviceModel.isNotBlank() && platformContent.contains(
          deviceModel, ignoreCase = true
        )

        if (!hasPlatform || !hasModel) {
          val toAdd = buildList {
            if (!hasPlatform && androidVersion.isNotBlank()) add("Android $androidVersion")
            if (!hasModel && deviceModel.isNotBlank()) add(deviceModel)
          }
          val enhancedPlatformContent = when {
            toAdd.isEmpty() -> platformContent
            // Missing items go in front of the existing content, e.g. "Linux; wv" with model
            // "Pixel" becomes "Pixel; Linux; wv".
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
      // Any regex failure falls back to the unmodified agent, so the later cleanup still runs.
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
    // Collapses the double spaces left by the removals before the agent is stored.
    settings.userAgentString = normalizeWhitespace(finalUserAgent)
    CommonUtils.showLogsError("User Agent 2- ${settings.userAgentString}")
  }

  /**
   * Loads a given URL through Google Translate after updating the user agent.
   */
  fun loadWebViewUrlFromMain(url: String) {
    // The agent is rewritten even when there is no connection and nothing is loaded.
    loadUserAgent(false)

    val currentContext = appContext
    if (currentContext == null || !CommonUtils.checkForInternet(currentContext)) {
      amsBrowserListener?.noInternetTriggered()
      return
    }

    // Set before loading, and stays set even if loadUrl fails.
    isTranslate = true
    // A URL that already goes through translate.google.com is loaded unchanged, so repeated calls
    // do not wrap it again.
    val loadUrl = if (!url.contains("translate.google.com/")) {
      // Only prepend if not already translated
      "https://translate.google.com/website?sl=auto&tl=${
        AMSLanguageUtils.getDownloadedLanguage()
      }&hl=${
        AMSLanguageUtils.getDownloadedLanguage()
      }&u=$url"
    } else {
      url
    }
    loadUrl(loadUrl)
  }

  /**
   * Handles the result from a geolocation permission request.
   */
  fun locationCallback(
    requestCode: Int, permissions: Array<String>, grantResults: IntArray
  ) {
    CommonUtils.showLogsError("Geo Permission Called - $requestCode - ${permissions.size}")
    // Results for other request codes belong to other permission flows and leave the pending
    // geolocation request untouched.
    if (requestCode != PERMISSIONS_REQUEST_READ_LOCATION) {
      return
    }

    isGeoLocationPermissionRequestInProgress = false

    val origin = mGeoLocationRequestOrigin
    val callback = mGeoLocationCallback

    // Only the first result is checked; an empty array, as for an interrupted request, counts as
    // denied.
    val granted = grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED

    if (granted) {
      CommonUtils.showLogsError("Geo Permission granted")
      // The final false means the WebView is not told to remember the decision, so the page may
      // ask again.
      callback?.invoke(origin, true, false)
    } else {
      CommonUtils.showLogsError("Geo Permission Denied")
      if (origin != null) {
        // Denied origins are recorded so repeat prompts for the same origin can be recognised.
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
      webView.clearCache(true)
      // The timestamp is written only after an actual clear, so the expiry window restarts from
      // that clear.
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
    // Popup WebViews are handled before this one, newest first: each is stepped back through its
    // own history and then removed once it can go no further.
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

}
