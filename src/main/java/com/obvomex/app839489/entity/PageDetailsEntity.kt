/*
 * Room entity for the page_details table, storing one page's detail record keyed by page_id.
 */
package com.obvomex.app839489.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvomex.app839489.network.response.Content

@Entity(tableName = "page_details")
data class PageDetailsEntity(
    @PrimaryKey val page_id: String,
    val title: String?,
    val status: String?,
    val parent_id: String?,
    val level: Int,
    @ColumnInfo(name = "app_id") val appId: Int,
    @ColumnInfo(name = "user_id") val userId: Int,
    @ColumnInfo(name = "client_id") val clientId: Int,
    val type: String?,
    val slug: String?,
    val description: String?,
    @ColumnInfo(name = "source_file") val sourceFile: String?,
    val excerpt: String?,
    @ColumnInfo(name = "updated_at") val updatedAt: String?,
    @ColumnInfo(name = "created_at") val createdAt: String?,
    @ColumnInfo(name = "author_user_id") val authorUserId: Long,
    @ColumnInfo(name = "author_name") val authorName: String?,
    @ColumnInfo(name = "author_profile_image") val authorProfileImage: String?,
    val content: List<Content>,
    @ColumnInfo(name = "is_featured") val isFeatured: Boolean
)
