/*
 * Callback that hands a FacebookLogin result to whoever implements it.
 */
package com.obvomex.app839489.ui.listener

import com.obvomex.app839489.network.models.facebook.FacebookLogin

interface FacebookListener {
    fun onFbLogin(result: FacebookLogin)
}
