/*
 * Mutable display settings for AMSCategoryComposeView. With nothing set, the defaults give square
 * images, soft corners and two columns. The getters use the get prefix, so Kotlin reads them as
 * properties such as value.showImage.
 */
package com.obvomex.baselibrary.tagsCat;

import com.obvomex.baselibrary.model.AMSColorItem;
import com.obvomex.baselibrary.model.AMSColorModel;

/** Display settings of a category or tag list (uiType 0 list, 1 grid, 2 chips). */
public class AMSCategoryValue {
    /**
     * 0 always gives rows. Any other value gives the grid when it is 1 and rows otherwise in
     * openConsentScreen, and always chips in createTagListView.
     */
    private int uiType = 0;
    private int uiLayout = 1;
    /**
     * Boxed so it can be null; the view treats null as 2 and anything below 1 as 1.
     */
    private Integer colCount = 2;
    private String imageShape = "soft_corner";
    private String imageRatio = "1:1";
    /**
     * Rows also need a non-empty imageUrl. In the grid this flag also decides where the title is
     * placed.
     */
    private boolean showImage = false;
    /**
     * Grid only: true crops the image to fill the tile, false fits the whole image.
     */
    private boolean centerCrop = true;
    private boolean textInSide = false;
    /**
     * Rows only: wraps each row in a padded, rounded card filled with tileBackColor.
     */
    private boolean hasBackground = false;
    private boolean inverted = false;
    private boolean showRefresh = true;
    private AMSColorItem textColor;
    /**
     * Fill of row cards, grid image boxes and chips.
     */
    private AMSColorModel tileBackColor;
    private AMSColorModel backgroundColor;
    /**
     * Grid overlay, drawn at 40 % alpha when textInSide is on; null uses the theme's box colour.
     */
    private AMSColorModel imageOverlayColor;

    public int getUiType() { return uiType; }
    public void setUiType(int uiType) { this.uiType = uiType; }
    public int getUiLayout() { return uiLayout; }
    public void setUiLayout(int uiLayout) { this.uiLayout = uiLayout; }
    public Integer getColCount() { return colCount; }
    public void setColCount(Integer colCount) { this.colCount = colCount; }
    public String getImageShape() { return imageShape; }
    public void setImageShape(String imageShape) { this.imageShape = imageShape; }
    public String getImageRatio() { return imageRatio; }
    public void setImageRatio(String imageRatio) { this.imageRatio = imageRatio; }
    public boolean getShowImage() { return showImage; }
    public void setShowImage(boolean showImage) { this.showImage = showImage; }
    public boolean getCenterCrop() { return centerCrop; }
    public void setCenterCrop(boolean centerCrop) { this.centerCrop = centerCrop; }
    public boolean getTextInSide() { return textInSide; }
    public void setTextInSide(boolean textInSide) { this.textInSide = textInSide; }
    public boolean getHasBackground() { return hasBackground; }
    public void setHasBackground(boolean hasBackground) { this.hasBackground = hasBackground; }
    public boolean isInverted() { return inverted; }
    public void setInverted(boolean inverted) { this.inverted = inverted; }
    public boolean getShowRefresh() { return showRefresh; }
    public void setShowRefresh(boolean showRefresh) { this.showRefresh = showRefresh; }
    public AMSColorItem getTextColor() { return textColor; }
    public void setTextColor(AMSColorItem textColor) { this.textColor = textColor; }
    public AMSColorModel getTileBackColor() { return tileBackColor; }
    public void setTileBackColor(AMSColorModel tileBackColor) { this.tileBackColor = tileBackColor; }
    public AMSColorModel getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(AMSColorModel backgroundColor) { this.backgroundColor = backgroundColor; }
    public AMSColorModel getImageOverlayColor() { return imageOverlayColor; }
    public void setImageOverlayColor(AMSColorModel imageOverlayColor) { this.imageOverlayColor = imageOverlayColor; }
}
