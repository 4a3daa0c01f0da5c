/*
 * Configures the new-review form: labels, one error message per failed check, and the signed-in
 * user's name and email.
 */
package com.obvomex.baselibrary.review

/** Labels, error texts and login values of the new-review form. */
class AMSNewReviewData {
    var listener: AMSReviewsListener? = null
    var titleBarHeading: String = ""
    var nameLabel: String = ""
    var emailLabel: String = ""
    var reviewPlaceholder: String = ""
    var submitBtnText: String = ""
    var loginName: String = ""
    var loginEmail: String = ""
    var emptyRatingErrorMessage: String = ""
    var emptyReviewErrorMessage: String = ""
    var emptyNameErrorMessage: String = ""
    var emptyEmailErrorMessage: String = ""
    var invalidEmailErrorMessage: String = ""
    /**
     * These flags say whether loginName and loginEmail hold usable values; both default to false.
     */
    var isLoginNameAvailable: Boolean = false
    var isLoginEmailAvailable: Boolean = false
    var isRatingMandatory: Boolean = false
}
