package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.models.AttributeValues
import com.obvomex.app839489.network.models.FilterModel
import com.obvomex.app839489.network.response.Categories

import kotlinx.coroutines.launch

class FilterViewModel : ViewModel() {
    // selected filter categories

    val filters = MutableLiveData<Set<Categories>>()

    /**
     * collect categories list which we need to filter out.
     */
    private val _categoriesList = MutableLiveData<ArrayList<String>>()
    val categoriesList: LiveData<ArrayList<String>>
        get() = _categoriesList

    /**
     * Launching on viewModelScope runs the setValue on the main dispatcher, which setValue
     * requires, so these setters may be called from any thread.
     */
    fun categoriesList(filter: ArrayList<String>) = viewModelScope.launch {
        // The caller's ArrayList is stored as is, so changing it afterwards alters what observers
        // see without a new emission.
        _categoriesList.value = filter
    }


    /**
     * collect tags list which we need to filter out.
     */
    private val _tagsList = MutableLiveData<ArrayList<String>>()
    val tagsList: LiveData<ArrayList<String>>
        get() = _tagsList

    fun tagsList(filter: ArrayList<String>) = viewModelScope.launch {
        _tagsList.value = filter
    }


    /**
     * collect attributes list which we need to filter out.
     */
    private val _AttributesList = MutableLiveData<ArrayList<AttributeValues>>()
    val attributesList: LiveData<ArrayList<AttributeValues>>
        get() = _AttributesList

    /**
     * Same setter pattern as categoriesList.
     */
    fun AttributesList(filter: ArrayList<AttributeValues>) = viewModelScope.launch {
        _AttributesList.value = filter
    }

    /**
     * collect the attribute value which we need to filter out.
     */
    private val _AttributesValue = MutableLiveData<AttributeValues>()
    val attributesValue: LiveData<AttributeValues>
        get() = _AttributesValue

    fun AttributesValue(filter: AttributeValues) = viewModelScope.launch {
        _AttributesValue.value = filter
    }

    /**
     * filter to apply; must not be null.
     */
    private val _applyFilter = MutableLiveData<FilterModel>()
    val applyFilter: LiveData<FilterModel>
        get() = _applyFilter

    /**
     * A null argument throws NullPointerException inside the launched coroutine instead of storing
     * null.
     */
    fun applyFilter(filter: FilterModel?) = viewModelScope.launch {
        _applyFilter.value = filter!!
    }

    /**
     * latest selected sort order.
     */
    private val _latestSort = MutableLiveData<APIData.SORTING>()
    val latestSort: LiveData<APIData.SORTING>
        get() = _latestSort

    /**
     * Only the last sort set is kept, and observers get it on subscription.
     */
    fun latestSort(filter: APIData.SORTING) = viewModelScope.launch {
        _latestSort.value = filter
    }
}
