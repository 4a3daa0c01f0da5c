/*
 * Wraps three bookmark endpoints of ApiInterface: add, list and remove. Each public suspend method
 * builds a fresh header map with getHeaders from the caller's tokens. It passes that map, with any
 * body, to the matching api call inside the inherited safeApiCall and returns the Resource that
 * call yields.
 */
package com.obvomex.app839489.repository

import com.obvomex.app839489.base.BaseRepository
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import okhttp3.ResponseBody

class BookmarkRepository(
    private val api: ApiInterface
) : BaseRepository() {

    /**
     * An empty token argument is skipped, so a blank authorization or master token sends no
     * Authorization or AmsMasterToken header at all rather than an empty one. The demo token
     * header is added only when API.IS_DEMO or API.APPETIZE_BUILD is true.
     */
    private fun getHeaders(authorizationToken: String = "", masterToken: String = ""): HashMap<String, String> {
        val webHeaders = hashMapOf<String, String>()
        webHeaders["Content-Type"] = "application/json"
        webHeaders["Accept"] = "application/json"
        webHeaders["X-App-Device-Type"] = "android"
        try {
            webHeaders["X-App-Ver"] = "1.0.0"
        }
        catch (e: Exception) {
            webHeaders["X-App-Ver"] = "1.0.0"
        }
        webHeaders["X-App-Code-Ver"] = API.APP_CODE_VERSION
        webHeaders["UDID"] = API.UDID
        webHeaders["AmsClientID"] = API.AMS_CLIENT_ID
        if(API.IS_DEMO || API.APPETIZE_BUILD){
            webHeaders["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        }
        if(authorizationToken.isNotEmpty()){
            webHeaders["Authorization"] = authorizationToken
        }
        if(masterToken.isNotEmpty()){
            webHeaders["AmsMasterToken"] = masterToken
        }
        return webHeaders
    }

    suspend fun addBookmark(token:String,masterToken: String,body:java.util.HashMap<String,ArrayList<String>>):Resource<ResponseBody>{
        return safeApiCall {
            api.addBookmark(getHeaders (token,masterToken),body)
        }
    }

    /**
     * Unlike add and remove, the result type allows a null body.
     */
    suspend fun getAllBookmarks(token: String,masterToken: String): Resource<ResponseBody?> {
        return safeApiCall {
            api.getAllBookmarks(getHeaders (token, masterToken))
        }
    }

    suspend fun removeBookmarks(token:String,masterToken: String,body:java.util.HashMap<String,ArrayList<String>>):Resource<ResponseBody>{
        return safeApiCall {
            api.removeBookmark(getHeaders (token,masterToken),body)
        }
    }

}
