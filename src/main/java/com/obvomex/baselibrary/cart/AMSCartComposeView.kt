/*
 * Hosts a cart screen inside a RelativeLayout: the constructors inflate a layout with a title bar,
 * a ComposeView and an empty-cart image. initCartView then sets up the title bar from an
 * AMSCartValue and gives the ComposeView its content. That content, CreateCartView, keeps the
 * product list and two charge toggles in Compose state and passes them, with the cart value and
 * this view, to CartLazyListContent. Every text style uses the font family chosen by getFontName.
 */
package com.obvomex.baselibrary.cart

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSFontUtils

class AMSCartComposeView : RelativeLayout {

    private var appContext: Context? = null
	
	/**
	 * Built while fields are initialized, before either constructor body runs; this early call
	 * works because getFontName reads no instance state. Each heading level gets its own family
	 * from a separate getFontName call.
	 */
	internal val fontStyle = Typography(

        h1 = TextStyle(
            fontFamily = getFontName(),
            fontWeight = FontWeight.Bold,
            fontSize = 10.sp
        ),
        h2 = TextStyle(
            fontFamily = getFontName(),
            fontWeight = FontWeight.Medium,
            fontSize = 10.sp
        ),
        h3 = TextStyle(
            fontFamily = getFontName(),
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp
        ),

        h4 = TextStyle(
            fontFamily = getFontName(),
            fontWeight = FontWeight.Normal,
            fontSize = 9.sp
        ),
        h5 = TextStyle(
            fontFamily = getFontName(),
            fontWeight = FontWeight.SemiBold,
            fontSize = 10.sp
        ),

        h6 = TextStyle(
            fontFamily = getFontName(),
            fontWeight = FontWeight.Bold,
            fontSize = 12.sp
        )

    )
	
	/**
	 * Resolved once at construction, so a later change to the current font in AMSFontUtils does
	 * not reach this field.
	 */
	@JvmField internal val fontName = getFontName()
	var composeView: ComposeView? = null
    /**
     * Both are set in initView, which each constructor calls, so they are ready before any public
     * method runs.
     */
    lateinit var ivEmptyCart: ImageView
    private lateinit var amsTitleBar: AMSTitleBar



    constructor(context: Context) : super(context) {
        this.appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.appContext = context
        initView(context)
    }

    // Draws a dashed rounded outline behind the content.
    internal fun Modifier.dashedBorder(strokeWidth: Dp, radius: Dp, color: Color) = drawBehind {
        // Sizes arrive in dp and are turned into pixels with the current density, e.g. a 1.dp
        // stroke is 2px at density 2. The 20-on, 20-off dash pattern with phase 0 is already in
        // pixels, so dash length does not scale with density.
        drawRoundRect(
            color = color,
            style = Stroke(
                width = strokeWidth.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(20f, 20f),
                    0f
                )
            ),
            cornerRadius = CornerRadius(radius.toPx()),
            size = size
        )
    }
	
    internal fun getFontName(): FontFamily {
        // With dynamic fonts on, the current paragraph font wins, and the bundled family below is
        // used only when it is null.
        val fontName = if (AMSFontUtils.hasDynamicFonts) {
            AMSFontUtils.getCurrentParagraphFont() ?: FontFamily(
                Font(
                    resId = R.font.outfit_regular,
                    FontWeight.Light
                ),
                Font(
                    resId = R.font.outfit_regular,
                    FontWeight.Normal
                ),
                Font(
                    resId = R.font.outfit_regular,
                    FontWeight.Medium
                ),
                Font(
                    resId = R.font.outfit_bold,
                    FontWeight.Bold
                )
            )
        } else {
            // Unlike the fallback above, this family maps the bold file to SemiBold and lists no
            // Bold entry.
            FontFamily(
                Font(
                    resId = R.font.outfit_regular,
                    FontWeight.Normal
                ),
                Font(
                    resId = R.font.outfit_regular,
                    FontWeight.Light
                ),
                Font(
                    resId = R.font.outfit_regular,
                    FontWeight.Medium
                ),
                Font(
                    resId = R.font.outfit_bold,
                    FontWeight.SemiBold
                )
            )
        }
        return fontName
    }

    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this RelativeLayout; the
        // findViewById lookups below depend on this step running first.
        inflater.inflate(
            R.layout.ams_cart_compose_view, this,
            true
        )
        amsTitleBar = findViewById(R.id.ams_title_bar)
        composeView = findViewById(R.id.compose_view)
        ivEmptyCart = findViewById(R.id.iv_empty_cart)
    }


    @SuppressLint("UnrememberedMutableInteractionSource")
    @Composable
    fun CreateCartView(cartValue: AMSCartValue) {

        // The toggles start true and are remembered without a key, so unlike the product list they
        // keep their values when a different cartValue arrives.
        val showShippingCharges = remember { mutableStateOf(true) }
        val showTaxCharges = remember { mutableStateOf(true) }

        AMSColorModel()

        val colorModel = AMSColorItem()

        val modifierData = Modifier

        // Fills the whole ComposeView with a fixed background colour; the inner column pads 9dp on
        // start, end and top but not on the bottom.
        Box(
            modifier = modifierData
                .fillMaxSize()
                .background(Color(android.graphics.Color.parseColor("#ebebeb")))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 9.dp, end = 9.dp, top = 9.dp, bottom = 0.dp)
            )
            {

                // The list state is seeded from cartValue and seeded again whenever a different
                // cartValue is passed to the same composition.
                val cartProductsList = remember(cartValue) {
                    mutableStateOf(cartValue.cartProductsList)
                }
                // Row content comes from CartLazyListContent, whose result is called at once with
                // this LazyListScope; it receives the state holders themselves, not their current
                // values.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(), content = {
					CartLazyListContent(cartProductsList, showTaxCharges, cartValue, this@AMSCartComposeView, showShippingCharges)(this)
                        })

            }
        }
    }

    /**
     * Can be called more than once; each call reconfigures the title bar and sets the ComposeView
     * content again for the given cart value.
     */
    fun initCartView(cartValue: AMSCartValue) {
        // A null left button falls back to NONE.
        amsTitleBar.setLeftButton(
            cartValue.titleBarLeftButton ?: AMSTitleBar.LeftButtonType.NONE
        )
        amsTitleBar.setTitleBarHeading(cartValue.titleBarHeading)
        amsTitleBar.setTitleBarListener(CartTitleBarListener(cartValue))

        // If the layout has no ComposeView, nothing is rendered and no error is raised.
        composeView?.apply {
            setContent {
                CreateCartView(cartValue)
            }

        }
    }

}
