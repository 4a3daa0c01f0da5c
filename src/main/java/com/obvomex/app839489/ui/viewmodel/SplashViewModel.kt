/*
 * Loads splash and content data through SplashRepository, exposes each result as LiveData, builds
 * three paged post and tag flows, and sends bookmark add and remove requests. Each fetch method
 * launches a coroutine in viewModelScope and writes the repository's Resource into a private
 * MutableLiveData whose read-only twin the UI observes. The paging factories read postListener,
 * context1, queryMap, authToken and endPoint only when a paging source is created, so these must
 * be set before a flow is first collected. Bookmark requests share the inFlightIds set so that
 * overlapping requests for the same post IDs are refused, and they report their outcome through a
 * callback rather than LiveData.
 */
package com.obvomex.app839489.ui.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.Categories
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.network.response.InitApiResponse
import com.obvomex.app839489.network.response.MasterTokenResponse
import com.obvomex.app839489.network.response.Tags
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.adapters.BookmarkPagingSource
import com.obvomex.app839489.ui.adapters.PostPagingSource
import com.obvomex.app839489.ui.adapters.TagspagingSource
import com.obvomex.app839489.ui.interfaces.BookmarkInterface
import com.obvomex.app839489.ui.listener.PostPagingListener
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.custompost.AMSPostListValue
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SplashViewModel(private val repository: SplashRepository) :
    ViewModel() {

    private val _getTokenResponse = MutableLiveData<Resource<MasterTokenResponse>>()
    val getTokenResponse: LiveData<Resource<MasterTokenResponse>> = _getTokenResponse

    private val _getSettings = MutableLiveData<Resource<SettingsResponse>>()
    val getSetting: LiveData<Resource<SettingsResponse>> = _getSettings

    private val _getInitApi = MutableLiveData<Resource<InitApiResponse>>()
    val getInitApi: LiveData<Resource<InitApiResponse>> = _getInitApi

    private val _getPostDetails = MutableLiveData<Resource<GetAllPagesResponseList>>()
    val getPostDetails: LiveData<Resource<GetAllPagesResponseList>> = _getPostDetails

    private val _getAllPages = MutableLiveData<Resource<List<GetAllPagesResponseList>>>()
    val getAllPages: LiveData<Resource<List<GetAllPagesResponseList>>> = _getAllPages

    private val _getPagesDetails = MutableLiveData<Resource<GetAllPagesResponseList>>()
    val getPagesDetails: LiveData<Resource<GetAllPagesResponseList>> = _getPagesDetails

    private val _getAllCategories = MutableLiveData<Resource<List<Categories>>>()
    val getAllCategories: LiveData<Resource<List<Categories>>> = _getAllCategories


    private val _getAllTags = MutableLiveData<Resource<List<Tags>>>()
    val getAllTags: LiveData<Resource<List<Tags>>> = _getAllTags

    /**
     * Search results are kept apart from getAllTags, so running a tag search does not replace the
     * full tag list.
     */
    private val _getAllTags2 = MutableLiveData<Resource<List<Tags>>>()
    val getAllTags2: LiveData<Resource<List<Tags>>> = _getAllTags2


    /**
     * Both listeners are handed to each paging source when it is created; postListener is
     * dereferenced with !! there and throws if still null, while bookmarkListener may stay null.
     */
    var postListener: PostPagingListener? = null
    var bookmarkListener: BookmarkInterface? = null

    fun setPageListener(listener : PostPagingListener){
        this.postListener = listener
    }



    /**
     * These values are read each time a factory builds a new paging source, not when the Pager is
     * declared, so values changed before a refresh apply to the next source.
     */
    var queryMap : HashMap<String,String> = HashMap()
    var authToken = ""
    var endPoint = ""


    @SuppressLint("StaticFieldLeak")
    var context1 : Context?=null

    /**
     * initialKey is null, so PostPagingSource picks its own first page key.
     * cachedIn(viewModelScope) keeps loaded pages while the ViewModel lives, so collecting again
     * after a configuration change does not restart from the first page.
     */
    var listData: Flow<PagingData<AMSPostListValue>> =
        Pager(config = PagingConfig(pageSize = 2), initialKey = null,
            pagingSourceFactory = {
                PostPagingSource(
                    repository,queryMap,postListener!!,context1!!,authToken,endPoint,bookmarkListener
                )
            }).flow.cachedIn(viewModelScope)

    /**
     * Built like listData but from BookmarkPagingSource, which is given no bookmarkListener.
     */
    var bookmarkPagingList: Flow<PagingData<AMSPostListValue>> =
        Pager(config = PagingConfig(pageSize = 2), initialKey = null,
            pagingSourceFactory = {
                BookmarkPagingSource(
                    repository,queryMap,postListener!!,context1!!,authToken,endPoint
                )
            }).flow.cachedIn(viewModelScope)

    /**
     * Tag pages emit AMSPageListValue and need only the repository, queryMap, postListener and
     * context1.
     */
    val tagData: Flow<PagingData<AMSPageListValue>> =
        Pager(config = PagingConfig(pageSize = 2), initialKey = null,
            pagingSourceFactory = {
                TagspagingSource(
                    repository,queryMap,postListener!!,context1!!
                )
            }).flow.cachedIn(viewModelScope)

    // tracks post IDs that have a bookmark request in flight
    private val inFlightIds = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /**
     * The Resource from getTokens is posted as is, whether it is a success or a failure.
     */
    fun getToken() = viewModelScope.launch {
        _getTokenResponse.value = repository.getTokens()
    }

    /**
     * setBookmarkList clears and refills this same list instance, so any code holding a reference
     * to it sees the new contents.
     */
    val bookmarkList = ArrayList<String>()
    fun setBookmarkList(list: List<String>) {
        bookmarkList.clear()
        bookmarkList.addAll(list)
    }
    /**
     * The IDs come from the "post_ids" entry, and a missing key gives an empty list, so the call
     * goes ahead without reserving any ID. If post "5" is already in flight, a call for ["5", "7"]
     * gets isAdded(false) at once and neither ID is sent.
     */
    fun addBookmark(token : String,masterToken: String,map: HashMap<String,ArrayList<String>>,isAdded: (Boolean) -> Unit) = viewModelScope.launch {
        val ids = map["post_ids"] ?: arrayListOf()
        // Block if any of these IDs are already in-flight
        if (ids.any { inFlightIds.contains(it) }) {
            isAdded(false)
            return@launch
        }
        // IDs are reserved before the suspending repository call, so a request launched while this
        // one waits finds them in the set.
        inFlightIds.addAll(ids)
        try {
            val responseresult = repository.addBookmark(token,masterToken,map)
            when (responseresult) {
                is Resource.Success -> {
                    isAdded(true)
                }
                is Resource.Failure -> {
                    isAdded(false)
                }
            }
        } finally {
            // Releasing in finally frees the IDs even when the call throws or the coroutine is
            // cancelled; otherwise later requests for those posts would be refused for good.
            ids.forEach { inFlightIds.remove(it) }
        }
    }

    /**
     * Mirrors addBookmark and uses the same inFlightIds set, so an add and a remove for the same
     * post cannot run at the same time.
     */
    fun removeBookmark(token : String,masterToken: String,map: HashMap<String,ArrayList<String>>,isRemoved: (Boolean) -> Unit) = viewModelScope.launch {
        val ids = map["post_ids"] ?: arrayListOf()
        // Block if any of these IDs are already in-flight
        if (ids.any { inFlightIds.contains(it) }) {
            isRemoved(false)
            return@launch
        }
        inFlightIds.addAll(ids)
        try {
            val responseresult = repository.removeBookmarks(token,masterToken,map)
            when (responseresult) {
                is Resource.Success -> {
                    isRemoved(true)
                }
                is Resource.Failure -> {
                    isRemoved(false)
                }
            }
        } finally {
            ids.forEach { inFlightIds.remove(it) }
        }
    }

    fun getSettings(masterToken:String) =viewModelScope.launch {
        _getSettings.value = repository.getSettings(masterToken)

    }

    fun getInitApi(masterToken:String) =viewModelScope.launch {
        _getInitApi.value = repository.getInitApi(masterToken)

    }

    fun getPostDetails(masterToken:String, id:String) =viewModelScope.launch {
        _getPostDetails.value = repository.getPost(masterToken,id)

    }

    fun getAllPages(masterToken:String) =viewModelScope.launch {
        _getAllPages.value = repository.getAllPages(masterToken)

    }

    fun getPagesDetails(masterToken:String, id:String) =viewModelScope.launch {
        _getPagesDetails.value = repository.getPageDetailsOffline(masterToken,id)
    }


    fun getAllCategories(masterToken:String) = viewModelScope.launch {
        _getAllCategories.value = repository.getAllCategories(masterToken)
    }



    fun getAllTags(masterToken:String) = viewModelScope.launch {
        _getAllTags.value = repository.getAllTags(masterToken)
    }

    /**
     * The queryMap parameter shadows the property of the same name, so this search neither reads
     * nor changes the map used by the paging sources.
     */
    fun getAllTagsSearch(masterToken:String,queryMap : Map<String,String>) = viewModelScope.launch {
        _getAllTags2.value = repository.getAllTagsSearch(masterToken,queryMap)
    }


    /**
     * Returns only the launched Job; no result or error reaches LiveData.
     */
    fun saveBookmarkPostData(post : GetAllPagesResponseList) = viewModelScope.launch{
        repository.saveBookmarkPostData(post)
    }

    /**
     * The added and removed ID lists are passed to the repository together in one call.
     */
    fun updateBookmarkLocally(addedList : ArrayList<String>,removedList : ArrayList<String>) = viewModelScope.launch{
        repository.updateBookmarkInOffline(addedList,removedList)
    }

}
