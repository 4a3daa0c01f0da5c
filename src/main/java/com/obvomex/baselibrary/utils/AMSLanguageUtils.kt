/*
 * Keeps the app's language settings in one shared object and turns texts into the chosen language
 * with an ML Kit translator built for the current source and target pair. The text entry points
 * lead to translate. It returns the text unchanged unless translation applies, serves repeats from
 * an in-memory cache, and first downloads the pair's model when the pair isn't marked ready. The
 * translator, its pair key, the ready flag and the cache are reset together whenever the pair
 * changes. Downloaded models are recorded in private preferences, so init must run before those
 * records can be written or read. ML Kit task results come back through the handlers at the end,
 * which pass true or false for model tasks and the result or null for translations to the waiting
 * lambda.
 */
package com.obvomex.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import java.util.concurrent.ConcurrentHashMap

/**
 * Language state of the app and translation of its texts from the source language to the chosen
 * (downloaded) language through ML Kit. Without a chosen language, with language selection off, or
 * with both languages the same, every text comes back unchanged.
 */
object AMSLanguageUtils {

    /**
     * Callback form for downloadLanguageStaticModel; it receives the final text, whether
     * translated or not.
     */
    interface LanguageListener {
        fun onLanguageApiResponse(message: String?)
    }

    private const val PREFS = "ams_language_models"
    /**
     * Null until init runs. While null, markDownloaded writes nothing and
     * isLanguageAlreadyDownloaded counts only the source language as downloaded.
     */
    private var prefs: SharedPreferences? = null
    private var sourceLanguage = TranslateLanguage.ENGLISH
    /**
     * Language tag of the chosen target. target() resolves it to an ML Kit code and yields null
     * for a tag ML Kit doesn't support, which turns translation off.
     */
    private var downloadedLanguage = ""
    private var translator: Translator? = null
    /**
     * Pair of the live translator as "source>target", e.g. "en>fr". initTranslator compares it to
     * tell when the translator must be rebuilt, and it prefixes every cache key.
     */
    private var translatorKey = ""
    /**
     * Set only after the current pair's model download succeeded, and cleared whenever the pair
     * changes. While it is false, translate downloads the model before translating.
     */
    private var modelReady = false
    /**
     * Finished translations keyed by cacheKey; emptied on every pair change and by
     * clearLanguageTable.
     */
    private val translations = ConcurrentHashMap<String, String>()

    var languageEnabled = false
    var autoTranslateEnabled = false
    var isTranslate = false
    /**
     * Overrides for fixed labels, keyed by source text. downloadLanguageStaticModel uses them only
     * while languageEnabled is true.
     */
    var customTranslationMap: Map<String, String>? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    fun isLanguageEnabled(): Boolean = languageEnabled

    fun getSourceLanguage(): String = sourceLanguage

    fun setSourceLanguage(language: String) {
        sourceLanguage = language
    }

    fun getDownloadedLanguage(): String = downloadedLanguage

    fun setDownloadedLanguage(language: String) {
        // The value "0" is stored as no language.
        downloadedLanguage = if (language == "0") "" else language
    }

    private fun target(): String? = TranslateLanguage.fromLanguageTag(downloadedLanguage)

    /**
     * An unsupported source tag falls back to English, so the pair always has a source.
     */
    private fun source(): String = TranslateLanguage.fromLanguageTag(sourceLanguage) ?: TranslateLanguage.ENGLISH

    private fun needsTranslation(text: String): Boolean {
        val target = target()
        // Example: with languageEnabled true, source "en" and downloaded "fr", "Hello" needs
        // translation; with downloaded "en" or a blank text it doesn't.
        return languageEnabled && text.isNotBlank() && target != null && target != source()
    }

    /** Builds the translator for the current pair again when either language changed. */
    fun initTranslator(): Translator? {
        val target = target() ?: return null
        val key = source() + ">" + target
        // Rebuilding closes the old client first and resets the ready flag and the cache, because
        // both belong to the previous pair.
        if (translator == null || translatorKey != key) {
            translator?.close()
            translator = Translation.getClient(
                TranslatorOptions.Builder().setSourceLanguage(source()).setTargetLanguage(target).build()
            )
            translatorKey = key
            modelReady = false
            translations.clear()
        }
        return translator
    }

    /** Texts of the content (posts, pages, menus): translated only when auto translation is on. */
    fun downloadLanguageModel(text: String, onTranslate: (String) -> Unit) {
        if (!autoTranslateEnabled) onTranslate(text) else translate(text, onTranslate)
    }

    /** Fixed labels of the app: the custom translation of the settings first, else ML Kit. */
    fun downloadLanguageStaticModel(text: String, onTranslate: (String) -> Unit) {
        val custom = customTranslationMap?.get(text)
        // Without a custom entry, or while languages are off, the text goes to translate, which
        // returns it unchanged when no translation is needed. autoTranslateEnabled is not
        // consulted on this path.
        if (languageEnabled && !custom.isNullOrEmpty()) onTranslate(custom) else translate(text, onTranslate)
    }

    fun downloadLanguageStaticModel(text: String, listener: LanguageListener) {
        downloadLanguageStaticModel(text) { listener.onLanguageApiResponse(it) }
    }

    /** Makes sure the model of the current pair is on the device, then translates the text. */
    fun downloadLanguageModelIfNeeded(text: String, onTranslate: (String) -> Unit) {
        // Null means the target isn't an ML Kit language, so the text is passed back as it is.
        val client = initTranslator()
        if (client == null) {
            onTranslate(text)
            return
        }
        // On a successful download the pair is marked ready and recorded as downloaded, then
        // translate runs again and now reaches the translator. On failure the text comes back
        // unchanged.
        val done: (Any?) -> Unit = { ok ->
            if (ok == true) {
                modelReady = true
                markDownloaded(target())
                translate(text, onTranslate)
            } else {
                onTranslate(text)
            }
        }
        client.downloadModelIfNeeded(DownloadConditions.Builder().build())
            .addOnSuccessListener(LanguageUtilsTaskListener(done, 0))
            .addOnFailureListener(LanguageUtilsFailureListener(target(), 0, done))
    }

    private fun translate(text: String, onTranslate: (String) -> Unit) {
        if (!needsTranslation(text)) {
            onTranslate(text)
            return
        }
        // Called before the cache lookup so that a changed pair is rebuilt, and its stale entries
        // cleared, before cacheKey reads translatorKey.
        initTranslator()
        translations[cacheKey(text)]?.let {
            onTranslate(it)
            return
        }
        // First text of a pair: download the model, which calls back into translate once it is
        // ready.
        if (!modelReady) {
            downloadLanguageModelIfNeeded(text, onTranslate)
            return
        }
        val client = initTranslator() ?: return onTranslate(text)
        val key = cacheKey(text)
        // A null or non-string result leaves the text untranslated and uncached, so the next
        // request for it tries again.
        val done: (Any?) -> Unit = { result ->
            val translated = result as? String
            if (translated != null) translations[key] = translated
            onTranslate(translated ?: text)
        }
        client.translate(text)
            .addOnSuccessListener(LanguageUtilsTaskListener(done, 2))
            .addOnFailureListener(LanguageUtilsFailureListener(target(), 2, done))
    }

    private fun cacheKey(text: String) = translatorKey + "\u0000" + text

    /** Translates the text parts of an HTML string and leaves its tags as they are. */
    fun translateHTML(html: String, onResponse: (String) -> Unit) {
        if (!autoTranslateEnabled || !needsTranslation(html)) {
            onResponse(html)
            return
        }
        // Splitting on tags leaves one more text part than there are tags. For "<p>Hello
        // <b>world</b></p>" the parts are "", "Hello ", "world", "", "" and the tags are "<p>",
        // "<b>", "</b>", "</p>".
        val parts = Regex("(<[^>]*>)").split(html)
        val tags = Regex("(<[^>]*>)").findAll(html).map { it.value }.toList()
        val translated = arrayOfNulls<String>(parts.size)
        var remaining = parts.size
        // Parts are translated independently and may finish in any order. Each result is therefore
        // stored at its own index, and the string is assembled only when the countdown reaches
        // zero.
        parts.forEachIndexed { index, part ->
            translate(part) { result ->
                translated[index] = if (part.isBlank()) part else result
                remaining--
                if (remaining == 0) {
                    val out = StringBuilder()
                    // Interleaves part i with tag i, which rebuilds the original layout: "" +
                    // "<p>" + "Hello " + "<b>" + "world" + "</b>" + "" + "</p>" + "".
                    translated.forEachIndexed { i, s ->
                        out.append(s)
                        if (i < tags.size) out.append(tags[i])
                    }
                    onResponse(out.toString())
                }
            }
        }
    }

    /** Names of people are shown in the chosen language's script where the model gives one. */
    fun transliterateName(name: String, onResult: (String) -> Unit) {
        if (!autoTranslateEnabled) onResult(name) else translate(name, onResult)
    }

    /** Downloads the model for the given language on the user's request. */
    fun downloadExplicitly(languageCode: String, onResult: (Boolean) -> Unit) {
        val target = TranslateLanguage.fromLanguageTag(languageCode)
        // An unsupported tag reports false. A target equal to the source needs no model and
        // reports true.
        if (target == null || target == source()) {
            onResult(target != null)
            return
        }
        // A separate client leaves the shared translator, its ready flag and its cache untouched.
        // It is closed once the task finishes, whether it succeeded or failed.
        val client = Translation.getClient(
            TranslatorOptions.Builder().setSourceLanguage(source()).setTargetLanguage(target).build()
        )
        val done: (Any?) -> Unit = { ok ->
            if (ok == true) markDownloaded(target)
            client.close()
            onResult(ok == true)
        }
        client.downloadModelIfNeeded(DownloadConditions.Builder().build())
            .addOnSuccessListener(LanguageUtilsTaskListener(done, 1))
            .addOnFailureListener(LanguageUtilsFailureListener(languageCode, 1, done))
    }

    fun isLanguageAlreadyDownloaded(languageCode: String, onResult: (Boolean) -> Unit) {
        val target = TranslateLanguage.fromLanguageTag(languageCode)
        // Preferences are keyed by the ML Kit code, or by the raw tag when ML Kit doesn't know it.
        // The source language always counts as downloaded.
        onResult(target == source() || prefs?.getBoolean(target ?: languageCode, false) == true)
    }

    private fun markDownloaded(language: String?) {
        // Written only after a successful download; nothing in this object removes the entry.
        if (language != null) prefs?.edit()?.putBoolean(language, true)?.apply()
    }

    /** Forgets the translations made so far, e.g. when the store or its texts change. */
    fun clearLanguageTable() {
        translations.clear()
    }

    // Task callbacks, reached through LanguageUtilsTaskListener and LanguageUtilsFailureListener.
    @JvmStatic
    fun handleModelDownloaded(result: Any?, callback: Function1<Any?, Unit>) = callback(true)

    /**
     * Download failures pass false, which the done lambdas treat like any result other than true.
     */
    @JvmStatic
    fun handleModelDownloadFailure(callback: Function1<Any?, Unit>, languageCode: String?, e: Exception) {
        CommonUtils.showExceptionWithMessage(e, "Language model $languageCode not downloaded")
        callback(false)
    }

    @JvmStatic
    fun onLanguageInstalled(result: Any?, callback: Function1<Any?, Unit>) = callback(true)

    @JvmStatic
    fun handleLanguageFailure(callback: Function1<Any?, Unit>, languageCode: String?, e: Exception) {
        CommonUtils.showExceptionWithMessage(e, "Language $languageCode not installed")
        callback(false)
    }

    @JvmStatic
    fun onLanguageLoaded(result: Any?, callback: Function1<Any?, Unit>) = callback(result)

    /**
     * Translation failures pass null, so translate's done lambda keeps the original text.
     */
    @JvmStatic
    fun handleLanguageLoadFailure(callback: Function1<Any?, Unit>, languageCode: String?, e: Exception) {
        CommonUtils.showExceptionWithMessage(e, "Translation to $languageCode failed")
        callback(null)
    }

    @JvmStatic
    fun handleLanguageUnavailable(callback: Function1<Any?, Unit>, languageCode: String?, e: Exception) {
        CommonUtils.showExceptionWithMessage(e, "Language $languageCode unavailable")
        callback(null)
    }

    @JvmStatic
    fun handleDownloadFailure(callback: Function1<Any?, Unit>, e: Exception) {
        CommonUtils.showExceptionWithMessage(e, "Language model download failed")
        callback(false)
    }

    @JvmStatic
    fun onModelDeleted(result: Any?, callback: Function1<Any?, Unit>) = callback(true)

    @JvmStatic
    fun handleModelDeleteFailure(callback: Function1<Any?, Unit>, e: Exception) {
        CommonUtils.showExceptionWithMessage(e, "Language model not deleted")
        callback(false)
    }

    /**
     * Narrows any result to a Boolean, so only an actual true counts.
     */
    @JvmStatic
    fun onModelChecked(result: Any?, callback: Function1<Any?, Unit>) = callback(result == true)

    @JvmStatic
    fun handleFailure(callback: Function1<Any?, Unit>, e: Exception) {
        CommonUtils.showException(e)
        callback(null)
    }

    @JvmStatic
    fun onLanguageSwitched(result: Any?, callback: Function1<Any?, Unit>) = callback(result)

    @JvmStatic
    fun onLanguageApplied(result: Any?, callback: Function1<Any?, Unit>) = callback(result)
}
