/*
 * A plain getter-and-setter holder read by AMSPremiumPurchaseView's composition. The defaults give
 * centred content, black text and button, white button text and English button labels. Each colour
 * is a hex string with a separate alpha float, and the view joins each pair into an AMSColorItem
 * before the theme helpers resolve it.
 */
package com.obvomex.baselibrary.premiumpurchaseview;

/** Texts, images, colours (hex with alpha) and layout of the premium purchase screen. */
public class AMSPremiumPurchaseViewValue {
    /**
     * Recognised values are "up", "down" and "bottom", and any other string centres the content.
     */
    private String alignment = "center";
    /**
     * Handed to Coil as the image model; an empty string skips drawing the background image.
     */
    private String background = "";
    /**
     * An empty string skips the icon; otherwise it is drawn above the heading.
     */
    private String icon = "";
    /**
     * True tints the icon with the resolved primary text colour; false draws it as loaded.
     */
    private boolean iconBlack = false;
    /**
     * The heading and description pass through AMSLanguageUtils before they are displayed.
     */
    private String premiumPurchaseHeading = "";
    private String premiumPurchaseDescription = "";
    private String purchaseButtonText = "Purchase";
    private String closeButtonText = "Close";
    /**
     * Also the base for the close button background, which is drawn at 10% alpha.
     */
    private String buttonBackgroundColor = "#000000";
    /**
     * Each alpha is paired with the hex string above it, and no range is enforced here.
     */
    private float buttonBackgroundColorAlpha = 1f;
    private String buttonTextColor = "#ffffff";
    private float buttonTextColorAlpha = 1f;
    private String primaryTextColor = "#000000";
    private float primaryTextColorAlpha = 1f;
    /**
     * Also colours the close button text, but at full opacity whatever secondaryTextColorAlpha
     * holds.
     */
    private String secondaryTextColor = "#000000";
    private float secondaryTextColorAlpha = 1f;
    public String getAlignment() { return alignment; }
    public void setAlignment(String alignment) { this.alignment = alignment; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    /**
     * Named getIconBlack rather than isIconBlack, so Kotlin reads it as the property iconBlack.
     */
    public boolean getIconBlack() { return iconBlack; }
    public void setIconBlack(boolean iconBlack) { this.iconBlack = iconBlack; }
    public String getPremiumPurchaseHeading() { return premiumPurchaseHeading; }
    public void setPremiumPurchaseHeading(String premiumPurchaseHeading) { this.premiumPurchaseHeading = premiumPurchaseHeading; }
    public String getPremiumPurchaseDescription() { return premiumPurchaseDescription; }
    public void setPremiumPurchaseDescription(String premiumPurchaseDescription) { this.premiumPurchaseDescription = premiumPurchaseDescription; }
    public String getPurchaseButtonText() { return purchaseButtonText; }
    public void setPurchaseButtonText(String purchaseButtonText) { this.purchaseButtonText = purchaseButtonText; }
    public String getCloseButtonText() { return closeButtonText; }
    public void setCloseButtonText(String closeButtonText) { this.closeButtonText = closeButtonText; }
    public String getButtonBackgroundColor() { return buttonBackgroundColor; }
    public void setButtonBackgroundColor(String buttonBackgroundColor) { this.buttonBackgroundColor = buttonBackgroundColor; }
    public float getButtonBackgroundColorAlpha() { return buttonBackgroundColorAlpha; }
    public void setButtonBackgroundColorAlpha(float buttonBackgroundColorAlpha) { this.buttonBackgroundColorAlpha = buttonBackgroundColorAlpha; }
    public String getButtonTextColor() { return buttonTextColor; }
    public void setButtonTextColor(String buttonTextColor) { this.buttonTextColor = buttonTextColor; }
    public float getButtonTextColorAlpha() { return buttonTextColorAlpha; }
    public void setButtonTextColorAlpha(float buttonTextColorAlpha) { this.buttonTextColorAlpha = buttonTextColorAlpha; }
    public String getPrimaryTextColor() { return primaryTextColor; }
    public void setPrimaryTextColor(String primaryTextColor) { this.primaryTextColor = primaryTextColor; }
    public float getPrimaryTextColorAlpha() { return primaryTextColorAlpha; }
    public void setPrimaryTextColorAlpha(float primaryTextColorAlpha) { this.primaryTextColorAlpha = primaryTextColorAlpha; }
    public String getSecondaryTextColor() { return secondaryTextColor; }
    public void setSecondaryTextColor(String secondaryTextColor) { this.secondaryTextColor = secondaryTextColor; }
    public float getSecondaryTextColorAlpha() { return secondaryTextColorAlpha; }
    public void setSecondaryTextColorAlpha(float secondaryTextColorAlpha) { this.secondaryTextColorAlpha = secondaryTextColorAlpha; }
}
