/*
 * Attribute node holding a label, an optional image link and nested terms; it starts with no
 * terms.
 */
package com.obvomex.baselibrary.custompages

/** A product/post attribute with its terms; a term uses only label. */
class AMSAttributeData {
    var label: String? = null
    var imageLink: String? = null
    var terms: ArrayList<AMSAttributeData> = ArrayList()
}
