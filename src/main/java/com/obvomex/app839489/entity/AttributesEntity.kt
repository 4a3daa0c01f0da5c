/*
 * Room entity for the attributes table, keyed by attributeId in column id. The values list can
 * only be stored through a type converter registered on the database.
 */
package com.obvomex.app839489.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvomex.app839489.network.response.Values

@Entity(tableName = "attributes")
data class AttributesEntity(
    @PrimaryKey @ColumnInfo(name = "id") val attributeId: String,
    val label: String?,
    @ColumnInfo(name = "icon_name") val iconName: String?,
    val values: List<Values>
)
