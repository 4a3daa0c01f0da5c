/*
 * Sets the view model's auth token from stored login data when the isLoggedIn preference is true.
 */
package com.obvomex.app839489.ui.fragments

import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.APIData

fun PostBlogListFragment.setAuthToken(){
    if (CMSSharePreferences.getBoolean(requireContext(), "isLoggedIn")){
        val loginData = APIData.getInstance().getLoginData(requireContext())
        // The token is the type, a space, then the access token; null login data gives "null
        // null".
        viewModel.authToken = loginData?.token_type + " " + loginData?.access_token
    }
}
