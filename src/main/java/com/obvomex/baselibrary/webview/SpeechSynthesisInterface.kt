/*
 * Exposes Android text-to-speech to JavaScript in a WebView. The @JavascriptInterface methods let
 * page script list voices, speak, stop and "pause" through one TextToSpeech engine created on
 * construction. Engine setup is asynchronous, so isInitialized stays false until the init callback
 * reports success, and getVoices and speak bail out until then. destroy shuts the engine down and
 * nulls it; after that every bridge call does nothing or returns an empty string.
 */
package com.obvomex.baselibrary.webview

import android.content.Context
import android.speech.tts.TextToSpeech
import android.webkit.JavascriptInterface
import com.obvomex.baselibrary.utils.CommonUtils
import java.util.Locale

class SpeechSynthesisInterface(private val context: Context) {

    /**
     * This is null after destroy, and every use goes through ?., so calls on a destroyed instance
     * do nothing.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * This is set only from the engine's init callback, so it stays false until SUCCESS and after
     * a failed setup. destroy does not reset it.
     */
    private var isInitialized = false

    init {
        initializeTextToSpeech()
    }

    private fun initializeTextToSpeech() {
        // The status listener fires once the engine is ready, and a SUCCESS status is what later
        // lets getVoices and speak proceed.
        textToSpeech = TextToSpeech(context) { status ->
            isInitialized = status == TextToSpeech.SUCCESS
            // Language, rate and pitch are applied only on success; 1.0f is the normal rate and
            // pitch.
            if (isInitialized) {
                CommonUtils.showLogsError("[SpeechSynthesis] TextToSpeech initialized successfully")

                // Set default language to English US
                textToSpeech?.language = Locale.US

                // Set speech rate and pitch
                textToSpeech?.setSpeechRate(1.0f)
                textToSpeech?.setPitch(1.0f)
            } else {
                CommonUtils.showLogsError("[SpeechSynthesis] TextToSpeech initialization failed with status: $status")
            }
        }
    }

    /**
     * Exceptions from shutdown are logged and swallowed, so teardown never throws to the caller.
     */
    fun destroy() {
        try {
            textToSpeech?.shutdown()
            textToSpeech = null
            CommonUtils.showLogsError("[SpeechSynthesis] TextToSpeech destroyed")
        } catch (e: Exception) {
            CommonUtils.showLogsError("[SpeechSynthesis] Exception while destroying: ${e.message}")
        }
    }

    @JavascriptInterface
    fun getVoices(): String {
        CommonUtils.showLogsError("[SpeechSynthesis] getVoices called")
        // It returns an empty string rather than null so the page always gets a string, for
        // example before the callback or after destroy.
        if (!isInitialized || textToSpeech == null) {
            CommonUtils.showLogsError("[SpeechSynthesis] TextToSpeech not initialized for getVoices")
            return ""
        }

        return try {
            val voices = textToSpeech?.voices
            // Voice names are joined with commas, so two voices give "a,b", and a null voice set
            // yields an empty string.
            val voiceNames = voices?.joinToString(",") { it.name } ?: ""
            CommonUtils.showLogsError("[SpeechSynthesis] Available voices: $voiceNames")
            voiceNames
        } catch (e: Exception) {
            CommonUtils.showLogsError("[SpeechSynthesis] Exception while getting voices: ${e.message}")
            ""
        }
    }

    @JavascriptInterface
    fun pause() {
        CommonUtils.showLogsError("[SpeechSynthesis] pause called")
        try {
            // There is no true pause: stop discards the current and queued speech, so nothing can
            // be continued afterwards.
            textToSpeech?.stop()
            CommonUtils.showLogsError("[SpeechSynthesis] pause completed (stopped)")
        } catch (e: Exception) {
            CommonUtils.showLogsError("[SpeechSynthesis] Exception while pausing: ${e.message}")
        }
    }

    @JavascriptInterface
    fun resume() {
        CommonUtils.showLogsError("[SpeechSynthesis] resume called")
        // Android TTS doesn't have a resume method, so we'll just log it
        CommonUtils.showLogsError("[SpeechSynthesis] Resume not implemented (Android TTS limitation)")
    }

    @JavascriptInterface
    fun speak(text: String) {
        CommonUtils.showLogsError("[SpeechSynthesis] speak called with text: '$text'")

        // Input is trimmed first, so " test " is also skipped and whitespace-only text counts as
        // empty.
        val cleanText = text.trim()
        if (cleanText.isEmpty() || cleanText == "test") {
            CommonUtils.showLogsError("[SpeechSynthesis] Skipping test word or empty text: '$text'")
            return
        }

        // If setup failed, a new setup attempt starts but this text is dropped; the page must
        // speak again after success. After destroy, isInitialized is still true, so no retry
        // happens.
        if (!isInitialized || textToSpeech == null) {
            CommonUtils.showLogsError("[SpeechSynthesis] TextToSpeech not initialized or text is empty")

            // Try to reinitialize if not initialized
            if (!isInitialized) {
                CommonUtils.showLogsError("[SpeechSynthesis] Reinitializing TextToSpeech...")
                initializeTextToSpeech()
            }
            return
        }

        try {
            if (cleanText.isNotEmpty()) {
                // QUEUE_FLUSH cuts off anything still being spoken so the newest text starts at
                // once. Every call reuses the same utterance id.
                val result = textToSpeech?.speak(cleanText, TextToSpeech.QUEUE_FLUSH, null, "speech_utterance")
                CommonUtils.showLogsError("[SpeechSynthesis] speak result: $result")

                if (result == TextToSpeech.ERROR) {
                    CommonUtils.showLogsError("[SpeechSynthesis] Error occurred while speaking")
                }
            }
        } catch (e: Exception) {
            CommonUtils.showLogsError("[SpeechSynthesis] Exception while speaking: ${e.message}")
        }
    }

    @JavascriptInterface
    fun stop() {
        CommonUtils.showLogsError("[SpeechSynthesis] stop called")
        try {
            textToSpeech?.stop()
            CommonUtils.showLogsError("[SpeechSynthesis] stop completed")
        } catch (e: Exception) {
            CommonUtils.showLogsError("[SpeechSynthesis] Exception while stopping: ${e.message}")
        }
    }
}
