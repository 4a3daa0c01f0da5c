/*
 * A side-drawer view that inflates a fixed layout, tints its header controls, and then builds
 * primary, secondary and social-link sections from an AMSComposeSideMenuValue. Each constructor
 * runs initView, which looks up the child views, wires the header buttons to the listener and
 * applies default colours and fonts. The host must call createSideMenu before setLists, because
 * setLists and the menu builders read the lateinit config that createSideMenu stores. Item clicks
 * from the adapters come back through onItemSelected or onItemClick and go to the
 * AMSSideMenuListener held in sideMenuListener. setListTextColor only takes effect for lists built
 * after it is called.
 */
package com.obvomex.baselibrary.sidemenu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.compose.rememberAsyncImagePainter
import coil.load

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

/**
 * Implements AMSSideMenu for the host. Also implements AMSSideMenuRecyclerListener so the
 * vertical-list adapters can call back into this view.
 */
class AMSNewSliderMenu : RelativeLayout, AMSSideMenu, AMSSideMenuRecyclerListener {
    /**
     * Set by every constructor before initView runs. The adapters later receive it with !!, so it
     * must stay non-null.
     */
    private var appContext: Context? = null

    private var composeGradient: AmsComposeView? = null
    private var imgClose: ImageView? = null
    private var imgSetting: ImageView? = null
    private var imgAppMenu: ImageView? = null
    private var imgProfile: ImageView? = null
    private var ivLogo: ImageView? = null
    private var tvAppName: TextView? = null
    private var tvVersion: TextView? = null
    private var tvVersionText: TextView? = null
    /**
     * Read once, when the view is created. Used only for the initial tints in initView;
     * setStatusColors later overrides most of them.
     */
    private val textColorTitle = AMSColorUtils.getTitleTextColor()
    private var menuItemsRecycler: RecyclerView? = null
    private var rvSecondaryMenu: RecyclerView? = null
    private var socialCompose: ComposeView? = null
    /**
     * Passed only to the vertical-list adapters, never to the grid adapters, and only when a list
     * is built.
     */
    private var selTxtColor: AMSColorItem? = null
    /**
     * Every menu builder reads this field, so any call before createSideMenu throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var amsComposeSideMenuValue: AMSComposeSideMenuValue
    private var statusView: View? = null
    private var imgCloseLayout: LinearLayout? = null
    private var viewTopDivider: View? = null
    private var viewListDivider: View? = null

    private var sideMenuListener: AMSSideMenuListener? = null

    /**
     * Handed to every adapter. It reads sideMenuListener at click time, so a listener set after
     * the lists are built still receives the clicks.
     */
    private val onItemSelected: (AMSSideMenuItem) -> Unit = { item ->
        sideMenuListener?.onItemClicked(item)
    }
    private var imgCloseRel: RelativeLayout? = null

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
     * Each lookup is a hard cast, so the view throws during construction if the inflated layout
     * lacks one of these ids or has a different view type for it.
     */
    private fun initView(context: Context) {
        // Lets system window insets be applied as padding to this drawer.
        fitsSystemWindows = true

        val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        infalInflater.inflate(R.layout.new_ams_slider_menu, this, true)

        tvVersion = findViewById<View>(R.id.tv_version_name) as TextView
        tvVersionText = findViewById<View>(R.id.tv_version_text) as TextView
        tvAppName = findViewById<View>(R.id.tv_app_name) as TextView
        ivLogo = findViewById<View>(R.id.iv_logo) as ImageView
        imgClose = findViewById<View>(R.id.img_close_drawer) as ImageView
        imgSetting = findViewById<View>(R.id.img_settings) as ImageView
        imgAppMenu = findViewById<View>(R.id.img_apps_menu) as ImageView
        imgProfile = findViewById<View>(R.id.img_profile) as ImageView
        menuItemsRecycler = findViewById<View>(R.id.rv_primary_menu) as RecyclerView
        rvSecondaryMenu = findViewById<View>(R.id.rv_secondary_menu) as RecyclerView
        composeGradient = findViewById<View>(R.id.composeViewSide) as AmsComposeView
        imgCloseLayout = findViewById<View>(R.id.img_close) as LinearLayout
        imgCloseRel = findViewById<View>(R.id.img_close_rel) as RelativeLayout
        viewTopDivider = findViewById<View>(R.id.top_view_line) as View
        viewListDivider = findViewById<View>(R.id.view_recycler_bottom) as View
        statusView = findViewById(R.id.ams_status)
        socialCompose = findViewById<View>(R.id.social_compose) as ComposeView

        // Each header button checks for a listener when it is clicked, so clicks before
        // setAMSSideMenuListener do nothing.
        imgClose!!.setOnClickListener {
            if (sideMenuListener != null) sideMenuListener!!.onCloseButtonClicked()
        }

        imgSetting!!.setOnClickListener {
            if (sideMenuListener != null) sideMenuListener!!.onSettingButtonClicked()
        }

        imgProfile!!.setOnClickListener {
            if (sideMenuListener != null) sideMenuListener!!.onProfileButtonClicked()
        }

        imgAppMenu!!.setOnClickListener {
            if (sideMenuListener != null) sideMenuListener!!.onAppMenuClicked()
        }

        tvAppName!!.setTextColor(textColorTitle)

        imgClose!!.setColorFilter(textColorTitle)

        // Sets the close button's background to 25 of 255, about 10% opacity. setStatusColors
        // later swaps in its own oval drawable with a similar alpha.
        imgCloseLayout!!.background.alpha = 25

        imgClose!!.alpha = 1f

        imgSetting!!.setColorFilter(textColorTitle)


        // The apps-menu icon is tinted only in light mode. In any other mode it keeps its own
        // colours.
        if (AMSColorUtils.getColorMode() == AMSColorUtils.ColorMode.LIGHT) {
            imgAppMenu!!.setColorFilter(textColorTitle)
        }

        imgProfile!!.setColorFilter(textColorTitle)

        tvVersion!!.setTextColor(textColorTitle)
        tvVersionText!!.setTextColor(textColorTitle)

        // Gives the drawer a default background from the title colour. createSideMenu replaces it
        // when the config has a mainBackgroundColor.
        val backgroundColor: AMSColorModel? = AMSColorUtils.getTitleBackgroundColor()
        if (backgroundColor != null) {
            setSideMenuBackgroundColor(backgroundColor)
        }

        // The height is truncated to an Int, so 56.9 becomes 56. A result of 0 leaves the status
        // view at its layout-defined height.
        val titleHeight: Int = AMSColorUtils.getTitleHeight().toInt()
        if (titleHeight != 0) {
            statusView!!.minimumHeight = AMSColorUtils.getTitleHeight().toInt()
            // LayoutParams here resolves to RelativeLayout.LayoutParams. The new params carry no
            // positioning rules, so the view keeps only a full width and the title height.
            statusView!!.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    AMSColorUtils.getTitleHeight().toInt()
            )
        }

        applyDynamicFontsToAllTextElements()
    }
    
    /**
     * Apply dynamic fonts to the app name and the version text elements in the new slider menu
     */
    private fun applyDynamicFontsToAllTextElements() {
        // Any failure while loading fonts is logged and swallowed, so construction still finishes
        // with the default fonts.
        try {
            CommonUtils.showLogs("[DynamicFontManager] [NewSliderMenu] 🎨 === Applying Dynamic Fonts to New Slider Menu Elements ===")
            
            if (AMSFontUtils.hasDynamicFonts) {
                // Get dynamic typefaces
                val paragraph = AMSFontUtils.getCurrentParagraphTypeface()
                val heading = AMSFontUtils.getCurrentHeadingTypeface()

                // The heading typeface is used only when a paragraph typeface also exists. If
                // paragraph is null, no font changes at all, even when a heading font is
                // available.
                if (paragraph != null) {
                    // Apply heading font to app name
                    if (heading != null) {
                        tvAppName?.typeface = heading
                        CommonUtils.showLogs("[DynamicFontManager] [NewSliderMenu] ✅ Applied heading font to app name")
                    } else {
                        // Fallback to paragraph font if heading not available
                        tvAppName?.typeface = paragraph
                        CommonUtils.showLogs("[DynamicFontManager] [NewSliderMenu] ✅ Applied paragraph font to app name (heading not available)")
                    }

                    // Apply paragraph font to version text elements
                    tvVersion?.typeface = paragraph
                    tvVersionText?.typeface = paragraph
                    CommonUtils.showLogs("[DynamicFontManager] [NewSliderMenu] ✅ Applied paragraph font to version text elements")

                    CommonUtils.showLogs("[DynamicFontManager] [NewSliderMenu] ✅ All text elements updated with dynamic fonts")
                } else {
                    CommonUtils.showLogs("[DynamicFontManager] [NewSliderMenu] ⚠️ Dynamic typeface is null - keeping default fonts")
                }
            } else {
                CommonUtils.showLogs("[DynamicFontManager] [NewSliderMenu] ℹ️ No dynamic fonts available - keeping default fonts")
            }
            
        } catch (e: Exception) {
            CommonUtils.showLogs("[DynamicFontManager] [NewSliderMenu] ❌ Error applying dynamic fonts: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Shows only items whose itemStatus is 1. For statuses 1, 0 and 1, two rows appear. The menu
     * is a grid or a vertical list depending on the config.
     */
    private fun createPrimaryMenu() {
        val primaryList: MutableList<AMSSideMenuItem> = amsComposeSideMenuValue.primaryList
        val newList = arrayListOf<AMSSideMenuItem>()

        // The recycler is hidden when the unfiltered list is empty. Nothing in this method makes
        // it visible again.
        if (primaryList.isEmpty()) {
            menuItemsRecycler?.visibility = GONE
        }

        for (i in primaryList.indices) {
            if (primaryList[i].itemStatus == 1) {
                newList.add(primaryList[i])
            }
        }

        // The check reads the first item of the unfiltered list, and an empty list counts as true.
        // With grid enabled but a first item whose isCustomPro is false, the vertical list is
        // used.
        val isCustomPro = if(amsComposeSideMenuValue.primaryList.isNotEmpty()) amsComposeSideMenuValue.primaryList.first().isCustomPro else true

        if (amsComposeSideMenuValue.isPrimaryGridEnabled && isCustomPro) {
            val adapter = AMSSideMenuGridAdapter(
                newList,
                amsComposeSideMenuValue,
                true,
                appContext!!,
                onItemSelected,
                onSubmenuSelected = { clickedItem ->
                    sideMenuListener?.openSubMenu(clickedItem, amsComposeSideMenuValue, true)
                }
            )

            // When no column count is configured, the grid falls back to 2 columns.
            menuItemsRecycler?.layoutManager =
                GridLayoutManager(appContext, amsComposeSideMenuValue.columnsPrimary ?: 2)
            menuItemsRecycler?.adapter = adapter
        } else {
            // A colour is resolved only when the config supplies one. Otherwise null goes to the
            // adapter.
            val textColor = amsComposeSideMenuValue.textColorPrimary?.let { AMSThemeColorUtils.getPrimaryMenuTextColor(it) }?.toArgb()
            val iconColor = amsComposeSideMenuValue.iconColorPrimary?.let { AMSThemeColorUtils.getPrimaryMenuIconColor(it).toArgb() }
            val adapter = AMSSideMenuRecycleViewAdapter(
                newList,
                appContext!!,
                false,
                amsComposeSideMenuValue.isPrimaryShowIconsEnabled,
                amsComposeSideMenuValue.isPrimaryShowTextEnabled,
                textColor,
                iconColor,
                amsComposeSideMenuValue.enableHaptics,
                onItemSelected,
                openSubMenu = { clickedItem ->
                    sideMenuListener?.openSubMenu(clickedItem, amsComposeSideMenuValue, true)
                }
            )

            // Only the list branch gets the selected text colour and this view as its recycler
            // listener. The grid adapter reports clicks through its lambdas alone.
            adapter.setTextColor(selTxtColor)
            adapter.setAMSListener(this)
            menuItemsRecycler?.layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
            menuItemsRecycler?.adapter = adapter
        }

        // Stops this recycler from scrolling on its own, so it moves with whatever scrolling
        // parent holds it.
        menuItemsRecycler?.isNestedScrollingEnabled = false
    }


    /**
     * Works like createPrimaryMenu but does not hide the recycler on an empty list. It passes
     * false as the primary flag, both to the grid adapter and to openSubMenu.
     */
    private fun createSecondaryMenu() {
        val secondaryList: MutableList<AMSSideMenuItem> = amsComposeSideMenuValue.secondaryList
        val newList = arrayListOf<AMSSideMenuItem>()

        for (i in secondaryList.indices) {
            if (secondaryList[i].itemStatus == 1) {
                newList.add(secondaryList[i])
            }
        }

        val isCustomPro = if(amsComposeSideMenuValue.secondaryList.isNotEmpty()) amsComposeSideMenuValue.secondaryList.first().isCustomPro else true


        if (amsComposeSideMenuValue.isSecondaryGridEnabled && isCustomPro) {
            val adapter = AMSSideMenuGridAdapter(
                newList,
                amsComposeSideMenuValue,
                false,
                appContext!!,
                onItemSelected,
                onSubmenuSelected = { clickedItem ->
                    sideMenuListener?.openSubMenu(clickedItem, amsComposeSideMenuValue, false)
                }
            )

            rvSecondaryMenu?.layoutManager =
                GridLayoutManager(appContext, amsComposeSideMenuValue.columnsSecondary ?: 2)
            rvSecondaryMenu?.adapter = adapter
        } else {
            val textColor = amsComposeSideMenuValue.textColorSecondary?.let { AMSThemeColorUtils.getSecondaryMenuTextColor(it) }?.toArgb()
            val iconColor = amsComposeSideMenuValue.iconColorSecondary?.let { AMSThemeColorUtils.getSecondaryMenuTextColor(it).toArgb() }
            val adapter = AMSSideMenuRecycleViewAdapter(
                newList,
                appContext!!,
                false,
                amsComposeSideMenuValue.isSecondaryShowIconsEnabled,
                amsComposeSideMenuValue.isSecondaryShowTextEnabled,
                textColor,
                iconColor,
                amsComposeSideMenuValue.enableHaptics,
                onItemSelected,
                openSubMenu = { clickedItem ->
                    sideMenuListener?.openSubMenu(clickedItem, amsComposeSideMenuValue, false)
                }
            )

            adapter.setTextColor(selTxtColor)
            adapter.setAMSListener(this)
            rvSecondaryMenu?.layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
            rvSecondaryMenu?.adapter = adapter
        }

        rvSecondaryMenu?.isNestedScrollingEnabled = false
    }
    
    /**
     * Does nothing when the social list is empty. Otherwise it shows the compose host and draws
     * one tappable tile per link. Both createSideMenu and setLists call it, so the content is set
     * again each time.
     */
    private fun createSocialMenu(){
        if(amsComposeSideMenuValue.socialList.isNotEmpty()){
            val listSize = amsComposeSideMenuValue.socialList
            val sizeOfList = listSize.size

            CommonUtils.showLogsError("------- Social Media - $sizeOfList")

            socialCompose?.visibility = VISIBLE

            socialCompose?.setContent {
                val corners = 6f
                val margin = 11

                // With exactly six links, the row uses no padding and SpaceBetween to spread the
                // links across the full width. With any other count, each tile gets 11dp on each
                // side and the row is centred, so 4 links end up 22dp apart.
                val horizontalPadding: Dp = if(sizeOfList==6)0.dp else margin.dp

                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(corners.dp))
                        .fillMaxWidth(),
                    horizontalArrangement = if(sizeOfList==6) Arrangement.SpaceBetween else Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    listSize.forEach { element ->
                        Box(
                            modifier = Modifier
                                .padding(vertical = 0.dp, horizontal = horizontalPadding)
                                .clip(RoundedCornerShape(corners.dp))

                                .clickable(onClick = {
                                    val openUrl = element.linkUrl
                                    openUrlInCustomTab(openUrl?:"")
                                })
                        ) {
                            // A 40dp white rounded tile. The 9dp top and bottom padding leaves a
                            // 22dp-high area for the icon.
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .background(
                                        androidx.compose.ui.graphics.Color.White,
                                        RoundedCornerShape(corners.dp)
                                    )
                                    .padding(vertical = 9.dp, horizontal = 0.dp)
                            ) {
                                // Coil loads the icon from the item's imageUrl asynchronously.
                                // Until it loads, the tile shows white.
                                Image(
                                    painter = rememberAsyncImagePainter(model = element.imageUrl),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .align(Alignment.Center)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * First tries a plain ACTION_VIEW intent. Only when no activity can handle it does it fall
     * back to a Custom Tab, and errors there are printed rather than thrown.
     */
    internal fun openUrlInCustomTab(url: String){
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // FLAG_ACTIVITY_NEW_TASK is set because appContext may not be an Activity, and starting an
        // activity from a non-Activity context requires that flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            appContext?.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            try {
                val builder = CustomTabsIntent.Builder()
                val customTabsIntent = builder.build()
                if (appContext != null) {
                    customTabsIntent.launchUrl(appContext!!, Uri.parse(url))
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }
    }

    /**
     * Left empty. The rows are built through createSideMenu followed by setLists.
     */
    override fun createMenuItems(list: List<AMSSideMenuItem>) {

    }


    /**
     * Both the list divider and the top divider take the colour resolved from the config's
     * mainBorderColor.
     */
    private fun setDividerColors(color: AMSColorItem?) {
        val dividerColor = AMSThemeColorUtils.getMenuSeparatorColor(color).toArgb()
        viewListDivider?.setBackgroundColor(dividerColor)
        viewTopDivider?.setBackgroundColor(dividerColor)
    }


    /**
     * When the item is null, the default tints from initView stay as they are.
     */
    private fun setStatusColors(amsColorItem: AMSColorItem?) {

            if (amsColorItem != null) {
                val color = AMSThemeColorUtils.getMenuTitleTextColor(amsColorItem).toArgb()

                tvAppName!!.setTextColor(color)
                imgClose!!.setColorFilter(color)

                val shape = GradientDrawable()
                shape.shape = GradientDrawable.OVAL
                // Keeps the colour's RGB and forces alpha to 0x1A, which is 26 of 255. For
                // example, 0xFF336699 becomes 0x1A336699, a faint circle behind the close icon.
                shape.setColor((0x1A shl 24) or (color and 0xffffff))
                imgCloseLayout!!.background = shape

                imgCloseLayout!!.background = shape
                imgClose!!.alpha = 1f

                imgSetting!!.setColorFilter(color)

                // The same light-mode-only rule for the apps-menu icon that initView applies.
                if (AMSColorUtils.getColorMode() == AMSColorUtils.ColorMode.LIGHT) {
                    imgAppMenu!!.setColorFilter(color)
                }

                imgProfile!!.setColorFilter(color)

                // Both version lines are drawn at half opacity in the status colour.
                tvVersion!!.alpha = 0.5f
                tvVersionText!!.alpha = 0.5f
                tvVersion!!.setTextColor(color)
                tvVersionText!!.setTextColor(color)

            }


    }

    /**
     * Must be called before setLists. It stores the config, applies the background, the settings
     * button, the dividers and the header colours, then fills the title area based on menuBarType.
     */
    override fun createSideMenu(amsComposeSideMenuValue: AMSComposeSideMenuValue) {
        this.amsComposeSideMenuValue = amsComposeSideMenuValue
        val backgroundColor: AMSColorModel? = amsComposeSideMenuValue.mainBackgroundColor
        if (backgroundColor != null) {
            setSideMenuBackgroundColor(backgroundColor)
        }

        if(amsComposeSideMenuValue.enableSettingsButton){
            imgSetting!!.visibility = VISIBLE
        } else {
            imgSetting!!.visibility = GONE
        }

        // The list divider starts hidden. setLists shows it only when both menus have entries.
        viewListDivider!!.visibility = GONE
        setDividerColors(amsComposeSideMenuValue.mainBorderColor)
        setStatusColors(amsComposeSideMenuValue.statusTextColor)

        // menuBarType "text" shows the title, "logo" shows the status image, and any other value
        // shows neither.
        if (amsComposeSideMenuValue.menuBarType == "text") { // Title
            ivLogo!!.visibility = GONE
            tvAppName!!.visibility = VISIBLE
            tvAppName!!.text = amsComposeSideMenuValue.titleName

            // Whatever string the callback delivers replaces the title. The safe call means a late
            // callback simply skips the update if the view is missing.
            AMSLanguageUtils.downloadLanguageModel(amsComposeSideMenuValue.titleName.orEmpty()) {
                tvAppName?.text = it
            }

        } else if (amsComposeSideMenuValue.menuBarType == "logo") { // Logo
            // An empty image URL hides the logo instead of loading nothing.
            if (amsComposeSideMenuValue.statusImage.isNotEmpty()) {
                ivLogo!!.visibility = VISIBLE

                ivLogo!!.load(amsComposeSideMenuValue.statusImage)
            } else {
                ivLogo!!.visibility = GONE
            }

            // Logo mode clears the title text but leaves the title's visibility as it was.
            tvAppName!!.text = ""

        } else { // None
            ivLogo!!.visibility = GONE
            tvAppName!!.text = ""
        }

        createSocialMenu()
    }

    /**
     * The resolved colour must have a non-null colorList and colorType. If either is null, !!
     * throws here.
     */
    override fun setSideMenuBackgroundColor(amsColorModel: AMSColorModel) {
        val color = AMSThemeColorUtils.getMenuBackgroundColor(amsColorModel)
        composeGradient!!.createBackgroundColor(
                color.colorAngle,
                color.colorList!!,
                color.colorType!!
        )
    }

    /**
     * The two parameters are not read. The menus are built from the lists stored by
     * createSideMenu, so that call must come first.
     */
    override fun setLists(
            primaryList: List<AMSSideMenuItem>,
            secondaryList: List<AMSSideMenuItem>
    ) {


         createPrimaryMenu()
         createSecondaryMenu()
         createSocialMenu()

        // The check uses the unfiltered lists. If the secondary list has items but none with
        // itemStatus 1, the divider still shows.
        if (amsComposeSideMenuValue.secondaryList.isNotEmpty() && amsComposeSideMenuValue.primaryList.isNotEmpty()) {
            viewListDivider!!.visibility = VISIBLE
        } else {
            viewListDivider!!.visibility = GONE
        }
    }

    /**
     * Arrow clicks from the list adapters are ignored here.
     */
    override fun onArrowClick(positionItem: AMSSideMenuItem) {
    }

    /**
     * Called by the list adapters through AMSSideMenuRecyclerListener. It forwards the click only
     * when a listener is set.
     */
    override fun onItemClick(positionItem: AMSSideMenuItem) {
        if (sideMenuListener != null) sideMenuListener!!.onItemClicked(positionItem)
    }

    override fun setAMSSideMenuListener(sideMenuLis: AMSSideMenuListener) {
        sideMenuListener = sideMenuLis
    }

    /**
     * Only stores the colour. It reaches the adapters on the next setLists call.
     */
    override fun setListTextColor(txtColor: AMSColorItem) {
        selTxtColor = txtColor
    }

    override fun enableAllApps(isEnable: Boolean) {
        when(isEnable){
            true -> { imgAppMenu!!.visibility = VISIBLE }
            false -> { imgAppMenu!!.visibility = GONE }
        }
    }

    /**
     * Left empty, as are enableEmail and enableShare. These options have no effect on this menu.
     */
    override fun enableCall(title: String, img_url: String, isFlatIcon: Boolean) {
    }

    /**
     * Hides or shows the whole container around the close button, not just the icon.
     */
    override fun enableClose(isEnable: Boolean) {
        when(isEnable){
            true -> { imgCloseRel!!.visibility = VISIBLE }
            false -> { imgCloseRel!!.visibility = GONE }
        }
    }

    override fun enableEmail(title: String, img_url: String, isFlatIcon: Boolean) {
    }

    override fun enableProfile(isEnable: Boolean) {
        imgProfile!!.visibility = if (isEnable) VISIBLE else GONE
    }

    override fun enableShare(title: String, img_url: String, isFlatIcon: Boolean) {
    }

    /**
     * Sets the text directly, without the language callback that createSideMenu uses for the
     * title.
     */
    override fun setTitleName(msg: String) {
        tvAppName!!.text = msg
    }

    /**
     * Shows the given text at once. The callback result then replaces it whenever the callback
     * fires.
     */
    override fun setVersion(msg: String) {
        tvVersion!!.text = msg
        AMSLanguageUtils.downloadLanguageStaticModel(msg) {
            CommonUtils.showLogsError("Updated Languag3e is - $it")
            tvVersion!!.text = it
        }
    }

    /**
     * Also makes the version label visible, since initView leaves its visibility as the layout
     * defines it.
     */
    override fun setVersionText(msg: String) {
        tvVersionText!!.visibility = VISIBLE
        tvVersionText!!.text = msg
        AMSLanguageUtils.downloadLanguageStaticModel(msg) {
            CommonUtils.showLogsError("Updated Languag3e is - $it")
            tvVersionText!!.text = it
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse. It accepts
     * forms such as #RRGGBB and #AARRGGBB.
     */
    override fun setTitleTextColor(txtColor: AMSColorItem) {
        tvAppName!!.setTextColor(Color.parseColor(txtColor.hex.toString()))
    }


}
