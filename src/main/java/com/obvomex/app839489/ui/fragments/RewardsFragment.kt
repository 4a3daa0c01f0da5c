/*
 * Shows a redeem-rewards screen: a title bar with a fixed heading and a fixed points label, and a
 * redeem-rewards card styled from the app's color utilities. It reuses the cart view model and
 * repository through BaseFragment's overrides. Setup happens in onViewCreated, after the base
 * class has built the binding.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.databinding.FragmentRewardsBinding
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.CartRepository
import com.obvomex.app839489.ui.viewmodel.CartViewModel
import com.obvomex.baselibrary.redeemRewards.AMSRedeemRewardsValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils

class RewardsFragment : BaseFragment<CartViewModel, FragmentRewardsBinding, CartRepository>() {
    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) =  FragmentRewardsBinding.inflate(inflater, container, false)

    override fun getFragmentRepository(): CartRepository =
        CartRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModel(): Class<CartViewModel> = CartViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The right slot is switched to its text type, and setOtherText then fills it with the
        // points label.
        binding.amsTitleBar.setRightButton(AMSTitleBar.RightButtonType.OTHER_TEXT)
        binding.amsTitleBar.setTitleBarHeading("Redeem Rewards")
        binding.amsTitleBar.setOtherText("1250pts")
        binding.amsTitleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
                // Inside the anonymous listener, plain this would be the listener, so the fragment
                // is named explicitly.
                leftButtonHandle(leftButton, this@RewardsFragment)
            }
        })

        binding.let {
            val cvRedeemRewards = it.cvRedeemRewards

            val redeemRewardsValue = AMSRedeemRewardsValue()
            // The safe-call chain passes null when no custom button text color is set. Otherwise
            // it passes the first color in the list.
            redeemRewardsValue.setButtonTextColorObject(
                AMSColorUtils.getButtonCustomTextColor()?.colorList?.get(0)
            )
            redeemRewardsValue.setButtonColorObject(
                AMSColorUtils.getButtonBackgroundColor()
            )
            // Primary and secondary text get the same grey, built from the same hex and "1F"
            // arguments.
            redeemRewardsValue.primaryTextColorObject =
                AMSCustomColorUtils.getCustomColorString("#A1A1A1","1F").colorList?.get(0)
            redeemRewardsValue.secondaryTextColorObject =
                AMSCustomColorUtils.getCustomColorString("#A1A1A1","1F").colorList?.get(0)
            redeemRewardsValue.minimumPointsText = getString(R.string.minimum_point_required)
            // Every field is set before the value object is handed to the card.
            cvRedeemRewards.createRedeemRewards(redeemRewardsValue)
        }
    }

}
