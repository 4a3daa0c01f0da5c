/*
 * Downloads the ML Kit translation model for a language code passed in the launch extras, shows a
 * progress ring while waiting, and opens HomeActivity once the download succeeds. onCreate reads
 * the extras and chooses which Compose screen goes into cvMain, and a network observer switches
 * between the download screen and a no-internet screen. CreateView starts two coroutines. One
 * moves the ring on a fixed 45-second schedule, and the other starts the download. The download
 * callback either leaves the activity or swaps in the error screen. cancelDownload and
 * downloadRequest are shared by the close buttons, onDestroy and the success listener, so a
 * success that comes too late is ignored.
 */
package com.obvomex.app839489.ui.activities

import android.graphics.Color as AndroidColor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseActivity
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.API
import com.obvomex.baselibrary.floatingIcon.AMSFloatingComposeView
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.NetworkViewModel
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.delay

class EmptyActivity : BaseActivity() {
    /**
     * Fallback caption under the Google logo. It is used whenever powerGoogle is null, and
     * onCreate also puts it in powerGoogle before asking AMSLanguageUtils for a replacement.
     */
    val titleText = "Powered by Google Machine Learning"

    /**
     * Caption style. The paragraph font is looked up once, when the activity instance is created.
     */
    private val fontStylePara = TextStyle(
        fontFamily = AMSFontUtils.getCurrentParagraphFont(),
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp
    )
    /**
     * Assigned in onCreate from the layout. Every setContent call here replaces the whole screen
     * shown inside it.
     */
    private lateinit var cvMain: ComposeView
    private val networkViewModel: NetworkViewModel by viewModels()
    /**
     * Created in onCreate with networkViewModel, whose networkConnection LiveData the activity
     * observes.
     */
    private var networkMonitor: NetworkMonitor? = null
    /**
     * The three language fields are filled from extras in onCreate. Only languageCode drives the
     * download; name and title are written to preferences only after a successful download.
     */
    private var languageCode = ""
    private var languageName = ""
    private var languageTitle = ""
    /**
     * This is a plain field, not Compose state, so changing it does not redraw the screen. A new
     * value shows up only the next time a screen is composed.
     */
    private var powerGoogle: String? = null
    /**
     * Set by the close buttons, the all-apps button and onDestroy. The success listener checks it
     * so that a download finishing after the user leaves does not save preferences or navigate.
     */
    private var cancelDownload = false
    /**
     * Incremented by each downloadExplicitly call. Each listener compares its own captured number
     * with this field. For example, if two downloads start, requests 1 and 2, a success for
     * request 1 is ignored because the field is already 2.
     */
    private var downloadRequest = 0

    @Composable
    private fun CreateView() {
        // progressState is the raw target for the ring. isModelDownloaded lets the timer loop stop
        // early.
        val progressState = remember { mutableStateOf(0f) }
        val isModelDownloaded = remember { mutableStateOf(false) }
        // Simulated progress, because the download reports no progress of its own. The ring climbs
        // toward 0.9, and the jump to 1.0 is kept for a confirmed download.
        LaunchedEffect(Unit) {
            val totalDuration = 45000L
            val targetProgress = 0.9f
            val steps = 100
            // 45000 / 100 = 450 ms per step, and 0.9 / 100 = 0.009 progress per step, so step 100
            // lands on 0.9 after about 45 s.
            val stepDuration = totalDuration / steps
            val progressStep = targetProgress / steps

            for (i in 1..steps) {
                progressState.value = progressStep * i
                delay(stepDuration)
                // Checked after each delay, so a success is noticed within one 450 ms step.
                if (isModelDownloaded.value) {
                    progressState.value = 1.0f
                    break
                }
            }
            // If the loop runs out with no success, progress stays at 0.9 while the download is
            // still pending.
            if (!isModelDownloaded.value) {
                progressState.value = targetProgress
            }
        }
        // Starts the download when this composition is first created. On failure the whole content
        // is replaced with CreateResultView, which disposes this composition and cancels its timer
        // coroutine.
        LaunchedEffect(Unit) {
            // languageCode is read here, when the composition runs, not when setContent is called.
            // In onCreate the view is not yet attached, so the field has been assigned from the
            // extras by then.
            downloadExplicitly(languageCode) { isDownloaded: Boolean ->
                if (isDownloaded) {
                    isModelDownloaded.value = true
                    progressState.value = 1.0f
                    endActivity()
                } else {
                    cvMain.setContent { CreateResultView() }
                }
            }
        }
        // Smooths each jump over 100 ms in a straight line. Steps are 450 ms apart, so the ring
        // moves briefly and then holds.
        val animatedProgress by animateFloatAsState(
            targetValue = progressState.value,
            animationSpec = tween(durationMillis = 100, easing = LinearEasing)
        )
        // Full-screen background chosen by colour mode, with 40 dp of vertical padding so the
        // content clears the status and navigation bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK) Color(
                        android.graphics.Color.parseColor(
                            "#1E1E1E" //Dark
                        )
                    )
                    else Color(android.graphics.Color.parseColor("#FFFFFF")) // Light for app
                )
                .padding(horizontal = 0.dp, vertical = 40.dp)
        ) {
            // Close button. It sets cancelDownload first, so that a download which succeeds after
            // HomeActivity has opened cannot save preferences or navigate a second time.
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .padding(
                        start = 0.dp,
                        top = 14.dp,
                        end = 24.dp,
                        bottom = 0.dp
                    )
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(if (AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK)
                        Color(
                            android.graphics.Color.parseColor(
                                "#1AFFFFFF" //Dark
                            )
                        )
                    else Color(android.graphics.Color.parseColor("#1A1A1A1A")))
                    .clickable(
                        enabled = true,
                        onClick = {
                            cancelDownload = true
                            endActivity()
                        }
                    )
            ) {
                Image(
                    painterResource(R.drawable.ams_close),
                    "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(12.dp),
                    colorFilter = ColorFilter.tint(
                        color = if (AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK)
                            Color(
                                android.graphics.Color.parseColor(
                                    "#808080" //Dark
                                )
                            )
                        else Color(android.graphics.Color.parseColor("#A1A1A1")) // Light for app
                    )
                )
            }
            // 160 dp disc holding the progress ring with the download icon drawn on top of it.
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .size(160.dp)
                    .clip(CircleShape)
                    .background(
                        if (AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK) Color(
                            android.graphics.Color.parseColor(
                                "#000000" //Dark
                            )
                        )
                        else Color(android.graphics.Color.parseColor("#F9F9F9")) // Light for app
                    )
            ) {
                // The lambda form reads animatedProgress at draw time, so the ring follows the
                // animation frame by frame.
                CircularProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .size(80.dp),
                    color = if (AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK) Color(
                        android.graphics.Color.parseColor(
                            "#CFCFCF" //Dark
                        )
                    )
                    else Color(android.graphics.Color.parseColor("#6F6F6F")), // Light for app
                    trackColor = if (AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK) Color(
                        android.graphics.Color.parseColor(
                            "#808080" //Dark
                        )
                    )
                    else Color(android.graphics.Color.parseColor("#DEDEDE")) // Light for app
                )
                Image(
                    painterResource(R.drawable.ams_download_language),
                    "",
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .size(30.dp),
                    colorFilter = ColorFilter.tint(
                        color = if (AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK)
                            Color(
                                android.graphics.Color.parseColor(
                                    "#CFCFCF" //Dark
                                )
                            )
                        else Color(android.graphics.Color.parseColor("#6F6F6F")) // Light for app
                    )
                )
            }
            // Footer with the Google logo and caption, pinned 23 dp above the bottom padding.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = 23.dp
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                Image(
                    painterResource(R.drawable.ams_google_logo),
                    "",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .size(30.dp)
                )
                // Falls back to titleText when the translated caption is null.
                Text(
                    text = powerGoogle ?: titleText,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 5.dp),
                    color = if (AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK)
                        Color(
                            android.graphics.Color.parseColor(
                                "#808080" //Dark
                            )
                        )
                    else Color(android.graphics.Color.parseColor("#B0B0B0")), // Light for app
                    style = fontStylePara
                )
            }
        }
        // Floating all-apps button, shown only when API.IS_DEMO is set and an admin token is
        // present.
        if (API.IS_DEMO && API.AMSAdminToken.isNotEmpty()) {
            val roundShape = true
            val background =
                AMSComposeViewUtils.getComposeBackgroundColor(
                    AMSThemeColorUtils.getFloatingBackColor(
                        AMSCustomColorUtils.getCustomColorString(
                            "#3064F9",
                            "0.8"
                        )
                    )
                )

            AMSFloatingComposeView(
                "",
                R.drawable.ams_all_apps,
                null,
                roundShape,
                true,
                background
            ) {
                // Marks the download cancelled before handleAllApps, so a later success from this
                // screen is ignored.
                cancelDownload = true
                handleAllApps()
            }
        }
    }

    @Composable
    private fun ShowNoInternet() {
        // Shown while the observer reports no connection. Its colours come from the theme helpers
        // instead of the fixed values used in CreateView.
        val isDark = AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK
        val defaultBackgroundColor = AMSThemeColorUtils.getDefaultBackgroundColor()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 0.dp, vertical = 40.dp)
                .background(defaultBackgroundColor)
                .verticalScroll(rememberScrollState())
        ) {
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .padding(
                        start = 0.dp,
                        top = 14.dp,
                        end = 24.dp,
                        bottom = 0.dp
                    )
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(if (isDark)
                        Color(
                            android.graphics.Color.parseColor(
                                "#1AFFFFFF" //Dark
                            )
                        )
                    else Color(android.graphics.Color.parseColor("#1A1A1A1A")))
                    .clickable(
                        enabled = true,
                        onClick = {
                            cancelDownload = true
                            finish()
                        }
                    )
            ) {
                Image(
                    painterResource(R.drawable.ams_close),
                    "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(12.dp),
                    colorFilter = ColorFilter.tint(
                        color = if (isDark)
                            Color(
                                android.graphics.Color.parseColor(
                                    "#808080" //Dark
                                )
                            )
                        else Color(android.graphics.Color.parseColor("#A1A1A1")) // Light for app
                    )
                )
            }
            // No-internet artwork supplied by the theme helper, centred in the screen.
            Image(
                painterResource(AMSThemeColorUtils.getNoInternet()),
                "",
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .size(width = 180.dp, height = 100.dp)
            )
        }
    }

    @Preview
    @Composable
    private fun CreateResultView() {
        // Error screen shown when the download listener reports failure. The progress screen's
        // coroutines are gone by the time it appears.
        val isDark = AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (isDark) Color(
                        android.graphics.Color.parseColor(
                            "#1E1E1E" //Dark
                        )
                    )
                    else Color(android.graphics.Color.parseColor("#FFFFFF")) // Light for app
                )
        ) {
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .padding(
                        start = 0.dp,
                        top = 14.dp,
                        end = 24.dp,
                        bottom = 0.dp
                    )
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(if (isDark)
                        Color(
                            android.graphics.Color.parseColor(
                                "#1AFFFFFF" //Dark
                            )
                        )
                    else Color(android.graphics.Color.parseColor("#1A1A1A1A")))
                    .clickable(
                        enabled = true,
                        onClick = {
                            endActivity()
                        }
                    )
            ) {
                Image(
                    painterResource(R.drawable.ams_close),
                    "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(12.dp),
                    colorFilter = ColorFilter.tint(
                        color = if (isDark)
                            Color(
                                android.graphics.Color.parseColor(
                                    "#808080" //Dark
                                )
                            )
                        else Color(android.graphics.Color.parseColor("#A1A1A1")) // Light for app
                    )
                )
            }
            // Error badge. Its background colour is the same in both colour modes.
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .size(160.dp)
                    .clip(CircleShape)
                    .background(Color(android.graphics.Color.parseColor("#FFF6F7")))
            ) {
                Image(
                    painterResource(R.drawable.ams_black_error),
                    "",
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .size(80.dp)
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = 23.dp
                    )
            ) {
                Image(
                    painterResource(R.drawable.ams_google_logo),
                    "",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .size(30.dp)
                )
                Text(
                    text = powerGoogle ?: titleText,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 5.dp),
                    color = if (isDark)
                        Color(
                            android.graphics.Color.parseColor(
                                "#808080" //Dark
                            )
                        )
                    else Color(android.graphics.Color.parseColor("#B0B0B0")), // Light for app
                    style = fontStylePara
                )
            }
        }
    }

    @Composable
    fun LoadingScreen() {
        val isDark = AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK
        val defaultBackgroundColor = AMSThemeColorUtils.getDefaultBackgroundColor()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = defaultBackgroundColor),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = if (isDark) Color.White else Color.Black // Dark shade
            )
        }
    }

    /**
     * Download the model explicitly
     */
    private fun downloadExplicitly(code: String, isDownloaded: (Boolean) -> Unit) {
        // Each call builds a translation model for the given code, using default download
        // conditions with no extra requirements.
        val modelManager = RemoteModelManager.getInstance()
        val model = TranslateRemoteModel.Builder(code).build()
        val conditions = DownloadConditions.Builder().build()
        // The request number is captured before the download starts, so each listener knows which
        // call it belongs to.
        val request = ++downloadRequest
        modelManager.download(model, conditions)
            .addOnSuccessListener {
                // A success is acted on only if nothing cancelled it and no newer request has
                // started. Otherwise the callback is not called at all.
                if (!cancelDownload && request == downloadRequest) {
                    // The code is recorded before the callback runs. The callback calls
                    // endActivity synchronously, and the three preference writes below still
                    // finish in this same listener call before control returns to the main loop.
                    AMSLanguageUtils.setDownloadedLanguage(code)
                    isDownloaded(true)
                    CMSSharePreferences.saveStringSharedPreferences(languageName, "languageName", this)
                    CMSSharePreferences.saveStringSharedPreferences(languageTitle, "languageTitle", this)
                    // Saves the part before the first hyphen under the API.LANG key. For example,
                    // "zh-TW" becomes "zh", a code with no hyphen is kept whole, and an empty code
                    // saves "". This uses the languageCode field, not the code parameter; the only
                    // caller passes the same value for both.
                    CMSSharePreferences.saveStringSharedPreferences(languageCode.split("-")[0], API.LANG, this)
                }
            }
            .addOnFailureListener { e ->
                SentryLogcatAdapter.e("MLKit", "Model download failed: ${e.message}")
                // Reports false, and CreateView turns that into the error screen.
                isDownloaded(false)
            }
    }

    /**
     * Sets the first-launch flag, then opens HomeActivity with fromSettings set to true and closes
     * this activity. The delayed redirect in onCreate repeats the same steps.
     */
    private fun endActivity() {
        AMSCustomColorUtils.setFirstLaunch(true)
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("fromSettings", true)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ams_activity_empty)
        // Must run before any setContent call below or in the observer.
        cvMain = findViewById(R.id.cvMain)
        networkMonitor = NetworkMonitor(this, networkViewModel)
        val extras = intent.extras
        // LiveData sends the current value once the activity is started, which is after the extras
        // handling below. When online with a language extra, this sets CreateView a second time,
        // and downloadRequest keeps only the newest download's success. When offline, it replaces
        // whatever is showing with the no-internet screen.
        networkViewModel.networkConnection.observe(
            this
        ) { isOnline ->
            if (isOnline == true) {
                if (extras != null && extras.containsKey(API.LANG)) {
                    cvMain.setContent { CreateView() }
                }
            } else {
                cvMain.setContent { ShowNoInternet() }
            }
        }
        // Extras decide the starting screen. API.LANG selects the download view, and a missing
        // languageTitle overrides that with the loading screen and a redirect. For example, extras
        // with API.LANG but no languageTitle end in HomeActivity after 500 ms. Null extras also
        // take that redirect, since the else branch belongs to the languageTitle check.
        try {
            if (extras != null) {
                if (extras.containsKey(API.LANG)) {
                    cvMain.setContent { CreateView() }
                    languageCode = extras.getString(API.LANG) ?: ""
                }
            }
            if (extras != null && extras.containsKey("languageName")) {
                languageName = extras.getString("languageName") ?: ""
            }
            if (extras != null && extras.containsKey("languageTitle")) {
                languageTitle = extras.getString("languageTitle") ?: ""
            } else {
                cvMain.setContent { LoadingScreen() }
                AMSCustomColorUtils.setFirstLaunch(true)
                // Posted to the main looper so the spinner can draw before the redirect.
                Handler(Looper.getMainLooper()).postDelayed({
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("fromSettings", true)
                    startActivity(intent)
                    finish()
                }, 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Seeds the caption and then asks for a replacement. Because powerGoogle is not observable
        // state, a new value shows only when a screen is next composed.
        powerGoogle = titleText
        AMSLanguageUtils.downloadLanguageStaticModel(titleText) { poweredText ->
            powerGoogle = poweredText
        }
    }

    override fun onDestroy() {
        // Set before super so that a success arriving after destruction neither saves preferences
        // nor starts HomeActivity.
        cancelDownload = true
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so a colour-mode change is picked up when the user returns.
        setStatusBarColor()
    }

    private fun setStatusBarColor() {
        val isDark = AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK
        // Transparent status bar with edge-to-edge layout. The 40 dp padding in the screens keeps
        // content clear of the bars.
        window.statusBarColor = AndroidColor.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (isDark) {
            // Dark mode replaces all the flags, which removes any LIGHT_STATUS_BAR set on an
            // earlier resume, so the status bar icons go back to light.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            // Light mode adds its flags to the existing ones, turning on dark status bar icons for
            // the light background.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
