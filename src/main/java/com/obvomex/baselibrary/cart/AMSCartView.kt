/*
 * A RelativeLayout-based cart screen that inflates its own layout, caches references to the title
 * bar, ad containers, groups, text views, images and lists, and applies dynamic fonts when
 * constructed. Callers then hand it an AMSCartValue through createCartView, which sets the title
 * bar and the static labels and forwards left-button clicks to the value's listener. Every field
 * is assigned during construction, so createCartView can be called any time after the view exists.
 * The font pass runs only once, at construction.
 */
package com.obvomex.baselibrary.cart

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.button.AMSButtonView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

/**
 * Offers the one-argument constructor for creating the view in code and the two-argument one for
 * XML inflation. There is no defStyle constructor, so a style attribute passed by a parent cannot
 * select one.
 */
class AMSCartView : RelativeLayout {

    /**
     * Every lateinit view reference is set only in initView. Reading one before initView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var amsTitleBar: AMSTitleBar
    private lateinit var llAdTop: LinearLayout
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var tvRewardsLabel: TextView
    private lateinit var tvAppliedRewards: TextView
    private lateinit var tvApplyCoupon: TextView
    private lateinit var tvPriceHeading: TextView
    private lateinit var tvSubtotalHeading: TextView
    private lateinit var tvSubtotalAmount: TextView
    private lateinit var tvRewardsHeading: TextView
    private lateinit var tvRewardsAmount: TextView
    private lateinit var tvCouponHeading: TextView
    private lateinit var tvCouponDiscountAmount: TextView
    private lateinit var tvCartTaxHeading: TextView
    private lateinit var tvCartTaxAmount: TextView
    private lateinit var tvTotalHeading: TextView
    private lateinit var tvTotalAmount: TextView
    private lateinit var tvRewardPoints: TextView
    private lateinit var ivRedeemRewards1: ImageView
    private lateinit var ivAppliedRewardsCross: ImageView
    private lateinit var ivRewardsNext: ImageView
    private lateinit var ivApplyCoupon: ImageView
    private lateinit var ivRewardsCancel: ImageView
    private lateinit var ivCouponDiscount: ImageView
    private lateinit var ivRewardPoints: ImageView
    private lateinit var ivEmptyCart: ImageView
    private lateinit var rvCartProducts: RecyclerView
    private lateinit var rlRedeemRewards: RelativeLayout
    private lateinit var rlCoupons: RelativeLayout
    /**
     * Declared as RelativeLayout, so the matching layout element must be a RelativeLayout or a
     * subclass. Otherwise the assignment in initView fails with a ClassCastException.
     */
    private lateinit var cvRedeemRewards: RelativeLayout
    private lateinit var cvRedeemRewards1: RelativeLayout
    private lateinit var cvApplyCoupon: RelativeLayout
    private lateinit var cvPriceDetails: RelativeLayout
    private lateinit var cvRewardPoints: RelativeLayout
    private lateinit var rlEmptyCart: RelativeLayout
    private lateinit var rvAppliedCoupons: RecyclerView
    private lateinit var amsButtonView: AMSButtonView
    private lateinit var llAdBottom: LinearLayout
    private lateinit var groupSubtotal: Group
    private lateinit var groupApplyCoupon: Group
    private lateinit var groupCartTax:  Group
    /**
     * Holds the context from whichever constructor ran.
     */
    private var appContext: Context? = null

    /**
     * Both constructors call initView after super, so the children exist however the view was
     * created.
     */
    constructor(context: Context) : super(context) {
        this.appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.appContext = context
        initView(context)
    }

    /** Apply dynamic fonts to all text elements */
    private fun applyDynamicFontsToAllTextElements() {
        // When the flag is false, nothing runs and every text view keeps the typeface from the
        // layout.
        if (com.obvomex.baselibrary.utils.AMSFontUtils.hasDynamicFonts) {
            // Apply heading font to heading elements, falling back to the paragraph font
            tvPriceHeading.typeface = com.obvomex.baselibrary.utils.AMSFontUtils.getCurrentHeadingTypeface() ?: com.obvomex.baselibrary.utils.AMSFontUtils.getCurrentParagraphTypeface()
            // Only the price and total headings try the heading font. The elvis falls back to the
            // paragraph font, and if both lookups give null, null is assigned.
            tvTotalHeading.typeface = com.obvomex.baselibrary.utils.AMSFontUtils.getCurrentHeadingTypeface() ?: com.obvomex.baselibrary.utils.AMSFontUtils.getCurrentParagraphTypeface()
            
            // Read once and reused for the 13 views below. Among them is tvSubtotalHeading, which
            // gets the paragraph font despite its name. A TextView field added later keeps the
            // layout font unless it is added here.
            val paraTypeface: Typeface? = com.obvomex.baselibrary.utils.AMSFontUtils.getCurrentParagraphTypeface()

            // Apply paragraph font to content elements
            tvRewardsLabel.typeface = paraTypeface
            tvAppliedRewards.typeface = paraTypeface
            tvApplyCoupon.typeface = paraTypeface
            tvSubtotalHeading.typeface = paraTypeface
            tvSubtotalAmount.typeface = paraTypeface
            tvRewardsHeading.typeface = paraTypeface
            tvRewardsAmount.typeface = paraTypeface
            tvCouponHeading.typeface = paraTypeface
            tvCouponDiscountAmount.typeface = paraTypeface
            tvCartTaxHeading.typeface = paraTypeface
            tvCartTaxAmount.typeface = paraTypeface
            tvTotalAmount.typeface = paraTypeface
            tvRewardPoints.typeface = paraTypeface
        }
    }

    /**
     * The order is fixed: inflate, then look up every view, then apply fonts. The font pass reads
     * lateinit fields that only the lookups set.
     */
    private fun initView(context: Context) {
        // Set before inflation so this root view handles system window insets, such as the status
        // bar, for the whole cart layout.
        setFitsSystemWindows(true)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated hierarchy becomes children of this view. The
        // findViewById calls below rely on that, because they search this view's own subtree.
        inflater.inflate(ResourceIds.layout.ams_cart_view, this, true)
        amsTitleBar = findViewById(ResourceIds.id.ams_title_bar)
        llAdTop = findViewById(ResourceIds.id.ll_ad_top)
        llAdBottom = findViewById(ResourceIds.id.ll_ad_bottom)
        amsButtonView = findViewById(ResourceIds.id.btn_checkout)
        groupSubtotal = findViewById(ResourceIds.id.group_subtotal)
        // The coupon Group is found under the id apply_coupon, not a group_ name. Renaming either
        // the id or this lookup breaks the binding.
        groupApplyCoupon = findViewById(ResourceIds.id.apply_coupon)
        groupCartTax = findViewById(ResourceIds.id.group_cart_tax)
        rlRedeemRewards = findViewById(ResourceIds.id.rl_redeem_rewards)
        cvRedeemRewards = findViewById(ResourceIds.id.cv_redeem_rewards)
        cvRedeemRewards1 = findViewById(ResourceIds.id.cv_redeem_rewards1)
        rlCoupons = findViewById(ResourceIds.id.rl_coupons)
        cvApplyCoupon = findViewById(ResourceIds.id.cv_apply_coupon)
        cvPriceDetails = findViewById(ResourceIds.id.cv_price_details)
        cvRewardPoints = findViewById(ResourceIds.id.cv_reward_points)
        rlEmptyCart = findViewById(ResourceIds.id.rl_empty_cart)
        tvRewardsLabel = findViewById(ResourceIds.id.tv_rewards_label)
        tvAppliedRewards = findViewById(ResourceIds.id.tv_applied_rewards)
        tvApplyCoupon = findViewById(ResourceIds.id.tv_apply_coupon)
        tvPriceHeading = findViewById(ResourceIds.id.tv_price_heading)
        tvSubtotalHeading = findViewById(ResourceIds.id.tv_subtotal_heading)
        tvSubtotalAmount = findViewById(ResourceIds.id.tv_subtotal_amount)
        tvRewardsHeading = findViewById(ResourceIds.id.tv_rewards_heading)
        tvRewardsAmount = findViewById(ResourceIds.id.tv_rewards_amount)
        tvCouponHeading = findViewById(ResourceIds.id.tv_coupon_heading)
        tvCouponDiscountAmount = findViewById(ResourceIds.id.tv_coupon_discount_amount)
        // The tax heading id ends in _head, unlike the _heading ids around it. Keep the two sides
        // in step if either is renamed.
        tvCartTaxHeading = findViewById(ResourceIds.id.tv_cart_tax_head)
        tvCartTaxAmount = findViewById(ResourceIds.id.tv_cart_tax_amount)
        tvTotalHeading = findViewById(ResourceIds.id.tv_total_heading)
        tvTotalAmount = findViewById(ResourceIds.id.tv_total_amount)
        tvRewardPoints = findViewById(ResourceIds.id.tv_reward_points)
        ivRedeemRewards1 = findViewById(ResourceIds.id.iv_redeem_rewards1)
        ivAppliedRewardsCross = findViewById(ResourceIds.id.iv_applied_rewards_cross)
        ivRewardsNext = findViewById(ResourceIds.id.iv_rewards_next)
        ivApplyCoupon = findViewById(ResourceIds.id.iv_apply_coupon)
        ivRewardsCancel = findViewById(ResourceIds.id.iv_rewards_cancel)
        ivCouponDiscount = findViewById(ResourceIds.id.iv_coupon_discount)
        ivRewardPoints = findViewById(ResourceIds.id.iv_reward_points)
        ivEmptyCart = findViewById(ResourceIds.id.iv_empty_cart)
        nestedScrollView = findViewById(ResourceIds.id.nested_scroll_view)
        rvCartProducts = findViewById(ResourceIds.id.rv_cart_products)
        rvAppliedCoupons = findViewById(ResourceIds.id.rv_applied_coupons)
        
        // Apply dynamic fonts to all text views
        applyDynamicFontsToAllTextElements()
    }

    /** Call this to pass data and callbacks to the cart view */
    fun createCartView(cartValue: AMSCartValue) {
        // A null left button in the value falls back to BACK, so the title bar always gets a type.
        amsTitleBar.setLeftButton(cartValue.titleBarLeftButton ?: AMSTitleBar.LeftButtonType.BACK)
        amsTitleBar.setTitleBarHeading(cartValue.titleBarHeading)
        // The anonymous listener reads cartValue.listener with a safe call. A left-button click
        // does nothing when the value carries no listener.
        amsTitleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                cartValue.listener?.onTitleBarLeftButtonClick(leftButton)
            }
        })

        // Only text is set here, and typefaces are left alone, so the fonts applied in initView
        // stay in place. tvAppliedRewards and the amount views are not filled by this method.
        tvRewardsLabel.text = cartValue.redeemRewardsLabel
        tvApplyCoupon.text = cartValue.applyCouponLabel
        tvPriceHeading.text = cartValue.priceHeading
        tvSubtotalHeading.text = cartValue.subtotalHeading
        tvRewardsHeading.text = cartValue.rewardsHeading
        tvCouponHeading.text = cartValue.couponHeading
        tvCartTaxHeading.text = cartValue.cartTaxHeading
        tvTotalHeading.text = cartValue.totalHeading
        // The reward-points text view shows completeYourOrderString, not a points value.
        tvRewardPoints.text = cartValue.completeYourOrderString
    }

}
