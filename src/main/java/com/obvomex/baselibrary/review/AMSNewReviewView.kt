/*
 * Builds a review-entry screen by inflating a layout that holds a title bar and a ComposeView,
 * then filling the ComposeView with a star rating, optional name and email fields, a multi-line
 * review field and a submit button. Callers first construct the view, then call createReviewScreen
 * with an AMSNewReviewData. Until that call the title bar has no listener and the ComposeView has
 * no content. Form values live in Compose state inside CreateView. The back button and any submit
 * that passes validation are forwarded to data.listener, and logged-in name and email values
 * replace the matching input fields.
 */
package com.obvomex.baselibrary.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

/**
 * A RelativeLayout whose children come from R.layout.ams_new_review, so its two looked-up views
 * exist only after initView has run.
 */
class AMSNewReviewView : RelativeLayout {

    private var appContext: Context? = null
    /**
     * Stays null if the inflated layout has no view with id ams_title_bar. In that case
     * createReviewScreen skips wiring the back button without failing.
     */
    private var amsTitleBar: AMSTitleBar? = null
    /**
     * Host for the Compose UI. Like the title bar it is nullable, and createReviewScreen does
     * nothing to it when it is missing.
     */
    private var composeView: ComposeView? = null

    constructor(context: Context) : super(context) {
        this.appContext = context
        // Inflation must come before the findViewById calls below, because both views are children
        // of the inflated layout and would otherwise be found as null.
        initView(context)
        amsTitleBar =
            findViewById(R.id.ams_title_bar)
        composeView = findViewById(R.id.compose_view)
    }

    /**
     * Both constructors look up the title bar and compose view after inflating the layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.appContext = context
        initView(context)
        amsTitleBar =
            findViewById(R.id.ams_title_bar)
        composeView = findViewById(R.id.compose_view)
    }

    private fun initView(context: Context) {
        // Lets this root view apply padding for system window insets such as the status bar, so
        // the title bar is not drawn under it.
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children are added directly under this
        // RelativeLayout rather than being returned for the caller to add.
        inflater.inflate(R.layout.ams_new_review, this, true)
    }

    /**
     * Wires the back button and sets the Compose content from data. Calling it again sets the
     * content anew, replacing the earlier form and its entered values.
     */
    fun createReviewScreen(data: AMSNewReviewData) {
        amsTitleBar?.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                // The listener is nullable, so with no listener the back button click has no
                // effect.
                data.listener?.onBackPressed()
            }
        })
        composeView?.setContent {
            CreateView(data = data)
        }
    }

    /**
     * Holds the whole form. Its local state is created with remember, so values survive
     * recomposition but are lost when the content is replaced.
     */
    @Composable
    private fun CreateView(data: AMSNewReviewData) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 30.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {

            // A rating of 0 means no star has been chosen yet. Only the rating bar callback
            // changes it.
            val ratingSelected = remember { mutableStateOf(0) }
            val nameValue = remember { mutableStateOf("") }
            val emailValue = remember { mutableStateOf("") }
            val reviewValue = remember { mutableStateOf("") }

            val isLoginNameAvailable = data.isLoginNameAvailable
            val isLoginEmailAvailable = data.isLoginEmailAvailable

            // This runs on every recomposition, so while the flag is true the state always equals
            // loginName. The matching field is not shown, so the user cannot change the value in
            // between.
            if (isLoginNameAvailable) {
                nameValue.value = data.loginName
            }
            if (isLoginEmailAvailable) {
                emailValue.value = data.loginEmail
            }

            // The 30.1dp bottom padding is the only gap between the stars and the first input
            // field.
            Row(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 30.1.dp
                ),
                horizontalArrangement = Arrangement.Start
            ) {
                // Passes the full and empty star drawables and a 20dp size. The trailing callback
                // stores each newly chosen rating in ratingSelected, which the submit checks read.
                AMSComposeViewUtils.ResponsiveRatingBar(
                    R.drawable.ic_new_review_full_star,
                    R.drawable.ic_new_review_empty_star,
                    20.dp,
                    { newRating ->
                        ratingSelected.value = newRating
                    }
                )

            }

            // The name field appears only when no logged-in name exists, which matches the name
            // checks at submit.
            if (!isLoginNameAvailable) {
                Row(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 10.dp
                    ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A single-line field with a transparent background and transparent indicator
                    // lines, so the 1dp grey rounded border is its only outline.
                    TextField(
                        value = nameValue.value,
                        onValueChange = { nameValue.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, colorResource(R.color.grey_1), shape = RoundedCornerShape(5.dp)),
                        textStyle = TextStyle(
                            color = colorResource(R.color.black),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        ),
                        label = {
                            Text(
                                data.nameLabel,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            )
                        },
                        placeholder = {},
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = Color.Black,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedLabelColor = colorResource(R.color.grey_1),
                        ),
                    )

                }
            }

            // The email field is shown under the same rule as the name field, using the logged-in
            // email flag.
            if (!isLoginEmailAvailable) {
                Row(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 10.dp
                    ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    TextField(
                        value = emailValue.value,
                        onValueChange = { emailValue.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, colorResource(R.color.grey_1), shape = RoundedCornerShape(5.dp)),
                        textStyle = TextStyle(
                            color = colorResource(R.color.black),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        ),
                        label = {
                            Text(
                                data.emailLabel, fontWeight = FontWeight.Medium,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            )
                        },
                        placeholder = {},
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = Color.Black,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedLabelColor = colorResource(R.color.grey_1),
                        ),
                    )
                }
            }

            // The review field is always shown, whether or not the user is logged in, and must be
            // non-empty to submit.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start
            ) {
                // Unlike the name and email fields, this one is not singleLine, so it accepts
                // multiple lines. It uses a placeholder instead of a label, and requiredHeight
                // keeps it at 140dp whatever the parent allows.
                TextField(
                    value = reviewValue.value,
                    onValueChange = { reviewValue.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, colorResource(R.color.grey_1), shape = RoundedCornerShape(5.dp))
                        .requiredHeight(140.dp),
                    textStyle = TextStyle(
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    ),
                    placeholder = {
                        Text(
                            data.reviewPlaceholder,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.grey_1),
                    ),
                )
            }

            // The button colour comes from AMSColorUtils and is turned into a Compose background
            // by AMSComposeViewUtils.
            val gradientColor = AMSColorUtils.getButtonBackgroundColor()

            Box(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 20.dp)
                    .fillMaxWidth()
                    .background(
                        AMSComposeViewUtils.getComposeBackgroundColor(gradientColor!!)!!,
                        RoundedCornerShape(6.dp),

                        ) // Background color
                    .border(1.dp, Color.Gray, shape = RoundedCornerShape(6.dp))
                    .clickable {
                        checkValidation(
                            ratingSelected.value,
                            isLoginNameAvailable,
                            nameValue.value,
                            isLoginEmailAvailable,
                            emailValue.value,
                            reviewValue.value
                        )

                        // The keyboard is hidden before any toast or submit, so the toast message
                        // is not covered.
                        data.listener?.hideSoftKeyboard()

                        // Checks run in a fixed order and only the first failure shows a toast.
                        // For example, with a mandatory rating still at 0 and an empty review,
                        // only the rating message appears. If the rating is not mandatory, a
                        // rating of 0 passes.
                        if (data.isRatingMandatory && ratingSelected.value == 0) {
                            AMSViewUtils.showToast(this@AMSNewReviewView, data.emptyRatingErrorMessage)
                        } else if (reviewValue.value.isEmpty()) {
                            AMSViewUtils.showToast(this@AMSNewReviewView, data.emptyReviewErrorMessage)
                        } else if (!isLoginNameAvailable && nameValue.value.isEmpty()) {
                            // The name is checked only when its field is shown. A logged-in name
                            // is never tested for emptiness here.
                            AMSViewUtils.showToast(this@AMSNewReviewView, data.emptyNameErrorMessage)
                        } else if (!isLoginEmailAvailable && emailValue.value.isEmpty()) {
                            AMSViewUtils.showToast(this@AMSNewReviewView, data.emptyEmailErrorMessage)
                        } else if (!isLoginEmailAvailable && !AMSViewUtils.isValidEmail(emailValue.value)) {
                            // The email is format-checked only after the empty check passes and
                            // only when the field is shown, so a logged-in email is never
                            // validated.
                            AMSViewUtils.showToast(this@AMSNewReviewView, data.invalidEmailErrorMessage)
                        } else {
                            data.listener?.onSubmitReview(
                                nameValue.value,
                                emailValue.value,
                                reviewValue.value,
                                ratingSelected.value
                            )
                        }
                    }
                    .clip(RoundedCornerShape(6.dp))) {
                // The explicit fontSize of 16.sp takes precedence over the 14.sp inside style,
                // because Compose Text merges explicit parameters over the style.
                Text(
                    text = data.submitBtnText,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(12.3.dp),
                    fontSize = 16.sp,
                    style = TextStyle(
                        color = Color(AMSColorUtils.getButtonTextColor()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    )
                )
            }
        }
    }


    private fun checkValidation(
        rating: Int,
        isLoggedInNameAvailable: Boolean,
        name: String,
        isLoggedInEmailAvailable: Boolean,
        email: String,
        review: String
    ) {

    }
}
