/*
 * Shows a settings screen for picking a color appearance mode: the constructors inflate a layout
 * with a title bar, a ComposeView and a version label, and createAppearanceView must then be
 * called to fill them. That call rereads theme colors into fields, sets up the title bar and
 * forwards its left-button taps, shows the version text and installs CreateUi as the Compose
 * content. CreateUi draws one bordered row per ColorMode, with a check or uncheck icon and a
 * label, and passes the tapped mode to onAppearanceClicked. Labels and the version text start with
 * the given strings and are replaced by whatever AMSLanguageUtils.downloadLanguageStaticModel
 * hands to its callback.
 */
package com.obvomex.baselibrary.appearance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBar.LeftButtonType
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils.ColorMode
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

class AMSAppearanceView : LinearLayout {

    private lateinit var amsTitleBar: AMSTitleBar
    private lateinit var amsComposeView: ComposeView
    private lateinit var tvVersion: TextView
    private var amsAppearanceValue: AMSAppearanceValue? = null
    /**
     * Colors start from AMSThemeColorUtils at construction; createAppearanceView rereads all but
     * versionColor, which keeps its construction-time value.
     */
    private var backColor = AMSThemeColorUtils.settingsBackColor
    private var borderColor = AMSThemeColorUtils.settingsBorderColor
    private var textColor = AMSThemeColorUtils.settingsTextColor
    private var boxBackColor = AMSThemeColorUtils.settingsBoxBackColor
    private var versionColor = AMSThemeColorUtils.settingsVersionColor
    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    /**
     * Only tvVersion gets the paragraph typeface here, and only when dynamic fonts exist; the
     * Compose labels get their font through getCurrentParagraphFont instead.
     */
    private fun applyDynamicFontsToAllTextElements() {
        if (AMSFontUtils.hasDynamicFonts) {
            val currentParagraphTypeface = AMSFontUtils.getCurrentParagraphTypeface()
            tvVersion.typeface = currentParagraphTypeface
        }
    }

    /**
     * Inits view.
     *
     * @param context the context
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls below can resolve them.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ams_language_view, this, true)
        amsTitleBar = findViewById(R.id.language_title_bar)
        amsComposeView = findViewById(R.id.compose_view)
        tvVersion = findViewById(R.id.tv_version_name)
        // Must run after tvVersion is assigned, because reading an unassigned lateinit field
        // throws.
        applyDynamicFontsToAllTextElements()
    }

    @Composable
    fun CreateUi(
        amsAppearanceValue: AMSAppearanceValue,
        colorThemeList: List<ColorMode>, colorThemeStringList: List<String>,
        onAppearanceClicked: (ColorMode) -> Unit
    ) {
        // The selection is seeded once from amsAppearanceValue and kept across recompositions; a
        // click here only calls onAppearanceClicked.
        val currentSelectedAppearance =
            remember { mutableStateOf(amsAppearanceValue.selectedAppearance) }
        LazyColumn(modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp)) {
            // Row count comes from colorThemeList, and colorThemeStringList is read with the same
            // index, so it must be at least as long or an IndexOutOfBoundsException is thrown.
            items(colorThemeList.size) { index ->
                Row(
                    modifier = Modifier
                        .padding(0.dp, 0.dp, 0.dp, 9.dp)
                        .border(
                            BorderStroke(1.dp, borderColor),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clip(RoundedCornerShape(10.dp))
                        .fillMaxWidth()
                        .background(boxBackColor)
                        .clickable { onAppearanceClicked.invoke(colorThemeList[index]) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon compares each mode with the remembered selection by equality; with
                    // list [A, B] and selection B, only row 1 shows the check icon.
                    Image(
                        painter = painterResource(
                            id = if (colorThemeList[index] ==
                                currentSelectedAppearance.value
                            )
                                AMSThemeColorUtils.getLanguageCheckInt()
                            else
                                AMSThemeColorUtils.getLanguageUnCheckInt()
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                // The icon has its own clickable, so a tap on it is handled here
                                // rather than by the row, but it sends the same mode.
                                onAppearanceClicked.invoke(colorThemeList[index])
                            }
                            .padding(horizontal = 10.dp, vertical = 20.7.dp)
                            .size(20.dp)
                    )
                    // Each row remembers its own label, starting from the raw string at that
                    // index.
                    val titleText = remember { mutableStateOf(colorThemeStringList[index]) }
                    // This sits in the composable body, so it is called again on every
                    // recomposition of the row; each callback writes titleText, which recomposes
                    // the Text.
                    AMSLanguageUtils.downloadLanguageStaticModel(colorThemeStringList[index]) { it ->
                        titleText.value = it
                    }
                    // weight(1f) lets the label take the width left after the fixed 20dp icon and
                    // its padding.
                    Text(
                        text = titleText.value,
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 20.7.dp)
                            .weight(1f),
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    )

                }
            }
        }
    }

    /**
     * Creates the appearance view with params.
     *
     * @param amsAppearanceValue the ams appearance value
     */
    fun createAppearanceView(
        amsAppearanceValue: AMSAppearanceValue,
        colorThemeList: List<ColorMode>,
        colorThemeStringList: List<String>,
        onLeftButtonClick: (LeftButtonType) -> Unit,
        onAppearanceClicked: (ColorMode) -> Unit,
    ) {
        // Rereading the theme colors lets a theme change made after construction show up when the
        // view is built again.
        backColor = AMSThemeColorUtils.settingsBackColor
        borderColor = AMSThemeColorUtils.settingsBorderColor
        textColor = AMSThemeColorUtils.settingsTextColor
        boxBackColor = AMSThemeColorUtils.settingsBoxBackColor

        amsTitleBar.updateUI()
        this.amsAppearanceValue = amsAppearanceValue
        // A null left button from the value falls back to LeftButtonType.NONE.
        amsTitleBar.setLeftButton(amsAppearanceValue.titleBarLeftButton
            ?: LeftButtonType.NONE)
        amsTitleBar.setTitleBarStaticHeading(amsAppearanceValue.titleHeading)
        amsTitleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: LeftButtonType) {
                onLeftButtonClick.invoke(leftButton)
            }
        })
        AMSViewUtils.show(tvVersion)
        // The raw version string is shown at once and replaced later when the callback delivers
        // its text.
        tvVersion.text = amsAppearanceValue.version
        AMSLanguageUtils.downloadLanguageStaticModel(amsAppearanceValue.version) { it ->
            tvVersion.text = it
        }
        tvVersion.setTextColor(versionColor.toArgb())
        amsComposeView.setBackgroundColor(backColor.toArgb())
        // setContent replaces any earlier composition, so calling createAppearanceView again
        // rebuilds the list with the new arguments and colors.
        amsComposeView.setContent {
            CreateUi(
                amsAppearanceValue,
                colorThemeList, colorThemeStringList, onAppearanceClicked
            )
        }
    }
}
