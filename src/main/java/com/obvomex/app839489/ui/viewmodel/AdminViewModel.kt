/*
 * Holds the admin app list, loaded page by page, and a logout call, both backed by AdminInterface.
 * Whenever paging needs a source, listData builds a new AllAppsPagingSource from the current body
 * and listener. It loads 20 items per page and caches the pages in viewModelScope. logoutService
 * sends the admin headers built by getHeaders and publishes the Response through the logoutService
 * LiveData.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.AdminInterface
import com.obvomex.app839489.network.response.AllAppsResponse
import com.obvomex.app839489.network.response.LogOutResponse
import com.obvomex.app839489.ui.adapters.AllAppsPagingSource
import com.obvomex.app839489.ui.listener.AllAppsListener
import com.obvomex.baselibrary.myapp.AMSAllAppValue

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import retrofit2.Response
import java.io.IOException

class AdminViewModel(private val api: AdminInterface) : ViewModel() {

    /**
     * Read each time a paging source is created, so a change only affects sources built
     * afterwards.
     */
    var body = ""
    private var allappListener: AllAppsListener? = null


    /**
     * The factory dereferences allappListener with !!, so setAllAppsListener must run before
     * listData is first collected, or paging fails with a NullPointerException.
     */
    val listData: Flow<PagingData<AMSAllAppValue>> = Pager(PagingConfig(20)) {
        AllAppsPagingSource(
            api,
            body,
            allappListener!!
        )
    }.flow.cachedIn(viewModelScope)

/*
* Getting all services which returns the LiveData objects.
* */
    private val _getSearch = MutableLiveData<Response<AllAppsResponse>>()
    val getSearch: LiveData<Response<AllAppsResponse>>
        get() = _getSearch
    private val _getLogout = MutableLiveData<Response<LogOutResponse>>()
    val logoutService: LiveData<Response<LogOutResponse>>
        get() = _getLogout

    private fun getHeaders(): HashMap<String, String>
    {
        val headers = HashMap<String, String>()
        // The token type and token are joined with one space; for example, type Bearer and token
        // abc give "Bearer abc".
        headers["Authorization"] = API.AMSAdminTokenType + " " + API.AMSAdminToken
        headers["key"] = "YOUR_ADMIN_API_KEY"
        headers["Content-Type"] = "application/json"
        headers["X-App-Device-Type"] = "android"
        return headers
    }

    fun logoutService(): Job = viewModelScope.launch {
        try {
            _getLogout.value = api.logoutApps(getHeaders())
        } catch (e: IOException) {
            // No response reached us, so observers keep the previous value.
        }
    }

    /*
    * Set All Apps Listener
    */
    fun setAllAppsListener(listener: AllAppsListener) {
        allappListener = listener
    }
}
