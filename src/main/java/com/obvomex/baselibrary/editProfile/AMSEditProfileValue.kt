/*
 * A plain mutable holder the app fills in. Every text defaults to an empty string and listener to
 * null until the app sets them.
 */
package com.obvomex.baselibrary.editProfile

/**
 * Texts and current values of the edit-profile screen, filled by the app.
 */
class AMSEditProfileValue {
    var listener: AMSEditProfileListener? = null
    var titleBarHeading = ""
    var firstNameLabel = ""
    var firstNameValue = ""
    var firstNameEmptyError = ""
    var lastNameLabel = ""
    var lastNameValue = ""
    var lastNameEmptyError = ""
    var emailLabel = ""
    var emailValue = ""
    var continueBtnText = ""
}
