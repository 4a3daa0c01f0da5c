package com.obvomex.baselibrary.button

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.compose.ui.graphics.toArgb

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * Button view for AMS pages
 *
 * @param context - Context of the app
 * @param attrs - Attribute set
 *
 * Attributes:
 * @property amsButtonListener - Listener for button click events of type [AMSButtonListener]
 * @property colorTypeValue - value of the button color of type [AMSColorModel]
 *
 * Views:
 * @property buttonLayout - Layout for the button of type [LinearLayout]
 * @property relativeButton - Relative layout for the button of type [RelativeLayout]
 * @property composeGradient - Compose view for the button of type [AmsComposeView]
 * @property buttonView - Button view of type [Button]
 */
class AMSButtonView : RelativeLayout {
    private lateinit var buttonLayout: LinearLayout
    private lateinit var relativeButton: RelativeLayout
    private lateinit var composeGradient: AmsComposeView
    private lateinit var buttonView: Button
    private var amsButtonListener: AMSButtonListener? = null
    private var colorTypeValue : AMSColorModel? = null
    private var appContext : Context? = null
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    private fun addRipple(view: View) {
        val typedValue = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        view.setBackgroundResource(typedValue.resourceId)
    }

    /**
     * Initializes the view
     *
     * @param context - Context of the app
     *
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater:LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated children part of this layout, so the
        // findViewById lookups below resolve against them.
        inflater.inflate(com.obvomex.baselibrary.R.layout.ams_button, this, true)
        buttonLayout = findViewById(com.obvomex.baselibrary.R.id.layout_button)
        relativeButton = findViewById(com.obvomex.baselibrary.R.id.relative_button)
        composeGradient = findViewById(com.obvomex.baselibrary.R.id.composeViewButton)
        buttonView = findViewById(R.id.btn_View)
        this.addRipple(buttonLayout)
        // Clearing the transformation method drops Button's default all-caps transform, so text
        // shows as given unless textAllCaps re-enables it.
        buttonView.transformationMethod = null
        // With the inner Button not clickable, touches fall through to the surrounding layout that
        // carries the ripple.
        buttonView.isClickable = false

        val customTextColorList: List<AMSColorItem>? =
            AMSColorUtils.getButtonCustomTextColor()?.colorList
        // Only the first custom colour is used; a null list passes null, but an empty list throws
        // IndexOutOfBoundsException.
        val buttonColorCode = AMSThemeColorUtils.getButtonTextColor(customTextColorList?.get(0))
        buttonView.setTextColor(buttonColorCode.toArgb())

        //For buttonBackColor
        val buttonBackColor: AMSColorModel =
            AMSThemeColorUtils.getButtonBackColor(AMSColorUtils.getButtonBackgroundColor())
        composeGradient.createBackgroundColor(buttonBackColor, 5f)

        // Throws if AMSColorUtils.buttonTextSize has not been set before this view is created.
        buttonView.setTextSize(AMSColorUtils.buttonTextSize!!)
        val font = AMSColorUtils.buttonFontValue
        // A null or -1 font value means no font was configured, so the regular fallback is used.
        if(font==null || font == -1) {
            if(AMSFontUtils.hasDynamicFonts) {
                val outfitRegular = AMSFontUtils.getCurrentParagraphTypeface()
                    ?: AMSColorUtils.getTypeface(
                        R.font.outfit_regular,
                        resources,
                        context
                    )
                buttonView.setTypeface(outfitRegular)
            } else {
                setTextFont(R.font.outfit_regular)
            }
        } else {
            setTextFont(font)
        }

    }

    /**
     * Set button text
     *
     * @param text - Text for the button
     *
     */
    fun createButtonView(text: String) {
        buttonView.text = text
    }

    /**
     * Set button background color
     *
     * @param colorType - Background color for the button
     * @param isRound - Corner radius for the background
     *
     */
    fun setButtonBackgroundColor(colorType: AMSColorModel, isRound: Float) {
        colorTypeValue = AMSThemeColorUtils.getButtonBackColor(colorType)
        composeGradient.minimumHeight = 50
        buttonView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The background's minimum height follows the button's measured height, replacing the 50
        // set above.
        composeGradient.minimumHeight = buttonView.measuredHeight
        // Throws if getButtonBackColor returns null for the given colour model.
        composeGradient.createBackgroundColor(colorTypeValue!!, isRound)
    }

    /**
     * Set the listener for the button
     *
     * @param listener - Listener for the button
     *
     */
    fun setListener(listener: AMSButtonListener) {
        this.amsButtonListener = listener
    }


    /**
     * @param color - create custom color for button
     */
    fun setTextColor(color: Int) {
        buttonView.setTextColor(color)
    }

    /**
     * @param fontId - create custom font for button
     */
    fun setTextFont(fontId: Int) {
        // When dynamic fonts exist, fontId is ignored and the current paragraph typeface wins,
        // falling back to outfit regular.
        buttonView.typeface = if(AMSFontUtils.hasDynamicFonts) {
            var outfitRegular: Typeface? = AMSFontUtils.getCurrentParagraphTypeface()
            if(outfitRegular == null) {
                outfitRegular = AMSColorUtils.getTypeface(R.font.outfit_regular, resources, context)
            }
            outfitRegular
        } else if(fontId != 0) {
            AMSColorUtils.getTypeface(fontId, resources, context)
        }  else {
            AMSColorUtils.getTypeface(R.font.outfit_regular, resources, context)
        }
    }

    /**
     * @param size - Set the font size of the button
     */
    fun setTextSize(size: Float) {
        buttonView.textSize = size
    }

    /**
     * @param caps - Set the text to all caps
     */
    fun textAllCaps(caps: Boolean) {
        // Setting isAllCaps replaces the transformation method cleared in initView.
        buttonView.isAllCaps = caps
    }


}
