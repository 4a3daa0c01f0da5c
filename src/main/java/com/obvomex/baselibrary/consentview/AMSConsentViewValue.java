/*
 * Holds the consent screen's layout, texts and colours as plain strings and floats, with getters
 * and setters. Each colour is a hex string paired with a separate alpha, so opacity can change
 * without rewriting the hex. The defaults give a centred layout, a black button with white text,
 * black primary and secondary text at full opacity, and Accept and Close labels, with the dismiss
 * button hidden.
 */
package com.obvomex.baselibrary.consentview;

/** Texts, colours (hex with alpha) and layout of the consent screen. */
public class AMSConsentViewValue {
    /**
     * Free text with the default "center"; nothing here limits it to known values.
     */
    private String alignment = "center";
    /**
     * Empty by default, and nothing here checks its format.
     */
    private String background = "";
    private String consentHeading = "";
    private String consentDescription = "";
    private String acceptButtonText = "Accept";
    private String closeButtonText = "Close";
    private boolean showDismissButton = false;
    /**
     * Paired with buttonBackgroundColorAlpha; together the defaults give a fully opaque black
     * button.
     */
    private String buttonBackgroundColor = "#000000";
    private float buttonBackgroundColorAlpha = 1f;
    private String buttonTextColor = "#ffffff";
    private float buttonTextColorAlpha = 1f;
    private String primaryTextColor = "#000000";
    private float primaryTextColorAlpha = 1f;
    /**
     * Secondary text also defaults to black, so without configuration both text levels look the
     * same.
     */
    private String secondaryTextColor = "#000000";
    private float secondaryTextColorAlpha = 1f;
    /**
     * The accessors store and return values as given, with no null or format checks, so an empty
     * or malformed hex reaches whatever parses it.
     */
    public String getAlignment() { return alignment; }
    public void setAlignment(String alignment) { this.alignment = alignment; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public String getConsentHeading() { return consentHeading; }
    public void setConsentHeading(String consentHeading) { this.consentHeading = consentHeading; }
    public String getConsentDescription() { return consentDescription; }
    public void setConsentDescription(String consentDescription) { this.consentDescription = consentDescription; }
    public String getAcceptButtonText() { return acceptButtonText; }
    public void setAcceptButtonText(String acceptButtonText) { this.acceptButtonText = acceptButtonText; }
    public String getCloseButtonText() { return closeButtonText; }
    public void setCloseButtonText(String closeButtonText) { this.closeButtonText = closeButtonText; }
    public boolean getShowDismissButton() { return showDismissButton; }
    public void setShowDismissButton(boolean showDismissButton) { this.showDismissButton = showDismissButton; }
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
