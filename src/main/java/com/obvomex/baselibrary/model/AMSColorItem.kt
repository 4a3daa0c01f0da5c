/*
 * Mutable holder of nullable hex and location strings and alpha, default 1.0f.
 */
package com.obvomex.baselibrary.model

class AMSColorItem {
    var hex: String? = ""
    var location: String? = ""
    var alpha: Float? = 1.0f
}
