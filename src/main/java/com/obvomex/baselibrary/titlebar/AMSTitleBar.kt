/*
 * Builds a themed app header as a custom RelativeLayout and exposes setters for its left button,
 * right buttons, center heading or search field, colors, fonts and heights. Each constructor runs
 * init, which looks up the child views, wires every tap and search action to the one
 * AMSTitleBarListener given through setTitleBarListener, applies theme colors and fonts, and sizes
 * the bar through setHeight. The left and right setters hide a group of slot containers and then
 * reveal only the requested ones, so the most recent call decides what shows. When the context is
 * an AppCompatActivity, two observers on the activity's NetworkViewModel toggle an offline
 * indicator; they are attached with observeForever and removed on detach. The heading and search
 * hint are set at once and then replaced when a translation callback returns.
 */
package com.obvomex.baselibrary.titlebar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.obvomex.baselibrary.utils.NetworkViewModel

class AMSTitleBar : RelativeLayout {

    /**
     * The relate* containers are the slots the setters show and hide; most of them get their click
     * listeners in init, so visibility is toggled on these rather than on the icons alone.
     */
    private var relateToolBar: RelativeLayout? = null
    private var relateBack: RelativeLayout? = null
    private var relateOptions: RelativeLayout? = null
    private var relateClose: RelativeLayout? = null
    private var relateClear: RelativeLayout? = null
    private var relateSearch: RelativeLayout? = null
    private var relateCart: RelativeLayout? = null
    private var relateWish: RelativeLayout? = null
    private var relateBook: RelativeLayout? = null
    private var relateSearchImage: RelativeLayout? = null
    private var relateProfile: RelativeLayout? = null
    private var relateShare: RelativeLayout? = null
    private var relateFragment: RelativeLayout? = null
    private var relateSearchBar: RelativeLayout? = null
    private var relateOffline: RelativeLayout? = null
    /**
     * In right-to-left layouts init rotates this image 180 degrees.
     */
    private var imageBack: ImageView? = null
    private var imageHamberg: ImageView? = null
    private var toolBarHeading: TextView? = null
    private var imgSearch: ImageView? = null
    private var imgCart: ImageView? = null
    private var imgWish: ImageView? = null
    private var imgBook: ImageView? = null
    private var imgProfile: ImageView? = null
    private var imgShare: ImageView? = null
    private var imgSearchBar: ImageView? = null
    private var imgClearBar: ImageView? = null
    private var imgOffline: ImageView? = null
    /**
     * Badge text over the cart icon, driven only by setCartText.
     */
    private var cartText: TextView? = null
    /**
     * Its current text decides whether a tap on relateClear is reported as SIGN_IN or CLEAR.
     */
    private var txtClear: TextView? = null
    private var viewGrid: View? = null
    private var freePlan: TextView? = null
    private var editSearchBar: EditText? = null
    private var statusView: View? = null
    /**
     * While this is null every tap and search action is ignored.
     */
    private var amsTitleBarListener: AMSTitleBarListener? = null
    private var titleBackground: AmsComposeView? = null
    private var relateSearchClear: RelativeLayout? = null
    /**
     * Height in pixels given to statusView and added on top of the base height in setHeight;
     * loaded from AMSColorUtils in init and replaceable through setStatusHeight.
     */
    private var titleHeight: Float? = 0.0f
    private var networkViewModel: NetworkViewModel? = null
    /**
     * Both observers are kept so onDetachedFromWindow can remove exactly these instances, which
     * were attached with observeForever.
     */
    private var networkObserver: Observer<Boolean?>? = null
    private var frontendObserver: Observer<Boolean>? = null

    /**
     * Each constructor ends in init, so the view is fully wired whether it is built from XML or
     * from code.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * The visibility is compared with 0, the value of View.VISIBLE, so INVISIBLE and GONE both
     * size the bar as if no title row were needed.
     */
    fun setTitleVisibility(visibility: Int, isFreePlan: Boolean) {
        relateFragment!!.visibility = visibility
        setHeight(visibility == 0, isFreePlan)
    }

    /**
     * Same as the two-argument form, but the free-plan flag is read from AMSColorUtils.
     */
    fun setTitleVisibility(visibility: Int) {
        relateFragment?.visibility = (visibility)
        setHeight(visibility == 0, AMSColorUtils.isFreePlan())
    }

    /**
     * Shows exactly one of the back, close or menu slots, or none; every branch sets all three, so
     * the previous choice never lingers. MENU and BACK also reload their icon through AMSIconUtils
     * with a bundled drawable as the last argument.
     */
    fun setLeftButton(leftButton: LeftButtonType) {
        when (leftButton) {
            LeftButtonType.MENU -> {
                relateClose?.visibility = (View.GONE)
                relateBack?.visibility = (View.GONE)
                relateOptions?.visibility = (View.VISIBLE)
                AMSIconUtils.setIcon(
                    imageHamberg!!,
                    AMSIconUtils.headerHamburgerIconUrl, 0,
                    R.drawable.ic_hamburg
                )

            }
            LeftButtonType.NONE -> {
                relateClose?.visibility = (View.GONE)
                relateBack?.visibility = (View.GONE)
                relateOptions?.visibility = (View.GONE)
            }
            LeftButtonType.CLOSE -> {
                relateClose?.visibility = (View.VISIBLE)
                relateBack?.visibility = (View.GONE)
                relateOptions?.visibility = (View.GONE)
            }
            LeftButtonType.BACK -> {
                relateClose!!.visibility = (View.GONE)
                relateBack!!.visibility = (View.VISIBLE)
                relateOptions!!.visibility = (View.GONE)
                AMSIconUtils.setIcon(
                    imageBack!!,
                    AMSIconUtils.getHeaderBackIcon(), 0,
                    R.drawable.ic_group_5340
                )
            }
        }
    }

    /**
     * Additive form: all three slots are hidden first, then each entry turns its own slot on. NONE
     * hides all three again, so order matters: [BACK, NONE] shows nothing while [NONE, BACK] shows
     * the back button.
     */
    fun setLeftButton(leftButtonList: List<LeftButtonType>) {
        relateClose?.visibility = (View.GONE)
        relateBack?.visibility = (View.GONE)
        relateOptions?.visibility = (View.GONE)
        for (leftButton in leftButtonList) {
            when (leftButton) {
                LeftButtonType.MENU -> {
                    relateOptions?.visibility = (View.VISIBLE)
                    AMSIconUtils.setIcon(
                        imageHamberg, AMSIconUtils.headerHamburgerIconUrl, 0,
                        R.drawable.ic_hamburg
                    )
                }
                LeftButtonType.NONE -> {
                    relateClose?.visibility = (View.GONE)
                    relateBack?.visibility = (View.GONE)
                    relateOptions?.visibility = (View.GONE)
                }
                LeftButtonType.CLOSE -> {
                    relateClose?.visibility = (View.VISIBLE)

                    AMSIconUtils.setIcon(
                        imageBack,
                        AMSIconUtils.getHeaderBackIcon(),
                        R.drawable.ic_group_5340,
                        R.drawable.ic_group_5340
                    )
                }
                LeftButtonType.BACK -> {
                    relateBack?.visibility = (View.VISIBLE)
                    AMSIconUtils.setIcon(
                        imageBack,
                        AMSIconUtils.getHeaderBackIcon(),
                        R.drawable.ic_group_5340,
                        R.drawable.ic_group_5340
                    )

                }

            }
        }
    }

    /**
     * Hides the right-side containers, then shows the requested one. CLEAR, SIGN_IN and OTHER_TEXT
     * all reuse relateClear and differ only in the text written into txtClear, which the click
     * listener in init reads back to choose what to report.
     */
    fun setRightButton(rightButton: RightButtonType) {
        relateClear?.visibility = (View.GONE)
        relateSearch?.visibility = (View.GONE)
        imgSearch?.visibility = (View.GONE)
        relateCart?.visibility = (View.GONE)
        imgCart?.visibility = (View.GONE)
        relateWish?.visibility = (View.GONE)
        relateBook?.visibility = (View.GONE)
        imgWish?.visibility = (View.GONE)
        relateProfile?.visibility = (View.GONE)
        relateShare?.visibility = (View.GONE)

        when (rightButton) {
            RightButtonType.CLEAR -> {
                relateClear?.visibility = (View.VISIBLE)
                txtClear?.text = ("Clear")
                relateSearch?.visibility = (View.GONE)
            }
            // relateOffline is not in the reset list above, so choosing any other type leaves the
            // offline indicator as the network observers last set it.
            RightButtonType.OFFLINE -> {
                relateOffline?.visibility = (View.VISIBLE)
            }
            RightButtonType.SIGN_IN -> {
                relateClear?.visibility = (View.VISIBLE)
                txtClear?.text = ("Sign in")
                relateSearch?.visibility = (View.GONE)
            }
            RightButtonType.SEARCH -> {
                relateClear?.visibility = (View.GONE)
                relateSearch?.visibility = (View.VISIBLE)
                imgSearch?.visibility = (View.VISIBLE)

                // The header icon from AMSIconUtils is loaded with a bundled drawable as the last
                // argument; the other icon branches follow the same pattern.
                AMSIconUtils.setIcon(
                    imgSearch,
                    AMSIconUtils.headerSearchIcon,
                    0,
                    R.drawable.ic_search
                )
            }
            RightButtonType.NONE -> {
                relateClear?.visibility = (View.GONE)
                relateSearch?.visibility = (View.GONE)
                imgSearch?.visibility = (View.GONE)
            }
            RightButtonType.CART -> {
                relateCart?.visibility = (View.VISIBLE)
                imgCart?.visibility = (View.VISIBLE)

                AMSIconUtils.setIcon(
                    imgCart,
                    AMSIconUtils.headerCartIcon,
                    0,
                    R.drawable.img_cart
                )
            }
            RightButtonType.WISH -> {
                relateWish?.visibility = (View.VISIBLE)
                imgWish?.visibility = (View.VISIBLE)

                AMSIconUtils.setIcon(
                    imgWish,
                    AMSIconUtils.headerWishlistIcon,
                    0,
                    R.drawable.img_wish
                )
            }
            RightButtonType.BOOK -> {
                relateBook?.visibility = (View.VISIBLE)
                imgBook?.visibility = (View.VISIBLE)
                AMSIconUtils.setIcon(
                    imgBook,
                    AMSIconUtils.getHeaderBookmarkIcon(),
                    0,
                    R.drawable.ic_bookmark
                )
            }
            // The label is left empty for setOtherText to fill; a tap still reports CLEAR because
            // the text is not "Sign in".
            RightButtonType.OTHER_TEXT -> {
                relateClear?.visibility = (View.VISIBLE)
                txtClear?.text = ("")
                relateSearch?.visibility = (View.GONE)
            }
            RightButtonType.PROFILE_ICON -> {
                relateProfile?.visibility = (View.VISIBLE)
                AMSIconUtils.setIcon(
                    imgProfile,
                    AMSIconUtils.headerProfileIcon,
                    0,
                    R.drawable.ic_user
                )
            }
            RightButtonType.SHARE -> {
                relateShare?.visibility = (View.VISIBLE)
                AMSIconUtils.setIcon(
                    imgShare,
                    AMSIconUtils.headerShareIcon,
                    0,
                    R.drawable.ic_user
                )
            }
        }
    }

    /// To set search bar for toolbar
    fun setCenterType(centerType: CenterType) {
        // The heading and the search field never show together; NONE hides both and leaves the
        // center empty.
        when (centerType) {
            CenterType.HEADING -> {
                this.toolBarHeading?.visibility = (View.VISIBLE)
                this.relateSearchBar?.visibility = (View.GONE)
            }
            CenterType.SEARCH -> {
                this.toolBarHeading?.visibility = (View.GONE)
                this.relateSearchBar?.visibility = (View.VISIBLE)
            }
            CenterType.NONE -> {
                this.toolBarHeading?.visibility = (View.GONE)
                this.relateSearchBar?.visibility = (View.GONE)
            }
        }

    }

    /**
     * Multi-select form: the same reset as the single form, then each listed type adds its slot.
     * CLEAR shows relateClear without touching its text, so the label keeps whatever was last
     * written; SIGN_IN, OTHER_TEXT and NONE fall to the else branch and change nothing.
     */
    fun setRightButton(rightButtonList: List<RightButtonType>) {
        relateClear?.visibility = (View.GONE)
        relateSearch?.visibility = (View.GONE)
        imgSearch?.visibility = (View.GONE)
        relateCart?.visibility = (View.GONE)
        imgCart?.visibility = (View.GONE)
        relateWish?.visibility = (View.GONE)
        relateBook?.visibility = (View.GONE)
        imgWish?.visibility = (View.GONE)
        relateProfile?.visibility = (View.GONE)
        relateShare?.visibility = (View.GONE)
        for (rightButton in rightButtonList) {
            when (rightButton) {
                RightButtonType.CLEAR -> {
                    relateClear?.visibility = (View.VISIBLE)

                }
                RightButtonType.OFFLINE -> {
                    relateOffline?.visibility = (View.VISIBLE)
                }
                RightButtonType.SEARCH -> {
                    relateSearch?.visibility = (View.VISIBLE)
                    imgSearch?.visibility = (View.VISIBLE)
                    AMSIconUtils.setIcon(
                        imgSearch,
                        AMSIconUtils.headerSearchIcon,
                        0,
                        R.drawable.ic_search
                    )
                }
                RightButtonType.CART -> {
                    relateCart?.visibility = (View.VISIBLE)
                    imgCart?.visibility = (View.VISIBLE)
                    AMSIconUtils.setIcon(
                        imgCart,
                        AMSIconUtils.headerCartIcon,
                        0,
                        R.drawable.img_cart
                    )
                }
                RightButtonType.WISH -> {
                    relateWish?.visibility = (View.VISIBLE)
                    imgWish?.visibility = (View.VISIBLE)
                    AMSIconUtils.setIcon(imgWish, AMSIconUtils.headerWishlistIcon, 0,R.drawable.img_wish)
                }
                RightButtonType.BOOK -> {
                    relateBook?.visibility = (View.VISIBLE)
                    imgBook?.visibility = (View.VISIBLE)
                    AMSIconUtils.setIcon(
                        imgBook,
                        AMSIconUtils.getHeaderBookmarkIcon(),
                        0,
                        R.drawable.ic_bookmark
                    )
                }
                RightButtonType.PROFILE_ICON -> {
                    relateProfile?.visibility = (View.VISIBLE)
                    AMSIconUtils.setIcon(
                        imgProfile,
                        AMSIconUtils.headerProfileIcon,
                        0,
                        R.drawable.ic_user
                    )
                }
                RightButtonType.SHARE -> {
                    relateShare?.visibility = (View.VISIBLE)
                    AMSIconUtils.setIcon(
                        imgShare,
                        AMSIconUtils.headerShareIcon,
                        0,
                        R.drawable.ic_user
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Apply dynamic fonts to all text elements in the title bar
     */
    private fun applyDynamicFontsToAllTextElements() {
        // Any exception is logged and swallowed, so a font failure leaves the typefaces from
        // updateUI in place.
        try {
            CommonUtils.showLogs("[DynamicFontManager] [TitleBar] \uD83C\uDFA8 === Applying Dynamic Fonts to Title Bar Elements ===")

            if (AMSFontUtils.hasDynamicFonts) {
                val dynamicParagraphTypeface = AMSFontUtils.getCurrentParagraphTypeface()
                val dynamicHeadingTypeface = AMSFontUtils.getCurrentHeadingTypeface()

                // The paragraph typeface gates everything: if only a heading typeface exists, no
                // element is changed.
                if (dynamicParagraphTypeface != null) {
                    // Use heading font for toolbar heading if available, otherwise use paragraph font
                    val headingTypeface = dynamicHeadingTypeface ?: dynamicParagraphTypeface
                    
                    // Toolbar heading - use heading font
                    toolBarHeading?.typeface = headingTypeface
                    if (dynamicHeadingTypeface != null) {
                        CommonUtils.showLogs("[DynamicFontManager] [TitleBar] ✅ Applied heading font to toolbar heading")
                    } else {
                        CommonUtils.showLogs("[DynamicFontManager] [TitleBar] ✅ Applied paragraph font to toolbar heading (heading not available)")
                    }

                    // Search bar - use paragraph font
                    editSearchBar?.typeface = dynamicParagraphTypeface
                    
                    // Other text elements - use paragraph font
                    freePlan?.typeface = dynamicParagraphTypeface
                    txtClear?.typeface = dynamicParagraphTypeface
                    
                    CommonUtils.showLogs("[DynamicFontManager] [TitleBar] ✅ Applied paragraph font to search bar, free plan, and clear text")
                    CommonUtils.showLogs("[DynamicFontManager] [TitleBar] ✅ All text elements updated with dynamic fonts")
                } else {
                    CommonUtils.showLogs("[DynamicFontManager] [TitleBar] ⚠️ Dynamic typeface is null - keeping default fonts")
                }
            } else {
                CommonUtils.showLogs("[DynamicFontManager] [TitleBar] ℹ️ No dynamic fonts available - keeping default fonts")
            }
        } catch (e: Exception) {
            CommonUtils.showLogs("[DynamicFontManager] [TitleBar] ❌ Error applying dynamic fonts: ${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * Order matters: the layout must be inflated before any findViewById. The listeners read
     * amsTitleBarListener only when tapped, so setTitleBarListener may be called any time after
     * construction.
     */
    private fun init() {
        // self inflate
        fitsSystemWindows = true
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_titlebar_main, this, true)
        // Only an AppCompatActivity supplies the activity-scoped NetworkViewModel; in any other
        // context no observers are registered, and the offline icon reflects only the one-time
        // check at the end of init.
        if (context is AppCompatActivity) {
            val activity = context as AppCompatActivity

            // Use the activity's ViewModelProvider to get the same instance of the ViewModel
            networkViewModel = ViewModelProvider(activity).get(NetworkViewModel::class.java)
            // This registration happens before the offline views are looked up below; the direct
            // connectivity check near the end of init sets the starting state of the indicator.
            observeNetworkStatus()
        }
        statusView = findViewById(R.id.ams_status)
        relateToolBar = findViewById(R.id.relativeToolbar1)
        relateBack = findViewById(R.id.relateBack1)
        imageBack = findViewById(R.id.imageBack1)
        imageHamberg = findViewById(R.id.imageHamburger1)
        relateOptions = findViewById(R.id.relateHamburger1)
        relateClose = findViewById(R.id.relateCross1)
        toolBarHeading = findViewById(R.id.toolBarHeading1)
        titleBackground = findViewById(R.id.relativeComposeView1)
        relateFragment = findViewById(R.id.relativeFragment1)
        cartText = findViewById(R.id.cartText)
        // AMSColorUtils.getTitleHeight() must be non-null here, or construction throws.
        titleHeight = AMSColorUtils.getTitleHeight()!!
        relateSearch = findViewById(R.id.relateSearch)
        imgSearch = findViewById(R.id.img_search)
        relateCart = findViewById(R.id.relateCart)
        imgCart = findViewById(R.id.img_cart)
        relateWish = findViewById(R.id.relateWish)
        imgWish = findViewById(R.id.img_wish)
        relateBook = findViewById(R.id.relateBookMark)
        imgBook = findViewById(R.id.img_bookmark)
        imgProfile = findViewById(R.id.img_profile)
        relateOffline = findViewById(R.id.relateOffline)
        imgOffline = findViewById(R.id.img_offline)
        relateProfile = findViewById(R.id.relateProfile)
        viewGrid = findViewById(R.id.viewProfile1)
        freePlan = findViewById(R.id.tv_free_plan)
        relateSearchBar = findViewById(R.id.relate_search_bar)
        relateSearchImage = findViewById(R.id.relate_search_icon)
        relateSearchClear = findViewById(R.id.relate_search_clear)
        relateShare = findViewById(R.id.rl_share)
        imgSearchBar = findViewById(R.id.img_search_view)
        imgClearBar = findViewById(R.id.img_clearSearch)
        imgShare = findViewById(R.id.iv_share)
        editSearchBar = findViewById(R.id.edt_search_bar)
        // The local string shows at once; the callback swaps in the translated hint when it
        // arrives.
        editSearchBar?.hint = context.getString(R.string.search)
        AMSLanguageUtils.downloadLanguageStaticModel(context.getString(R.string.search)) {
            editSearchBar?.hint = it
        }
        // The clear button starts hidden because the field starts empty; afterTextChanged keeps it
        // in step with the text after that.
        relateSearchClear!!.visibility = (View.GONE)

        editSearchBar!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // this text change listener is for handling the clear button displaying
                // or not when user types into the search bar
                val editString = s.toString()
                CommonUtils.showLogsError("Keyboard - $editString")
                CommonUtils.showLogsError("Keyboard length - " + editString.length)
                // Any non-empty text, even a single space, shows the clear button.
                if (editString.length > 0) {
                    relateSearchClear!!.visibility= (View.VISIBLE)
                } else {
                    relateSearchClear!!.visibility= (View.GONE)
                }
            }

        })

        // Search action from the keyboard: report the query and hide the keyboard
        editSearchBar!!.setOnEditorActionListener { v, actionId, event ->
            val search = v.text.toString()
            // Only the IME search action without a KeyEvent is handled; returning true consumes
            // it, and returning false leaves every other action to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && event == null) {
                try {
                    // An empty query is not reported, but the keyboard is still hidden.
                    if (search.length > 0) {
                        if (amsTitleBarListener != null) {
                            amsTitleBarListener!!.onSearchFinished(search)
                        }
                    }
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editSearchBar!!.windowToken, 0)
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
                true
            } else {
                false
            }
        }

        val cursorDrawable = createCursorDrawable()
        // API 29 added a public setter for the cursor drawable; older versions try reflection
        // instead, and if that fails the error is printed and the default cursor stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // for Android 10 and above
            editSearchBar?.textCursorDrawable = cursorDrawable
        } else {
            try {
                val cursorField =
                    EditText::class.java.getDeclaredField("mCursorDrawable")
                cursorField.isAccessible = true
                cursorField.set(editSearchBar, arrayOf(cursorDrawable, cursorDrawable)) // field expects a Drawable[]
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // A tap on the field itself only notifies the listener; focus and typing proceed as usual.
        AMSViewUtils.setDebouncedClickListener(editSearchBar!!) {
            try {
                if (amsTitleBarListener != null) {
                    amsTitleBarListener?.onSearchBarClicked()
                }
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }


        relateSearchClear?.let {
            AMSViewUtils.setDebouncedClickListener(it) {
                try {
                    // Clearing the text fires afterTextChanged, which hides this clear button
                    // before the listener is told.
                    editSearchBar?.text?.clear()
                    try {
                        if (amsTitleBarListener != null) {
                            amsTitleBarListener?.onSearchClearClicked()
                        }
                    } catch (e: Exception) {
                        CommonUtils.showException(e)
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        }



        relateSearch?.visibility=(View.GONE)
        imgSearch?.visibility=(View.GONE)
        // relateClear and txtClear are looked up here, before their click listener is set and
        // before updateUI colors txtClear.
        relateClear = findViewById(R.id.relateClear)
        txtClear = findViewById(R.id.txtClear)
        // Back, menu, close, clear and offline use plain click listeners, not the
        // AMSViewUtils.setDebouncedClickListener helper used for the other buttons.
        relateBack?.setOnClickListener {
            try {
                if (amsTitleBarListener != null) {
                    amsTitleBarListener?.onLeftButtonClick(LeftButtonType.BACK)
                }
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
        relateOptions?.setOnClickListener {
            try {
                if (amsTitleBarListener != null) {
                    amsTitleBarListener?.onLeftButtonClick(LeftButtonType.MENU)
                }
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
        relateClose?.setOnClickListener {
            try {
                if (amsTitleBarListener != null) {
                    amsTitleBarListener?.onLeftButtonClick(LeftButtonType.CLOSE)
                }
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
        // The same button serves "Sign in" and "Clear", told apart by its text
        relateClear?.setOnClickListener {
            try {
                if (amsTitleBarListener != null) {
                    // The comparison is against the literal label that setRightButton(SIGN_IN)
                    // writes; any other text, including empty text or text from setOtherText,
                    // reports CLEAR.
                    if (txtClear?.text == "Sign in") {
                        amsTitleBarListener?.onRightButtonClick(RightButtonType.SIGN_IN)
                    } else {
                        amsTitleBarListener?.onRightButtonClick(RightButtonType.CLEAR)
                    }
                }
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }
        relateSearch?.let {
            AMSViewUtils.setDebouncedClickListener(it) {
                try {
                    if (amsTitleBarListener != null) {
                        amsTitleBarListener?.onRightButtonClick(RightButtonType.SEARCH)
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        }

        relateCart?.let {
            AMSViewUtils.setDebouncedClickListener(it) {
                try {
                    if (amsTitleBarListener != null) {
                        amsTitleBarListener?.onRightButtonClick(RightButtonType.CART)
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        }

        relateWish?.let {
            AMSViewUtils.setDebouncedClickListener(it) {
                try {
                    if (amsTitleBarListener != null) {
                        // The haptic pulse fires only when a listener is set, just before it is
                        // notified.
                        it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        amsTitleBarListener?.onRightButtonClick(RightButtonType.WISH)
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        }

        relateBook?.let {
            AMSViewUtils.setDebouncedClickListener(it) {
                try {
                    if (amsTitleBarListener != null) {
                        amsTitleBarListener?.onRightButtonClick(RightButtonType.BOOK)
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        }
        relateOffline?.setOnClickListener {
            try {
                if (amsTitleBarListener != null) {
                    amsTitleBarListener?.onRightButtonClick(RightButtonType.OFFLINE)
                }
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }
        }

        relateProfile?.let {
            AMSViewUtils.setDebouncedClickListener(it) {
                try {
                    if (amsTitleBarListener != null) {
                        amsTitleBarListener?.onRightButtonClick(RightButtonType.PROFILE_ICON)
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        }

        relateShare?.let {
            AMSViewUtils.setDebouncedClickListener(it) {
                try {
                    if (amsTitleBarListener != null) {
                        amsTitleBarListener?.onRightButtonClick(RightButtonType.SHARE)
                    }
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                }
            }
        }

        freePlan?.let {
            AMSViewUtils.setDebouncedClickListener(it) {
                // A tap on the free-plan label opens this link in whatever app handles
                // ACTION_VIEW.
                val url = "https://www.builder.example/?utm_source=app&utm_medium=watermark"
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                ContextCompat.startActivity(getContext(), i, null)
            }
        }

        // Theme colors are applied first, and BACK becomes the default left button, so a caller
        // wanting another must call setLeftButton after construction.
        updateUI()
        setLeftButton(LeftButtonType.BACK)
        // A title height of 0 falls back to a 140 px minimum for the status view; otherwise the
        // title height itself is the minimum. Example: 0 gives 140, and 96.5f gives 96.
        if (AMSColorUtils.getTitleHeight()!!.toInt() == 0) statusView?.minimumHeight =
            140 else statusView?.minimumHeight =
            AMSColorUtils.getTitleHeight()!!.toInt()
        // The bar starts sized with the title row shown.
        setHeight(true, AMSColorUtils.isFreePlan())
        // In right-to-left layouts the back arrow is turned 180 degrees so it points the other
        // way.
        if (AMSColorUtils.isRTL()) imageBack?.rotation =
            180f
        // The indicator appears only with no internet and offline mode enabled; either a
        // connection or disabled offline mode hides it.
        if(CommonUtils.checkForInternet(context) || !AMSColorUtils.isOfflineModeEnabled()) {
            relateOffline?.visibility=(View.GONE)
        } else {
            CommonUtils.showLogs("Inside offline mode")
            relateOffline?.visibility=(View.VISIBLE)
            imgOffline?.visibility=(View.VISIBLE)
            // show offline icon here
        }

        // This runs after updateUI, so dynamic fonts override the asset font set there; a later
        // call to updateUI alone puts the heading back on the asset font.
        applyDynamicFontsToAllTextElements()
    }

    /**
     * When added, the tint is cleared so the filled drawable shows its own colors; otherwise the
     * outline icon is reset through AMSIconUtils instead of being tinted here as changeWishIcon
     * does.
     */
    fun overrideWishlistIcon(isAdded: Boolean) {
        if (isAdded) {
            imgWish?.clearColorFilter()
            imgWish?.setImageDrawable(
                getResourceDrawable(R.drawable.ic_wishlist_added)
            )
        }else{
            AMSIconUtils.setIcon(imgWish!!, R.drawable.img_wish)
        }
    }

    /**
     * Unlike overrideWishlistIcon, the not-added state is tinted with the current title text
     * color.
     */
    fun changeWishIcon(isAdded: Boolean) {
        val titleTextColor: Int = AMSThemeColorUtils.getTitleTextColor().toArgb()
        if (isAdded) {
            imgWish?.clearColorFilter()
            imgWish?.setImageDrawable(
                getResourceDrawable(R.drawable.ic_wishlist_added)
            )
        } else {
            imgWish!!.setColorFilter(titleTextColor)
            imgWish?.setImageDrawable(
                getResourceDrawable(R.drawable.img_wish)
            )
        }
    }


    /**
     * Uses the theme-less Resources.getDrawable overload, hence the lint suppression.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun getResourceDrawable(idValue: Int): Drawable {
        return resources.getDrawable(idValue)
    }
    /**
     * Visibility and text are set independently, so a caller can hide the badge and still update
     * its count.
     */
    fun setCartText(countValue: String, visibility: Int) {
        cartText?.visibility=(visibility)
        cartText?.text = (countValue)
    }

    /**
     * On first attach init has already registered, so networkObserver is non-null and nothing is
     * added; after a detach has cleared the observers, re-attaching registers fresh ones.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (networkViewModel != null && networkObserver == null) {
            observeNetworkStatus()
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so both observers are removed here; otherwise the
     * LiveData would keep referencing this view. Nulling them tells onAttachedToWindow to register
     * again.
     */
    override fun onDetachedFromWindow() {
        networkObserver?.let { networkViewModel?.networkConnection?.removeObserver(it) }
        frontendObserver?.let { networkViewModel?.frontend?.removeObserver(it) }
        networkObserver = null
        frontendObserver = null
        super.onDetachedFromWindow()
    }

    private fun observeNetworkStatus() {
         networkObserver = Observer<Boolean?> { isNetworkConnected ->
            if (isNetworkConnected != null) {
                if (isNetworkConnected) {
                     relateOffline?.visibility=(View.GONE)

                } else {
                    // A lost connection shows the indicator only when offline mode is enabled.
                    if(AMSColorUtils.isOfflineModeEnabled()){
                        relateOffline?.visibility=(View.VISIBLE)
                        imgOffline?.visibility=(View.VISIBLE)
                    }else{
                        relateOffline?.visibility=(View.GONE)
                    }
                }
                CommonUtils.showLogsError("--------View moDel title bar ")
            }

        }
        networkObserver?.let { networkViewModel?.networkConnection?.observeForever(it) }


        frontendObserver = Observer<Boolean> { isValid ->
            if (isValid) {
               // The test passes when the view model is missing, the result is null, or the result
               // is true; only an explicit false shows the indicator. Example: isValid true and
               // isNetworkConnected() false gives a visible icon.
               if(networkViewModel?.isNetworkConnected()?.equals(true) != false){
                   relateOffline?.visibility=(View.GONE)
               } else{
                   relateOffline?.visibility=(View.VISIBLE)
                   imgOffline?.visibility=(View.VISIBLE)
               }
            }else{
                // An invalid frontend hides the indicator whatever the connectivity.
                relateOffline?.visibility=(View.GONE)
            }
        }
        frontendObserver?.let { networkViewModel?.frontend?.observeForever(it) }
    }

    /**
     * Builds an 8 by 70 pixel rectangle filled with the theme cursor color for the search field.
     */
    private fun createCursorDrawable(): Drawable {
        val cursorDrawable = GradientDrawable()
        cursorDrawable.shape = GradientDrawable.RECTANGLE
        cursorDrawable.setSize(8, 70)
        val searchCursorColor: Int = AMSThemeColorUtils.getCursorColor().toArgb()
        cursorDrawable.setColor(searchCursorColor)
        return cursorDrawable
    }

    /**
     * Converts with the system display density, not this view's resources. Example: 50 dp at
     * density 2.75 gives 137.5, truncated to 137.
     */
    private fun getPx(dp: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (dp * metrics.density).toInt()
    }

    /**
     * The base height is 50 dp for the title row, or 80 dp with the free-plan label; with no title
     * row it is 0 dp, or 30 dp with the label. titleHeight sits on top. Example at density 2 with
     * titleHeight 60: title plus free plan gives 160 + 60 = 220 px for the toolbar, while
     * statusView gets 60.
     */
    private fun setHeight(needTitle: Boolean, isFreePlan: Boolean) {
        var baseHeight: Int
        if (needTitle) {
            baseHeight = getPx(50)
            if (isFreePlan) {
                baseHeight = getPx(80)
            }
        } else {
            baseHeight = getPx(0)
            if (isFreePlan) {
                baseHeight = getPx(30)
            }
        }
        val totalHeight = (titleHeight?.toInt() ?: 0) + baseHeight
        // Both views get new LayoutParams, which replaces any rules or margins they had from the
        // layout file.
        statusView?.layoutParams = (LayoutParams(
            LayoutParams.MATCH_PARENT,
            titleHeight?.toInt() ?: 0
        ))
        relateToolBar?.layoutParams = (LayoutParams(
            LayoutParams.MATCH_PARENT,
               totalHeight
        ))
    }

    /**
     * The model is first resolved through AMSThemeColorUtils; its colorList and colorType must be
     * non-null, or the !! throws.
     */
    fun setTitleBackgroundColor(amsColorModel1: AMSColorModel) {
        val amsColorModel = AMSThemeColorUtils.getTitleBackColor(amsColorModel1)
        if (titleBackground != null) {
            titleBackground!!.createBackgroundColor(
                amsColorModel.colorAngle,
                amsColorModel.colorList!!,
                amsColorModel.colorType!!
            )
        }
    }

    /**
     * The raw text shows at once and is replaced when the translation callback returns; the text
     * sent for translation goes through asHtmlString, while the text shown at once does not.
     */
    fun setTitleBarHeading(msg: String) {
        toolBarHeading?.text = msg
        AMSLanguageUtils.downloadLanguageModel(
            AMSViewUtils.asHtmlString(msg)
        ) { translation -> toolBarHeading?.text = translation }
    }

    /**
     * TextView.textSize takes scaled pixels (sp).
     */
    fun setTitleFontSize(msg: Float) {
        toolBarHeading?.textSize = msg
    }

    /**
     * Resizes only statusView; relateToolBar keeps its old total until setHeight runs again, for
     * example through setTitleVisibility.
     */
    fun setStatusHeight(titleHeight: Float) {
        this.titleHeight = titleHeight
        statusView?.layoutParams = (LayoutParams(
            LayoutParams.MATCH_PARENT,
            titleHeight.toInt()
        ))
    }

    /**
     * Writes the label of the shared relateClear button; writing "Sign in" here makes taps report
     * SIGN_IN.
     */
    fun setOtherText(value: String) {
        txtClear?.text = value
    }

    /**
     * Overrides the border color that updateUI applied to viewGrid.
     */
    fun setViewBackgroundColor(viewColor: String, alpha: Float) {
        viewGrid?.setBackgroundColor(AMSColorUtils.adjustAlpha(viewColor, alpha))
    }

    /**
     * Same as setTitleBarHeading, but translated through the static language model.
     */
    fun setTitleBarStaticHeading(msg: String) {
        toolBarHeading?.text=(msg)
        AMSLanguageUtils.downloadLanguageStaticModel(
            AMSViewUtils.asHtmlString(msg)
        ) { translation -> toolBarHeading?.text = (translation) }
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    fun setTitleBarListener(amsTitleBarListener: AMSTitleBarListener) {
        this.amsTitleBarListener = amsTitleBarListener
    }

    /**
     * Reapplies theme colors, background, heading size and asset typeface. All steps share one
     * try, so an exception stops the ones after it.
     */
    fun updateUI() {
        try {
            val titleTextColor=AMSThemeColorUtils.getTitleTextColor().toArgb( )
            val titleImageColor=AMSThemeColorUtils.getTitleImageColor().toArgb()
            toolBarHeading?.setTextColor(titleTextColor)
            txtClear?.setTextColor(titleTextColor)
            viewGrid?.setBackgroundColor(AMSThemeColorUtils.getTitleBorderColor().toArgb())
            imgSearchBar?.setColorFilter(
                AMSThemeColorUtils.getTitleSearchImageColor().toArgb()
            )
            imgClearBar?.setColorFilter(
                AMSThemeColorUtils.getTitleSearchImageColor().toArgb()
            )
            editSearchBar?.setTextColor( AMSThemeColorUtils.getTitleSearchTextColor().toArgb())
            editSearchBar?.setHintTextColor(
                AMSThemeColorUtils.getTitleSearchHintTextColor().toArgb()
            )
            relateSearchBar?.setBackgroundResource(
                AMSThemeColorUtils.getTitleSearchBorderColor()
            )
            imgOffline?.setColorFilter(titleImageColor)
            // With no configured background color, the compose background is left as it was.
            var colorModel: AMSColorModel? = AMSColorUtils.getTitleBackgroundColor()
            if (colorModel != null) {
                setTitleBackgroundColor(colorModel)
            }

            /// font size
            toolBarHeading?.textSize = (AMSColorUtils.getTitleSize().toFloat())
            val localTypeFace: Typeface? = AMSColorUtils.getTypefaceFromAssets(
                context,
                AMSColorUtils.getTitleFont()
            )
            toolBarHeading?.typeface = (localTypeFace)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    /**
     * Left slot choices; the click listeners report BACK, MENU or CLOSE, never NONE.
     */
    enum class LeftButtonType {
        BACK,
        CLOSE,
        MENU,
        NONE
    }

    /**
     * Right slot choices; CLEAR, SIGN_IN and OTHER_TEXT share one view, and NONE only hides.
     */
    enum class RightButtonType {
        CLEAR,
        SEARCH,
        NONE,
        CART,
        WISH,
        SIGN_IN,
        OTHER_TEXT,
        PROFILE_ICON,
        SHARE,
        OFFLINE,
        BOOK
    }

    /**
     * Center slot choices for setCenterType.
     */
    enum class CenterType {
        HEADING,
        SEARCH,
        NONE,
    }

    /** A title bar listener that hears only which side was tapped. */
    interface TitleBarListener : AMSTitleBarListener {
        fun onLeftClicked(button: LeftButtonType?)
        fun onRightClicked()
        /**
         * The left type is passed through to onLeftClicked, while onRightClicked receives nothing,
         * so a cart tap and a search tap look the same to implementers.
         */
        override fun onLeftButtonClick(leftButton: LeftButtonType) = onLeftClicked(leftButton)
        override fun onRightButtonClick(leftButton: RightButtonType) = onRightClicked()
    }
}
