/*
 * Downloads up to two font files, one for headings and one for paragraphs, from remote URLs into
 * app-private storage. It records each file's path and source URL in shared preferences, then
 * loads the files as Typefaces into an in-memory map that the font getters read, falling back to
 * Typeface.DEFAULT. A single process-wide instance from getInstance holds the URLs, the map and a
 * background IO scope. Both entry points, initializeFonts and setFontUrls (reached through
 * initializeFontsFromSettings), run the same background sequence: download check, load into
 * memory, status log, then DynamicFontUtils.updateBaseLibraryFonts. Because paths persist in
 * preferences, a later launch can load fonts from disk without downloading again.
 */
package com.obvomex.app839489.base.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import com.obvomex.app839489.network.APIData
import com.obvomex.baselibrary.utils.AMSFontUtils
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Manages downloading of dynamic fonts, with fallback to default fonts
 */
class DynamicFontManager private constructor(private val context: Context) {
    /**
     * SupervisorJob keeps one failed job from cancelling the scope, so later launches still run.
     * The IO dispatcher fits the blocking network and disk work. After cleanup cancels the scope,
     * new launches on it never execute their bodies.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Keyed by HEADING_FONT_KEY and PARAGRAPH_FONT_KEY. A missing key makes the matching getter
     * fall back to the default typeface.
     */
    private val fontCache: MutableMap<String, Typeface> = LinkedHashMap<String, Typeface>()
    private val httpClient: OkHttpClient = OkHttpClient()

    /**
     * Changed only by setFontUrls and reset to null by clearAllFonts. downloadFontsIfNeeded reads
     * it to decide whether a heading font should be fetched at all.
     */
    var headingFontUrl: String? = null
        private set

    var paragraphFontUrl: String? = null
        private set

    /**
     * Streams the response body to fontFile, then stores the path under fontKey and the URL under
     * fontKey + "_url". The preference entries are written only after the copy loop ends, so a
     * failed copy leaves them unchanged. Every exception is caught and logged, and the function
     * returns normally, so callers go on to load whatever is already on disk.
     */
    private suspend fun downloadFont(url: String, fontFile: File, fontKey: String) {
        AMSUtils.showLogs("[DynamicFontManager] ⬇️ === Downloading Font: " + fontKey + " ===")
        AMSUtils.showLogs("[DynamicFontManager]    URL: " + url)
        AMSUtils.showLogs("[DynamicFontManager]    Target file: " + fontFile.getAbsolutePath())
        try {
            withContext(Dispatchers.IO) {
                var request: Request = Request.Builder().url(url).build()
                AMSUtils.showLogs("[DynamicFontManager] 🌐 Starting HTTP request...")
                // execute() blocks the calling thread, which is acceptable here only because it
                // runs inside the IO dispatcher.
                val response: Response = httpClient.newCall(request).execute()
                AMSUtils.showLogs("[DynamicFontManager] 📡 HTTP response code: " + response.code)
                if (response.isSuccessful) {
                    // When the body is null, nothing is written and nothing is logged.
                    response.body?.let { body ->
                        AMSUtils.showLogs("[DynamicFontManager] 📦 Response body received, size: " + body.contentLength() + " bytes")

                        // Use Sentry-instrumented FileOutputStream
                        val fos: FileOutputStream = SentryFileOutputStream.Factory.create(FileOutputStream(fontFile), fontFile)
                        fos.use { output ->
                            body.byteStream().use { input ->
                                val buffer = ByteArray(8192)
                                var bytesRead: Int
                                // read returns -1 at end of stream, which ends the loop. Each pass
                                // writes exactly bytesRead bytes of the 8192-byte buffer.
                                while (input.read(buffer).also { bytesRead = it } >= 0) {
                                    output.write(buffer, 0, bytesRead)
                                }
                            }
                        }
                        AMSUtils.showLogs("[DynamicFontManager] 💾 Font file saved to: " + fontFile.getAbsolutePath())
                        AMSUtils.showLogs("[DynamicFontManager] 📏 File size: " + fontFile.length() + " bytes")
                        // Save to SharedPreferences
                        val sharedPref: SharedPreferences =
                            context.getSharedPreferences(FONT_CACHE_PREFS, Context.MODE_PRIVATE)
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so a following isFontDownloaded or loadFontsIntoMemory
                        // in the same process already sees the new path.
                        var editor: SharedPreferences.Editor = sharedPref.edit()
                        editor.putString(fontKey, fontFile.getAbsolutePath())
                        editor.putString(fontKey + "_url", url)
                        editor.apply()
                        AMSUtils.showLogs("[DynamicFontManager] ✅ Font downloaded successfully: " + fontKey)
                        AMSUtils.showLogs("[DynamicFontManager]    Saved to preferences: " + fontFile.getAbsolutePath())
                    }
                } else {
                    // On a non-2xx response, neither the file path nor the URL is recorded, so
                    // isFontDownloaded keeps returning false for this URL.
                    AMSUtils.showLogs("[DynamicFontManager] ❌ Failed to download font: " + response.code)
                    AMSUtils.showLogs("[DynamicFontManager]    Response message: " + response.message)
                }
            }
        } catch (e: Exception) {
            AMSUtils.showLogs("[DynamicFontManager] ❌ Error downloading font: " + fontKey + ": " + e.message)
        }
    }

    /**
     * Handles the heading font and then the paragraph font, one after the other, skipping any
     * whose URL is null. Files are named after the key, so a new URL overwrites the earlier file
     * in the same place. An empty URL still reaches downloadFont, where building the request fails
     * and is caught and logged.
     */
    private suspend fun downloadFontsIfNeeded() {
        AMSUtils.showLogs("[DynamicFontManager] 📥 === Checking Font Download Status ===")
        val fontsDir: File = File(context.filesDir, FONTS_DIR)
        // mkdirs returns false when the directory already exists. Its result is ignored, so that
        // case is harmless.
        fontsDir.mkdirs()
        AMSUtils.showLogs("[DynamicFontManager] 📁 Fonts directory: " + fontsDir.absolutePath)

        // Check and download heading font
        headingFontUrl?.let { url ->
            AMSUtils.showLogs("[DynamicFontManager] 🔍 Checking heading font: " + url)
            if (!isFontDownloaded(HEADING_FONT_KEY, url)) {
                AMSUtils.showLogs("[DynamicFontManager] ⬇️ Heading font not downloaded - starting download")
                val headingFontFile: File = File(fontsDir, "$HEADING_FONT_KEY.ttf")
                downloadFont(url, headingFontFile, HEADING_FONT_KEY)
            } else {
                AMSUtils.showLogs("[DynamicFontManager] ✅ Heading font already downloaded")
            }
            // The let block yields Unit, which is non-null, so the ?: branch logs only when the
            // URL itself is null.
            Unit
        } ?: AMSUtils.showLogs("[DynamicFontManager] ℹ️ No heading font URL provided")

        // Check and download paragraph font
        paragraphFontUrl?.let { url ->
            AMSUtils.showLogs("[DynamicFontManager] 🔍 Checking paragraph font: " + url)
            if (!isFontDownloaded(PARAGRAPH_FONT_KEY, url)) {
                AMSUtils.showLogs("[DynamicFontManager] ⬇️ Paragraph font not downloaded - starting download")
                val paragraphFontFile: File = File(fontsDir, "$PARAGRAPH_FONT_KEY.ttf")
                downloadFont(url, paragraphFontFile, PARAGRAPH_FONT_KEY)
            } else {
                AMSUtils.showLogs("[DynamicFontManager] ✅ Paragraph font already downloaded")
            }
            Unit
        } ?: AMSUtils.showLogs("[DynamicFontManager] ℹ️ No paragraph font URL provided")
    }

    /**
     * Both default getters return Typeface.DEFAULT.
     */
    private val defaultHeadingFont: Typeface
        get() {
            return Typeface.DEFAULT // Default fallback
        }

    private val defaultParagraphFont: Typeface
        get() {
            return Typeface.DEFAULT // Default fallback
        }

    /**
     * Returns the typeface that loadFontsIntoMemory cached, or the default until that has
     * happened, for example while the first download is still running.
     */
    val headingFont: Typeface
        get() {
            val typeface = fontCache[HEADING_FONT_KEY] ?: defaultHeadingFont
            AMSUtils.showLogs("[DynamicFontManager] 🔤 Getting heading font: " + typeface.toString())
            return typeface
        }

    val paragraphFont: Typeface
        get() {
            val typeface = fontCache[PARAGRAPH_FONT_KEY] ?: defaultParagraphFont
            AMSUtils.showLogs("[DynamicFontManager] 🔤 Getting paragraph font: " + typeface.toString())
            return typeface
        }

    /**
     * Returns true only when the stored URL equals the requested one and the stored path still
     * exists. For example, stored URL A with a request for B gives false, so B is downloaded.
     * Stored URL A whose file was deleted also gives false.
     */
    private fun isFontDownloaded(fontKey: String, url: String): Boolean {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(FONT_CACHE_PREFS, Context.MODE_PRIVATE)
        val savedUrl: String? = sharedPref.getString(fontKey + "_url", null)
        val savedPath: String? = sharedPref.getString(fontKey, null)
        if (savedUrl != url || savedPath == null) {
            return false
        }
        return File(savedPath).exists()
    }

    /**
     * Reads paths from preferences rather than from the URL fields, so fonts saved in an earlier
     * launch load even when no URLs were set in this run. A missing file leaves any earlier map
     * entry untouched. One try wraps both loads, so an exception from the heading font also skips
     * the paragraph font in that call.
     */
    private suspend fun loadFontsIntoMemory() {
        withContext(Dispatchers.IO) {
            try {
                val sharedPref: SharedPreferences =
                    context.getSharedPreferences(FONT_CACHE_PREFS, Context.MODE_PRIVATE)

                // Load heading font
                val headingPath: String? = sharedPref.getString(HEADING_FONT_KEY, null)
                if (headingPath != null && File(headingPath).exists()) {
                    // createFromFile parses the downloaded file. A file that cannot be parsed ends
                    // up in the catch block below.
                    val headingTypeface = Typeface.createFromFile(headingPath)
                    fontCache[HEADING_FONT_KEY] = headingTypeface
                    AMSUtils.showLogs("[DynamicFontManager] ✅ Heading font loaded into memory: " + headingTypeface.toString())
                }

                // Load paragraph font
                val paragraphPath: String? = sharedPref.getString(PARAGRAPH_FONT_KEY, null)
                if (paragraphPath != null && File(paragraphPath).exists()) {
                    val paragraphTypeface = Typeface.createFromFile(paragraphPath)
                    fontCache[PARAGRAPH_FONT_KEY] = paragraphTypeface
                    AMSUtils.showLogs("[DynamicFontManager] ✅ Paragraph font loaded into memory: " + paragraphTypeface.toString())
                } else {
                    AMSUtils.showLogs("[DynamicFontManager] ❌ Paragraph font not loaded into memory")
                }
            } catch (e: Exception) {
                AMSUtils.showLogs("[DynamicFontManager] ❌ Error loading fonts into memory: " + e.message)
            }
        }
    }

    /**
     * Only writes log lines and changes no state.
     */
    private fun logFontStatus() {
        AMSUtils.showLogs("[DynamicFontManager] 📊 === Final Font Status ===")
        val hasHeading: Boolean = fontCache.containsKey(HEADING_FONT_KEY)
        val hasParagraph: Boolean = fontCache.containsKey(PARAGRAPH_FONT_KEY)
        if (hasHeading) {
            AMSUtils.showLogs("[DynamicFontManager] ✅ Heading font available: " + fontCache[HEADING_FONT_KEY].toString())
        } else {
            AMSUtils.showLogs("[DynamicFontManager] ℹ️ Heading font not available - using default")
        }
        if (hasParagraph) {
            AMSUtils.showLogs("[DynamicFontManager] ✅ Paragraph font available: " + fontCache[PARAGRAPH_FONT_KEY].toString())
        } else {
            AMSUtils.showLogs("[DynamicFontManager] ℹ️ Paragraph font not available - using default")
        }
        if (!hasHeading && !hasParagraph) {
            AMSUtils.showLogs("[DynamicFontManager] ℹ️ No dynamic fonts available - using default fonts")
        } else {
            AMSUtils.showLogs("[DynamicFontManager] 🎉 Dynamic fonts are available and ready to use!")
        }
    }

    val currentFontFamily: FontFamily
        /**
         * Get FontFamily for Compose UI
         */
        get() {
            // Always returns FontFamily.Default, regardless of what has been downloaded.
            return FontFamily.Default // Fallback - fonts are applied via Typeface objects directly
        }

    /**
     * Check if dynamic fonts are available.
     * Simply checks if the font files exist on disk.
     */
    fun areFontsDownloaded(): Boolean {
        val sharedPref = context.getSharedPreferences(FONT_CACHE_PREFS, Context.MODE_PRIVATE)
        val headingPath = sharedPref.getString(HEADING_FONT_KEY, null)
        val paragraphPath = sharedPref.getString(PARAGRAPH_FONT_KEY, null)

        // Both font files must exist to be considered available
        return headingPath != null && File(headingPath).exists() &&
               paragraphPath != null && File(paragraphPath).exists()
    }

    /**
     * Clean up resources and cancel coroutines
     */
    fun cleanup() {
        // After this call, the jobs that initializeFonts and setFontUrls launch never run, and the
        // onComplete passed to setFontUrls is not invoked from them.
        coroutineScope.cancel()
    }

    /**
     * Clears the in-memory font cache, the stored font URLs
     * and the dynamic fonts of the base library
     */
    fun clearAllFonts() {
        AMSUtils.showLogs("[DynamicFontManager] 🗑️ === Clearing all cached fonts ===")
        // Clear memory cache
        fontCache.clear()

        // Clear local url cache
        headingFontUrl = null
        paragraphFontUrl = null

        AMSFontUtils.clearDynamicFonts()

        AMSUtils.showLogs("[DynamicFontManager] ✅ All fonts cleared")
    }

    /**
     * Clear font cache and downloaded font files
     */
    fun clearFontCache() {
        // Clears every entry in the preferences file, including the "_url" entries, and deletes
        // the font directory. The next download recreates it through mkdirs. The URL fields keep
        // their values, so setFontUrls with the same URLs afterwards sees no change and starts no
        // download.
        fontCache.clear()
        context.getSharedPreferences(FONT_CACHE_PREFS, Context.MODE_PRIVATE).edit().clear().apply()

        val fontsDir = File(context.filesDir, FONTS_DIR)
        if (fontsDir.exists()) {
            fontsDir.deleteRecursively()
        }
    }

    /**
     * Returns null when there is no stored entry, when the file is gone, or when reading fails.
     */
    val headingFontFilePath: String?
        /**
         * Get the file path of the downloaded heading font
         */
        get() {
            return try {
                val sharedPref =
                    context.getSharedPreferences(FONT_CACHE_PREFS, Context.MODE_PRIVATE)
                val headingPath = sharedPref.getString(HEADING_FONT_KEY, null)
                if (headingPath != null && File(headingPath).exists()) {
                    AMSUtils.showLogs("[DynamicFontManager] 📁 Heading font file found: $headingPath")
                    headingPath
                } else {
                    AMSUtils.showLogs("[DynamicFontManager] ⚠️ Heading font file not found")
                    null
                }
            } catch (e: Exception) {
                AMSUtils.showLogs("[DynamicFontManager] ❌ Error getting heading font file path: ${e.message}")
                null
            }
        }

    /**
     * Behaves like headingFontFilePath, but for the paragraph font.
     */
    val paragraphFontFilePath: String?
        /**
         * Get the file path of the downloaded paragraph font
         */
        get() {
            return try {
                val sharedPref =
                    context.getSharedPreferences(FONT_CACHE_PREFS, Context.MODE_PRIVATE)
                val paragraphPath = sharedPref.getString(PARAGRAPH_FONT_KEY, null)
                if (paragraphPath != null && File(paragraphPath).exists()) {
                    AMSUtils.showLogs("[DynamicFontManager] 📁 Paragraph font file found: $paragraphPath")
                    paragraphPath
                } else {
                    AMSUtils.showLogs("[DynamicFontManager] ⚠️ Paragraph font file not found")
                    null
                }
            } catch (e: Exception) {
                AMSUtils.showLogs("[DynamicFontManager] ❌ Error getting paragraph font file path: ${e.message}")
                null
            }
        }

    /**
     * Initialize font downloading on app launch.
     * Downloads and loads fonts into memory if URLs are available.
     */
    fun initializeFonts() {
        AMSUtils.showLogs("[DynamicFontManager] 🚀 === App Launch - Font Initialization Started ===")
        AMSUtils.showLogs("[DynamicFontManager]    Current heading URL: ${headingFontUrl ?: "null"}")
        AMSUtils.showLogs("[DynamicFontManager]    Current paragraph URL: ${paragraphFontUrl ?: "null"}")

        coroutineScope.launch {
            try {
                // Always try to download/load fonts if not already downloaded
                if (!areFontsDownloaded()) {
                    AMSUtils.showLogs("[DynamicFontManager] 📥 Fonts not downloaded - checking for URLs...")
                    downloadFontsIfNeeded()
                } else {
                    AMSUtils.showLogs("[DynamicFontManager] ✅ Fonts already downloaded - loading into memory...")
                }

                loadFontsIntoMemory()
                logFontStatus()

                // Update base library fonts after loading
                DynamicFontUtils.updateBaseLibraryFonts(context)
            } catch (e: Exception) {
                AMSUtils.showLogs("[DynamicFontManager] ❌ Error initializing fonts: ${e.message}")
            }
        }
    }

    /**
     * Initializes font management by checking settings data for font URLs
     * @param context The context to use for accessing settings
     * @param onComplete Optional callback to execute after font loading completes
     */
    fun initializeFontsFromSettings(context: Context, onComplete: (() -> Unit)? = null) {
        AMSUtils.showLogs("[DynamicFontManager] ⚙️ === Settings Loaded - Checking for Font URLs ===")

        try {
            val settingsData = APIData.getInstance().getSettingsData(context)
            val baseStyle = settingsData?.appearance?.base_style

            baseStyle?.let { style ->
                val headingFontUrl = style.theme_heading_font_url
                val paragraphFontUrl = style.theme_paragraph_font_url

                AMSUtils.showLogs("[DynamicFontManager] 🔍 Font URLs from settings:")
                AMSUtils.showLogs("[DynamicFontManager]    Heading: ${headingFontUrl ?: "null"}")
                AMSUtils.showLogs("[DynamicFontManager]    Paragraph: ${paragraphFontUrl ?: "null"}")

                // Check if fonts are available and not empty
                val hasHeadingFont = !headingFontUrl.isNullOrEmpty()
                val hasParagraphFont = !paragraphFontUrl.isNullOrEmpty()

                if (hasHeadingFont || hasParagraphFont) {
                    AMSUtils.showLogs("[DynamicFontManager] ✅ Font URLs found - setting URLs for download")
                    setFontUrls(headingFontUrl, paragraphFontUrl, onComplete)
                } else {
                    AMSUtils.showLogs("[DynamicFontManager] ℹ️ No font URLs found in settings")
                    onComplete?.invoke()
                }
            } ?: run {
                AMSUtils.showLogs("[DynamicFontManager] ⚠️ No base_style found in settings")
                onComplete?.invoke()
            }
        } catch (e: Exception) {
            AMSUtils.showLogs("[DynamicFontManager] ❌ Error initializing fonts from settings: ${e.message}")
            onComplete?.invoke()
        }
    }

    /**
     * Set font URLs and download fonts if needed
     * This should be called when settings data is loaded and contains font URLs
     */
    fun setFontUrls(headingUrl: String?, paragraphUrl: String?, onComplete: (() -> Unit)? = null) {
        AMSUtils.showLogs("[DynamicFontManager] 🔗 === Setting Font URLs ===")
        AMSUtils.showLogs("[DynamicFontManager]    Previous heading URL: ${this.headingFontUrl ?: "null"}")
        AMSUtils.showLogs("[DynamicFontManager]    New heading URL: ${headingUrl ?: "null"}")
        AMSUtils.showLogs("[DynamicFontManager]    Previous paragraph URL: ${this.paragraphFontUrl ?: "null"}")
        AMSUtils.showLogs("[DynamicFontManager]    New paragraph URL: ${paragraphUrl ?: "null"}")

        val urlsChanged = this.headingFontUrl != headingUrl || this.paragraphFontUrl != paragraphUrl

        this.headingFontUrl = headingUrl
        this.paragraphFontUrl = paragraphUrl

        if (urlsChanged) {
            AMSUtils.showLogs("[DynamicFontManager] 🔄 Font URLs changed - triggering download")
            coroutineScope.launch {
                downloadFontsIfNeeded()
                loadFontsIntoMemory()
                logFontStatus()
                // Update base library fonts after downloading
                DynamicFontUtils.updateBaseLibraryFonts(this@DynamicFontManager.context)
                onComplete?.invoke()
            }
        } else {
            AMSUtils.showLogs("[DynamicFontManager] ℹ️ Font URLs unchanged - no download needed")
            onComplete?.invoke()
        }
    }

    companion object {
        private const val TAG = "DynamicFontManager"
        /**
         * Resolved under context.filesDir, which is private to the app.
         */
        private const val FONTS_DIR = "dynamic_fonts"
        private const val HEADING_FONT_KEY = "heading_font"
        private const val PARAGRAPH_FONT_KEY = "paragraph_font"
        /**
         * Each font key stores the file path, and key + "_url" stores the URL it was downloaded
         * from.
         */
        private const val FONT_CACHE_PREFS = "font_cache_prefs"

        @Volatile
        private var instance: DynamicFontManager? = null

        /**
         * Uses double-checked locking so only one instance is created. It keeps applicationContext
         * rather than the caller's context, and later calls ignore the context they pass in.
         */
        fun getInstance(context: Context): DynamicFontManager {
            return instance ?: synchronized(this) {
                instance ?: DynamicFontManager(context.applicationContext)
                    .also { instance = it }
            }
        }
    }
}
