/*
 * When the stored isLoggedIn flag is true, sets the view model's authToken from saved login data
 * as token type, a space, then access token.
 */
package com.obvomex.app839489.ui.fragments

import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.models.login.LoginData

fun PageDetailFragment.setLoginAuthToken() {
    // When not logged in nothing is changed, so any earlier token stays.
    if (CMSSharePreferences.getBoolean(
            requireContext(),
            "isLoggedIn"
        )
    ) {

        val loginData: LoginData? = APIData.getInstance().getLoginData(requireContext())
        viewModel.authToken = (
            loginData?.token_type + " "
                    + loginData?.access_token
        )
    }
}
