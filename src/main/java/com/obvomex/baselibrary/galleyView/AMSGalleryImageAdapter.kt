/*
 * Declares an empty internal class in the gallery view package, with no members.
 */
package com.obvomex.baselibrary.galleyView

internal class AMSGalleryImageAdapter
