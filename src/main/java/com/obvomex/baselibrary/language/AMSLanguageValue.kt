/*
 * Data for a language picker. AMSLanguageItem is one row, and AMSLanguageValue carries the
 * selected language, the title-bar heading and left button, the listener, and a fixed catalog of
 * 52 languages. In AMSLanguageItem, checked is the only var, so a view can mark rows in place
 * while name, title and code stay fixed.
 */
package com.obvomex.baselibrary.language

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** One language row: English name, native title and an "xx-yy" code. */
data class AMSLanguageItem(
    val name: String,
    val title: String,
    val code: String,
    var checked: Boolean = false
)

/** Input of [AMSLanguageView]: the languages offered, the one selected and the title bar. */
class AMSLanguageValue {
    /**
     * Starts empty until the app sets it.
     */
    var selectedLanguage: String = ""
    var titleHeading: String = ""
    /**
     * Nullable, with no default button type.
     */
    var titleBarLeftButton: AMSTitleBar.LeftButtonType? = null
    var languageListener: AMSLanguageListener? = null

    /**
     * Builds a new list on every call, so each row's checked flag starts false and marks made on
     * one result never reach the next call. Rows are sorted by English name. Every code repeats
     * its two-letter part, as in "fr-fr", except "zh-cn". A caller that looks a language up by
     * code must use these exact strings.
     */
    fun getAllLanguages(): List<AMSLanguageItem> = listOf(
        AMSLanguageItem("Afrikaans", "Afrikaans", "af-af"), AMSLanguageItem("Albanian", "shqiptare", "sq-sq"), AMSLanguageItem("Arabic", "العربية", "ar-ar"),
        AMSLanguageItem("Belarusian", "беларускі", "be-be"), AMSLanguageItem("Bulgarian", "Български", "bg-bg"), AMSLanguageItem("Catalan", "Català", "ca-ca"),
        AMSLanguageItem("Chinese", "中國人", "zh-cn"), AMSLanguageItem("Croatian", "Hrvatski", "hr-hr"), AMSLanguageItem("Czech", "Čeština\u200e", "cs-cs"),
        AMSLanguageItem("Danish", "Dansk", "da-da"), AMSLanguageItem("Dutch", "Nederlands", "nl-nl"), AMSLanguageItem("English", "English", "en-en"),
        AMSLanguageItem("Estonian", "eesti keel", "et-et"), AMSLanguageItem("Finnish", "Suomi", "fi-fi"), AMSLanguageItem("French", "Français", "fr-fr"),
        AMSLanguageItem("Galician", "galego", "gl-gl"), AMSLanguageItem("Georgian", "ქართული", "ka-ka"), AMSLanguageItem("German", "Deutsch", "de-de"),
        AMSLanguageItem("Greek", "ελληνικά", "el-el"), AMSLanguageItem("Haitian", "Ayisyen", "ht-ht"), AMSLanguageItem("Hebrew", "\u05e2\u05b4\u05d1\u05b0\u05e8\u05b4\u05d9\u05ea", "he-he"),
        AMSLanguageItem("Hindi", "\u0939\u093f\u0928\u094d\u0926\u0940", "hi-hi"), AMSLanguageItem("Hungarian", "magyar", "hu-hu"), AMSLanguageItem("Icelandic", "íslenskur", "is-is"),
        AMSLanguageItem("Indonesian", "Bahasa Indonesia", "id-id"), AMSLanguageItem("Irish", "Gaeilge", "ga-ga"), AMSLanguageItem("Italian", "Italiano", "it-it"),
        AMSLanguageItem("Japanese", "日本語", "ja-ja"), AMSLanguageItem("Korean", "한국어", "ko-ko"), AMSLanguageItem("Latvian", "latviski", "lv-lv"),
        AMSLanguageItem("Lithuanian", "lietuvešu", "lt-lt"), AMSLanguageItem("Macedonian", "македонски", "mk-mk"), AMSLanguageItem("Malay", "Bahasa Melayu", "ms-ms"),
        AMSLanguageItem("Maltese", "Malti", "mt-mt"), AMSLanguageItem("Norwegian", "norsk", "nb-nb"), AMSLanguageItem("Persian", "\u0641\u0627\u0631\u0633\u06cc", "fa-fa"),
        AMSLanguageItem("Polish", "Polski", "pl-pl"), AMSLanguageItem("Portuguese", "Português", "pt-pt"), AMSLanguageItem("Romanian", "română", "ro-ro"),
        AMSLanguageItem("Russian", "Русский", "ru-ru"), AMSLanguageItem("Slovak", "slovenský", "sk-sk"), AMSLanguageItem("Slovenian", "slovenski", "sl-sl"),
        AMSLanguageItem("Spanish", "Español", "es-es"), AMSLanguageItem("Swahili", "Kiswahili", "sw-sw"), AMSLanguageItem("Swedish", "Svenska", "sv-sv"),
        AMSLanguageItem("Tagalog", "Tagalog", "tl-tl"), AMSLanguageItem("Thai", "ไทย", "th-th"), AMSLanguageItem("Turkish", "Türkçe", "tr-tr"),
        AMSLanguageItem("Ukrainian", "українська", "uk-uk"), AMSLanguageItem("Urdu", "\u0627\u0631\u062f\u0648", "ur-ur"), AMSLanguageItem("Vietnamese", "Tiếng Việt", "vi-vi"),
        AMSLanguageItem("Welsh", "Cymraeg", "cy-cy")
    )
}
