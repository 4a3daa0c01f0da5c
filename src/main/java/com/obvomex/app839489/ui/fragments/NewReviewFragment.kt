/*
 * Hosts a review-writing screen whose form is an AMSNewReviewView configured with fixed English
 * labels and validation messages. BaseFragment supplies the binding, the repository and the
 * view-model class through the three overrides. The view's callbacks come back here: submitting
 * shows a toast, the back action removes this fragment, and keyboard hiding goes through
 * ViewUtils.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentNewReviewBinding
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.ReviewsRepository
import com.obvomex.app839489.ui.viewmodel.ReviewsViewModel
import com.obvomex.baselibrary.review.AMSNewReviewData
import com.obvomex.baselibrary.review.AMSNewReviewView
import com.obvomex.baselibrary.review.AMSReviewsListener

@StabilityInferred(parameters = 1)
class NewReviewFragment :
    BaseFragment<ReviewsViewModel, FragmentNewReviewBinding, ReviewsRepository>(),
    AMSReviewsListener {


    override fun getFragmentBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentNewReviewBinding = FragmentNewReviewBinding.inflate(inflater, container, false)

    /**
     * remoteDataSource is inherited from BaseFragment and builds the ApiInterface client that the
     * repository wraps.
     */
    override fun getFragmentRepository(): ReviewsRepository {
        val apiService = remoteDataSource.buildApi(ApiInterface::class.java)
        return ReviewsRepository(apiService)
    }

    /**
     * BaseFragment is handed the class rather than an instance.
     */
    override fun getViewModel(): Class<ReviewsViewModel> {
        return ReviewsViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val amsReviewView: AMSNewReviewView = binding.amsNewReviewView
        // Setting listener to this fragment routes the form's submit, back and keyboard events
        // into the overrides below.
        val newReviewData = AMSNewReviewData().apply {
            listener = this@NewReviewFragment
            titleBarHeading = "Write a review"
            emailLabel = "Email"
            nameLabel = "Name"
            reviewPlaceholder = "Write a review"
            submitBtnText = "Submit"
            // No signed-in name or email is supplied: both are blank and both availability flags
            // are false.
            loginName = ""
            loginEmail = ""
            emptyRatingErrorMessage = "A rating is required"
            emptyReviewErrorMessage = "Please enter a review"
            emptyNameErrorMessage = "Please enter your name."
            emptyEmailErrorMessage = "Please enter your email."
            invalidEmailErrorMessage = "Invalid email address"
            isLoginNameAvailable = false
            isLoginEmailAvailable = false
            // This makes a rating compulsory, and emptyRatingErrorMessage is the text paired with
            // a missing one.
            isRatingMandatory = true

        }

        // Called only after every field above is set, since the screen is built from this one data
        // object.
        amsReviewView.createReviewScreen(newReviewData)


    }

    override fun hideSoftKeyboard() {
        ViewUtils.hideKeyboard(this)
    }

    /**
     * Removes the fragment through BaseFragment instead of popping the activity's back stack
     * directly.
     */
    override fun onBackPressed() {
        removeFragment(this)
    }

    override fun onSubmitReview(
        name: String, email: String, review: String, rating: Int
    ) {
        Toast.makeText(requireContext(), "submit review", Toast.LENGTH_SHORT).show()
    }

    override fun onWriteReviewButtonClick() {

    }
}
