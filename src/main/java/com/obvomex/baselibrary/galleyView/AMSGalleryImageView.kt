/*
 * Declares an empty public class in the gallery view package, with no members or constructors.
 */
package com.obvomex.baselibrary.galleyView

class AMSGalleryImageView
