/*
 * Declares the Room database over eight entity tables at schema version 3, using
 * CommonTypeConverter for column types and exposing one CommonDao. getDatabase lazily creates a
 * single process-wide instance in the file "local-database" and returns it to every caller.
 */
package com.obvomex.app839489.base

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.obvomex.app839489.base.utils.CommonTypeConverter
import com.obvomex.app839489.dao.CommonDao
import com.obvomex.app839489.entity.AttributesEntity
import com.obvomex.app839489.entity.BookmarkEntity
import com.obvomex.app839489.entity.CategoryEntity
import com.obvomex.app839489.entity.PageDetailsEntity
import com.obvomex.app839489.entity.PagesEntity
import com.obvomex.app839489.entity.PostDetailsEntity
import com.obvomex.app839489.entity.PostsEntity
import com.obvomex.app839489.entity.TagsEntity

@Database(
    entities = [PagesEntity::class, PageDetailsEntity::class, CategoryEntity::class, TagsEntity::class, PostsEntity::class, AttributesEntity::class, PostDetailsEntity::class, BookmarkEntity::class],
    version = 3,
    exportSchema = true
)
@TypeConverters(CommonTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getCommonDao(): CommonDao

    companion object {

        private var INSTANCE: AppDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE posts ADD COLUMN is_bookmarked INTEGER DEFAULT 0")
            }
        }

        fun getDatabase(context: Context): AppDatabase {
            // The first check returns the cached instance without locking. The second check inside
            // synchronized stops two racing threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "local-database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
