package com.obvomex.baselibrary.custompages

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.webkit.WebView
import android.widget.LinearLayout
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue.CustomPagesType
import com.obvomex.baselibrary.custompages.AMSCustomPagesValue.PageTextAlign
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.CommonUtils
import org.json.JSONException
import org.json.JSONObject

class AMSPageDetailView(context: Context) : LinearLayout(context),AMSTitleBarListener,AMSCustomPage {


    internal var appContext: Context? = null

    private lateinit var titleBar: AMSTitleBar
    private var custPages: AMSCustomPagesValue? = null

    private lateinit var childPageRoot: LinearLayout
    private var adapter: AMSCustomPageAdapter? = null

    private var leftPadding = 25
    private var rightPadding = 25
    private var topPadding = 10
    private var bottomPadding = 10

    private lateinit var imageShape: String
    private var amsCustomPageListener: AMSCustomPageListener?=null


    // Builds the item at the given position and moves on to the next one; video items
    // continue only once their web view has finished loading.
    private fun callView(position: Int) {
        // Local copy so the pre-increment in each branch, and in the video callbacks, advances
        // from this item's position without touching the caller's value.
        var index = position
        if (adapter == null) return
        // Past the last item the recursion ends; this is the only normal stop.
        if (index >= adapter!!.getViewCount()) return
        // Shared field, overwritten on every step; video callbacks that run later see whatever
        // item was stored most recently, not necessarily their own.
        custPages = adapter!!.getCustomView(index)
        when (custPages?.itemType) {
            CustomPagesType.PAGELTITLE -> {
                if (custPages?.textValue != null) {
                    titleBar.setTitleBarHeading(custPages?.textValue ?: "")
                }
                // Each branch recurses once per item, so the call depth grows with the number of
                // items built synchronously.
                callView(++index)
            }

            CustomPagesType.HEADING -> {
                if (custPages?.textValue != null) {
                    createHeadingView(
                        custPages?.textValue ?: "",
                        custPages?.textAlign ?: PageTextAlign.LEFT
                    )
                }
                callView(++index)
            }

            CustomPagesType.PARAGRAPH -> {
                if (custPages?.textValue != null) {
                    createTextView(custPages?.textValue ?: "")
                }
                callView(++index)
            }

            CustomPagesType.HTML -> {
                createWebView(
                    custPages!!.slug,
                    custPages!!.date,
                    custPages!!.image,
                    custPages?.textValue ?: ""
                )
                callView(++index)
            }

            CustomPagesType.SINGLEIMAGE -> {
                if (custPages?.imageLink != null) {
                    createImageView(
                        custPages?.imageLink,
                        custPages?.aspectRatio ?: "1:1",
                        custPages?.imageShape ?: "",
                        custPages?.isCenterCrop ?: true
                    )
                }
                callView(++index)
            }

            CustomPagesType.GRIDGALLERY -> {
                createGalleryView2(
                    custPages?.imageList ?: listOf(),
                    custPages?.imageShape ?: "",
                    custPages?.aspectRatio ?: "1:1",
                    custPages?.column ?: 2,
                    custPages?.isCenterCrop ?: true
                )
                callView(++index)
            }

            CustomPagesType.CAROUSALGALLERY -> {
                // Carousel always uses rounded corners and no center crop, ignoring the item's own
                // shape and crop settings.
                createGalleryView2(
                    custPages?.imageList ?: listOf(),
                    "rounded_corner",
                    custPages?.aspectRatio ?: "1:1",
                    custPages?.column ?: 2,
                    false
                )
                callView(++index)
            }

            CustomPagesType.PRECODE -> {
                if (custPages?.textValue != null) {
                    createCodeView(
                        custPages?.textValue ?: ""
                    )
                }
                callView(++index)
            }

            CustomPagesType.PRESENTENCE -> {

                if (custPages?.textValue != null) {
                    createButton(
                        custPages!!,
                        custPages?.textValue ?: ""
                    )
                }
                callView(++index)
            }

            CustomPagesType.SPACER -> {
                createSpacerView(
                    custPages?.heightValue ?: "1",
                )
                callView(++index)
            }

            CustomPagesType.SEPERATOR -> {

                createSeparatorView(
                    custPages?.heightValue ?: "1",
                    custPages?.color ?: AMSColorModel()
                )
                callView(++index)
            }

            CustomPagesType.POST -> {

                if (custPages?.textValue != null) {
                    createPostView(
                        custPages!!
                    )
                }
                callView(++index)
            }

            CustomPagesType.TAGS -> {
                createTagView(
                    custPages!!
                )
                callView(++index)
            }

            CustomPagesType.FEATUREDIMAGE -> {
                if (custPages?.imageLink != null) {
                    createImageViewFeature(
                        custPages?.imageLink ?: "",
                        custPages?.aspectRatio ?: "1:1",
                        custPages?.imageShape ?: "",
                        custPages?.isCenterCrop ?: true
                    )
                }
                callView(++index)
            }

            // The next item is built only from this callback, so the chain waits here until the
            // video view reports it has loaded; without a link the chain stops at this item.
            CustomPagesType.VIDEOHTML -> {
                if (custPages?.link != null) {
                    createWebViewVideoView(
                        custPages?.imageShape ?: "",
                        custPages?.link,
                        custPages?.imageLink,
                        custPages?.imageHeight,
                        custPages?.imageWidth,
                    ) {
                        callView(++index)
                    }
                }
            }

            CustomPagesType.VIDEOYOUTUBE -> {
                if (custPages?.link != null) {
                    createiFrameVideoForYoutube(
                        custPages?.imageShape ?: "",
                        custPages?.link ?: "",
                    ) {
                        callView(++index)
                    }
                }
            }

            CustomPagesType.VIDEOVIMEO -> {
                if (custPages?.link != null) {
                    createiFrameVideoView(
                        custPages?.imageShape ?: "",
                        custPages?.link ?: "",
                    ) {
                        callView(++index)
                    }
                }
            }

            CustomPagesType.GIFT -> {
                if (custPages?.link != null) {
                    createiFrameVideoView(
                        custPages?.imageShape ?: "",
                        custPages?.link ?: "",
                    ) {
                        callView(++index)
                    }
                }
            }

            CustomPagesType.ATTRIBUTE -> {
                // Advancing happens only inside this branch, so an item with null or empty
                // attribute data ends the walk and no later items are built.
                if (custPages?.attributeData != null &&
                    custPages?.attributeData!!.isNotEmpty()
                ) {
                    createAttributeView(
                        custPages?.attributeData!!,
                        custPages?.isAttributList!!
                    )
                    callView(++index)
                }
            }

            CustomPagesType.CUSTOMADS -> {
                // An ad item without a name also ends the walk, since the recursive call sits
                // inside the check.
                if (custPages?.adName != null) {
                    createAdView(
                        custPages?.adId ?: "",
                        custPages?.adName ?: "",
                        CustomPagesType.CUSTOMADS
                    )
                    callView(++index)
                }
            }

            CustomPagesType.BANNERADS -> {
                if (custPages?.adName != null) {
                    createAdView(
                        custPages?.adId ?: "",
                        custPages?.adName ?: "",
                        CustomPagesType.BANNERADS
                    )
                    callView(++index)
                }
            }

            else -> {
                // Unknown item types are skipped rather than stopping the walk.
                callView(++index)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun checkScrollability(webView : WebView) {
        // The script returns an object; evaluateJavascript hands it back as a JSON string, or the
        // text "null" when nothing came back.
        webView.evaluateJavascript(
            "(function() { return { scrollHeight: document.body.scrollHeight, clientHeight: document.documentElement.clientHeight }})();"
        ) { result: String? ->
            try {
                // Both keys must be present, since getInt throws JSONException when a key is
                // missing and the catch only logs it.
                val jsonResult :JSONObject?= if (result != null) JSONObject(result) else null
                if (jsonResult != null) {
                    val scrollHeight: Int = jsonResult.getInt("scrollHeight")
                    val clientHeight: Int = jsonResult.getInt("clientHeight")
                    // Content taller than the viewport, for example scrollHeight 1200 against
                    // clientHeight 800, means the page scrolls inside the web view.
                    if (scrollHeight > clientHeight) {
                        Log.e("WebView","WebView content is scrollable - $scrollHeight , $clientHeight")
                        Log.e("WebView","WebView View content is scrollable - ${webView.height} , ${webView.contentHeight}")
                    } else {
                        Log.e("WebView","WebView content is not scrollable - $scrollHeight , $clientHeight")
                        Log.e("WebView","WebView View content is not scrollable - ${webView.height} , ${webView.contentHeight}")
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds an empty margined container and hands it to the listener to fill with the ad; with no
     * listener set the empty container is still added.
     */
    private fun createAdView(adId: String, adName: String,adType : CustomPagesType) {
        try {
            val linearLayout = LinearLayout(appContext)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // The padding fields are applied as margins, so by default the ad sits 25 px from each
            // side and 10 px from the top and bottom.
            params.setMargins(leftPadding, topPadding, rightPadding, bottomPadding)
            linearLayout.layoutParams = params
            // Keeps the ad container from taking nested scroll events away from the page that
            // holds it.
            linearLayout.isNestedScrollingEnabled = false

            amsCustomPageListener?.onLoadAdsView(adId,adName,adType,linearLayout)
            // Added after the listener call, so the listener gets a container that is not yet
            // attached to the page.
            childPageRoot.addView(linearLayout)
        } catch (exception: Exception) {
            CommonUtils.showException(exception)
        }
    }


}
