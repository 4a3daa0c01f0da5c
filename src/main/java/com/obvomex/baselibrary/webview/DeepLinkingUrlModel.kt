package com.obvomex.baselibrary.webview

/** A link the web view hands to the app instead of loading it. */
data class DeepLinkingUrlModel(
    val redirectUrl: String,
    val redirectTitle: String?,
    val deepLinkPath: String,
    val redirectImage: String
)
