package com.obvomex.baselibrary.custompages

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.gridview.AMSGalleryAdapter
import com.obvomex.baselibrary.gridview.AMSGridView
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.google.gson.Gson
import java.util.Locale

class AMSPageDetailView: LinearLayout, AMSTitleBarListener, AMSCustomPage {
    var amsCustomPageListener : AMSCustomPageListener?=null
    var custPages: AMSCustomPagesValue? = null
    private var paddingBottomWebview = 0
    private var layoutListener: OnGlobalLayoutListener? = null

    lateinit var childPageRoot: LinearLayout
    lateinit var mainPageRoot: LinearLayout



    var leftComposePadding = 16
    var rightComposePadding = 16
    var topComposePadding = 8
    var bottomComposePadding = 8

    private var leftPadding = 25
    private var rightPadding = 25
    private var topPadding = 10
    private var bottomPadding = 10

    lateinit var fontStyleButtonText: TextStyle

    var appContext : Context? = null

    @OptIn(ExperimentalFoundationApi::class)
    @SuppressLint("ResourceType")
    private fun createButton(cust_page: AMSCustomPagesValue, strButtonName: String) {
        try {
            CommonUtils.showLogs("[DynamicFontManager] 🎯 Creating button with text: $strButtonName")
            CommonUtils.showLogs("[DynamicFontManager] 📝 Current font: ${AMSFontUtils.getCurrentParagraphFont()}")
            if (custPages == null || appContext == null) {
                return
            }
            if (cust_page.textValue == null) {
                return
            }
            
            val child: View = ComposeView(appContext!!)
            val backgroundColor =
                AMSComposeViewUtils.getComposeBackgroundColor(
                    AMSThemeColorUtils.getButtonBackColor(
                        cust_page.buttonColor
                    )
                )

            var txtColor: Color = Color.Black
            if (cust_page.textColor != null) {
                if (!cust_page.textColor?.colorList.isNullOrEmpty()) {
                    val colorModel = cust_page.textColor?.colorList?.get(0) ?: AMSColorItem()
                    Log.e("ButtonColorT",cust_page.textColor?.colorList?.get(0).toString())
                    txtColor =
                        AMSThemeColorUtils.getButtonTextColor(colorModel)
                    Log.e("ButtonColorTxt",txtColor.toString())
                }
            }

            (child as ComposeView).setContent {

                Box(modifier = Modifier
                    .padding(
                        start = leftComposePadding.dp,
                        top = topComposePadding.dp,
                        end = rightComposePadding.dp,
                        bottom = bottomComposePadding.dp,
                    )
                    .background(
                        backgroundColor,
                        shape = AMSIconUtils.getButtonShape(),
                    )
                    .clickable { CreateButtonClick(cust_page) }) {
                        var onTranslation by remember {
                            mutableStateOf(strButtonName)
                        }
                        AMSLanguageUtils.downloadLanguageModel(strButtonName, onTranslate = { mText->
                            onTranslation = mText
                        })
                        Text(
                            text = onTranslation,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(
                                    start = leftComposePadding.dp,
                                    top = 11.dp,
                                    end = rightComposePadding.dp,
                                    bottom = 11.dp
                                ),
                            color = txtColor,
                            style = if (AMSFontUtils.hasDynamicFonts) {
                                fontStyleButtonText.copy(
                                    fontFamily = AMSFontUtils.getCurrentParagraphFont()
                                )
                            } else {
                                fontStyleButtonText
                            }
                        )
                        LaunchedEffect(Unit) {
                           ensureFontLoaded()
                        }

                        LaunchedEffect(Unit) {
                           ensureFontLoaded()
                        }
                    }
                }
                childPageRoot.addView(child)
            
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    private fun ensureFontLoaded() {
        CommonUtils.showLogs("[DynamicFontManager] 📝 Current font: ${AMSFontUtils.getCurrentParagraphFont()}")
    }

    private fun CreateButtonClick(cust_page: AMSCustomPagesValue) {
        if(cust_page.linkValue?.externalLink !=null)
        {
            val url = cust_page.linkValue?.externalLink
            if (!url.isNullOrEmpty()) {
                openCustomTab(this@AMSPageDetailView.context, url)
            }
        }
    }

    private fun createCodeView(strCodeView: String) {
        var stringToBeLoaded = strCodeView
        try {
            val utils1 = CommonUtils
            utils1.showLogsError("Inside Code")
            if (appContext != null) {
                val codeLayout = LinearLayout(appContext)
                codeLayout.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                if (AMSColorUtils.isRTL()) {
                    codeLayout.setPadding(rightPadding, topPadding, leftPadding, bottomPadding)
                } else {
                    codeLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
                }
                codeLayout.isNestedScrollingEnabled = true
                childPageRoot.addView(codeLayout)

                // Plain snippets are wrapped in an iframe so they render in isolation
                if (!strCodeView.lowercase(Locale.ROOT).contains("<html".lowercase(Locale.ROOT)) && !strCodeView.lowercase(
                        Locale.ROOT
                    ).contains("<iframe".lowercase(Locale.ROOT))
                ) {
                    stringToBeLoaded =
                        "<div><iframe style=\"background-color: transparent;width: 100%; min-height: 198px; border: 0px;\"" +
                                "srcdoc=\"" + strCodeView.replace(
                            "\"",
                            "&quot;"
                        ) + "\"></iframe></div>"
                }
                val strcss =
                    ("<head><meta name=\\\"viewport\\\" content=\\\"width=device-width, initial-scale=1.0, shrink-to-fit=no\\\"><style  type=\"text/css\">" +
                            "\n" +
                            "                    @font-face {\n" +
                            "                        font-family: 'arial123';\n" +
                            "                        src: url('" + AMSFontUtils.getCssFontUrl(false) + "');\n" +
                            "                        font-weight: normal;\n" +
                            "                        } \n" +
                            "                        body {\n" +
                            "                         background-color: transparent;\n" +
                            "                         margin: 0;               \n" +
                            "                        }\n" +
                            "                         p\n" +
                            "                        {\n" +
                            "                            margin: 0;\n" +
                            "                        }\n" +
                            "                        </style>                        \n" +
                            "                        </head>").trimIndent()
                if (!strCodeView.lowercase(Locale.ROOT).contains("<html".lowercase(Locale.ROOT))) {
                    stringToBeLoaded = "<html>" + strcss + "<body>" + stringToBeLoaded + "</body></html>"
                }
                val myWebView = WebView(appContext!!)
                myWebView.isNestedScrollingEnabled = true
                myWebView.settings.javaScriptEnabled = true
                myWebView.isVerticalScrollBarEnabled = true
                myWebView.isHorizontalScrollBarEnabled = true
                myWebView.settings.useWideViewPort = false
                myWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                myWebView.settings.allowFileAccess = false
                myWebView.settings.databaseEnabled = true
                myWebView.settings.setGeolocationDatabasePath(
                    context.filesDir.path
                )
                myWebView.settings.savePassword = true
                myWebView.settings.allowUniversalAccessFromFileURLs = false
                myWebView.settings.domStorageEnabled = true
                myWebView.settings.allowContentAccess = true
                myWebView.settings.allowFileAccessFromFileURLs = false
                myWebView.settings.loadsImagesAutomatically = true
                myWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                myWebView.settings.setGeolocationEnabled(true)
                myWebView.settings.pluginState = WebSettings.PluginState.ON
                myWebView.settings.defaultTextEncodingName = "utf-8"
                myWebView.settings.mediaPlaybackRequiresUserGesture = false
                scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
                paddingBottomWebview = myWebView.paddingBottom
                myWebView.setBackgroundColor(Color.Transparent.toArgb())

                layoutListener = object : OnGlobalLayoutListener {

                    override fun onGlobalLayout() {

                        val heightDiff: Int = mainPageRoot.getRootView().getHeight() - mainPageRoot.getHeight()
                        val contentViewTop: Int = mainPageRoot.getBottom() - heightDiff
                        val broundLayout = BroundKyKeyboard(contentViewTop, heightDiff)
                        myWebView.loadUrl("javascript:whatsHeight(" + Gson().toJson(broundLayout) + ")")
                    }
                }
                mainPageRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                var setFirst = 0
                myWebView.webChromeClient = object : WebChromeClient() {
                    @SuppressLint("WebViewApiAvailability")
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        if (setFirst == 0) {
                            setFirst = 1
                            val d = Gson().fromJson(
                                "{\"contentViewTop\":0, \"heightDiff\":0}",
                                BroundKyKeyboard::class.java
                            )
                            myWebView.loadUrl("javascript:whatsHeight(" + Gson().toJson(d) + ")")
                        }
                    }
                }
                myWebView.webViewClient = (object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        checkScrollability(myWebView)
                    }
                })
                val html: String
                html = stringToBeLoaded
                utils1.showLogsError(html)
                if (stringToBeLoaded.contains("height")) {
                    utils1.showLogsError("Webview Height is Scrollable")
                    myWebView.setOnTouchListener { v1, event ->
                        if (event.action == MotionEvent.ACTION_MOVE) {
                            v1.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        false
                    }
                }
                myWebView.loadDataWithBaseURL(
                    "http://localhost/android/",
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
                val myCard = CardView(appContext!!)
                myCard.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                myCard.radius = 20f
                myCard.isNestedScrollingEnabled = true
                myCard.addView(myWebView)
                codeLayout.addView(myCard)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    private fun createGalleryView(imageList: List<String>, columns: Int,aspectRatio: String) {
        try {
            CommonUtils.showLogs("aspect Ratio ---- $aspectRatio")
            val galleryLayout = LinearLayout(appContext)
            galleryLayout.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            
            childPageRoot.addView(galleryLayout)
            val gridView = AMSGridView(appContext!!)
            gridView.setNumColumns(columns)
            gridView.adapter = AMSGalleryAdapter(imageList, appContext!!,aspectRatio)
            gridView.setHorizontalSpacing(25)
            gridView.setVerticalSpacing(12)
            gridView.setExpanded(true)
            if (AMSColorUtils.isRTL()) {
                gridView.setPadding(rightPadding, topPadding, leftPadding, bottomPadding)
            } else {
                gridView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            }

            gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                amsCustomPageListener?.onGalleyItemClick(imageList, position, view.findViewById<ImageView>(R.id.img_gallery))
            }

            galleryLayout.addView(gridView)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }
}
