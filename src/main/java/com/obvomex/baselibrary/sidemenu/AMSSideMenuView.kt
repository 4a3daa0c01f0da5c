/*
 * Builds a side drawer view by inflating a fixed layout into itself, binding its title, version,
 * icon and contact-row views, and styling them with AMSColorUtils colors and AMSFontUtils
 * typefaces when it is constructed. Callers then configure it through the AMSSideMenu methods:
 * they set texts, toggle icons, enable the email, call and share rows, and supply menu items.
 * Clicks on icons, rows and list entries go to a single AMSSideMenuListener registered with
 * setAMSSideMenuListener, and until one is set those clicks do nothing. setListTextColor has to be
 * called before createMenuItems, because the color is handed to the adapter only when the adapter
 * is built.
 */
package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.bumptech.glide.Glide

class AMSSideMenuView : RelativeLayout, AMSSideMenu, AMSSideMenuRecyclerListener {

    /**
     * Receives every click callback. It stays null until setAMSSideMenuListener runs, and each
     * handler checks it, so clicks that arrive earlier are ignored.
     */
    private var sideMenuListener: AMSSideMenuListener? = null
    private lateinit var tvAppName: TextView
    private lateinit var tvVersion: TextView

    private lateinit var imgClose: ImageView
    private lateinit var imgCloseRel: RelativeLayout
    private lateinit var menuItemsRecycler: RecyclerView
    private lateinit var composeGradient: AmsComposeView
    private lateinit var imgProfile: ImageView
    private lateinit var imgSetting: ImageView
    private lateinit var tvVersionText: TextView
    /**
     * Read once when the view is created and used for text colors and icon tints, so later changes
     * in AMSColorUtils do not reach a view that already exists.
     */
    private val textColorTitle = AMSColorUtils.getTitleTextColor()
    /**
     * Set by setListTextColor and read only when createMenuItems builds the adapter.
     */
    private var selTxtColor: AMSColorItem? = null
    private var statusView: View? = null
    private lateinit var imgAppMenu: ImageView
    private lateinit var imgCloseLayout: LinearLayout
    private lateinit var txtEmail: TextView
    private lateinit var txtShare: TextView
    private lateinit var txtCall: TextView
    private lateinit var imgEmail: ImageView
    private lateinit var imgCall: ImageView
    private lateinit var imgShare: ImageView
    /**
     * Holds the email, call and share rows. It is hidden at start and shown by whichever enable
     * method runs first.
     */
    private lateinit var menuItemsMainRecycler: ConstraintLayout
    private lateinit var emailLayout: LinearLayout
    private lateinit var callLayout: LinearLayout
    private lateinit var shareLayout: LinearLayout
    /**
     * Kept from the constructor for Glide and for the RecyclerView adapter and layout manager. The
     * !! uses elsewhere depend on it being assigned here.
     */
    private var appContext: Context? = null

    /**
     * All three constructors store the context before calling initView, so appContext is set
     * before any method dereferences it.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        appContext = context
        initView(context)
    }

    /**
     * Applies AMSFontUtils typefaces only when hasDynamicFonts is true and a paragraph typeface
     * exists. The app name takes the heading typeface, or the paragraph one when there is no
     * heading, and the version and contact labels take the paragraph typeface. If the paragraph
     * typeface is null, nothing changes even when a heading typeface exists. Any exception is
     * logged and swallowed, so view setup carries on.
     */
    private fun applyDynamicFontsToAllTextElements() {
        try {
            CommonUtils.showLogs("[DynamicFontManager] [SideMenuView] \ud83c\udfa8 === Applying Dynamic Fonts to Side Menu Elements ===")
            
            if (AMSFontUtils.hasDynamicFonts) {
                val paragraphTypeface = AMSFontUtils.getCurrentParagraphTypeface()
                val headingTypeface = AMSFontUtils.getCurrentHeadingTypeface()
                
                if (paragraphTypeface != null) {
                    // Use heading font for app name, paragraph font for other text
                    if (headingTypeface != null) {
                        tvAppName.typeface = headingTypeface
                        CommonUtils.showLogs("[DynamicFontManager] [SideMenuView] \u2705 Applied heading font to app name")
                    } else {
                        tvAppName.typeface = paragraphTypeface
                        CommonUtils.showLogs("[DynamicFontManager] [SideMenuView] \u2705 Applied paragraph font to app name (heading not available)")
                    }
                    
                    tvVersion.typeface = paragraphTypeface
                    tvVersionText.typeface = paragraphTypeface
                    txtEmail.typeface = paragraphTypeface
                    txtShare.typeface = paragraphTypeface
                    txtCall.typeface = paragraphTypeface
                    
                    CommonUtils.showLogs("[DynamicFontManager] [SideMenuView] \u2705 Applied paragraph font to version and contact text elements")
                    CommonUtils.showLogs("[DynamicFontManager] [SideMenuView] \u2705 All text elements updated with dynamic fonts")
                } else {
                    CommonUtils.showLogs("[DynamicFontManager] [SideMenuView] \u26a0\ufe0f Dynamic typeface is null - keeping default fonts")
                }
            } else {
                CommonUtils.showLogs("[DynamicFontManager] [SideMenuView] \u2139\ufe0f No dynamic fonts available - keeping default fonts")
            }
        } catch (e: Exception) {
            CommonUtils.showLogs("[DynamicFontManager] [SideMenuView] \u274c Error applying dynamic fonts: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Inflates ams_side_menu with attachToRoot true, so the returned view is this layout and every
     * lookup goes through it. Every lateinit view field is bound here and has to be bound before
     * any other method touches it.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val view: View
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.ams_side_menu, this, true)

        tvVersion = view.findViewById(R.id.tv_version_name)
        tvVersionText = view.findViewById(R.id.tv_version_text)
        tvAppName = view.findViewById(R.id.tv_app_name)
        imgClose = view.findViewById(R.id.img_close_drawer)
        imgSetting = view.findViewById(R.id.img_settings)
        imgAppMenu = view.findViewById(R.id.img_apps_menu)
        imgProfile = view.findViewById(R.id.img_profile)
        menuItemsRecycler = view.findViewById(R.id.menu_items_recycler)
        menuItemsMainRecycler = view.findViewById(R.id.menu_items_main)
        composeGradient = view.findViewById(R.id.composeViewSide)
        imgCloseLayout = view.findViewById(R.id.img_close)
        imgCloseRel = view.findViewById(R.id.img_close_rel)
        txtEmail = view.findViewById(R.id.txt_email)
        txtShare = view.findViewById(R.id.txt_share)
        txtCall = view.findViewById(R.id.txt_call)
        imgEmail = view.findViewById(R.id.img_email)
        imgCall = view.findViewById(R.id.img_call)
        imgShare = view.findViewById(R.id.img_share)
        emailLayout = view.findViewById(R.id.email_layout)
        callLayout = view.findViewById(R.id.call_layout)
        shareLayout = view.findViewById(R.id.share_layout)
        statusView = view.findViewById(R.id.ams_status)

        // The contact section and its rows start hidden. The icons use INVISIBLE rather than GONE,
        // so they keep their space when a row is shown without an image.
        menuItemsMainRecycler.visibility = View.GONE
        emailLayout.visibility = View.GONE
        callLayout.visibility = View.GONE
        shareLayout.visibility = View.GONE
        txtEmail.visibility = View.GONE
        txtShare.visibility = View.GONE
        txtCall.visibility = View.GONE
        imgEmail.visibility = View.INVISIBLE
        imgShare.visibility = View.INVISIBLE
        imgCall.visibility = View.INVISIBLE

        // Each header icon forwards its click to the matching listener callback.
        imgClose.setOnClickListener {
            if (sideMenuListener != null) {
                sideMenuListener!!.onCloseButtonClicked()
            }
        }

        imgSetting.setOnClickListener {
            if (sideMenuListener != null) {
                sideMenuListener!!.onSettingButtonClicked()
            }
        }

        imgProfile.setOnClickListener {
            if (sideMenuListener != null) {
                sideMenuListener!!.onProfileButtonClicked()
            }
        }
        imgAppMenu.setOnClickListener {
            if (sideMenuListener != null) {
                sideMenuListener!!.onAppMenuClicked()
            }
        }

        tvAppName.setTextColor(textColorTitle)
        txtEmail.setTextColor(textColorTitle)
        txtShare.setTextColor(textColorTitle)
        txtCall.setTextColor(textColorTitle)
        imgClose.setColorFilter(textColorTitle)
        // Dims the close container to 40% opacity. View alpha multiplies through children, so the
        // icon's own 1.0 still renders at 40% of full.
        imgCloseLayout.alpha = .40f
        imgClose.alpha = 1.0f
        imgSetting.setColorFilter(textColorTitle)
        imgAppMenu.setColorFilter(textColorTitle)
        imgProfile.setColorFilter(textColorTitle)
        tvVersion.setTextColor(textColorTitle)
        tvVersionText.setTextColor(textColorTitle)

        applyDynamicFontsToAllTextElements()


        // The background comes from the title background color model when one exists; otherwise
        // the layout's own background stays.
        AMSColorUtils.getTitleBackgroundColor()?.let { setSideMenuBackgroundColor(it) }


        // A nonzero title height sizes the status strip to that height, truncated by toInt and
        // used as a raw pixel value, with MATCH_PARENT width. For example, 56.7 becomes 56. A zero
        // height leaves the layout's values in place.
        if (AMSColorUtils.getTitleHeight().toInt() != 0) {
            statusView!!.minimumHeight = AMSColorUtils.getTitleHeight().toInt()
            statusView!!.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                AMSColorUtils.getTitleHeight().toInt()
            )
        }
        applyDynamicFontsToAllTextElements()
    }

    private fun setImage(image: ImageView, url: String) {
        // Loads the URL as a bitmap into the view through Glide using the stored context. The load
        // is asynchronous, so the image appears after this returns.
        Glide.with(appContext!!).asBitmap().load(url).into(image)
    }

    override fun setTitleName(msg: String) {
        tvAppName.text = msg
        // Shows the given text at once, then replaces it with whatever
        // AMSLanguageUtils.downloadLanguageModel passes back to the callback.
        AMSLanguageUtils.downloadLanguageModel(msg) { tvAppName.text = it }
    }

    override fun setVersion(msg: String) {
        tvVersion.text = msg
    }

    override fun setVersionText(msg: String) {
        // Forces the version label visible before setting its text.
        tvVersionText.visibility = VISIBLE
        tvVersionText.text = msg
    }

    override fun createSideMenu(amsComposeSideMenuValue: AMSComposeSideMenuValue) {
    }

    override fun onArrowClick(positionItem: AMSSideMenuItem) {
    }

    /**
     * A click arriving through the recycler listener interface is forwarded to the side menu
     * listener unchanged.
     */
    override fun onItemClick(positionItem: AMSSideMenuItem) {
        if (sideMenuListener != null) {
            sideMenuListener!!.onItemClicked(positionItem)
        }
    }

    /**
     * Keeps only items whose itemStatus is 1, in their original order. For example, statuses [1,
     * 0, 1] give a list of the first and third items. An empty or all-inactive input yields an
     * adapter with no rows.
     */
    override fun createMenuItems(list: List<AMSSideMenuItem>) {
        val activeList: MutableList<AMSSideMenuItem> = ArrayList()

        for (i in list.indices) {
            if (list[i].itemStatus == 1) {
                activeList.add(list[i])
            }
        }

        // Each call builds a new adapter that replaces any previous one. Item clicks and sub-menu
        // requests are sent through the listener, and sub-menu requests carry a fresh default
        // AMSComposeSideMenuValue and true.
        val adapter = AMSSideMenuRecycleViewAdapter(
            activeList,
            appContext!!,
            isOldMenu = true,
            onRecyclerItemClicked = {
                if (sideMenuListener != null) {
                    sideMenuListener!!.onItemClicked(position = it)
                }
            }, openSubMenu = {
                if (sideMenuListener != null) {
                    sideMenuListener!!.openSubMenu(
                        it,
                        AMSComposeSideMenuValue(),
                        true
                    )
                }
            })
        // Passes the color stored by setListTextColor, which is null if that method was never
        // called.
        adapter.setTextColor(selTxtColor)
        adapter.setAMSListener(this)
        menuItemsRecycler.layoutManager =
            LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
        menuItemsRecycler.isNestedScrollingEnabled = true
        menuItemsRecycler.adapter = adapter
    }

    override fun setLists(primaryList: List<AMSSideMenuItem>, secondaryList: List<AMSSideMenuItem>) {
        TODO("Not yet implemented")
    }

    override fun setAMSSideMenuListener(sideMenuLis: AMSSideMenuListener) {
        this.sideMenuListener = sideMenuLis
    }

    /**
     * Shows the profile icon when enabled and hides it otherwise.
     */
    override fun enableProfile(isEnable: Boolean) {
        if (isEnable) {
            imgProfile.visibility = VISIBLE
        } else {
            imgProfile.visibility = GONE
        }
    }

    /**
     * Shows the email row and the contact section with the given title. The icon is loaded and
     * shown only for a non-empty URL, and it is tinted with the title color when
     * AMSThemeColorUtils.checkFlatTheme accepts isFlatIcon. With an empty URL the icon stays
     * INVISIBLE.
     */
    override fun enableEmail(title: String, img_url: String, isFlatIcon: Boolean) {
        val composeSideMenuValue = AMSComposeSideMenuValue()
        txtEmail.text = title
        txtEmail.visibility = VISIBLE
        menuItemsMainRecycler.visibility = VISIBLE
        emailLayout.visibility = VISIBLE
        if (img_url.isNotEmpty()) {
            imgEmail.visibility = VISIBLE
            setImage(imgEmail, img_url)
            if (AMSThemeColorUtils.checkFlatTheme(isFlatIcon)) {
                imgEmail.setColorFilter(textColorTitle)
            }
        }
        // Haptic feedback depends on enableHaptics of the default value built when this method
        // ran; after that the listener is told.
        emailLayout.setOnClickListener { view: View ->

            if (composeSideMenuValue.enableHaptics) {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
            if (sideMenuListener != null) {
                sideMenuListener!!.onEmailClicked()
            }
        }
    }

    /**
     * Follows the same steps as enableEmail for the call row.
     */
    override fun enableCall(title: String, img_url: String, isFlatIcon: Boolean) {
        txtCall.text = title
        txtCall.visibility = VISIBLE
        callLayout.visibility = VISIBLE
        menuItemsMainRecycler.visibility = VISIBLE
        if (img_url.isNotEmpty()) {
            imgCall.visibility = VISIBLE
            setImage(imgCall, img_url)
            if (AMSThemeColorUtils.checkFlatTheme(isFlatIcon)) {
                imgCall.setColorFilter(textColorTitle)
            }
        }
        // Here the AMSComposeSideMenuValue is constructed on each click rather than once per call,
        // and its enableHaptics decides whether the view gives a haptic pulse.
        callLayout.setOnClickListener { view: View ->

            if (AMSComposeSideMenuValue().enableHaptics) {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            if (sideMenuListener != null) {
                sideMenuListener!!.onCallClicked()
            }
        }
    }

    /**
     * Follows the same steps as enableEmail for the share row.
     */
    override fun enableShare(title: String, img_url: String, isFlatIcon: Boolean) {
        val composeSideMenuValue = AMSComposeSideMenuValue()
        txtShare.text = title
        txtShare.visibility = VISIBLE
        shareLayout.visibility = VISIBLE
        menuItemsMainRecycler.visibility = VISIBLE
        if (img_url.isNotEmpty()) {
            imgShare.visibility = VISIBLE
            setImage(imgShare, img_url)
            if (AMSThemeColorUtils.checkFlatTheme(isFlatIcon)) {
                imgShare.setColorFilter(textColorTitle)
            }
        }
        shareLayout.setOnClickListener { view: View ->

            if (composeSideMenuValue.enableHaptics) {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            if (sideMenuListener != null) {
                sideMenuListener!!.onShareClicked()
            }
        }
    }

    /**
     * GONE removes the app-menu icon from layout, and VISIBLE restores it.
     */
    override fun enableAllApps(isEnable: Boolean) {
        if (isEnable) {
            imgAppMenu.visibility = VISIBLE
        } else {
            imgAppMenu.visibility = GONE
        }
    }

    /**
     * Toggles imgCloseRel rather than imgClose.
     */
    override fun enableClose(isEnable: Boolean) {
        if (!isEnable) {
            imgCloseRel.visibility = GONE
        } else {
            imgCloseRel.visibility = VISIBLE
        }
    }

    override fun setTitleTextColor(txtColor: AMSColorItem) {
        // Parses the item's hex string with Color.parseColor, which throws
        // IllegalArgumentException for text it cannot read. A null hex becomes the text "null"
        // through the template and is rejected the same way.
        tvAppName.setTextColor(Color.parseColor("${txtColor.hex}"))
    }

    /**
     * Passes the angle, color list and color type to the compose view, which draws the background.
     * colorList and colorType must be non-null, or the !! throws.
     */
    override fun setSideMenuBackgroundColor(amsColorModel: AMSColorModel) {
        composeGradient.createBackgroundColor(
            amsColorModel.colorAngle,
            amsColorModel.colorList!!,
            amsColorModel.colorType!!
        )
    }

    override fun setListTextColor(txtColor: AMSColorItem) {
        // Only stores the color. It takes effect on the next createMenuItems call and does not
        // change a list already shown.
        this.selTxtColor = txtColor
    }
}
