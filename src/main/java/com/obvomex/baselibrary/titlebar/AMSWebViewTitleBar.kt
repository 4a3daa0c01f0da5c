/*
 * Builds a title bar for a web view from an inflated layout. It looks up its child views once and
 * sends their clicks to an AMSWebTitleListener. It sizes, colours and sets fonts from
 * AMSColorUtils, AMSThemeColorUtils and AMSFontUtils. When an AppCompatActivity hosts it, it
 * watches two LiveData flags on that activity's NetworkViewModel to show or hide an offline
 * banner, and asks the listener to reload once the connection returns. The toolbar height is the
 * stored status height plus a dp amount chosen by whether the title row is shown and whether the
 * free plan applies. Until setTitleBarListener is called, clicks reach no one.
 */
package com.obvomex.baselibrary.titlebar

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.model.AMSTitleBarModel
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.obvomex.baselibrary.utils.NetworkViewModel

class AMSWebViewTitleBar : RelativeLayout {

    /**
     * Stays null unless the context is an AppCompatActivity, so every network call below is a
     * no-op in other hosts.
     */
    private var networkViewModel: NetworkViewModel? = null

    /**
     * Secondary constructor bodies run after all property initializers, so the observers and
     * defaults declared further down already exist when init() uses them.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private var statusView: View? = null

    private var relateBack: RelativeLayout? = null
    private var relateHamburger1: RelativeLayout? = null
    private var relateFrontBack: RelativeLayout? = null
    private var imageFrontBackButton: ImageView? = null
    private var relateClose: RelativeLayout? = null
    private var relateOffline: RelativeLayout? = null
    private var relateOptions: RelativeLayout? = null
    private var toolBarHeading: TextView? = null
    private var toolBarHeading2: TextView? = null
    private var toolBarLinearHeading: LinearLayout? = null
    private var relativeFragment: RelativeLayout? = null
    private var relativeToolbar: RelativeLayout? = null
    private var relateBackForward: LinearLayout? = null
    private var relateBackIcon: RelativeLayout? = null
    private var relateForward: RelativeLayout? = null
    private var imageBackButton: ImageView? = null
    private var imageForward: ImageView? = null
    private var imgBackFirst: ImageView? = null
    private var imageOption: ImageView? = null
    private var imageHamburger: ImageView? = null
    private var imageCross: ImageView? = null
    private var imgOffline: ImageView? = null
    private var amsTitleBarListener: AMSWebTitleListener? = null
    private var relativeComposeView: AmsComposeView? = null

    /**
     * Vertical space in pixels reserved for the status area, filled from AMSColorUtils in init()
     * and replaced by setStatusHeight. Every height computed in setHeight starts from this value.
     */
    private var titleHeight: Float? = 0f

    private var viewProfile: View? = null

    private var freePlan: TextView? = null


    /**
     * Shows or hides the web content and resizes the toolbar to match, taking the free-plan flag
     * from AMSColorUtils.
     */
    fun setWebViewVisibility(visibility: Int)
    {
        relativeFragment?.visibility = visibility
        setHeight(visibility == View.VISIBLE, AMSColorUtils.isFreePlan())
    }

    /**
     * Same as the overload above, but the caller supplies the free-plan flag instead of having it
     * read from AMSColorUtils.
     */
    fun setWebViewVisibility(visibility: Int, isFreePlan: Boolean)
    {
        relativeFragment?.visibility = visibility
        setHeight(visibility == View.VISIBLE, isFreePlan)
    }


    /**
     * Apply dynamic fonts to all text elements in title bar
     */
    private fun applyDynamicFontsToAllTextElements() {
        // Only the free-plan label is handled here; the two headings get their fonts in
        // setTitleTextColor.
        if (AMSFontUtils.hasDynamicFonts) {
            val paragraphFont = AMSFontUtils.getCurrentParagraphTypeface()
            
            // Apply paragraph fonts
            freePlan?.typeface = paragraphFont
        }
    }

    /**
     * Uses the system display density rather than this view's context resources. With density 2.5,
     * 50 dp becomes 125 px, and the fraction is cut off by toInt().
     */
    private fun getPx(dimensionDp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dimensionDp * density).toInt()
    }

    private fun init() {

        fitsSystemWindows = true
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the layout directly to this view, so every findViewById below searches the
        // inflated children.
        mInflater.inflate(R.layout.ams_webview_titlebar, this, true)


        if (context is AppCompatActivity) {
            // The ViewModel is scoped to the activity, so every title bar in that activity shares
            // the same connection state.
            networkViewModel = ViewModelProvider(context as AppCompatActivity)[NetworkViewModel::class.java]
            observeNetworkStatus()
        }


        statusView = findViewById(R.id.ams_status)

        relateBack = findViewById(R.id.relateBack)
        relateHamburger1 = findViewById(R.id.relateHamburger)

        relateFrontBack = findViewById(R.id.relateFrontArrowback)
        imageFrontBackButton = findViewById(R.id.imageFrontBackButton)
        relateClose = findViewById(R.id.relateCross)
        relateOffline = findViewById(R.id.relateOffline)
        toolBarHeading = findViewById(R.id.toolBarHeading)
        toolBarHeading2 = findViewById(R.id.toolBarHeading2)
        toolBarLinearHeading = findViewById(R.id.toolBarLinearHeading)
        relateBackForward = findViewById(R.id.relate_backforward)
        relateOptions = findViewById(R.id.relateOptions)
        relativeFragment = findViewById(R.id.relativeFragment)
        relativeToolbar = findViewById(R.id.relative_toolbar)
        relateBackIcon = findViewById(R.id.relate_arrowback)
        relateForward = findViewById(R.id.relate_arrowforward)
        imageBackButton = findViewById(R.id.imageBackButton)
        imageForward = findViewById(R.id.imageforwardButton)
        imgBackFirst = findViewById(R.id.imageBack)
        imageOption = findViewById(R.id.imageElipse)
        imageHamburger = findViewById(R.id.imageHamburger)
        imageCross = findViewById(R.id.imageCross)
        imgOffline = findViewById(R.id.img_offline)
        relativeComposeView = findViewById(R.id.relativeComposeView)


        // Read before setHeight at the end of init(), which sizes the status view and toolbar from
        // this value.
        titleHeight = AMSColorUtils.getTitleHeight()


        viewProfile = findViewById(R.id.viewProfile)
        freePlan = findViewById(R.id.tv_free_plan)

        /**
         * Show the offline banner when there is no connection and offline mode is enabled
         */
        if (!CommonUtils.checkForInternet(context) && AMSColorUtils.isOfflineModeEnabled()) {
            relateOffline?.visibility = View.VISIBLE
        } else {
            relateOffline?.visibility = View.GONE
        }

        // Each click handler below sends one event to the listener and routes any exception it
        // throws to CommonUtils.showException, so a faulty listener does not crash the view.
        relateBack?.setOnClickListener {
            try {
                amsTitleBarListener?.onLeftButtonClick(AMSTitleBar.LeftButtonType.BACK)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }

        relateHamburger1?.setOnClickListener {
            try {
                amsTitleBarListener?.onLeftButtonClick(AMSTitleBar.LeftButtonType.MENU)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }

        relateClose?.setOnClickListener {
            try {
                amsTitleBarListener?.onLeftButtonClick(AMSTitleBar.LeftButtonType.CLOSE)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }

        // Both back-arrow containers send the same event; setTitleBarAlignment decides which one
        // is visible.
        relateBackIcon?.setOnClickListener {
            try {
                amsTitleBarListener?.onBackArrowClick()
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
        relateFrontBack?.setOnClickListener {
            try {
                amsTitleBarListener?.onBackArrowClick()
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }

        relateForward?.setOnClickListener {
            try {
                amsTitleBarListener?.onForwardArrowClick()
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }

        relateOptions?.setOnClickListener {
            try {
                amsTitleBarListener?.onOptionsClick(it)
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }

        // Opens a fixed web address through an ACTION_VIEW intent started from this view's
        // context.
        freePlan?.setOnClickListener {
            val url = "https://www.watermark.example/?utm_source=app&utm_medium=watermark"
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            ContextCompat.startActivity(context, i, null)
        }

        val titleTextColor = AMSThemeColorUtils.getTitleTextColor().toArgb()
        // A colour is always passed here, so the null fallbacks in setTitleIconColor and
        // setTitleTextColor are not used during init.
        setTitleIconColor(AMSThemeColorUtils.getTitleImageColor().toArgb())
        setTitleTextColor(titleTextColor)
        statusView?.minimumHeight = titleHeight?.toInt() ?: 0

        // Starts with the title row shown; setWebViewVisibility changes this later.
        setHeight(true, AMSColorUtils.isFreePlan())

        if (AMSColorUtils.isRTL()) {

            // In right-to-left layouts the back icon is turned around so it points the other way.
            imgBackFirst?.rotation  = 180.0f

        }

        applyDynamicFontsToAllTextElements()
    }


    /**
     * Registers the observers again each time the view is attached, because onDetachedFromWindow
     * removes them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeNetworkStatus()
    }

    override fun onDetachedFromWindow() {
        // observeForever is not tied to a lifecycle, so the observers must be removed here, or the
        // shared ViewModel would keep this view alive.
        networkViewModel?.networkConnection?.removeObserver(networkConnectionObserver)
        networkViewModel?.frontend?.removeObserver(frontendObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Adds both observers; this does nothing while networkViewModel is null.
     */
    private fun observeNetworkStatus() {
        networkViewModel?.networkConnection?.observeForever(networkConnectionObserver)
        networkViewModel?.frontend?.observeForever(frontendObserver)
    }

    /**
     * A null value is ignored. True hides the banner and asks the listener to reload the web view.
     * False shows the banner only when offline mode is enabled.
     */
    private val networkConnectionObserver = Observer<Boolean?> { connected: Boolean? ->
            connected?.let {
                if (it) {
                    relateOffline?.visibility = View.GONE
                    amsTitleBarListener?.onRefreshWebview()
                } else {
                    if (AMSColorUtils.isOfflineModeEnabled()) {
                        relateOffline?.visibility = View.VISIBLE
                    } else {
                        relateOffline?.visibility = View.GONE
                    }
                }
                CommonUtils.showLogsError("--------View moDel title bar ")
            }
        }
    /**
     * When the flag is true, the banner is shown only if isNetworkConnected() returns exactly
     * false; a null result hides it, because the null-safe comparison with true gives false.
     */
    private val frontendObserver = Observer<Boolean> { noInternet: Boolean ->
            if (noInternet) {
                if (networkViewModel?.isNetworkConnected()?.let { !it.equals(true) } == true) {
                    relateOffline?.visibility = VISIBLE
                } else {
                    relateOffline?.visibility = GONE
                }
            } else {
                relateOffline?.visibility = GONE
            }
        }

    /**
     * Worked values: title shown gives 50 dp, or 80 dp on the free plan; title hidden gives 0 dp,
     * or 30 dp on the free plan. The status height is added on top. For example, titleHeight 48 at
     * density 2 with the title shown and no free plan gives 48 + 100 = 148 px.
     */
    private fun setHeight(needTitle : Boolean, isFreePlan : Boolean) {

        // Converting the height in dp to px using the density of the screen
         var px = 0
        if (needTitle) {

            px = getPx(50)
            if (isFreePlan)
            {
                px = getPx(80)
            }
        }
        else
        {
            px = getPx(0)

            if (isFreePlan)
            {
                px = getPx(30)
            }

        }

        val height = ((titleHeight ?: 0f).toInt()) + px

        // New RelativeLayout params are created each time, which replaces any rules the layout
        // file set on these two views.
        statusView?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (titleHeight?.toInt() ?: 0))
        relativeToolbar?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)


    }


    /**
     * Both back images are faded, because which one is visible depends on the title alignment.
     */
    fun setImageBackwardAlpha(alphaVal: Float) {
        imageBackButton?.alpha = alphaVal
        imageFrontBackButton?.alpha = alphaVal
    }

    fun setImageForwardAlpha(alphaVal: Float) {
        imageForward?.alpha = alphaVal
    }

    /**
     * Set by setTitleConfig just before setTitleBarAlignment runs, so the alignment step knows
     * whether the back and forward controls are in use.
     */
    private var showBackAndForth = true

    /**
     * Centred titles move the back arrow into the front container and hide the inner back icon.
     * Start-aligned titles hide the front container. Both changes apply only while back and
     * forward controls are enabled.
     */
    private fun setTitleBarAlignment(isCenter: AMSViewUtils.TitleTextAlign) {
        if (isCenter == AMSViewUtils.TitleTextAlign.CENTER) {
            toolBarLinearHeading?.gravity = Gravity.CENTER
            toolBarHeading?.gravity = Gravity.CENTER
            toolBarHeading?.textAlignment = TEXT_ALIGNMENT_CENTER
            toolBarHeading2?.textAlignment = TEXT_ALIGNMENT_CENTER
            if (showBackAndForth) {
                relateFrontBack?.visibility = VISIBLE
                relateBackIcon?.visibility = GONE
            }

        } else {
            toolBarHeading?.textDirection = View.TEXT_DIRECTION_FIRST_STRONG
            toolBarHeading?.gravity = Gravity.START
            toolBarHeading?.textAlignment = TEXT_ALIGNMENT_TEXT_START
            toolBarHeading2?.textAlignment = TEXT_ALIGNMENT_TEXT_START
            if (showBackAndForth) {
                relateFrontBack?.visibility = GONE
            }
        }
    }

    /**
     * At most one of the back, menu and close containers is left visible; any other button type
     * hides all three.
     */
    fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType) {
        when (leftButton) {
            AMSTitleBar.LeftButtonType.MENU -> {
                relateClose?.visibility = GONE
                relateBack?.visibility = GONE
                relateHamburger1?.let {
                    it.visibility = VISIBLE
                }
            }
            AMSTitleBar.LeftButtonType.BACK -> {
                relateClose?.visibility = GONE
                relateBack?.visibility = VISIBLE

                relateHamburger1?.let {
                    it.visibility = GONE
                }
            }
            AMSTitleBar.LeftButtonType.CLOSE -> {
                relateClose?.visibility = VISIBLE
                relateBack?.visibility = GONE
                relateHamburger1?.let {
                    it.visibility = GONE
                }
            }
            else -> {
                relateClose?.visibility = GONE
                relateBack?.visibility = GONE
                relateHamburger1?.let {
                    it.visibility = GONE
                }

            }
        }
    }

    /**
     * Changes only the status view. The toolbar height that includes this value is recomputed on
     * the next setHeight call, which happens through setWebViewVisibility.
     */
    fun setStatusHeight(titleHeight: Float) {
        this.titleHeight = titleHeight
        statusView?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight.toInt())
    }

    fun setTitleBackgroundColor(amsColorModel1: AMSColorModel) {
        val colorItem = AMSThemeColorUtils.getWebTitleBackColor(amsColorModel1)
        // A missing colour list falls back to a single default AMSColorItem, and a missing type
        // falls back to NORMAL.
        relativeComposeView?.createBackgroundColor(colorItem.colorAngle, colorItem.colorList ?: listOf(AMSColorItem()), colorItem.colorType ?: AMSViewUtils.ColorType.NORMAL)
    }

    fun setTitleBarHeading(msg: String) {
        toolBarHeading?.text = msg
    }

    fun setTitleBarHeading2(msg: String) {
        toolBarHeading2?.text = msg
    }

    fun setTitleBarListener(amsTitleBarListener: AMSWebTitleListener) {
        this.amsTitleBarListener = amsTitleBarListener
    }

    /**
     * A null colour falls back to the theme border colour. In dark mode the argument is ignored
     * and the theme border colour is always used.
     */
    fun setTitleBorderColor(textColorTitle: Int?) {

        val color = textColorTitle ?: AMSThemeColorUtils.getTitleBorderColor().toArgb()
        try {
            if (AMSColorUtils.getColorMode() != AMSColorUtils.ColorMode.DARK) {
                viewProfile?.setBackgroundColor(color)
            } else {
                viewProfile?.setBackgroundColor(AMSThemeColorUtils.getTitleBorderColor().toArgb())
            }

        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * With isNewChange, showDomain controls the second heading and showTitle controls the first.
     * Without it, the second heading is always hidden and showDomain controls the first heading
     * instead.
     */
    fun setTitleConfig(config: AMSTitleBarModel) {

        if (config.isNewChange) {
            if (config.showDomain) {
                toolBarHeading2?.visibility = VISIBLE
            } else {
                toolBarHeading2?.visibility = GONE
            }
            if (config.showTitle) {
                toolBarHeading?.visibility = VISIBLE
            } else {
                toolBarHeading?.visibility = GONE
            }
        } else {
            toolBarHeading2?.visibility = GONE
            if (config.showDomain) {
                toolBarHeading?.visibility = VISIBLE
            } else {
                toolBarHeading?.visibility = GONE
            }
        }
        if (config.showOption) {
            relateOptions?.visibility = VISIBLE
        } else {
            relateOptions?.visibility = GONE
        }
        // Must be stored before setTitleBarAlignment on the last line, which reads it.
        showBackAndForth = config.showBackandForth
        if (config.showBackandForth) {
            relateBackForward?.visibility = VISIBLE
        } else {
            relateBackForward?.visibility = GONE
        }
        setTitleBarAlignment(config.titleAlignment)
    }

    /**
     * A null colour falls back to the theme title text colour. Six icons are tinted directly,
     * while the hamburger and first back icon are loaded through AMSIconUtils using the same
     * colour. Those two calls are outside the try block.
     */
    fun setTitleIconColor(textColorTitle: Int?) {
        val color = textColorTitle ?: AMSThemeColorUtils.getTitleTextColor().toArgb()
        try {
            imageCross?.setColorFilter(color)
            imageBackButton?.setColorFilter(color)
            imageForward?.setColorFilter(color)
            imageOption?.setColorFilter(color)
            imageFrontBackButton?.setColorFilter(color)
            imgOffline?.setColorFilter(color)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

        AMSIconUtils.setWebviewIcon(imageHamburger, AMSIconUtils.headerHamburgerIconUrl, 0, 0, color)
        AMSIconUtils.setWebviewIcon(imgBackFirst, AMSIconUtils.getHeaderBackIcon(), 0, 0, color)
    }


    fun setTitleTextColor(textColorTitle: Int?) {

        // A null colour falls back to AMSColorUtils rather than the theme helper used by the other
        // colour setters.
        val color = textColorTitle ?: AMSColorUtils.getTitleTextColor()

        try {


            toolBarHeading?.setTextColor(color)
            toolBarHeading?.textSize = 13f

            // Use AMSFontUtils for centralized font loading
            if (AMSFontUtils.hasDynamicFonts) {
                toolBarHeading?.let {
                    val headingFont = AMSFontUtils.getCurrentHeadingTypeface()
                    // If there is no heading typeface, the paragraph typeface is used instead.
                    it.typeface = headingFont ?: AMSFontUtils.getCurrentParagraphTypeface()
                }
            } else {
                // Fallback to existing font loading
                val tf = AMSColorUtils.getTypefaceFromAssets(context, AMSColorUtils.getTitleFont())
                toolBarHeading?.typeface = tf
            }

            // In dark mode the second heading uses the theme's secondary colour instead of the
            // title colour.
            if (AMSThemeColorUtils.getColorMode() == AMSColorUtils.ColorMode.DARK) {
                toolBarHeading2?.setTextColor(AMSThemeColorUtils.getTitleSecondaryColor().toArgb())
            }
            else
            {
                toolBarHeading2?.setTextColor(color)
            }

            
            // Second heading uses the paragraph font, falling back to the title font from assets
            toolBarHeading2?.textSize = 12f
            if (AMSFontUtils.hasDynamicFonts) {
                toolBarHeading2?.let {
                    it.typeface = AMSFontUtils.getCurrentParagraphTypeface()
                        ?: AMSColorUtils.getTypefaceFromAssets(context, AMSColorUtils.getTitleFont())
                }
            } else {
                val tf = AMSColorUtils.getTypefaceFromAssets(context, AMSColorUtils.getTitleFont())
                toolBarHeading2?.typeface = tf
            }
        } catch (e: Exception) {

            CommonUtils.showException(e)

        }


    }

    companion object


}
