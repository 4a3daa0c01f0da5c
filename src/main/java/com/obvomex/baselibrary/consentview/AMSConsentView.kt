/*
 * Builds a consent screen by inflating a layout into this RelativeLayout and exposing setters for
 * heading and body text, colors, a background image, accept and close buttons, and the vertical
 * placement of the text block. Both constructors store the context and run initView, which looks
 * up the child views, centers the text block, wires both buttons to the listener and applies
 * dynamic fonts. Later setters act on those looked-up views through safe calls, so a view missing
 * from the layout is silently skipped. The close button is a ComposeView with no content until
 * setCloseButtonText renders a rounded Compose Text styled by getFontStyle.
 */
package com.obvomex.baselibrary.consentview

import android.content.Context
import com.obvomex.baselibrary.consentview.AMSConsent.consentTextAlign
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.button.AMSButtonView
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

import kotlin.math.roundToInt

class AMSConsentView : RelativeLayout, AMSConsent {

    /**
     * Kept only for setBackgroundImage, which does nothing while this is null.
     */
    private var appContext: Context? = null
    /**
     * Full opacity on the 0–255 scale, stored as a float and rounded before use as an alpha
     * component.
     */
    private val alphas = 255f
    /**
     * Read at click time, not at wiring time, so a listener assigned after construction still
     * receives taps; while null, taps are ignored.
     */
    var amsConsentListener: AMSConsentViewListener? = null
    private var consentText: TextView? = null
    private var headingText: TextView? = null
    private var btnAccept: AMSButtonView? = null
    /**
     * Empty until setCloseButtonText supplies its Compose content.
     */
    private var btnClose: ComposeView? = null
    private var backImage: ImageView? = null
    /**
     * The container whose layout params decide where the text block sits; initView and
     * setConsentTextAlignment both replace them.
     */
    private var relTop: RelativeLayout? = null

    constructor(context: Context) : super(context) {
        appContext=context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext=context
        initView(context)
    }

    /**
     * Passing null keeps whatever text color the view already has.
     */
    override fun setConsentText(msg: String) {
        setConsentText(msg, null)
    }

    override fun setHeadingText(msg: String) {
        setHeadingText(msg,null)
    }

    /**
     * The color is applied only when colorType is non-null, so a null leaves the previous or
     * layout-defined color in place.
     */
    override fun setConsentText(msg: String, colorType: AMSColorModel?) {
        if (consentText != null) {
            consentText!!.text = msg
        }
        if(colorType!=null) {
            consentText?.setTextColor(AMSColorUtils.getCustomColorInt(colorType))
        }
    }

    override fun setHeadingText(msg: String, colorType: AMSColorModel?) {
        if (headingText != null) {
            headingText!!.text = msg
        }
        if(colorType!=null){
            headingText?.setTextColor(AMSColorUtils.getCustomColorInt(colorType))
        }
    }


    /**
     * Does nothing without dynamic fonts, leaving the layout's typefaces; the heading falls back
     * to the paragraph typeface when no heading typeface is available. It runs once from initView,
     * so fonts that become available later are not applied here.
     */
    private fun applyDynamicFontsToAllTextElements() {
        if (AMSFontUtils.hasDynamicFonts) {
            headingText?.let { textView ->
                textView.typeface = AMSFontUtils.getCurrentHeadingTypeface() ?: AMSFontUtils.getCurrentParagraphTypeface()
            }
            consentText?.let { textView ->
                textView.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            }
        }
    }

    /**
     * With dynamic fonts, the current paragraph font wins and the fallback maps light, normal and
     * medium to the regular file and bold to the bold file; without them, each weight gets its own
     * file.
     */
    private fun getFiraSansFamily(): FontFamily {
        return if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(
                Font(com.obvomex.baselibrary.R.font.outfit_regular, FontWeight.Light),
                Font(com.obvomex.baselibrary.R.font.outfit_regular, FontWeight.Normal),
                Font(com.obvomex.baselibrary.R.font.outfit_regular, FontWeight.Medium),
                Font(com.obvomex.baselibrary.R.font.outfit_bold, FontWeight.Bold)
            )
        } else {
            FontFamily(
                Font(com.obvomex.baselibrary.R.font.outfit_light, FontWeight.Light),
                Font(com.obvomex.baselibrary.R.font.outfit_regular, FontWeight.Normal),
                Font(com.obvomex.baselibrary.R.font.outfit_medium, FontWeight.Medium),
                Font(com.obvomex.baselibrary.R.font.outfit_semi_bold, FontWeight.Bold)
            )
        }
    }

    /**
     * Only h1 is customized (14sp, normal weight) and the close button uses just that style; with
     * dynamic fonts the family is whatever getCurrentParagraphFont returns, without going through
     * getFiraSansFamily's fallback.
     */
    internal fun getFontStyle(): Typography {
        val fontFamily = if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphFont()
        } else {
            getFiraSansFamily()
        }

        return Typography(
            h1 = TextStyle(
                fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily
            )
        )
    }

    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated children its own, which is what lets the
        // findViewById calls below resolve them.
        inflater.inflate(R.layout.ams_consentview, this, true)
        consentText = findViewById(R.id.consent_text)
        headingText = findViewById(R.id.heading_text)
        btnAccept= findViewById<AMSButtonView>(R.id.btn_accept)
        btnClose= findViewById(R.id.btn_cancel)
        relTop=findViewById(R.id.rel_top)
        backImage=findViewById(R.id.backgroundImage)
        // Default placement matches the CENTER case of setConsentTextAlignment; setMargins takes
        // pixels, so 200 above and 150 below are not density-scaled.
        val paramConsentText = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        paramConsentText.setMargins(0, 200, 0, 150)
        paramConsentText.addRule(CENTER_VERTICAL, 1)
        relTop?.layoutParams = paramConsentText

        // The null check happens on each tap.
        btnAccept?.setOnClickListener(OnClickListener{
            if(amsConsentListener!=null) {
                amsConsentListener!!.onAcceptBtnClick()
            }
        })

        btnClose?.setOnClickListener(OnClickListener {
            if(amsConsentListener!=null) {
                amsConsentListener!!.onCloseBtnClick()
            }
        })

        // Default label, replaced by setAcceptButtonText only when it receives a non-empty title.
        btnAccept?.createButtonView("ACCEPT")
        btnAccept?.setTextSize(16f)

        // Must run after the lookups above, because it applies fonts through the headingText and
        // consentText fields.
        applyDynamicFontsToAllTextElements()

    }

    override fun setAcceptButtonBackground(colorType: AMSColorModel, isRound: Float) {
        btnAccept?.setButtonBackgroundColor(colorType,isRound)
    }

    /**
     * An empty title keeps the current label, but the color is applied either way.
     */
    override fun setAcceptButtonText(title: String, colorType: AMSColorModel) {
        if (title.isNotEmpty()) {
            btnAccept?.createButtonView(title)
        }
        btnAccept?.setTextColor(AMSColorUtils.getCustomColorInt(colorType))
    }

    override fun setBackgroundImage(imageUrl: String) {
        // Loads only when both the stored context and the image view exist.
        appContext?.let { context -> backImage?.let { AMSViewUtils.setImageNoPlaceholder(context, imageUrl, it) }
        }
    }

    override fun setCloseButtonBackground(colorType: AMSColorModel, isRound: Float) {
       // Intentionally empty
    }

    /**
     * Only the first entry of each color list is read; with no list the text is black and the
     * background white. Text is always fully opaque, while the background takes the first entry's
     * alpha on a 0–1 scale, e.g. 0.5 gives 255 × 0.5 = 127.5, which rounds to 128.
     */
    override fun setCloseButtonText(
        title: String,
        colorType: AMSColorModel,
        colorBackground: AMSColorModel
    ) {
        val textColor = colorType.colorList?.get(0)?.hex ?: "#000000"
        val textColorAlpha = ColorUtils.setAlphaComponent(
            Color.parseColor(textColor),
            alphas.roundToInt()
        )
        val backColor = colorBackground.colorList?.get(0)?.hex ?: "#FFFFFF"
        // Background is fully opaque unless the first color item carries an alpha
        val backColorAlpha = ColorUtils.setAlphaComponent(
            Color.parseColor(backColor),
            if (colorBackground.colorList?.get(0)?.alpha != null) (255f * colorBackground.colorList?.get(
                0
            )?.alpha!!).roundToInt() else alphas.roundToInt()
        )

        // setContent replaces any earlier content, so calling this again redraws the button with
        // the new title and colors.
        btnClose?.setContent {
            val font = getFontStyle()
            Row(verticalAlignment = Alignment.CenterVertically) {

                // Two spaces pad each side of the title; the pill is at least 110dp wide, holds
                // one line and ellipsizes overflow. Because clickable comes after padding, the 5dp
                // padding ring lies outside the tappable area.
                Text(
                    text = "  $title  ",
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(25.dp))
                        .background(androidx.compose.ui.graphics.Color(backColorAlpha))
                        .widthIn(min = 110.dp)
                        .padding(5.dp)
                        .clickable(onClick = {
                            if (amsConsentListener != null) {
                                amsConsentListener!!.onCloseBtnClick()
                            }
                        }),
                    color = androidx.compose.ui.graphics.Color(textColorAlpha),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = font.h1
                )
            }
        }
    }

    override fun setConsentListener(amsListener: AMSConsentViewListener) {
        this.amsConsentListener=amsListener
    }

    /**
     * Each branch builds fresh params rather than editing the current ones, so a rule from an
     * earlier alignment such as ALIGN_PARENT_TOP cannot linger alongside the new one; all three
     * keep the same 200/150 pixel margins.
     */
    override fun setConsentTextAlignment(align: consentTextAlign) {
        when(align) {
            consentTextAlign.TOP -> {
                val paramConsentText = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                paramConsentText.setMargins(0, 200, 0, 150)
                paramConsentText.addRule(ALIGN_PARENT_TOP, 1)
                relTop?.layoutParams=paramConsentText
            }
            consentTextAlign.CENTER -> {
                val paramConsentText = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                paramConsentText.setMargins(0, 200, 0, 150)
                paramConsentText.addRule(CENTER_VERTICAL, 1)
                relTop?.layoutParams=paramConsentText
            }
            consentTextAlign.BOTTOM -> {
                val paramConsentText = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                paramConsentText.setMargins(0, 200, 0, 150)
                paramConsentText.addRule(ALIGN_PARENT_BOTTOM, 1)
                relTop?.layoutParams=paramConsentText
            }
        }
    }

}
