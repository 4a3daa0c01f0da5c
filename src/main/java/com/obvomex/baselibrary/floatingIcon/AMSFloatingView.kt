/*
 * Inflates a layout that holds the icon image, then styles the icon and makes the whole view
 * movable. createFloatIcon turns the model's colour list into an oval background and sets the icon
 * drawable. setOnIconClick installs a touch listener that treats a gesture as a tap until the
 * finger moves past the system touch slop. After that it moves the view by setting x and y inside
 * the parent's bounds.
 */
package com.obvomex.baselibrary.floatingIcon

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.AMSColorUtils
import kotlin.math.abs

/** A round icon floating over a screen; it can be dragged within its parent and tapped. */
class AMSFloatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.ams_float_view, this, true)
        icon = findViewById(R.id.img_icon)
    }

    fun createFloatIcon(model: AMSFloatingModel, @DrawableRes iconRes: Int) {
        // Each colour's hex goes through convert3DigToHex and then takes its alpha, which defaults
        // to fully opaque. A missing hex is passed as an empty string.
        val colors = model.viewBackgroundColor?.colorList.orEmpty()
            .map { AMSColorUtils.adjustAlpha(AMSColorUtils.convert3DigToHex(it.hex ?: ""), it.alpha ?: 1f) }
        icon.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // Two or more colours make a gradient in list order, one colour makes a solid fill,
            // and an empty list falls back to a fixed opaque default.
            if (colors.size > 1) this.colors = colors.toIntArray() else setColor(colors.firstOrNull() ?: 0xFF3064F9.toInt())
        }
        icon.setImageResource(iconRes)
    }

    /**
     * A tap runs onClick; a drag moves the icon, kept inside parent and above bottomView when
     * given.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnIconClick(parent: View, bottomView: View?, activity: Activity, onClick: () -> Unit) {
        // The touch slop from the activity's configuration is how far a finger may move before a
        // press counts as a drag.
        val slop = ViewConfiguration.get(activity).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var dragged = false
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Positions are recorded in raw screen coordinates, so the deltas stay correct
                    // while the view itself moves under the finger.
                    downX = event.rawX; downY = event.rawY; startX = x; startY = y; dragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Once dragged is set, the view follows every move, even one back inside the
                    // slop. For example, with a 16px slop a 10px move does nothing, but at 20px
                    // the view jumps to start plus 20 and then keeps tracking.
                    if (dragged || abs(dx) > slop || abs(dy) > slop) {
                        dragged = true
                        // The largest allowed y is bottomView's top, or the parent's height, minus
                        // this view's height, so the icon stays above that view. maxOf(0f, …)
                        // keeps the range valid when the space is smaller than the icon. For
                        // example, with bottomView top at 900 and an icon 150 high, y is held
                        // between 0 and 750.
                        val maxY = (bottomView?.top?.toFloat() ?: parent.height.toFloat()) - height
                        x = (startX + dx).coerceIn(0f, maxOf(0f, parent.width.toFloat() - width))
                        y = (startY + dy).coerceIn(0f, maxOf(0f, maxY))
                    }
                }
                // A release after a drag does nothing. Otherwise performClick runs for
                // accessibility, then onClick.
                MotionEvent.ACTION_UP -> if (!dragged) {
                    performClick()
                    onClick()
                }
            }
            // Returning true claims the whole gesture, so the view keeps receiving the move and up
            // events that follow the down.
            true
        }
    }
}
