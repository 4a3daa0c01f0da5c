/*
 * Inflates a review screen layout into this RelativeLayout and renders it with Jetpack Compose: a
 * ratings summary, followed by an optional paged list of review cards. The constructors inflate
 * the layout first and then look up the title bar, compose view and progress bar.
 * createRatingScreen is the entry point. It sends the title bar's left-button taps to the ratings
 * listener and sets the Compose content. That content is CreateUi, which holds the average, the
 * per-star bars and the write-review box. CreateReviewsPagination follows it only when refresh is
 * true and a paging list is supplied.
 */
package com.obvomex.baselibrary.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.border
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.product.AMSReviewData
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

class AMSReviewView : RelativeLayout {

    private var appContext: Context? = null

    /**
     * Set by the constructors; createRatingScreen installs a new listener on it each time it runs.
     */
    private var amsTitleBar: AMSTitleBar? = null

    /**
     * Host for all Compose content; each createRatingScreen call replaces its composition through
     * setContent.
     */
    private var composeView: ComposeView? = null

    private var progressBar: ProgressBar? = null

    /**
     * initView must run before the findViewById calls, because the child views exist only once the
     * layout is inflated into this view; otherwise every lookup returns null.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
        this.amsTitleBar = findViewById(R.id.ams_title_bar)
        this.composeView = findViewById(R.id.compose_view)
        this.progressBar = findViewById(R.id.progress_bar)
    }

    /**
     * Both constructors look up the title bar, compose view and progress bar after inflating.
     * createRatingScreen reaches them through safe calls, so it does nothing with a view that was
     * not found.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
        this.amsTitleBar = findViewById(R.id.ams_title_bar)
        this.composeView = findViewById(R.id.compose_view)
        this.progressBar = findViewById(R.id.progress_bar)
    }

    /**
     * Builds a LazyColumn with one bordered white card per index up to items.itemCount. Each card
     * shows the reviewer, the verified mark, stars, rating, date and the first line of the review
     * text. The 100dp bottom content padding leaves blank space after the last card. Unlike the
     * summary, these texts call AMSFontUtils.getCurrentParagraphFont() directly, with no fallback
     * family.
     */
    @Composable
    private fun CreateReviewsPagination(items: LazyPagingItems<AMSReviewData>) {

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(bottom = 100.dp)
        ) {

            // Index-based items(count) overload; it is the position, and the item is read from the
            // paging list inside the card.
            items(items.itemCount) { it ->

                Column(
                    modifier = Modifier
                        .padding(start = 9.dp, top = 0.dp, end = 9.dp, bottom = 9.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .border(
                            shape = RoundedCornerShape(5.dp), width = 1.dp,
                            color = colorResource(id = R.color.outline_button)
                        )
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Indexing LazyPagingItems returns the item at that position and also reports
                    // the access to paging, which is what lets further pages load as the user
                    // scrolls. The result is null for a slot that is not loaded yet; that card
                    // still draws its padding, border and background but has no content.
                    val item = items[it]
                    if (item != null) {

                        Row(
                            modifier = Modifier.padding(
                                start = 14.dp,
                                end = 14.dp,
                                top = 14.dp,
                                bottom = 0.dp
                            ),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = item.reviewer,
                                color = colorResource(id = R.color.black),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            )
                            // The text is "Verified" only when status matches "approved" in any
                            // case, so "APPROVED" qualifies. Any other status gives an empty
                            // string, but the 6dp horizontal padding is still applied.
                            Text(
                                text = if (item.status.equals(
                                        "approved",
                                        ignoreCase = true
                                    )
                                ) "Verified" else "",
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 0.dp),
                                color = colorResource(id = R.color.greyish),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            )
                        }

                        Row(
                            modifier = Modifier.padding(
                                start = 14.dp,
                                end = 14.dp,
                                top = 11.3.dp,
                                bottom = 0.dp
                            ),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Display-only star row from AMSComposeViewUtils, driven by
                            // item.rating with full, empty and half star drawables.
                            AMSComposeViewUtils.UnResponsiveRatingBar(
                                currentRating = item.rating,
                                fullStarImage = R.drawable.ic_all_reviews_star_full,
                                emptyStarImage = R.drawable.ic_all_reviews_star_empty,
                                halfStarImage = R.drawable.ic_star_half,
                                horizontalPadding = 1.dp
                            )
                            Text(
                                text = item.rating.toString(),
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 0.dp),
                                color = colorResource(id = R.color.warm_grey_two),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            )
                            // The weighted spacer takes all leftover width, pushing the creation
                            // date to the row's right edge.
                            Spacer(Modifier.weight(1f))
                            Text(
                                text = item.date_created,
                                color = colorResource(id = R.color.greyish),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            )
                        }

                        Row(
                            modifier = Modifier.padding(
                                start = 14.dp,
                                end = 14.dp,
                                top = 11.3.dp,
                                bottom = 20.dp
                            ),
                            horizontalArrangement = Arrangement.Start
                        ) {

                            // Only the literal "<p>" and "</p>" tags are removed here; any other
                            // markup is left for AMSViewUtils.asHtmlString2. For example,
                            // "<p>Great</p>\nmore" becomes "Great\nmore" and then, after the
                            // newline cut below, "Great".
                            var text = item.review.replace("<p>", "").replace("</p>", "")

                            // Only the first line of the review is shown
                            if (text.contains("\n")) text = text.substring(0, text.indexOf("\n"))

                            Text(
                                text = AMSViewUtils.asHtmlString2(text),
                                color = colorResource(id = R.color.black),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one row of the star distribution: the star number, a grey star, a 140dp progress bar
     * and the review count pushed to the right. rating is the fraction of all ratings with this
     * star count, so it is expected in the 0 to 1 range; for example, 3 of 12 gives 0.25 and fills
     * a quarter of the bar.
     */
    @Composable
    private fun CreateStarRating(stars: Int, rating: Float, numberOfReviews: Int) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The digit gets a fixed 5dp width, so the star icon and bar begin at the same x
            // position in all five rows.
            Text(
                text = stars.toString(),
                modifier = Modifier.width(5.dp),
                color = colorResource(id = R.color.greyish),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = getFont()
            )

            Image(
                painterResource(R.drawable.ic_dumy_review_star_grey),
                contentDescription = "Dummy Star",
                modifier = Modifier.padding(horizontal = 3.3.dp, vertical = 0.dp)
            )

            // A NaN fraction, which comes from 0f / 0 when there are no ratings, is shown as an
            // empty bar. Every other value is passed to the indicator unchanged.
            LinearProgressIndicator(
                progress = if (rating.isNaN()) 0f else rating, modifier = Modifier
                    .padding(horizontal = 2.7.dp, vertical = 0.dp)
                    .width(140.dp),
                color = Color.Gray
            )

            Spacer(Modifier.weight(1f))

            Text(
                text = numberOfReviews.toString(),
                color = colorResource(id = R.color.greyish),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = getFont()
            )
        }
    }

    /**
     * Lays out the summary on a white_six background. The white top row splits its width 45/55
     * between the average-rating block and the five distribution rows, and the write-review box
     * sits underneath.
     */
    @Composable
    private fun CreateUi(data: AMSRatingsData) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white_six)),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.background(Color.White),
                horizontalArrangement = Arrangement.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 20.dp),
                    horizontalArrangement = Arrangement.Start
                ) {

                    Column(
                        modifier = Modifier
                            .weight(0.45f)
                            .padding(horizontal = 41.dp, vertical = 22.3.dp),
                        verticalArrangement = Arrangement.Center
                    ) {

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // averageRating goes through AMSViewUtils.convertStringToDouble with
                            // the "%.1f" pattern, and the returned value is shown using its
                            // toString form.
                            Text(
                                text = AMSViewUtils.convertStringToDouble(
                                    data.averageRating,
                                    "%.1f"
                                ).toString(),
                                color = colorResource(id = R.color.black),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = getFont()
                            )

                            // The star icon next to the average is drawn only when
                            // isRatingBarEnabled is set; the number is shown either way.
                            if (data.isRatingBarEnabled) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_star_reviews),
                                    contentDescription = "Rating",
                                    modifier = Modifier
                                        .padding(horizontal = 3.5.dp, vertical = 0.dp)
                                )
                            }
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {

                            // The 10dp end padding shifts the centred message slightly left of the
                            // column's centre.
                            Text(
                                text = data.totalReviewsMessage,
                                modifier = Modifier.padding(
                                    start = 0.dp,
                                    end = 10.dp,
                                    top = 0.dp,
                                    bottom = 0.dp
                                ),
                                color = colorResource(id = R.color.greyish),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = getFont()
                            )
                        }
                    }

                    Column(
                        modifier = Modifier.weight(0.55f),
                        verticalArrangement = Arrangement.Top
                    ) {

                        // Rows run from 5 stars down to 1. Each fraction is that star's count
                        // divided by total_star_ratings using float division; for example, 5
                        // five-star ratings out of 20 gives 0.25. The raw count is passed
                        // separately for the label.
                        CreateStarRating(
                            stars = 5,
                            rating = data.five_star_ratings.toFloat() / data.total_star_ratings,
                            numberOfReviews = data.five_star_ratings
                        )

                        CreateStarRating(
                            stars = 4,
                            rating = data.four_star_ratings.toFloat() / data.total_star_ratings,
                            numberOfReviews = data.four_star_ratings
                        )

                        CreateStarRating(
                            stars = 3,
                            rating = data.three_star_ratings.toFloat() / data.total_star_ratings,
                            numberOfReviews = data.three_star_ratings
                        )

                        CreateStarRating(
                            stars = 2,
                            rating = data.two_star_ratings.toFloat() / data.total_star_ratings,
                            numberOfReviews = data.two_star_ratings
                        )

                        CreateStarRating(
                            stars = 1,
                            rating = data.one_star_ratings.toFloat() / data.total_star_ratings,
                            numberOfReviews = data.one_star_ratings
                        )
                    }
                }
            }

            // clip comes before border and clickable, so the border and the press ripple both
            // follow the 5dp rounded corners. The box, its border and its click handler are
            // applied whether or not isWriteReviewEnabled is set. When it is disabled, an empty
            // outlined box still appears and tapping it still calls the listener.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(9.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .border(
                        shape = RoundedCornerShape(5.dp),
                        width = 1.dp,
                        color = colorResource(id = R.color.outline_button)
                    )
                    .clickable {
                        // The safe call makes a tap do nothing when no listener is set on the
                        // ratings data.
                        data.listener?.onWriteReviewButtonClick()
                    }
                    .background(Color.White),
                horizontalArrangement = Arrangement.Start
            ) {
                // Only the button label depends on isWriteReviewEnabled; the surrounding clickable
                // box is built regardless.
                if (data.isWriteReviewEnabled) {
                    Text(
                        text = data.writeReviewButtonText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 12.dp),
                        color = Color(111, 111, 111),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = getFont(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Picks the font for the summary texts. With dynamic fonts it uses the current paragraph font,
     * or, if that is null, an Outfit family that maps Light, Normal and Medium to outfit_regular
     * and Bold to outfit_bold. Without dynamic fonts it returns an Outfit family that defines only
     * Medium and Bold. These are the two weights the summary texts use. A new FontFamily is built
     * on each call during composition.
     */
    private fun getFont(): FontFamily {
        if (AMSFontUtils.hasDynamicFonts) {
            return AMSFontUtils.getCurrentParagraphFont()
                ?: FontFamily(
                    Font(
                        R.font.outfit_regular,
                        weight = FontWeight.Light
                    ),
                    Font(
                        R.font.outfit_regular,
                        weight = FontWeight.Normal
                    ),
                    Font(
                        R.font.outfit_regular,
                        weight = FontWeight.Medium
                    ),
                    Font(
                        R.font.outfit_bold,
                        weight = FontWeight.Bold
                    )
                )
        }

        return FontFamily(
            Font(R.font.outfit_medium, weight = FontWeight.Medium),
            Font(R.font.outfit_bold, weight = FontWeight.Bold)
        )
    }

    /**
     * fitsSystemWindows is set on this view before the layout is inflated into it.
     */
    private fun initView(context: Context) {

        fitsSystemWindows = true

        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout's views are added as children of this
        // RelativeLayout, which is why the constructors can find them with findViewById on this.
        inflater.inflate(R.layout.ams_review, this, true)
    }

    /**
     * Can be called more than once; each call replaces the title bar listener and the whole
     * Compose content. With refresh false or list null, only the summary is shown. The composition
     * captures the arguments of this call, so showing different data means calling this function
     * again.
     */
    fun createRatingScreen(
        ratingData: AMSRatingsData,
        refresh: Boolean,
        list: LazyPagingItems<AMSReviewData>?
    ) {

        this.amsTitleBar?.setTitleBarListener(object : AMSTitleBarListener {
            // Every left-button tap is forwarded to onBackPressed whatever its type. The elvis to
            // Unit keeps this expression-bodied override returning Unit when the listener is null.
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = ratingData.listener?.onBackPressed() ?: Unit
        })

        this.composeView?.setContent {

            // Inside this full-size Column, CreateUi is measured first and the LazyColumn gets the
            // remaining height. The summary therefore stays fixed above the list, and only the
            // review cards scroll.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white_six)),
                verticalArrangement = Arrangement.Top
            ) {

                CreateUi(ratingData)

                // Both conditions are needed; if either is false, no review list is composed at
                // all.
                if (refresh && list != null) {
                    CreateReviewsPagination(list)
                }
            }
        }
    }

    fun setReviewsPagination(pagingData: LazyPagingItems<AMSReviewData>) {

    }
}
