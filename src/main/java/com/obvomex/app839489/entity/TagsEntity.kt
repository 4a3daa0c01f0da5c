/*
 * Room entity for the tags table, with tagId stored in column tag_id as the primary key.
 */
package com.obvomex.app839489.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * count and the three id integers are non-null and so NOT NULL columns, while the text fields
 * accept null.
 */
@Entity(tableName = "tags")
data class TagsEntity(
    @PrimaryKey @ColumnInfo(name = "tag_id") val tagId: String,
    val count: Int,
    @ColumnInfo(name = "app_id") val appId: Int,
    @ColumnInfo(name = "user_id") val userId: Int,
    @ColumnInfo(name = "client_id") val clientId: Int,
    val description: String?,
    val name: String?,
    val slug: String?,
    val taxonomy: String?,
    @ColumnInfo(name = "deleted_at") val deletedAt: String?,
    @ColumnInfo(name = "updated_at") val updatedAt: String?,
    @ColumnInfo(name = "created_at") val createdAt: String?
)
