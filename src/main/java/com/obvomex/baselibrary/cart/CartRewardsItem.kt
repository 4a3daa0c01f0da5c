/*
 * Draws the rewards row of the cart list in one of two forms, chosen by a Boolean state that the
 * caller owns and passes in. When the flag is true, the card offers redemption and a tap calls the
 * listener's openRewardsScreen. When it is false, the card shows a fixed redeemed-points label
 * with close and forward icons and has no tap handler. The flag is a MutableState read during
 * composition, so a new value written elsewhere recomposes this row and swaps the branch; this
 * class only reads it.
 */
package com.obvomex.baselibrary.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R

internal class CartRewardsItem(
    private val showRedeemRewards: MutableState<Boolean>,
    private val cartValue: AMSCartValue,
    private val composeView: AMSCartComposeView
) {
    /**
     * Must be called inside a lazy list item block, since it extends LazyItemScope. Reading
     * showRedeemRewards.value here subscribes this composition to the flag.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // For example, while the flag is true the user sees the tappable prompt. Once any holder
        // of the same state sets it to false, the next recomposition shows the summary card
        // instead.
        if(showRedeemRewards.value){
            // As in the coupon row, the outer 9dp padding is a gap above the white card and the
            // inner padding insets the content. Clickable comes last, so only the inset area takes
            // taps.
            Row(modifier = Modifier
                .padding(start = 0.dp, top = 9.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(start = 10.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    // Setting indication to null removes the press ripple, so a tap gives no
                    // visual feedback. The safe call makes the tap do nothing while no listener is
                    // attached.
                    cartValue.listener?.openRewardsScreen()
                },horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically){
                Image(painter = painterResource(id = R.drawable.ic_rewards), contentDescription = "", modifier = Modifier
                    .size(width = 21.33.dp, height = 21.33.dp)
                    .align(Alignment.CenterVertically))
                // One line with an ellipsis keeps the row height fixed even if the label overflows
                // the width left by the icons.
                Text(modifier = Modifier
                    .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .align(Alignment.CenterVertically), text ="Redeem Rewards", overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = TextStyle(color = Color(android.graphics.Color.parseColor("#1A1A1A")), fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = composeView.fontName))

                // Fills the leftover width so the forward arrow sits at the right end, 13.66dp in
                // from the card edge.
                Spacer(modifier = Modifier.weight(1f))
                Icon(painter = painterResource(id = R.drawable.ic_forward),
                    contentDescription ="",
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 13.66.dp, bottom = 0.dp)
                        .size(10.dp)
                        .align(Alignment.CenterVertically),
                    tint = Color(android.graphics.Color.parseColor("#B0B0B0"))
                )
            }
        }else{
            // Same layout as the prompt, but with 18dp corners instead of 10dp and no clickable
            // modifier, so this card does not react to taps.
            Row(modifier = Modifier
                .padding(start = 0.dp, top = 9.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(18.dp),
                )
                .padding(start = 10.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically){
                Image(painter = painterResource(id = R.drawable.ic_coupons), contentDescription = "", modifier = Modifier
                    .size(width = 21.33.dp, height = 21.33.dp)
                    .align(Alignment.CenterVertically))
                // The label is a literal and reads no points value from the cart.
                Text(modifier = Modifier
                    .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .align(Alignment.CenterVertically), text ="100 Points Redeemed", overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = TextStyle(color = Color(android.graphics.Color.parseColor("#1A1A1A")), fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = composeView.fontName))

                Spacer(modifier = Modifier.weight(1f))
                // Its 20dp end padding is the gap between this close icon and the forward arrow
                // after it. The icon has no click handler of its own.
                Icon(painter = painterResource(id = R.drawable.ic_close),
                    contentDescription ="",
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                        .size(10.dp)
                        .align(Alignment.CenterVertically),
                    tint = Color(android.graphics.Color.parseColor("#B0B0B0"))
                )
                Icon(painter = painterResource(id = R.drawable.ic_forward),
                    contentDescription ="",
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 13.66.dp, bottom = 0.dp)
                        .size(10.dp)
                        .align(Alignment.CenterVertically),
                    tint = Color(android.graphics.Color.parseColor("#B0B0B0"))
                )
            }
        }

    }
}
