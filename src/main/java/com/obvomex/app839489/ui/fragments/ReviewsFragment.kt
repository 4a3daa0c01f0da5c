/*
 * Shows a customer-reviews summary screen built from fixed rating numbers rather than from the
 * repository, and routes the review widget's callbacks back into fragment navigation. BaseFragment
 * gets this screen's binding, repository and view model through the three overrides. Once the view
 * exists, a Compose view runs SetData, which fills an AMSRatingsData object and hands it to the
 * reviews view.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable

import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentReviewsBinding
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.ReviewsRepository
import com.obvomex.app839489.ui.viewmodel.ReviewsViewModel
import com.obvomex.baselibrary.review.AMSRatingsData
import com.obvomex.baselibrary.review.AMSReviewsListener

class ReviewsFragment : BaseFragment<ReviewsViewModel, FragmentReviewsBinding, ReviewsRepository>(),
    AMSReviewsListener {
    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentReviewsBinding =
        FragmentReviewsBinding.inflate(inflater, container, false)

    override fun getFragmentRepository(): ReviewsRepository =
        ReviewsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModel() = ReviewsViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is only ready after super.onViewCreated, so the composable content is attached
        // here rather than earlier.
        binding.dumyComposeView.setContent {
            SetData()
        }
    }
    @Composable
    private fun SetData() {
        // The star counts add up to the total: 175 + 56 + 8 + 0 + 6 = 245, and the same 245 fills
        // the total-reviews message string.
        val dataClass = AMSRatingsData()
        // Registering this fragment makes the reviews view call back into the listener methods
        // below.
        dataClass.setListener(this)
        dataClass.setTotal_star_ratings(245)
        dataClass.setFive_star_ratings(175)
        dataClass.setFour_star_ratings(56)
        dataClass.setThree_star_ratings(8)
        dataClass.setTwo_star_ratings(0)
        dataClass.setOne_star_ratings(6)
        dataClass.setTitleBarText("Customer reviews")
        dataClass.setAverageRating("4.5")
        dataClass.setTotalReviewsMessage(getString(R.string.total_reviews_count, 245))
        binding.amsReviewView.createRatingScreen(dataClass, true, null)
    }

    override fun onBackPressed() {
        removeFragment(this)
    }

    override fun onSubmitReview(name: String, email: String, review: String, rating: Int) {
    }

    /**
     * The new-review screen is added on top of this one rather than replacing it.
     */
    override fun onWriteReviewButtonClick() {
        addFragment(NewReviewFragment())
    }

    override fun hideSoftKeyboard() {
        ViewUtils.hideKeyboard(this)
    }
}
