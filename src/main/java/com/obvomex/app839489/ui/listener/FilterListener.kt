package com.obvomex.app839489.ui.listener

import com.obvomex.app839489.network.models.AttributeValues
import com.obvomex.app839489.network.models.ValueListFilter

/*
* CallBack for Filter Screen.
* mainValueListFilter() : All Category and Tags
* valueListFilter(): Updated Category and Tags
* */
interface FilterListener {
    /**
     * The default body is empty, so implementers need only override it when they react to updated
     * attributes.
     */
    fun updateData(attList: ArrayList<AttributeValues>) {

    }
    fun getAttributeListFilter(value: String): AttributeValues
    fun getValueListFilter(): ValueListFilter
    fun getMainValueListFilter(): ValueListFilter
}
