/*
 * Holds a color setting as an angle, a type and a list of AMSColorItem entries, made either
 * through the constructors or through the chained Builder. The three-argument constructor assigns
 * all three fields; the Builder collects them through setters that each return the Builder, and
 * build() passes them to that constructor.
 */
package com.obvomex.baselibrary.model

import com.obvomex.baselibrary.utils.AMSViewUtils

class AMSColorModel {
    var colorAngle = 0f
    var colorList: List<AMSColorItem>? = null
    var colorType: AMSViewUtils.ColorType? = null

    /**
     * The no-arg constructor leaves colorList and colorType null; the Builder path always supplies
     * non-null values.
     */
    constructor() {}
    constructor(
        colorAngle: Float,
        colorType: AMSViewUtils.ColorType,
        colorList: List<AMSColorItem>
    ) {
        this.colorAngle = colorAngle
        this.colorType = colorType
        this.colorList = colorList
    }

    /**
     * Builder is a singleton object, so values set here are shared by all callers until the next
     * build(), which resets them to the defaults.
     */
    object Builder {
        private var colorAngle = 0f
        private var colorList: List<AMSColorItem>? = ArrayList()
        private var colorType: AMSViewUtils.ColorType? = AMSViewUtils.ColorType.NORMAL
        fun setColorAngle(colorAngle: Float): Builder {
            Builder.colorAngle = colorAngle
            return this
        }

        fun setColorList(colorList: List<AMSColorItem>): Builder {
            Builder.colorList = colorList
            return this
        }

        fun setColorType(colorType: AMSViewUtils.ColorType): Builder {
            Builder.colorType = colorType
            return this
        }

        fun build(): AMSColorModel {
            val model = AMSColorModel(
                colorAngle,
                colorType!!,
                colorList!!
            )
            colorAngle = 0f
            colorList = ArrayList()
            colorType = AMSViewUtils.ColorType.NORMAL
            return model
        }
    }
}
