/*
 * Holds one social link: image URL, link URL and integer status.
 */
package com.obvomex.baselibrary.sidemenu

data class AMSSocialValue(
     var imageUrl: String? = null,
     var linkUrl: String? = null,
     var status: Int = 1
)
