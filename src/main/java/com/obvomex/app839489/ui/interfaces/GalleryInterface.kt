/*
 * Swipe-to-close callback whose default body does nothing, so overriding it is optional.
 */
package com.obvomex.app839489.ui.interfaces

interface GalleryInterface {
    fun onSwipeCloseDetected() {}
}
