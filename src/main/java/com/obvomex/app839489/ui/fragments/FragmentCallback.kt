/*
 * Routes a single value to one of seventeen fragment handlers, chosen by the integer kind fixed at
 * construction. Kinds 0 to 15 each map to one handler. Every other kind, including negative ones,
 * falls through to SettingsFragmentCompose.invokeRestorePurchaseResult with the value cast to Int.
 * The target and value are cast to the types the chosen handler expects, so a mismatched pair
 * throws ClassCastException. The handler's return value is passed back unchanged.
 */
package com.obvomex.app839489.ui.fragments

import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.CustomerLanguageModel
import com.obvomex.app839489.network.models.order.OrderListResponse

import kotlin.jvm.internal.F_2

import retrofit2.Response

class FragmentCallback(
        private val target: Any,
        private val kind: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any = when (kind) {
        0 -> ChangePasswordFragment.handleResourceResult(target as ChangePasswordFragment, value as Resource<*>)
        1 -> EditProfileFragment.handleProfileResource(target as EditProfileFragment, value as Resource<*>)
        2 -> IapOrderDetailsFragment.handleOrderResponse(target as IapOrderDetailsFragment, value as OrderListResponse)
        3 -> LanguageComposeFragment.showLanguageToast(target as LanguageComposeFragment, value as String)
        4 -> LanguageFragment.onLanguageDataLoaded(target as LanguageFragment, value as CustomerLanguageModel)
        // Unlike the other kinds, kind 5 expects the target to be an F_2 rather than a fragment.
        5 -> LoginFragment.handleLoginMessage(target as F_2,  value as String)
        6 -> MultiSiteFragment.showToast(target as MultiSiteFragment, value as String)
        7 -> MyAppsFragment.handleLogoutResponse(target as MyAppsFragment, value as Response<*>)
        8 -> PageListComposeFragment.onViewCreatedAction(target as PageListComposeFragment, value as Resource<*>)
        9 -> PageListFragment.onPagesResourceLoaded(target as PageListFragment, value as Resource<*>)
        10 -> PostCategoryComposeFragment.handleResourceResult(target as PostCategoryComposeFragment, value as Resource<*>)
        11 -> PostCategoryFragment.onCategoriesResult(target as PostCategoryFragment, value as Resource<*>)
        12 -> PostFilterTagFragment.handleTagsResponse(target as PostFilterTagFragment, value as Resource<*>)
        13 -> PostSearchFragment.submitSearch(target as PostSearchFragment, value as String)
        14 -> PostTagsFragment.handleTagsResponse(target as PostTagsFragment, value as Resource<*>)
        15 -> ResetPasswordFragment.handleResetResult(target as ResetPasswordFragment, value as Resource<*>)
        else -> SettingsFragmentCompose.invokeRestorePurchaseResult(target as SettingsFragmentCompose, value as Int)
    }
}
