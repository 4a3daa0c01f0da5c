/*
 * Data class holding an icon URL string and an isBlack flag that defaults to true.
 */
package com.obvomex.baselibrary.model

data class AMSIconModel(
    var iconUrl: String = "",
    var isBlack: Boolean = true
)
