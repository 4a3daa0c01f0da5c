/*
 * Fetches one page of the user's orders from the server and returns it as a Resource produced by
 * the base class's safeApiCall. Each request gets a header map built fresh on every call, holding
 * fixed content and app headers, the device and client ids from API, and the two tokens when
 * given.
 */
package com.obvomex.app839489.repository

import com.obvomex.app839489.base.BaseRepository
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.order.OrderListResponse

import java.util.HashMap

class MyOrdersRepository(private val apiInterface: ApiInterface): BaseRepository() {

    /**
     * Empty strings mean "leave out", so getHeaders("abc") sends an Authorization header but no
     * AmsMasterToken header.
     */
    private fun getHeaders(
        authorizationToken: String = "",
        masterToken: String = ""
    ): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["Content-Type"] = "application/json"
        hashMap["Accept"] = "application/json"
        hashMap["X-App-Device-Type"] = "android"
        try {
            hashMap["X-App-Ver"] = "1.0.0"
        } catch (e: Exception) {
            hashMap["X-App-Ver"] = "1.0.0"
        }
        hashMap["X-App-Code-Ver"] = API.APP_CODE_VERSION
        hashMap["UDID"] = API.UDID
        hashMap["AmsClientID"] = API.AMS_CLIENT_ID
        // The demo token header is added when either the demo flag or the Appetize flag is set.
        if (API.IS_DEMO || API.APPETIZE_BUILD) {
            hashMap["X-App-Demo-Token"] = "DEMO_TOKEN_PLACEHOLDER"
        }
        if (authorizationToken.isNotEmpty())
            hashMap["Authorization"] = authorizationToken
        if (masterToken.isNotEmpty())
            hashMap["AmsMasterToken"] = masterToken

        return hashMap
    }

    suspend fun getOrders(
        token: String,
        masterToken: String,
        page: Int,
        perPage: Int
    ): Resource<List<OrderListResponse>> {

        return safeApiCall {
            // The map holds Any, so page and perPage go into the query as Int values under the
            // keys page and per_page.
            val queryData = HashMap<String, Any>()
            queryData["page"] = page
            queryData["per_page"] = perPage
            // The second parameter of getAllOrders keeps its default value
            apiInterface.getAllOrders(getHeaders(token,masterToken), query = queryData)
        }
    }
}
