package com.obvomex.baselibrary.custompages

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.custompost.AMSPostListComposeAdapter
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSPageDetailView : LinearLayout, AMSTitleBarListener, AMSCustomPage {

    private var appContext: Context? = null
    private var amsCustomPageListener: AMSCustomPageListener? = null
    private var adapter: AMSCustomPageAdapter? = null

    private lateinit var mainPageRoot: LinearLayout
    private lateinit var childPageRoot: LinearLayout
    private lateinit var childPageRoot1: LinearLayout
    private lateinit var rootView1: LinearLayout
    private lateinit var scrollPage: NestedScrollView
    private var postGridView: RecyclerView? = null
    private var progressBar: ProgressBar? = null

    private var webVideoView: WebView? = null
    private var progressBar1: ProgressBar? = null
    private var viewLines: View? = null
    private lateinit var imgTimeout: ImageView
    private lateinit var imgNoBlog: ImageView
    private lateinit var titleBar: AMSTitleBar
    private var swipeRefresh: SwipeRefreshLayout? = null

    private var postRecGrid: AMSPostListComposeAdapter? = null
    private var composeShimmer: ComposeView? = null
    private var composeProgressBar: ComposeView? = null

    private fun getPageView() {
        updateUI()
        try {
            // With no adapter set, the UI is updated but the progress bar stays visible.
            if (adapter == null) {
                return
            }

            // Both containers are cleared before building, so calling this again does not stack a
            // second copy of the page; views are only built when the adapter reports at least one.
            if (adapter!!.viewCount > 0) {
                try {
                    childPageRoot1.removeAllViews()
                    childPageRoot.removeAllViews()
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
                callView(0)
            }
            hideProgressBar()
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

    }

    /**
     * Converts dp to px with the system density, e.g. 10 at density 2.75 gives 27 after
     * truncation.
     */
    private fun getPx1(value: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (value * scale).toInt()
    }

    /**
     * Converts px to dp, truncating, e.g. 27 at density 2.75 gives 9.
     */
    private fun getDp1(value: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (value / scale).toInt()
    }

    private fun gridLoadStates(loadStates: CombinedLoadStates) {
        when (val refresh = loadStates.source.refresh) {
            is LoadState.NotLoading -> {
                // Throws if the grid adapter has not been set, since the nullable count is forced.
                if (this.postRecGrid?.itemCount!! > 0) {
                    CommonUtils.showLogs("Inside Notloading 1")
                    postGridView?.visibility = VISIBLE
                }
                // The shimmer is hidden once loading stops even when there are no items, leaving
                // the grid hidden too.
                composeShimmer?.visibility = GONE
            }

            is LoadState.Loading -> {
                CommonUtils.showLogsError("Inside Load State Loading")
                composeShimmer?.visibility = VISIBLE
                // The shimmer content is replaced on every Loading state, using the current image
                // shape and ratio.
                composeShimmer?.setContent {
                    AMSShimmerCompose.PostListDetailShimmer(
                        imageShape,
                        imageRatio
                    )
                    composeShimmer?.visibility = VISIBLE

                }
            }

            is LoadState.Error -> {
                CommonUtils.showLogsError("Inside Load State Error")
                composeShimmer?.visibility = GONE
            }
        }
    }


    private fun hideKeyboard123() {
        // The cast fails if no context has been set, because a null service result cannot be cast
        // to InputMethodManager.
        val imm = appContext?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(mainPageRoot.windowToken, 0)
    }

    private fun initView(context: Context) {
        // The layout is inflated straight into this view, so the IDs below resolve against its own
        // children.
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_page_detail, this, true)
        mainPageRoot = findViewById(R.id.customPageRoot)
        rootView1 = findViewById(R.id.pageRootView)
        postGridView = findViewById(R.id.postView)
        progressBar = findViewById(R.id.progressBar)
        composeShimmer = findViewById(R.id.composeShimmerView)
        progressBar1 = findViewById(R.id.progressBarDetails)
        composeProgressBar = findViewById(R.id.composeProgressBarDetails)
        viewLines = findViewById(R.id.viewLines)
        imgTimeout = findViewById(R.id.img_timeout)
        imgNoBlog = findViewById(R.id.img_no_blog)
        scrollPage = findViewById(R.id.scrollView1)
        postGridView?.visibility = GONE

        childPageRoot = createLinearLayout()
        childPageRoot.isNestedScrollingEnabled = true

        scrollPage.isNestedScrollingEnabled = true
        scrollPage.setBackgroundColor(
            AMSThemeColorUtils.getPageDetailBackColor().toArgb()
        )
        rootView1.setBackgroundColor(
            AMSThemeColorUtils.getPageDetailBackColor().toArgb()
        )

        // childPageRoot1 is added before childPageRoot, so its content sits above the page
        // content.
        childPageRoot1 = createLinearLayout1()

        mainPageRoot.addView(childPageRoot1)
        mainPageRoot.addView(childPageRoot)

        mainPageRoot.isNestedScrollingEnabled = true
        titleBar = findViewById(R.id.title_bar_page)

        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarListener(this)

        swipeRefresh = findViewById(R.id.swipeRefresh)
        // Pull to refresh starts disabled and is switched off during each refresh so a second pull
        // cannot start while the listener runs.
        swipeRefresh?.isEnabled = false
        swipeRefresh?.setOnRefreshListener {
            swipeRefresh?.isEnabled = false
            swipeRefresh?.isRefreshing = false
            // Throws if no context was set before a refresh; the listener callback runs whether or
            // not the device is online.
            if (CommonUtils.checkForInternet(appContext!!)) {
                clearTimeOut()
            } else {
                showTimeOut(true)
            }

            amsCustomPageListener?.onRefreshButtonClick()
            swipeRefresh?.isEnabled = true
        }

        // Tapping the timeout image clears it and asks the listener to reload, with no
        // connectivity check.
        imgTimeout.setOnClickListener {
            clearTimeOut()
            amsCustomPageListener?.onRefreshButtonClick()
        }
        showProgressBar()
        updatePagePadding()
    }

    fun isKeyboardOpen(): Boolean {
        if (appContext != null) {
            val imm = appContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            CommonUtils.showLogsError("Keoboard open - ${imm.isAcceptingText}")
            // isAcceptingText reports whether a text field is connected to the input method, which
            // is used here as the sign that the keyboard is open.
            return imm.isAcceptingText
        }
        return false
    }


    private fun loadHTMLContent(
        htmlString: String,
        style_tag: String,
        webView: WebView,
        deviceWidth: String
    ) {
        // Last progress reported by the chrome client, so completion is handled once
        var loadProgress = 0
        var is_rtl = "ltr"

        if (ViewCompat.getLayoutDirection(childPageRoot) == View.LAYOUT_DIRECTION_RTL) {
            is_rtl = "rtl"
        }
        // The dir attribute follows the layout direction of childPageRoot, so RTL layouts render
        // the HTML right to left; the viewport width is the given deviceWidth string.
        val style = "$style_tag <HTML dir=\"$is_rtl\"><HEAD>" + "<meta name=\"viewport\" content=\"width=$deviceWidth, initial-scale=1" + ".0, shrink-to-fit=no\">" + "</HEAD><BODY>"

        val footer = "</BODY></HTML>"

        webView.webViewClient = CustomWebClient()

        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress can report 100 more than once; checking the previous value keeps
                // hideProgressBar to the first time 100 arrives after a lower value.
                if (newProgress == 100 && loadProgress < 100) {
                    hideProgressBar()
                }
                // Stored after the check so the comparison above sees the value from the previous
                // callback.
                loadProgress = newProgress
            }
        }


        webView.webChromeClient = webChromeClient

        val lLayoutMain = LinearLayout(appContext)
        lLayoutMain.orientation = LinearLayout.VERTICAL
        lLayoutMain.layoutParams = webView.layoutParams

        val composeView = ComposeView(context).apply {
            setContent {
            }
            visibility = VISIBLE
        }
        webView.visibility = GONE
        lLayoutMain.addView(composeView)
        lLayoutMain.addView(webView)
        childPageRoot.addView(lLayoutMain)

        // The WebView stays hidden behind an empty ComposeView until the translated HTML is ready,
        // and is only shown once its content is loaded.
        AMSLanguageUtils.translateHTML(htmlString, onFinished = { translatedHtml ->
            webView.loadDataWithBaseURL(null, style + translatedHtml + footer, "text/html", "UTF-8", null)
            composeView.visibility = GONE
            webView.visibility = VISIBLE
        })

    }

    inner class CustomWebClient : WebViewClient() {
        /**
         * Every navigation is consumed here and never loads inside the WebView; the URL is handed
         * to the page listener instead, and a null request is dropped.
         */
        override fun shouldOverrideUrlLoading(webview: WebView?, rr: WebResourceRequest?): Boolean {
            if (rr == null) {
                return true
            }

            rr.url?.let {
                if (amsCustomPageListener != null) {
                    amsCustomPageListener?.onWebviewRedirection(it.toString())
                }
            }
            return true
        }
    }

    private fun createWebViewVideoView2(
        imageShape: String?,
        VideoURL: String?,
        VideoPreview: String?,
        VideoHeight: Float?,
        VideoWidth: Float?,
        onWebViewFinished: () -> Unit
    ) {
        if (VideoURL != null) {
            try {

                var videoSource = VideoURL
                // With no preview image, a media fragment of 0.02 seconds makes the player seek
                // slightly past the start, so the first frame shows in place of a poster. A null
                // preview does not match "" and gets no fragment.
                if (VideoPreview == "") {
                    videoSource += "#t=0.02"
                }

                val shape = AMSViewUtils.imageShapeForWebview(imageShape)


                val data2 = """
            <!DOCTYPE html>
            <html>
            <head>
                <style>
                    .video-container {
                        margin:0;padding:0;
                        $shape /* Rounded corners */
                         /* Clip the video within the container */
                    }
                    .video-container video {
                        margin:0;padding:0;
                        width: 100%; /* Make the video fill the container */
                        height: 100%; /* Maintain aspect ratio */
                    }
                </style>
            </head>
            <body style=" background-color: transparent;margin:0;padding:0;overflow:hidden;$shape">
                <div class="video-container">
                    <video controls poster="${TextUtils.htmlEncode(VideoPreview.orEmpty())}">
                    <source src="${TextUtils.htmlEncode(videoSource)}">
                        your browser does not support the video tag.
                    </video>
                </div>
            </body>
            </html>
        """.trimIndent()

                val data = "<html><body style=\"margin:0;padding:0;overflow:hidden;" +
                        "$imageShape\">" +
                        "<video width=\"100%\" height=\"100%\" preload=\"auto\" $imageShape"



                // This string and data are built but only data2 is passed to webVideoView.
                var dataKotlinResult = if (VideoPreview != "") {

                    data + " poster = \"" + TextUtils.htmlEncode(VideoPreview.orEmpty()) + "\"" + " controls><source src=\"" + TextUtils.htmlEncode(VideoURL)
                } else {
                    data + " controls><source src=\"" + TextUtils.htmlEncode(VideoURL)
                }


                if (VideoPreview == "") {
                    dataKotlinResult += "#t=0.02"
                }

                webVideoView(
                    data2,
                    if (VideoWidth != 0.0f && VideoHeight != 0.0f) "${VideoWidth}:${VideoHeight}" else "16:9",
                    "",
                    "",
                    onWebViewFinished
                )
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }


    private fun createiFrameVideoForYoutube(
        imageShape: String?,
        VideoURL: String?,
        onWebViewFinished: () -> Unit
    ) {
        if (VideoURL != null) {
            try {
                val shape = AMSViewUtils.imageShapeForWebview(imageShape)
                val data = """
                <!DOCTYPE html>
                <html>
                  <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1">
                    <style>
                      html, body { margin:0; padding:0; background-color:transparent; }
                      iframe { position:absolute; top:0; left:0; width:100%; height:100%; border:0; $shape }
                    </style>
                  </head>
                  <body>
                    <iframe
                      src="${TextUtils.htmlEncode(VideoURL + "?playsinline=1&enablejsapi=1&rel=0")}"
                      referrerpolicy="strict-origin-when-cross-origin"
                      allow="accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture; web-share"
                      allowfullscreen>
                    </iframe>
                  </body>
                </html>
            """.trimIndent()
                webVideoView(
                    data,
                    "16:9",
                    imageShape,
                    "https://www.google.com",
                    onWebViewFinished
                )
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
    }


    private fun createiFrameVideoView(
        gallery_source: String?,
        VideoURL: String?,
        onWebViewFinished: () -> Unit
    ) {
        if (VideoURL != null) {
            try {
                val shape = AMSViewUtils.imageShapeForWebview(gallery_source)
                val data = "<html><body style=\" background-color: transparent;margin:0;padding:0;overflow:hidden;$shape\"><iframe " +
                "width=\"100%\" height=\"100%\"  src=\"" + TextUtils.htmlEncode(VideoURL) + "\" frameborder=\"0\" allowfullscreen style=\"$shape\"/></body></html>"
            // Only data is rendered below; data2 is built but not passed on.
            val data2 = """
            <!DOCTYPE html>
            <html>
            <head>
                <style>
                    .video-container {
                        border: 2px solid #ccc; /* Border style */
                        $shape /* Rounded corners */
                        overflow: hidden; /* Clip the video within the container */
                    }
                   
                </style>
            </head>
            <body>
                <div class="video-container">
                    <iframe 
                    width="100%" height="100%" 
                       id="youtube-video"
                        src="${TextUtils.htmlEncode(VideoURL)}" 
                        frameborder="0" 
                        allowfullscreen>
                    </iframe>
                </div>
                 
            </body>
            </html>
        """.trimIndent()
                webVideoView(
                    data,
                    "16:9",
                    gallery_source,
                    "",
                    onWebViewFinished
                )
            } catch (e: Exception) {
                CommonUtils.showException(e)

            }
        }
    }


}
