/*
 * Shows a themed, selectable list of languages under a title bar. The constructors inflate a
 * layout holding an AMSTitleBar and a ComposeView. The caller then passes an AMSLanguageValue to
 * createLanguageView, which sets up the title bar, reloads the theme colors and hosts CreateUi in
 * the ComposeView. CreateUi sorts the languages by name, picks the first selection (falling back
 * to "English"), and keeps the current and previous choice in remembered state. A tap on a row or
 * its icon changes the choice, updates the items' checked flags and tells the listener, which can
 * undo the change through wrongCallBack.
 */
package com.obvomex.baselibrary.language

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * AMS Language View class.
 * This class is responsible for rendering the UI for Language view and other initialization
 * @param context object
 * @param attrs attribute set
 */
class AMSLanguageView : LinearLayout {

    /**
     * Set by initView from the inflated layout during construction, so it is ready once either
     * constructor returns.
     */
    private lateinit var amsTitleBar: AMSTitleBar
    private lateinit var amsComposeView: ComposeView

    private var amsLanguageValue: AMSLanguageValue? = null

    /**
     * CreateUi reads this during composition. It is a plain var, not Compose state, so a later
     * change shows only after the content recomposes or is set again.
     */
    internal var textColor: Color = AMSThemeColorUtils.getLanguageTextColor()
    internal var text2Color: Color = AMSThemeColorUtils.getLanguageText2Color()

    private var backColor: Color = AMSThemeColorUtils.getLanguageBackColor()

    private var appContext: Context? = null

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    /**
     * This is the constructor used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    /**
     * Method for initializing UI
     * @param context object
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's children become children of this LinearLayout, and
        // the findViewById calls below search them.
        inflater.inflate(R.layout.ams_language_view, this, true)
        amsTitleBar = findViewById(R.id.language_title_bar)
        amsComposeView = findViewById(R.id.compose_view)
    }

    /**
     * Compose method for creating UI
     * @param amsLanguageValue object
     */
    @Composable
    fun CreateUi(amsLanguageValue: AMSLanguageValue) {
        // The list is sorted again on every recomposition, but remember keeps only the list from
        // the first composition. Later changes to getAllLanguages are not shown.
        val lan = amsLanguageValue.getAllLanguages().sortedBy {
            it.name
        }
        val languages = remember {
            mutableStateOf(lan)
        }

        // Fall back to English when no valid selected language is present in the list
        if (!(amsLanguageValue.selectedLanguage.isNotEmpty()
                    && amsLanguageValue.selectedLanguage != "0"
                    && languages.value.any { it.name == amsLanguageValue.selectedLanguage })
        ) {
            // This writes back into the caller's AMSLanguageValue. For example, a selectedLanguage
            // of "" or "0", or a name not in the list, becomes "English".
            amsLanguageValue.selectedLanguage = "English"
        }
        // first throws NoSuchElementException if no item has that name, for example when "English"
        // is not in the list after the fallback.
        val defaultSelectedLanguage =
            languages.value.first { it.name == amsLanguageValue.selectedLanguage }.apply {
                checked = true
            }


        // remember stores the default only on the first composition. Later recompositions keep
        // whatever the user has chosen.
        val currentSelectedLanguage = remember {
            mutableStateOf(defaultSelectedLanguage)
        }
        // After this, the first selection's checked flag is false. The icon does not read checked;
        // it compares names against currentSelectedLanguage.
        defaultSelectedLanguage.apply {
            checked = false
        }
        // Starting equal to the default means a wrongCallBack before any other change restores the
        // first selection.
        val previousSelectedLanguage = remember {
            mutableStateOf(defaultSelectedLanguage)
        }

        LazyColumn(modifier = Modifier
            .background(backColor)
            .padding(start = 16.dp, top = 25.3.dp, end = 16.dp, bottom = 0.dp)) {
            items(languages.value.size) { index ->
                val model = languages.value[index]
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, end = (0.0).dp, bottom = 34.7.dp)
                    .clickable {
                        // Items are compared by code, so tapping the current language does
                        // nothing. Example: current English, tap French. English.checked becomes
                        // false, French.checked becomes true, previous becomes English, current
                        // becomes French, and the listener is called. If the listener runs
                        // wrongCallBack, current goes back to English with checked true.
                        if (currentSelectedLanguage.value.code != model.code) {
                            currentSelectedLanguage.value.apply {
                                checked = false
                            }
                            model.apply {
                                checked = true
                            }
                            previousSelectedLanguage.value = currentSelectedLanguage.value
                            currentSelectedLanguage.value = model
                            // With a null listener the selection still changes locally, but nobody
                            // is told.
                            amsLanguageValue.languageListener?.onLanguageSelected(
                                model.name, model.code, model.title,
                                wrongCallBack = {
                                    currentSelectedLanguage.value =
                                        previousSelectedLanguage.value.apply {
                                            checked = true
                                        }
                                },
                                noInternetCallBack = {

                                }
                            )
                        }
                    }, verticalAlignment = Alignment.CenterVertically) {


                    // Reading currentSelectedLanguage.value here makes every icon recompose when
                    // the selection changes. The checked icon is shown where the names match.
                    Image(
                        painter = painterResource(
                            id = if (model.name == currentSelectedLanguage.value.name)
                                AMSThemeColorUtils.getLanguageCheckInt()
                            else
                                AMSThemeColorUtils.getLanguageUnCheckInt()
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                // This repeats the row's click logic for taps on the icon itself.
                                // Keep the two blocks the same when either one changes.
                                if (currentSelectedLanguage.value.code != model.code) {
                                    currentSelectedLanguage.value.apply {
                                        checked = false
                                    }
                                    model.apply {
                                        checked = true
                                    }
                                    previousSelectedLanguage.value =
                                        currentSelectedLanguage.value
                                    currentSelectedLanguage.value = model
                                    amsLanguageValue.languageListener?.onLanguageSelected(
                                        model.name, model.code, model.title,
                                        wrongCallBack = {
                                            currentSelectedLanguage.value =
                                                previousSelectedLanguage.value.apply {
                                                    checked = true
                                                }
                                        },
                                        noInternetCallBack = {

                                        }
                                    )
                                }
                            }

                            .size(20.dp)
                    )


                    // weight(1f) lets the text column take the rest of the row's width after the
                    // 20dp icon.
                    Column(
                        modifier = Modifier
                            .padding(start = 9.7.dp, top = 0.dp, end = (0.0).dp, bottom = 0.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                    ) {

                        Text(
                            text = model.name, color = textColor, fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        )


                        // This subtitle line uses text2Color and a smaller size than the name
                        // above it.
                        Text(
                            text = model.title,
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 3.dp,
                                end = (0.0).dp,
                                bottom = 0.dp
                            ),
                            color = text2Color,
                            fontSize = 10.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        )
                    }

                }
            }

        }
    }


    /**
     * This function sets up the title bar, the colors and the compose content of the language view
     * @param amsLanguageValue amsLanguageValue object
     */
    fun createLanguageView(amsLanguageValue: AMSLanguageValue) {
        this.amsLanguageValue = amsLanguageValue
        // updateUI runs before the button, heading and listener are set, so those settings are
        // applied on top of it.
        amsTitleBar.updateUI()
        amsTitleBar.apply {
            // A null titleBarLeftButton shows no left button.
            setLeftButton(
                amsLanguageValue.titleBarLeftButton ?: AMSTitleBar.LeftButtonType.NONE)
            setTitleBarStaticHeading(amsLanguageValue.titleHeading)
            setTitleBarListener(object : AMSTitleBarListener {
                override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                    // Left-button clicks go to the language listener and are dropped when it is
                    // null.
                    amsLanguageValue.languageListener?.onLeftButtonClicked(leftButton)
                }
            })
        }

        // The colors are read again so any theme change since construction takes effect. This must
        // come before setContent, because CreateUi reads these fields while composing.
        textColor = AMSThemeColorUtils.getLanguageTextColor()
        text2Color = AMSThemeColorUtils.getLanguageText2Color()
        backColor = AMSThemeColorUtils.getLanguageBackColor()
        // Each call replaces the earlier Compose content, and its remembered selection starts
        // again from amsLanguageValue.
        amsComposeView.setContent {
            CreateUi(amsLanguageValue = amsLanguageValue)
        }
    }


}
