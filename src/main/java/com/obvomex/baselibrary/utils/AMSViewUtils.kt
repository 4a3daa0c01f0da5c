/*
 * Collects stateless view helpers and a few shared click-throttling timestamps for the rest of the
 * library, for both classic Views and Compose. The image loaders build a shimmer placeholder, hand
 * the URL to Glide with theme-driven error images, and report any exception through CommonUtils
 * instead of throwing. The other helpers toggle visibility, convert units, aspect-ratio strings
 * and HTML, wrap product HTML in a styled page for a WebView, and give Compose modifiers for
 * debounced clicks and a moving shimmer. The two click timestamps live on the singleton, so every
 * caller of a given helper shares one throttle window across the whole process.
 */
package com.obvomex.baselibrary.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.request.ImageRequest
import com.obvomex.baselibrary.product.ProductDetailsListener
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import java.util.regex.Pattern

object AMSViewUtils {

    /**
     * Used only by preventMultipleClicks, so it throttles separately from the listener-based
     * debounce below; it is not synchronized.
     */
    private var globalLastClickTime: Long = 0L

    /**
     * Shared by every view wired through setDebouncedClickListener, so a tap on one view also
     * blocks taps on any other such view for the delay.
     */
    var lastClickTime: Long = 0L

    /**
     * Returns true and records the time only when strictly more than delay ms have passed since
     * the last accepted call; with delay 1000, calls at t=5000, 5800 and 6001 return true, false,
     * true, and a call exactly 1000 ms later is rejected.
     */
    fun preventMultipleClicks(delay: Long = 1000): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - globalLastClickTime > delay) {
            globalLastClickTime = currentTime
            true
        } else {
            false
        }
    }

    fun setDebouncedClickListener(view: View, delay: Long = 1000, action: (View) -> Unit) {
        view.setOnClickListener {
            // Locking on the singleton makes the read-compare-write of lastClickTime atomic, so
            // two near-simultaneous clicks cannot both pass.
            synchronized(AMSViewUtils) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > delay) {
                    lastClickTime = currentTime
                    action(it)
                }
            }
        }
    }


    fun setGalleryImage(context: Context, url: String, image: ImageView, corners: Int = 0) {
        try {
            // An alpha shimmer has no colours of its own; the tint below with SRC_IN paints it in
            // the theme's default background colour.
            val shimmer: Shimmer = Shimmer.AlphaHighlightBuilder()
                .setDuration(1800)
                .setBaseAlpha(0.9f)
                .setHighlightAlpha(1F)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build()


            val shimmerDrawable = ShimmerDrawable().apply {
                setShimmer(shimmer)
                setTint(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
                setTintMode(PorterDuff.Mode.SRC_IN)
            }

            if (corners > 0) {
                // When corners is positive the image is center-cropped and given a 50-pixel
                // radius; the corners value only decides whether rounding happens. The error image
                // is shown when the load fails.
                Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(50))
                    .placeholder(shimmerDrawable)
                    .error(AMSThemeColorUtils.placeHolderImage).fallback(AMSThemeColorUtils.placeHolderImage).into(image)
            } else {
                Glide.with(context)
                    .load(url)
                    .placeholder(shimmerDrawable)
                    .error(AMSThemeColorUtils.placeHolderImage).fallback(AMSThemeColorUtils.placeHolderImage)
                    .into(image)
            }
        } catch (e: Exception) {
            // Exceptions raised while building the request or creating the drawable are reported
            // here and never propagate to the caller.
            CommonUtils.showException(e)
        }
    }


    fun setImage(context: Context, url: String, image: ImageView, corners: Int = 0) {
        try {
            // Unlike setGalleryImage, this shimmer takes its base and highlight colours straight
            // from AMSShimmerCompose, so no tint is needed.
            val shimmer: Shimmer = Shimmer.ColorHighlightBuilder()
                .setDuration(1800)
                .setBaseAlpha(0.8f)
                .setHighlightAlpha(0.6f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .setBaseColor(AMSShimmerCompose.shimmerBackColor.toArgb())
                .setHighlightColor(AMSShimmerCompose.shimmerColor.toArgb())
                .build()

            val shimmerDrawable = ShimmerDrawable().apply {
                setShimmer(shimmer)
            }

            if (corners > 0) {
                // Here the radius is the caller's corners value and there is no center crop, so
                // the image keeps its own scaling from the ImageView.
                Glide.with(context)
                    .load(url)
                    .transform(RoundedCorners(corners))
                    .placeholder(shimmerDrawable)
                    .error(AMSThemeColorUtils.placeHolderImage).fallback(AMSThemeColorUtils.placeHolderImage)
                    .into(image)
            } else {
                Glide.with(context)
                    .load(url)
                    .placeholder(shimmerDrawable)
                    .error(AMSThemeColorUtils.placeHolderImage).fallback(AMSThemeColorUtils.placeHolderImage)
                    .into(image)
            }
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }


    fun setImageNoPlaceholder(context: Context, url: String, image: ImageView) {
        try {
            // Neither a placeholder nor an error or fallback image is set, so a failed load leaves
            // Glide's default behaviour in place.
            Glide.with(context)
                .load(url)
                .into(image)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }


    fun setOrderImage(context: Context, url: String, image: ImageView) {
        try {
            val shimmer: Shimmer = Shimmer.ColorHighlightBuilder()
                .setDuration(1800)
                .setBaseAlpha(0.7f)
                .setHighlightAlpha(0.6f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .setBaseColor(AMSShimmerCompose.shimmerBackColor.toArgb())
                .setHighlightColor(AMSShimmerCompose.shimmerColor.toArgb())
                .build()

            val shimmerDrawable = ShimmerDrawable().apply {
                setShimmer(shimmer)
            }
            // Every order image is center-cropped with a fixed 20-pixel radius; there is no option
            // for square corners.
            Glide.with(context)
                .load(url)
                .transform(CenterCrop(), RoundedCorners(20))
                .placeholder(shimmerDrawable)
                .error(AMSThemeColorUtils.placeHolderImage).fallback(AMSThemeColorUtils.placeHolderImage)
                .into(image)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }


    fun getPixelsForDp(r: Resources, dp: Int): Float {
        // DIP conversion multiplies by the screen density, so 8 dp on a density-2.0 screen gives
        // 16f pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),r.displayMetrics)
    }


    /**
     * false maps to GONE, which also frees the view's layout space; use the invisible extension to
     * hide while keeping the space.
     */
    fun visibleOnlyIf(view: View, enabled: Boolean) {
        if (enabled) {
            show(view)
        } else {
            gone(view)
        }
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun gone(view: View) {
        view.visibility = View.GONE
    }


    fun View.invisible() {
        visibility = View.INVISIBLE
    }


    /**
     * Returns width divided by height, so "16:9" gives 16/9 ≈ 1.78 and "9:16" gives 9/16 = 0.5625.
     * Any parse failure returns 1f, which is a square.
     */
    fun calcAspectRation(value: String): Float {
        return try {
            when (value) {
                "9:16" -> {
                    0.5625f
                }

                "16:9" -> {
                    1.7777778f
                }

                "3:4" -> {
                    0.75f
                }

                "4:3" -> {
                    1.3333334f
                }

                "2:1" -> {
                    2.0f
                }

                else -> {
                    // Any string that is not one of the preset ratios is parsed as "w:h" and the
                    // result is w / h, so "1:3" gives 1/3. A value without a colon, a non-number,
                    // or a lone ":" throws and falls back to 1f.
                    val first = value.split(":")[0].toFloat()
                    // Float division does not throw, so "1:0" gives Infinity instead of the 1f
                    // fallback, and any segment after a second colon, as in "1:2:3", is ignored.
                    val last = value.split(":")[1].toFloat()
                    first / last
                }
            }
        } catch (e: Exception) {
            1f
        }
    }


    fun hasData(list: List<Any?>?): Boolean {
        // Both null and an empty list return false.
        return !list.isNullOrEmpty()
    }


    enum class TitleTextAlign {
        START, CENTER
    }

    enum class SocialLoginIconType {
        CIRCLE, SQUARE, OVAL, RECTANGLE
    }

    enum class LoginLayoutPosition {
        TOP, CENTER, BOTTOM, DOWN
    }


    enum class ColorType {
        NORMAL, LINEAR, CIRCLE
    }

    @Composable
    fun Modifier.debouncedClickable(
        debounceTime: Long = 1000L,
        enabled: Boolean = true,
        onClick: () -> Unit
    ): Modifier {
        // The timestamp is per call site in the composition, so unlike the View helpers each
        // composable throttles on its own.
        var lastClickTime by remember { mutableStateOf(0L) }
        return then(
            Modifier.clickable(enabled = enabled, onClick = remember(debounceTime, onClick) {
                {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > debounceTime) {
                        lastClickTime = currentTime
                        onClick()
                    }
                }
            })
        )
    }

    /**
     * "square" and "sharp_corner" both give a plain rectangle, and any unknown value falls back to
     * the same 20 dp rounding as "rounded_corner"; only "circle" uses the aspect ratio.
     */
    fun imageShape(value: String, aspectRatio: Float): Shape {
        return when (value) {
            "square" -> RectangleShape
            "circle" -> AMSShimmerCompose.SquashedOval(aspectRatio)
            "soft_corner" -> RoundedCornerShape(10.dp)
            "rounded_corner" -> RoundedCornerShape(20.dp)
            "sharp_corner" -> RectangleShape
            else -> RoundedCornerShape(20.dp)
        }
    }

    fun imageShapeForWebview(value: String): String {
        // Only "sharp_corner" gives 0px; every other value, "square" included, gives a 20px
        // radius.
        return if (value == "sharp_corner") "border-radius:0px;" else "border-radius:20px;"
    }

    fun TextInputEditText.disable() {
        // Turning off both focus flags and clickability stops the field from gaining focus by
        // touch or keyboard while it stays visible.
        this.focusable = View.NOT_FOCUSABLE
        this.isFocusableInTouchMode = false
        this.isClickable = false
    }

    fun TextInputEditText.enable(): Boolean {
        this.focusable = View.FOCUSABLE
        this.isFocusableInTouchMode = true
        this.isClickable = true
        // Reports whether the field actually took focus after being re-enabled.
        return this.requestFocus()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun inflateWebData(webview: WebView, htmlData: String) {
        // The viewport width is a newly constructed DisplayMetrics width divided by three, minus
        // ten, written as a px value into the meta tag below.
        val px = DisplayMetrics().widthPixels / 3 - 10
        val width = "${px}px"
        // The stylesheet caps images, video, tables, divs and iframes at the page width, forces a
        // 14px light body font from the URL AMSFontUtils supplies, and zeroes body margin so
        // content fills the WebView.
        val myHtmlString = """<style>
                                                @font-face
                                                {
                                                    font-family: 'Poppins-Light';
                                                    src: local('Poppins-Light'),url('${AMSFontUtils.getCssFontUrl(false)}') format('opentype');
                                                    font-weight: normal;
                                                }
                                                
                                                a
                                                {
                                                    text-decoration:none !important;
                                                    color:blue !important;
                                                    
                                                }
                                                img
                                                {
                                                    max-width: 100%;
                                                    height: auto;
                                                }
                                                image
                                                {
                                                    max-width: 100%;
                                                    height: auto;
                                                }
                                                object
                                                {
                                                    max-width: 100%;
                                                    height: auto;
                                                }
                                                video
                                                {
                                                    max-width:  100% !important;;
                                                    height: auto;
                                                }
                                                div
                                                {
                                                    max-width:  100% !important;;
                                                    height: auto;
                                                }
                                                table
                                                {
                                                    max-width: 100% !important;
                                                    height: auto;
                                                }
                                                tbody
                                                {
                                                    max-width: 100% !important;
                                                    height: auto;
                                                }
                                                td
                                                {
                                                    max-width: 100% !important;
                                                    height: auto;
                                                }
                                                iframe
                                                {
                                                    max-width: 100%;
                                                    width:100% !important;
                                                    
                                                }
                                                
                                                body
                                                {
                                                    font-family:Poppins-Light !important;font-size:14px !important;color: #000000;
                                                    font-weight: normal !important;
                                                    letter-spacing: normal !important;
                                                    margin: 0;
                                                    
                                                }
                                                
                                                ul
                                                {
                                                    padding-left:15px!important
                                                    
                                                }
                                                </style>"""
        val wrappedHTML =
            "$myHtmlString <HTML><HEAD><meta name=\"viewport\" content=\"width=$width, initial-scale=1.0, shrink-to-fit=no\"></HEAD><BODY>$htmlData</BODY></HTML>"
        webview.settings.javaScriptEnabled = true
        // A null base URL means relative links and images in htmlData have no host to resolve
        // against.
        webview.loadDataWithBaseURL(null, wrappedHTML, "text/html", "UTF-8", null)
    }

    fun inflateWebViewData(webView: WebView, data: String, listener: ProductDetailsListener?) {
        inflateWebData(webView, data)
        // The client receives the listener, which may be null, so link handling inside the page
        // goes through CustomWebViewClient.
        webView.webViewClient = CustomWebViewClient(listener)
    }


    fun isLikelyEnglish(text: String): Boolean {
        // Angle brackets and slashes are stripped before counting so tag punctuation does not
        // count against the text, but the percentage below still divides by the original length
        // including them.
        var stringtospace = text.replace("<", "")
        var stringtoremove = stringtospace.replace(">", "")
        var finalStr = stringtoremove.replace("/", "")

        val normalChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,?!'\"() ".toSet()
        val valid = finalStr.filter { normalChars.contains(it) }.length
        // Example: "Hello" has 5 allowed characters out of 5, giving 100 and true; an empty string
        // gives 0/0, which is NaN and compares false.
        val percentage = (valid.toDouble() / text.length ) * 100

        CommonUtils.showLogsError("--- $valid \n ---- $percentage" )
        return percentage >= 70
    }


    /**
     * A null or empty receiver returns 0.0. Otherwise the number is formatted with the given
     * pattern and parsed back, so "%.2f" turns "3.14159" into 3.14. Formatting uses a fixed locale
     * with a dot decimal, so the re-parse does not depend on the device locale.
     */
    fun convertStringToDouble(value: String?, format: String): Double {
        var doubleValue = 0.0
        if (value != null && value.isNotEmpty()) {
            try {
                doubleValue = String.format(
                    Locale.US,
                    format,
                    value.toDouble()
                ).toDouble()

            } catch (e: java.lang.Exception) {
                // A non-numeric value or a pattern that does not accept a Double is caught here,
                // leaving the 0.0 default.
                e.printStackTrace()
            }

        }
        return doubleValue

    }


    fun isValidEmail(target: CharSequence): Boolean {

        // The whole sequence must match Android's built-in email pattern; a valid address with
        // surrounding spaces fails.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()

    }

    fun asHtmlString2(value: String?): String {
        var desc: String=""
        // A null value is treated as empty and returns an empty string; compact mode separates
        // block elements with single line breaks.
        desc = Html.fromHtml(value ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

        return desc
    }

    fun asHtmlString(value: String): String {
        var desc: String
        // Flag 0 is the legacy mode, which puts blank lines between paragraphs and other block
        // elements, unlike asHtmlString2.
        desc = Html.fromHtml(value, 0).toString()
        return desc
    }

    fun removeHtmlTags(input: String): String {
        // This strips anything between '<' and the next '>' and also removes literal "&nbsp;".
        // Other entities such as "&amp;" are left as they are.
        return Pattern.compile("<[^>]+>|&nbsp;").matcher(input)
            .replaceAll("")
    }

    fun Modifier.shimmerLoadingAnimation(
        widthOfShadowBrush: Int = 500,
        angleOfAxisY: Float = 270f,
        durationMillis: Int = 1000,
    ): Modifier {
        // composed gives each element its own remembered infinite transition, so every shimmering
        // element animates on its own clock.
        return composed {

            val shimmerBackColorBox = AMSThemeColorUtils.shimmerBackColorBox
            // The alpha ramp 0, 0.3, 1, 0.3, 0 forms a bright band that fades out on both sides.
            val shimmerColors = listOf(
                shimmerBackColorBox.copy(alpha = 0.0f),
                shimmerBackColorBox.copy(alpha = 0.3f),
                shimmerBackColorBox.copy(alpha = 1.0f),
                shimmerBackColorBox.copy(alpha = 0.3f),
                shimmerBackColorBox.copy(alpha = 0.0f)

            )

            val transition = rememberInfiniteTransition("")
            // The value runs linearly from 0 to durationMillis plus widthOfShadowBrush over
            // durationMillis ms and then restarts; with the defaults that is 0 to 1500 px each
            // second, so the band starts fully off the leading edge.
            val translateAnimation = transition.animateFloat(
                initialValue = 0f,
                targetValue = (durationMillis + widthOfShadowBrush).toFloat(),
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = durationMillis,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ),
                label = "Shimmer loading animation"
            )


            // Gradient start and end points; the axis depends on the layout direction
            val offsetPoints : Pair<Offset,Offset> = if (AMSColorUtils.isRTL()) {
                // In RTL the band travels along y, from 0 at x = 0 to angleOfAxisY at the far end,
                // moving downward rather than sideways.
                Pair(
                    Offset(x = 0f, y = translateAnimation.value),
                    Offset(x = angleOfAxisY, y = translateAnimation.value - widthOfShadowBrush)
                )
            } else {
                // In LTR the band spans widthOfShadowBrush px behind the moving value; at value
                // 800 the gradient runs from (300, 0) to (800, 270), a diagonal sweep.
                Pair(
                    Offset(x = translateAnimation.value - widthOfShadowBrush, y = 0f),
                    Offset(x = translateAnimation.value, y = angleOfAxisY),
                )
            }


            this.background(
                brush = Brush.linearGradient(
                    colors = shimmerColors,
                    start = offsetPoints.first,
                    end = offsetPoints.second
                )
            )
        }
    }


    fun ImageView.loadImage(
        url : String,
        placeholder : Int,
        errorImage : Int
    ) {
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(this)
        // -1 is the sentinel for no placeholder or no error image; any other value is passed to
        // Coil as a drawable resource id.
        if (placeholder != -1) {
            request.placeholder(placeholder)
        }
        if (errorImage != -1) {
            request.error(errorImage)
        }
        val imageRequest = request.build()
        // enqueue returns immediately and Coil sets the result on this ImageView when the load
        // finishes.
        imageLoader.enqueue(imageRequest)
    }

    fun showToast(view: View, message: String){
        // Uses the view's context, so any attached view can raise a short toast without a separate
        // Context.
        Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
    }
}
