package com.obvomex.baselibrary.login

import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.utils.AMSViewUtils

class AMSLoginComposeView : RelativeLayout {

    private var borderColor: Color
    private var googleTextColor: Color
    private var googleBackColor: Color

    enum class SOCIAL_LOGIN {
        GOOGLE,
        FACEBOOK
    }

    @Composable
    fun CreateButton(imgId: Int, text: String, shape: Shape, buttonType: SOCIAL_LOGIN, needText: Boolean, type: AMSViewUtils.SocialLoginIconType, isStacked: Boolean = false) {


        Column(verticalArrangement = Arrangement.Top) {

            val paddingStart = 0.dp
            // Only stacked buttons get a top gap, so consecutive stacked buttons end up 20dp apart
            // (10dp bottom plus 10dp top) while the first one keeps no top gap.
            val paddingTop = if (isStacked) 10.dp else 0.dp
            val paddingBottom = 10.dp
            val paddingEnd = 0.dp
            val padding = Modifier.padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)

            // The clip comes before clickable, so the touch ripple stays inside the button shape
            // instead of spilling into the padding.
            Column(
                padding
                    .clip(shape)
                    .align(Alignment.CenterHorizontally)
                    .clickable { CreateButtonClick(buttonType) }, verticalArrangement = Arrangement.Top) {
                if (!needText) {

                    var width = 50.dp
                    var height = 50.dp
                    // Rectangle and oval icons are drawn wider than square ones
                    if (type == AMSViewUtils.SocialLoginIconType.RECTANGLE || type == AMSViewUtils.SocialLoginIconType.OVAL) {
                        // Height stays at the 50dp default; only the width grows, giving a 98dp by
                        // 50dp tile.
                        height = 50.dp
                        width = 50.dp+48.dp
                    }

                    Box(
                        Modifier
                            .border(1.dp, borderColor, shape)
                            .background(googleBackColor, shape)
                            .clip(shape)
                    ) {
                        Image(
                            painterResource(id = imgId),
                            "",
                            modifier = Modifier
                                .size(
                                    width,
                                    height
                                )
                                .padding(16.dp)
                        )
                    }
                } else {

                    Column(
                        Modifier
                            .fillMaxWidth()
                            .border(1.dp, borderColor, shape)
                            .background(googleBackColor, shape)
                            .align(Alignment.CenterHorizontally)
                            .clip(shape), horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painterResource(id = imgId),
                                "",
                                modifier = Modifier
                                    .size(
                                        20.dp,
                                        55.dp
                                    )
                            )

                            Text(
                                text,
                                Modifier
                                    .wrapContentWidth()
                                    .padding(
                                        start = 7.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
                                    )
                                    .align(Alignment.CenterVertically),
                                googleTextColor,fontFamily = dynamicFontFamily
                            )

                        }
                    }
                }
            }
        }
    }
}
