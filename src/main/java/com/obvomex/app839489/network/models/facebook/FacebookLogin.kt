/*
 * Carries a Facebook sign-in's id, email, name and access token, each of which may be null.
 */
package com.obvomex.app839489.network.models.facebook

data class FacebookLogin(val id: String? = null, val email: String? = null, val name: String? = null, val access_token: String? = null)
