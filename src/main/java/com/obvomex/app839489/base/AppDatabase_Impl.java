/*
 * Defines the concrete SQLite storage for the app through the Room library. It creates eight
 * content tables plus a bookkeeping table, checks on each migration that every table on disk has
 * the expected column layout, and hands out the single data access object. The library calls
 * createOpenDelegate to get hooks for creating, dropping, migrating, opening and validating the
 * schema. createInvalidationTracker names the tables to watch for change notifications, and
 * getCommonDao lazily builds the access object that shares this database instance. Every table is
 * defined twice, as DDL in createAllTables and as expected metadata in onValidateSchema, and the
 * two definitions must stay identical.
 */
package com.obvomex.app839489.base;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.obvomex.app839489.dao.CommonDao;
import com.obvomex.app839489.dao.CommonDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached access object, created on the first call to getCommonDao and reused after that. It is
  // volatile so that a thread reading it outside the lock in getCommonDao sees either null or a
  // fully constructed instance, never one that is only partly built.
  private volatile CommonDao _commonDao;

  // Builds the callback object the library drives while opening the database file. It creates
  // tables on a fresh file, drops them on a destructive rebuild, validates the schema after a
  // migration and starts change tracking on every open. The delegate keeps no state of its own: it
  // works only through the connection passed to each hook and through the enclosing database
  // instance.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 3 is compared with the version stored in the file to decide whether
    // migrations must run; a file at version 2, for example, takes the migration path, and
    // onValidateSchema then judges the result. The same hash string is passed as both the current
    // and the legacy identity hash. It must equal the value written in createAllTables, because
    // the library compares the stored hash against it when opening. Changing any table below
    // therefore needs a new hash and, for existing installs, a higher version.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "061de306bb72c840346ebfeead29da26", "061de306bb72c840346ebfeead29da26") {
      // Runs on a brand-new database file and lays down the complete current schema in one pass.
      // Every statement uses IF NOT EXISTS, so rerunning it where some tables already exist leaves
      // those tables and their rows untouched instead of failing. No table has foreign keys or
      // indices, so the order of creation does not matter.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Page rows keyed by the text column page_id. The integer columns, such as level, app_id
        // and author_user_id, are NOT NULL, so an insert that binds null to one of them fails with
        // a constraint error; the text columns accept null. All author information sits in the
        // single text column author_data, unlike page_details.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `pages` (`page_id` TEXT NOT NULL, `title` TEXT, `status` TEXT, `parent_id` TEXT, `level` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `type` TEXT, `slug` TEXT, `description` TEXT, `source_file` TEXT, `excerpt` TEXT, `updated_at` TEXT, `created_at` TEXT, `author_user_id` INTEGER NOT NULL, `author_data` TEXT, `content` TEXT, `is_featured` INTEGER NOT NULL, PRIMARY KEY(`page_id`))");
        // Same layout as pages except that the single author_data column is replaced by
        // author_name and author_profile_image, giving 20 columns against 19. The two tables are
        // separate, so a page_id can have a row in one without the other.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `page_details` (`page_id` TEXT NOT NULL, `title` TEXT, `status` TEXT, `parent_id` TEXT, `level` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `type` TEXT, `slug` TEXT, `description` TEXT, `source_file` TEXT, `excerpt` TEXT, `updated_at` TEXT, `created_at` TEXT, `author_user_id` INTEGER NOT NULL, `author_name` TEXT, `author_profile_image` TEXT, `content` TEXT, `is_featured` INTEGER NOT NULL, PRIMARY KEY(`page_id`))");
        // Category rows keyed by the text column id. Besides the key, only count, level and the
        // three owner ids app_id, user_id and client_id are NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `content` TEXT, `name` TEXT, `slug` TEXT, `taxonomy` TEXT, `parent` TEXT, `image` TEXT, `source_file` TEXT, `level` INTEGER NOT NULL, `deleted_at` TEXT, `updated_at` TEXT, `created_at` TEXT, PRIMARY KEY(`id`))");
        // Tag rows keyed by tag_id, with 12 columns. Compared with categories it lacks content,
        // parent, image, source_file and level, and adds description.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tags` (`tag_id` TEXT NOT NULL, `count` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `description` TEXT, `name` TEXT, `slug` TEXT, `taxonomy` TEXT, `deleted_at` TEXT, `updated_at` TEXT, `created_at` TEXT, PRIMARY KEY(`tag_id`))");
        // The widest table: 38 columns keyed by post_id. The override and show_ flags are NOT NULL
        // integers, while published_immediate and is_bookmarked are the only nullable integer
        // columns. Categories, tags and attributes are single text columns here, not separate join
        // tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `posts` (`post_id` TEXT NOT NULL, `title` TEXT, `status` TEXT, `level` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `type` TEXT, `slug` TEXT, `description` TEXT, `source_file` TEXT, `excerpt` TEXT, `updated_at` TEXT, `created_at` TEXT, `author_user_id` INTEGER NOT NULL, `author_name` TEXT, `author_profile_image` TEXT, `content` TEXT, `override_post_master_settings` INTEGER NOT NULL, `show_categories` INTEGER NOT NULL, `show_tags` INTEGER NOT NULL, `show_author` INTEGER NOT NULL, `show_publish_date` INTEGER NOT NULL, `show_related_posts` INTEGER NOT NULL, `related_to` TEXT, `deleted_at` TEXT, `featured_media` TEXT, `comment_status` TEXT, `parent_id` TEXT, `monetization` TEXT, `categories` TEXT, `is_featured` INTEGER NOT NULL, `published_immediate` INTEGER, `published_at` TEXT, `tags` TEXT, `attributes` TEXT, `attributes_data` TEXT, `is_bookmarked` INTEGER, PRIMARY KEY(`post_id`))");
        // Small table of four columns keyed by id. The column named values is quoted with
        // backticks everywhere because VALUES is an SQL keyword.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `attributes` (`id` TEXT NOT NULL, `label` TEXT, `icon_name` TEXT, `values` TEXT, PRIMARY KEY(`id`))");
        // Same layout as posts but without is_bookmarked, giving 37 columns keyed by post_id. That
        // single column is the only difference, so edits to one post layout must be copied here
        // with that exception kept.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `post_details` (`post_id` TEXT NOT NULL, `title` TEXT, `status` TEXT, `level` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `type` TEXT, `slug` TEXT, `description` TEXT, `source_file` TEXT, `excerpt` TEXT, `updated_at` TEXT, `created_at` TEXT, `author_user_id` INTEGER NOT NULL, `author_name` TEXT, `author_profile_image` TEXT, `content` TEXT, `override_post_master_settings` INTEGER NOT NULL, `show_categories` INTEGER NOT NULL, `show_tags` INTEGER NOT NULL, `show_author` INTEGER NOT NULL, `show_publish_date` INTEGER NOT NULL, `show_related_posts` INTEGER NOT NULL, `related_to` TEXT, `deleted_at` TEXT, `featured_media` TEXT, `comment_status` TEXT, `parent_id` TEXT, `monetization` TEXT, `categories` TEXT, `is_featured` INTEGER NOT NULL, `published_immediate` INTEGER, `published_at` TEXT, `tags` TEXT, `attributes` TEXT, `attributes_data` TEXT, PRIMARY KEY(`post_id`))");
        // Column for column the same as posts, including is_bookmarked and the post_id key. One
        // post id can therefore have rows in posts, post_details and bookmarks at the same time.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `bookmarks` (`post_id` TEXT NOT NULL, `title` TEXT, `status` TEXT, `level` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `type` TEXT, `slug` TEXT, `description` TEXT, `source_file` TEXT, `excerpt` TEXT, `updated_at` TEXT, `created_at` TEXT, `author_user_id` INTEGER NOT NULL, `author_name` TEXT, `author_profile_image` TEXT, `content` TEXT, `override_post_master_settings` INTEGER NOT NULL, `show_categories` INTEGER NOT NULL, `show_tags` INTEGER NOT NULL, `show_author` INTEGER NOT NULL, `show_publish_date` INTEGER NOT NULL, `show_related_posts` INTEGER NOT NULL, `related_to` TEXT, `deleted_at` TEXT, `featured_media` TEXT, `comment_status` TEXT, `parent_id` TEXT, `monetization` TEXT, `categories` TEXT, `is_featured` INTEGER NOT NULL, `published_immediate` INTEGER, `published_at` TEXT, `tags` TEXT, `attributes` TEXT, `attributes_data` TEXT, `is_bookmarked` INTEGER, PRIMARY KEY(`post_id`))");
        // Bookkeeping table that the library reads on later opens. It is created here with the
        // content tables so that a fresh file carries its identity hash from the start.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the row with id 42. INSERT OR REPLACE means a rerun
        // overwrites that one row instead of adding a second. The string must match the one passed
        // to the delegate constructor above; otherwise the next open finds a stored hash that
        // differs from the expected one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '061de306bb72c840346ebfeead29da26')");
      }

      // Removes the eight content tables when the library discards an old schema instead of
      // migrating it. IF EXISTS lets this run on a file that lacks some of them. The bookkeeping
      // table is not dropped, so its hash row stays until createAllTables replaces it during the
      // rebuild.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `pages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `page_details`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tags`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `posts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `attributes`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `post_details`");
        // Tables are dropped in the order they were created. With no foreign keys between them,
        // this order has no effect on whether the drops succeed.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `bookmarks`");
      }

      // Left empty because nothing further is needed after first creation; createAllTables already
      // writes the identity row.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Called on every open, after any creation or migration has finished, so tracking is set up
      // against the final schema.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Prepares the invalidation tracker on this connection for the tables listed in
        // createInvalidationTracker. Without this step, writes to those tables would not reach
        // their observers.
        internalInitInvalidationTracker(connection);
      }

      // Runs before any migration step touches the file.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes the triggers that keep full-text-search tables in sync, so a migration can alter
        // or drop tables without a leftover trigger firing on them.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Nothing runs after migrations here; onValidateSchema checks the migrated file separately.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Builds the expected description of each table and compares it with what the file actually
      // contains. Tables are checked one at a time in a fixed order: pages, page_details,
      // categories, tags, posts, attributes, post_details, bookmarks. The method returns at the
      // first mismatch, so when two tables differ only the earlier one is reported. A true result
      // means all eight matched. Any other tables in the file are never read and so never cause a
      // failure.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Capacity 19 equals the number of columns in pages. The map is keyed by column name, so
        // column order plays no part in the comparison; only names, types, nullability, default
        // values and key positions count.
        final Map<String, TableInfo.Column> _columnsPages = new HashMap<String, TableInfo.Column>(19);
        // The arguments are the column name, declared type, not-null flag, position in the primary
        // key (1 for the only key column, 0 for all others), default value and origin. page_id is
        // both NOT NULL and the first and only key column.
        _columnsPages.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // level is the first integer column, and true here matches INTEGER NOT NULL in the DDL. If
        // the file's column lacked NOT NULL, the comparison below would fail even if every stored
        // value fit.
        _columnsPages.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("source_file", new TableInfo.Column("source_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("author_user_id", new TableInfo.Column("author_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("author_data", new TableInfo.Column("author_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPages.put("is_featured", new TableInfo.Column("is_featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the expected table has no foreign keys and no indices. A
        // table in the file that gained an index or a foreign key would therefore no longer
        // compare equal.
        final Set<TableInfo.ForeignKey> _foreignKeysPages = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPages = new HashSet<TableInfo.Index>(0);
        // The expected description, built from the table name and the three collections above.
        final TableInfo _infoPages = new TableInfo("pages", _columnsPages, _foreignKeysPages, _indicesPages);
        // Reads the live column, foreign key and index layout of pages from the open file. If the
        // table is absent, the result has no columns and fails the comparison.
        final TableInfo _existingPages = TableInfo.read(connection, "pages");
        // Example: a file whose pages table has 18 columns, say without is_featured, yields 18
        // entries against the 19 expected here. equals returns false and validation stops at this
        // table.
        if (!_infoPages.equals(_existingPages)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions one after the other, so the differing column can be spotted by comparing
          // the two blocks.
          return new RoomOpenDelegate.ValidationResult(false, "pages(com.obvomex.app839489.entity.PagesEntity).\n"
                  + " Expected:\n" + _infoPages + "\n"
                  + " Found:\n" + _existingPages);
        }
        // page_details check: 20 columns, with author_name and author_profile_image in place of
        // the author_data column of pages.
        final Map<String, TableInfo.Column> _columnsPageDetails = new HashMap<String, TableInfo.Column>(20);
        _columnsPageDetails.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("source_file", new TableInfo.Column("source_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("author_user_id", new TableInfo.Column("author_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These two author columns are what set this table's expected shape apart from pages.
        // Reusing the pages block here unchanged would make every existing file fail validation.
        _columnsPageDetails.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("author_profile_image", new TableInfo.Column("author_profile_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageDetails.put("is_featured", new TableInfo.Column("is_featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPageDetails = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPageDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPageDetails = new TableInfo("page_details", _columnsPageDetails, _foreignKeysPageDetails, _indicesPageDetails);
        final TableInfo _existingPageDetails = TableInfo.read(connection, "page_details");
        if (!_infoPageDetails.equals(_existingPageDetails)) {
          return new RoomOpenDelegate.ValidationResult(false, "page_details(com.obvomex.app839489.entity.PageDetailsEntity).\n"
                  + " Expected:\n" + _infoPageDetails + "\n"
                  + " Found:\n" + _existingPageDetails);
        }
        // categories check: 16 columns, keyed by a column named id rather than one ending in _id.
        final Map<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(16);
        _columnsCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // parent is nullable text while level, two entries below, is required, matching the DDL
        // exactly.
        _columnsCategories.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("source_file", new TableInfo.Column("source_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(connection, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenDelegate.ValidationResult(false, "categories(com.obvomex.app839489.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // tags check: 12 columns keyed by tag_id.
        final Map<String, TableInfo.Column> _columnsTags = new HashMap<String, TableInfo.Column>(12);
        _columnsTags.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
        final TableInfo _existingTags = TableInfo.read(connection, "tags");
        if (!_infoTags.equals(_existingTags)) {
          return new RoomOpenDelegate.ValidationResult(false, "tags(com.obvomex.app839489.entity.TagsEntity).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags);
        }
        // posts check: 38 columns, the largest map. Its last entry, is_bookmarked, is what
        // distinguishes it from post_details.
        final Map<String, TableInfo.Column> _columnsPosts = new HashMap<String, TableInfo.Column>(38);
        _columnsPosts.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("source_file", new TableInfo.Column("source_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("author_user_id", new TableInfo.Column("author_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("author_profile_image", new TableInfo.Column("author_profile_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The override flag and the five show_ flags that follow are required integers in posts,
        // post_details and bookmarks alike.
        _columnsPosts.put("override_post_master_settings", new TableInfo.Column("override_post_master_settings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("show_categories", new TableInfo.Column("show_categories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("show_tags", new TableInfo.Column("show_tags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("show_author", new TableInfo.Column("show_author", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("show_publish_date", new TableInfo.Column("show_publish_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("show_related_posts", new TableInfo.Column("show_related_posts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("related_to", new TableInfo.Column("related_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("featured_media", new TableInfo.Column("featured_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("comment_status", new TableInfo.Column("comment_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("monetization", new TableInfo.Column("monetization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("is_featured", new TableInfo.Column("is_featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // published_immediate is the one nullable integer shared by all three post tables. Its
        // flag is false to match the DDL, which omits NOT NULL for this column.
        _columnsPosts.put("published_immediate", new TableInfo.Column("published_immediate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("published_at", new TableInfo.Column("published_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPosts.put("attributes_data", new TableInfo.Column("attributes_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A nullable integer present only in posts and bookmarks; the post_details block has no
        // entry for it.
        _columnsPosts.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPosts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosts = new TableInfo("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        final TableInfo _existingPosts = TableInfo.read(connection, "posts");
        if (!_infoPosts.equals(_existingPosts)) {
          return new RoomOpenDelegate.ValidationResult(false, "posts(com.obvomex.app839489.entity.PostsEntity).\n"
                  + " Expected:\n" + _infoPosts + "\n"
                  + " Found:\n" + _existingPosts);
        }
        // attributes check: four columns keyed by id.
        final Map<String, TableInfo.Column> _columnsAttributes = new HashMap<String, TableInfo.Column>(4);
        _columnsAttributes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributes.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttributes.put("icon_name", new TableInfo.Column("icon_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Map keys and column names are plain, without backticks; quoting is needed only inside
        // SQL text.
        _columnsAttributes.put("values", new TableInfo.Column("values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAttributes = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAttributes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttributes = new TableInfo("attributes", _columnsAttributes, _foreignKeysAttributes, _indicesAttributes);
        final TableInfo _existingAttributes = TableInfo.read(connection, "attributes");
        if (!_infoAttributes.equals(_existingAttributes)) {
          return new RoomOpenDelegate.ValidationResult(false, "attributes(com.obvomex.app839489.entity.AttributesEntity).\n"
                  + " Expected:\n" + _infoAttributes + "\n"
                  + " Found:\n" + _existingAttributes);
        }
        // post_details check: 37 columns, the posts list without is_bookmarked.
        final Map<String, TableInfo.Column> _columnsPostDetails = new HashMap<String, TableInfo.Column>(37);
        _columnsPostDetails.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("source_file", new TableInfo.Column("source_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("author_user_id", new TableInfo.Column("author_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("author_profile_image", new TableInfo.Column("author_profile_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("override_post_master_settings", new TableInfo.Column("override_post_master_settings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("show_categories", new TableInfo.Column("show_categories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("show_tags", new TableInfo.Column("show_tags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("show_author", new TableInfo.Column("show_author", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("show_publish_date", new TableInfo.Column("show_publish_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("show_related_posts", new TableInfo.Column("show_related_posts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("related_to", new TableInfo.Column("related_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("featured_media", new TableInfo.Column("featured_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("comment_status", new TableInfo.Column("comment_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("monetization", new TableInfo.Column("monetization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("is_featured", new TableInfo.Column("is_featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("published_immediate", new TableInfo.Column("published_immediate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("published_at", new TableInfo.Column("published_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostDetails.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // attributes_data is the last column here, whereas posts and bookmarks add is_bookmarked
        // after it.
        _columnsPostDetails.put("attributes_data", new TableInfo.Column("attributes_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPostDetails = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPostDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostDetails = new TableInfo("post_details", _columnsPostDetails, _foreignKeysPostDetails, _indicesPostDetails);
        final TableInfo _existingPostDetails = TableInfo.read(connection, "post_details");
        if (!_infoPostDetails.equals(_existingPostDetails)) {
          return new RoomOpenDelegate.ValidationResult(false, "post_details(com.obvomex.app839489.entity.PostDetailsEntity).\n"
                  + " Expected:\n" + _infoPostDetails + "\n"
                  + " Found:\n" + _existingPostDetails);
        }
        // bookmarks check: 38 columns, expected to match posts one for one.
        final Map<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(38);
        _columnsBookmarks.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("source_file", new TableInfo.Column("source_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("author_user_id", new TableInfo.Column("author_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("author_profile_image", new TableInfo.Column("author_profile_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("override_post_master_settings", new TableInfo.Column("override_post_master_settings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("show_categories", new TableInfo.Column("show_categories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("show_tags", new TableInfo.Column("show_tags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("show_author", new TableInfo.Column("show_author", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("show_publish_date", new TableInfo.Column("show_publish_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("show_related_posts", new TableInfo.Column("show_related_posts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("related_to", new TableInfo.Column("related_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("featured_media", new TableInfo.Column("featured_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("comment_status", new TableInfo.Column("comment_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("monetization", new TableInfo.Column("monetization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("is_featured", new TableInfo.Column("is_featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("published_immediate", new TableInfo.Column("published_immediate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("published_at", new TableInfo.Column("published_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("attributes_data", new TableInfo.Column("attributes_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final TableInfo _existingBookmarks = TableInfo.read(connection, "bookmarks");
        // This is the last table in the sequence. Reaching the line after this block means every
        // table compared equal.
        if (!_infoBookmarks.equals(_existingBookmarks)) {
          return new RoomOpenDelegate.ValidationResult(false, "bookmarks(com.obvomex.app839489.entity.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        // A successful result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Builds the tracker that records writes to the eight content tables, so observers of those
  // tables can be told to query again.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table has full-text shadow tables to map.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no views are defined, so no view depends on an underlying table.
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly; a table left out of the list would never
    // produce change notifications. The bookkeeping table is not tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pages", "page_details", "categories", "tags", "posts", "attributes", "post_details", "bookmarks");
  }

  // Deletes every row from the eight content tables but keeps the tables, their schema and the
  // identity row, so the file stays valid and needs no recreation.
  @Override
  public void clearAllTables() {
    // false reports that no table declares foreign keys, which matches the empty foreign key sets
    // in onValidateSchema, so the delete needs no foreign-key handling.
    super.performClear(false, "pages", "page_details", "categories", "tags", "posts", "attributes", "post_details", "bookmarks");
  }

  // Tells the library which converter classes the access object needs, so it can check, when the
  // database is built, that each one is available.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The list comes from CommonDao_Impl itself, so a converter added to the access object shows
    // up in this mapping without editing this method.
    _typeConvertersMap.put(CommonDao.class, CommonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no automatic migration has a spec class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list whatever specs are passed in, so this class contributes no automatic
  // migration steps. An upgrade to version 3 relies on other means the library offers, such as
  // migrations supplied when building the database or the destructive rebuild through
  // dropAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the one access object for this database, building it on first use with double-checked
  // locking.
  @Override
  public CommonDao getCommonDao() {
    // Fast path: after the first call, the volatile read finds the instance and no lock is taken.
    if (_commonDao != null) {
      return _commonDao;
    } else {
      // Locks on the database instance so that two threads arriving together cannot each build an
      // object.
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the instance between
        // the first check and this thread getting the lock. Without this second test, a second
        // CommonDao_Impl could replace the first and callers could end up holding different
        // objects.
        if(_commonDao == null) {
          // The access object receives this database, which ties all its queries to this instance.
          _commonDao = new CommonDao_Impl(this);
        }
        // Returns from inside the lock, after any write to the field, so the caller always gets a
        // non-null value.
        return _commonDao;
      }
    }
  }
}
