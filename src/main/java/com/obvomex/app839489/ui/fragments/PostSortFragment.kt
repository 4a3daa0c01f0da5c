/*
 * Lets the user pick the post order from latest, oldest or featured and passes the choice back to
 * the host screen. The current order comes from the SORTING argument, defaulting to DESC, and the
 * matching row's label is shown in bold. A tap saves the order in APIData's shared postSorting,
 * pushes it to the activity-scoped FilterViewModel, then removes this fragment through
 * HomeActivity. The other title bar callbacks only call the base behaviour.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentPostSortBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.FilterViewModel
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

class PostSortFragment : BaseFragment<SplashViewModel, FragmentPostSortBinding, SplashRepository>(), AMSTitleBarListener {

    /**
     * Scoped to the activity, so the screen that opened this one can observe the same
     * FilterViewModel instance and get the chosen order.
     */
    private val viewModel2: FilterViewModel by activityViewModels()

    /**
     * Starts as DESC, so "latest" is bolded when no SORTING argument is given.
     */
    private var sortingValue: APIData.SORTING = APIData.SORTING.DESC


    override fun getViewModel() = SplashViewModel::class.java

    override fun getFragmentBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ) = FragmentPostSortBinding.inflate(inflater, container, false)

    override fun getFragmentRepository(): SplashRepository {
        val api = remoteDataSource.buildApi(ApiInterface::class.java)
        return SplashRepository(api)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBarSort.setTitleBarListener(this)
        binding.titleBarSort.setTitleBarHeading("Sort By")
        // The subtitle lines under all three options are hidden.
        binding.txtSubFeat.visibility = View.GONE
        binding.txtSubLatest.visibility = View.GONE
        binding.txtSubOldest.visibility = View.GONE
        if (arguments != null) {
            try {
                if (requireArguments().containsKey(API.SORTING)) {
                    // The cast throws if the stored value is not a SORTING, and the exception is
                    // reported by AMSUtils.showException. sortingValue then stays DESC.
                    sortingValue = requireArguments().getSerializable(API.SORTING) as APIData.SORTING
                }
            } catch (ex: Exception) {
                AMSUtils.showException(ex)
            }
        }
        // Only the label of the current order gets the bold font; the other two keep the font from
        // the layout.
        when (sortingValue) {
            APIData.SORTING.DESC -> {
                val typeFont = resources.getFont(R.font.opensans_bold)
                binding.txtLatest.typeface = typeFont
            }
            APIData.SORTING.ASC -> {
                val typeFont = resources.getFont(R.font.opensans_bold)
                binding.txtOldest.typeface = typeFont
            }
            APIData.SORTING.FEATURE -> {
                val typeFont = resources.getFont(R.font.opensans_bold)
                binding.txtFeat.typeface = typeFont
            }
        }
        // Replaced by the feature listener set further below
        binding.layoutFeature.setOnClickListener {
            APIData.getInstance().postSorting = APIData.SORTING.FEATURE
        }
        // The steps run in a fixed order: the shared value is written, then the view model is
        // notified, and only then is the fragment removed. The cast needs the host to be
        // HomeActivity.
        binding.layoutLatest.setOnClickListener {
            APIData.getInstance().postSorting = APIData.SORTING.DESC
            viewModel2.latestSort(APIData.SORTING.DESC)
            (requireActivity() as HomeActivity).removeSubFragment(this@PostSortFragment)
        }
        // "Oldest" maps to ASC, the reverse of the DESC used for "latest".
        binding.layoutOldest.setOnClickListener {
            APIData.getInstance().postSorting = APIData.SORTING.ASC
            viewModel2.latestSort(APIData.SORTING.ASC)
            (requireActivity() as HomeActivity).removeSubFragment(this@PostSortFragment)
        }
        // Follows the same three steps as the other rows, using FEATURE.
        binding.layoutFeature.setOnClickListener {
            APIData.getInstance().postSorting = APIData.SORTING.FEATURE
            viewModel2.latestSort(APIData.SORTING.FEATURE)
            (requireActivity() as HomeActivity).removeSubFragment(this@PostSortFragment)
        }
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton,this@PostSortFragment)
    }

    override fun onRightButtonClick(title: AMSTitleBar.RightButtonType) {
        super.onRightButtonClick(title)
    }

    /**
     * No search field is set up on this title bar, so the search callbacks only call the base
     * behaviour.
     */
    override fun onSearchBarClicked() {
        super.onSearchBarClicked()
    }

    override fun onSearchClearClicked() {
        super.onSearchClearClicked()
    }

    override fun onSearchFinished(value: String) {
        super.onSearchFinished(value)
    }
}
