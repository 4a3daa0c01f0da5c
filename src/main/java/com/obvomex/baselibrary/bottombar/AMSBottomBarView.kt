/*
 * Implements a bottom navigation bar as a RelativeLayout that inflates a row, a top border view
 * and a compose gradient background, then builds one vertical cell per menu item with an optional
 * icon, badge and label. Callers store the menu config, colors, font and text size through the
 * setters, then call createBottomBar, which resolves the theme colors, draws the border and
 * background, and splits lists longer than five so the extra items go to a "more" fragment. Every
 * child view gets an id derived from its item index: the cell gets the index, the label index +
 * 100, the icon index + 500 and the badge index + 600. Clicks arrive through DoubleClick, and
 * updateButtonUI uses those ids to recolor the tapped item. setBottomMenuConfig must come before
 * createBottomBar, and font and size setters affect only views built after they are called.
 */
package com.obvomex.baselibrary.bottombar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment

import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.model.AMSBottomBarValue
import com.obvomex.baselibrary.model.AMSBottomMenuList
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.bumptech.glide.Glide

/**
 * Acts as its own click handler (DoubleClickListener) and as the listener for the more fragment,
 * forwarding events to the single AMSBottomEventListener set by setBottomBarEvent.
 */
class AMSBottomBarView : RelativeLayout, AMSBottomBar, AMSMoreBottomListener,
    AMSMoreBottomClickedListener, DoubleClickListener {

    private lateinit var bottomBar: LinearLayout
    /**
     * Items currently shown in the row, in display order; their positions match the cell ids used
     * by the recolor loops.
     */
    private lateinit var dataList: MutableList<AMSBottomMenuList>
    private lateinit var bottomBorderView: View

    private var amsBottomListener: AMSBottomEventListener? = null
    private var bottomBarValue: AMSBottomBarValue? = null
    /**
     * Stored only so the more fragment can read it back through getMoreBottomBar.
     */
    private var moreBottomBarValue: AMSBottomBarValue? = null


    private val isNewFont: Boolean = true
    private lateinit var selectedTextColor: String
    private lateinit var normalTextColor: String
    private lateinit var selectedImageColor: String
    private lateinit var normalImageColor: String
    /**
     * Text size applied to labels and badges as they are created.
     */
    private var bottomTextSize: Float = 0f

    private var colorTypeValue: AMSColorModel? = null
    private var bottomTextInterface: Typeface
    private lateinit var composeGradient: AmsComposeView
    /**
     * True only while the last built list had more than five items; it turns icon slot 4 into the
     * more button.
     */
    private var isMoreEnable: Boolean = false
    /**
     * Items at original positions 5 and above, returned by getMoreList; empty when five or fewer
     * items are shown.
     */
    private var moreDataList: MutableList<AMSBottomMenuList>
    private var appContext: Context? = null
    /**
     * Read by createBottomElements; setShowBottom and showBottom both write it.
     */
    private var showBottom: Boolean = false

    /**
     * Colors start from the theme defaults (null passed for each); createBottomBar replaces them
     * with values from the config.
     */
    constructor(context: Context) : super(context) {
        selectedTextColor = AMSThemeColorUtils.getSelectedTextColor(null)
        normalTextColor = AMSThemeColorUtils.getNormalTextColor(null)
        selectedImageColor = AMSThemeColorUtils.getSelectedImageColor(null)
        normalImageColor = AMSThemeColorUtils.getNormalImageColor(null)
        bottomTextSize = AMSFontUtils.getBottomTextSize()
        // With dynamic fonts, the current paragraph typeface wins and the bottom text font
        // resource is the fallback; the trailing !! throws if both resolve to null.
        bottomTextInterface = if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphTypeface() ?: AMSColorUtils.getTypeface(
                AMSFontUtils.getBottomTextInterface(),
                this.getResources(),
                this.getContext()
            )
        } else {
            AMSColorUtils.getTypeface(
                AMSFontUtils.getBottomTextInterface(),
                this.getResources(),
                this.getContext()
            )
        }!!

        dataList = mutableListOf()
        moreDataList = mutableListOf()
        appContext = context
        // initView must run last because it fills bottomBar, composeGradient and bottomBorderView,
        // which every build method reads.
        initView(context)


    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        selectedTextColor = AMSThemeColorUtils.getSelectedTextColor(null)
        normalTextColor = AMSThemeColorUtils.getNormalTextColor(null)
        selectedImageColor = AMSThemeColorUtils.getSelectedImageColor(null)
        normalImageColor = AMSThemeColorUtils.getNormalImageColor(null)
        bottomTextSize = AMSFontUtils.getBottomTextSize()
        bottomTextInterface = if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphTypeface() ?: AMSColorUtils.getTypeface(
                AMSFontUtils.getBottomTextInterface(),
                this.getResources(),
                this.getContext()
            )
        } else {
            AMSColorUtils.getTypeface(
                AMSFontUtils.getBottomTextInterface(),
                this.getResources(),
                this.getContext()
            )
        }!!
        dataList = mutableListOf()
        moreDataList = mutableListOf()
        appContext = context
        initView(context)

    }

    private fun addRipple(view: View) {
        val outValue = TypedValue()
        // Resolves the theme's selectableItemBackground attribute (following references) so each
        // cell gets the platform ripple as its background drawable.
        view.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        );
        view.setBackgroundResource(outValue.resourceId)
    }

    private fun bottomElementsList(list: List<AMSBottomMenuList>) {

        try {
            if (list.isNotEmpty()) {
                // For example, seven items put positions 0 to 4 in the row (slot 4 drawn as the
                // more button) and positions 5 and 6 in moreDataList.
                if (list.size <= 5) {
                    CommonUtils.showLogsError("Bottom bar element within 5")
                    isMoreEnable = false
                    // Resetting here keeps an earlier overflow list from reaching the more
                    // fragment after a rebuild with five or fewer items.
                    moreDataList = mutableListOf()
                    createBottomElements(list)
                } else {
                    CommonUtils.showLogsError("Bottom bar element more than 5")
                    // isMoreEnable must be set before createBottomElements runs, because
                    // createImageView reads it to turn slot 4 into the more button. The branch
                    // above resets it to false.
                    isMoreEnable = true
                    val fiveList = mutableListOf<AMSBottomMenuList>()
                    val afterFiveList = mutableListOf<AMSBottomMenuList>()
                    list.forEachIndexed { index, ams ->
                        if (index < 5)
                            fiveList.add(ams)
                        else
                            afterFiveList.add(ams)
                    }
                    createBottomElements(fiveList)
                    // Assigned after the row is built; createBottomElements reads only
                    // isMoreEnable, not this list.
                    moreDataList = afterFiveList
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so a failure leaves the row partly built rather
            // than crashing the host.
            CommonUtils.showException(e)
        }
    }

    private fun checkFlatTheme(isFlat: Boolean, isBlack: Boolean): Boolean {
        return AMSThemeColorUtils.checkFlatTheme(isFlat, isBlack)

    }

    /**
     * Builds one cell per item, each with an optional icon (plain or with a badge) and an optional
     * label, then adds it to the row in order.
     */
    private fun createBottomElements(list: List<AMSBottomMenuList>) {
        try {
            CommonUtils.showLogsError("Inside bottom bar ------ ${list.size} - ${showBottom}")

            // When showBottom is false the row is hidden here, but a non-empty list sets it back
            // to VISIBLE on the next step.
            if (!showBottom) {
                bottomBar.visibility = View.GONE
            }
            if (list.isNotEmpty()) {
                dataList.addAll(list)
                bottomBar.visibility = View.VISIBLE
                list.forEachIndexed { index, menu ->
                    val linearlayout: LinearLayout = createLinearLayout(list, index)

                    if (menu.imageUrl.isNullOrEmpty()) {

                    } else {
                        // Icons are added only when the item has an image URL and the config
                        // enables icons; a missing config suppresses both icons and labels.
                        if (this.bottomBarValue != null && this.bottomBarValue!!.showIcon) {
                            if (menu.isIconBadget) {
                                linearlayout.addView(createRelative(menu, index))
                            } else {
                                val imageView = createImageView(menu.imageUrl.toString(), index)
                                // An item with isDefault == 1 is the initially selected one.
                                // Tinting happens only when checkFlatTheme accepts the item's icon
                                // flags, so other icons keep their own colors.
                                if (menu.isDefault == 1 && checkFlatTheme(
                                        menu.isFlatIcon,
                                        menu.isBlackIcon
                                    )
                                ) {
                                    if (selectedImageColor.isNotEmpty()) {
                                        // Color.parseColor throws on a malformed string; the outer
                                        // catch then stops the loop, so cells already added stay
                                        // and later items are not built.
                                        imageView.setColorFilter(Color.parseColor(selectedImageColor))
                                    }
                                } else {
                                    if (checkFlatTheme(
                                            menu.isFlatIcon,
                                            menu.isBlackIcon
                                        ) && normalImageColor.isNotEmpty()
                                    ) {
                                        imageView.setColorFilter(Color.parseColor(normalImageColor))
                                    }
                                }
                                linearlayout.addView(imageView)
                            }
                        }
                    }

                    if (menu.textValue.isNullOrEmpty()) {
                    } else {
                        if (this.bottomBarValue != null && this.bottomBarValue!!.showText) {
                            val textView: TextView = createTextView(menu.textValue ?: "", index)
                            // Labels of the default item start in the selected color and all
                            // others in the normal color, matching what updateButtonUI later
                            // applies on a tap.
                            if (menu.isDefault == 1) {
                                if (selectedTextColor.isNotEmpty()) {
                                    textView.setTextColor(Color.parseColor(selectedTextColor))
                                }
                            } else {
                                if (normalTextColor.isNotEmpty()) {
                                    textView.setTextColor(Color.parseColor(normalTextColor))
                                }
                            }
                            linearlayout.addView(textView)
                        }

                    }
                    bottomBar.addView(linearlayout)
                }
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

    }

    private fun createImageView(url: String, index: Int): ImageView {
        val imageview = ImageView(appContext)
        val layoutparams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Width and height come from dimension resources, overriding the WRAP_CONTENT values used
        // to build the params.
        layoutparams.height =
            resources.getDimension(ResourceIds.dimen.imageview_height).toInt()
        layoutparams.width = resources.getDimension(ResourceIds.dimen.imageview_width).toInt()
        imageview.layoutParams = layoutparams
        if (isMoreEnable) {
            // The fifth slot becomes the "more" button when there are more than five items
            if (index == 4) {
                if (appContext != null) {
                    // The more button shows btn_more as placeholder, error and fallback image, so
                    // it still has an icon when the URL is empty or fails to load.
                    Glide.with(appContext!!).load(url)
                        .placeholder(ResourceIds.drawable.btn_more).error(ResourceIds.drawable.btn_more)
                        .fallback(ResourceIds.drawable.btn_more).into(imageview)
                }
                // A URL containing a slash gets a black tint on the more button; other values
                // leave the drawable untinted.
                if (url.contains("/")) {
                    imageview.setColorFilter(Color.parseColor("#000000"))
                }
            } else {
                // Glide ties each load to the context stored in appContext, which both
                // constructors set.
                if (appContext != null)
                    Glide.with(appContext!!).load(url).into(imageview)
            }
        } else {
            if (appContext != null)
                Glide.with(appContext!!).load(url).into(imageview)
        }

        // Icon views use index + 500, text views index + 100, badge views index + 600
        imageview.id = index + 500
        return imageview
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createLinearLayout(list: List<AMSBottomMenuList>, index: Int): LinearLayout {
        val linearlayout: LinearLayout = LinearLayout(appContext)
        linearlayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            // Weights are relative, so every cell gets an equal share: four items give 1.25 each
            // and five give 1.0 each.
            weight = 5f / list.size
        }
        // DoubleClick is given this view as its listener, so taps reach onSingleClick or
        // onDoubleClick below with this cell as the view.
        linearlayout.setOnClickListener(DoubleClick(this))

        addRipple(linearlayout)

        linearlayout.orientation = LinearLayout.VERTICAL
        // Haptic feedback follows the config and stays off when no config is set.
        linearlayout.isHapticFeedbackEnabled = bottomBarValue?.enableHaptics ?: false
        linearlayout.gravity = Gravity.CENTER
        linearlayout.id = index
        return linearlayout
    }

    /**
     * Wraps the item's icon in a RelativeLayout with a small red circle badge on top, starting at
     * "1"; setIconBadgetCount later finds it by index + 600.
     */
    private fun createRelative(list: AMSBottomMenuList, index: Int): RelativeLayout {
        val relativeLayout: RelativeLayout = createRelativeLayout(index)

        val viewImage: ImageView = createImageView(list.imageUrl ?: "", index)
        if (list.isDefault == 1 && checkFlatTheme(list.isFlatIcon, list.isBlackIcon)) {
            if (selectedImageColor.isNotEmpty()) {
                viewImage.setColorFilter(Color.parseColor(selectedImageColor))
            }
        } else {
            if (checkFlatTheme(
                    list.isFlatIcon,
                    list.isBlackIcon
                ) && normalImageColor.isNotEmpty()
            ) {
                viewImage.setColorFilter(Color.parseColor(normalImageColor))
            }
        }
        relativeLayout.addView(viewImage)
        val textView = TextView(appContext)
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Margin and size are raw pixel values, so the badge's on-screen size changes with screen
        // density.
        layoutParams.marginStart = 34
        layoutParams.height = 45
        layoutParams.width = 45
        textView.layoutParams = layoutParams
        textView.textSize = bottomTextSize
        textView.typeface = bottomTextInterface
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        textView.text = "1"
        textView.gravity = Gravity.CENTER
        textView.id = index + 600
        textView.setBackgroundResource(ResourceIds.drawable.red_circle_cart)
        relativeLayout.addView(textView)
        return relativeLayout

    }

    /**
     * The wrapper gets the same index id and the same kind of click listener as its cell, so a tap
     * on the icon area also reaches the click handlers.
     */
    private fun createRelativeLayout(index: Int): RelativeLayout {
        val relative: RelativeLayout = RelativeLayout(appContext)
        relative.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        relative.setOnClickListener(DoubleClick(this))
        relative.gravity = Gravity.START
        relative.id = index
        return relative
    }

    private fun createTextView(textValue: String, index: Int): TextView {
        val textView = TextView(appContext)
        textView.textSize = bottomTextSize
        textView.typeface = bottomTextInterface

        textView.text = textValue

        // The label shows the raw text first; the callback then replaces it with the text
        // AMSLanguageUtils returns.
        AMSLanguageUtils.downloadLanguageModel(textValue) { translatedText ->
            textView.text = translatedText
        }

        textView.gravity = Gravity.CENTER
        // Limits labels to one line, ending with an ellipsis, so long names don't push the row
        // taller.
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.id = index + 100
        textView.setPadding(0, 10, 0, 0)
        return textView
    }

    private fun initView(context: Context) {

        this.setFitsSystemWindows(true)
        val layoutinflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates the bar layout straight into this view (attachToRoot true); the casts below
        // throw if the layout lacks those ids.
        layoutinflater.inflate(ResourceIds.layout.ams_bottom_bar, this, true)
        bottomBar = findViewById(ResourceIds.id.bottom_bar) as LinearLayout
        composeGradient = findViewById(ResourceIds.id.composeView1) as AmsComposeView
        bottomBorderView = findViewById(ResourceIds.id.bottom_borderview) as View

    }

    /**
     * Recolors icons after a tap: for a selected position of 2, icon 502 gets the selected color
     * and every other flat icon gets the normal color.
     */
    private fun selectedImageColor1(color: String, normalColor: String, position: Int) {

        dataList.forEachIndexed { index, _ ->
            if (bottomBarValue?.bottomMenuList != null && (bottomBarValue?.bottomMenuList?.size ?: 0) > index) {
                val list = bottomBarValue?.bottomMenuList?.get(index)
                CommonUtils.showLogsError("Icon --- ${list?.isFlatIcon}")

                if (list != null && checkFlatTheme(list.isFlatIcon, list.isBlackIcon)) {
                    val imageView: ImageView? = findViewById(index + 500)
                    if (index != position && imageView != null) {
                        imageView.setColorFilter(Color.parseColor(normalColor))
                    } else if (imageView != null) {
                        imageView.setColorFilter(Color.parseColor(color))
                    }
                }
            }
        }
    }

    /**
     * Resets every label found by index + 100 to the normal color, then paints the tapped label
     * with the selected color; does nothing when labels are disabled.
     */
    private fun selectedTextColor1(selectedTextView: TextView, color: String, normalColor: String) {
        if (bottomBarValue != null && bottomBarValue!!.showText) {
            dataList.forEachIndexed { index, _ ->
                val textView: TextView? = findViewById(index + 100)
                if (textView != null) {
                    textView.setTextColor(Color.parseColor(normalColor))
                }

            }
            selectedTextView.setTextColor(Color.parseColor(color))

        }
    }

    /**
     * Errors reach the host only if a listener is set; otherwise they are dropped.
     */
    private fun setErrorMsg(errorMsg: String) {
        amsBottomListener?.let { listener ->
            amsBottomListener?.onErrorReceived(errorMsg)
        }
    }

    /**
     * Rebuilds the whole bar from the stored config. It clears the row first, so calling it again
     * replaces the cells instead of adding to them.
     */
    override fun createBottomBar() {

        bottomBar.removeAllViews()
        bottomBarValue?.let { bottomConfig ->

            this.selectedTextColor =
                AMSThemeColorUtils.getSelectedTextColor(bottomConfig.textSelectedColor)
            this.normalTextColor =
                AMSThemeColorUtils.getNormalTextColor(bottomConfig.textNormalColor)
            this.selectedImageColor =
                AMSThemeColorUtils.getSelectedImageColor(bottomConfig.imageSelectedColor)
            this.normalImageColor =
                AMSThemeColorUtils.getNormalImageColor(bottomConfig.imageNormalColor)

            // The border is shown only when the config has a hex value other than "-1"; otherwise
            // it is hidden and the listener is told.
            if (bottomConfig.borderColor != null && bottomConfig.borderColor?.hex != null && bottomConfig.borderColor?.hex != "-1") {
                bottomBorderView.visibility = VISIBLE
                val bottomBorderColor =
                    AMSThemeColorUtils.getBottomBorderColor(bottomConfig.borderColor)
                bottomBorderView.setBackgroundColor(bottomBorderColor.toArgb())
            } else {
                bottomBorderView.visibility = GONE
                setErrorMsg(" Border Color Need to be set")
            }
            if (bottomConfig.bottomMenuList != null && bottomConfig.bottomMenuList!!.isNotEmpty())
                bottomElementsList(bottomConfig.bottomMenuList ?: listOf(AMSBottomMenuList()))
        } ?: run {
            setErrorMsg(" Bottom Bar Value is not set")
            throw IllegalStateException("Bottom Bar Value is not set")
        }

        // The background is drawn only if setBottomBackgroundColor was called. The stored model is
        // replaced by its resolved form, so a later rebuild resolves from that result.
        colorTypeValue?.let {
            colorTypeValue = AMSThemeColorUtils.getBottomBackgroundColor(it)
            CommonUtils.showLogsError(
                "--- Themes ---- ${AMSColorUtils.getColorMode()}---- ${
                    colorTypeValue?.colorList?.get(
                        0
                    )
                }"
            )
            // Missing angle, colors or type fall back to 0, one default color item and a plain
            // color type.
            composeGradient.createBackgroundColor(
                colorTypeValue?.colorAngle ?: 0f,
                colorTypeValue?.colorList ?: listOf(AMSColorItem()),
                colorTypeValue?.colorType ?: AMSViewUtils.ColorType.NORMAL

            )
        }

    }

    override fun getMoreBottomBar(): AMSBottomBarValue? {

        return moreBottomBarValue
    }

    /**
     * Returns a new fragment on each call, wired back to this view for item clicks (onItemClick)
     * and bottom events.
     */
    override fun getMoreFragment(): Fragment {
        val fragment = AMSMoreBottomBarFragment()
        fragment.setListener(this)
        fragment.setBottomListener(this)
        return fragment

    }

    override fun getMoreList(): List<AMSBottomMenuList> {
        return moreDataList

    }

    fun getShowBottom(): Boolean {
        return showBottom
    }

    /**
     * A null view falls back to id 0, which highlights the first item before any listener is
     * called.
     */
    override fun onDoubleClick(view: View?) {
        updateButtonUI(view?.id ?: 0)
        view?.let { view ->
            amsBottomListener?.let { listener ->
                amsBottomListener?.onBottomBarDoubleClick(view)
            }
        }

    }

    /**
     * Passes a tap inside the more fragment to the host with the item and its position in the
     * fragment's list.
     */
    override fun onItemClick(item: AMSBottomMenuList, position: Int) {

        amsBottomListener?.let { listener ->
            amsBottomListener?.onMoreFragmentClick(item, position)
        }

    }

    /**
     * Highlights the tapped cell, then reports the single tap to the host listener.
     */
    override fun onSingleClick(view: View?) {
        updateButtonUI(view?.id ?: 0)
        view?.let { view ->
            amsBottomListener?.let { listener ->
                amsBottomListener?.onBottomBarClick(view)
            }
        }
    }

    /**
     * Only stored here; the color is applied on the next createBottomBar.
     */
    override fun setBottomBackgroundColor(colorType: AMSColorModel) {
        this.colorTypeValue = colorType

    }

    override fun setBottomBarEvent(bottomEventListener: AMSBottomEventListener) {

        amsBottomListener = bottomEventListener
    }

    override fun setBottomBarVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun setBottomMenuConfig(bottomBarValue: AMSBottomBarValue) {
        this.bottomBarValue = bottomBarValue
    }

    /**
     * Looks up the badge by position + 600; positions without a badge are ignored without error.
     */
    override fun setIconBadgetCount(count: String, position: Int, visibility: Int) {

        try {
            val viewImage: TextView? = findViewById(position + 600)
            if (viewImage != null) {
                viewImage.text = count
                viewImage.visibility = visibility
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }

    }

    override fun setMoreBottomMenuConfig(bottomBarValue: AMSBottomBarValue) {
        moreBottomBarValue = bottomBarValue
    }

    fun setShowBottom(showBottom: Boolean) {
        this.showBottom = showBottom
    }

    /**
     * A non-zero id loads that font resource. Zero uses the dynamic paragraph typeface or
     * outfit_regular, and !! throws if the chosen path yields null.
     */
    override fun setTextFont(fontId: Int) {
        bottomTextInterface =
            if (fontId != 0) {
                AMSColorUtils.getTypeface(fontId, this.getResources(), this.getContext())
            } else {
                if (AMSFontUtils.hasDynamicFonts) {
                    AMSFontUtils.getCurrentParagraphTypeface() ?: AMSColorUtils.getTypeface(
                        ResourceIds.font.outfit_regular,
                        this.getResources(),
                        this.getContext()
                    )
                } else {
                    AMSColorUtils.getTypeface(
                        ResourceIds.font.outfit_regular,
                        this.getResources(),
                        this.getContext()
                    )
                }

            }!!

    }

    /**
     * Only labels and badges created after this call use the new size.
     */
    override fun setTextSize(size: Float) {
        this.bottomTextSize = size

    }

    override fun showBottom(showBottom: Boolean) {
        this.showBottom = showBottom
    }

    /**
     * The argument is the cell id (its index): tapping cell 3 recolors label 103 and icon 503.
     */
    override fun updateButtonUI(view: Int) {
        val position = view + 100
        try {
            if (bottomBarValue != null && bottomBarValue!!.showText) {
                val selectedTextView: TextView? = findViewById(position)

                CommonUtils.showLogs(" PPosition - $position")
                if (selectedTextColor.isNotEmpty() && normalTextColor.isNotEmpty()) {
                    // The !! throws when labels are on but this cell has none; the catch logs it,
                    // and the separate try below still recolors the icons.
                    this.selectedTextColor1(selectedTextView!!, selectedTextColor, normalTextColor)
                }
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
        val position1 = view + 500
        try {
            val selectedImageView: ImageView? = findViewById(position1)
            // Icons are recolored only when the tapped cell has an icon view and both image colors
            // are set.
            if (selectedImageView != null && selectedImageColor.isNotEmpty() && normalImageColor.isNotEmpty())
                this.selectedImageColor1(selectedImageColor, normalImageColor, view)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }
}
