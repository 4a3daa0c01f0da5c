/*
 * Hosts a chat web page inside a RelativeLayout that stays hidden until the host calls showChat
 * with a URL or showChatScript with an HTML head snippet. Construction inflates the layout,
 * configures the WebView and installs clients that forward page events to the AMSChatListener:
 * page load start and finish, file chooser requests and keyboard show or hide. A file chooser
 * request keeps the page's callback, asks the host to start a chooser activity, and waits for the
 * host to pass the result to onActivityResult_2. A global layout listener compares the root view's
 * height with the window's visible frame to detect the keyboard and pads the root view to match.
 * Detaching removes the listeners and destroys the WebView.
 */
package com.obvomex.chatlibrary

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File

class AMSChatWebView : RelativeLayout {
    private var webViewChat: WebView? = null
    private var progressBar: ProgressBar? = null
    var chatContext: Context? = null
    /**
     * The page's pending file chooser callback, held from onShowFileChooser until
     * onActivityResult_2 answers it and clears it.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Content URI of the temp file the camera intent writes into; returned as the result when the
     * chooser comes back OK with no data.
     */
    private var mCapturedImageURI: Uri? = null
    var chatListener: AMSChatListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val FILE_CHOOSER_RESULT_CODE = 1
    /**
     * Tracks the keyboard state so that show and hide are each handled once per change rather than
     * on every layout pass.
     */
    var isKeyboardShowing = false
    /**
     * Bottom padding the WebView had at setup, put back on the root view when the keyboard hides.
     */
    var paddingBottomWebview = 0

    constructor(context: Context) : super(context) {
        chatContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        chatContext = context
        initView(context)
    }

    /**
     * Runs from both constructors, so chatContext is already set when the clients below read it.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = (true)
        // Hidden until showChat or showChatScript makes it visible.
        this.visibility = (GONE)
        this.isFocusable = true
        this.isFocusableInTouchMode = true

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.activity_chat, this, true)

        webViewChat = findViewById(R.id.webviewchat)
        progressBar = findViewById(R.id.progressBar)

        progressBar!!.visibility = GONE

        webViewChat!!.settings.javaScriptEnabled = true
        webViewChat!!.settings.domStorageEnabled = true
        webViewChat!!.settings.allowFileAccess = true
        // Together with LOAD_NO_CACHE below, the chat starts with no cached pages, form data or
        // history, and each load goes to the network.
        webViewChat!!.clearCache(true)
        webViewChat!!.clearFormData()
        webViewChat!!.clearHistory()

        webViewChat!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewChat!!.isHorizontalScrollBarEnabled = true
        // With multiple windows off, a link or script that opens a new window loads in this
        // WebView, as other links do.
        webViewChat!!.settings.setSupportMultipleWindows(false)
        webViewChat!!.isVerticalScrollBarEnabled = true
        webViewChat!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webViewChat!!.settings.loadsImagesAutomatically = true
        webViewChat!!.settings.javaScriptCanOpenWindowsAutomatically = true

        // Saving the padding bottom of webview
        paddingBottomWebview = webViewChat!!.paddingBottom

        //handling file upload and other web tasks
        webViewChat!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            // Returns false when storage permission is not granted, leaving the request to the
            // WebView's default handling; otherwise returns true, including when no activity can
            // open the chooser.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The cast requires chatContext to be an Activity itself, not a wrapper around
                // one.
                return if (AMSChatUtils.verifyStoragePermissions(
                        chatContext!! as Activity, FILE_CHOOSER_RESULT_CODE
                    )) {
                    // An earlier request still waiting is answered with null before being
                    // replaced, so the page is not left waiting on it.
                    if (mFilePathCallback != null) {
                        mFilePathCallback!!.onReceiveValue(null)
                    }
                    mFilePathCallback = filePathCallback
                    try {
                        // The camera needs a file to write into; its FileProvider URI needs a
                        // provider declared with the package name plus ".fileprovider" as
                        // authority.
                        val file = File.createTempFile(
                            "IMG_" + System.currentTimeMillis(),
                            ".jpg",
                            context.externalCacheDir
                        )
                        mCapturedImageURI = FileProvider.getUriForFile(
                            context,
                            context.applicationContext.packageName + ".fileprovider",
                            file
                        )
                        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI)
                        // The chooser lists document pickers for any MIME type, with the camera
                        // capture offered as an extra initial choice.
                        val fileChooserInten = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        fileChooserInten.addCategory(Intent.CATEGORY_OPENABLE)
                        fileChooserInten.type = "*/*"
                        val i = Intent.createChooser(fileChooserInten, "File Chooser")
                        i.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
                        // The listener must be set before the page opens a file chooser; this
                        // exception is not caught by the handler below.
                        if (chatListener == null) {
                            throw IllegalStateException("ChatListener is not added.")
                        }
                        // The host starts the activity; its result must be passed back through
                        // onActivityResult_2 to reach the page.
                        chatListener!!.onStartFilePickerActivity(i, 32)
                    } catch (ex: ActivityNotFoundException) {
                        AMSChatUtils.showException(ex)
                    }
                    true
                } else {
                    false
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

        }

        webViewChat!!.webViewClient = object : WebViewClient() {

            // Hides the local progress bar and tells the listener, pairing with onPageStarted
            // below.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar!!.visibility = GONE
                if (chatListener != null) {
                    chatListener?.hideProgressBar()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar!!.visibility = VISIBLE
                if (chatListener != null) {
                    chatListener?.showProgressBar()
                }
            }

            override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {

            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Web navigations, including links to other hosts, load inside this WebView;
                // other schemes, such as phone or mail links, go to an app that can open them.
                val uri = request!!.url!!
                // A missing scheme gives null, which is not in the list, so it is also handed to
                // an external app; for example "tel:123" has scheme "tel" and opens a dialer.
                if (uri.scheme?.lowercase() !in listOf("http", "https", "file", "about", "data")) {
                    try {
                        view!!.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        AMSChatUtils.showException(e)
                    }
                    return true
                }
                // Loading here and returning true keeps every web navigation in this WebView.
                view!!.loadUrl(uri.toString())
                return true
            }
        }

        AMSChatUtils.showLogsError("Inside chat get Activity ${getActivity()}")

        // Saving the padding bottom of webview
        paddingBottomWebview = webViewChat!!.paddingBottom

        // checking the layout global layout listener
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on each global layout pass; rootView is the topmost view of this window.
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val rootHeight = rootView.height
            // Example: rootHeight 2000 and visible bottom 1100 give heightDiff 900, above the 300
            // threshold, so the keyboard counts as open.
            val heightDiff: Int = rootHeight - rect.bottom

            // Using the arbitrary value of 15%
            val heightThreshold = rootHeight * 0.15

            // Adding the bottom bar padding in case of
            // device have the bottom navigation bar
            var bottomBarHeight = 0
            // bottomBarHeight is only set when the keyboard is closed and heightDiff is small,
            // which is a branch where the when below does nothing.
            if (heightDiff > heightThreshold || isKeyboardShowing) {
                // Keyboard already open: no bottom bar padding is added
            } else {
                bottomBarHeight = rootHeight - rect.bottom
            }

            when {
                heightDiff > heightThreshold -> {
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true

                        // Reducing the bottom bar padding from the keyboard height
                        val keyboardHeight = heightDiff - bottomBarHeight
                        // In this branch bottomBarHeight is still 0, so keyboardHeight equals
                        // heightDiff; with heightDiff 900 and a navigationHeight of 120, the
                        // padding is 780.
                        val navigationHeight = AMSChatUtils.navigationHeight
                        val keyboardNavHeight = keyboardHeight - navigationHeight
                        SentryLogcatAdapter.e(
                            "KeyBoardOpened chat",
                            heightDiff.toString() + "--- " + keyboardNavHeight
                        )

                        // Padding the root view lifts the chat content above the keyboard.
                        rootView.setPadding(0, 0, 0, keyboardNavHeight)

                        //This interface is to allows communication of keyboard show to the host app
                        if (chatListener != null) {
                            chatListener!!.onKeyboardShow()
                        }
                    }
                }
                else -> {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false
                        // Restores the saved WebView bottom padding on the root view, not the root
                        // view's own earlier padding.
                        rootView.setPadding(0, 0, 0, paddingBottomWebview)

                        //This interface is to allows communication of keyboard hide to the host app
                        if (chatListener != null) {
                            chatListener!!.onKeyboarddHide()
                        }
                    }
                }
            }
        }
        // Without this registration, keyboard detection and the listener callbacks never run.
        webViewChat!!.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)

    }

    /**
     * Pads this view by the keyboard height and keeps the focused page element in view. The first
     * layout pass after the keyboard opens changes the padding; a later pass with the padding
     * already matching scrolls the active element to the centre. For example, a display height of
     * 2200 and a visible bottom of 1400 give a padding of 800, and a closed keyboard gives 0 and
     * removes it.
     */
    private fun adjustResizeOnGlobalLayout(
        webView: WebView,
        activity: Activity,
    ) {
        val activityDecorView = activity.window.decorView
        layoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                val activityDecorView = (chatContext as Activity).window.decorView
                val metrics = resources.displayMetrics

                val realDisplayHeight = metrics.heightPixels
                val visibleDisplayHeight: Int =
                    Rect().also { activityDecorView.getWindowVisibleDisplayFrame(it) }.bottom
                val keyboardHeight = realDisplayHeight - visibleDisplayHeight
                if (paddingBottom != keyboardHeight) {
                    this.setPadding(paddingLeft, paddingTop, paddingRight, keyboardHeight)
                } else if (keyboardHeight != 0) {
                    webView.evaluateJavascript(
                        "if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"smooth\", block: \"center\", inline: \"nearest\"}); }",
                        null,
                    )
                }
            }

        activityDecorView.viewTreeObserver
            .addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * On API 30 and above this always returns false; below that, it is true only when the activity
     * window has FLAG_FULLSCREEN set.
     */
    private fun shouldAdjustLayout(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            false
        } else {
            @Suppress("DEPRECATION")
            (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
        }
    }

    // Walks the context wrappers to find the hosting activity
    private fun getActivity(): Activity? {
        // Returns null as soon as the chain reaches a context that is not a ContextWrapper.
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    /**
     * Makes the view visible even when the URL is empty and nothing is loaded.
     */
    fun showChat(chatValueUrl: String) {
        this.visibility = VISIBLE
        AMSChatUtils.showLogs("Inside Webview  ")
        AMSChatUtils.showLogs(" Webview - $chatValueUrl")
        loadWebChat(chatValueUrl)
    }

    /**
     * Shows the chat from a script snippet rather than a URL.
     */
    fun showChatScript(chatValueScript: String) {
        this.visibility = VISIBLE
        AMSChatUtils.showLogs("Inside Webview  Custom Script")
        AMSChatUtils.showLogs(" Webview - $chatValueScript")
        loadChatScript(chatValueScript)
    }

    /**
     * load URL for show chart into WebView
     * @param chartUrl chart URL
     */
    private fun loadWebChat(chartUrl: String) {
        if (chartUrl.isNotEmpty()) {
            webViewChat!!.loadUrl(chartUrl)
        }
    }

    private fun loadChatScript(chartScriptData: String) {
        try {
            var htmlData = ""
            val mimeType = "text/html"
            val encoding = "UTF-8"
            if (chartScriptData.isNotEmpty()) {
                // The snippet goes in the head of an empty document; the base URL sets the page
                // origin and resolves relative links and script sources.
                htmlData = "<html><head>$chartScriptData</head><body></body></html>"
                webViewChat!!.loadDataWithBaseURL("http://localhost/android/", htmlData, mimeType, encoding, null)
            }
        } catch (e: Exception) {
            AMSChatUtils.showException(e)
        }
    }

    /**
     * Declaring this view a text editor lets the soft keyboard attach to it.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    /**
     * A plain BaseInputConnection that is not a full editor, with a Done action and text input
     * type.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection: InputConnection = BaseInputConnection(this, false)
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT
        return connection
    }

    /**
     * Invoked on activityResult.
     * @param requestCode The integer request code originally supplied to
     * startActivityForResult(), allowing you to identify who this
     * result came from.
     * @param resultCode The integer result code returned by the child activity
     * through its setResult().
     * @param data An Intent, which can return result data to the caller
     * (various data can be attached to Intent "extras").
     * @return always false
     */
    @Deprecated("")
    fun onActivityResult_2(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // requestCode is not checked, so the host should call this only with the chooser's result.
        try {
            AMSChatUtils.showLogs("Inside Activity result in web view")
            var result: Array<Uri>? = null
            // Nothing is returned unless the result is OK. A picked document wins; with no data
            // the camera URI is returned.
            if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                val dataString = data.data!!.toString()
                result = arrayOf(Uri.parse(dataString))
            } else if (resultCode == Activity.RESULT_OK && mCapturedImageURI != null) {
                result = arrayOf(Uri.parse(mCapturedImageURI.toString()))
            }
            // When no request is pending this throws, and the catch below logs it; a non-OK result
            // reaches the page as null.
            mFilePathCallback!!.onReceiveValue(result)
            mFilePathCallback = null
        } catch (ex: Exception) {
            AMSChatUtils.showException(ex)
        }
        return false
    }

    /**
     * Same effect as assigning chatListener directly.
     */
    fun setChatEventListener(eventListener: AMSChatListener?) {
        chatListener = eventListener
    }

    /**
     * Remove the layout listener of webview.
     */
    private fun removeLayoutListener() {
        // Returns early when the decor view listener was never created.
        if (layoutListener == null) return
        // Throws if no Activity wraps the context. Only the decor view listener is removed here.
        val activityRootView = getActivity()!!.window.decorView
        activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Listeners are removed before the WebView is destroyed; once destroyed, the WebView cannot be
     * used for further loads.
     */
    public override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        removeLayoutListener()
        webViewChat!!.destroy()
        super.onDetachedFromWindow()
    }

}
