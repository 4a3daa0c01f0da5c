/*
 * A one-argument function object that sets the given string as the title of the popup menu's
 * browser item.
 */
package com.obvomex.baselibrary.webview

import android.widget.PopupMenu

import com.obvomex.baselibrary.R

import kotlin.jvm.internal.Lambda

internal class AMSWebViewOnOptionsClick4(private val popup: PopupMenu) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        popup.menu.findItem(R.id.browser).title = it
    }
}
