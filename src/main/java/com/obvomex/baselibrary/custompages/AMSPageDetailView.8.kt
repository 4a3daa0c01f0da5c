package com.obvomex.baselibrary.custompages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.AMSViewUtils.isLikelyEnglish
import com.obvomex.baselibrary.utils.CommonUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Vertical LinearLayout that builds a page out of spacer, tag, HTML text and video blocks, each
 * appended to childPageRoot.
 */
class AMSPageDetailView : LinearLayout, AMSTitleBarListener, AMSCustomPage {

    private lateinit var childPageRoot: LinearLayout
    private var webVideoView: WebView? = null

    /**
     * The Compose paddings are in dp for the Compose blocks; the plain paddings are used as dp in
     * the spacer and as raw pixel margins for the WebView blocks.
     */
    private var isNewFont = true
    private var leftComposePadding: Int = 16
    private var rightComposePadding: Int = 16
    private var topComposePadding: Int = 8
    private var bottomComposePadding: Int = 8

    private var leftPadding = 25
    private var rightPadding = 25
    var topPadding = 10
    private var bottomPadding = 10

    var appContext: Context? = null

    constructor(context: Context) : super(context) {
        appContext = context
        orientation = VERTICAL
        // Turning clipChildren off lets child views draw past this layout's bounds.
        clipChildren = false
    }

    private fun createSpacerView(spacerViewHeightFromAMS: String) {
        try {
            appContext?.let { appContext ->
                val spacerViewCompose = ComposeView(appContext)
                // toInt throws NumberFormatException on a non-numeric or empty height; the catch
                // below only logs it, and no spacer is added.
                val spacerHeight = spacerViewHeightFromAMS.toInt()
                spacerViewCompose.setContent {
                    Box(
                        modifier = Modifier
                            .padding(
                                start = leftPadding.dp,
                                top = 0.dp,
                                end = rightPadding.dp,
                                bottom = 0.dp
                            )
                            .height(spacerHeight.dp)
                            .background(color = Color.Transparent)
                    )
                }
                // Views are added to childPageRoot in call order, so the order of these create
                // calls sets the order on the page.
                childPageRoot.addView(spacerViewCompose)
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    private fun createTagView(custPage: AMSCustomPagesValue?) {
        try {
            if (custPage != null) {
                appContext?.let { appContext ->
                    val tagViewCompose = ComposeView(appContext)
                    // An empty tag list adds no view at all, so it takes up no padding.
                    if (custPage.tagsList.size > 0) {
                        val tagsList = custPage.tagsList
                        tagViewCompose.setContent {

                            // The outer Column gives only the bottom gap, and the flow row
                            // supplies the start, top and end padding, so the tag block gets all
                            // four sides once.
                            Column(
                                modifier = Modifier.padding(
                                    start = 0.dp,
                                    top = 0.dp,
                                    end = 0.dp,
                                    bottom = bottomComposePadding.dp
                                ),
                                verticalArrangement = Arrangement.Top
                            ) {
                                AMSComposeViewUtils.SimpleFlowRow(
                                    modifier = Modifier.padding(
                                        start = leftComposePadding.dp,
                                        top = topComposePadding.dp,
                                        end = rightComposePadding.dp,
                                        bottom = 0.dp
                                    ),
                                    itemHorizontalAlignment = Alignment.Start,
                                    itemSpacing = 10.dp,
                                    lineSpacing = 10.dp
                                ) {
                                    createTagViewItems(tagsList)
                                }
                            }
                        }
                        childPageRoot.addView(tagViewCompose)
                    }
                }
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    private fun createTextView(textHTML: String) {
        try {

            // The !! throws when appContext is null; the catch below logs it and no text block is
            // added.
            val textView = WebView(appContext!!)
            textView.settings.defaultFontSize = 14

            // Both branches set the same font, so isNewFont does not change the result here.
            if (isNewFont) {
                textView.settings.standardFontFamily =
                    resources.getFont(R.font.outfit_regular).toString()
            } else {
                textView.settings.standardFontFamily =
                    resources.getFont(R.font.outfit_regular).toString()
            }

            textView.isVerticalScrollBarEnabled = false
            textView.isHorizontalScrollBarEnabled = false
            textView.setBackgroundColor(Color.Transparent.toArgb())
            var direction = "ltr"
            var textalign = "left"

            // In RTL the text is always right-aligned, but dir stays "ltr" when isLikelyEnglish
            // reports the HTML as English, so English text keeps its left-to-right word order.
            if (AMSColorUtils.isRTL()) {
                CommonUtils.showLogsError(
                    "-----------left--- " + textHTML.isLikelyEnglish()
                )
                // The check runs on the untranslated HTML, so the direction is picked before
                // translation and is not changed by the translated text.
                if (!textHTML.isLikelyEnglish()) {
                    direction = "rtl"
                }
                textalign = "right"
            }

            CommonUtils.showLogsError("-----------$textalign--- $direction")


            // The font-face src comes from AMSFontUtils.getCssFontUrl(false); body then forces
            // 14px and the theme text colour so the HTML matches the native text, and margin 0
            // leaves the spacing to the layout margins set below.
            val commonStyles = """<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, shrink-to-fit=no\"><style  type="text/css">
                    @font-face {
                        font-family: 'arial123';
                        src: url('${AMSFontUtils.getCssFontUrl(false)}');
                        font-weight: normal;
                        } 
                        body {
                        font-family: 'arial123';font-size:14px !important;color:${AMSThemeColorUtils.getPageDetailTextHtmlColor()};
                        margin: 0;
                        text-align: $textalign;
                        }
                         p
                        {
                            margin: 0;
                        }
                        </style>                        
                        </head>""".trimIndent()

            // imageStyles and detailWebPageHeader both point at the same commonStyles string.
            val imageStyles = commonStyles

            val detailWebPageHeader = imageStyles

            CommonUtils.showLogs("[HTMLBlockTranslation] Original HTML on AMSPageDetailsView: $textHTML")
            val textHTMLLayout = LinearLayout(appContext)
            textHTMLLayout.orientation = VERTICAL
            val textHTMLLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            CommonUtils.showLogsError("Text Padding - " + leftPadding + ", " + topPadding + ", " + rightPadding + ", " + bottomPadding)

            // In RTL the left and right margins are swapped, so leftPadding ends up on the right
            // edge, e.g. 25 left and 30 right becomes 30 left and 25 right.
            if (AMSColorUtils.isRTL()) {
                textHTMLLayoutParams.setMargins(
                    rightPadding,
                    topPadding,
                    leftPadding,
                    bottomPadding
                )
            } else {
                textHTMLLayoutParams.setMargins(
                    leftPadding,
                    topPadding,
                    rightPadding,
                    bottomPadding
                )
            }

            textHTMLLayout.layoutParams = textHTMLLayoutParams

            val placeholderImageView = ComposeView(context)
            placeholderImageView.setContent {
                AMSComposeViewUtils.Shimmer(
                    modifier = Modifier
                        .padding(0.dp)
                        .fillMaxWidth()
                        .height(20.dp)
                )
            }
            placeholderImageView.visibility = VISIBLE
            textView.visibility = GONE

            textHTMLLayout.addView(placeholderImageView)
            textHTMLLayout.addView(textView)

            childPageRoot.addView(textHTMLLayout)

            // Once translated, the HTML replaces the shimmer placeholder
            AMSLanguageUtils.translateHTML(textHTML) { translatedHTML ->
                textView.loadDataWithBaseURL(
                    null,
                    "<html dir=\"$direction\">$detailWebPageHeader<body>$translatedHTML</body></html>",
                    "text/html",
                    "UTF-8",
                    null
                )
                placeholderImageView.visibility = GONE
                textView.visibility = VISIBLE
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(title: String, thumbnail: String, link: String, content: String) {
        // Unlike createTextView this has no try/catch, so a null appContext or a failed cast
        // throws to the caller.
        val webView = WebView(appContext!!)
        val webViewLayoutParas = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        webViewLayoutParas.setMargins(
            leftPadding,
            topPadding,
            rightPadding,
            bottomPadding
        )
        webView.layoutParams = webViewLayoutParas
        webView.settings.useWideViewPort = false
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = false
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = false
        webView.settings.databaseEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = false


        webView.settings.loadsImagesAutomatically = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE


        webView.settings.pluginState = WebSettings.PluginState.ON

        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        val displaymetrics = DisplayMetrics()
        (appContext as Activity).windowManager
            .defaultDisplay
            .getMetrics(displaymetrics)
        // One third of the screen width minus 10 px, e.g. a 1080 px wide screen gives 350, which
        // is passed on as "350px".
        val width = displaymetrics.widthPixels / 3 - 10

        val titleText = AMSViewUtils.getPixelsForDp(resources, 5)

        // Strip shortcode-style [..] blocks from the content
        val pattern: Pattern = Pattern.compile("\\[(.*?)\\]")
        val text: Matcher = pattern.matcher(content)
        val text2 = text.replaceAll("")

        // The CSS caps images, video, tables, divs and iframes at 100% width so page content
        // cannot widen the WebView sideways; links are forced to blue with no underline.
        val detailWebPageHeader =
            "<style>\n" +
                    "                                                @font-face\n" +
                    "                                                {\n" +
                    "                                                    font-family: 'Poppins-Light';\n" +
                    "                                                    src: local('Poppins-Light'),url('${AMSFontUtils.getCssFontUrl(false)}') format('opentype');\n" +
                    "                                                    font-weight: normal;\n" +
                    "                                                }\n" +
                    "                                                \n" +
                    "                                                a\n" +
                    "                                                {\n" +
                    "                                                    text-decoration:none !important;\n" +
                    "                                                    color:blue !important;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                img\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                image\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                object\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                video\n" +
                    "                                                {\n" +
                    "                                                    max-width:  100% !important;;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                div\n" +
                    "                                                {\n" +
                    "                                                    max-width:  100% !important;;\n" +
                    "                                                    height: auto !important;;\n" +
                    "                                                }\n" +
                    "                                                table\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100% !important;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                tbody\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100% !important;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                td\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100% !important;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                iframe\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    width:100% !important;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                \n" +
                    "                                                body\n" +
                    "                                                {\n" +
                    "                                                    font-family:Poppins-Light !important;font-size:14px !important;color: ${AMSThemeColorUtils.getPageDetailTextHtmlColor()};\n" +
                    "                                                    font-weight: normal !important;\n" +
                    "                                                    letter-spacing: normal !important;\n" +
                    "                                                    margin: 0;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                \n" +
                    "                                                ul\n" +
                    "                                                {\n" +
                    "                                                    padding-left:15px!important\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                figure\n" +
                    "                                                {\n" +
                    "                                                    margin: 0;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                </style>"

        // JavaScript is already on from the settings above; this second call does not change it.
        webView.settings.javaScriptEnabled = true
        webView.setBackgroundColor(Color.Transparent.toArgb())
        loadHTMLContent(text2,detailWebPageHeader,webView,width.toString()+"px")
    }


    private fun createWebViewVideoView(
        mediaType: String, videoUrl: String?,
        thumbnail: String?, imageHeight: Float?, imageWidth: Float?, onWebViewFinished:()->Unit
    ) {
        // With a null videoUrl nothing is built and onWebViewFinished is never called.
        if (videoUrl != null) {
            try {

                val html = """
            <!DOCTYPE html>
            <html>
            <head>
                <style>
                    .video-container {
                        margin:0;padding:0;
                        border-radius: 20px; /* Rounded corners */
                         /* Clip the video within the container */
                    }
                    .video-container video {
                        margin:0;padding:0;
                        width: 100%; /* Make the video fill the container */
                        height: 100%; /* Maintain aspect ratio */
                    }
                </style>
            </head>
            <body style=" background-color: transparent;margin:0;padding:0;overflow:hidden;border-radius: 20px;">
                <div class="video-container">
                    <video controls poster = ${thumbnail}>
                    <source src = ${if (thumbnail == "") videoUrl + "#t=0.02" else videoUrl}>
                        your browser does not support the video tag.
                    </video>
                </div>
            </body>
            </html>
        """.trimIndent()

                val imageShapeStyle =
                    "<html><body style=\"margin:0;padding:0;overflow:hidden;$mediaType\"><video width=\"100%\" height=\"100%\" preload=\"auto\" $mediaType"

                var messageBody = StringBuilder()
                // With no thumbnail, "#t=0.02" is added to the source so the player seeks just
                // past the start and shows a frame in place of a poster.
                if (thumbnail != "") messageBody.append("$imageShapeStyle poster = \"$thumbnail\"")
                else messageBody.append(imageShapeStyle)
                messageBody.append(" controls><source src=\"$videoUrl")
                if (thumbnail == "") messageBody.append("#t=0.02")

                var aspectRatio= "16:9"
                // The default ratio is "16:9". When both sizes are given they are joined as
                // floats, e.g. 1920f and 1080f give "1920.0:1080.0". A null size also differs from
                // 0f, so a null width or height passes this test and gives "null" in the ratio.
                if(imageWidth != 0f && imageHeight != 0f){
                    aspectRatio= imageWidth.toString()+":"+(imageHeight)
                }

                 // Only the html string, the ratio and mediaType are passed on; the StringBuilder
                 // built above is not used in this call.
                 webVideoView(html, aspectRatio, mediaType, "", onWebViewFinished = onWebViewFinished)
            } catch (ex: Exception) {
                CommonUtils.showException(ex)
            }
        }
    }

}
