/*
 * Builds a full-screen consent prompt in Jetpack Compose, hosted inside a RelativeLayout, and
 * reports which of its three buttons the user tapped. Each constructor inflates a shared layout
 * and keeps its ComposeView, so the view is ready to draw as soon as it exists. openConsentScreen
 * stores an AMSConsentViewValue and sets the ComposeView content, and nothing is drawn before that
 * call. Colours, fonts and button shapes come from the AMS utility objects, and every visible
 * string starts as its configured value and is then replaced by whatever
 * AMSLanguageUtils.downloadLanguageModel hands to its callback. Taps on the accept, close and
 * cross buttons go to the single listener set through setConsentListener.
 */
package com.obvomex.baselibrary.consentview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.animations.pressClickEffect
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

// **************************************************************
//  AMSConsentComposeView is a custom view that displays the consent
//  screen to the user. It handles the user's interaction with the
//  screen and reports the decision (accept, close or dismiss) to the
//  registered listener.
// **************************************************************
class AMSConsentComposeView:RelativeLayout, AMSComposeConsent {
    /**
     * Stays null until initView finds cv_main, and openConsentScreen uses a safe call on it, so a
     * missing view means no content is ever set.
     */
    private var composeView: ComposeView? = null
    private var appContext: Context? = null
    /**
     * Holds at most one listener, and each click handler uses a safe call on it, so a tap that
     * comes before setConsentListener is simply dropped.
     */
    private var amsConsentListener: AMSConsentViewListener? = null
    /**
     * Set by openConsentScreen before setContent runs, so the heading and description read here
     * are present at first composition; those two texts come from this field, not from the
     * parameter.
     */
    private var amsConsentValue: AMSConsentViewValue? = null
    /**
     * The three styles are built once, when the instance is created, so fonts chosen later in
     * AMSFontUtils do not reach an existing view. The heading uses the paragraph font when no
     * heading font is returned.
     */
    private val fontStyleHeading = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont()
    )
    private val fontStyleDisclaimar = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.getCurrentParagraphFont()
    )
    private val fontStyleAccept = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AMSFontUtils.getCurrentParagraphFont()
    )

    /**
     * Used when the view is created in code; it stores the context and inflates the layout right
     * away.
     */
    constructor(context: Context) : super(context){
        appContext =  context
        initView(context)
    }

    /**
     * Used by XML inflation; it does the same setup as the code constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        appContext =  context
        initView(context)
    }

    /**
     * Takes the configured colours, texts and alignment and lays out, from top to bottom, the
     * cross button, then the heading, description, accept button and close button placed in the
     * remaining height.
     */
    @Composable
    private fun CreateConsentView(amsConsent: AMSConsentViewValue) {
        // Chooses the vertical position of the text-and-buttons block: "up" puts it at the top,
        // "down" or "bottom" at the bottom, and any other value in the centre.
        val contentAlignment = when (amsConsent.alignment) {
            "up" -> Alignment.TopCenter
            "down","bottom" ->  Alignment.BottomCenter
            else -> { Alignment.Center }
        }
        // Each configured colour is paired with its alpha in an AMSColorItem, and the pair is then
        // passed to the matching AMSThemeColorUtils getter further down to get the final Compose
        // colour.
        val amsButtonTextColor = AMSColorItem()
        amsButtonTextColor.hex = amsConsent.buttonTextColor
        amsButtonTextColor.alpha= amsConsent.buttonTextColorAlpha
        val amsButtonColor = AMSColorItem()
        amsButtonColor.hex = amsConsent.buttonBackgroundColor
        amsButtonColor.alpha= amsConsent.buttonBackgroundColorAlpha
        val amsHeadingColor = AMSColorItem()
        amsHeadingColor.hex = amsConsent.primaryTextColor
        amsHeadingColor.alpha= amsConsent.primaryTextColorAlpha
        val amsDesColor = AMSColorItem()
        amsDesColor.hex = amsConsent.secondaryTextColor
        amsDesColor.alpha= amsConsent.secondaryTextColorAlpha
        val acceptButtonText = amsConsent.acceptButtonText
        val closeButtonText = amsConsent.closeButtonText
        val isVisibleCross = amsConsent.showDismissButton

        // The cross icon and the close-button text take the secondary text hex with alpha fixed at
        // 1.0, so the configured secondary alpha does not affect them.
        val dismissHover = amsConsent.secondaryTextColor
        val dismissHoverColor = AMSColorItem()
        dismissHoverColor.hex = dismissHover
        dismissHoverColor.alpha= 1.0f
        val imageUrl = amsConsent.background

        val buttonText = AMSThemeColorUtils.getContentAcceptTextColor(amsButtonTextColor)
        val buttonBackColor = AMSThemeColorUtils.getContentButtonBackColor(amsButtonColor)
        val primaryTextColor = AMSThemeColorUtils.getContentPrimaryColor(amsHeadingColor)
        val secondaryTextColor = AMSThemeColorUtils.getContentSecondaryColor(amsDesColor)
        val backgroundColor = AMSThemeColorUtils.getContentBackgroundColor()
        val closeTextColor = AMSThemeColorUtils.getContentCloseTextColor(dismissHoverColor)
        // Built from the accept button's background item; both the cross circle and the close
        // button draw it at 10% alpha.
        val closeBackColor = AMSThemeColorUtils.getContentCloseBackColor(amsButtonColor)

        Box(modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
        ) {
            // The image is drawn over backgroundColor and cropped to fill the screen, and only
            // when the theme allows a background image.
            if (AMSThemeColorUtils.displayBackgroundImage()) {
                Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    contentScale = ContentScale.Crop
                )
            }
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(start = 24.dp, end = 24.dp, top = 10.dp, bottom = 44.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // When the cross is turned off it is made invisible with alpha 0 rather than left
                // out, so it still takes its space and the content below stays in place; clickable
                // is disabled too, so an invisible cross cannot fire a dismiss.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.End)
                        .padding(start = 0.dp, end = 0.dp, top = 60.dp, bottom = 10.dp)
                        .alpha(if (isVisibleCross) 1f else 0f)
                        .background(closeBackColor.copy(alpha = 0.1f), shape = CircleShape)
                        .clip(CircleShape)
                        .clickable(
                            enabled = isVisibleCross,
                            onClick = { onDismissClick() }
                        )
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_cancel),
                        contentDescription = "",
                        modifier = Modifier
                            .size(32.dp)
                            .padding(start = 0.dp, top = 9.3.dp, end = 0.dp, bottom = 9.3.dp)
                            .align(Alignment.TopEnd),
                        colorFilter = ColorFilter.tint(closeTextColor)
                    )
                }
                // weight(1f) gives this box all the height the cross row leaves free, and the
                // block inside is positioned there by contentAlignment.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = contentAlignment
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // remember has no key, so the starting heading is fixed at first
                        // composition. With Kotlin's toString, a null value gives the text "null".
                        var heading by remember { mutableStateOf(amsConsentValue?.consentHeading.toString())}

                        // Called every time this scope recomposes. The callback writes the state,
                        // and that recomposes the Text with the new string.
                        AMSLanguageUtils.downloadLanguageModel(amsConsentValue?.consentHeading.toString()){
                            heading = it
                        }

                        Text(
                            text = heading,
                            color = primaryTextColor,
                            modifier = Modifier
                                .padding(horizontal = 24.dp, vertical = 0.dp)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = fontStyleHeading
                        )  /// heading end
                        // Follows the same pattern as the heading: the description starts as its
                        // configured value and is replaced from the callback.
                        var description by remember { mutableStateOf(amsConsentValue?.consentDescription.toString())}

                        AMSLanguageUtils.downloadLanguageModel(amsConsentValue?.consentDescription.toString()){
                            description = it
                        }
                        Text(
                            text = description,
                            modifier = Modifier
                                .padding(start =0.dp, end = 0.dp, top = 10.dp, bottom = 20.dp)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            color = secondaryTextColor,
                            style = fontStyleDisclaimar
                        )  /// description end

                        // The accept button applies the press effect first, then clips and fills
                        // with the theme button shape, so the ripple and background share the same
                        // outline.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
                                .pressClickEffect()
                                .clip(shape = AMSIconUtils.getButtonShape())
                                .background(
                                    color = buttonBackColor,
                                    shape = AMSIconUtils.getButtonShape()
                                )
                                .clickable(onClick = { onAcceptClick() })
                        ) {
                            // Starts from acceptButtonText, which comes from the parameter rather
                            // than the field, and is replaced when downloadLanguageModel calls
                            // back.
                            var acceptText by remember { mutableStateOf(acceptButtonText)}

                            AMSLanguageUtils.downloadLanguageModel(acceptButtonText){
                                acceptText = it
                            }

                            Text(
                                text = acceptText,
                                modifier = Modifier
                                    .padding(start = 0.dp, top = 13.dp, end = 0.dp, bottom = 13.dp)
                                    .align(Alignment.Center),
                                color = buttonText,
                                style = fontStyleAccept
                            )
                        }
                        // The close button has the same shape and spacing as the accept button but
                        // a faint background; taps go to onCloseClick.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
                                .pressClickEffect()
                                .clip(shape = AMSIconUtils.getButtonShape())
                                .background(
                                    color = closeBackColor.copy(alpha = 0.1f),
                                    shape = AMSIconUtils.getButtonShape()
                                )

                                .clickable(onClick = { onCloseClick() })
                        ) {
                            // Follows the same pattern as the accept text: it starts from
                            // closeButtonText and is then replaced from the callback.
                            var closeText by remember { mutableStateOf(closeButtonText)}

                            AMSLanguageUtils.downloadLanguageModel(closeButtonText){
                                closeText = it
                            }

                            Text(
                                text = closeText,
                                modifier = Modifier
                                    .padding(
                                        start = 0.dp,
                                        top = 13.dp,
                                        end = 0.dp,
                                        bottom = 13.dp
                                    )
                                    .align(Alignment.Center),
                                color = closeTextColor,
                                style = fontStyleDisclaimar
                            )
                        }
                    }
                }
            }
        }
    }

   /**
    * fitsSystemWindows is set before inflation. The layout is attached directly to this view, so
    * findViewById can then find cv_main as a child.
    */
   private fun initView(context: Context){
        this.fitsSystemWindows = true
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ams_common_layout, this, true)
        composeView = findViewById(R.id.cv_main)
    }

    /**
     * Each handler forwards to a different listener method: onAcceptBtnClick, onCloseBtnClick or
     * onDismissBtnClick.
     */
    private fun onAcceptClick(){
        amsConsentListener?.onAcceptBtnClick()
    }
    private fun onCloseClick(){
        amsConsentListener?.onCloseBtnClick()
    }
    private fun onDismissClick(){
        amsConsentListener?.onDismissBtnClick()
    }

    /**
     * Stores the value first, because CreateConsentView reads the heading and description from the
     * field. It then replaces whatever content the ComposeView already had.
     */
    fun openConsentScreen(amsConsentValue: AMSConsentViewValue) {
        this.amsConsentValue = amsConsentValue
        composeView?.apply {
            setContent {
                CreateConsentView(amsConsentValue)
            }
        }
    }

    /**
     * Replaces any earlier listener, and only the latest one receives taps.
     */
    override fun setConsentListener(amsListener: AMSConsentViewListener) {
        amsConsentListener = amsListener
    }
}
