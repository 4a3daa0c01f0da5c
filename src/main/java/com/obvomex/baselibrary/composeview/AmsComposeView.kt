/*
 * Paints a background on a ComposeView held inside a LinearLayout, using color models. Both
 * constructors inflate a layout and capture its ComposeView, which every color method later passes
 * to AMSComposeViewUtils.setGradient. The model-based overloads unwrap AMSColorModel and route
 * into the five-argument createBackgroundColor, which splits the color items into lists of hex,
 * alpha and stop location. Exceptions raised inside that method are reported through CommonUtils
 * rather than thrown.
 */
package com.obvomex.baselibrary.composeview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AmsComposeView : LinearLayout {

    /**
     * Both constructors assign this through initView, so every color method can use it; reading it
     * before that throws because it is lateinit.
     */
    private lateinit var composeGradient: ComposeView

    constructor(context: Context) : super(context) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * colorList and colorType are unwrapped with !! here, outside the try block below, so a null
     * in either throws to the caller instead of being reported. The corner value is 0, via the
     * three-argument overload.
     */
    fun createBackgroundColor(amsCol: AMSColorModel){
        createBackgroundColor(
            amsCol.colorAngle,
            amsCol.colorList!!,
            amsCol.colorType!!)
    }

    /**
     * Same unwrapping as above, but passes isRound through as the corner value.
     */
    fun createBackgroundColor(amsCol: AMSColorModel, isRound: Float){
        createBackgroundColor(
            amsCol.colorAngle,
            amsCol.colorList!!,
            amsCol.colorType!!,isRound = isRound)
    }

    fun createBackgroundColor(angle: Float, colorList: List<AMSColorItem>,
                              type: AMSViewUtils.ColorType){
        createBackgroundColor(angle,colorList,type,0f,false)
    }
    fun createBackgroundColor(angle: Float, colorList: List<AMSColorItem>, type: AMSViewUtils.ColorType
                              ,isRound: Float,isButtonView: Boolean = false) {
        try{
            val listColors = mutableListOf<String>()
            val listPercentage = mutableListOf<String>()
            val listAlpha = mutableListOf<Float>()
            // For gradient types, each item adds to a list only where that field is non-null, so
            // the lists can differ in length. A location of "25%" becomes "25".
            if (type != AMSViewUtils.ColorType.NORMAL){
                for (i in 0 until colorList.size){

                    colorList[i].hex?.let { listColors.add(it) }

                    colorList[i].alpha?.let { listAlpha.add(it) }

                    colorList[i].location?.let { listPercentage.add(it.replace("%","")) }
                }
                composeGradient.let { AMSComposeViewUtils.setGradient(it,angle, listColors,listPercentage,type, listAlpha,
                    isRound,isButtonView) }
            }else if (colorList.isNotEmpty()){
                // NORMAL uses only the first item. A missing hex defaults to white and a missing
                // alpha to 1, and an empty list sets nothing.
                val hex = colorList[0].hex ?: "#FFFFFF"
                val alpha = colorList[0].alpha ?: 1f
                // Alpha values above 1 are treated as percentages
                val colorAlpha = if (alpha > 1f){
                    // For example, alpha 80 becomes 0.8 while 0.8 stays 0.8. Gradient alphas are
                    // passed on without this scaling.
                    alpha / 100
                }else{
                    alpha
                }
                listColors.add(hex)
                listAlpha.add(colorAlpha)
                composeGradient.let { AMSComposeViewUtils.setGradient(it,angle, listColors,listPercentage,type, listAlpha,
                    isRound,isButtonView) }
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    private fun initView(context: Context) {
        fitsSystemWindows = true
        val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as parent and attach true lets findViewById below locate
        // composeViewMain.
        infalInflater.inflate(R.layout.ams_compose_view, this, true)
        composeGradient = findViewById(R.id.composeViewMain)

    }
    /**
     * Uses a fixed corner value of 5 with isButtonView true, and the same !! unwrapping as the
     * other model overloads.
     */
    fun createBackgroundButton(amsCol: AMSColorModel){
        createBackgroundColor(
            amsCol.colorAngle,
            amsCol.colorList!!,
            amsCol.colorType!!,5f,true)
    }
}
