/*
 * Builds a category page screen that inflates ams_page_list, sets up its title bar, a compose
 * category view and a pull-to-refresh layout, and colors the page from the theme. Events from the
 * title bar, the compose view and the refresh gesture all pass through this view's listener
 * overrides to one AMSCustomCategotyListener set by setPageListener, and each is ignored while
 * none is set. createPageList with a category value hands the list to the compose view and
 * registers this view as its listener, so item and arrow taps arrive only after that call. One
 * image view shows the no-post, timeout or no-internet picture, and clearTimeOut hides it.
 */
package com.obvomex.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeListener
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import com.obvomex.baselibrary.tagsCat.AMSCategoryValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSCustomCategoryListView : ConstraintLayout, AMSTitleBarListener, AMSCustomRecyclerListener,
    AMSCategoryComposeListener {
    /**
     * Assigned in initView, which both constructors call, so it is usable as soon as construction
     * ends.
     */
    private lateinit var titleBar: AMSTitleBar
    private lateinit var composeCatView: AMSCategoryComposeView
    private var catRoot: ConstraintLayout? = null
    /**
     * Receiver for every forwarded event; null until setPageListener is called.
     */
    private var amsCustomPageListener: AMSCustomCategotyListener? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Read once in initView to decide whether the pull gesture is enabled and gets a refresh
     * handler.
     */
    private var isSwipeRefresh = true
    /**
     * Kept so the refresh handler can pass a context to the connectivity check later; set before
     * initView runs.
     */
    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    private fun initView(context: Context) {
        // Makes the view apply system window insets as padding, so content is not drawn under
        // system bars.
        fitsSystemWindows=true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot true adds the inflated layout as children of this view, which is why the
        // findViewById calls below find its parts.
        inflater.inflate(ResourceIds.layout.ams_page_list, this, true)

        titleBar = findViewById(ResourceIds.id.title_bar_page)
        // Starts with a back button; setLeftButton can replace it later.
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarListener(this)

        catRoot = findViewById(ResourceIds.id.category_root)

        composeCatView = findViewById(ResourceIds.id.categoryCompose)
        composeCatView.visibility = View.VISIBLE

        swipeRefresh = findViewById(ResourceIds.id.swipeRefresh)
        imgNoPost = findViewById(ResourceIds.id.img_no_blog)
        if (isSwipeRefresh) {
            swipeRefresh!!.isEnabled = true
            swipeRefresh!!.setOnRefreshListener {
                // The spinner is stopped right away, so the gesture never leaves it spinning; any
                // real reload is left to the page listener.
                swipeRefresh!!.isRefreshing = false
                // When checkInternetOffline returns true, the status image is hidden and the page
                // listener is asked to reload; otherwise the no-internet picture is shown and no
                // reload is requested.
                if (CommonUtils.checkInternetOffline(appContext!!)) {
                    clearTimeOut()
                    if (this.amsCustomPageListener != null)
                        this.amsCustomPageListener!!.onRefreshButtonClick()
                } else {
                    showTimeOut(true)
                }
            }
        } else {
            swipeRefresh!!.isEnabled = false
        }

        // The inner root and this view both get the theme's category background, converted from a
        // Compose Color to an ARGB int.
        catRoot?.setBackgroundColor(AMSThemeColorUtils.getCategoryDefaultBackColor().toArgb())
        this.setBackgroundColor(AMSThemeColorUtils.getCategoryDefaultBackColor().toArgb())
    }

    private var imgNoPost: ImageView? = null
    /**
     * Shows the theme's no-post picture; if the image view was not found, nothing happens.
     */
    private fun showNoPost() {
        if (imgNoPost != null) {
            imgNoPost!!.setImageResource(AMSThemeColorUtils.getNoPost())
        }
        if (imgNoPost != null) {
            imgNoPost!!.visibility = View.VISIBLE
        }
    }

    /**
     * All three status pictures share one image view, so only the one set last stays visible.
     */
    fun showTimeOut() {
        if (imgNoPost != null) {
            imgNoPost!!.setImageResource(AMSThemeColorUtils.getTimeOut())
        }
        if (imgNoPost != null) {
            imgNoPost!!.visibility = View.VISIBLE
        }
    }

    /**
     * true selects the no-internet picture; false falls back to the plain timeout picture.
     */
    fun showTimeOut(isNoInternet: Boolean) {
        if (isNoInternet) {
            if (imgNoPost != null) {
                imgNoPost!!.setImageResource(AMSThemeColorUtils.getNoInternet())
            }
            if (imgNoPost != null) {
                imgNoPost!!.visibility = View.VISIBLE
            }
        } else {
            showTimeOut()
        }
    }

    /**
     * GONE removes the image from layout as well as hiding it; this runs before a refresh is
     * passed on.
     */
    fun clearTimeOut() {
        if (imgNoPost != null) {
            imgNoPost!!.visibility = View.GONE
        }
    }

    /**
     * Looked up by id on each access, not cached.
     */
    val topAdView: LinearLayout
        get() = findViewById(ResourceIds.id.adView)

    val bottomAdView: LinearLayout
        get() = findViewById(ResourceIds.id.adViewBottom)

    fun setTitleHeading(msg: String) {
        titleBar.setTitleBarHeading(msg)
    }

    fun createPageList(list: List<AMSPageListValue>) {

    }

    fun setPageListener(amsCustomListener: AMSCustomCategotyListener) {
        this.amsCustomPageListener = amsCustomListener

    }

    fun setLeftButton(buttonType: AMSTitleBar.LeftButtonType) {
        titleBar.setLeftButton(buttonType)
    }

    fun setRightButton(buttonType: AMSTitleBar.RightButtonType) {
        titleBar.setRightButton(buttonType)
    }

    fun setRightButton(list: List<AMSTitleBar.RightButtonType>) {
        titleBar.setRightButton(list)
    }

    fun setCartText(text: String, visible: Int) {
        titleBar.setCartText(text, visible)
    }

    fun hideProgressBar() {
        composeCatView.hideProgressBar()
    }

    fun showProgressbar(value: AMSCategoryValue) {
        composeCatView.showProgressbar(value)
    }

    /**
     * Passes the list and category value to the compose view, then registers this view so the
     * compose view's callbacks reach the overrides below.
     */
    fun createPageList(list: List<AMSPageListValue>, value: AMSCategoryValue) {
        composeCatView.openConsentScreen(list, value)
        composeCatView.setPageListener(this)
    }

    /**
     * Disables only the pull gesture; the refresh handler set in initView stays attached.
     */
    fun hideSwipeRefresh() {
        if (swipeRefresh != null) swipeRefresh!!.isEnabled = false
    }

    /**
     * Each override below passes its argument unchanged to the page listener and is dropped while
     * none is set.
     */
    override fun onItemClick(positionItem: AMSPageListValue) {
        if (amsCustomPageListener != null) amsCustomPageListener!!.onItemClick(positionItem)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        if (amsCustomPageListener != null) amsCustomPageListener!!.onLeftButtonClick(leftButton)
    }

    override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
        if (amsCustomPageListener != null) amsCustomPageListener!!.onRightButtonClick(leftButton)
    }

    override fun onRefreshButtonClick() {
        if (amsCustomPageListener != null) amsCustomPageListener!!.onRefreshButtonClick()
    }

    /**
     * Arrow taps need the category-specific listener type, since only AMSCustomCategotyListener
     * declares onArrowClick.
     */
    override fun onArrowClick(positionItem: AMSPageListValue) {
        if (amsCustomPageListener != null) amsCustomPageListener!!.onArrowClick(positionItem)
    }

}
