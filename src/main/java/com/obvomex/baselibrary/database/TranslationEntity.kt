/*
 * A translation_cache row: the translated text for one target language, linked to its source
 * through originalTextId, the id of an original_text row.
 */
package com.obvomex.baselibrary.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "translation_cache")
data class TranslationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val originalTextId: Long,
    val translatedText: String?,
    val targetLang: String?
)
