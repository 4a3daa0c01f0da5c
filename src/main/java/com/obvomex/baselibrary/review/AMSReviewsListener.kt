/*
 * Review submission with rating, write-review tap, keyboard hiding and back.
 */
package com.obvomex.baselibrary.review

interface AMSReviewsListener {
    fun onSubmitReview(name: String, email: String, review: String, rating: Int)
    fun onWriteReviewButtonClick()
    fun hideSoftKeyboard()
    fun onBackPressed()
}
