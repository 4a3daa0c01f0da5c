/*
 * Holds a page list's layout code and colours; only the layout has a default.
 */
package com.obvomex.baselibrary.custompages;

import com.obvomex.baselibrary.model.AMSColorItem;
import com.obvomex.baselibrary.model.AMSColorModel;

/** Layout ("1" list, "2" grid) and colours of a page list. */
public class AMSPageUIValue {
    /**
     * Kept as a string with the default "1". The setter accepts any value without checking it, so
     * the reader decides what other codes mean.
     */
    private String uiLayout = "1";
    /**
     * The three colours start as null and stay null until set, so readers must supply their own
     * fallback.
     */
    private AMSColorItem textColor;
    private AMSColorModel backgroundColor;
    private AMSColorModel tileBackColor;

    public String getUiLayout() { return uiLayout; }
    public void setUiLayout(String uiLayout) { this.uiLayout = uiLayout; }
    public AMSColorItem getTextColor() { return textColor; }
    public void setTextColor(AMSColorItem textColor) { this.textColor = textColor; }
    public AMSColorModel getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(AMSColorModel backgroundColor) { this.backgroundColor = backgroundColor; }
    public AMSColorModel getTileBackColor() { return tileBackColor; }
    public void setTileBackColor(AMSColorModel tileBackColor) { this.tileBackColor = tileBackColor; }
}
