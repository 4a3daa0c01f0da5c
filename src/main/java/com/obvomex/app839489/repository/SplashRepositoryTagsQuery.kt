/*
 * Reads tags from the local database instead of the network and copies each row into a Tags object
 * inside a TagsResponse.
 */
package com.obvomex.app839489.repository

import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.response.Tags
import com.obvomex.app839489.network.response.TagsResponse

suspend fun SplashRepository.queryTags(queryData: Map<String, String>): TagsResponse {

    // limit falls back to API.TAG_LIMIT, skip to 0 and search to an empty string; a non-numeric
    // limit or skip makes toInt throw.
    val tags = database?.getCommonDao()?.getTags(
        queryData["limit"]?.toInt()?:API.TAG_LIMIT,
        queryData["skip"]?.toInt()?:0,
        queryData["search"]?:""
    )
    AMSUtils.showLogs("Response 346-------- ${tags}")

    // With no database or DAO the result is null, and a TagsResponse with default contents is
    // returned.
    return if (tags != null) {
        val tagsList = mutableListOf<Tags>()
        tags.forEach {
            tagsList.add(
                Tags(it.tagId, it.count,it.appId, it.userId, it.clientId, it.description,
                    it.name, it.slug, it.taxonomy, deletedAt =  it.deletedAt, updatedAt = it.updatedAt,
                    createdAt = it.createdAt)
            )
        }
        TagsResponse().apply {
            this.tagsList = tagsList
        }
    } else  TagsResponse()
}
