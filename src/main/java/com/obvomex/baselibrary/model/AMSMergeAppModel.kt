package com.obvomex.baselibrary.model

/**
 * Data class, so equals and hashCode cover every field, selected and mergeDistance included;
 * changing either changes equality. Numeric flags stay nullable Int.
 */
data class AMSMergeAppModel(
    var clientId: String? = null,
    var countryIso: String? = null,
    var countryName: String? = null,
    var secret: String? = null,
    var appName: String? = null,
    var parent: Int? = null,
    var showAppIcon: Int? = null,
    var showAppName: Int? = null,
    var showCountryFlag: Int? = null,
    var showCountryName: Int? = null,
    var showSiteUrl: Int? = null,
    var imageUrl: String? = null,
    var siteUrl: String? = null,
    var id: String? = null,
    var mergeDistance: Double = 0.0,
    var selected: Boolean = false
)
