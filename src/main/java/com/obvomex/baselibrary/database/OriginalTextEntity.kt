/*
 * A Room row in original_text holding a source text and its language. An id of 0 lets Room
 * generate the key.
 */
package com.obvomex.baselibrary.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "original_text")
data class OriginalTextEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val text: String?,
    val sourceLang: String?
)
