/*
 * Gallery options: an optional close-button listener, and whether images show as thumbnails.
 */
package com.obvomex.baselibrary.galleyView

class AMSProductGalleryValue {
    var listener: AMSProductGalleryListener? = null
    var showImagesAsThumbnails: Boolean = false
}

interface AMSProductGalleryListener {
    fun onCloseButtonClick()
}
