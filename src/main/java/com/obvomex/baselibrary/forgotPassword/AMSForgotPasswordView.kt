/*
 * Builds a forgot-password screen inside a RelativeLayout and fills it from an AMSForgotValue. It
 * then reports the user's actions to an AMSForgotListener. Every constructor stores the context
 * and calls initView, which inflates the layout, binds the child views and wires the two click
 * handlers, so the views exist before any other method runs. openForgotPasswordScreen is the
 * single entry point for content: it sets the texts and starts the background image load. It then
 * applies either the old or the new colour scheme, and only the new scheme also moves the main
 * container. Dynamic fonts are applied last. The stored value supplies the error strings that the
 * continue-click validation shows later.
 */
package com.obvomex.baselibrary.forgotPassword

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import coil.Coil
import coil.request.ImageRequest

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.button.AMSButtonView
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AMSForgotPasswordView : RelativeLayout {

    private lateinit var ivBackground: ImageView
    private lateinit var ivCancel: ImageView
    private lateinit var rlBackgroundOpacity: RelativeLayout
    private lateinit var rlMainContainer: RelativeLayout
    private lateinit var cvCancel: CardView
    private lateinit var tvForgotLabel: TextView
    private lateinit var tvForgotMessage: TextView
    private lateinit var tilEmail: TextInputLayout
    private lateinit var etEmail: TextInputEditText
    private lateinit var btnContinue: AMSButtonView

    /**
     * Stays null until setListener is called; until then, cancel does nothing and a valid email is
     * validated but reported to no one.
     */
    private var amsForgotListener: AMSForgotListener? = null
    /**
     * Set by every constructor before initView, which is what lets setLayoutPosition dereference
     * it with !! for its dp-to-pixel conversions.
     */
    private var appContext: Context? = null
    /**
     * Saved by openForgotPasswordScreen; before that call, both validation messages resolve to
     * null.
     */
    private var amsForgotValue: AMSForgotValue? = null

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        appContext = context
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes) {
        appContext = context
        initView(context)
    }

    /**
     * Apply dynamic fonts to all text elements in the Forgot Password view:
     * - Paragraph font for regular text
     * - Heading font for headings/titles
     */
    private fun applyDynamicFontsToAllTextElements() {
        // The whole body is guarded, so a failure while looking up or setting a typeface is only
        // logged and the views keep whatever fonts they already had.
        try {
            CommonUtils.showLogs("[DynamicFontManager] [ForgotPasswordView] \ud83c\udfa8 === Applying Dynamic Fonts to Forgot Password Elements ===")
            
            // Check if dynamic fonts are available
            if (AMSFontUtils.hasDynamicFonts) {
                val paragraphFont = AMSFontUtils.getCurrentParagraphTypeface()
                val headingFont = AMSFontUtils.getCurrentHeadingTypeface()
                
                // The paragraph font gates every assignment: if it is null, nothing changes, even
                // when a heading font is available.
                if (paragraphFont != null) {
                    // Forgot Message - use paragraph font
                    tvForgotMessage.typeface = paragraphFont
                    CommonUtils.showLogs("[DynamicFontManager] [ForgotPasswordView] \u2705 Applied paragraph font to message text")
                    
                    // Forgot Label (Title) - use heading font
                    if (headingFont != null) {
                        tvForgotLabel.typeface = headingFont
                        CommonUtils.showLogs("[DynamicFontManager] [ForgotPasswordView] \u2705 Applied heading font to label text")
                    } else {
                        // Without a heading font, the title falls back to the paragraph font, so
                        // all three text views still share one dynamic family.
                        tvForgotLabel.typeface = paragraphFont
                        CommonUtils.showLogs("[DynamicFontManager] [ForgotPasswordView] \u2705 Applied paragraph font to label text (heading not available)")
                    }
                    
                    // Email Input - use paragraph font
                    etEmail.typeface = paragraphFont
                    CommonUtils.showLogs("[DynamicFontManager] [ForgotPasswordView] \u2705 Applied paragraph font to email input")
                    
                    CommonUtils.showLogs("[DynamicFontManager] [ForgotPasswordView] \u2705 All text elements updated with dynamic fonts")
                } else {
                    CommonUtils.showLogs("[DynamicFontManager] [ForgotPasswordView] \u26a0\ufe0f Dynamic typeface is null - keeping default fonts")
                }
            } else {
                CommonUtils.showLogs("[DynamicFontManager] [ForgotPasswordView] \u2139\ufe0f No dynamic fonts available - keeping default fonts")
            }
        } catch (e: Exception) {
            CommonUtils.showLogs("[DynamicFontManager] [ForgotPasswordView] \u274c Error applying dynamic fonts: ${e.message}")
            e.printStackTrace()
        }
    }

    // Initialize view
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below search this view's own hierarchy.
        inflater.inflate(R.layout.ams_forgot_password_view, this, true)
        ivBackground = findViewById(R.id.iv_background)
        ivCancel = findViewById(R.id.iv_cancel)
        rlBackgroundOpacity = findViewById(R.id.rl_background_opacity)
        rlMainContainer = findViewById(R.id.rl_main_container)
        cvCancel = findViewById(R.id.cv_cancel)
        tvForgotLabel = findViewById(R.id.tv_forgot_label)
        tvForgotMessage = findViewById(R.id.tv_forgot_message)
        tilEmail = findViewById(R.id.til_email)
        etEmail = findViewById(R.id.et_email)
        btnContinue = findViewById(R.id.btn_continue)
        // Listeners are attached once per instance here, never in openForgotPasswordScreen, so
        // calling that method repeatedly does not stack handlers.
        setClickListeners()
    }

    private fun setClickListeners() {
        btnContinue.setOnClickListener { handleContinueClick(it) }
        cvCancel.setOnClickListener { handleCancelClick(it) }
    }

    private fun setLayoutPosition(position: AMSViewUtils.LoginLayoutPosition?) {
        // A fresh LayoutParams is built on each call and replaces the container's existing params,
        // so any rules the inflated layout gave rlMainContainer are discarded.
        val mainContainerParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        when (position) {
            AMSViewUtils.LoginLayoutPosition.TOP -> {
                // TOP anchors the form under the cancel card with a 36 dp gap; BOTTOM pins it to
                // the parent's bottom edge with 50 dp below.
                mainContainerParams.addRule(BELOW, cvCancel.id)
                mainContainerParams.setMargins(0, AMSViewUtils.getPixelsForDp(appContext!!.resources, 36).toInt(), 0, 0)
            }
            AMSViewUtils.LoginLayoutPosition.BOTTOM -> {
                mainContainerParams.addRule(ALIGN_PARENT_BOTTOM)
                mainContainerParams.setMargins(0, 0, 0, AMSViewUtils.getPixelsForDp(appContext!!.resources, 50).toInt())
            }
            AMSViewUtils.LoginLayoutPosition.CENTER -> {
                mainContainerParams.addRule(CENTER_IN_PARENT)
            }
            else -> {
                mainContainerParams.addRule(CENTER_IN_PARENT)
            }
        }
        rlMainContainer.layoutParams = mainContainerParams
    }

    /**
     * Old-theme mapping: the title takes the text colour, while the message and the typed email
     * take the primary colour. The secondary colour styles the hint, the field stroke, the cancel
     * icon and the translucent cancel card. Each block is skipped when its colour object or hex is
     * null.
     */
    private fun setOldColors(amsForgotValue: AMSForgotValue) {
        amsForgotValue.opacityColorObject?.apply {
            rlBackgroundOpacity.visibility = View.VISIBLE
            // With no hex the overlay keeps its colour, and a missing alpha makes it fully
            // transparent while still VISIBLE.
            hex?.let { rlBackgroundOpacity.setBackgroundColor(Color.parseColor(it)) }
            rlBackgroundOpacity.alpha = alpha?.toFloat() ?: 0.0f
        }
        amsForgotValue.textColorObject?.apply {
            hex?.let { hex ->
                tvForgotLabel.setTextColor(Color.parseColor(hex))
            }
        }
        amsForgotValue.secondaryColorObject?.apply {
            hex?.let { hex ->
                val secondaryColor = Color.parseColor(hex)
                tilEmail.defaultHintTextColor = ColorStateList.valueOf(secondaryColor)
                etEmail.setHintTextColor(secondaryColor)
                tilEmail.setBoxStrokeColor(secondaryColor)
                // "#4D" before the last six digits gives Android's "#AARRGGBB" form with alpha
                // 0x4D (77/255, about 30%), whether hex is "#RRGGBB" or "#AARRGGBB". So "#FF0000"
                // becomes "#4DFF0000".
                cvCancel.setCardBackgroundColor(
                    ColorStateList.valueOf(Color.parseColor("#4D" + hex.takeLast(6)))
                )
                etEmail.backgroundTintList = ColorStateList.valueOf(secondaryColor)
                etEmail.backgroundTintList = ColorStateList.valueOf(secondaryColor)
                ivCancel.imageTintList = ColorStateList.valueOf(secondaryColor)
            }
        }
        amsForgotValue.primaryColorObject?.apply {
            hex?.let { hex ->
                val primaryColor = Color.parseColor(hex)
                etEmail.setTextColor(primaryColor)
                tvForgotMessage.setTextColor(primaryColor)
            }
        }
        amsForgotValue.buttonTextColorObject?.apply {
            hex?.let { hex ->
                val buttonTextColor = Color.parseColor(hex)
                btnContinue.setTextColor(buttonTextColor)
            }
        }
        amsForgotValue.buttonColorObject?.apply {
            // The whole colour object is passed on, with 5f as the second argument; how it is
            // drawn is decided by AMSButtonView.
            btnContinue.setButtonBackgroundColor(this, 5f)
        }
    }

    /**
     * New-theme mapping uses different roles than setOldColors. The title and the typed email take
     * the primary text colour, and the message, hint, stroke and cancel icon take the secondary
     * text colour. The cancel card is tinted from the button's first gradient stop.
     */
    private fun setNewColors(amsForgotValue: AMSForgotValue) {
        amsForgotValue.buttonTextColorObject?.apply {
            hex?.let { btnContinue.setTextColor(Color.parseColor(it)) }
        }
        amsForgotValue.buttonColorObject?.apply {
            // Only the first stop of the colour list drives the tint and the cancel card. If the
            // list is null or empty, nothing here runs.
            colorList?.firstOrNull()?.let { gradient ->
                gradient.apply {
                    btnContinue.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(gradient.hex))
                    // The stop's alpha is read as a fraction and scaled to 0–255; for example, an
                    // alpha of 0.5 gives 0.5 × 255 = 127.5, truncated to 127.
                    btnContinue.background.alpha =
                        (gradient.alpha.toString().toFloat() * 255).toInt()
                    // Same prefix with alpha 0x1A (26/255, about 10%), taken from the first
                    // gradient stop rather than a secondary colour. "#00AA00" becomes
                    // "#1A00AA00".
                    cvCancel.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(gradient.hex?.let { "#1A" + it.takeLast(6) })
                        )
                    )
                }
            }
        }
        // This runs after the first-stop tint above, so whatever setButtonBackgroundColor sets on
        // the button is applied after that tint and alpha.
        amsForgotValue.buttonColorObject?.apply {
            btnContinue.setButtonBackgroundColor(this, 5F)
        }
        amsForgotValue.secondaryTextColorObject?.apply {
            hex?.let { hex ->
                val secondaryColor = Color.parseColor(hex)
                tvForgotMessage.setTextColor(secondaryColor)
                tilEmail.defaultHintTextColor = ColorStateList.valueOf(secondaryColor)
                tilEmail.setBoxStrokeColorStateList(ColorStateList.valueOf(secondaryColor))
                etEmail.setHintTextColor(secondaryColor)
                // SRC_IN keeps the icon's shape but replaces all of its colour with the secondary
                // colour.
                ivCancel.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
                etEmail.backgroundTintList = ColorStateList.valueOf(secondaryColor)
            }
        }
        amsForgotValue.primaryTextColorObject?.apply {
            hex?.let { hex ->
                val primaryTextColor = Color.parseColor(hex)
                tvForgotLabel.setTextColor(primaryTextColor)
                etEmail.setTextColor(primaryTextColor)
            }
        }
    }

    // Set values for Forgot Password Screen
    fun openForgotPasswordScreen(amsForgotValue: AMSForgotValue) {
        // Stored before anything else, so the error strings are in place for later continue
        // clicks.
        this.amsForgotValue = amsForgotValue
        tilEmail.hint = amsForgotValue.emailHint
        tvForgotLabel.text = amsForgotValue.labelText
        tvForgotMessage.text = amsForgotValue.messageText
        btnContinue.createButtonView(amsForgotValue.continueBtnText)
        btnContinue.textAllCaps(amsForgotValue.continueBtnTextCaps)
        // enqueue is asynchronous, so the background image can appear after this method has
        // returned; the request targets ivBackground directly.
        val imageLoader = Coil.imageLoader(ivBackground.context)
        val request = ImageRequest.Builder(ivBackground.context)
            .data(amsForgotValue.backgroundImage)
            .target(ivBackground)
            .build()
        imageLoader.enqueue(request)
        // Only the new theme calls setLayoutPosition; with the old theme, the container keeps the
        // position given by the inflated layout.
        if (amsForgotValue.isOldTheme) {
            setOldColors(amsForgotValue)
        } else {
            setNewColors(amsForgotValue)
            setLayoutPosition(amsForgotValue.layoutPosition)
        }
        
        // Apply dynamic fonts after all values are set
        applyDynamicFontsToAllTextElements()
    }

    fun setListener(amsForgotListener: AMSForgotListener) {
        this.amsForgotListener = amsForgotListener
    }

    // Handles the click event for the "Cancel" button
    private fun handleCancelClick(view: View) {
        // The clicked view is not used; the cancel action is left entirely to the listener.
        amsForgotListener?.onCancelClick()
    }

    // Handles the click event for the "Continue" button: validates the email before notifying the listener
    private fun handleContinueClick(view: View) {
        // Any earlier error is reset first, so a message from a previous attempt does not stay
        // after the input changes.
        tilEmail.error = ""
        // The empty check runs before the format check, so blank input gets the empty-specific
        // message rather than the invalid-format one. The listener receives the text exactly as
        // typed, without trimming.
        if (etEmail.text.toString().isEmpty()) {
            tilEmail.error = amsForgotValue?.emptyEmailErrorString
        } else if (!AMSViewUtils.isValidEmail(etEmail.text.toString())) {
            tilEmail.error = amsForgotValue?.invalidEmailErrorString
        } else {
            amsForgotListener?.onContinueButtonClick(etEmail.text.toString())
        }
    }
}
