/*
 * Wraps a user profile: ProfileData holds one optional User with names, email, phone and an
 * integer register type.
 */
package com.obvomex.app839489.network.models.userProfile

import com.google.gson.annotations.SerializedName

data class ProfileData(val user: User? = null)

data class User(
    val id: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    val email_address: String? = null,
    val phone: String? = null,
    @SerializedName("register_type") val registerType: Int = 0
)
