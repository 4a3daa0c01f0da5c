/*
 * Room access to the translation cache. A source text is looked up in original_text by text and
 * source language. A translation is found either by joining translation_cache on originalTextId or
 * by that id directly. Both inserts replace rows on key conflict, and insertOriginalText returns
 * the row id that translation rows store.
 */
package com.obvomex.baselibrary.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TranslationDao {

    /**
     * getOriginalText and findOriginalText run the same query, but only getOriginalText is wrapped
     * in a transaction.
     */
    @Transaction
    @Query("""
        SELECT * FROM original_text 
        WHERE text = :text AND sourceLang = :sourceLang
        LIMIT 1
    """)
    suspend fun getOriginalText(text: String, sourceLang: String): OriginalTextEntity?

    @Query("""
    SELECT * FROM original_text 
    WHERE text = :text AND sourceLang = :sourceLang
    LIMIT 1
""")
    suspend fun findOriginalText(text: String, sourceLang: String): OriginalTextEntity?

    @Transaction
    @Query("""
        SELECT tc.* FROM translation_cache tc
        INNER JOIN original_text ot ON ot.id = tc.originalTextId
        WHERE ot.text = :text 
          AND ot.sourceLang = :sourceLang 
          AND tc.targetLang = :targetLang
        LIMIT 1
    """)
    /**
     * The join needs an exact match on the text, the source language and the target language, and
     * returns at most one row.
     */
    suspend fun getTranslation(text: String, sourceLang: String, targetLang: String): TranslationEntity?

    @Query("""
    SELECT * FROM translation_cache 
    WHERE originalTextId = :originalTextId 
      AND targetLang = :targetLang 
    LIMIT 1
""")
    suspend fun getTranslationByOriginalId(originalTextId: Long, targetLang: String): TranslationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOriginalText(originalText: OriginalTextEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTranslation(translation: TranslationEntity)
}
