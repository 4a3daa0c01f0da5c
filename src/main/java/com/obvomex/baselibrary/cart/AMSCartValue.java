/*
 * Mutable holder of everything the cart screens display: the product list, the listener that
 * receives cart actions, the title bar setup and the text of each heading and label. Every label
 * starts with an English default, while the title heading and the completion text start empty, so
 * a caller sets only what it wants to change. removeItemClick takes this object together with the
 * list state and the cart view.
 */
package com.obvomex.baselibrary.cart;

import com.obvomex.baselibrary.model.AMSCartProductItem;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import java.util.ArrayList;

/** What the cart views show: the products, title bar, labels and the listener. */
public class AMSCartValue {
    /**
     * Starts as an empty list, not null. The getter returns the stored list itself, so changes
     * made through it change this object's list.
     */
    private ArrayList<AMSCartProductItem> cartProductsList = new ArrayList<>();
    /**
     * Null until set; nothing here supplies a default listener.
     */
    private AMSCartListener listener;
    private String titleBarHeading = "";
    /**
     * Null until set, with no default button type.
     */
    private AMSTitleBar.LeftButtonType titleBarLeftButton;
    private String applyCouponLabel = "Apply Coupon";
    private String cartTaxHeading = "Tax";
    private String completeYourOrderString = "";
    private String couponHeading = "Coupon";
    private String priceHeading = "Price Details";
    private String redeemRewardsLabel = "Redeem Rewards";
    private String rewardsHeading = "Rewards";
    private String subtotalHeading = "Subtotal";
    private String totalHeading = "Total";

    public ArrayList<AMSCartProductItem> getCartProductsList() { return cartProductsList; }
    /**
     * Stores the given list as it is; null is accepted and replaces the empty default.
     */
    public void setCartProductsList(ArrayList<AMSCartProductItem> v) { cartProductsList = v; }
    public AMSCartListener getListener() { return listener; }
    public void setListener(AMSCartListener v) { listener = v; }
    public String getTitleBarHeading() { return titleBarHeading; }
    public void setTitleBarHeading(String v) { titleBarHeading = v; }
    public AMSTitleBar.LeftButtonType getTitleBarLeftButton() { return titleBarLeftButton; }
    public void setTitleBarLeftButton(AMSTitleBar.LeftButtonType v) { titleBarLeftButton = v; }
    public String getApplyCouponLabel() { return applyCouponLabel; }
    public void setApplyCouponLabel(String v) { applyCouponLabel = v; }
    public String getCartTaxHeading() { return cartTaxHeading; }
    public void setCartTaxHeading(String v) { cartTaxHeading = v; }
    public String getCompleteYourOrderString() { return completeYourOrderString; }
    public void setCompleteYourOrderString(String v) { completeYourOrderString = v; }
    public String getCouponHeading() { return couponHeading; }
    public void setCouponHeading(String v) { couponHeading = v; }
    public String getPriceHeading() { return priceHeading; }
    public void setPriceHeading(String v) { priceHeading = v; }
    public String getRedeemRewardsLabel() { return redeemRewardsLabel; }
    public void setRedeemRewardsLabel(String v) { redeemRewardsLabel = v; }
    public String getRewardsHeading() { return rewardsHeading; }
    public void setRewardsHeading(String v) { rewardsHeading = v; }
    public String getSubtotalHeading() { return subtotalHeading; }
    public void setSubtotalHeading(String v) { subtotalHeading = v; }
    public String getTotalHeading() { return totalHeading; }
    public void setTotalHeading(String v) { totalHeading = v; }
}
