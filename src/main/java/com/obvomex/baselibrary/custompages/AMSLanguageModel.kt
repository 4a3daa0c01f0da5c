/*
 * Wraps two AMSLanguageUtils callbacks. One turns a translated string into a model that carries it
 * as SingularName and leaves strings null; the other splits a translation into success and
 * failure.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.utils.AMSLanguageUtils

/** A translated term: its singular name and any label tables (section -> key -> text). */
class AMSLanguageModel(
    var SingularName: String? = null,
    var strings: Map<String, Map<String, String>>? = null
)

/** Translates text and hands it back as a language model. */
fun AMSLanguageUtils.downloadLanguageModel(text: String, onModel: (AMSLanguageModel?) -> Unit) {
    downloadLanguageModel(text) { translated: String -> onModel(AMSLanguageModel(SingularName = translated)) }
}

/** translateHTML with a failure branch: an empty translation counts as a failure. */
fun AMSLanguageUtils.translateHTML(html: String, onResponse: (String) -> Unit, onError: () -> Unit) {
    // Example: an empty result calls onError, and any other string, even whitespace, calls
    // onResponse.
    translateHTML(html) { translated: String -> if (translated.isEmpty()) onError() else onResponse(translated) }
}
