/*
 * Room entity for the categories table, keyed by the string id.
 */
package com.obvomex.app839489.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvomex.app839489.network.response.Content
import com.obvomex.app839489.network.response.Image

/**
 * Here content is a single nullable Content rather than a list, and it is stored with image
 * through type converters. parent is a plain nullable string column.
 */
@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey val id: String,
    val count: Int,
    @ColumnInfo(name = "app_id") val appId: Int,
    @ColumnInfo(name = "user_id") val userId: Int,
    @ColumnInfo(name = "client_id") val clientId: Int,
    val content: Content?,
    val name: String?,
    val slug: String?,
    val taxonomy: String?,
    val parent: String?,
    val image: Image?,
    @ColumnInfo(name = "source_file") val sourceFile: String?,
    val level: Int,
    @ColumnInfo(name = "deleted_at") val deletedAt: String?,
    @ColumnInfo(name = "updated_at") val updatedAt: String?,
    @ColumnInfo(name = "created_at") val createdAt: String?
)
