/*
 * A RelativeLayout that inflates a shared layout holding a ComposeView and draws the premium
 * purchase screen into it with Compose. The host fills an AMSPremiumPurchaseViewValue and passes
 * it to openPremiumScreen, which replaces the ComposeView's content. setPremiumPurchaseListener
 * stores the one receiver of button taps, and the companion functions forward a purchase or close
 * tap to it. isLoading is Compose state, so setPurchaseButtonLoading recomposes the purchase
 * button without another openPremiumScreen call.
 */
package com.obvomex.baselibrary.premiumpurchaseview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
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

/** Premium purchase screen: background, icon, heading, description, purchase and close buttons. */
class AMSPremiumPurchaseView : RelativeLayout {
    /**
     * Null only if the inflated layout has no cv_main; openPremiumScreen then does nothing.
     */
    private var composeView: ComposeView? = null
    /**
     * Only one listener is kept, so setting another replaces it; with none set, taps do nothing
     * because the calls use ?.
     */
    private var listener: AMSPremiumPurchaseViewListener? = null
    /**
     * Read inside CreatePremiumView: true swaps the purchase label for a spinner and disables that
     * button's click, while the close button stays clickable.
     */
    private var isLoading by mutableStateOf(false)

    constructor(context: Context) : super(context) { initView(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView(context) }

    private fun initView(context: Context) {
        // Applies system window insets to this view as padding.
        fitsSystemWindows = true
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ams_common_layout, this, true)
        // Works only after the inflate above, which attaches the layout to this view.
        composeView = findViewById(R.id.cv_main)
    }

    /**
     * Pairs a hex string and an alpha into the AMSColorItem that the theme colour helpers take.
     */
    private fun colorItem(hex: String?, alpha: Float) = AMSColorItem().apply { this.hex = hex; this.alpha = alpha }

    @Composable
    private fun TranslatedText(text: String, color: Color, style: TextStyle, modifier: Modifier = Modifier) {
        // Keyed on text, so a new text resets the shown string to the new original until the
        // callback replaces it.
        var shown by remember(text) { mutableStateOf(text) }
        // Runs on every composition, and whatever string the callback delivers replaces the shown
        // text and triggers a recompose.
        AMSLanguageUtils.downloadLanguageModel(text) { shown = it }
        Text(text = shown, color = color, style = style, textAlign = TextAlign.Center, modifier = modifier)
    }

    @Composable
    private fun CreatePremiumView(value: AMSPremiumPurchaseViewValue) {
        // Only exact lowercase values match: "up" puts the content at the top, "down" or "bottom"
        // at the bottom, and anything else, including the default "center" or "Up", centres it.
        val contentAlignment = when (value.alignment) {
            "up" -> Alignment.TopCenter
            "down", "bottom" -> Alignment.BottomCenter
            else -> Alignment.Center
        }
        val buttonColorItem = colorItem(value.buttonBackgroundColor, value.buttonBackgroundColorAlpha)
        val buttonText = AMSThemeColorUtils.getContentAcceptTextColor(colorItem(value.buttonTextColor, value.buttonTextColorAlpha))
        val buttonBackColor = AMSThemeColorUtils.getContentButtonBackColor(buttonColorItem)
        val primaryTextColor = AMSThemeColorUtils.getContentPrimaryColor(colorItem(value.primaryTextColor, value.primaryTextColorAlpha))
        val secondaryTextColor = AMSThemeColorUtils.getContentSecondaryColor(colorItem(value.secondaryTextColor, value.secondaryTextColorAlpha))
        // Close text uses the secondary text colour at full opacity, so secondaryTextColorAlpha
        // does not reach it.
        val closeTextColor = AMSThemeColorUtils.getContentCloseTextColor(colorItem(value.secondaryTextColor, 1f))
        // Derived from the purchase button colour and drawn below at 10% alpha, which gives a
        // lighter tinted close button.
        val closeBackColor = AMSThemeColorUtils.getContentCloseBackColor(buttonColorItem)
        // The heading falls back to the paragraph font when no heading font is set.
        val headingStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold,
            fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont())
        val textStyle = TextStyle(fontSize = 14.sp, fontFamily = AMSFontUtils.getCurrentParagraphFont())
        val buttonStyle = TextStyle(fontSize = 16.sp, fontFamily = AMSFontUtils.getCurrentParagraphFont())

        // Layers from back to front: the theme background colour, then an optional cropped image,
        // then the padded content box.
        Box(modifier = Modifier.fillMaxSize().background(AMSThemeColorUtils.getContentBackgroundColor())) {
            // An empty URL, or a theme that hides background images, leaves only the colour.
            if (value.background.isNotEmpty() && AMSThemeColorUtils.displayBackgroundImage()) {
                Image(painter = rememberAsyncImagePainter(value.background), contentDescription = "",
                    modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
            // Fixed insets keep the content clear of the top 70dp and the bottom 44dp, and
            // contentAlignment moves the whole column within the space left.
            Box(modifier = Modifier.fillMaxSize().padding(start = 24.dp, end = 24.dp, top = 70.dp, bottom = 44.dp),
                contentAlignment = contentAlignment) {
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Size 80dp with 20dp of it as bottom padding leaves 80 by 60dp for the image;
                    // iconBlack tints it with the resolved primary text colour.
                    if (value.icon.isNotEmpty()) {
                        Image(painter = rememberAsyncImagePainter(value.icon), contentDescription = "",
                            modifier = Modifier.size(80.dp).padding(bottom = 20.dp),
                            colorFilter = if (value.iconBlack) ColorFilter.tint(primaryTextColor) else null)
                    }
                    TranslatedText(value.premiumPurchaseHeading, primaryTextColor, headingStyle, Modifier.fillMaxWidth())
                    TranslatedText(value.premiumPurchaseDescription, secondaryTextColor, textStyle,
                        Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 20.dp))
                    // The click is disabled while loading, so repeated taps during a purchase do
                    // nothing; the tap goes through PremiumPurchaseClickListener with index 0.
                    Box(modifier = Modifier.fillMaxWidth().padding(top = 20.dp).pressClickEffect()
                        .clip(AMSIconUtils.getButtonShape())
                        .background(buttonBackColor, AMSIconUtils.getButtonShape())
                        .clickable(enabled = !isLoading) { PremiumPurchaseClickListener(this@AMSPremiumPurchaseView, 0).onClick(this@AMSPremiumPurchaseView) },
                        contentAlignment = Alignment.Center) {
                        if (isLoading) {
                            // The spinner uses the button text colour, so it stays visible on the
                            // button background.
                            CircularProgressIndicator(color = buttonText, strokeWidth = 2.dp,
                                modifier = Modifier.padding(vertical = 10.dp).size(24.dp))
                        } else {
                            TranslatedText(value.purchaseButtonText, buttonText, buttonStyle, Modifier.padding(vertical = 13.dp))
                        }
                    }
                    // The close button passes index 1 and stays clickable while loading.
                    Box(modifier = Modifier.fillMaxWidth().padding(top = 20.dp).pressClickEffect()
                        .clip(AMSIconUtils.getButtonShape())
                        .background(closeBackColor.copy(alpha = 0.1f), AMSIconUtils.getButtonShape())
                        .clickable { PremiumPurchaseClickListener(this@AMSPremiumPurchaseView, 1).onClick(this@AMSPremiumPurchaseView) },
                        contentAlignment = Alignment.Center) {
                        TranslatedText(value.closeButtonText, closeTextColor, textStyle, Modifier.padding(vertical = 13.dp))
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the whole composition, so a changed value needs a new call; the loading
     * state survives because isLoading lives on the view.
     */
    fun openPremiumScreen(value: AMSPremiumPurchaseViewValue) {
        composeView?.setContent { CreatePremiumView(value) }
    }

    fun setPremiumPurchaseListener(listener: AMSPremiumPurchaseViewListener) {
        this.listener = listener
    }

    fun setPurchaseButtonLoading(loading: Boolean) {
        isLoading = loading
    }

    companion object {
        @JvmStatic
        fun onPurchaseClick(owner: AMSPremiumPurchaseView, view: View?) {
            owner.listener?.onPurchaseBtnClick()
        }

        /** The second button of this screen closes it; restoring purchases is the settings' row. */
        @JvmStatic
        fun onRestoreClick(owner: AMSPremiumPurchaseView, view: View?) {
            owner.listener?.onCloseBtnClick()
        }
    }
}
