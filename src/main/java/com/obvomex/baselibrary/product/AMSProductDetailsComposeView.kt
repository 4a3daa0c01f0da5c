/*
 * Shows one product's details in a RelativeLayout that inflates a single XML layout and binds its
 * child views once, when the view is built. createDetailsView then fills those views from an
 * AMSProductDetailValue. Taps on back, cart, free plan, add to cart, images and reviews are passed
 * to the ProductDetailsListener given through setListener; each handler reads that field when the
 * tap happens. The view is also the listener for its embedded related-products AMSPostListView,
 * and most of those callbacks do nothing. Additional info and the first few reviews are drawn with
 * Jetpack Compose inside ComposeView children, using AMSFontUtils fonts with an Outfit fallback.
 */
package com.obvomex.baselibrary.product

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.NestedScrollView
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.custompost.AMSPostListListener
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.custompost.AMSPostListView
import com.obvomex.baselibrary.custompost.AMSProductListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Implements AMSProductListener and AMSPostListListener so the embedded related-products list can
 * call back into this view; createDetailsView registers this view with that list at its end.
 */
class AMSProductDetailsComposeView : RelativeLayout, AMSProductListener, AMSPostListListener {

    /**
     * Every view field starts null and is assigned in initView from the inflated layout. Most uses
     * go through safe calls, so a missing id just skips that step; the tab layout and view pager
     * are asserted non-null in createDetailsView and must exist.
     */
    private var swipeRefresh : SwipeRefreshLayout? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    private var amsTitleBar: AMSTitleBar? = null
    private var rlFreePlan: RelativeLayout? = null
    private var rlCartButtons: RelativeLayout? = null
    private var cvDiscount: CardView? = null
    private var cvBack: CardView? = null
    private var cvCart: CardView? = null
    private var cvWishList: CardView? = null
    private var cvShare: CardView? = null
    private var llReviewsRating: LinearLayout? = null
    private var llSku: LinearLayout? = null
    private var llRewards: LinearLayout? = null
    private var llSubtractQuantity: LinearLayout? = null
    private var llAddQuantity: LinearLayout? = null
    private var llReviews: LinearLayout? = null
    private var llWriteReview: LinearLayout? = null
    private var llRelatedProducts: LinearLayout? = null
    private var tvProductTitle: TextView? = null
    private var tvRating: TextView? = null
    private var tvReviews: TextView? = null
    private var tvNewPrice: TextView? = null
    private var tvOldPrice: TextView? = null
    private var tvDiscountPercentage: TextView? = null
    private var tvStockStatus: TextView? = null
    private var tvSkuValue: TextView? = null
    private var tvRewards: TextView? = null
    private var tvCustomerReviews: TextView? = null
    private var tvCartCount: TextView? = null
    private var etAddToCartQuantity: EditText? = null
    private var viewShortDescription: View? = null
    private var viewRewards: View? = null
    private var viewVariations: View? = null
    private var viewVariableDescription: View? = null
    private var viewLongDescription: View? = null
    private var viewAdditionalInfo: View? = null
    private var viewProductImages: View? = null
    private var viewReviews: View? = null
    private var viewRelatedProducts: View? = null
    private var webViewShortDescription: WebView? = null
    private var webViewVariableDescription: WebView? = null
    private var webViewLongDescription: WebView? = null
    private var ivProductImage1: ImageView? = null
    private var ivProductImage2: ImageView? = null
    private var ivProductImage3: ImageView? = null
    private var ivMoreReviews: ImageView? = null
    private var ivEmptyDetails: ImageView? = null
    private var ivWishlist: ImageView? = null
    private var rvVariations: RecyclerView? = null
    private var cvReviews: ComposeView? = null
    private var acvAddCartBtnBackground: AmsComposeView? = null
    private var cvAdditionalInfo: ComposeView? = null
    private var productsView: AMSPostListView? = null
    private var btnAddToCart: Button? = null
    private var rvReviews: RecyclerView? = null
    private var nestedScrollView: NestedScrollView? = null
    private var rlMainProductImage: RelativeLayout? = null
    private var ivEmptyProductImage: ImageView? = null
    private var rlCartCount: RelativeLayout? = null

    /**
     * Both constructors set this from their argument, so it is non-null afterwards;
     * createDetailsView relies on it for the image adapter, colour lookups and string resources.
     */
    private var appContext: Context? = null
    /**
     * Receives every action the screen forwards; while it is null, click handlers still make their
     * own view changes but forward nothing.
     */
    internal var productDetailsListener: ProductDetailsListener? = null

    /**
     * Both constructors run the same setup, so a view made in code and one made from XML get the
     * same inflated children.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    /**
     * Replaces any earlier listener; handlers read the field at click time, so setting it after
     * createDetailsView still takes effect.
     */
    fun setListener(listener: ProductDetailsListener) {
        productDetailsListener = listener
    }

    /**
     * Has to run before createDetailsView because every field used there is bound here; both
     * constructors call it, which keeps that order.
     */
    private fun initView(context: Context) {
        this.fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's children become children of this RelativeLayout
        // and the findViewById calls below can reach them.
        inflater.inflate(R.layout.ams_product_details, this, true)

        swipeRefresh  = findViewById(R.id.swipe_refresh)
        amsTitleBar = findViewById(R.id.ams_title_bar)
        rlFreePlan = findViewById(R.id.rl_free_plan)
        rlCartButtons = findViewById(R.id.rl_cart_buttons)
        cvDiscount = findViewById(R.id.cv_discount)
        cvBack = findViewById(R.id.cv_back)
        cvCart = findViewById(R.id.cv_cart)
        cvWishList = findViewById(R.id.cv_wishlist)
        cvShare = findViewById(R.id.cv_share)
        llReviewsRating = findViewById(R.id.ll_reviews_rating)
        llSku = findViewById(R.id.ll_sku)
        llRewards = findViewById(R.id.ll_rewards)
        llSubtractQuantity = findViewById(R.id.ll_subtract_quantity)
        llAddQuantity = findViewById(R.id.ll_add_quantity)
        llReviews = findViewById(R.id.ll_reviews)
        llWriteReview = findViewById(R.id.ll_write_review)
        llRelatedProducts = findViewById(R.id.ll_related_products)
        tvProductTitle = findViewById(R.id.tv_product_title)
        tvRating = findViewById(R.id.tv_rating)
        tvReviews = findViewById(R.id.tv_reviews)
        tvNewPrice = findViewById(R.id.tv_new_price)
        tvOldPrice = findViewById(R.id.tv_old_price)
        tvDiscountPercentage = findViewById(R.id.tv_discount_percentage)
        tvStockStatus = findViewById(R.id.tv_stock_status)
        tvSkuValue = findViewById(R.id.tv_sku_value)
        tvRewards = findViewById(R.id.tv_rewards)
        tvCustomerReviews = findViewById(R.id.tv_customer_reviews)
        tvCartCount = findViewById(R.id.tv_cart_count)
        etAddToCartQuantity = findViewById(R.id.et_product_quantity)
        viewShortDescription = findViewById(R.id.view_short_description)
        viewRewards = findViewById(R.id.view_rewards)
        viewVariations = findViewById(R.id.view_variations)
        viewVariableDescription = findViewById(R.id.view_variable_description)
        viewLongDescription = findViewById(R.id.view_long_description)
        viewAdditionalInfo = findViewById(R.id.view_additional_info)
        viewProductImages = findViewById(R.id.view_product_images)
        viewReviews = findViewById(R.id.view_reviews)
        viewRelatedProducts = findViewById(R.id.view_related_products)
        webViewShortDescription = findViewById(R.id.web_short_description)
        webViewVariableDescription = findViewById(R.id.web_variable_description)
        webViewLongDescription = findViewById(R.id.web_long_description)
        ivProductImage1 = findViewById(R.id.iv_product_image_1)
        ivProductImage2 = findViewById(R.id.iv_product_image_2)
        ivProductImage3 = findViewById(R.id.iv_product_image_3)
        ivMoreReviews = findViewById(R.id.iv_more_reviews)
        ivEmptyDetails = findViewById(R.id.iv_empty_details)
        ivWishlist = findViewById(R.id.iv_wishlist)
        rvVariations = findViewById(R.id.rv_variations)
        cvReviews = findViewById(R.id.cv_reviews)
        acvAddCartBtnBackground =  findViewById(R.id.acv_add_cart_background)
        cvAdditionalInfo = findViewById(R.id.cv_additional_info)
        productsView = findViewById(R.id.products_view)
        btnAddToCart = findViewById(R.id.btn_add_cart)
        nestedScrollView = findViewById(R.id.nested_scroll_view)
        rlMainProductImage = findViewById(R.id.rl_main_product_image)
        ivEmptyProductImage = findViewById(R.id.iv_empty_product)
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        rlCartCount = findViewById(R.id.rl_cart_count)

        // Apply dynamic fonts if available
        applyDynamicFontsToAllTextElements()
    }

    /**
     * Callbacks from the related-products list. Only addToCart has a body, so sorting, filtering,
     * wishlisting, bookmarking or opening a related product does nothing here. The callbacks that
     * take a result lambda never call it.
     */
    override fun refreshList() {
    }

    override fun toggleProductsUi(isGrid: Boolean) {

    }

    override fun onSortingClicked() {
    }

    override fun onFilterClicked() {
    }

    override fun openProductDetails(item: AMSPostListValue) {
    }

    override fun isIAP(id: String, isIAP: (Boolean) -> Unit) {
    }

    override fun wishlistClicked(id: String, isAdded: Boolean, isSuccess: (Boolean) -> Unit) {
    }

    override fun onBookmarkClicked(id: String, isAdded: Boolean, isSuccess: (Boolean) -> Unit) {
    }

    override fun onLoginClicked() {
    }

    override fun onItemClickedPageDetail(itemId: AMSPostListValue) {
    }

    override fun onRefreshButtonClick() {
    }

    /**
     * The tapped item is ignored and only the quantity reaches addProductQuantityInCart, so the
     * listener learns how many units but not which product.
     */
    override fun addToCart(item: AMSPostListValue, quantity: Int) {
        productDetailsListener?.addProductQuantityInCart(quantity)
    }

    override fun getPostResponse() {
    }

    override fun getAdapterType(isProductList: Boolean) {
    }

    /**
     * Suspends, so it must be called from a coroutine; the PagingData goes unchanged to the
     * embedded list, which createDetailsView prepares through createRelatedProductPagingList.
     */
    suspend fun submitRelatedProductsData(item: PagingData<AMSPostListValue>) {
        productsView?.updateRelatedProductListView(item)
    }

    /**
     * Binds one product to the screen: navigation, floating buttons or title bar, image pager,
     * texts, badges, cart controls, descriptions, additional info, reviews and the related list.
     * Each section is shown or hidden by a flag in details. The lint suppression covers the string
     * concatenations passed to setText.
     */
    @SuppressLint("SetTextI18n")
    fun createDetailsView(details: AMSProductDetailValue) {


        // Pull-to-refresh is turned off, and the refresh listener below clears isRefreshing at
        // once, so even a triggered refresh ends immediately without reloading anything.
        swipeRefresh?.isEnabled = false



        // The floating back and cart cards lead to the same listener calls as the title bar's
        // buttons, so both navigation modes behave alike.
        cvBack?.setOnClickListener {
            productDetailsListener?.onBackPressed()
        }
        cvCart?.setOnClickListener { productDetailsListener?.openCart() }
        amsTitleBar?.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) { productDetailsListener?.onBackPressed() }
            // Only the CART right button is handled; SHARE and WISH taps from the title bar reach
            // this override but trigger nothing.
            override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
                if (leftButton == AMSTitleBar.RightButtonType.CART) productDetailsListener?.openCart()
            }
        })
        swipeRefresh?.setOnRefreshListener {
            swipeRefresh?.isRefreshing = false
        }

        amsTitleBar?.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        // Right buttons are added in a fixed order, with CART always last. With both flags on the
        // list is [SHARE, WISH, CART]; with both off it is just [CART].
        val optionsList: MutableList<AMSTitleBar.RightButtonType> = ArrayList()
        if (details.isShareButtonEnabled) optionsList.add(
            AMSTitleBar.RightButtonType.SHARE
        )
        if (details.isWishlistEnabled) optionsList.add(
            AMSTitleBar.RightButtonType.WISH
        )
        optionsList.add(AMSTitleBar.RightButtonType.CART)
        amsTitleBar?.setRightButton(optionsList)

        // Only when [showFloatingTitleBarEnabled] is true
        if (details.showFloatingTitleBarEnabled && rlMainProductImage != null) {

            // Each scroll of the nested scroll view re-checks the main image. Calling
            // createDetailsView again adds another listener rather than replacing this one.
            nestedScrollView?.viewTreeObserver?.addOnScrollChangedListener {
                val scrollBounds = Rect()
                nestedScrollView!!.getHitRect(scrollBounds)
                // getLocalVisibleRect is true while any part of the main image is on screen, which
                // selects floating-button mode; once the image scrolls fully out, the else branch
                // switches to the title bar.
                if (rlMainProductImage!!.getLocalVisibleRect(scrollBounds)) {
                    // Main image is visible: show the floating buttons
                    amsTitleBar?.setStatusHeight(0f)
                    amsTitleBar?.setTitleVisibility(View.GONE,false)
                    amsTitleBar?.let { AMSViewUtils.gone(it) }
                    cvBack?.let { AMSViewUtils.show(it) }
                    cvCart?.let { AMSViewUtils.show(it) }
                    // The wishlist and share cards follow the same flags that added WISH and SHARE
                    // to the title bar, so both modes offer the same actions.
                    cvWishList?.let { AMSViewUtils.visibleOnlyIf(it, details.isWishlistEnabled) }
                    cvShare?.let { AMSViewUtils.visibleOnlyIf(it, details.isShareButtonEnabled) }

                } else {
                    // Main image scrolled out: show the title bar
                    cvBack?.let { AMSViewUtils.gone(it) }
                    cvCart?.let { AMSViewUtils.gone(it) }
                    cvWishList?.let { AMSViewUtils.gone(it) }
                    cvShare?.let { AMSViewUtils.gone(it) }

                    amsTitleBar?.let { AMSViewUtils.show(it) }
                    amsTitleBar?.setStatusHeight(100f)
                    amsTitleBar?.setTitleVisibility(View.VISIBLE,false)
                }
            }
        }else {


            // If the floating title bar is off or the main image view is absent, the floating
            // cards are hidden and the title bar stays shown; no scroll listener is added in this
            // case.
            cvBack?.let { AMSViewUtils.gone(it) }
            cvCart?.let { AMSViewUtils.gone(it) }
            cvWishList?.let { AMSViewUtils.gone(it) }
            cvShare?.let { AMSViewUtils.gone(it) }

            amsTitleBar?.let { AMSViewUtils.show(it) }
        }


        // Forwards image taps with the whole image list and the tapped index, so the listener can
        // open a gallery at that position.
        val callback = object : onImageClickCallback {
            override fun imageClicked(imageUrl: List<ProductImage>, position: Int) {
                productDetailsListener?.openImagesList(imageUrl, position)
            }
        }

        // The assertion holds because the constructors set appContext. The adapter gets the
        // product's images, the full details and the callback, and then a GalleryClickHandler
        // built from details and this view.
        val adapter = ProductDetailImageAdapter(appContext!!, details.productImages, details, callback)
        adapter.onImageClick = GalleryClickHandler(details, this)
        viewPager?.adapter = adapter

        // TabLayoutMediator makes one tab per pager page and keeps tab selection and page in sync.
        // The empty configure lambda leaves tabs without text or icon, so they only mark the page.
        // attach() is what makes the tabs appear.
        TabLayoutMediator(tabLayout!!, viewPager!!) { _, _ ->
            // Empty listener. No action needed.
        }.attach()

        // set "FreePlan" visibility and the click method
        rlFreePlan?.let { AMSViewUtils.visibleOnlyIf(it, details.showFreePlanStrip) }
        // The click listener is set even when the strip is hidden; taps only reach it while the
        // strip is visible.
        rlFreePlan?.setOnClickListener {
            productDetailsListener?.onFreePlanClicked()
        }


        // Set Title Name
        tvProductTitle?.text = details.title
        // Set product-rating and number of reviews
        tvRating?.text = details.rating.toString()
        // Built by concatenation; with reviews equal to 5 the text reads "(5 reviews)".
        tvReviews?.text = "(" + details.reviews + " reviews)"
        // Set product-price

        tvNewPrice?.text = details.newPrice
        tvOldPrice?.text = details.oldPrice
        // Draws the old price struck through beside the new price.
        tvOldPrice?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        tvSkuValue?.text = details.sku

        // Set discount-percentage
        if (details.isDiscountBadgeEnabled) {

            cvDiscount?.let { AMSViewUtils.show(it) }
            // The discount value is converted with toInt and then " %" is appended, so a value of
            // 20 displays as "20 %". The badge and its text keep their layout colours unless
            // details supply colours.
            tvDiscountPercentage?.text = details.discountValue.toInt().toString() + " %"

            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" strings and a few colour names,
            // and throws IllegalArgumentException for anything else, so hex must be in that form.
            details.discountBadgeBackgroundColor?.let { colorResponse ->
                cvDiscount?.setCardBackgroundColor(android.graphics.Color.parseColor(colorResponse.hex))
            }
            details.discountBadgeTextColor?.let { colorResponse ->
                tvDiscountPercentage?.setTextColor(android.graphics.Color.parseColor(colorResponse.hex))
            }

        }
        // Set initial cart-product-count
        tvCartCount?.text = details.cartCountOfProduct
        // Set stock-status
        tvStockStatus?.text = details.stockStatus


        // The colour comes only from isProductInStock, regardless of the stockStatus text shown
        // above it.
        tvStockStatus?.let {
            it.setTextColor(
                if (details.isProductInStock) appContext?.resources?.getColor(R.color.in_stock_text)!!
                else appContext?.resources?.getColor(R.color.out_of_stock_text)!!
            )
        }
        // The short description section also holds the SKU row, so it is hidden only when both are
        // empty. A product with an SKU but no short description keeps the section, and its web
        // view stays unfilled.
        if (details.shortDescription.length == 0 && details.sku.length == 0) {
            viewShortDescription?.let { AMSViewUtils.gone(it) }
        }
        if (details.shortDescription.length > 0) {
            webViewShortDescription?.let {
                AMSViewUtils.inflateWebViewData(
                    it,
                    details.shortDescription,
                productDetailsListener
                )
            }
        }
        // Inside that section, the SKU row shows only for a non-empty SKU.
        llSku?.let {
            AMSViewUtils.visibleOnlyIf(it, details.sku.length > 0)
        }

        tvSkuValue?.text = details.sku

        // The row and its section follow the same flag; the rewards text below is set even when
        // both are hidden.
        llRewards?.let {
            AMSViewUtils.visibleOnlyIf(it, details.isRewardsEnabled)
        }


        viewRewards?.let {
            AMSViewUtils.visibleOnlyIf(it, details.isRewardsEnabled)
        }



        // Placeholders are replaced before the HTML is parsed. With rewardsMessage "Earn {points}
        // {points_label}" and rewardPoints 50, the text shows a bold black "50" and then a bold
        // black " Points ". A message without placeholders is parsed as plain HTML.
        tvRewards?.text = Html.fromHtml(
            details.rewardsMessage.replace("{points}",
                "<b><font color = \"#000000\">" + details.rewardPoints + "</font></b>").replace("{points_label}",
                "<b><font color = \"#000000\"> Points </font></b>"), Html.FROM_HTML_MODE_COMPACT
        )

        // The variations section appears if the cart button is enabled, or if AMSViewUtils.hasData
        // reports attributes.
        viewVariations?.let {
            AMSViewUtils.visibleOnlyIf(
                it, details.isAddToCartButtonEnabled ||
                    AMSViewUtils.hasData(details.attributesList)
            )
        }

        // The button and its compose background share one flag, so they appear and disappear
        // together.
        acvAddCartBtnBackground?.let { AMSViewUtils.visibleOnlyIf(it, details.isAddToCartButtonEnabled) }
        btnAddToCart?.let { AMSViewUtils.visibleOnlyIf(it, details.isAddToCartButtonEnabled) }
        // The custom button text is applied only inside this block, so without a background colour
        // the button keeps its layout text.
        details.addToCartBtnBackground?.let { colorResponse ->
            acvAddCartBtnBackground?.createBackgroundColor(colorResponse,5f)
            btnAddToCart?.text = details.addToCartBtnText
        }

        // A tap hands the whole details to addProductToCart, then swaps the button for the
        // quantity row; the subtract handler below can swap them back.
        btnAddToCart?.setOnClickListener {
            productDetailsListener?.addProductToCart(details)
            btnAddToCart?.let { AMSViewUtils.gone(it) }
            rlCartCount?.let { AMSViewUtils.show(it) }
        }


        // The plus and minus handlers change only the text field and never notify the listener.
        // Both parse the field with toInt, so they rely on it holding a plain integer; any other
        // text makes toInt throw NumberFormatException.
        llAddQuantity?.setOnClickListener {
            val currentQuantity = etAddToCartQuantity?.text.toString().toInt()
            val newQuantity = currentQuantity + 1
            etAddToCartQuantity?.setText(newQuantity.toString())
        }
        llSubtractQuantity?.setOnClickListener {
            val currentQuantity = etAddToCartQuantity?.text.toString().toInt()

            // The quantity never goes below 1. From 3 a tap gives 2, but at 1 the field stays 1
            // and the add-to-cart button returns in place of the quantity row.
            if(currentQuantity > 1 ) {
                val newQuantity = currentQuantity - 1
                etAddToCartQuantity?.setText(newQuantity.toString())
            }else{
                btnAddToCart?.let { AMSViewUtils.show(it) }
                rlCartCount?.let { AMSViewUtils.gone(it) }
            }
        }
        // Set long description

        viewLongDescription?.let {
            // One section covers both descriptions and shows if either is non-empty; each web view
            // below is filled only when its own text is non-empty.
            AMSViewUtils.visibleOnlyIf(
                it,
                details.longDescription.length > 0 || details.variableDescription.length > 0
            )
        }
        if (details.variableDescription.length > 0) {
            webViewVariableDescription?.let {
                AMSViewUtils.inflateWebViewData(
                    it,
                    details.variableDescription,
                    productDetailsListener
                )
            }
        }
        if (details.longDescription.length > 0) {
            webViewLongDescription?.let {
                AMSViewUtils.inflateWebViewData(
                    it,
                    details.longDescription,
                    productDetailsListener
                )
            }
        }
        // Set Additional Info
        viewAdditionalInfo?.let {
            // The section and its compose card share one flag; the compose content is set below
            // only when that flag is on.
            AMSViewUtils.visibleOnlyIf(
                it,
                details.isAdditionalInformationEnabled
            )
        }
        cvAdditionalInfo?.let {
            AMSViewUtils.visibleOnlyIf(
                it,
                details.isAdditionalInformationEnabled
            )
        }

        if (details.isAdditionalInformationEnabled) {
            // setContent runs only when additional info is enabled, so a disabled card has no
            // composition.
            cvAdditionalInfo?.setContent {
                CreateAdditionalInfoLayout(
                    details.attributesList,
                    details.isShowAdditionalInfoAsListEnabled
                )
            }
        }

        // Set customer-reviews-count
        tvCustomerReviews?.let {
            // Resource string plus the count in parentheses; with 4 reviews the string is followed
            // by " (4)".
            it.text =
                appContext?.getString(R.string.customer_reviews) + " (" + details.reviews + ")"
        }
        // Set more-reviews button
        ivMoreReviews?.let { AMSViewUtils.visibleOnlyIf(it,details.reviews > 0) }
        // The more-reviews arrow is shown only when reviews is above zero, but its click handler
        // is set in every case.
        ivMoreReviews?.setOnClickListener {
            productDetailsListener?.openAllReviews()
        }
        // The write-review row follows its own flag, not the review count, so it can show on a
        // product with no reviews.
        llWriteReview?.let { AMSViewUtils.visibleOnlyIf(it,details.isWriteReviewEnabled) }
        llWriteReview?.setOnClickListener {
            productDetailsListener?.writeReviewButtonClicked()
        }



        // Set reviews data
        cvReviews?.setContent {
            // Show a maximum of 3 reviews
            CreateReviewsUi(details)
        }

        // Set related products data

        productsView?.createRelatedProductPagingList(this)
        // The related list uses this view as its listener, so its callbacks land in the overrides
        // above; filter, sort and the list header are hidden. Items arrive later through
        // submitRelatedProductsData.
        productsView?.hideFilterAndSort(true,true)
        productsView?.hideProductListHeader(true)
        productsView?.setListener(this)
        productsView?.updateData(true)


    }


    /**
     * Each attribute appears as a bold 14sp name with its options below in 12sp grey, and
     * attributes are 20dp apart. With isMultiline each option gets its own line; otherwise all
     * options share one line, so ["Red", "Blue"] shows as "Red, Blue". If AMSViewUtils.hasData
     * finds no options, only the name is shown. The name uses the heading font, then the paragraph
     * font, then Outfit regular.
     */
    @Composable
    private fun CreateAdditionalInfoLayout(attributes: List<Attribute>, isMultiline: Boolean) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)) {

            attributes.forEach { attribute ->
                Column(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 20.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                ) {

                    val name = attribute.name.toString()
                    Text(
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 10.dp
                        ),
                        text = name,
                        color = colorResource(id = R.color.black_four),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                    )
                    if (AMSViewUtils.hasData(attribute.options)){
                        if (isMultiline) {
                            attribute.options.forEachIndexed { index, s ->
                                val optionName = s
                                // The first option sits right under the name; each later option
                                // gets 5dp of top padding.
                                Text(
                                    modifier = Modifier.padding(
                                        start = 0.dp,
                                        top = (if (index == 0) 0 else 5).dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    ),
                                    text = optionName,
                                    color = colorResource(id = R.color.warm_grey_two),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(
                                        Font(
                                            R.font.outfit_regular
                                        )
                                    )
                                )
                            }
                        } else {

                            // The transform returns each option unchanged, so options are joined
                            // as they are, separated by ", ".
                            val option = attribute.options.joinToString(", ") { i ->
                                i
                            }


                            Text(
                                text = option,
                                color = colorResource(id = R.color.warm_grey_two),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(
                                    Font(
                                        R.font.outfit_regular
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }



    /**
     * Draws up to three review cards. Each card shows the reviewer, plus "Verified" when status
     * equals "approved" ignoring case. A second row holds a star bar, the numeric rating and the
     * date pushed right. The last row holds the first line of the review text.
     */
    @Composable
    private fun CreateReviewsUi(details: AMSProductDetailValue) {

        // subList below is a view onto the first three entries, not a copy; with five reviews only
        // indexes 0 to 2 are drawn.
        var reviewList = details.reviewsList as MutableList<AMSReviewData>

        // Show a maximum of 3 reviews
        if (reviewList.size > 3) reviewList = reviewList.subList(0, 3)
        Column(

        ) {

            for (item in reviewList) {

                // Each card has 9dp below it, 5dp rounded corners, a 1dp light grey border and a
                // white background.
                Column(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 9.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .border(1.dp, Color(235, 235, 235), RoundedCornerShape(5.dp))
                        .background(Color.White)
                ) {

                    Row(
                        modifier = Modifier.padding(
                            start = 14.dp,
                            top = 14.dp,
                            end = 14.dp,
                            bottom = 0.dp
                        ),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = item.reviewer,
                            color = colorResource(id = R.color.black),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                        )

                        // For any other status the label is an empty string, but it keeps its 6dp
                        // horizontal padding, so the row layout does not shift.
                        Text(
                            modifier = Modifier.padding(
                                horizontal = 6.dp,
                                vertical = 0.dp
                            ),
                            text = if (item.status.equals(
                                    "approved",
                                    ignoreCase = true
                                )
                            ) "Verified" else "",
                            color = colorResource(id = R.color.greyish),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                        )
                    }
                    Row(
                        modifier = Modifier.padding(
                            start = 14.dp,
                            top = 11.3.dp,
                            end = 14.dp,
                            bottom = 0.dp
                        ),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Draws item.rating using the full, empty and half star drawables passed
                        // here.
                        AMSComposeViewUtils.UnResponsiveRatingBar(
                            0,
                            item.rating,
                            R.drawable.ic_all_reviews_star_full,
                            R.drawable.ic_all_reviews_star_empty,
                            R.drawable.ic_star_half,
                            1.dp
                        )

                        Text(
                            modifier = Modifier.padding(
                                horizontal = 6.dp,
                                vertical = 0.dp
                            ),
                            text = item.rating.toString(),
                            color = colorResource(id = R.color.warm_grey_two),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                        )

                        // The weighted Spacer takes the free width, which pushes the date to the
                        // right end of the row.
                        Spacer(modifier = Modifier.weight(1f))

                        Text(
                            text = item.date_created,
                            color = colorResource(id = R.color.greyish),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                        )
                    }

                    Row(
                        modifier = Modifier.padding(
                            start = 14.dp,
                            top = 11.3.dp,
                            end = 14.dp,
                            bottom = 20.dp
                        ),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Paragraph tags are removed and the text is cut at the first newline
                        // before HTML conversion; "<p>Great fit\nRuns small</p>" becomes "Great
                        // fit".
                        var review = item.review.replace("<p>", "")
                        review = review.replace("</p>", "")
                        if (review.contains("\n")) review = review.substring(
                            0, review.indexOf("\n")
                        )

                        // AMSViewUtils.asHtmlString2 converts whatever markup is left into the
                        // text that is displayed.
                        val reviewText = AMSViewUtils.asHtmlString2(review)

                        Text(
                            text = reviewText,
                            color = colorResource(id = R.color.black),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                        )

                    }
                }
            }
        }
    }

    /**
     * Runs at the end of initView, after the fields are bound. Without dynamic fonts nothing
     * changes and the layout's fonts stay. The title and customer-reviews heading use the heading
     * typeface, falling back to the paragraph one; the other texts use the paragraph typeface.
     */
    private fun applyDynamicFontsToAllTextElements() {
        // Apply dynamic fonts to the text views
        if (AMSFontUtils.hasDynamicFonts) {
            // Product title and heading texts
            tvProductTitle?.typeface = AMSFontUtils.getCurrentHeadingTypeface() ?: AMSFontUtils.getCurrentParagraphTypeface()
            tvCustomerReviews?.typeface = AMSFontUtils.getCurrentHeadingTypeface() ?: AMSFontUtils.getCurrentParagraphTypeface()
            
            // Paragraph and body texts
            tvRating?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvReviews?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvNewPrice?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvOldPrice?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvDiscountPercentage?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvStockStatus?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvSkuValue?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvRewards?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvCartCount?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            etAddToCartQuantity?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
            btnAddToCart?.typeface = AMSFontUtils.getCurrentParagraphTypeface()
        }
    }


    /**
     * With dynamic fonts it returns the paragraph font or Outfit regular. Otherwise it returns an
     * Outfit family of four files, so Normal, Light, Medium and SemiBold each resolve to their own
     * file.
     */
    private fun getFontName(): FontFamily {
        return if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
        } else {
            FontFamily(
                Font(R.font.outfit_regular, FontWeight.Normal),
                Font(R.font.outfit_light, FontWeight.Light),
                Font(R.font.outfit_medium, FontWeight.Medium),
                Font(R.font.outfit_semi_bold, FontWeight.SemiBold)
            )
        }
    }

    /**
     * Builds a Material Typography with sizes from 9 to 12sp. With dynamic fonts, h1 and h6 use
     * the heading font, then the paragraph font, then Outfit; h2 to h5 use the paragraph font,
     * then Outfit. Without dynamic fonts all six use getFontName's Outfit family.
     */
    private fun getFontStyle(): Typography {
        return Typography(
            h1 = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = if (AMSFontUtils.hasDynamicFonts) {
                    AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                } else {
                    getFontName()
                }
            ),
            h2 = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = if (AMSFontUtils.hasDynamicFonts) {
                    AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                } else {
                    getFontName()
                }
            ),
            h3 = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = if (AMSFontUtils.hasDynamicFonts) {
                    AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                } else {
                    getFontName()
                }
            ),
            h4 = TextStyle(
                fontSize = 9.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = if (AMSFontUtils.hasDynamicFonts) {
                    AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                } else {
                    getFontName()
                }
            ),
            h5 = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = if (AMSFontUtils.hasDynamicFonts) {
                    AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                } else {
                    getFontName()
                }
            ),
            h6 = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = if (AMSFontUtils.hasDynamicFonts) {
                    AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(Font(R.font.outfit_regular))
                } else {
                    getFontName()
                }
            )
        )
    }

}
