/*
 * Plain models for filter state, the app-list request body, language choices and notification
 * fields. ValueListFilter and AttributeValues are Serializable so filter state can be passed
 * whole.
 */
package com.obvomex.app839489.network.models

import com.obvomex.app839489.network.response.Values
import java.io.Serializable

class AttributeValues : Serializable {
    var aId: String? = null
    var aLabel: String? = null
    var aIconName: String? = null
    var attributeList: List<Values> = ArrayList()
    var selectedAttributeList: List<Values> = ArrayList()
}

class ValueListFilter : Serializable {
    var categoriesList: List<Values> = ArrayList()
    var tagList: List<Values> = ArrayList()
    var attributeList: ArrayList<AttributeValues> = ArrayList()
    var isFormCategory = false
    var isFormTags = false

    /**
     * Builds new lists at each level and maps every Values through copy(), so changing the copy's
     * lists leaves this instance's lists untouched. attributeList uses mapTo(ArrayList()) because
     * its field is typed ArrayList.
     */
    fun deepCopy() = ValueListFilter().also { copy ->
        copy.categoriesList = categoriesList.map { it.copy() }
        copy.tagList = tagList.map { it.copy() }
        copy.attributeList = attributeList.mapTo(ArrayList()) { attribute ->
            AttributeValues().apply {
                aId = attribute.aId
                aLabel = attribute.aLabel
                aIconName = attribute.aIconName
                attributeList = attribute.attributeList.map { it.copy() }
                selectedAttributeList = attribute.selectedAttributeList.map { it.copy() }
            }
        }
        copy.isFormCategory = isFormCategory
        copy.isFormTags = isFormTags
    }
}

class FilterModel

/**
 * Gson writes these property names as JSON keys, so product_type is sent as "product_type".
 */
data class AllAppsModel(val page: Int, val limit: Int, val search: String, val product_type: Int)

data class CustomerLanguageModel(
    val name: String,
    val title: String,
    val code: String,
    val languageCode: String,
    var isChecked: Boolean = false
)

class NotificationHandler {
    /**
     * Every field starts as an empty string and cannot be null, so absent data shows up as
     * emptiness.
     */
    var item_title = ""
    var item_id = ""
    var slug = ""
    var item_type = ""
    var web_view_url = ""
    var post_type = ""
    var rest_base = ""
    var open_in_external_browser = ""
}
