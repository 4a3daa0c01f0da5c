/*
 * Holds the settings for a bottom menu bar and for its "more" view, and provides two singleton
 * builders to produce them. Builder fills the bar group (menu items, text and image colors,
 * border, label and icon visibility), and MoreBuilder fills the "more" group (tile colors, grid
 * layout, tile shape, the more menu entry). Each builder calls a different constructor, so an
 * instance gets only one group filled and leaves the other at its field defaults. Both builders
 * are Kotlin objects, so their values are shared process-wide and persist from one build call to
 * the next.
 */
package com.obvomex.baselibrary.model

import android.graphics.Typeface
import java.io.Serializable
import java.util.ArrayList

/**
 * Serializable, so an instance can be passed inside a Bundle or Intent, provided the referenced
 * model types can be serialized too.
 */
class AMSBottomBarValue : Serializable {
    var bottomMenuList: List<AMSBottomMenuList>? = null
    var textSelectedColor: AMSColorItem? = null
    var textNormalColor: AMSColorItem? = null
    var imageSelectedColor: AMSColorItem? = null
    var imageNormalColor: AMSColorItem? = null
    var borderColor: AMSColorItem? = null
    /**
     * Neither constructor assigns this or textTextSize, so both stay null unless set directly
     * after construction.
     */
    var textTextTyperface: Typeface? = null
    var textTextSize: Float? = null
    /**
     * Defaults to true, so an instance made by the "more" constructor shows text and icons in the
     * bar.
     */
    var showText = true
    var showIcon = true
    var enableHaptics = false
    var moreTextColor: AMSColorItem? = null
    var moreIconColor: AMSColorItem? = null
    var moreTileBackgroundColor: AMSColorModel? = null
    var moreTileBorderColor: AMSColorItem? = null
    var moreBackgroundColor: AMSColorModel? = null
    var moreViewBackgroundColor: AMSColorModel? = null
    /**
     * The values below start at false, true, true and 2, so an instance made by the bar
     * constructor has these values in its "more" group.
     */
    var isShowGridInMore = false
    var isMoreShowIcon = true
    var isMoreShowText = true
    /**
     * No range check here or in MoreBuilder, so zero or negative values are passed on unchanged.
     */
    var gridColumn = 2
    var tileShape: TileShape = TileShape.RoundCornerSquare
    var moreBottomMenu: AMSBottomMenuList? = null
    var moreSelectedTextColor: AMSColorItem? = null
    var moreSelectedIconColor: AMSColorItem? = null
    var moreSelectedTileBackgroundColor: AMSColorModel? = null
    var moreSelectedTileBorderColor: AMSColorItem? = null

    /**
     * Fills only the bar group, so every "more" field stays null or at its initializer, for
     * example gridColumn is 2.
     */
    constructor(
        bottomMenuList: List<AMSBottomMenuList>,
        textSelectedColor: AMSColorItem,
        textNormalColor: AMSColorItem,
        imageSelectedColor: AMSColorItem,
        imageNormalColor: AMSColorItem,
        borderColor: AMSColorItem,
        showText: Boolean,
        showIcon: Boolean
    ) {
        this.bottomMenuList = bottomMenuList
        this.textSelectedColor = textSelectedColor
        this.textNormalColor = textNormalColor
        this.imageSelectedColor = imageSelectedColor
        this.imageNormalColor = imageNormalColor
        this.borderColor = borderColor
        this.showText = showText
        this.showIcon = showIcon
    }

    /**
     * Fills only the "more" group, so bottomMenuList and the bar colors stay null unless assigned
     * afterwards.
     */
    constructor(
        moreTextColor: AMSColorItem,
        moreIconColor: AMSColorItem,
        moreTileBackgroundColor: AMSColorModel,
        moreTileBorderColor: AMSColorItem,
        moreBackgroundColor: AMSColorModel,
        moreViewBackgroundColor: AMSColorModel,
        isShowGridInMore: Boolean,
        isMoreShowIcon: Boolean,
        isMoreShowText: Boolean,
        gridColumn: Int,
        tileShape: TileShape,
        moreBottomMenu: AMSBottomMenuList,
        moreSelectedTextColor: AMSColorItem,
        moreSelectedIconColor: AMSColorItem,
        moreSelectedTileBackgroundColor: AMSColorModel,
        moreSelectedTileBorderColor: AMSColorItem
    ) {
        this.moreTextColor = moreTextColor
        this.moreIconColor = moreIconColor
        this.moreTileBackgroundColor = moreTileBackgroundColor
        this.moreTileBorderColor = moreTileBorderColor
        this.moreBackgroundColor = moreBackgroundColor
        this.moreViewBackgroundColor = moreViewBackgroundColor
        this.isShowGridInMore = isShowGridInMore
        this.isMoreShowIcon = isMoreShowIcon
        this.isMoreShowText = isMoreShowText
        this.gridColumn = gridColumn
        this.tileShape = tileShape
        this.moreBottomMenu = moreBottomMenu
        this.moreSelectedTextColor = moreSelectedTextColor
        this.moreSelectedIconColor = moreSelectedIconColor
        this.moreSelectedTileBackgroundColor = moreSelectedTileBackgroundColor
        this.moreSelectedTileBorderColor = moreSelectedTileBorderColor
    }

    /**
     * Tile outline choices for the "more" grid, with RoundCornerSquare as the default in both the
     * class and MoreBuilder.
     */
    enum class TileShape {
        Circle, Square, RoundCornerSquare
    }

    /**
     * A singleton, so a value set by one caller is still in place for every later build, including
     * builds by other callers, until it is overwritten. For example, calling gridColumn(3) once
     * makes every later build use 3.
     */
    object MoreBuilder {
        /**
         * These default instances are created once, when the object is first used, so every build
         * that does not replace them passes the same instances into each result.
         */
        var moreTextColor: AMSColorItem? = AMSColorItem()
        var moreIconColor: AMSColorItem? = AMSColorItem()
        var moreTileBackgroundColor: AMSColorModel? = AMSColorModel()
        var moreTileBorderColor: AMSColorItem? = AMSColorItem()
        var moreBackgroundColor: AMSColorModel? = AMSColorModel()
        var moreViewBackgroundColor: AMSColorModel? = AMSColorModel()
        var isShowGridInMore = false
        var isMoreShowIcon = true
        var isMoreShowText = true
        var gridColumn = 2
        var tileShape: TileShape = TileShape.RoundCornerSquare
        var moreBottomMenu: AMSBottomMenuList? = AMSBottomMenuList()
        /**
         * Declared non-null, unlike the fields above, so these need no !! in build.
         */
        var moreSelectedTextColor = AMSColorItem()
        var moreSelectedIconColor = AMSColorItem()
        var moreSelectedTileBackgroundColor = AMSColorModel()
        var moreSelectedTileBorderColor = AMSColorItem()
        /**
         * Each setter stores its argument in the shared object and returns it, which allows
         * chained calls such as MoreBuilder.moreTextColor(a).gridColumn(3).build().
         */
        fun moreTextColor(textNormalColor: AMSColorItem): MoreBuilder {
            MoreBuilder.moreTextColor = textNormalColor
            return this
        }

        fun moreIconColor(textNormalColor: AMSColorItem): MoreBuilder {
            MoreBuilder.moreIconColor = textNormalColor
            return this
        }

        fun moreTileBackgroundColor(textNormalColor: AMSColorModel): MoreBuilder {
            MoreBuilder.moreTileBackgroundColor = textNormalColor
            return this
        }

        fun moreTileBorderColor(textNormalColor: AMSColorItem): MoreBuilder {
            MoreBuilder.moreTileBorderColor = textNormalColor
            return this
        }

        fun moreBackgroundColor(textNormalColor: AMSColorModel): MoreBuilder {
            MoreBuilder.moreBackgroundColor = textNormalColor
            return this
        }

        fun moreViewBackgroundColor(textNormalColor: AMSColorModel): MoreBuilder {
            MoreBuilder.moreViewBackgroundColor = textNormalColor
            return this
        }

        fun isMoreShowIcon(showIcon: Boolean): MoreBuilder {
            isMoreShowIcon = showIcon
            return this
        }

        fun isMoreShowText(showText: Boolean): MoreBuilder {
            isMoreShowText = showText
            return this
        }

        fun isShowGridInMore(showGrid: Boolean): MoreBuilder {
            isShowGridInMore = showGrid
            return this
        }

        fun gridColumn(noColumn: Int): MoreBuilder {
            gridColumn = noColumn
            return this
        }

        fun tileShape(shapeTile: TileShape): MoreBuilder {
            this.tileShape = shapeTile
            return this
        }

        fun moreBottomMenu(moreBottom: AMSBottomMenuList): MoreBuilder {
            this.moreBottomMenu = moreBottom
            return this
        }

        fun moreSelectedTextColor(textNormalColor: AMSColorItem): MoreBuilder {
            MoreBuilder.moreSelectedTextColor = textNormalColor
            return this
        }

        fun moreSelectedIconColor(textNormalColor: AMSColorItem): MoreBuilder {
            MoreBuilder.moreSelectedIconColor = textNormalColor
            return this
        }

        fun moreSelectedTileBackgroundColor(textNormalColor: AMSColorModel): MoreBuilder {
            MoreBuilder.moreSelectedTileBackgroundColor = textNormalColor
            return this
        }

        fun moreSelectedTileBorderColor(textNormalColor: AMSColorItem): MoreBuilder {
            MoreBuilder.moreSelectedTileBorderColor = textNormalColor
            return this
        }

        /**
         * The nullable fields are public vars, so a caller who assigns null to one of them
         * directly makes the !! here throw NullPointerException.
         */
        fun build(): AMSBottomBarValue {
            return AMSBottomBarValue(
                moreTextColor!!,
                moreIconColor!!,
                moreTileBackgroundColor!!,
                moreTileBorderColor!!,
                moreBackgroundColor!!,
                moreViewBackgroundColor!!,
                isShowGridInMore,
                isMoreShowIcon,
                isMoreShowText,
                gridColumn,
                tileShape,
                moreBottomMenu!!,
                moreSelectedTextColor,
                moreSelectedIconColor,
                moreSelectedTileBackgroundColor,
                moreSelectedTileBorderColor
            )
        }
    }

    /**
     * Like MoreBuilder, this is a singleton whose values carry over between build calls. Because
     * the fields are private, only the setters can change them, and showIcon is the exception.
     */
    object Builder {
        /**
         * The default is an empty list, so a build with no setBottomMenuList call yields a bar
         * with no menu items.
         */
        private var bottomMenuList: List<AMSBottomMenuList>? = ArrayList()
        private var textSelectedColor: AMSColorItem? = AMSColorItem()
        private var textNormalColor: AMSColorItem? = AMSColorItem()
        private var imageSelectedColor: AMSColorItem? = AMSColorItem()
        private var imageNormalColor: AMSColorItem? = AMSColorItem()
        private var borderColor: AMSColorItem? = AMSColorItem()
        /**
         * The typeface and the size of 10 are held here, but build does not pass them to the
         * constructor.
         */
        private var textTextTyperface: Typeface? = null
        private var showText = true
        private var textTextSize: Float? = 10f
        /**
         * Public, unlike the other fields, so it can also be set without the showIcon setter.
         */
        var showIcon = true

        /**
         * Stores the given list reference as it is. A later change to a mutable list passed here
         * will therefore show up in later builds.
         */
        fun setBottomMenuList(bottomMenuList: List<AMSBottomMenuList>): Builder {
            this.bottomMenuList = bottomMenuList
            return this
        }

        fun setTextSelectedColor(textSelectedColor: AMSColorItem): Builder {
            this.textSelectedColor = textSelectedColor
            return this
        }

        fun setTextNormalColor(textNormalColor: AMSColorItem): Builder {
            this.textNormalColor = textNormalColor
            return this
        }

        fun setImageSelectedColor(textSelectedColor: AMSColorItem): Builder {
            this.imageSelectedColor = textSelectedColor
            return this
        }

        fun setImageNormalColor(textNormalColor: AMSColorItem): Builder {
            this.imageNormalColor = textNormalColor
            return this
        }

        fun setBorderColor(textNormalColor: AMSColorItem): Builder {
            this.borderColor = textNormalColor
            return this
        }

        fun setShowText(showText: Boolean): Builder {
            this.showText = showText
            return this
        }

        /**
         * Writes through the object name, which is the same as writing this.showIcon inside an
         * object.
         */
        fun showIcon(showIcon: Boolean): Builder {
            Builder.showIcon = showIcon
            return this
        }

        /**
         * Every !! here can fail only if a field has been set to null, and the private setters
         * accept only non-null values.
         */
        fun build(): AMSBottomBarValue {
            return AMSBottomBarValue(
                bottomMenuList!!, textSelectedColor!!,
                textNormalColor!!, imageSelectedColor!!, imageNormalColor!!, borderColor!!,
                showText, showIcon
            )
        }
    }
}
