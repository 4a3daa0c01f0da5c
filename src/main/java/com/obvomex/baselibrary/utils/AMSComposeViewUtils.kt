/*
 * Turns colour data into Compose fills and provides a few reusable composables: a button, two star
 * rating bars, a wrapping row layout and a shimmer box. setGradient takes raw hex strings, alpha
 * values and stop locations, converts them to Compose colours and routes them by ColorType to
 * setNormalType, setLinearGradient or setRadialGradient. Each of those replaces a ComposeView's
 * whole content with a shaped, optionally bordered box filled with a solid colour or a gradient
 * brush. getComposeBackgroundColor does the same conversion from an AMSColorModel but returns a
 * Brush, which ButtonView uses as its fill. The remaining functions convert a single colour string
 * or item, or classify a colour as dark.
 */
package com.obvomex.baselibrary.utils

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils.setAlphaComponent
import androidx.core.graphics.toColorInt
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.customViews.LinearGradient
import com.obvomex.baselibrary.customViews.RadialGradient
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.obvomex.baselibrary.utils.AMSColorUtils.convert3DigToHex
import com.obvomex.baselibrary.utils.AMSViewUtils.ColorType
import com.obvomex.baselibrary.utils.CommonUtils.showException
import com.obvomex.baselibrary.utils.CommonUtils.showLogsError
import kotlin.math.roundToInt

/**
 * Declares no fields, so results depend only on the arguments and on Compose state created inside
 * the composables.
 */
object AMSComposeViewUtils {

    /**
     * Scales the colour's existing alpha by the factor and keeps the RGB channels. For example,
     * "#80FF0000" with 0.5 gives alpha 128 * 0.5 = 64. AndroidColor.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private fun adjustAlpha(color: String, alpha: Float): Int {
        val c = AndroidColor.parseColor(color)
        val red = AndroidColor.red(c)
        val green = AndroidColor.green(c)
        val blue = AndroidColor.blue(c)
        val newAlpha = (AndroidColor.alpha(c) * alpha).roundToInt()
        return AndroidColor.argb(newAlpha, red, green, blue)
    }

    /**
     * Draws a full-width, rounded 6 dp box with a grey 1 dp border and centred text. The fill
     * comes from bkColorModel if given, otherwise from bkColor, otherwise black.
     */
    @Composable
    fun ButtonView(
        bkColorModel: AMSColorModel?,
        bkColor: Color?,
        fontStyle_button: TextStyle,
        text: String
    ) {
        // Stays black only when both bkColorModel and bkColor are null.
        var colorBrush: Brush = SolidColor(Color.Black)

        // A non-null model takes precedence, so bkColor is ignored whenever a model is passed,
        // even if the model has no colour list. In that case getComposeBackgroundColor returns its
        // transparent fallback.
        if (bkColorModel != null) {
            colorBrush = getComposeBackgroundColor(colorModel = bkColorModel)
        } else {
            bkColor?.let {
                colorBrush = SolidColor(value = it)
            }
        }

        // Padding comes before background and border in the chain, so the 20/20/36 dp insets sit
        // outside the filled, bordered area and act as outer spacing. The start inset is 0 dp.
        Box(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 20.dp,
                    end = 20.dp,
                    bottom = 36.dp
                )
                .fillMaxWidth()
                .background(
                    brush = colorBrush,
                    shape = RoundedCornerShape(6.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color.Gray,
                    shape = RoundedCornerShape(6.dp)
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The 20 dp padding is inside the border, so it sets the button's height around the
            // text.
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(20.dp),
                style = fontStyle_button
            )

        }
    }

    /**
     * Entry point for painting a ComposeView from raw colour strings. NORMAL uses only the first
     * colour and first alpha. Any other type uses color, alphaList and location index by index, so
     * alphaList and location must be at least as long as color. isRound is either the sentinel 1.0
     * for a pill shape or a corner radius in pixels.
     */
    internal fun setGradient(
        view: ComposeView,
        angle: Float,
        color: List<String>,
        location: List<String>,
        type: ColorType,
        alphaList: List<Float>,
        isRound: Float,
        isButtonView: Boolean = false
    ) {
        val colorFromList = ArrayList<Color>()
        val colorFromLocationList = ArrayList<Float>()

        if (type == ColorType.NORMAL) {

            // When the first colour string is empty or no alpha is given, nothing is called and
            // the view keeps whatever content it already had.
            if (color[0].isNotEmpty() && alphaList.size > 0) {
                showLogsError("Alpha---- ${alphaList[0]}")

                var alpha = 1.0f
                // Alpha values above 1 are treated as percentages, e.g. 80
                // gives 204 after rounding, and 0.5 gives 127.5, which rounds to 128.
                alpha = if (alphaList[0] > 1) {
                    alphaList[0] / 100.0f * 255.0f
                } else {
                    alphaList[0] * 255.0f
                }

                // setAlphaComponent replaces the parsed colour's own alpha rather than combining
                // with it, so an alpha written into the hex string is discarded.
                val argb = setAlphaComponent(AndroidColor.parseColor(color[0]), (alpha.roundToInt()))
                setNormalType(
                    view,
                    Color(argb),
                    isRound,
                    isButtonView
                )
            }

        } else {
            // Here alpha is multiplied by 255 with no percentage check, so gradient alphas must
            // already lie in 0..1. For example, 0.25 gives 63.75, which rounds to 64.
            for (i in color.indices) {
                val alpha = alphaList[i] * 255.0f
                colorFromList.add(Color(setAlphaComponent(AndroidColor.parseColor(color[i]), alpha.roundToInt())))
                // Locations are expected as plain numbers without a percent sign; "50" becomes the
                // stop 0.5. toFloat throws NumberFormatException on text such as "50%".
                colorFromLocationList.add(location[i].toFloat() / 100)
            }

            setGradientType(
                view,
                angle,
                asset_type = type,
                colorFromList,
                colorFromLocationList,
                isRound,
                isButtonView
            )

        }

    }

    /**
     * Picks the painter by type: LINEAR draws a linear gradient and CIRCLE a radial one. Any other
     * type, NORMAL included, sets no content.
     */
    private fun setGradientType(
        view: ComposeView,
        angle: Float,
        asset_type: ColorType,
        gradientColors: List<Color>,
        amsGradientColorsFromLocation: List<Float>,
        isRound: Float,
        isButtonView: Boolean = false
    ) {
        when (asset_type) {
            ColorType.LINEAR -> {
                setLinearGradient(
                    view,
                    angle,
                    gradientColors,
                    amsGradientColorsFromLocation,
                    isRound,
                    isButtonView
                )
            }
            ColorType.CIRCLE -> {
                setRadialGradient(
                    view,
                    gradientColors,
                    amsGradientColorsFromLocation,
                    isRound,
                    isButtonView
                )
            }
            else -> {
            }
        }
    }

    /**
     * Replaces the view's content with a linear gradient clipped to a pill or a rounded rectangle.
     * The angle and the stop fractions are passed through to the LinearGradient brush, with
     * animate enabled.
     */
    private fun setLinearGradient(
        view: ComposeView,
        angle: Float,
        gradientColors: List<Color>,
        amsGradientColorsFromLocation: List<Float>,
        isRound: Float,
        isButtonView: Boolean = false
    ) {

        // setContent discards any composition set earlier on this view, so repeated calls show
        // only the last fill.
        view.setContent {
            // The lists are copied with toList, so later changes to the callers' ArrayLists do not
            // reach the brush.
            val gradientBrush = LinearGradient(
                gradientColors.toList(),
                amsGradientColorsFromLocation.toList(),
                tileMode = TileMode.Clamp,
                angle = angle,
                animate = true,
            )


            // Both isButtonView branches build the same shapes; the flag only changes the borders
            // added further down. Comparing isRound with exactly 1.0f means a corner radius of 1
            // px cannot be requested, because that value always produces the pill.
            val shape = if (isButtonView) {
                if (isRound == 1.0f) {
                    // The pill is built from four corner circles whose diameter is the shorter
                    // side, plus middle bands between the circle centres; on a 200x60 box the
                    // circles are 60 wide and the band runs from x=30 to x=170.
                    GenericShape { size, _ ->

                        val height = size.height
                        val width = size.width
                        val cornerSize = minOf(width, height)

                        // Outer circles
                        addOval(Rect(0f, 0f, cornerSize, cornerSize))
                        addOval(Rect(width, 0f, width - cornerSize, cornerSize))

                        addOval(Rect(0f, height, cornerSize, height - cornerSize))
                        addOval(Rect(width, height, width - cornerSize, height - cornerSize))
                        // Middle Rect
                        addRect(Rect(0f, cornerSize / 2, width, height - cornerSize / 2))
                        // On a square box, for example 60x60, cornerSize is 60 and each circle
                        // covers the whole box, so the pill becomes a plain circle.
                        addRect(Rect(cornerSize / 2, 0f, width - cornerSize / 2, height))
                    }
                } else {
                    // CornerRadius is in pixels, not dp. For example, isRound 12f rounds each
                    // corner by 12 px, and 0f gives square corners.
                    GenericShape { size, _ ->
                        val outline: Outline = Outline.Rounded(
                            RoundRect(
                                rect = size.toRect(),
                                cornerRadius = CornerRadius(isRound, isRound)
                            )
                        )
                        addOutline(outline)
                    }
                }
            } else {
                // Non-button views get the same shapes but no border.
                if (isRound == 1.0f) {
                    GenericShape { size, _ ->

                        val height = size.height
                        val width = size.width
                        val cornerSize = minOf(width, height)

                        // Outer circles
                        addOval(Rect(0f, 0f, cornerSize, cornerSize))
                        addOval(Rect(width, 0f, width - cornerSize, cornerSize))

                        addOval(Rect(0f, height, cornerSize, height - cornerSize))
                        addOval(Rect(width, height, width - cornerSize, height - cornerSize))
                        // Middle Rect
                        addRect(Rect(0f, cornerSize / 2, width, height - cornerSize / 2))
                        addRect(Rect(cornerSize / 2, 0f, width - cornerSize / 2, height))
                    }
                } else {
                    GenericShape { size, _ ->
                        val outline: Outline = Outline.Rounded(
                            RoundRect(
                                rect = size.toRect(),
                                cornerRadius = CornerRadius(isRound, isRound)
                            )
                        )
                        addOutline(outline)
                    }
                }
            }

            // The transparent Image only contributes the clipped border when isButtonView is true.
            // It paints no colour of its own.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(shape)
                        .then(
                            if (isButtonView) {
                                // A pill button gets a CircleShape border, which follows the
                                // pill's rounded ends rather than the GenericShape itself.
                                if (isRound == 1.0f) {
                                    Modifier.border(1.dp, Color.Gray, CircleShape)
                                } else {
                                    // A non-pill button's border uses the fixed dp_5 dimension,
                                    // independent of the isRound pixel radius used for the fill. A
                                    // large isRound therefore gives a fill and border with
                                    // different corners.
                                    Modifier.border(
                                        1.dp, color = Color.Gray,
                                        shape = RoundedCornerShape(
                                            dimensionResource(
                                                id = R.dimen.dp_5
                                            )
                                        )
                                    )
                                }
                            } else {
                                Modifier
                            }
                        ),
                    painter = ColorPainter(Color.Transparent),
                    contentDescription = null
                )
            }



            // Emitted after the Box, this is the layer that actually paints the gradient inside
            // the shape, with the same border rule repeated. The content lambda is empty because
            // the box only draws its background.
            BoxWithConstraints(modifier = Modifier
                .background(
                    brush = gradientBrush,
                    shape = shape
                )
                .then(
                    if (isButtonView) {
                        if (isRound == 1.0f) {
                            Modifier.border(1.dp, Color.Gray, CircleShape)
                        } else {
                            Modifier.border(
                                1.dp, color = Color.Gray,
                                shape = RoundedCornerShape(
                                    dimensionResource(
                                        id = R.dimen.dp_5
                                    )
                                )
                            )
                        }
                    } else {
                        Modifier
                    }
                )
                .fillMaxSize()

            ) {}
        }
    }

    /**
     * Same layering and shape rules as setLinearGradient, but the fill is the single solid colour1
     * prepared by setGradient's NORMAL branch.
     */
    private fun setNormalType(
        view: ComposeView,
        color1: Color,
        isRound: Float,
        isButtonView: Boolean = false
    ) {
        view.setContent {
            // The pill geometry here matches setLinearGradient. A non-pill corner radius is again
            // isRound in pixels.
            val shape = if (isButtonView) {
                if (isRound == 1.0f) {
                    GenericShape { size, _ ->

                        val height = size.height
                        val width = size.width
                        val cornerSize = minOf(width, height)

                        // Outer circles
                        addOval(Rect(0f, 0f, cornerSize, cornerSize))
                        addOval(Rect(width, 0f, width - cornerSize, cornerSize))

                        addOval(Rect(0f, height, cornerSize, height - cornerSize))
                        addOval(Rect(width, height, width - cornerSize, height - cornerSize))
                        // Middle Rect
                        addRect(Rect(0f, cornerSize / 2, width, height - cornerSize / 2))
                        addRect(Rect(cornerSize / 2, 0f, width - cornerSize / 2, height))
                    }
                } else {
                    GenericShape { size, _ ->
                        val outline: Outline = Outline.Rounded(
                            RoundRect(
                                rect = size.toRect(),
                                cornerRadius = CornerRadius(isRound, isRound)
                            )
                        )
                        addOutline(outline)
                    }
                }
            } else {
                if (isRound == 1.0f) {
                    GenericShape { size, _ ->

                        val height = size.height
                        val width = size.width
                        val cornerSize = minOf(width, height)

                        // Outer circles
                        addOval(Rect(0f, 0f, cornerSize, cornerSize))
                        addOval(Rect(width, 0f, width - cornerSize, cornerSize))

                        addOval(Rect(0f, height, cornerSize, height - cornerSize))
                        addOval(Rect(width, height, width - cornerSize, height - cornerSize))
                        // Middle Rect
                        addRect(Rect(0f, cornerSize / 2, width, height - cornerSize / 2))
                        addRect(Rect(cornerSize / 2, 0f, width - cornerSize / 2, height))
                    }
                } else {
                    GenericShape { size, _ ->
                        val outline: Outline = Outline.Rounded(
                            RoundRect(
                                rect = size.toRect(),
                                cornerRadius = CornerRadius(isRound, isRound)
                            )
                        )
                        addOutline(outline)
                    }
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(shape)
                        .then(
                            if (isButtonView) {
                                if (isRound == 1.0f) {
                                    Modifier.border(1.dp, Color.Gray, CircleShape)
                                } else {
                                    Modifier.border(
                                        1.dp, color = Color.Gray,
                                        shape = RoundedCornerShape(
                                            dimensionResource(
                                                id = R.dimen.dp_5
                                            )
                                        )
                                    )
                                }
                            } else {
                                Modifier
                            }
                        ),
                    painter = ColorPainter(Color.Transparent),
                    contentDescription = null
                )
            }



            // The solid colour is painted through background(color, shape), so its alpha from
            // setGradient shows against whatever lies behind the view.
            BoxWithConstraints(modifier = Modifier
                .background(
                    color = color1,
                    shape = shape
                )
                .then(
                    if (isButtonView) {
                        if (isRound == 1.0f) {
                            Modifier.border(1.dp, Color.Gray, CircleShape)
                        } else {
                            Modifier.border(
                                1.dp, color = Color.Gray,
                                shape = RoundedCornerShape(
                                    dimensionResource(
                                        id = R.dimen.dp_5
                                    )
                                )
                            )
                        }
                    } else {
                        Modifier
                    }
                )
                .fillMaxSize()

            ) {}
        }
    }

    /**
     * Same layering and shape rules as setLinearGradient, with a radial brush. No angle is taken
     * because the radial brush has none.
     */
    private fun setRadialGradient(
        view: ComposeView,
        gradientColors: List<Color>,
        amsGradientColorsFromLocation: List<Float>,
        isRound: Float,
        isButtonView: Boolean = false
    ) {
        view.setContent {
            // Colours and stop fractions are passed straight in without copying, unlike the linear
            // version.
            val gradientBrush = RadialGradient(
                gradientColors,
                amsGradientColorsFromLocation,
                tileMode = TileMode.Clamp
            )


            val shape = if (isButtonView) {
                if (isRound == 1.0f) {
                    GenericShape { size, _ ->

                        val height = size.height
                        val width = size.width
                        val cornerSize = minOf(width, height)

                        // Outer circles
                        addOval(Rect(0f, 0f, cornerSize, cornerSize))
                        addOval(Rect(width, 0f, width - cornerSize, cornerSize))

                        addOval(Rect(0f, height, cornerSize, height - cornerSize))
                        addOval(Rect(width, height, width - cornerSize, height - cornerSize))
                        // Middle Rect
                        addRect(Rect(0f, cornerSize / 2, width, height - cornerSize / 2))
                        addRect(Rect(cornerSize / 2, 0f, width - cornerSize / 2, height))
                    }
                } else {
                    GenericShape { size, _ ->
                        val outline: Outline = Outline.Rounded(
                            RoundRect(
                                rect = size.toRect(),
                                cornerRadius = CornerRadius(isRound, isRound)
                            )
                        )
                        addOutline(outline)
                    }
                }
            } else {
                if (isRound == 1.0f) {
                    GenericShape { size, _ ->

                        val height = size.height
                        val width = size.width
                        val cornerSize = minOf(width, height)

                        // Outer circles
                        addOval(Rect(0f, 0f, cornerSize, cornerSize))
                        addOval(Rect(width, 0f, width - cornerSize, cornerSize))

                        addOval(Rect(0f, height, cornerSize, height - cornerSize))
                        addOval(Rect(width, height, width - cornerSize, height - cornerSize))
                        // Middle Rect
                        addRect(Rect(0f, cornerSize / 2, width, height - cornerSize / 2))
                        addRect(Rect(cornerSize / 2, 0f, width - cornerSize / 2, height))
                    }
                } else {
                    GenericShape { size, _ ->
                        val outline: Outline = Outline.Rounded(
                            RoundRect(
                                rect = size.toRect(),
                                cornerRadius = CornerRadius(isRound, isRound)
                            )
                        )
                        addOutline(outline)
                    }
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(shape)
                        .then(
                            if (isButtonView) {
                                if (isRound == 1.0f) {
                                    Modifier.border(1.dp, Color.Gray, CircleShape)
                                } else {
                                    Modifier.border(
                                        1.dp, color = Color.Gray,
                                        shape = RoundedCornerShape(
                                            dimensionResource(
                                                id = R.dimen.dp_5
                                            )
                                        )
                                    )
                                }
                            } else {
                                Modifier
                            }
                        ),
                    painter = ColorPainter(Color.Transparent),
                    contentDescription = null
                )
            }



            BoxWithConstraints(modifier = Modifier
                .background(
                    brush = gradientBrush,
                    shape = shape
                )
                .then(
                    if (isButtonView) {
                        if (isRound == 1.0f) {
                            Modifier.border(1.dp, Color.Gray, CircleShape)
                        } else {
                            Modifier.border(
                                1.dp, color = Color.Gray,
                                shape = RoundedCornerShape(
                                    dimensionResource(
                                        id = R.dimen.dp_5
                                    )
                                )
                            )
                        }
                    } else {
                        Modifier
                    }
                )
                .fillMaxSize()

            ) {}
        }
    }


    /**
     * Five tappable stars, each backed by its own remembered Boolean. Tapping star N when it is
     * already lit lowers the rating to N-1; otherwise the rating becomes N. Either way, stars
     * 1..rating end up lit and the rest unlit, and onRatingChanged receives the new value. The
     * state survives recomposition but starts at zero stars and never reads an initial rating.
     */
    @Composable
    fun ResponsiveRatingBar(
        fullStarImage: Int,
        emptyStarImage: Int,
        horizontalPadding: Dp,
        onRatingChanged: (rating: Int) -> Unit,
    ) {
        // Each flag holds whether that star is drawn full; the click handlers keep the lit stars
        // contiguous from the left.
        val rating1 = remember { mutableStateOf(false) }
        val rating2 = remember { mutableStateOf(false) }
        val rating3 = remember { mutableStateOf(false) }
        val rating4 = remember { mutableStateOf(false) }
        val rating5 = remember { mutableStateOf(false) }

        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            // Star 1: tapping while lit clears every star and reports 0, otherwise it reports 1. A
            // null indication and a private MutableInteractionSource suppress the ripple on every
            // star.
            Image(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            if (rating1.value) {
                                rating1.value = false
                                rating2.value = false
                                rating3.value = false
                                rating4.value = false
                                rating5.value = false
                                onRatingChanged(0)
                            } else {
                                rating1.value = true
                                rating2.value = false
                                rating3.value = false
                                rating4.value = false
                                rating5.value = false
                                onRatingChanged(1)
                            }
                        },
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    )
                    .padding(
                        start = 0.dp,
                        top = 1.dp,
                        end = horizontalPadding,
                        bottom = 0.dp
                    ),
                imageVector = ImageVector.vectorResource(
                    id = if (rating1.value) fullStarImage else emptyStarImage
                ),
                contentDescription = null
            )

            // Star 2: tapping while lit reports 1, otherwise 2. For example, with three stars lit,
            // tapping star 2 leaves only star 1 lit, because star 2's flag is still true.
            Image(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            if (rating2.value) {
                                rating1.value = true
                                rating2.value = false
                                rating3.value = false
                                rating4.value = false
                                rating5.value = false
                                onRatingChanged(1)
                            } else {
                                rating1.value = true
                                rating2.value = true
                                rating3.value = false
                                rating4.value = false
                                rating5.value = false
                                onRatingChanged(2)
                            }
                        },
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    )
                    .padding(
                        start = 0.dp,
                        top = 1.dp,
                        end = horizontalPadding,
                        bottom = 0.dp
                    ),
                imageVector = ImageVector.vectorResource(
                    id = if (rating2.value) fullStarImage else emptyStarImage
                ),
                contentDescription = null
            )

            // Star 3: tapping while lit reports 2, otherwise 3. From one lit star, tapping star 3
            // fills stars 1 to 3 and reports 3.
            Image(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            if (rating3.value) {
                                rating1.value = true
                                rating2.value = true
                                rating3.value = false
                                rating4.value = false
                                rating5.value = false
                                onRatingChanged(2)
                            } else {
                                rating1.value = true
                                rating2.value = true
                                rating3.value = true
                                rating4.value = false
                                rating5.value = false
                                onRatingChanged(3)
                            }
                        },
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    )
                    .padding(
                        start = 0.dp,
                        top = 1.dp,
                        end = horizontalPadding,
                        bottom = 0.dp
                    ),
                imageVector = ImageVector.vectorResource(
                    id = if (rating3.value) fullStarImage else emptyStarImage
                ),
                contentDescription = null
            )

            // Star 4: tapping while lit reports 3, otherwise 4.
            Image(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            if (rating4.value) {
                                rating1.value = true
                                rating2.value = true
                                rating3.value = true
                                rating4.value = false
                                rating5.value = false
                                onRatingChanged(3)
                            } else {
                                rating1.value = true
                                rating2.value = true
                                rating3.value = true
                                rating4.value = true
                                rating5.value = false
                                onRatingChanged(4)
                            }
                        },
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    )
                    .padding(
                        start = 0.dp,
                        top = 1.dp,
                        end = horizontalPadding,
                        bottom = 0.dp
                    ),
                imageVector = ImageVector.vectorResource(
                    id = if (rating4.value) fullStarImage else emptyStarImage
                ),
                contentDescription = null
            )

            // Star 5: tapping while lit reports 4, otherwise 5, so tapping a full five-star bar
            // drops it to four.
            Image(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            if (rating5.value) {
                                rating1.value = true
                                rating2.value = true
                                rating3.value = true
                                rating4.value = true
                                rating5.value = false
                                onRatingChanged(4)
                            } else {
                                rating1.value = true
                                rating2.value = true
                                rating3.value = true
                                rating4.value = true
                                rating5.value = true
                                onRatingChanged(5)
                            }
                        },
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    )
                    .padding(
                        start = 0.dp,
                        top = 1.dp,
                        end = horizontalPadding,
                        bottom = 0.dp
                    ),
                imageVector = ImageVector.vectorResource(
                    id = if (rating5.value) fullStarImage else emptyStarImage
                ),
                contentDescription = null
            )
        }
    }

    /**
     * Read-only rating display for a fractional currentRating. Whole units become full stars, any
     * fractional part becomes exactly one half star, and the rest up to maxRating are empty. For
     * example, 3.5 with maxRating 5 gives full, full, full, half, empty.
     */
    @Composable
    fun UnResponsiveRatingBar(
        maxRating: Int = 5,
        currentRating: Double,
        fullStarImage: Int,
        emptyStarImage: Int,
        halfStarImage: Int,
        horizontalPadding: Dp,
    ) {
        // True for any non-integer value; 3.2 counts the same as 3.9, since both leave a non-zero
        // remainder. The local is re-created on each recomposition, so the half star is
        // re-evaluated each time.
        var isHalfStar = currentRating % 1 != 0.0

        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            for (i in 1..maxRating) {
                // For 3.5, positions 1 to 3 pass this check; position 4 does not, since 4 > 3.5.
                if (i <= currentRating) {
                    Image(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 1.dp,
                                end = horizontalPadding,
                                bottom = 0.dp
                            ),
                        imageVector = ImageVector.vectorResource(
                            id = fullStarImage
                        ),
                        contentDescription = null
                    )
                } else if (isHalfStar) {
                    Image(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 1.dp,
                                end = horizontalPadding,
                                bottom = 0.dp
                            ),
                        imageVector = ImageVector.vectorResource(
                            id = halfStarImage
                        ),
                        contentDescription = null
                    )
                    // Clearing the flag makes every later position empty, so at most one half star
                    // is drawn.
                    isHalfStar = false
                } else {
                    Image(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 1.dp,
                                end = horizontalPadding,
                                bottom = 0.dp
                            ),
                        imageVector = ImageVector.vectorResource(
                            id = emptyStarImage
                        ),
                        contentDescription = null
                    )
                }
            }
        }
    }

    /**
     * Lays children left to right and starts a new row when the next child would overflow
     * maxWidth. Rows are stacked with verticalGap between them and aligned within the widest row.
     * Measurement happens in two passes: children are grouped into MeasuredRow objects first, then
     * placed once the total size is known.
     */
    @Composable
    fun SimpleFlowRow(
        modifier: Modifier = Modifier,
        alignment: Alignment.Horizontal = Alignment.Start,
        verticalGap: Dp = 0.dp,
        horizontalGap: Dp = 0.dp,
        content: @Composable () -> Unit,
    ) {
        // The policy is rebuilt only when a gap or the alignment changes, so the same content does
        // not reallocate it on every recomposition.
        val measurePolicy = remember(horizontalGap, verticalGap, alignment) {
            MeasurePolicy { measurables, constraints ->
                // Vertical separation between child composables
                val gapBetweenRowsPx = verticalGap.roundToPx()

                // Width still free in the row currently being filled
                var rowSpareWidth = constraints.maxWidth

                val horizontalSpacerSizePx = horizontalGap.roundToPx()

                val measuredRows = mutableListOf<MeasuredRow>()

                var currentRowItems = mutableListOf<Placeable>()
                var currentMeasuredRow = MeasuredRow(
                    items = currentRowItems,
                    width = 0,
                    height = 0
                )

                // Each child is measured with the parent's constraints unchanged. The spacer
                // counts only when the row already holds an item. For example, with maxWidth 300,
                // a 10 px gap and three 100 px children: the first leaves 200, the second needs
                // 110 and leaves 90, and the third needs 110, so it wraps to a second row.
                measurables.forEach { measurable ->
                    val placeable = measurable.measure(constraints)

                    /*
                    Need to wrap to the next row
                     */
                    if (rowSpareWidth - placeable.width - (if (currentMeasuredRow.width == 0) 0 else horizontalSpacerSizePx) < 0) {
                        // The finished row is stored before a fresh list and row replace it, so
                        // placeables already collected stay with their row.
                        measuredRows += currentMeasuredRow

                        rowSpareWidth = constraints.maxWidth

                        currentRowItems = mutableListOf()
                        currentMeasuredRow = MeasuredRow(
                            items = currentRowItems,
                            width = 0,
                            height = 0
                        )
                    }

                    /*
                    Otherwise the item fits within the current row
                     */
                    currentRowItems += placeable

                    val widthIncrement = if (currentMeasuredRow.width == 0) {
                        /*
                        First item needs no leading spacer
                        */
                        placeable.width
                    } else {
                        horizontalSpacerSizePx + placeable.width
                    }

                    // currentRowItems is the same list object as currentMeasuredRow.items, so the
                    // append above already put the placeable into the row. Only the width and
                    // height counters are updated here.
                    currentMeasuredRow.width += widthIncrement
                    rowSpareWidth -= widthIncrement

                    // Looking through items of the row in order to get max height
                    if (placeable.height > currentMeasuredRow.height) {
                        currentMeasuredRow.height = placeable.height
                    }
                }

                // The last row is never closed by a wrap, so it is added once the loop ends. With
                // no children, this adds one empty row and the layout measures 0x0.
                measuredRows += currentMeasuredRow

                // The width is the widest row, and the height is all row heights plus one gap
                // between each pair of rows. In the 300 px example the rows are 210 and 100 wide,
                // so the layout is 210 px wide.
                var flowRowWidth = 0
                var flowRowHeight = 0

                // Looking through each row in order to calculate the SimpleFlowRow width / height
                measuredRows.forEachIndexed { index, measuredRow ->
                    // Don't want to add this on last row
                    if (index < measuredRows.size - 1) {
                        flowRowHeight += gapBetweenRowsPx
                    }

                    flowRowHeight += measuredRow.height

                    if (measuredRow.width > flowRowWidth) {
                        flowRowWidth = measuredRow.width
                    }
                }

                // The size reported to the parent is the rows' extent, which can be narrower than
                // maxWidth; it ignores the parent's minimum constraints.
                layout(
                    width = flowRowWidth,
                    height = flowRowHeight
                ) {
                    var currentY = 0

                    measuredRows.forEach { row ->
                        var currentX = when (alignment) {
                            // Alignment is matched by equality against the three standard values;
                            // any custom Alignment.Horizontal falls through to the start position.
                            Alignment.Start -> 0

                            // Centring uses the widest row as the reference. The 100 px second row
                            // in the example starts at (210 - 100) / 2 = 55.
                            Alignment.CenterHorizontally -> (flowRowWidth - row.width) / 2

                            Alignment.End -> flowRowWidth - row.width

                            // This shouldn't happen
                            else -> 0
                        }

                        row.items.forEach {
                            it.place(
                                x = currentX,
                                y = currentY
                            )

                            // The placement step uses the same spacer as the measure pass, so each
                            // row's items span exactly the width recorded for that row.
                            currentX += it.width + horizontalSpacerSizePx
                        }

                        val height = row.height
                        // The gap is added after every row, including the last, but the reported
                        // height already excludes the final gap, so nothing is placed outside it.
                        currentY += gapBetweenRowsPx + height
                    }
                }
            }
        }

        // Children come from the content lambda and are all passed to measurePolicy as one list of
        // measurables.
        Layout(
            content = { content() },
            modifier = modifier,
            measurePolicy = measurePolicy
        )

    }

    /**
     * Mutable holder used only during measurement. width and height grow as items are appended,
     * and items shares its list with the loop's current row list.
     */
    data class MeasuredRow(
        val items: MutableList<Placeable>,
        var width: Int,
        var height: Int
    )

    /**
     * Computes weighted luma on Compose's 0..1 channel values and ignores alpha. Pure red gives
     * 0.299 and counts as dark. White gives 1.0 and does not. Mid-grey at exactly 0.5 is not dark,
     * because the test is strict.
     */
    fun isColorDark(color: Color): Boolean {
        val lum = ((0.299 * color.red) + (0.587 * color.green) + (0.114 * color.blue))
        showLogsError("Lum----- $lum , $color")
        return lum < 0.5
    }

    /**
     * Accepts whatever AndroidColor.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB", and
     * throws IllegalArgumentException otherwise.
     */
    fun getColor(colorString: String): Color {
        return Color(AndroidColor.parseColor(colorString))
    }

    /**
     * Converts a colour item with an alpha in 0..1 and a hex string. Any null field or a parse
     * failure yields opaque white instead of an exception.
     */
    fun getComposeColor(colorItem: AMSColorItem?): Color {
        if (colorItem != null && colorItem.alpha != null && colorItem.hex != null) {
            try {
                // For example, alpha 0.5 gives 127.5, which rounds to 128 and replaces any alpha
                // written into the hex string.
                var alpha = colorItem.alpha!! * 255.0f
                val argb = setAlphaComponent(AndroidColor.parseColor(colorItem.hex), alpha.roundToInt())
                return Color(argb)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Color.White
    }

    /**
     * Builds a Brush from an AMSColorModel. Linear and other gradient types keep all stops. NORMAL
     * repeats the first colour as a two-stop linear gradient. A null model, a null list or any
     * exception returns a fully transparent fallback instead.
     */
    fun getComposeBackgroundColor(colorModel: AMSColorModel?): Brush {
        showLogsError("Inside gradient brush")
        // Both fallback colours have alpha 0, so this brush draws nothing visible.
        val Brush = Brush.horizontalGradient(
            listOf(
                Color(255, 255, 255, 0),
                Color(235, 235, 235, 0)
            )
        )

        // Starts as the fallback, so when the try block throws before assigning, the fallback is
        // what gets returned.
        var backGroundGradientColor: Brush? = Brush
        try {
            val colorList = colorModel?.colorList
            // For a non-null list, whichever branch runs supplies the brush.
            backGroundGradientColor = if (colorModel != null && colorList != null) {
                val colorAngle = colorModel.colorAngle
                val colorType = colorModel.colorType

                val hex = ArrayList<String>()
                val locations = ArrayList<String>()
                val alphas = ArrayList<Float>()
                val colorArray = ArrayList<Color>()
                val floatArray = ArrayList<Float>()
                val locs = ArrayList<Float>()
                val alphasArray = ArrayList<Float>()

                // Any type other than NORMAL lands here; LINEAR gives a linear brush and every
                // other type, not only CIRCLE, gives a radial one.
                if (colorType != ColorType.NORMAL) {

                    for (i in colorList.indices) {
                        // Null fields are skipped independently, so the later loop pairs the i-th
                        // collected hex with the i-th collected alpha and location. The percent
                        // sign is stripped, so "50%" becomes "50".
                        if (colorList[i].hex != null) hex.add(colorList[i].hex!!)
                        if (colorList[i].alpha != null) alphas.add(colorList[i].alpha!!)
                        if (colorList[i].location != null) locations.add(
                            colorList[i].location!!.replace(
                                "%",
                                ""
                            )
                        )
                    }

                    // Iterates over the collected hex values, so alphas and locations must have at
                    // least as many entries. An index error lands in the catch and yields the
                    // fallback brush.
                    for (i in hex.indices) {
                        val a = 255.0f * alphas[i]
                        colorArray.add(
                            Color(setAlphaComponent(hex[i].toColorInt(), a.roundToInt()))
                        )
                        floatArray.add(locations[i].toFloat() / 100)
                        locs.add(locations[i].toFloat())
                    }

                    // The stops are fractions; "50" becomes 0.5.
                    val linearGradient = if (ColorType.LINEAR == colorType) {
                        LinearGradient(
                            colorArray.toList(), floatArray.toList(), tileMode = TileMode.Clamp,
                            angle = colorAngle,
                            animate = true,
                        )
                    } else {
                        RadialGradient(
                            colorArray,
                            floatArray,
                            tileMode = TileMode.Clamp,
                        )
                    }
                    linearGradient

                } else {

                    // A single colour is drawn as a two-stop gradient
                    for (i in 0..1) {
                        // Both passes read item 0, so hex and alphas each end up with the same
                        // value twice. When the item has a location, both stops get that same
                        // position. Otherwise the stops are 0 and 100. For example, "#FF0000" with
                        // alpha 1 and no location gives two reds at 0.0 and 1.0.
                        if (colorList[0].hex != null) hex.add(colorList[0].hex!!)
                        if (colorList[0].alpha != null) alphas.add(colorList[0].alpha!!)
                        if (!colorList[0].location.isNullOrEmpty()) locations.add(
                            colorList[0].location!!.replace(
                                "%",
                                ""
                            )
                        ) else if (i == 0) locations.add("0%".replace("%", "")) else locations.add(
                            "100%".replace("%", "")
                        )
                    }

                    // Requires the first item to have both hex and alpha. If either is missing,
                    // indexing throws and the catch returns the fallback.
                    for (i in 0..1) {
                        val a = 255.0f * alphas[i]
                        colorArray.add(
                            Color(
                                if (hex[i].length == 4) {
                                    // A four-character string such as "#F0A" is passed through
                                    // convert3DigToHex before parsing. Longer strings are parsed
                                    // directly.
                                    setAlphaComponent(
                                        convert3DigToHex(hex[i]).toColorInt(),
                                        a.roundToInt()
                                    )
                                } else {
                                    setAlphaComponent(
                                        hex[i].toColorInt(),
                                        a.roundToInt()
                                    )
                                }
                            )
                        )
                        // An empty location is skipped, which would leave fewer stops than
                        // colours.
                        if (locations[i].isNotEmpty()) {
                            floatArray.add(locations[i].toFloat() / 100)
                        }
                    }

                    // A single colour always becomes a linear gradient, using the model's angle.
                    LinearGradient(
                        colorArray.toList(),
                        floatArray.toList(),
                        tileMode = TileMode.Clamp,
                        angle = colorAngle,
                        animate = true,
                    )

                }
            } else {
                // Reached when the model or its colour list is null.
                Brush
            }
        } catch (e: Exception) {
            // Exceptions are reported through showException and not rethrown, so callers always
            // get a Brush.
            showException(e)

        }
        // Guards the nullable local so the function can return a non-null Brush.
        if (backGroundGradientColor == null) {
            backGroundGradientColor = Brush
        }
        return backGroundGradientColor

    }

    /**
     * Placeholder box for loading states: clipped to 6 dp corners, filled with the shared shimmer
     * colour and animated.
     */
    @Composable
    fun Shimmer(modifier: Modifier = Modifier) {
        // Clipping comes before background, so the shimmer colour stays inside the rounded
        // corners. shimmerLoadingAnimation is called inside with(AMSViewUtils) because it is a
        // member extension of that object.
        Box(modifier.clip(RoundedCornerShape(6.dp)).background(AMSShimmerCompose.shimmerColor)
            .then(with(AMSViewUtils) { Modifier.shimmerLoadingAnimation() }))
    }
}
