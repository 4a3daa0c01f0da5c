/*
 * Shows one level of a side menu's children inside a RelativeLayout and lets the user step back
 * through the levels. initView inflates the layout, finds the views and applies title colors and
 * fonts. Each createSubMenuItems call pushes the opened item onto subMenuList, picks a grid or
 * list adapter, and redraws the social icon row in Compose. The back button pops that stack and
 * refills the current adapter. Item taps and requests to open deeper levels go to
 * sideMenuListener. setListTextColor must run before createSubMenuItems for its color to reach the
 * list adapter.
 */
package com.obvomex.baselibrary.sidemenu

import android.annotation.SuppressLint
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
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

/**
 * Acts as the AMSSideSubMenu the host drives and as the AMSSideMenuRecyclerListener the list
 * adapter reports clicks to.
 */
class AMSSubSideMenuView : RelativeLayout, AMSSideSubMenu, AMSSideMenuRecyclerListener {
    /**
     * Holds the context given to the constructor; the adapters, layout managers and URL launches
     * read it later.
     */
    private var appContext: Context? = null
    private lateinit var tvMenuName: TextView
    private lateinit var ivClose: ImageView
    private lateinit var menuItemsRecycler: RecyclerView
    /**
     * Only one of the two adapters is built per createSubMenuItems call, and neither field is
     * cleared when the other is built; updateAdapterList uses the list adapter whenever it is
     * non-null.
     */
    private var sideMenuListAdapter: AMSSideMenuRecycleViewAdapter? = null
    private var sideMenuGridAdapter: AMSSideMenuGridAdapter? = null
    private lateinit var composeGradient: AmsComposeView
    var sideMenuListener: AMSSideMenuListener? = null
    private lateinit var llClose: LinearLayout
    private lateinit var rlClose: RelativeLayout
    private lateinit var rlBack: RelativeLayout
    private lateinit var ivBack: ImageView
    private var statusView: View? = null
    private var viewTopDivider: View? = null
    /**
     * Stays null until setListTextColor runs, and is read only when a list adapter is created.
     */
    private var selTxtColor: AMSColorItem? = null
    /**
     * Read once at construction for the initial title, icon and version colors; setStatusColors
     * overwrites them when a status color is supplied.
     */
    private val textColorTitle = AMSColorUtils.getTitleTextColor()
    /**
     * Stack of the items whose children have been opened; the last entry is the level on screen.
     */
    private val subMenuList = ArrayList<AMSSideMenuItem>()
    private lateinit var socialCompose: ComposeView
    private lateinit var tvVersion: TextView
    private lateinit var tvVersionText: TextView

    /**
     * Every constructor stores the context and then runs initView, so the lateinit views are
     * assigned before any other method can use them.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.appContext = context
        this.initView(context)
    }

    /**
     * Runs only when dynamic fonts are loaded. The title uses the heading typeface and falls back
     * to the paragraph one when no heading typeface exists.
     */
    private fun applyDynamicFontsToAllTextElements() {
        if (AMSFontUtils.hasDynamicFonts) {
            tvMenuName.typeface = AMSFontUtils.getCurrentHeadingTypeface() ?: AMSFontUtils.getCurrentParagraphTypeface()
            tvVersion.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvVersionText.typeface = AMSFontUtils.getCurrentParagraphTypeface()
        }
    }


    /**
     * With an empty list nothing is changed, so socialCompose keeps whatever visibility it had
     * before.
     */
    @SuppressLint("RestrictedApi")
    private fun createSocialMenu(value: AMSComposeSideMenuValue) {
        val socialMediaList = value.socialList
        if (socialMediaList.isNotEmpty()) {
            val size = socialMediaList.size
            CommonUtils.showLogsError("------- Social Media - $size")
            socialCompose.visibility = VISIBLE
            socialCompose.setContent {
                // Exactly six icons are spread edge to edge with no padding. Any other count is
                // centered, with 11dp on each side of each icon, so neighbours sit 22dp apart.
                val space_arrangement = if(size == 6) Arrangement.SpaceBetween else Arrangement.Center
                val horizontalPaddingValue = if(size == 6) 0.dp else 11.dp
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .fillMaxWidth(),

                    horizontalArrangement = space_arrangement,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    for (imageData in socialMediaList) {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = horizontalPaddingValue)
                                .clip(RoundedCornerShape(6.dp))
                                .clickable {
                                    // A missing link is passed as an empty string.
                                    openUrlInCustomTab(imageData.linkUrl ?: "")
                                }
                        ) {
                            // White 40dp tile; the 9dp vertical padding insets the image from the
                            // top and bottom edges.
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .background(ComposeColor.White, RoundedCornerShape(6.dp))
                                    .padding(horizontal = 0.dp, vertical = 9.dp)
                            ) {
                                // Coil loads imageUrl asynchronously and draws it once it is
                                // available.
                                Image(
                                    painter = rememberAsyncImagePainter(imageData.imageUrl),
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

    private fun initView(context: Context) {
        setFitsSystemWindows(true)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing attachToRoot true adds the layout's children to this view, which is why the
        // findViewById calls after it succeed.
        inflater.inflate(R.layout.ams_sub_side_menu, this, true)
        tvMenuName = findViewById(R.id.tv_parent_menu_name)
        ivClose = findViewById(R.id.img_close_drawer)
        menuItemsRecycler = findViewById(R.id.menu_items_recycler)
        composeGradient = findViewById(R.id.composeViewSide)
        llClose = findViewById(R.id.img_close)
        rlClose = findViewById(R.id.rl_close)
        rlBack = findViewById(R.id.rl_back)
        ivBack = findViewById(R.id.iv_back)
        socialCompose = findViewById(R.id.social_compose)
        tvVersion = findViewById(R.id.tv_version_name)
        tvVersionText = findViewById(R.id.tv_version_text)
        statusView = findViewById(R.id.ams_status)
        viewTopDivider = findViewById(R.id.top_view_line)
        ivClose.setOnClickListener {
            sideMenuListener?.onCloseButtonClicked()
        }
        // Back goes up one sub menu level; at the first level the sub menu is removed.
        rlBack.setOnClickListener {
            // Trace: with stack [A], A is popped and removeSubMenu is called. With [A, B], B is
            // popped and A's title and children are shown again. With an empty stack, only
            // removeSubMenu is called.
            if (subMenuList.isEmpty() || subMenuList.size == 1) {
                if (subMenuList.size == 1) subMenuList.removeAt( subMenuList.size -1)
                sideMenuListener?.removeSubMenu()
            } else {
                if (subMenuList.isNotEmpty())
                    subMenuList.removeAt(subMenuList.lastIndex)
                // As in createSubMenuItems, only children with status 1 are shown.
                val selectedItem = subMenuList.last()
                setTitleName(selectedItem.itemName ?: "")
                updateAdapterList((selectedItem.sideMenuSubItemList ?: ArrayList()).filter { it.itemStatus == 1 })
            }
        }

        // Starting colors only; createSubMenuItems replaces them through setStatusColors when the
        // menu supplies statusTextColor.
        tvMenuName.setTextColor(textColorTitle)
        ivClose.setColorFilter(textColorTitle)
        ivBack.setColorFilter(textColorTitle)
        // Drawable alpha runs from 0 to 255, so 0x19 (25) gives the close circle about 10%
        // opacity.
        llClose.background.alpha = 0x19
        ivClose.alpha = 1f

        val titleColorModel = AMSColorUtils.getTitleBackgroundColor()

        // Without a title background model, the layout's own background stays in place.
        titleColorModel?.let {
            setSideMenuBackgroundColor(it)
        }

        // A title height of 0 keeps the status view's height from the layout; any other value
        // fixes the height to that many pixels.
        val height = AMSColorUtils.getTitleHeight().toInt();
        if(height != 0){
            statusView!!.minimumHeight = AMSColorUtils.getTitleHeight().toInt();
            statusView!!.layoutParams =
                RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    AMSColorUtils.getTitleHeight().toInt())
        }
        // In RTL layouts the back arrow is turned 180 degrees so it points the other way.
        if(AMSColorUtils.isRTL()){
            ivBack.rotation = 180F
        }
        tvVersion.setTextColor(textColorTitle)
        tvVersionText.setTextColor(textColorTitle)
        applyDynamicFontsToAllTextElements()

    }


    /**
     * First tries any browsable app through ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK allows starting it
     * from a non-Activity context. Only ActivityNotFoundException leads to the Custom Tabs
     * fallback, whose own failures are just printed. If appContext is null, neither launch
     * happens.
     */
    internal fun openUrlInCustomTab(url: String) {
        try {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            urlIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            urlIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            appContext?.let {
                it.startActivity(urlIntent)
            }
        }catch (ex: ActivityNotFoundException) {
            try {
                val builder = CustomTabsIntent.Builder()
                val customTabsIntent = builder.build()
                appContext?.let {
                    customTabsIntent.launchUrl(it, Uri.parse(url))
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * A null color leaves the divider's layout color unchanged.
     */
    private fun setDividerColors(color: AMSColorItem?) {
        color?.let {
            viewTopDivider?.setBackgroundColor(AMSThemeColorUtils.getMenuSeparatorColor(it).toArgb())
        }
    }

    /**
     * Turns the menu's status text color into the title, close and back tint and the version text
     * color. A null item leaves the initView colors in place.
     */
    private fun setStatusColors(it: AMSColorItem?) {
        it?.let {
            val finalModel = AMSThemeColorUtils.getMenuTitleTextColor(it).toArgb()
            tvMenuName.setTextColor(finalModel)
            ivClose.setColorFilter(finalModel)
            ivBack.setColorFilter(finalModel)
            ivClose.setColorFilter(finalModel)
            val unselectedDrawable = GradientDrawable()
            unselectedDrawable.shape = GradientDrawable.OVAL
            // Same color as the title text at about 10% opacity
            unselectedDrawable.setColor(finalModel and 0xffffff or 0x1a000000)
            // Replacing the background drops the 0x19 alpha set in initView, so the transparency
            // now comes only from the color above.
            llClose.background = unselectedDrawable
            llClose.background = unselectedDrawable
                ivClose.alpha = 1F
                // Version labels are drawn at half opacity against the full-strength title color.
                tvVersion.alpha = 0.5F
                tvVersionText.alpha = 0.5F
                tvVersion.setTextColor(finalModel)
                tvVersionText.setTextColor(finalModel)
        }
    }


    /**
     * Called by the back handler to show the restored level in whichever adapter is currently
     * kept.
     */
    private fun updateAdapterList(arrayList: List<AMSSideMenuItem>) {
            if (sideMenuListAdapter != null) {
                sideMenuListAdapter?.updateList(arrayList)
            } else {
                sideMenuGridAdapter?.updateList(arrayList)
            }
    }

    override
    /**
     * Only stores the color. It is applied when createSubMenuItems builds a list adapter, so later
     * calls do not affect a list already built.
     */
    fun setListTextColor(txtColor: AMSColorItem) {
        selTxtColor = txtColor
    }


    @SuppressLint("SetTextI18n")
    override fun setVersion(msg: String) {
        tvVersion.text = msg
        AMSLanguageUtils.downloadLanguageStaticModel(msg) { localTitle ->
            CommonUtils.showLogsError("Updated Languag3e is - $localTitle")
            tvVersion.text = localTitle
        }
    }

    /**
     * Also makes the label visible, since only this method changes its visibility.
     */
    override fun setVersionText(msg: String) {
        tvVersionText.visibility = VISIBLE
        tvVersionText.text = msg
        AMSLanguageUtils.downloadLanguageStaticModel(msg) { localTitle ->
            CommonUtils.showLogsError("Updated Languag3e is - $localTitle")
            tvVersionText.text = localTitle
        }
    }

    /**
     * The HTML-converted text is shown first. Unlike the version labels, translation goes through
     * downloadLanguageModel, and its result overwrites the title.
     */
    override fun setTitleName(msg: String) {
        tvMenuName.text = AMSViewUtils.asHtmlString2(msg)
        AMSLanguageUtils.downloadLanguageModel(AMSViewUtils.asHtmlString2(msg)) { localTitle ->
            tvMenuName.text =  localTitle
        }
    }

    /**
     * hex must be a string that Color.parseColor accepts, such as "#RRGGBB"; otherwise parseColor
     * throws IllegalArgumentException.
     */
    override fun setTitleTextColor(txtColor: AMSColorItem) {
        tvMenuName.setTextColor(Color.parseColor(txtColor.hex.toString()))
    }

    /**
     * The theme-resolved model must carry a non-null color list and color type; the angle, list
     * and type are handed to the compose view, which draws the gradient or solid fill.
     */
    override fun setSideMenuBackgroundColor(amsColorModel: AMSColorModel) {
        val titleColor = AMSThemeColorUtils.getMenuBackgroundColor(amsColorModel)
        val colorAngle = titleColor.colorAngle
        val colors = titleColor.colorList!!
        val color = titleColor.colorType!!
        composeGradient.createBackgroundColor(colorAngle, colors, color)
    }

    /**
     * Each call adds one level to subMenuList, so it must run once per level opened, with the back
     * button popping it again. The primary flag chooses which half of menu's settings is used and
     * is passed on to deeper levels.
     */
    override fun createSubMenuItems(menuItem: AMSSideMenuItem, menu: AMSComposeSideMenuValue, isPrimaryMenu: Boolean) {
        menu.mainBackgroundColor?.let {
            setSideMenuBackgroundColor(it)
        }
        setDividerColors(menu.mainBorderColor)
        setStatusColors(menu.statusTextColor)
        val tmpList: ArrayList<AMSSideMenuItem> = ArrayList()
        val arrayList: List<AMSSideMenuItem> = menuItem.sideMenuSubItemList ?: emptyList()
        // Only items with status 1 are shown
        for (i in arrayList.indices) {
            if (arrayList[i].itemStatus == 1) {
                tmpList.add(arrayList[i])
            }
        }

        subMenuList.add(menuItem)

        val setGridApplicable : Boolean
        // Trace: the grid needs the grid flag to be exactly true and the first list entry to be
        // custom pro. An empty list counts as custom pro, so isPrimaryGridEnabled true with an
        // empty primaryList gives a grid, while a null flag gives a list.
        if( isPrimaryMenu ) {
            val customPro = if(menu.primaryList.isNotEmpty()){
                menu.primaryList.first().isCustomPro
            }else{
                true
            }
            setGridApplicable = (menu.isPrimaryGridEnabled == true && customPro)
        }else{
            val customPro = if(menu.secondaryList.isNotEmpty()){
                menu.secondaryList.first().isCustomPro
            }else{
                true
            }
            setGridApplicable = (menu.isSecondaryGridEnabled == true && customPro)
        }

        // Missing column counts default to 2; the value is used only by the grid layout manager.
        val columnNumber = when {
            isPrimaryMenu -> {menu.columnsPrimary ?: 2}
            else -> {menu.columnsSecondary ?: 2}
        }

        // Icon and text visibility are passed only to the list adapter; the grid adapter reads its
        // settings from menu itself.
        val showIcons = when{
            isPrimaryMenu -> {menu.isPrimaryShowIconsEnabled}
            else -> {menu.isSecondaryShowIconsEnabled}
        }

        val showTitle = when{
            isPrimaryMenu -> {menu.isPrimaryShowTextEnabled}
            else -> {menu.isSecondaryShowTextEnabled}
        }

        // Stays null when the menu has no color for this half, and is passed to the list adapter
        // as null in that case.
        val textColor = when {
            isPrimaryMenu -> {
                menu.textColorPrimary?.let {
                    AMSThemeColorUtils.getPrimaryMenuTextColor(it).toArgb()
                }
            }
            else -> {
                menu.textColorSecondary?.let {
                    AMSThemeColorUtils.getSecondaryMenuTextColor(it).toArgb()
                }
            }
        }
        val iconColor = when {
            isPrimaryMenu -> {
                menu.iconColorPrimary?.let {
                    AMSThemeColorUtils.getPrimaryMenuIconColor(it).toArgb()
                }
            }
            else -> {
                menu.iconColorSecondary?.let {
                    AMSThemeColorUtils.getSecondaryMenuTextColor(it).toArgb()
                }
            }
        }

        // Both adapters send taps through onItemSelected. Requests to open deeper levels go to the
        // listener with the same menu and primary flag, so deeper levels keep this level's
        // styling.
        if(setGridApplicable){
            sideMenuGridAdapter = AMSSideMenuGridAdapter(
                list = tmpList,
                menu = menu,
                isPrimaryMenu = isPrimaryMenu,
                context = appContext!!,
                itemSelected = onItemSelected,
                onSubmenuSelected = { item ->
                    sideMenuListener?.openSubMenu(item, menu, isPrimaryMenu)
                }
            )
            menuItemsRecycler.layoutManager = GridLayoutManager(appContext, columnNumber)
            menuItemsRecycler.adapter = sideMenuGridAdapter
        }
        else {
            sideMenuListAdapter = AMSSideMenuRecycleViewAdapter(
                itemList = tmpList,
                context = appContext!!,
                isOldMenu = false,
                showIconsEnabled = showIcons,
                showTextEnabled = showTitle,
                newTextColor = textColor,
                iconColor = iconColor,
                enableHaptics = menu.enableHaptics,
                onRecyclerItemClicked = onItemSelected,
                openSubMenu = { item ->
                    sideMenuListener?.openSubMenu(item, menu, isPrimaryMenu)
                },
            )

            // selTxtColor may still be null here when setListTextColor was never called.
            // Registering this view routes the adapter's onItemClick and onArrowClick calls to
            // this class.
            sideMenuListAdapter!!.setTextColor(selTxtColor)
            sideMenuListAdapter!!.setAMSListener(this)
            menuItemsRecycler.layoutManager = LinearLayoutManager(appContext)
            menuItemsRecycler.adapter = sideMenuListAdapter
        }

        // Turning off nested scrolling lets the recycler scroll as part of its parent rather than
        // on its own.
        menuItemsRecycler.isNestedScrollingEnabled = false
        // The social row is rebuilt from this level's menu on every call, replacing the previous
        // content.
        createSocialMenu(menu)
    }

    /**
     * List adapter clicks reach the listener the same way as onItemSelected.
     */
    override fun onItemClick(positionItem: AMSSideMenuItem) {
        sideMenuListener?.onItemClicked(positionItem)
    }

    override fun onArrowClick(positionItem: AMSSideMenuItem) {
    }

    /**
     * Must be set before the user taps anything; until then close, back and item clicks reach no
     * listener.
     */
    override fun setAMSSideSubMenuListener(sideMenuLis: AMSSideMenuListener) {
        this.sideMenuListener = sideMenuLis
    }

    /**
     * Reads sideMenuListener when an item is tapped, not when the lambda is created, so a listener
     * set after the adapters are built still receives the clicks.
     */
    private val onItemSelected: (AMSSideMenuItem) -> Unit = { selectedItem ->
        this.sideMenuListener?.onItemClicked(selectedItem)
    }

}
