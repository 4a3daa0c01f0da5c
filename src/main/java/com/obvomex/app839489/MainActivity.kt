/*
 * Launcher activity that sets up the app at startup and then hosts the screens that follow.
 * Startup configures error reporting, theme and language, reads the device ID, applies any
 * intent-extra overrides, and records deep-link tokens and notification extras in shared static
 * state (API, AMSUtils) for later screens. It then shows either the splash fragment or a blocking
 * bottom sheet. Fragments are added to R.id.container through addFragment, and two Compose
 * progress views report language model downloads. The lateinit views are bound in onCreate, so
 * every public method here must be called only after onCreate has run.
 */
package com.obvomex.app839489

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.obvomex.app839489.base.BaseActivity
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.models.NotificationHandler
import com.obvomex.app839489.ui.activities.AuthActivity
import com.obvomex.app839489.ui.fragments.SplashFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.floatingIcon.AMSFloatingModel
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSRootChecker
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the fragment container, a floating refresh button and two Compose overlays. Other screens
 * drive it through the public methods below.
 */
class MainActivity : BaseActivity() {
    lateinit var composeView: ComposeView

    private lateinit var progressbar: RelativeLayout

    /**
     * Evaluated once, when the activity is constructed. A later change to API.APPETIZE_BUILD made
     * in appetize() does not affect this instance.
     */
    private val isRootChecker = !API.APPETIZE_BUILD

    private lateinit var imgSplash: ImageView

    private lateinit var clParent: ConstraintLayout

    private lateinit var allAps: AMSFloatingView

    /**
     * Read by the download callback in LanguageDownloadProgressView. When it is true, the result
     * of a running download is dropped. showLanguageDownloadProgress resets it to false, and
     * callers may set it to true.
     */
    var cancelDownload = false

    /**
     * Set by handleDeepLink when a token arrives. onCreate reads it to skip adding SplashFragment,
     * because AuthActivity is being opened instead.
     */
    private var isDeepLinkedHandled = false

    /**
     * Full-screen download indicator themed by the current color mode. Its progress is simulated,
     * not measured: a timed loop fills the ring to 90%, and it is never driven to completion from
     * here.
     */
    @Composable
    private fun CreateView() {
        val typeFaceParagraphLight =
            TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AMSFontUtils.getCurrentParagraphFont(),
            )

        // remember keeps the progress across recompositions, so each update from the loop does not
        // reset it to zero.
        val progressState = remember { mutableStateOf(0f) }
        val totalSteps = 100
        val maxProgress = 0.9f
        // Gives 45000 / 100 = 450 ms per step, so the ring reaches 0.9 after about 45 seconds. For
        // example, step 50 sets 50 × 0.9 / 100 = 0.45.
        val stepDelay = 45000L / totalSteps
        val downloadingState = remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            // Advance the progress gradually up to 90% until the download finishes
            for (step in 1..totalSteps) {
                if (downloadingState.value) break
                delay(stepDelay)
                progressState.value = step * maxProgress / totalSteps
            }
        }

        // Each 450 ms jump of about 0.009 is eased over 100 ms, so the ring moves smoothly rather
        // than in visible ticks.
        val animatedProgress by animateFloatAsState(
            progressState.value,
            tween(durationMillis = 100, easing = LinearEasing),
        )

        val bgColor: String
        val subTextColor: String
        val progressTrackColor: String
        val progressColor: String
        val ringInnerColor: String

        // All five colors are assigned in both branches, which is why they can be vals declared
        // without initial values.
        if (AMSCustomColorUtils.colorMode == AMSColorUtils.ColorMode.DARK) {
            progressTrackColor = "#808080"
            bgColor = "#1E1E1E"
            ringInnerColor = "#000000"
            subTextColor = "#808080"
            progressColor = "#CFCFCF"
        } else {
            bgColor = "#FFFFFF"
            ringInnerColor = "#F9F9F9"
            progressTrackColor = "#DEDEDE"
            progressColor = "#6F6F6F"
            subTextColor = "#B0B0B0"
        }

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(ComposeColor(Color.parseColor(bgColor)))
                    .padding(horizontal = 0.dp, vertical = 40.dp),
        ) {
            Box(
                modifier =
                    Modifier
                        .size(160.dp)
                        .clip(CircleShape)
                        .background(ComposeColor(Color.parseColor(ringInnerColor)))
                        .align(Alignment.Center),
            ) {
                CircularProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier.size(80.dp).align(Alignment.Center),
                    color = ComposeColor(Color.parseColor(progressColor)),
                    trackColor = ComposeColor(Color.parseColor(progressTrackColor)),
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_mlkit),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp).align(Alignment.Center),
                    colorFilter =
                        ColorFilter.tint(
                            ComposeColor(Color.parseColor(progressColor)),
                        ),
                )
            }

            Column(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 23.dp),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_language),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp).align(Alignment.CenterHorizontally),
                )

                Text(
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 5.dp),
                    text = "Powered by Google Machine Learning",
                    color = ComposeColor(Color.parseColor(subTextColor)),
                    style = typeFaceParagraphLight,
                )
            }
        }
    }

    /**
     * Compact, translucent progress ring for a language download. It starts the real download once
     * and runs the same 45-second simulated fill as CreateView. A successful result jumps the ring
     * to 100% and stops the loop. onCancel is accepted but not called here.
     */
    @Composable
    fun LanguageDownloadProgressView(
        languageCode: String,
        onDownloadComplete: (Boolean) -> Unit,
        onCancel: () -> Unit,
    ) {
        val progressState = remember { mutableStateOf(0f) }
        val totalSteps = 100
        val maxProgress = 0.9f
        val stepDelay = 45000L / totalSteps
        val downloadingState = remember { mutableStateOf(false) }
        // Tied to this composition, so a completion launched through it does not run once the view
        // has left composition.
        val coroutineScope = rememberCoroutineScope()

        // Nested so that it can take the state holders and the scope as explicit parameters. It
        // reports the outcome only through onDownloadComplete.
        fun startDownload(
            languageCode: String,
            activity: MainActivity,
            downloadingState: MutableState<Boolean>,
            onDownloadComplete: (Boolean) -> Unit,
            progressState: MutableState<Float>,
            scope: CoroutineScope,
        ) {
            AMSLanguageUtils.downloadExplicitly(languageCode) { isDownloaded ->
                // Results arriving after the download was cancelled are ignored
                if (!activity.cancelDownload) {
                    if (isDownloaded) {
                        // Setting downloadingState to true makes the simulated loop break on its
                        // next check, so it stops advancing the ring after the real result.
                        progressState.value = 1f
                        downloadingState.value = true
                        AMSLanguageUtils.setDownloadedLanguage(languageCode)
                        // Completion is reported only after this follow-up call returns. It is
                        // then launched in the composition scope, not called directly.
                        AMSLanguageUtils.downloadLanguageModelIfNeeded("Success") {
                            scope.launch {
                                onDownloadComplete(true)
                            }
                        }
                    } else {
                        // Failure is reported straight from the download callback, without going
                        // through the coroutine scope.
                        onDownloadComplete(false)
                    }
                }
            }
        }

        // The Unit key makes this run once when the view first enters composition. Recompositions
        // do not start a second download.
        LaunchedEffect(Unit) {
            startDownload(
                languageCode,
                this@MainActivity,
                downloadingState,
                onDownloadComplete,
                progressState,
                coroutineScope,
            )
        }

        LaunchedEffect(Unit) {
            // Advance the progress gradually up to 90% until the download finishes
            for (step in 1..totalSteps) {
                if (downloadingState.value) break
                delay(stepDelay)
                progressState.value = step * maxProgress / totalSteps
            }
        }

        // Same 100 ms linear smoothing as CreateView. The final jump to 1f is animated in the same
        // way.
        val animatedProgress by animateFloatAsState(
            progressState.value,
            tween(durationMillis = 100, easing = LinearEasing),
        )

        val ringInnerColor = "#FFFFFF"
        val trackColor = "#000000"

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(ComposeColor.Transparent),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Box(
                modifier =
                    Modifier
                        .padding(bottom = 80.dp)
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(ComposeColor(Color.parseColor("#1F1F1F")).copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier.size(30.dp),
                    color = ComposeColor(Color.parseColor(ringInnerColor)),
                    trackColor = ComposeColor(Color.parseColor(trackColor)).copy(alpha = 0.2f),
                )
            }
        }
    }

    /**
     * The order of steps matters. Error reporting starts first. The splash screen is installed
     * before super.onCreate. The deep link is handled before the splash fragment decision. The
     * views are bound before anything else uses them.
     */
    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        setSentryEnv()

        // On API 31 and above the theme is switched and the splash screen installed before
        // super.onCreate. Older versions keep the manifest theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTheme(R.style.Theme_AMSApp)
            installSplashScreen()
        }

        super.onCreate(savedInstanceState)
        // The color mode is fixed before any view is inflated, so CreateView and other screens
        // read the stored preference.
        AMSColorUtils.updateColorMode(AMSCustomColorUtils.getColorMode(this))

        // Runs before the fragment decision below. A token found here sets isDeepLinkedHandled and
        // keeps SplashFragment from being added.
        handleDeepLink(intent)

        AMSUtils.isFirstDefault = true
        APIData.getInstance().isLanguageEnabled = null

        // Restores the language saved under API.LANG from a previous session.
        setLanguage(CMSSharePreferences.getStringSharedPreferences(API.LANG, this))

        // Stored globally as API.UDID so that other code can read the device identifier without a
        // Context.
        API.UDID =
            Settings.Secure
                .getString(this.contentResolver, Settings.Secure.ANDROID_ID)

        // Must run before the views are bound, because it can replace the client credentials and
        // environment that later screens use.
        appetize()
        setContentView(R.layout.activity_main)

        clParent = findViewById(R.id.clParent)

        imgSplash = findViewById(R.id.imgSplash)
        progressbar = findViewById(R.id.progressbar)
        composeView = findViewById(R.id.compose_view)
        progressOverlay = findViewById(R.id.progress_overlay)
        group = findViewById(R.id.group)

        allAps = findViewById(R.id.fabIcon)
        allAps.visibility = View.GONE
        val model = AMSFloatingModel()
        model.viewBackgroundColor =
            AMSCustomColorUtils.getCustomColorString("#3064F9", "0.8")
        allAps.createFloatIcon(model, R.drawable.refresh_fab)

        // The refresh button clears the saved multisite selection and reopens AuthActivity with
        // FromStartUp set to false. This returns the user to sign-in with no site chosen.
        allAps.setOnIconClick(clParent, null, this) {
            allAps.performHapticFeedback(0)

            CMSSharePreferences.remove(this, "multisite")
            CMSSharePreferences.remove(this, "multisite_selected")

            AMSUtils.isFromMultiSite = false

            val intent = Intent(this, AuthActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("FromStartUp", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // On a rooted device, when the check is active, only the bottom sheet is shown and no
        // splash fragment is added.
        if (isRootChecker && AMSRootChecker.isDeviceRooted(this)) {
            showBottomSheet()
        } else {
            // A savedInstanceState that is not null means the fragment manager is restoring its
            // own fragments. Adding SplashFragment again would stack a duplicate.
            if (!isDeepLinkedHandled && savedInstanceState == null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.container, SplashFragment())
                transaction.commit()
            }
        }

        // When both stored defaults equal "0", they are replaced with API.AMS_CLIENT_ID and
        // API.AMS_CLIENT_SECRET under the default_client_id and default_client_secret keys.
        if (CMSSharePreferences.getStringSharedPreferences("default_client_id", this) == "0" &&
            CMSSharePreferences.getStringSharedPreferences(
                "default_client_secret",
                this,
            ) == "0"
        ) {
            CMSSharePreferences.saveStringSharedPreferences(
                API.AMS_CLIENT_ID,
                "default_client_id",
                this,
            )
            CMSSharePreferences.saveStringSharedPreferences(
                API.AMS_CLIENT_SECRET,
                "default_client_secret",
                this,
            )
        }

        // Push notification data arrives as intent extras. The presence of item_title marks the
        // launch as coming from a notification.
        val extras = intent.extras
        var isNotification = false
        if (extras != null && extras.containsKey("item_title")) {
            val notificationHandler = NotificationHandler()
            // toString() on a missing extra yields the text "null", not an empty string.
            // open_in_external_browser alone falls back to an empty string.
            notificationHandler.item_title = extras.getString("item_title").toString()
            notificationHandler.item_id = extras.getString("item_id").toString()
            notificationHandler.slug = extras.getString("slug").toString()
            notificationHandler.item_type = extras.getString("item_type").toString()
            notificationHandler.web_view_url = extras.getString("web_view_url").toString()
            notificationHandler.post_type = extras.getString("post_type").toString()
            notificationHandler.rest_base = extras.getString("rest_base").toString()
            notificationHandler.open_in_external_browser =
                extras
                    .getString("open_in_external_browser")
                    ?.toString() ?: ""

            if (extras.containsKey("item_title") ||
                extras.containsKey("item_id") ||
                extras.containsKey("slug") ||
                extras.containsKey("item_type") ||
                extras.containsKey("web_view_url") ||
                extras.containsKey("post_type")
            ) {
                isNotification = true
            }
            if (extras.containsKey("rest_base")) {
                isNotification = true
            }
            // The payload is published through AMSUtils so that later screens can open the
            // notified item after startup.
            if (isNotification) {
                AMSUtils.notificationData = notificationHandler
                AMSUtils.isFromNotification = true
            }
        } else if (AMSUtils.isFromMultiSite) {
            // A launch during a multisite switch leaves AMSUtils.isFromNotification as it was.
            AMSUtils.showLogs("Inside Notification")
        } else {
            // A plain launch clears any notification flag left in the static state by an earlier
            // launch.
            AMSUtils.isFromNotification = false
        }
    }

    /**
     * Handles a deep link delivered while this activity already exists, for example one opened
     * through the same link scheme.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleDeepLink(intent)
    }

    /**
     * Reapplied on every resume, because the window flags and the insets listener may have been
     * changed while the activity was in the background.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColor()
    }

    /**
     * Accepts a link only if its scheme equals R.string.deep_link_scheme and it carries an
     * access_token query parameter. Any other link is ignored without effect.
     */
    private fun handleDeepLink(mIntent: Intent?) {
        val appLinkData: Uri? = mIntent?.data
        if (appLinkData != null && appLinkData.scheme.equals(getString(R.string.deep_link_scheme))
        ) {
            val token = appLinkData.getQueryParameter("access_token")
            if (token != null) {
                isDeepLinkedHandled = true

                val intent = Intent(applicationContext, AuthActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("FromStartUp", false)
                intent.putExtras(bundle)
                // The token is kept in memory on API for the current process and also persisted in
                // the encrypted preferences. Only the token type "Bearer" goes to the plain shared
                // preferences.
                API.AMSAdminToken = token
                API.AMSAdminTokenType = "Bearer"
                (applicationContext as MainApplication).encryptedSharedPrefs.putString(
                    "admin_token",
                    token,
                )

                CMSSharePreferences.saveStringSharedPreferences(
                    API.AMSAdminTokenType,
                    "admin_token_type",
                    this,
                )

                // FLAG_ACTIVITY_NEW_TASK is needed because the intent is built with the
                // application context. CLEAR_TOP brings an existing AuthActivity to the top
                // instead of opening another one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    /**
     * Starts Sentry and tags every report with the client ID and code version. It runs before
     * appetize(), so an environment changed by intent extras is not seen by Sentry on this launch.
     */
    private fun setSentryEnv() {
        // Only "live" is renamed, to "production". Any other value, including unknown ones, is
        // passed through unchanged.
        val envString =
            when (API.AMS_ENVIRONMENT) {
                "dev" -> "dev"
                "stage" -> "stage"
                "test" -> "test"
                "live" -> "production"
                else -> API.AMS_ENVIRONMENT
            }

        SentryAndroid
            .init(this) { options: SentryAndroidOptions ->
                val ENV_PRODUCTION = "production"
                options.environment = envString
                // DSNs are settings (system properties); an empty DSN leaves Sentry disabled.
                if (envString != ENV_PRODUCTION) {
                    options.dsn = System.getProperty("ams.sentry.dsn.nonproduction", "")
                } else {
                    options.dsn = System.getProperty("ams.sentry.dsn.production", "")
                }
            }

        // The same two values are set as tags, which can be searched, and as an "App Info"
        // context, which appears in each event's details.
        Sentry.configureScope { scope: IScope ->
            scope.setTag("AMSClientID", API.AMS_CLIENT_ID)
            scope.setTag("Code-Version", API.APP_CODE_VERSION)

            val appInfo =
                mapOf(
                    "AMSClientID" to API.AMS_CLIENT_ID,
                    "Code-Version" to API.APP_CODE_VERSION,
                )
            scope.setContexts("App Info", appInfo)
        }
    }

    /**
     * Draws the content edge to edge behind transparent system bars, with dark status bar icons.
     * It then records the system bar height for other screens to use.
     */
    private fun setStatusBarColor() {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // Only the left and right insets become padding. Screens place content below the status
        // bar by reading the recorded height instead.
        ViewCompat.setOnApplyWindowInsetsListener(clParent) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            var top = bars.top
            v.setPadding(bars.left, 0, bars.right, 0)
            // A top inset of 0 is replaced with 140 before being stored, so the recorded height is
            // never zero.
            if (top == 0) {
                top = 140
            }
            AMSCustomColorUtils.setStatusHeight(top)
            AMSCustomColorUtils.setNavigationHeight(0)
            AMSColorUtils.setTitleHeight(top)
            // The insets are consumed here, so views inside clParent do not receive them and apply
            // them a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Reads client credentials and an environment from the launch intent's extras. All three are
     * applied only when both the ID and the secret are non-empty.
     */
    private fun appetize() {
        try {
            if (intent != null) {
                if (intent.extras != null &&
                    intent.extras!!.containsKey("AmsClientID")
                ) {
                    // The !! assertions throw if AmsClientSecret or AMSEnvironment is missing. The
                    // catch below then leaves all settings unchanged.
                    val appetizeClientId = intent.getStringExtra("AmsClientID")!!
                    val appetizeSecretKey = intent.getStringExtra("AmsClientSecret")!!
                    val environment = intent.getStringExtra("AMSEnvironment")!!

                    if (appetizeClientId.isNotEmpty() && appetizeSecretKey.isNotEmpty()) {
                        AMSUtils.changeAppSettings(appetizeClientId, appetizeSecretKey, this)
                        API.AMS_ENVIRONMENT = environment
                        API.APPETIZE_BUILD = true
                        setUrl(environment)
                    }
                } else {
                    setUrl(API.AMS_ENVIRONMENT)
                }
            } else {
                setUrl(API.AMS_ENVIRONMENT)
            }
        } catch (e: Exception) {
        }
    }

    private fun setUrl(environment: String) {}

    /**
     * Shows the full-screen download view. displayAllApps hides the language overlay group and
     * decides whether the refresh button is visible.
     */
    fun createDownloadComposeView() {
        composeView.visibility = View.VISIBLE

        displayAllApps()

        composeView.setContent {
            CreateView()
        }
    }

    /**
     * Builds a modal sheet that cannot be dismissed by touching outside it, so the user cannot
     * continue past it.
     */
    private fun showBottomSheet() {
        var tagLineString =
            getString(
                R.string.desc,
            )

        // Each text starts as its string resource, and the callback may replace it with a
        // translated version. The model setters below read the variables when they run, so a
        // translation delivered after that point does not reach the sheet.
        AMSLanguageUtils.downloadLanguageStaticModel(
            getString(
                R.string.desc,
            ),
        ) { tagLineString = it }

        var options =
            getString(
                R.string.exit,
            )

        AMSLanguageUtils.downloadLanguageStaticModel(
            getString(
                R.string.exit,
            ),
        ) { options = it }

        var titleTextString =
            getString(
                R.string.title,
            )

        AMSLanguageUtils.downloadLanguageStaticModel(
            getString(
                R.string.title,
            ),
        ) { titleTextString = it }

        val bottomSheet = BottomSheetCommonFragment()
        val bundle = Bundle()
        bundle.putString("bottom_sheet", "root")
        bottomSheet.arguments = bundle
        val modelNotSupported = BottomSheetModel()

        modelNotSupported.setDialogTitle(titleTextString)
        modelNotSupported.setDialogDescription(tagLineString)
        modelNotSupported.setPositiveButtonText(options)
        modelNotSupported.setCancellableOnTouchOutside(false)
        bottomSheet.setConfig(modelNotSupported)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        bottomSheet.setListener(
            object : BottomSheetCommonFragment.BottomSheetListener {
                override fun onButtonClick(callingFrom: String) {
                }
            },
        )
    }

    /**
     * Toggles the shared loading indicator that sits above the fragment container.
     */
    fun progressBarVisibility(isVisible: Boolean) {
        progressbar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Adds the fragment to R.id.container on top of what is already there, without replacing it.
     */
    fun addFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Add the fragment to the container
        fragmentTransaction.add(R.id.container, fragment)

        // Add the transaction to the back stack so the user can navigate back
        fragmentTransaction.addToBackStack(null)

        // Once the state is saved, commit would throw. The transaction is then dropped, and the
        // fragment is not shown.
        if (!fragmentManager.isStateSaved) {
            fragmentTransaction.commit()
        }
    }

    /**
     * Bound in onCreate. Using these fields before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressOverlay: ComposeView
    lateinit var group: Group

    /**
     * Shows the overlay group with a progress ring floating above all other views, and starts the
     * download for languageCode. The outcome is delivered once through onDownloadComplete, and the
     * caller hides the overlay when it is done.
     */
    fun showLanguageDownloadProgress(
        languageCode: String,
        onDownloadComplete: (Boolean) -> Unit,
    ) {
        // Reset before the new composition starts, so a cancel left over from an earlier download
        // does not silence this one.
        cancelDownload = false
        group.visibility = View.VISIBLE

        progressOverlay.apply {
            visibility = View.VISIBLE
            bringToFront()
            // Apply elevation to float above other views
            elevation = 100f
            // Make background transparent
            setBackgroundColor(Color.TRANSPARENT)
            // Dispose the composition when the view tree's lifecycle is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            // Each call replaces the overlay's content with a new ring, bound to this languageCode
            // and callback.
            setContent {
                LanguageDownloadProgressView(
                    languageCode = languageCode,
                    onDownloadComplete = onDownloadComplete,
                    onCancel = {},
                )
            }
        }
    }

    /**
     * Hides only the ring. The group stays visible until displayAllApps hides it.
     */
    fun hideLanguageDownloadProgress() {
        progressOverlay.visibility = View.GONE
    }

    /**
     * Closes the language overlay group. The refresh button is shown only in demo builds that have
     * an internet connection, and hidden otherwise.
     */
    fun displayAllApps() {
        ViewUtils.gone(group)
        if (CommonUtils.checkForInternet(this) && API.IS_DEMO) {
            allAps.visibility = View.VISIBLE
        } else {
            allAps.visibility = View.GONE
        }
    }

    /**
     * Hides the refresh button whatever the demo or connectivity state. A later displayAllApps
     * call shows it again if the conditions hold.
     */
    fun disableAllApps() {
        ViewUtils.gone(allAps)
    }
}
