/*
 * Custom RelativeLayout that shows a profile menu: the title bar and version label are classic
 * Android views, and the menu itself is drawn in Compose inside a ComposeView. Both constructors
 * run initView, which inflates the layout and binds the views; createProfileView must then be
 * called with an AMSProfileValue to set up the title bar, start the Compose content and fill the
 * version text. CreateUi reads the flags and labels from that value to decide which rows appear,
 * and every row click is passed to profileData.listener. The login state lives in two places,
 * profileData.isLoggedIn and a remembered Compose state, and the code keeps them in step.
 */
package com.obvomex.baselibrary.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSIconModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.CommonUtils

class AMSProfileView : RelativeLayout {

    private lateinit var titleBar: AMSTitleBar
    private lateinit var composeView: ComposeView
    private lateinit var tvVersionName: TextView
    /**
     * All theme colours and the profile image are read once, when the view is constructed, so a
     * theme change afterwards only shows up in a new instance of this view.
     */
    private val backColor = AMSThemeColorUtils.getProfileBackColor()
    private val itemBackColor = AMSThemeColorUtils.getProfileBoxBackColor()
    private val itemBorderColor = AMSThemeColorUtils.getProfileBorderColor()
    private val itemTextColor = AMSThemeColorUtils.getProfileTextColor()
    private val itemText2Color = AMSThemeColorUtils.getProfileText2Color()
    private val itemArrowColor = AMSThemeColorUtils.getProfileArrowColor()
    private val itemVersionText = AMSThemeColorUtils.getProfileVersionColor()
    private val itemImageColor = AMSThemeColorUtils.getProfileImageColor()
    private val profileImage = AMSThemeColorUtils.getProfileImage()
    private var appContext: Context? = null

    /**
     * Each of the two constructors calls initView, so the lateinit views are assigned before
     * createProfileView or any composable can read them.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    /**
     * Builds the scrollable menu column from profileData. The login header and account rows appear
     * only when login is enabled. The chat and settings rows follow, and logout and delete-account
     * come last when logged in. Row visibility and click targets depend on isLoginStatus, so
     * changing that state recomposes the header text and adds or removes the account rows.
     */
    @Composable
    private fun CreateUi(
        profileData: AMSProfileValue
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(backColor),
            verticalArrangement = Arrangement.Top
        ) {
            // Step1: get login status
            val isLoginStatus = remember { mutableStateOf(profileData.isLoggedIn) }

            // remember keeps only the first value, so this copies a later profileData.isLoggedIn
            // into the state whenever the column recomposes. For example, if the state holds true
            // and the data now says false, the state becomes false. Writing state here triggers
            // one more recomposition with the corrected value.
            if (!isLoginStatus.value && profileData.isLoggedIn) {
                isLoginStatus.value = true
            } else if (isLoginStatus.value && !profileData.isLoggedIn) {
                isLoginStatus.value = false
            }

            // When login is disabled, nothing inside this block is drawn, including the account
            // rows and the rewards row. The chat, settings, logout and delete rows below do not
            // depend on this flag.
            if (profileData.isLoginEnabled) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .border(
                            border = BorderStroke(1.dp, itemBorderColor),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clip(RoundedCornerShape(10.dp))
                        .background(itemBackColor)
                        .clickable {
                            // The action is decided at click time from the current state: a
                            // logged-in user goes to editProfile and a guest goes to
                            // openLoginScreen.
                            if (isLoginStatus.value) {
                                profileData.listener?.editProfile(

                                )
                            } else {
                                profileData.listener?.openLoginScreen()
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = profileImage),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(horizontal = 14.dp, vertical = 33.3f.dp)
                            .size(40.dp)
                    )
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 29.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top
                    ) {
                        if (isLoginStatus.value) {
                            // A name that is blank after trimming is treated as missing. For
                            // example, "  " trims to "", so only the email is shown in small text.
                            // Otherwise the name is shown bold on one ellipsized line, with the
                            // email 4dp below it.
                            if (profileData.name.trim().isEmpty()) {
                                Text(
                                    text = profileData.email,
                                    color = itemText2Color,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AMSFontUtils.getCurrentParagraphFont()
                                )

                            } else {
                                Text(
                                    text = profileData.name,
                                    color = itemTextColor,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                Text(
                                    text = profileData.email,
                                    modifier = Modifier.padding(
                                        start = 0.dp,
                                        top = 4.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    ),
                                    color = itemText2Color,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AMSFontUtils.getCurrentParagraphFont()
                                )
                            }
                        } else {
                            // The guest label is shown untranslated at first. When
                            // downloadLanguageStaticModel delivers its result through the
                            // callback, that text replaces it and recomposes the Text. The
                            // download call runs on every recomposition of this branch.
                            val tvLogin =
                                remember { mutableStateOf(profileData.guestLabel) }

                            AMSLanguageUtils.downloadLanguageStaticModel(profileData.guestLabel) {
                                tvLogin.value = it
                            }
                            Text(
                                text = tvLogin.value,
                                color = itemTextColor,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont()
                            )
                        }
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_next),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(horizontal = 14.dp, vertical = 47.3f.dp)
                            .size(15.dp),
                        colorFilter = ColorFilter.tint(itemArrowColor)
                    )
                }

                // The rewards row has no clickable modifier, so it only displays the label and the
                // points.
                if (isLoginStatus.value) {
                    if(profileData.isRewardsEnabled){
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 9.dp, end = 16.dp, bottom = 0.dp)
                                .fillMaxWidth()
                                .border(
                                    border = BorderStroke(1.dp, itemBorderColor),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .clip(RoundedCornerShape(10.dp))
                                .background(itemBackColor),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The reward icon is loaded from its URL, and ic_rewards_new is drawn
                            // if loading fails. getProfileRewardIcon is called separately for the
                            // URL and for the tint flag.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = AMSIconUtils.getProfileRewardIcon().iconUrl,
                                    error = painterResource(id = R.drawable.ic_rewards_new)
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 14.dp, end = 10.dp, top = 0.dp, bottom = 0.dp)
                                    .size(20.dp),
                                colorFilter = getTintColor(
                                    AMSIconUtils.getProfileRewardIcon().isBlack,
                                    itemImageColor
                                )
                            )

                            Text(
                                text = profileData.rewardsLabel,
                                modifier = Modifier.weight(1f),
                                color = itemTextColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            )
                            Text(
                                text = profileData.rewardsPoints,
                                modifier = Modifier.padding(
                                    horizontal = 14.dp,
                                    vertical = 22.3f.dp
                                ),
                                color = itemArrowColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            )
                        }
                    }
                    // Bookmark, wishlist, orders, address and change-password rows each have their
                    // own flag and always appear in this order. Each click forwards to the
                    // matching listener method.
                    if(profileData.isBookmarkEnabled){
                        AddRow(
                            R.drawable.ic_bookmark,
                            AMSIconUtils.profileBookmarkIcon,
                            profileData.bookmarkLabel
                        ) {
                            profileData.listener?.openBookmark(

                            )
                        }
                    }
                    if(profileData.isWishlistEnabled){
                        AddRow(
                            R.drawable.ic_wishlist_profile,
                            AMSIconUtils.profileWishlistIcon,
                            profileData.wishlistLabel
                        ) {
                            profileData.listener?.openWishlistScreen(
                            )
                        }
                    }
                    if(profileData.isOrdersEnabled){
                        AddRow(
                            R.drawable.ic_orders_profile_new,
                            AMSIconUtils.profileOrderHistoryIcon,
                            profileData.ordersLabel
                        ) {

                            profileData.listener?.openOrdersScreen(
                            )
                        }
                    }
                    if(profileData.isAddressEnabled){
                        AddRow(
                            R.drawable.ic_address_profile,
                            AMSIconUtils.profileSavedAddressIcon,
                            profileData.addressLabel
                        ) {
                            profileData.listener?.openAddressScreen(

                            )
                        }
                    }
                    if(profileData.isChangePasswordEnabled){
                        AddRow(
                            R.drawable.ic_change_password_profile,
                            AMSIconUtils.profileChangePasswordIcon,
                            profileData.changePasswordLabel
                        ) {
                            profileData.listener?.openChangePasswordScreen(

                            )

                        }
                    }
                }
            }
            // Chat depends only on its flag, so it can appear for guests and even when login is
            // disabled.
            if(profileData.isChatEnabled){
                AddRow(
                    R.drawable.ic_chat_profile_new,
                    AMSIconUtils.profileChatIcon,
                    profileData.chatLabel
                ) {
                    profileData.listener?.openChatScreen(

                    )
                }
            }
            // Settings has no flag and is shown in every state.
            AddRow(
                R.drawable.ic_setting_profile_new,
                AMSIconUtils.profileSettingsIcon,
                profileData.settingsLabel
            ) {
                profileData.listener?.openSettingsScreen(

                )
            }

            // Logout and delete-account are drawn without the right arrow. The listener receives a
            // callback that it is expected to call once the action succeeds. Until that happens,
            // the UI keeps its logged-in appearance.
            if (isLoginStatus.value) {
                AddRow(
                    R.drawable.ic_logout_profile_new,
                    AMSIconUtils.profileLogoutIcon,
                    profileData.logoutLabel,
                    false
                ) {
                    profileData.listener?.logout(
                        {
                            // Both values are cleared. If only the state were set to false, the
                            // sync check at the top of the column would see profileData.isLoggedIn
                            // still true and switch the state back on the next recomposition.
                            profileData.isLoggedIn = false
                            isLoginStatus.value = false
                        }
                    )
                }

                AddRow(
                    R.drawable.ic_delete_account_new,
                    AMSIconUtils.profileDeleteAccountIcon,
                    profileData.deleteAccountLabel,
                    false
                ) {
                    profileData.listener?.deleteAccount(
                        {
                            // Same two-part reset as logout: the header switches to the guest
                            // label and every account-only row disappears.
                            profileData.isLoggedIn = false
                            isLoginStatus.value = false
                        }
                    )
                }
            }
        }
    }

    // Applies the dynamic paragraph typeface to the version label
    private fun applyDynamicFontsToAllTextElements() {
        // Without dynamic fonts, the label keeps the typeface defined in the layout.
        if (!AMSFontUtils.hasDynamicFonts) return

        tvVersionName.typeface = AMSFontUtils.getCurrentParagraphTypeface()
    }


    /**
     * Draws one bordered, rounded, clickable menu row. It shows an icon, a translated label
     * filling the remaining width, and an optional arrow on the right. The drawable id is used
     * when the icon model has no URL, and also as the error fallback when the URL fails to load.
     */
    @Composable
    private fun AddRow(
        image: Int,
        imageUrl: AMSIconModel,
        label: String,
        showRightArrow: Boolean = true,
        onClick: () -> Unit
    ) {

        // This logs the icon model on every composition of the row, not just once.
        CommonUtils.showLogsError("Profile Screen Image Url - " + imageUrl)
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 9.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth()
                .border(
                    border = BorderStroke(1.dp, itemBorderColor),
                    shape = RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp))
                .background(itemBackColor)
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty iconUrl means there is no remote icon, so the local drawable is drawn
            // directly. Any other value goes through Coil with a crossfade, and the same drawable
            // is used on error.
            if (imageUrl.iconUrl.isEmpty()) {
                Image(
                    painter = painterResource(id = image),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 14.dp, end = 10.dp, top = 20.dp, bottom = 20.dp)
                        .size(20.dp),
                    colorFilter = getTintColor(
                        imageUrl.isBlack,
                        itemImageColor
                    )
                )
            } else {

                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(data = imageUrl.iconUrl)
                        .apply(block = fun ImageRequest.Builder.() {
                            crossfade(true)
                            error(image)
                        }).build(),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 14.dp, end = 10.dp, top = 20.dp, bottom = 20.dp)
                        .size(20.dp),
                    colorFilter = getTintColor(
                        imageUrl.isBlack,
                        itemImageColor
                    )
                )
            }

            // remember has no key, so the text from the first composition is kept across
            // recompositions until the translation callback overwrites it.
            val tvName: MutableState<String> = remember {
                mutableStateOf(label)
            }

            // The translation is requested on each recomposition of the row, and each callback
            // writes into the remembered state.
            AMSLanguageUtils.downloadLanguageStaticModel(label) {
                tvName.value = it
            }


            Text(
                text = tvName.value,
                modifier = Modifier.weight(1f),
                color = itemTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AMSFontUtils.getCurrentParagraphFont()
            )
            if (showRightArrow) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_next),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = 14.dp, vertical = 0.dp)
                        .size(15.dp),
                    colorFilter = ColorFilter.tint(itemArrowColor)
                )
            }

        }
    }

    /**
     * Returns a tint of itemImageColor only when checkFlatTheme accepts isBlack, which is passed
     * as both of its arguments. A null result leaves the icon in its own colours.
     */
    private fun getTintColor(isBlack: Boolean, itemImageColor: Color): ColorFilter? {
        return if (AMSThemeColorUtils.checkFlatTheme(isBlack, isBlack)) {
            ColorFilter.tint(itemImageColor)
        } else {
            null
        }
    }

    /**
     * initialize view
     * @param context
     */
    private fun initView(context: Context) {
        // fitsSystemWindows makes this layout apply padding for the system bars.
        fitsSystemWindows = true
        val mInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot true adds the layout's views as children of this
        // RelativeLayout. The findViewById calls below therefore only work after this line.
        mInflater.inflate(R.layout.ams_profile_view, this, true)
        composeView = findViewById(R.id.compose_view)

        titleBar = findViewById(R.id.title_bar_profile)
        tvVersionName = findViewById(R.id.tv_version_name)
        // Compose colours are converted to ARGB ints because the View API takes an int. This
        // matches the background the Compose column draws.
        setBackgroundColor(backColor.toArgb())

        // Apply dynamic typography
        applyDynamicFontsToAllTextElements()
    }


    /**
     * Builds the profile screen from the given values
     * @param profile
     */
    fun createProfileView(
        profile: AMSProfileValue
    ) {
        // The title bar is configured from the profile value on each call. Its listener is
        // replaced every time, so the latest profile's listener is the one that receives clicks.
        titleBar.setTitleBarStaticHeading(profile.titleBarHeading)
        titleBar.setLeftButton(profile.leftButtonType)
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                // forward the left button click to the profile listener
                profile.listener?.onTitleBarLeftButtonClick(leftButton
                )
            }
        })

        // setContent replaces any earlier composition. Calling createProfileView again starts
        // CreateUi fresh, with new remembered login and label state taken from the new profile.
        composeView.setContent {
            CreateUi(
                profile
            )
        }

        // The raw appVersion is shown immediately. The translated text from
        // downloadLanguageStaticModel replaces it when the callback arrives.
        tvVersionName.setTextColor(itemVersionText.toArgb())
        tvVersionName.text = profile.appVersion
        AMSLanguageUtils.downloadLanguageStaticModel(profile.appVersion) {
            CommonUtils.showLogsError("UpdatedLangu2age is - $it")
            tvVersionName.text = it
        }
    }
}
