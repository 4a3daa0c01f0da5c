/*
 * A compound view that inflates a layout with a title bar, a WebView, a progress bar and a
 * pull-to-refresh container, then sets up the WebView and its clients. Construction runs initView.
 * loadWebUrl then records a URL and loads it, and the progress bar shows while a page loads. Taps
 * on web-scheme links load inside the WebView, and other schemes go to external apps. The title
 * bar's back button is forwarded to the listener given to setListener.
 */
package com.obvomex.baselibrary.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.CommonUtils

class AMSSimpleWebView : RelativeLayout, AMSTitleBarListener {

    private var progressBar: ProgressBar? = null
    private var webViewMain: WebView? = null
    /**
     * The last non-empty URL passed to loadWebUrl. refreshView reloads it, so a refresh before any
     * load fails on its null check.
     */
    private var myValue: String? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var appContext: Context? = null
    /**
     * Read only inside initView, which runs from the constructors, so its value at that moment
     * decides whether pull-to-refresh works.
     */
    private var isSwipeRefresh = false
    private var amsSimpleWebViewListener: AMSSimpleWebViewListener? = null
    private lateinit var titleBar: AMSTitleBar


    /**
     * Both constructors keep the context and build the view tree at once, so the child view
     * references are set before a caller can use the instance.
     */
    constructor (context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    companion object {

        /**
         * The pull-to-refresh handler stops the spinner, shows the progress bar and reloads
         * myValue.
         */
        private fun refreshView(view: AMSSimpleWebView) {
            view.swipeRefresh!!.isRefreshing = false
            view.progressBar!!.visibility = View.VISIBLE
            view.webViewMain!!.loadUrl(view.myValue!!)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this view as root and attachToRoot set to true adds the layout's views as
        // children here, so the findViewById calls below find them.
        inflater.inflate(R.layout.ams_web_view_simple, this, true)

        webViewMain = findViewById<View>(R.id.fragmentwebView) as WebView
        progressBar = findViewById(R.id.progressBar)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        titleBar = findViewById(R.id.title_bar_swebview)
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarListener(this)
        // The bar stays hidden until a load starts. loadWebUrl, onPageStarted and in-WebView
        // navigation show it, and only progress 100 hides it.
        progressBar!!.visibility = View.GONE

        webViewMain!!.settings.javaScriptEnabled = true
        webViewMain!!.settings.useWideViewPort = true
        webViewMain!!.settings.loadWithOverviewMode = true
        webViewMain!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webViewMain!!.settings.allowFileAccess = true
        webViewMain!!.settings.databaseEnabled = true
        webViewMain!!.settings.domStorageEnabled = true
        webViewMain!!.settings.allowContentAccess = true
        webViewMain!!.settings.loadsImagesAutomatically = true
        webViewMain!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webViewMain!!.settings.pluginState = WebSettings.PluginState.ON
        webViewMain!!.settings.mediaPlaybackRequiresUserGesture = false
        webViewMain!!.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webViewMain!!.settings.setSupportMultipleWindows(false)
        // CookieManager is one app-wide instance, so these two calls affect every WebView in the
        // process. The third-party setting below applies to this WebView only.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webViewMain!!, true)
        AMSWebViewCompat.enableBackForwardCache(webViewMain!!.settings)
        // When the flag is false, the container ignores the pull gesture.
        if (isSwipeRefresh) {
            swipeRefresh!!.isEnabled = true
            swipeRefresh!!.setOnRefreshListener { refreshView(this) }
        } else {
            swipeRefresh!!.isEnabled = false
        }
        webViewMain!!.webChromeClient = object : WebChromeClient() {


            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Intermediate progress values leave the bar as it is. Any exception thrown while
                // hiding it is passed to CommonUtils.showException.
                if (newProgress == 100) {
                    try {
                        progressBar!!.visibility = View.GONE
                    } catch (e: Exception) {
                        CommonUtils.showException(e)
                    }

                }
            }

            override fun onRequestFocus(view: WebView?) {
                super.onRequestFocus(view)
            }
        }

        webViewMain!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Runs for every page start, including navigation from links, so the bar also
                // appears for loads not started by loadWebUrl.
                progressBar!!.visibility = View.VISIBLE
            }

            override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
            }
            // Web navigations are kept inside this WebView: the request is reloaded here and true
            // stops the default handling, which counts as a second load of the same URL. Other
            // schemes, such as phone or mail links, are handed to an app that can open them.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request!!.url!!
                // The scheme is lowercased, so "HTTPS" stays in the WebView. A URI with no scheme
                // gives null, which is not in the list, so it takes the external-app route.
                if (uri.scheme?.lowercase() !in listOf("http", "https", "file", "about", "data")) {
                    try {
                        view!!.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        // When no app can open the URI, the error is only reported. True is still
                        // returned, so the WebView does not load the URI itself.
                        CommonUtils.showException(e)
                    }
                    return true
                }
                progressBar!!.visibility = View.VISIBLE
                view!!.loadUrl(uri.toString())
                return true
            }
        }
    }

    fun loadWebUrl(url: String) {

        // An empty URL is ignored: myValue keeps the previous URL and nothing loads.
        if (url.isNotEmpty()) {
            myValue = url
            progressBar!!.visibility = View.VISIBLE
            webViewMain!!.loadUrl(url)
        }
    }

    /**
     * Only BACK is forwarded, and only when a listener is set. Otherwise the tap does nothing.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        if (leftButton == AMSTitleBar.LeftButtonType.BACK) {
            if (amsSimpleWebViewListener != null)
                amsSimpleWebViewListener.let {
                    amsSimpleWebViewListener?.onBackPressClicked()
                }
        }
    }

    fun setListener(listener: AMSSimpleWebViewListener) {
        amsSimpleWebViewListener = listener
    }

    fun setTitleHeading(msg: String) {
        titleBar.setTitleBarHeading(msg)
    }

}
