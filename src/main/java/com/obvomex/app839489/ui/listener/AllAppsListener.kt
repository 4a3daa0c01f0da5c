/*
 * Single callback through which a login error is reported to the implementer.
 */
package com.obvomex.app839489.ui.listener

interface AllAppsListener {
    fun onLoginError()

}
