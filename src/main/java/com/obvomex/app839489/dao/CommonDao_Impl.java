/*
 * Reads and writes the app's content tables in SQLite: pages, page_details, categories, tags,
 * post_details, posts, attributes and bookmarks. Writes start in the public insert methods, which
 * reject a null argument. They then run through DBUtil.performSuspending on a writer connection
 * inside a transaction and reach an upsert adapter, which binds every field by position and falls
 * back from INSERT to UPDATE. Reads run on a read-only connection: each query body prepares its
 * SQL, binds arguments, finds column indexes by name, steps the rows and rebuilds entities.
 * Structured fields pass through one shared CommonTypeConverter in both directions, and every
 * prepared statement is closed in a finally block.
 */
package com.obvomex.app839489.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.obvomex.app839489.base.utils.CommonTypeConverter;
import com.obvomex.app839489.entity.AttributesEntity;
import com.obvomex.app839489.entity.BookmarkEntity;
import com.obvomex.app839489.entity.CategoryEntity;
import com.obvomex.app839489.entity.PageDetailsEntity;
import com.obvomex.app839489.entity.PagesEntity;
import com.obvomex.app839489.entity.PostDetailsEntity;
import com.obvomex.app839489.entity.PostsEntity;
import com.obvomex.app839489.entity.TagsEntity;
import com.obvomex.app839489.network.response.AttributesData;
import com.obvomex.app839489.network.response.AuthorData;
import com.obvomex.app839489.network.response.Categories;
import com.obvomex.app839489.network.response.Content;
import com.obvomex.app839489.network.response.FeaturedMedia;
import com.obvomex.app839489.network.response.Image;
import com.obvomex.app839489.network.response.Tags;
import com.obvomex.app839489.network.response.Values;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link CommonDao}. The constructor creates the upsert adapters for the
 * pages, page details, categories, tags, post details, posts, attributes and bookmarks tables,
 * with their insert and update statements and parameter bindings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDao_Impl implements CommonDao {
  // Database handed to every DBUtil call. Each call borrows a connection from it and DBUtil hands
  // the connection back, so no method in this class opens or closes a connection itself; the query
  // bodies only prepare and close statements on the connection they are given.
  private final RoomDatabase __db;

  // Writes pages rows keyed by page_id. The insert statement is tried first; when it fails on a
  // unique constraint, the update statement rewrites the row whose page_id matches. Any other
  // insert error is rethrown rather than turned into an update.
  private final EntityUpsertAdapter<PagesEntity> __upsertAdapterOfPagesEntity;

  // Same insert-then-update scheme for page_details, also keyed by page_id. This table has
  // separate author name and profile image columns where pages stores one serialized author_data
  // value.
  private final EntityUpsertAdapter<PageDetailsEntity> __upsertAdapterOfPageDetailsEntity;

  // Upserts categories rows keyed by the text id column. Two of its fields, content and image, are
  // stored as converter strings rather than as columns of their own.
  private final EntityUpsertAdapter<CategoryEntity> __upsertAdapterOfCategoryEntity;

  // Upserts tags rows keyed by tag_id. Every tag field is plain text or a number, so this adapter
  // never touches the converter.
  private final EntityUpsertAdapter<TagsEntity> __upsertAdapterOfTagsEntity;

  // Upserts post_details rows keyed by post_id across 37 columns. This layout has no is_bookmarked
  // column, which is the only column the posts layout adds.
  private final EntityUpsertAdapter<PostDetailsEntity> __upsertAdapterOfPostDetailsEntity;

  // Upserts posts rows keyed by post_id: the same 37 fields as post_details plus is_bookmarked, 38
  // columns in all.
  private final EntityUpsertAdapter<PostsEntity> __upsertAdapterOfPostsEntity;

  // Upserts attributes rows keyed by id, with the values list stored as one converter string in
  // the fourth column.
  private final EntityUpsertAdapter<AttributesEntity> __upsertAdapterOfAttributesEntity;

  // Upserts bookmarks rows keyed by post_id, using the same 38-column layout as posts but a
  // separate table, so writing a post to one table leaves the other untouched.
  private final EntityUpsertAdapter<BookmarkEntity> __upsertAdapterOfBookmarkEntity;

  // One converter instance serves every binder and every reader in this class. Whatever string a
  // convert...ToString method produces at write time is later fed to the matching get...FromString
  // method at read time, so a change to either side changes how rows already on disk are decoded.
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  // Builds all eight adapters once per DAO instance. Each bind method uses __commonTypeConverter,
  // which is already set because Java runs field initializers before the constructor body.
  public CommonDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert half and update half for pages. Both bind methods must write the same 19 values in
    // the same order as the column list in their SQL, because binding is purely positional:
    // swapping two bind calls silently stores each value in the other's column.
    this.__upsertAdapterOfPagesEntity = new EntityUpsertAdapter<PagesEntity>(new EntityInsertAdapter<PagesEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final PagesEntity entity) {
        // Position 1 is page_id, the key. A null key is bound as SQL NULL rather than skipped,
        // which keeps every later position aligned with its column.
        if (entity.getPage_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPage_id());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        if (entity.getParent_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParent_id());
        }
        // level, app_id, user_id and client_id come from primitive getters, so they are bound
        // directly with no null branch; this path never stores NULL in those four columns.
        statement.bindLong(5, entity.getLevel());
        statement.bindLong(6, entity.getAppId());
        statement.bindLong(7, entity.getUserId());
        statement.bindLong(8, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCreatedAt());
        }
        // author_user_id is a long and is bound at full 64-bit width, unlike the int fields before
        // it, which also widen to long but can only hold int values.
        statement.bindLong(16, entity.getAuthorUserId());
        // AuthorData is turned into text by the converter. When the converter returns null the
        // column gets SQL NULL, so the reader's getAuthorDataFromString later receives null for
        // this row.
        final String _tmp = __commonTypeConverter.convertAuthorDataToString(entity.getAuthorData());
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp);
        }
        // The content list is serialized by the list converter and stored as one text value at
        // position 18.
        final String _tmp_1 = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_1);
        }
        // SQLite has no boolean type, so is_featured is stored as 1 for true and 0 for false. The
        // readers map any nonzero number back to true.
        final int _tmp_2 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
      }

      @Override
      @NonNull
      public String createQuery() {
        // Nineteen columns and nineteen placeholders. Adding a column means adding it to this
        // list, adding a placeholder, and adding a bind call at the matching position in both bind
        // methods, then shifting the update binder's key position by one.
        return "INSERT INTO `pages` (`page_id`,`title`,`status`,`parent_id`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_data`,`content`,`is_featured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<PagesEntity>() {
      // Update binder for pages: positions 1 to 19 mirror the insert binder value for value, then
      // one extra value feeds the WHERE clause.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final PagesEntity entity) {
        if (entity.getPage_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPage_id());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        if (entity.getParent_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParent_id());
        }
        statement.bindLong(5, entity.getLevel());
        statement.bindLong(6, entity.getAppId());
        statement.bindLong(7, entity.getUserId());
        statement.bindLong(8, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCreatedAt());
        }
        statement.bindLong(16, entity.getAuthorUserId());
        final String _tmp = __commonTypeConverter.convertAuthorDataToString(entity.getAuthorData());
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp);
        }
        final String _tmp_1 = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_1);
        }
        final int _tmp_2 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        // Position 20 is the WHERE key. It is the same page_id bound at position 1, so the update
        // targets the stored row with this id and writes page_id back to its own value.
        if (entity.getPage_id() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getPage_id());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Every column is overwritten, including ones the entity leaves null, so an upsert
        // replaces the stored row as a whole rather than merging new fields into old ones.
        return "UPDATE `pages` SET `page_id` = ?,`title` = ?,`status` = ?,`parent_id` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_data` = ?,`content` = ?,`is_featured` = ? WHERE `page_id` = ?";
      }
    });
    // page_details adapter: 20 columns, matching pages for the first 16 and then author_name,
    // author_profile_image, content and is_featured.
    this.__upsertAdapterOfPageDetailsEntity = new EntityUpsertAdapter<PageDetailsEntity>(new EntityInsertAdapter<PageDetailsEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final PageDetailsEntity entity) {
        if (entity.getPage_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPage_id());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        if (entity.getParent_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParent_id());
        }
        statement.bindLong(5, entity.getLevel());
        statement.bindLong(6, entity.getAppId());
        statement.bindLong(7, entity.getUserId());
        statement.bindLong(8, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCreatedAt());
        }
        // author_user_id stays at position 16, where pages also puts it, so the first 16 bindings
        // of the two page tables line up.
        statement.bindLong(16, entity.getAuthorUserId());
        // Author name and profile image are plain text columns here; pages instead stores one
        // serialized author_data value at 17.
        if (entity.getAuthorName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getAuthorName());
        }
        if (entity.getAuthorProfileImage() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getAuthorProfileImage());
        }
        // content moves to position 19 because two author columns precede it; the serialized text
        // is the same format pages uses.
        final String _tmp = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp);
        }
        // is_featured stored as 1 or 0 at position 20, the last insert column.
        final int _tmp_1 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(20, _tmp_1);
      }

      @Override
      @NonNull
      public String createQuery() {
        // Twenty columns and twenty placeholders, in the same order as the bind calls above.
        return "INSERT INTO `page_details` (`page_id`,`title`,`status`,`parent_id`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`is_featured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<PageDetailsEntity>() {
      // Update binder for page_details: the 20 insert values in the same order, then the key for
      // the WHERE clause.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final PageDetailsEntity entity) {
        if (entity.getPage_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPage_id());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        if (entity.getParent_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParent_id());
        }
        statement.bindLong(5, entity.getLevel());
        statement.bindLong(6, entity.getAppId());
        statement.bindLong(7, entity.getUserId());
        statement.bindLong(8, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCreatedAt());
        }
        statement.bindLong(16, entity.getAuthorUserId());
        if (entity.getAuthorName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getAuthorName());
        }
        if (entity.getAuthorProfileImage() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getAuthorProfileImage());
        }
        final String _tmp = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp);
        }
        final int _tmp_1 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        // Position 21 feeds WHERE page_id = ?. With the same key at positions 1 and 21, the
        // matching row is found and keeps its id.
        if (entity.getPage_id() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getPage_id());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Full-row overwrite of page_details keyed on page_id; null fields in the entity clear the
        // stored values.
        return "UPDATE `page_details` SET `page_id` = ?,`title` = ?,`status` = ?,`parent_id` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`is_featured` = ? WHERE `page_id` = ?";
      }
    });
    // categories adapter: 16 columns keyed by the text id, with two converter-backed fields.
    this.__upsertAdapterOfCategoryEntity = new EntityUpsertAdapter<CategoryEntity>(new EntityInsertAdapter<CategoryEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final CategoryEntity entity) {
        // id is bound first; a null id goes in as SQL NULL, and the update binder repeats it at
        // position 17.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // count and the three id numbers are primitives bound directly at positions 2 to 5, never
        // as NULL.
        statement.bindLong(2, entity.getCount());
        statement.bindLong(3, entity.getAppId());
        statement.bindLong(4, entity.getUserId());
        statement.bindLong(5, entity.getClientId());
        // A single Content object, not a list, is serialized for categories, through
        // convertContentToString rather than the list converter used by pages and posts. The
        // reader must therefore use getContentFromString for this column.
        final String _tmp = __commonTypeConverter.convertContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getName());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSlug());
        }
        if (entity.getTaxonomy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTaxonomy());
        }
        if (entity.getParent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getParent());
        }
        // image is serialized by convertImageToString; a null result stores NULL at position 11.
        final String _tmp_1 = __commonTypeConverter.convertImageToString(entity.getImage());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_1);
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSourceFile());
        }
        // level sits at position 13, after source_file, following this table's column order rather
        // than the order used by the page tables, where level comes fifth.
        statement.bindLong(13, entity.getLevel());
        // deleted_at, updated_at and created_at are stored as the text the entity holds; no date
        // parsing or formatting happens here.
        if (entity.getDeletedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDeletedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getCreatedAt());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Sixteen columns with sixteen placeholders, in bind order.
        return "INSERT INTO `categories` (`id`,`count`,`app_id`,`user_id`,`client_id`,`content`,`name`,`slug`,`taxonomy`,`parent`,`image`,`source_file`,`level`,`deleted_at`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<CategoryEntity>() {
      // Update binder for categories: the 16 insert values in order, then the key.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final CategoryEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        statement.bindLong(2, entity.getCount());
        statement.bindLong(3, entity.getAppId());
        statement.bindLong(4, entity.getUserId());
        statement.bindLong(5, entity.getClientId());
        final String _tmp = __commonTypeConverter.convertContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getName());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSlug());
        }
        if (entity.getTaxonomy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTaxonomy());
        }
        if (entity.getParent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getParent());
        }
        final String _tmp_1 = __commonTypeConverter.convertImageToString(entity.getImage());
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_1);
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSourceFile());
        }
        statement.bindLong(13, entity.getLevel());
        if (entity.getDeletedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDeletedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getCreatedAt());
        }
        // Position 17 binds the id again for WHERE id = ?, so the matched row keeps its id.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Replaces all 16 columns of the category whose id matches.
        return "UPDATE `categories` SET `id` = ?,`count` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`content` = ?,`name` = ?,`slug` = ?,`taxonomy` = ?,`parent` = ?,`image` = ?,`source_file` = ?,`level` = ?,`deleted_at` = ?,`updated_at` = ?,`created_at` = ? WHERE `id` = ?";
      }
    });
    // tags adapter: 12 columns keyed by tag_id, with no converter fields.
    this.__upsertAdapterOfTagsEntity = new EntityUpsertAdapter<TagsEntity>(new EntityInsertAdapter<TagsEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TagsEntity entity) {
        // tag_id at position 1; the update binder binds the same value again at 13 for its WHERE
        // clause.
        if (entity.getTagId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getTagId());
        }
        // count, app_id, user_id and client_id are bound as numbers at positions 2 to 5.
        statement.bindLong(2, entity.getCount());
        statement.bindLong(3, entity.getAppId());
        statement.bindLong(4, entity.getUserId());
        statement.bindLong(5, entity.getClientId());
        // The remaining seven fields are nullable text, each written as NULL when the entity holds
        // null.
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getName());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSlug());
        }
        if (entity.getTaxonomy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTaxonomy());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDeletedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getCreatedAt());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Twelve columns, twelve placeholders, in bind order.
        return "INSERT INTO `tags` (`tag_id`,`count`,`app_id`,`user_id`,`client_id`,`description`,`name`,`slug`,`taxonomy`,`deleted_at`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<TagsEntity>() {
      // Update binder for tags: the 12 insert values, then the key.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TagsEntity entity) {
        if (entity.getTagId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getTagId());
        }
        statement.bindLong(2, entity.getCount());
        statement.bindLong(3, entity.getAppId());
        statement.bindLong(4, entity.getUserId());
        statement.bindLong(5, entity.getClientId());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getName());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSlug());
        }
        if (entity.getTaxonomy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTaxonomy());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDeletedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getCreatedAt());
        }
        // Position 13 feeds WHERE tag_id = ?.
        if (entity.getTagId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getTagId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Overwrites every tags column of the row with the matching tag_id.
        return "UPDATE `tags` SET `tag_id` = ?,`count` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`description` = ?,`name` = ?,`slug` = ?,`taxonomy` = ?,`deleted_at` = ?,`updated_at` = ?,`created_at` = ? WHERE `tag_id` = ?";
      }
    });
    // post_details adapter: 37 columns keyed by post_id, mixing plain text, numbers and six
    // converter strings.
    this.__upsertAdapterOfPostDetailsEntity = new EntityUpsertAdapter<PostDetailsEntity>(new EntityInsertAdapter<PostDetailsEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final PostDetailsEntity entity) {
        // post_id at position 1. Unlike the page tables there is no parent_id at position 4; for
        // posts, parent_id comes much later, at 29.
        if (entity.getPostId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPostId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        // level and the three ids sit at positions 4 to 7 because the post layouts have no
        // parent_id column in front of them.
        statement.bindLong(4, entity.getLevel());
        statement.bindLong(5, entity.getAppId());
        statement.bindLong(6, entity.getUserId());
        statement.bindLong(7, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getCreatedAt());
        }
        // author_user_id at 15 as a long, followed by the two author text columns at 16 and 17.
        statement.bindLong(15, entity.getAuthorUserId());
        if (entity.getAuthorName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getAuthorName());
        }
        if (entity.getAuthorProfileImage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getAuthorProfileImage());
        }
        // The content list is serialized to text at position 18.
        final String _tmp = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp);
        }
        // The override setting and five show_* settings are ints bound as numbers at 19 to 24 with
        // no null branch, so they are never stored as NULL.
        statement.bindLong(19, entity.getOverridePostMasterSettings());
        statement.bindLong(20, entity.getShowCategories());
        statement.bindLong(21, entity.getShowTags());
        statement.bindLong(22, entity.getShowAuthor());
        statement.bindLong(23, entity.getShowPublishDate());
        statement.bindLong(24, entity.getShowRelatedPost());
        // related_to is a single text value here, not a list.
        if (entity.getRelatedTo() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getRelatedTo());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getDeletedAt());
        }
        // The FeaturedMedia object is serialized at 27; a null converter result stores NULL.
        final String _tmp_1 = __commonTypeConverter.convertFeaturedMediaToString(entity.getFeaturedMedia());
        if (_tmp_1 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_1);
        }
        if (entity.getCommentStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCommentStatus());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getParentId());
        }
        // monetization is a list of strings passed through fromListToString; attributes at 36 uses
        // the same conversion, so both columns share one text format.
        final String _tmp_2 = __commonTypeConverter.fromListToString(entity.getMonetization());
        if (_tmp_2 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_2);
        }
        // The categories list is serialized with the list-of-categories converter at 31, which is
        // a different conversion from the single-Content one the categories table uses.
        final String _tmp_3 = __commonTypeConverter.convertListOfCategoriesToString(entity.getCategories());
        if (_tmp_3 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_3);
        }
        // is_featured stored as 1 or 0 at position 32.
        final int _tmp_4 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(32, _tmp_4);
        // published_immediate is a nullable Boolean, so it has three stored states: NULL when
        // unknown, 1 for true and 0 for false. The readers reverse this and keep NULL as null
        // instead of turning it into false.
        final Integer _tmp_5;
        if (entity.getPublishedImmediate() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getPublishedImmediate() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_5);
        }
        // published_at is stored as text at 34, untouched.
        if (entity.getPublishedAt() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getPublishedAt());
        }
        // The tags list is serialized at 35 with its own converter.
        final String _tmp_6 = __commonTypeConverter.convertListOfTagsToString(entity.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmp_6);
        }
        // attributes, a list of strings, takes the same fromListToString path as monetization.
        final String _tmp_7 = __commonTypeConverter.fromListToString(entity.getAttributes());
        if (_tmp_7 == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, _tmp_7);
        }
        // attributes_data, a list of AttributesData, uses its own converter and its own column; it
        // is stored and read independently of attributes at 36.
        final String _tmp_8 = __commonTypeConverter.convertListOfAttributesToString(entity.getAttributesData());
        if (_tmp_8 == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, _tmp_8);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Thirty-seven columns and thirty-seven placeholders, in the bind order above.
        return "INSERT INTO `post_details` (`post_id`,`title`,`status`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`override_post_master_settings`,`show_categories`,`show_tags`,`show_author`,`show_publish_date`,`show_related_posts`,`related_to`,`deleted_at`,`featured_media`,`comment_status`,`parent_id`,`monetization`,`categories`,`is_featured`,`published_immediate`,`published_at`,`tags`,`attributes`,`attributes_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<PostDetailsEntity>() {
      // Update binder for post_details: the 37 insert values, then the key.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final PostDetailsEntity entity) {
        if (entity.getPostId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPostId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        statement.bindLong(4, entity.getLevel());
        statement.bindLong(5, entity.getAppId());
        statement.bindLong(6, entity.getUserId());
        statement.bindLong(7, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getCreatedAt());
        }
        statement.bindLong(15, entity.getAuthorUserId());
        if (entity.getAuthorName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getAuthorName());
        }
        if (entity.getAuthorProfileImage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getAuthorProfileImage());
        }
        final String _tmp = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp);
        }
        statement.bindLong(19, entity.getOverridePostMasterSettings());
        statement.bindLong(20, entity.getShowCategories());
        statement.bindLong(21, entity.getShowTags());
        statement.bindLong(22, entity.getShowAuthor());
        statement.bindLong(23, entity.getShowPublishDate());
        statement.bindLong(24, entity.getShowRelatedPost());
        if (entity.getRelatedTo() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getRelatedTo());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getDeletedAt());
        }
        final String _tmp_1 = __commonTypeConverter.convertFeaturedMediaToString(entity.getFeaturedMedia());
        if (_tmp_1 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_1);
        }
        if (entity.getCommentStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCommentStatus());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getParentId());
        }
        final String _tmp_2 = __commonTypeConverter.fromListToString(entity.getMonetization());
        if (_tmp_2 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_2);
        }
        final String _tmp_3 = __commonTypeConverter.convertListOfCategoriesToString(entity.getCategories());
        if (_tmp_3 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_3);
        }
        final int _tmp_4 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(32, _tmp_4);
        final Integer _tmp_5;
        if (entity.getPublishedImmediate() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getPublishedImmediate() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_5);
        }
        if (entity.getPublishedAt() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getPublishedAt());
        }
        final String _tmp_6 = __commonTypeConverter.convertListOfTagsToString(entity.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmp_6);
        }
        final String _tmp_7 = __commonTypeConverter.fromListToString(entity.getAttributes());
        if (_tmp_7 == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, _tmp_7);
        }
        final String _tmp_8 = __commonTypeConverter.convertListOfAttributesToString(entity.getAttributesData());
        if (_tmp_8 == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, _tmp_8);
        }
        // Position 38 feeds WHERE post_id = ?.
        if (entity.getPostId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getPostId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Replaces all 37 columns of the post_details row with this post_id.
        return "UPDATE `post_details` SET `post_id` = ?,`title` = ?,`status` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`override_post_master_settings` = ?,`show_categories` = ?,`show_tags` = ?,`show_author` = ?,`show_publish_date` = ?,`show_related_posts` = ?,`related_to` = ?,`deleted_at` = ?,`featured_media` = ?,`comment_status` = ?,`parent_id` = ?,`monetization` = ?,`categories` = ?,`is_featured` = ?,`published_immediate` = ?,`published_at` = ?,`tags` = ?,`attributes` = ?,`attributes_data` = ? WHERE `post_id` = ?";
      }
    });
    // posts adapter: the post_details layout plus is_bookmarked at position 38.
    this.__upsertAdapterOfPostsEntity = new EntityUpsertAdapter<PostsEntity>(new EntityInsertAdapter<PostsEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final PostsEntity entity) {
        if (entity.getPostId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPostId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        statement.bindLong(4, entity.getLevel());
        statement.bindLong(5, entity.getAppId());
        statement.bindLong(6, entity.getUserId());
        statement.bindLong(7, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getCreatedAt());
        }
        statement.bindLong(15, entity.getAuthorUserId());
        if (entity.getAuthorName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getAuthorName());
        }
        if (entity.getAuthorProfileImage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getAuthorProfileImage());
        }
        final String _tmp = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp);
        }
        statement.bindLong(19, entity.getOverridePostMasterSettings());
        statement.bindLong(20, entity.getShowCategories());
        statement.bindLong(21, entity.getShowTags());
        statement.bindLong(22, entity.getShowAuthor());
        statement.bindLong(23, entity.getShowPublishDate());
        statement.bindLong(24, entity.getShowRelatedPost());
        if (entity.getRelatedTo() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getRelatedTo());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getDeletedAt());
        }
        final String _tmp_1 = __commonTypeConverter.convertFeaturedMediaToString(entity.getFeaturedMedia());
        if (_tmp_1 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_1);
        }
        if (entity.getCommentStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCommentStatus());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getParentId());
        }
        final String _tmp_2 = __commonTypeConverter.fromListToString(entity.getMonetization());
        if (_tmp_2 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_2);
        }
        final String _tmp_3 = __commonTypeConverter.convertListOfCategoriesToString(entity.getCategories());
        if (_tmp_3 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_3);
        }
        final int _tmp_4 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(32, _tmp_4);
        final Integer _tmp_5;
        if (entity.getPublishedImmediate() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getPublishedImmediate() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_5);
        }
        if (entity.getPublishedAt() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getPublishedAt());
        }
        final String _tmp_6 = __commonTypeConverter.convertListOfTagsToString(entity.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmp_6);
        }
        final String _tmp_7 = __commonTypeConverter.fromListToString(entity.getAttributes());
        if (_tmp_7 == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, _tmp_7);
        }
        final String _tmp_8 = __commonTypeConverter.convertListOfAttributesToString(entity.getAttributesData());
        if (_tmp_8 == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, _tmp_8);
        }
        // is_bookmarked is a nullable Integer, not a Boolean: null stores NULL, otherwise the
        // number is bound as it is. queryBookmarkPosts later selects only rows where it equals 1,
        // so a stored 2 or NULL is not counted as bookmarked there.
        if (entity.isBookmarked() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.isBookmarked());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Thirty-eight columns and placeholders, in bind order.
        return "INSERT INTO `posts` (`post_id`,`title`,`status`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`override_post_master_settings`,`show_categories`,`show_tags`,`show_author`,`show_publish_date`,`show_related_posts`,`related_to`,`deleted_at`,`featured_media`,`comment_status`,`parent_id`,`monetization`,`categories`,`is_featured`,`published_immediate`,`published_at`,`tags`,`attributes`,`attributes_data`,`is_bookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<PostsEntity>() {
      // Update binder for posts: the 38 insert values, then the key.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final PostsEntity entity) {
        if (entity.getPostId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPostId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        statement.bindLong(4, entity.getLevel());
        statement.bindLong(5, entity.getAppId());
        statement.bindLong(6, entity.getUserId());
        statement.bindLong(7, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getCreatedAt());
        }
        statement.bindLong(15, entity.getAuthorUserId());
        if (entity.getAuthorName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getAuthorName());
        }
        if (entity.getAuthorProfileImage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getAuthorProfileImage());
        }
        final String _tmp = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp);
        }
        statement.bindLong(19, entity.getOverridePostMasterSettings());
        statement.bindLong(20, entity.getShowCategories());
        statement.bindLong(21, entity.getShowTags());
        statement.bindLong(22, entity.getShowAuthor());
        statement.bindLong(23, entity.getShowPublishDate());
        statement.bindLong(24, entity.getShowRelatedPost());
        if (entity.getRelatedTo() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getRelatedTo());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getDeletedAt());
        }
        final String _tmp_1 = __commonTypeConverter.convertFeaturedMediaToString(entity.getFeaturedMedia());
        if (_tmp_1 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_1);
        }
        if (entity.getCommentStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCommentStatus());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getParentId());
        }
        final String _tmp_2 = __commonTypeConverter.fromListToString(entity.getMonetization());
        if (_tmp_2 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_2);
        }
        final String _tmp_3 = __commonTypeConverter.convertListOfCategoriesToString(entity.getCategories());
        if (_tmp_3 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_3);
        }
        final int _tmp_4 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(32, _tmp_4);
        final Integer _tmp_5;
        if (entity.getPublishedImmediate() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getPublishedImmediate() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_5);
        }
        if (entity.getPublishedAt() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getPublishedAt());
        }
        final String _tmp_6 = __commonTypeConverter.convertListOfTagsToString(entity.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmp_6);
        }
        final String _tmp_7 = __commonTypeConverter.fromListToString(entity.getAttributes());
        if (_tmp_7 == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, _tmp_7);
        }
        final String _tmp_8 = __commonTypeConverter.convertListOfAttributesToString(entity.getAttributesData());
        if (_tmp_8 == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, _tmp_8);
        }
        // Because the whole row is rewritten, upserting a post whose isBookmarked is null writes
        // NULL over any is_bookmarked value already stored, for example one set earlier by
        // updateBookmark.
        if (entity.isBookmarked() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.isBookmarked());
        }
        // Position 39 feeds WHERE post_id = ?.
        if (entity.getPostId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getPostId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Rewrites all 38 posts columns of the row with the matching post_id.
        return "UPDATE `posts` SET `post_id` = ?,`title` = ?,`status` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`override_post_master_settings` = ?,`show_categories` = ?,`show_tags` = ?,`show_author` = ?,`show_publish_date` = ?,`show_related_posts` = ?,`related_to` = ?,`deleted_at` = ?,`featured_media` = ?,`comment_status` = ?,`parent_id` = ?,`monetization` = ?,`categories` = ?,`is_featured` = ?,`published_immediate` = ?,`published_at` = ?,`tags` = ?,`attributes` = ?,`attributes_data` = ?,`is_bookmarked` = ? WHERE `post_id` = ?";
      }
    });
    // attributes adapter: four columns keyed by id.
    this.__upsertAdapterOfAttributesEntity = new EntityUpsertAdapter<AttributesEntity>(new EntityInsertAdapter<AttributesEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final AttributesEntity entity) {
        // getAttributeId fills the id column at position 1, and again at 5 in the update binder.
        if (entity.getAttributeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAttributeId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLabel());
        }
        if (entity.getIconName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIconName());
        }
        // The values list is serialized by convertListOfValuesToString at position 4.
        final String _tmp = __commonTypeConverter.convertListOfValuesToString(entity.getValues());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The values column name is wrapped in backticks because VALUES is an SQL keyword; without
        // the quoting the statement would not parse.
        return "INSERT INTO `attributes` (`id`,`label`,`icon_name`,`values`) VALUES (?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<AttributesEntity>() {
      // Update binder for attributes: the four insert values, then the key.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final AttributesEntity entity) {
        if (entity.getAttributeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAttributeId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLabel());
        }
        if (entity.getIconName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIconName());
        }
        final String _tmp = __commonTypeConverter.convertListOfValuesToString(entity.getValues());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        // Position 5 feeds WHERE id = ?.
        if (entity.getAttributeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAttributeId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Rewrites the four columns of the attribute with this id.
        return "UPDATE `attributes` SET `id` = ?,`label` = ?,`icon_name` = ?,`values` = ? WHERE `id` = ?";
      }
    });
    // bookmarks adapter: the same 38 bindings as posts, written to the bookmarks table instead.
    this.__upsertAdapterOfBookmarkEntity = new EntityUpsertAdapter<BookmarkEntity>(new EntityInsertAdapter<BookmarkEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final BookmarkEntity entity) {
        if (entity.getPostId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPostId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        statement.bindLong(4, entity.getLevel());
        statement.bindLong(5, entity.getAppId());
        statement.bindLong(6, entity.getUserId());
        statement.bindLong(7, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getCreatedAt());
        }
        statement.bindLong(15, entity.getAuthorUserId());
        if (entity.getAuthorName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getAuthorName());
        }
        if (entity.getAuthorProfileImage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getAuthorProfileImage());
        }
        final String _tmp = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp);
        }
        statement.bindLong(19, entity.getOverridePostMasterSettings());
        statement.bindLong(20, entity.getShowCategories());
        statement.bindLong(21, entity.getShowTags());
        statement.bindLong(22, entity.getShowAuthor());
        statement.bindLong(23, entity.getShowPublishDate());
        statement.bindLong(24, entity.getShowRelatedPost());
        if (entity.getRelatedTo() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getRelatedTo());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getDeletedAt());
        }
        final String _tmp_1 = __commonTypeConverter.convertFeaturedMediaToString(entity.getFeaturedMedia());
        if (_tmp_1 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_1);
        }
        if (entity.getCommentStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCommentStatus());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getParentId());
        }
        final String _tmp_2 = __commonTypeConverter.fromListToString(entity.getMonetization());
        if (_tmp_2 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_2);
        }
        final String _tmp_3 = __commonTypeConverter.convertListOfCategoriesToString(entity.getCategories());
        if (_tmp_3 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_3);
        }
        final int _tmp_4 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(32, _tmp_4);
        final Integer _tmp_5;
        if (entity.getPublishedImmediate() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getPublishedImmediate() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_5);
        }
        if (entity.getPublishedAt() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getPublishedAt());
        }
        final String _tmp_6 = __commonTypeConverter.convertListOfTagsToString(entity.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmp_6);
        }
        final String _tmp_7 = __commonTypeConverter.fromListToString(entity.getAttributes());
        if (_tmp_7 == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, _tmp_7);
        }
        final String _tmp_8 = __commonTypeConverter.convertListOfAttributesToString(entity.getAttributesData());
        if (_tmp_8 == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, _tmp_8);
        }
        // is_bookmarked is carried into the bookmarks row as well; null becomes NULL.
        if (entity.isBookmarked() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.isBookmarked());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Thirty-eight columns and placeholders, in the same order as the posts insert.
        return "INSERT INTO `bookmarks` (`post_id`,`title`,`status`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`override_post_master_settings`,`show_categories`,`show_tags`,`show_author`,`show_publish_date`,`show_related_posts`,`related_to`,`deleted_at`,`featured_media`,`comment_status`,`parent_id`,`monetization`,`categories`,`is_featured`,`published_immediate`,`published_at`,`tags`,`attributes`,`attributes_data`,`is_bookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<BookmarkEntity>() {
      // Update binder for bookmarks: the 38 insert values, then the key.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final BookmarkEntity entity) {
        if (entity.getPostId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPostId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStatus());
        }
        statement.bindLong(4, entity.getLevel());
        statement.bindLong(5, entity.getAppId());
        statement.bindLong(6, entity.getUserId());
        statement.bindLong(7, entity.getClientId());
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSlug());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDescription());
        }
        if (entity.getSourceFile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSourceFile());
        }
        if (entity.getExcerpt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExcerpt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUpdatedAt());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getCreatedAt());
        }
        statement.bindLong(15, entity.getAuthorUserId());
        if (entity.getAuthorName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getAuthorName());
        }
        if (entity.getAuthorProfileImage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getAuthorProfileImage());
        }
        final String _tmp = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp);
        }
        statement.bindLong(19, entity.getOverridePostMasterSettings());
        statement.bindLong(20, entity.getShowCategories());
        statement.bindLong(21, entity.getShowTags());
        statement.bindLong(22, entity.getShowAuthor());
        statement.bindLong(23, entity.getShowPublishDate());
        statement.bindLong(24, entity.getShowRelatedPost());
        if (entity.getRelatedTo() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getRelatedTo());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getDeletedAt());
        }
        final String _tmp_1 = __commonTypeConverter.convertFeaturedMediaToString(entity.getFeaturedMedia());
        if (_tmp_1 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_1);
        }
        if (entity.getCommentStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getCommentStatus());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getParentId());
        }
        final String _tmp_2 = __commonTypeConverter.fromListToString(entity.getMonetization());
        if (_tmp_2 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_2);
        }
        final String _tmp_3 = __commonTypeConverter.convertListOfCategoriesToString(entity.getCategories());
        if (_tmp_3 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_3);
        }
        final int _tmp_4 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(32, _tmp_4);
        final Integer _tmp_5;
        if (entity.getPublishedImmediate() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getPublishedImmediate() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_5);
        }
        if (entity.getPublishedAt() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getPublishedAt());
        }
        final String _tmp_6 = __commonTypeConverter.convertListOfTagsToString(entity.getTags());
        if (_tmp_6 == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmp_6);
        }
        final String _tmp_7 = __commonTypeConverter.fromListToString(entity.getAttributes());
        if (_tmp_7 == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, _tmp_7);
        }
        final String _tmp_8 = __commonTypeConverter.convertListOfAttributesToString(entity.getAttributesData());
        if (_tmp_8 == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, _tmp_8);
        }
        if (entity.isBookmarked() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.isBookmarked());
        }
        // Position 39 feeds WHERE post_id = ?.
        if (entity.getPostId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getPostId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Rewrites all 38 bookmarks columns of the row with the matching post_id.
        return "UPDATE `bookmarks` SET `post_id` = ?,`title` = ?,`status` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`override_post_master_settings` = ?,`show_categories` = ?,`show_tags` = ?,`show_author` = ?,`show_publish_date` = ?,`show_related_posts` = ?,`related_to` = ?,`deleted_at` = ?,`featured_media` = ?,`comment_status` = ?,`parent_id` = ?,`monetization` = ?,`categories` = ?,`is_featured` = ?,`published_immediate` = ?,`published_at` = ?,`tags` = ?,`attributes` = ?,`attributes_data` = ?,`is_bookmarked` = ? WHERE `post_id` = ?";
      }
    });
  }

  // Static bridges that forward to the statement bodies run on a connection.
  public static Unit callInsertPageDetails(CommonDao_Impl impl, PageDetailsEntity entity,
      SQLiteConnection connection) {
    // Runs the single-entity upsert for page_details and passes its Unit result back.
    return impl.upsertPageDetails(entity, connection);
  }

  // Forwards a raw list of pages to upsertPages. Nothing is checked here, so an element that is
  // not a PagesEntity fails with ClassCastException when the adapter binds it.
  public static Unit callInsertPages(CommonDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.upsertPages(list, connection);
  }

  // Static because deleting by ids needs only the SQL, the ids and the connection, with no field
  // of this DAO.
  public static Unit callRemoveBookmark(String sql, ArrayList ids, SQLiteConnection connection) {
    return executeRemoveBookmark(sql, ids, connection);
  }

  // Single-entity upsert for post_details: one insert attempt, then an update on a
  // unique-constraint conflict.
  public static Unit callInsertPostDetails(CommonDao_Impl impl, PostDetailsEntity entity,
      SQLiteConnection connection) {
    return impl.upsertPostDetails(entity, connection);
  }

  // Static because queryTags uses neither the converter nor any adapter.
  public static List callGetTags(String search, int limit, int offset, SQLiteConnection connection) {
    return queryTags(search, limit, offset, connection);
  }

  // Lenient row mapper for the raw filter query, whose column set is chosen by the caller's SQL.
  // It looks each column up with getColumnIndex, which returns -1 for an absent column, and fills
  // that field with a default instead of throwing. For SELECT post_id, title FROM posts it builds
  // an entity with those two values, 0 for level and the ids, false for is_featured and null for
  // every other field.
  private PostsEntity __entityStatementConverter_comObvomexApp839489EntityPostsEntity(@NonNull
      final SQLiteStatement _stmt) {
    final PostsEntity _entity;
    // All 38 indexes are resolved before any value is read. The mapper reads only the current row
    // and is called once per row, so this lookup runs again for every row.
    final int _columnIndexOfPostId = SQLiteStatementUtil.getColumnIndex(_stmt, "post_id");
    final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
    final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndex(_stmt, "status");
    final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "level");
    final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndex(_stmt, "app_id");
    final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndex(_stmt, "user_id");
    final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndex(_stmt, "client_id");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
    final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndex(_stmt, "slug");
    final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
    final int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndex(_stmt, "source_file");
    final int _columnIndexOfExcerpt = SQLiteStatementUtil.getColumnIndex(_stmt, "excerpt");
    final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "updated_at");
    final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "created_at");
    final int _columnIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndex(_stmt, "author_user_id");
    final int _columnIndexOfAuthorName = SQLiteStatementUtil.getColumnIndex(_stmt, "author_name");
    final int _columnIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndex(_stmt, "author_profile_image");
    final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndex(_stmt, "content");
    final int _columnIndexOfOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndex(_stmt, "override_post_master_settings");
    final int _columnIndexOfShowCategories = SQLiteStatementUtil.getColumnIndex(_stmt, "show_categories");
    final int _columnIndexOfShowTags = SQLiteStatementUtil.getColumnIndex(_stmt, "show_tags");
    final int _columnIndexOfShowAuthor = SQLiteStatementUtil.getColumnIndex(_stmt, "show_author");
    final int _columnIndexOfShowPublishDate = SQLiteStatementUtil.getColumnIndex(_stmt, "show_publish_date");
    final int _columnIndexOfShowRelatedPosts = SQLiteStatementUtil.getColumnIndex(_stmt, "show_related_posts");
    final int _columnIndexOfRelatedTo = SQLiteStatementUtil.getColumnIndex(_stmt, "related_to");
    final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "deleted_at");
    final int _columnIndexOfFeaturedMedia = SQLiteStatementUtil.getColumnIndex(_stmt, "featured_media");
    final int _columnIndexOfCommentStatus = SQLiteStatementUtil.getColumnIndex(_stmt, "comment_status");
    final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "parent_id");
    final int _columnIndexOfMonetization = SQLiteStatementUtil.getColumnIndex(_stmt, "monetization");
    final int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndex(_stmt, "categories");
    final int _columnIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndex(_stmt, "is_featured");
    final int _columnIndexOfPublishedImmediate = SQLiteStatementUtil.getColumnIndex(_stmt, "published_immediate");
    final int _columnIndexOfPublishedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "published_at");
    final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndex(_stmt, "tags");
    final int _columnIndexOfAttributes = SQLiteStatementUtil.getColumnIndex(_stmt, "attributes");
    final int _columnIndexOfAttributesData = SQLiteStatementUtil.getColumnIndex(_stmt, "attributes_data");
    final int _columnIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndex(_stmt, "is_bookmarked");
    final String _tmpPostId;
    // -1 marks a column absent from the result. A present column can still hold NULL, which is
    // checked separately, so both cases end as null for text fields.
    if (_columnIndexOfPostId == -1) {
      _tmpPostId = null;
    } else {
      if (_stmt.isNull(_columnIndexOfPostId)) {
        _tmpPostId = null;
      } else {
        _tmpPostId = _stmt.getText(_columnIndexOfPostId);
      }
    }
    final String _tmpTitle;
    if (_columnIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      if (_stmt.isNull(_columnIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
      }
    }
    final String _tmpStatus;
    if (_columnIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      if (_stmt.isNull(_columnIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = _stmt.getText(_columnIndexOfStatus);
      }
    }
    // Numeric fields default to 0 when the column is absent. When it is present, getLong runs with
    // no isNull check, so SQLite reports a NULL as 0, and the int cast keeps only the low 32 bits
    // of a larger value.
    final int _tmpLevel;
    if (_columnIndexOfLevel == -1) {
      _tmpLevel = 0;
    } else {
      _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
    }
    final int _tmpAppId;
    if (_columnIndexOfAppId == -1) {
      _tmpAppId = 0;
    } else {
      _tmpAppId = (int) (_stmt.getLong(_columnIndexOfAppId));
    }
    final int _tmpUserId;
    if (_columnIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
    }
    final int _tmpClientId;
    if (_columnIndexOfClientId == -1) {
      _tmpClientId = 0;
    } else {
      _tmpClientId = (int) (_stmt.getLong(_columnIndexOfClientId));
    }
    final String _tmpType;
    if (_columnIndexOfType == -1) {
      _tmpType = null;
    } else {
      if (_stmt.isNull(_columnIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = _stmt.getText(_columnIndexOfType);
      }
    }
    final String _tmpSlug;
    if (_columnIndexOfSlug == -1) {
      _tmpSlug = null;
    } else {
      if (_stmt.isNull(_columnIndexOfSlug)) {
        _tmpSlug = null;
      } else {
        _tmpSlug = _stmt.getText(_columnIndexOfSlug);
      }
    }
    final String _tmpDescription;
    if (_columnIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (_stmt.isNull(_columnIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = _stmt.getText(_columnIndexOfDescription);
      }
    }
    final String _tmpSourceFile;
    if (_columnIndexOfSourceFile == -1) {
      _tmpSourceFile = null;
    } else {
      if (_stmt.isNull(_columnIndexOfSourceFile)) {
        _tmpSourceFile = null;
      } else {
        _tmpSourceFile = _stmt.getText(_columnIndexOfSourceFile);
      }
    }
    final String _tmpExcerpt;
    if (_columnIndexOfExcerpt == -1) {
      _tmpExcerpt = null;
    } else {
      if (_stmt.isNull(_columnIndexOfExcerpt)) {
        _tmpExcerpt = null;
      } else {
        _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt);
      }
    }
    final String _tmpUpdatedAt;
    if (_columnIndexOfUpdatedAt == -1) {
      _tmpUpdatedAt = null;
    } else {
      if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
        _tmpUpdatedAt = null;
      } else {
        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
      }
    }
    final String _tmpCreatedAt;
    if (_columnIndexOfCreatedAt == -1) {
      _tmpCreatedAt = null;
    } else {
      if (_stmt.isNull(_columnIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
      }
    }
    // author_user_id stays a long, so no narrowing happens; absent gives 0L.
    final long _tmpAuthorUserId;
    if (_columnIndexOfAuthorUserId == -1) {
      _tmpAuthorUserId = 0L;
    } else {
      _tmpAuthorUserId = _stmt.getLong(_columnIndexOfAuthorUserId);
    }
    final String _tmpAuthorName;
    if (_columnIndexOfAuthorName == -1) {
      _tmpAuthorName = null;
    } else {
      if (_stmt.isNull(_columnIndexOfAuthorName)) {
        _tmpAuthorName = null;
      } else {
        _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName);
      }
    }
    final String _tmpAuthorProfileImage;
    if (_columnIndexOfAuthorProfileImage == -1) {
      _tmpAuthorProfileImage = null;
    } else {
      if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
        _tmpAuthorProfileImage = null;
      } else {
        _tmpAuthorProfileImage = _stmt.getText(_columnIndexOfAuthorProfileImage);
      }
    }
    // An absent content column yields null directly, but a present one always goes through the
    // converter, even when its value is NULL. The two cases can therefore differ if the converter
    // maps null text to an empty list rather than null.
    final List<Content> _tmpContent;
    if (_columnIndexOfContent == -1) {
      _tmpContent = null;
    } else {
      final String _tmp;
      if (_stmt.isNull(_columnIndexOfContent)) {
        _tmp = null;
      } else {
        _tmp = _stmt.getText(_columnIndexOfContent);
      }
      _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
    }
    final int _tmpOverridePostMasterSettings;
    if (_columnIndexOfOverridePostMasterSettings == -1) {
      _tmpOverridePostMasterSettings = 0;
    } else {
      _tmpOverridePostMasterSettings = (int) (_stmt.getLong(_columnIndexOfOverridePostMasterSettings));
    }
    final int _tmpShowCategories;
    if (_columnIndexOfShowCategories == -1) {
      _tmpShowCategories = 0;
    } else {
      _tmpShowCategories = (int) (_stmt.getLong(_columnIndexOfShowCategories));
    }
    final int _tmpShowTags;
    if (_columnIndexOfShowTags == -1) {
      _tmpShowTags = 0;
    } else {
      _tmpShowTags = (int) (_stmt.getLong(_columnIndexOfShowTags));
    }
    final int _tmpShowAuthor;
    if (_columnIndexOfShowAuthor == -1) {
      _tmpShowAuthor = 0;
    } else {
      _tmpShowAuthor = (int) (_stmt.getLong(_columnIndexOfShowAuthor));
    }
    final int _tmpShowPublishDate;
    if (_columnIndexOfShowPublishDate == -1) {
      _tmpShowPublishDate = 0;
    } else {
      _tmpShowPublishDate = (int) (_stmt.getLong(_columnIndexOfShowPublishDate));
    }
    final int _tmpShowRelatedPosts;
    if (_columnIndexOfShowRelatedPosts == -1) {
      _tmpShowRelatedPosts = 0;
    } else {
      _tmpShowRelatedPosts = (int) (_stmt.getLong(_columnIndexOfShowRelatedPosts));
    }
    final String _tmpRelatedTo;
    if (_columnIndexOfRelatedTo == -1) {
      _tmpRelatedTo = null;
    } else {
      if (_stmt.isNull(_columnIndexOfRelatedTo)) {
        _tmpRelatedTo = null;
      } else {
        _tmpRelatedTo = _stmt.getText(_columnIndexOfRelatedTo);
      }
    }
    final String _tmpDeletedAt;
    if (_columnIndexOfDeletedAt == -1) {
      _tmpDeletedAt = null;
    } else {
      if (_stmt.isNull(_columnIndexOfDeletedAt)) {
        _tmpDeletedAt = null;
      } else {
        _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt);
      }
    }
    // Featured media follows the same absent-versus-NULL rule as content: only a present column
    // reaches the converter.
    final FeaturedMedia _tmpFeaturedMedia;
    if (_columnIndexOfFeaturedMedia == -1) {
      _tmpFeaturedMedia = null;
    } else {
      final String _tmp_1;
      if (_stmt.isNull(_columnIndexOfFeaturedMedia)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _stmt.getText(_columnIndexOfFeaturedMedia);
      }
      _tmpFeaturedMedia = __commonTypeConverter.getFeaturedMediaFromString(_tmp_1);
    }
    final String _tmpCommentStatus;
    if (_columnIndexOfCommentStatus == -1) {
      _tmpCommentStatus = null;
    } else {
      if (_stmt.isNull(_columnIndexOfCommentStatus)) {
        _tmpCommentStatus = null;
      } else {
        _tmpCommentStatus = _stmt.getText(_columnIndexOfCommentStatus);
      }
    }
    final String _tmpParentId;
    if (_columnIndexOfParentId == -1) {
      _tmpParentId = null;
    } else {
      if (_stmt.isNull(_columnIndexOfParentId)) {
        _tmpParentId = null;
      } else {
        _tmpParentId = _stmt.getText(_columnIndexOfParentId);
      }
    }
    // monetization, like attributes further down, is decoded by toListFromString when the column
    // is present.
    final List<String> _tmpMonetization;
    if (_columnIndexOfMonetization == -1) {
      _tmpMonetization = null;
    } else {
      final String _tmp_2;
      if (_stmt.isNull(_columnIndexOfMonetization)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _stmt.getText(_columnIndexOfMonetization);
      }
      _tmpMonetization = __commonTypeConverter.toListFromString(_tmp_2);
    }
    final List<Categories> _tmpCategories;
    if (_columnIndexOfCategories == -1) {
      _tmpCategories = null;
    } else {
      final String _tmp_3;
      if (_stmt.isNull(_columnIndexOfCategories)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _stmt.getText(_columnIndexOfCategories);
      }
      _tmpCategories = __commonTypeConverter.getListOfCategoriesFromString(_tmp_3);
    }
    // An absent is_featured means false. When present, any nonzero number is true: 1 and 2 both
    // become true, and only 0 becomes false.
    final boolean _tmpIsFeatured;
    if (_columnIndexOfIsFeatured == -1) {
      _tmpIsFeatured = false;
    } else {
      final int _tmp_4;
      _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
      _tmpIsFeatured = _tmp_4 != 0;
    }
    // Three outcomes: an absent column or a NULL value gives null, 0 gives false, and any other
    // number gives true.
    final Boolean _tmpPublishedImmediate;
    if (_columnIndexOfPublishedImmediate == -1) {
      _tmpPublishedImmediate = null;
    } else {
      final Integer _tmp_5;
      if (_stmt.isNull(_columnIndexOfPublishedImmediate)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfPublishedImmediate));
      }
      _tmpPublishedImmediate = _tmp_5 == null ? null : _tmp_5 != 0;
    }
    final String _tmpPublishedAt;
    if (_columnIndexOfPublishedAt == -1) {
      _tmpPublishedAt = null;
    } else {
      if (_stmt.isNull(_columnIndexOfPublishedAt)) {
        _tmpPublishedAt = null;
      } else {
        _tmpPublishedAt = _stmt.getText(_columnIndexOfPublishedAt);
      }
    }
    final List<Tags> _tmpTags;
    if (_columnIndexOfTags == -1) {
      _tmpTags = null;
    } else {
      final String _tmp_6;
      if (_stmt.isNull(_columnIndexOfTags)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _stmt.getText(_columnIndexOfTags);
      }
      _tmpTags = __commonTypeConverter.getListOfTagsFromString(_tmp_6);
    }
    final List<String> _tmpAttributes;
    if (_columnIndexOfAttributes == -1) {
      _tmpAttributes = null;
    } else {
      final String _tmp_7;
      if (_stmt.isNull(_columnIndexOfAttributes)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _stmt.getText(_columnIndexOfAttributes);
      }
      _tmpAttributes = __commonTypeConverter.toListFromString(_tmp_7);
    }
    final List<AttributesData> _tmpAttributesData;
    if (_columnIndexOfAttributesData == -1) {
      _tmpAttributesData = null;
    } else {
      final String _tmp_8;
      if (_stmt.isNull(_columnIndexOfAttributesData)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = _stmt.getText(_columnIndexOfAttributesData);
      }
      _tmpAttributesData = __commonTypeConverter.getListOfAttributesFromString(_tmp_8);
    }
    // is_bookmarked is kept as the raw Integer; an absent column or NULL gives null.
    final Integer _tmpIsBookmarked;
    if (_columnIndexOfIsBookmarked == -1) {
      _tmpIsBookmarked = null;
    } else {
      if (_stmt.isNull(_columnIndexOfIsBookmarked)) {
        _tmpIsBookmarked = null;
      } else {
        _tmpIsBookmarked = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
      }
    }
    // Arguments must follow the PostsEntity constructor's parameter order; every other PostsEntity
    // reader in this class passes them in the same order, so a constructor change has to be
    // mirrored in all of them.
    _entity = new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
    // One entity for the current row only; stepping to the next row is the caller's job.
    return _entity;
  }

  // Forwards a bookmark list to the bookmarks upsert.
  public static Unit callInsertAllBookmarks(CommonDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.upsertAllBookmarks(list, connection);
  }

  // Forwards to the oldest-first posts page; limit is the page size and offset the number of rows
  // skipped.
  public static List callGetOldestPosts(CommonDao_Impl impl, int limit, int offset, SQLiteConnection connection) {
    return impl.runGetOldestPosts(limit, offset, connection);
  }

  // Forwards to the full read of the bookmarks table.
  public static List callGetAllBookmarks(CommonDao_Impl impl, SQLiteConnection connection) {
    return impl.queryAllBookmarks(connection);
  }

  // Static: it binds ids into SQL the caller built and needs no instance state.
  public static Unit callUpdateBookmarkInBookmarksTable(String sql, ArrayList ids,
      SQLiteConnection connection) {
    return executeUpdateBookmarkInBookmarksTable(sql, ids, connection);
  }

  // Forwards tags to the tags upsert.
  public static Unit callInsertTags(CommonDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.upsertTags(list, connection);
  }

  // Forwards to the full read of the categories table.
  public static List callGetAllCategories(CommonDao_Impl impl, SQLiteConnection connection) {
    return impl.queryAllCategories(connection);
  }

  // Static: the delete needs neither converter nor adapter.
  public static Unit callDeleteAllPages(SQLiteConnection connection) {
    return deleteAllPagesLambda(connection);
  }

  // Lists converter classes that must be supplied from outside. It is empty because this DAO
  // creates its own CommonTypeConverter in a field initializer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Forwards to the post_details read by post id.
  public static List callGetPostDetails(CommonDao_Impl impl, String postId, SQLiteConnection connection) {
    return impl.queryPostDetails(postId, connection);
  }

  // Forwards to the posts read by post id.
  public static List callGetPostDetailsFromPostsTable(CommonDao_Impl impl, String postId,
      SQLiteConnection connection) {
    return impl.queryPostDetailsFromPostsTable(postId, connection);
  }

  // Static: sets is_bookmarked to the given value for the bound ids.
  public static Unit callUpdateBookmark(String sql, int isBookmark, ArrayList ids, SQLiteConnection connection) {
    return executeUpdateBookmark(sql, isBookmark, ids, connection);
  }

  // Runs the prebuilt posts-by-ids query with its id list.
  public static List callGetBookmarkedPosts(CommonDao_Impl impl, String sql, ArrayList ids,
      SQLiteConnection connection) {
    return impl.queryBookmarksByIds(sql, ids, connection);
  }

  // Forwards attributes to the attributes upsert.
  public static Unit callInsertAttributes(CommonDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.upsertAttributes(list, connection);
  }

  // Empties the pages table. With no WHERE clause every row goes; page_details is a separate table
  // and keeps its rows.
  private static Unit deleteAllPagesLambda(final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("DELETE FROM pages");
    try {
      // One step executes the DELETE. The boolean it returns is ignored because a DELETE yields no
      // result rows.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      // Closing in finally releases the statement even when step throws, because the connection
      // itself goes on being used after this call.
      _stmt.close();
    }
  }

  // Reads every attributes row in SQLite's own order and returns them in a raw List of
  // AttributesEntity.
  private List getAllAttributesLambda(final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM attributes");
    final List<AttributesEntity> _result;
    try {
      // getColumnIndexOrThrow fails with an exception when a column is missing, so a schema
      // without id, label, icon_name or values stops here before any row is read.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
      final int _columnIndexOfIconName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_name");
      final int _columnIndexOfValues = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "values");
      // Created only after every column lookup succeeds; an empty table gives an empty list, never
      // null.
      _result = new ArrayList<AttributesEntity>();
      // Each successful step moves to the next row; step returns false once the rows are
      // exhausted, which ends the loop.
      while (_stmt.step()) {
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpLabel;
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel);
        }
        final String _tmpIconName;
        if (_stmt.isNull(_columnIndexOfIconName)) {
          _tmpIconName = null;
        } else {
          _tmpIconName = _stmt.getText(_columnIndexOfIconName);
        }
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfValues)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfValues);
        }
        // The values text is decoded by getListOfValuesFromString, the inverse of the converter
        // used at insert; NULL text reaches it as null.
        final List<Values> _tmpValues = __commonTypeConverter.getListOfValuesFromString(_tmp);
        _result.add(new AttributesEntity(_tmpId,_tmpLabel,_tmpIconName,_tmpValues));
      }
    } finally {
      // The entities hold Strings and numbers read out of the statement, so they stay valid after
      // the statement is closed here.
      _stmt.close();
    }
    return _result;
  }


  /** Reads every row of the bookmarks table and maps it to a BookmarkEntity. */
  private List<BookmarkEntity> queryAllBookmarks(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM bookmarks";
    // Prepared on the connection the caller passes in; only the statement is closed by this
    // method.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // SELECT * returns all 38 bookmarks columns. If any one is missing, getColumnIndexOrThrow
      // throws before the first row is read.
      final int _columnIndexOfPostId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _columnIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _columnIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _columnIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
      final int _columnIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
      final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _columnIndexOfOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "override_post_master_settings");
      final int _columnIndexOfShowCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_categories");
      final int _columnIndexOfShowTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_tags");
      final int _columnIndexOfShowAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_author");
      final int _columnIndexOfShowPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_publish_date");
      final int _columnIndexOfShowRelatedPosts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_related_posts");
      final int _columnIndexOfRelatedTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "related_to");
      final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _columnIndexOfFeaturedMedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_media");
      final int _columnIndexOfCommentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment_status");
      final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _columnIndexOfMonetization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monetization");
      final int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
      final int _columnIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final int _columnIndexOfPublishedImmediate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_immediate");
      final int _columnIndexOfPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_at");
      final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
      final int _columnIndexOfAttributes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes");
      final int _columnIndexOfAttributesData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes_data");
      final int _columnIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_bookmarked");
      // Filled in the order SQLite returns rows; with no ORDER BY, that order is not guaranteed.
      final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>();
      while (_stmt.step()) {
        final String _tmpPostId;
        if (_stmt.isNull(_columnIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _stmt.getText(_columnIndexOfPostId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus);
        }
        // The four int fields are read without an isNull check, so a NULL reads as 0.
        final int _tmpLevel;
        _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_columnIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_columnIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_columnIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_columnIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpSourceFile;
        if (_stmt.isNull(_columnIndexOfSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_columnIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_columnIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
        }
        // author_user_id is read as a full long.
        final long _tmpAuthorUserId;
        _tmpAuthorUserId = _stmt.getLong(_columnIndexOfAuthorUserId);
        final String _tmpAuthorName;
        if (_stmt.isNull(_columnIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName);
        }
        final String _tmpAuthorProfileImage;
        if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
          _tmpAuthorProfileImage = null;
        } else {
          _tmpAuthorProfileImage = _stmt.getText(_columnIndexOfAuthorProfileImage);
        }
        // NULL content text reaches the converter as null, and whatever the converter returns for
        // null becomes the field.
        final List<Content> _tmpContent;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfContent);
        }
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
        final int _tmpOverridePostMasterSettings;
        _tmpOverridePostMasterSettings = (int) (_stmt.getLong(_columnIndexOfOverridePostMasterSettings));
        final int _tmpShowCategories;
        _tmpShowCategories = (int) (_stmt.getLong(_columnIndexOfShowCategories));
        final int _tmpShowTags;
        _tmpShowTags = (int) (_stmt.getLong(_columnIndexOfShowTags));
        final int _tmpShowAuthor;
        _tmpShowAuthor = (int) (_stmt.getLong(_columnIndexOfShowAuthor));
        final int _tmpShowPublishDate;
        _tmpShowPublishDate = (int) (_stmt.getLong(_columnIndexOfShowPublishDate));
        final int _tmpShowRelatedPosts;
        _tmpShowRelatedPosts = (int) (_stmt.getLong(_columnIndexOfShowRelatedPosts));
        final String _tmpRelatedTo;
        if (_stmt.isNull(_columnIndexOfRelatedTo)) {
          _tmpRelatedTo = null;
        } else {
          _tmpRelatedTo = _stmt.getText(_columnIndexOfRelatedTo);
        }
        final String _tmpDeletedAt;
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt);
        }
        final FeaturedMedia _tmpFeaturedMedia;
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfFeaturedMedia)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfFeaturedMedia);
        }
        _tmpFeaturedMedia = __commonTypeConverter.getFeaturedMediaFromString(_tmp_1);
        final String _tmpCommentStatus;
        if (_stmt.isNull(_columnIndexOfCommentStatus)) {
          _tmpCommentStatus = null;
        } else {
          _tmpCommentStatus = _stmt.getText(_columnIndexOfCommentStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_columnIndexOfParentId);
        }
        final List<String> _tmpMonetization;
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfMonetization)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfMonetization);
        }
        _tmpMonetization = __commonTypeConverter.toListFromString(_tmp_2);
        final List<Categories> _tmpCategories;
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfCategories);
        }
        _tmpCategories = __commonTypeConverter.getListOfCategoriesFromString(_tmp_3);
        // is_featured: any nonzero value means true.
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        _tmpIsFeatured = _tmp_4 != 0;
        // published_immediate keeps NULL as null; 0 is false and any other value true.
        final Boolean _tmpPublishedImmediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_columnIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfPublishedImmediate));
        }
        _tmpPublishedImmediate = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpPublishedAt;
        if (_stmt.isNull(_columnIndexOfPublishedAt)) {
          _tmpPublishedAt = null;
        } else {
          _tmpPublishedAt = _stmt.getText(_columnIndexOfPublishedAt);
        }
        final List<Tags> _tmpTags;
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfTags);
        }
        _tmpTags = __commonTypeConverter.getListOfTagsFromString(_tmp_6);
        final List<String> _tmpAttributes;
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfAttributes)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfAttributes);
        }
        _tmpAttributes = __commonTypeConverter.toListFromString(_tmp_7);
        final List<AttributesData> _tmpAttributesData;
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfAttributesData)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfAttributesData);
        }
        _tmpAttributesData = __commonTypeConverter.getListOfAttributesFromString(_tmp_8);
        // is_bookmarked is kept as the raw Integer, with NULL as null.
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_columnIndexOfIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
        }
        // Argument order must match the BookmarkEntity constructor, which takes the fields in the
        // same order as PostsEntity.
        _result.add(new BookmarkEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked));
      }
      // Returned from inside try; the finally block still closes the statement before the list
      // reaches the caller.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /** Reads every row of the categories table and maps it to a CategoryEntity. */
  private List<CategoryEntity> queryAllCategories(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM categories";
    // Prepared on the caller's connection; only this statement is closed here.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Sixteen columns are resolved by name; a missing one throws before any row is read.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _columnIndexOfTaxonomy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxonomy");
      final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
      final int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      // No ORDER BY, so rows arrive in SQLite's own order.
      final List<CategoryEntity> _result = new ArrayList<CategoryEntity>();
      while (_stmt.step()) {
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final int _tmpCount;
        // count and the id fields are read as numbers; NULL reads as 0.
        _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_columnIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_columnIndexOfClientId));
        // content here is a single Content decoded by getContentFromString, matching
        // convertContentToString at insert.
        final Content _tmpContent;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfContent);
        }
        _tmpContent = __commonTypeConverter.getContentFromString(_tmp);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_columnIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_columnIndexOfSlug);
        }
        final String _tmpTaxonomy;
        if (_stmt.isNull(_columnIndexOfTaxonomy)) {
          _tmpTaxonomy = null;
        } else {
          _tmpTaxonomy = _stmt.getText(_columnIndexOfTaxonomy);
        }
        final String _tmpParent;
        if (_stmt.isNull(_columnIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _stmt.getText(_columnIndexOfParent);
        }
        // image is decoded by getImageFromString, the inverse of convertImageToString.
        final Image _tmpImage;
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfImage);
        }
        _tmpImage = __commonTypeConverter.getImageFromString(_tmp_1);
        final String _tmpSourceFile;
        if (_stmt.isNull(_columnIndexOfSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_columnIndexOfSourceFile);
        }
        final int _tmpLevel;
        // level is read after source_file, following this table's column order.
        _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
        final String _tmpDeletedAt;
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
        }
        // Constructor order follows the categories columns: id, count, the ids, content, name,
        // slug, taxonomy, parent, image, source_file, level, then the three timestamps.
        _result.add(new CategoryEntity(_tmpId,_tmpCount,_tmpAppId,_tmpUserId,_tmpClientId,_tmpContent,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpParent,_tmpImage,_tmpSourceFile,_tmpLevel,_tmpDeletedAt,_tmpUpdatedAt,_tmpCreatedAt));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /** Reads every row of the pages table and maps it to a PagesEntity. */
  private List<PagesEntity> queryAllPages(final SQLiteConnection _connection) {
    // Reads all pages rows. SQL keywords are case-insensitive, so the lower-case from behaves
    // exactly like FROM.
    final String _sql = "SELECT * from pages";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Nineteen pages columns are looked up by name; a missing one throws.
      final int _columnIndexOfPageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page_id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _columnIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _columnIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _columnIndexOfAuthorData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_data");
      final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _columnIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final List<PagesEntity> _result = new ArrayList<PagesEntity>();
      while (_stmt.step()) {
        final String _tmpPageId;
        if (_stmt.isNull(_columnIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _stmt.getText(_columnIndexOfPageId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_columnIndexOfParentId);
        }
        final int _tmpLevel;
        // Int fields are read without null checks; NULL gives 0.
        _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_columnIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_columnIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_columnIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_columnIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpSourceFile;
        if (_stmt.isNull(_columnIndexOfSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_columnIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_columnIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
        }
        final long _tmpAuthorUserId;
        // author_user_id is read as a long; NULL gives 0.
        _tmpAuthorUserId = _stmt.getLong(_columnIndexOfAuthorUserId);
        // author_data text goes through getAuthorDataFromString, mirroring
        // convertAuthorDataToString at insert.
        final AuthorData _tmpAuthorData;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfAuthorData)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfAuthorData);
        }
        _tmpAuthorData = __commonTypeConverter.getAuthorDataFromString(_tmp);
        final List<Content> _tmpContent;
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfContent);
        }
        // The content list is decoded from its text form.
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp_1);
        final boolean _tmpIsFeatured;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        // A nonzero is_featured is true.
        _tmpIsFeatured = _tmp_2 != 0;
        // Constructor order matches the pages column list.
        _result.add(new PagesEntity(_tmpPageId,_tmpTitle,_tmpStatus,_tmpParentId,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorData,_tmpContent,_tmpIsFeatured));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads every row of the tags table.
  private static List<TagsEntity> queryAllTags(SQLiteConnection _connection) {
    // Static because tags need no converter: every column is text or a number.
    final String _sql = "SELECT * FROM tags";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Twelve tags columns are resolved by name; a missing one throws.
      final int _cursorIndexOfTagId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag_id");
      final int _cursorIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _cursorIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _cursorIndexOfTaxonomy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxonomy");
      final int _cursorIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      // An empty table yields an empty list.
      final List<TagsEntity> _result = new ArrayList<TagsEntity>();
      while (_stmt.step()) {
        final String _tmpTagId;
        if (_stmt.isNull(_cursorIndexOfTagId)) {
          _tmpTagId = null;
        } else {
          _tmpTagId = _stmt.getText(_cursorIndexOfTagId);
        }
        final int _tmpCount;
        // count and the ids are cast from long to int; NULL reads as 0.
        _tmpCount = (int) (_stmt.getLong(_cursorIndexOfCount));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_cursorIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_cursorIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_cursorIndexOfClientId));
        final String _tmpDescription;
        if (_stmt.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
        }
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_cursorIndexOfSlug);
        }
        final String _tmpTaxonomy;
        if (_stmt.isNull(_cursorIndexOfTaxonomy)) {
          _tmpTaxonomy = null;
        } else {
          _tmpTaxonomy = _stmt.getText(_cursorIndexOfTaxonomy);
        }
        final String _tmpDeletedAt;
        if (_stmt.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_cursorIndexOfDeletedAt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
        }
        // Constructor order follows the tags column list.
        _result.add(new TagsEntity(_tmpTagId,_tmpCount,_tmpAppId,_tmpUserId,_tmpClientId,_tmpDescription,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpDeletedAt,_tmpUpdatedAt,_tmpCreatedAt));
      }
      return _result;
    } finally {
      // Closed in finally whether the loop finished or threw.
      _stmt.close();
    }
  }

  // Reads the tags whose name or slug contains the search text.
  private static List<TagsEntity> queryAllTagsSearch(
      String searchText, SQLiteConnection _connection) {
    // Matches a tag when the search text appears anywhere in its name or its slug. SQLite's LIKE
    // ignores case for ASCII letters, so sport matches a name of Sports, and a % or _ inside the
    // search text acts as a wildcard rather than a literal character.
    final String _sql = "SELECT * FROM tags WHERE name LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%'";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // The same text fills both placeholders. A null search binds NULL; '%' || NULL || '%' is
      // NULL and LIKE NULL is never true, so null returns no tags at all.
      int _argIndex = 1;
      if (searchText == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, searchText);
      }
      _argIndex = 2;
      if (searchText == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, searchText);
      }
      // Column lookup happens after binding; the statement only runs when it is stepped in the
      // loop below.
      final int _cursorIndexOfTagId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag_id");
      final int _cursorIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _cursorIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _cursorIndexOfTaxonomy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxonomy");
      final int _cursorIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      // Rows come back in SQLite's own order, since the query has no ORDER BY.
      final List<TagsEntity> _result = new ArrayList<TagsEntity>();
      while (_stmt.step()) {
        final String _tmpTagId;
        if (_stmt.isNull(_cursorIndexOfTagId)) {
          _tmpTagId = null;
        } else {
          _tmpTagId = _stmt.getText(_cursorIndexOfTagId);
        }
        final int _tmpCount;
        _tmpCount = (int) (_stmt.getLong(_cursorIndexOfCount));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_cursorIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_cursorIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_cursorIndexOfClientId));
        final String _tmpDescription;
        if (_stmt.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
        }
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_cursorIndexOfSlug);
        }
        final String _tmpTaxonomy;
        if (_stmt.isNull(_cursorIndexOfTaxonomy)) {
          _tmpTaxonomy = null;
        } else {
          _tmpTaxonomy = _stmt.getText(_cursorIndexOfTaxonomy);
        }
        final String _tmpDeletedAt;
        if (_stmt.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_cursorIndexOfDeletedAt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
        }
        // Constructor order follows the tags column list.
        _result.add(new TagsEntity(_tmpTagId,_tmpCount,_tmpAppId,_tmpUserId,_tmpClientId,_tmpDescription,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpDeletedAt,_tmpUpdatedAt,_tmpCreatedAt));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads the posts flagged as bookmarked.
  private List<PostsEntity> queryBookmarkPosts(SQLiteConnection _connection) {
    // Only rows whose is_bookmarked equals 1 are returned; 0, NULL and any other number are left
    // out.
    final String _sql = "SELECT * FROM posts WHERE is_bookmarked = 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // All 38 posts columns are looked up by name; a missing one throws.
      final int _cursorIndexOfPostId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_id");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _cursorIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _cursorIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _cursorIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _cursorIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _cursorIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _cursorIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _cursorIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
      final int _cursorIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
      final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _cursorIndexOfOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "override_post_master_settings");
      final int _cursorIndexOfShowCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_categories");
      final int _cursorIndexOfShowTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_tags");
      final int _cursorIndexOfShowAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_author");
      final int _cursorIndexOfShowPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_publish_date");
      final int _cursorIndexOfShowRelatedPosts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_related_posts");
      final int _cursorIndexOfRelatedTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "related_to");
      final int _cursorIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _cursorIndexOfFeaturedMedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_media");
      final int _cursorIndexOfCommentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment_status");
      final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _cursorIndexOfMonetization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monetization");
      final int _cursorIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
      final int _cursorIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final int _cursorIndexOfPublishedImmediate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_immediate");
      final int _cursorIndexOfPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_at");
      final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
      final int _cursorIndexOfAttributes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes");
      final int _cursorIndexOfAttributesData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes_data");
      final int _cursorIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_bookmarked");
      // No ORDER BY, so SQLite decides the order of bookmarked posts.
      final List<PostsEntity> _result = new ArrayList<PostsEntity>();
      while (_stmt.step()) {
        final String _tmpPostId;
        if (_stmt.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _stmt.getText(_cursorIndexOfPostId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_cursorIndexOfStatus);
        }
        final int _tmpLevel;
        // NULL reads as 0 in these int fields.
        _tmpLevel = (int) (_stmt.getLong(_cursorIndexOfLevel));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_cursorIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_cursorIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_cursorIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_cursorIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
        }
        final String _tmpSourceFile;
        if (_stmt.isNull(_cursorIndexOfSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_cursorIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_cursorIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_cursorIndexOfExcerpt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
        }
        final long _tmpAuthorUserId;
        _tmpAuthorUserId = _stmt.getLong(_cursorIndexOfAuthorUserId);
        final String _tmpAuthorName;
        if (_stmt.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _stmt.getText(_cursorIndexOfAuthorName);
        }
        final String _tmpAuthorProfileImage;
        if (_stmt.isNull(_cursorIndexOfAuthorProfileImage)) {
          _tmpAuthorProfileImage = null;
        } else {
          _tmpAuthorProfileImage = _stmt.getText(_cursorIndexOfAuthorProfileImage);
        }
        final List<Content> _tmpContent;
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfContent);
        }
        // Content text, null when NULL, is decoded by the list converter.
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
        final int _tmpOverridePostMasterSettings;
        _tmpOverridePostMasterSettings = (int) (_stmt.getLong(_cursorIndexOfOverridePostMasterSettings));
        final int _tmpShowCategories;
        _tmpShowCategories = (int) (_stmt.getLong(_cursorIndexOfShowCategories));
        final int _tmpShowTags;
        _tmpShowTags = (int) (_stmt.getLong(_cursorIndexOfShowTags));
        final int _tmpShowAuthor;
        _tmpShowAuthor = (int) (_stmt.getLong(_cursorIndexOfShowAuthor));
        final int _tmpShowPublishDate;
        _tmpShowPublishDate = (int) (_stmt.getLong(_cursorIndexOfShowPublishDate));
        final int _tmpShowRelatedPosts;
        _tmpShowRelatedPosts = (int) (_stmt.getLong(_cursorIndexOfShowRelatedPosts));
        final String _tmpRelatedTo;
        if (_stmt.isNull(_cursorIndexOfRelatedTo)) {
          _tmpRelatedTo = null;
        } else {
          _tmpRelatedTo = _stmt.getText(_cursorIndexOfRelatedTo);
        }
        final String _tmpDeletedAt;
        if (_stmt.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_cursorIndexOfDeletedAt);
        }
        final FeaturedMedia _tmpFeaturedMedia;
        final String _tmp_1;
        if (_stmt.isNull(_cursorIndexOfFeaturedMedia)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfFeaturedMedia);
        }
        _tmpFeaturedMedia = __commonTypeConverter.getFeaturedMediaFromString(_tmp_1);
        final String _tmpCommentStatus;
        if (_stmt.isNull(_cursorIndexOfCommentStatus)) {
          _tmpCommentStatus = null;
        } else {
          _tmpCommentStatus = _stmt.getText(_cursorIndexOfCommentStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_cursorIndexOfParentId);
        }
        final List<String> _tmpMonetization;
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMonetization)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMonetization);
        }
        _tmpMonetization = __commonTypeConverter.toListFromString(_tmp_2);
        final List<Categories> _tmpCategories;
        final String _tmp_3;
        if (_stmt.isNull(_cursorIndexOfCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_cursorIndexOfCategories);
        }
        _tmpCategories = __commonTypeConverter.getListOfCategoriesFromString(_tmp_3);
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsFeatured));
        // Any nonzero is_featured is true.
        _tmpIsFeatured = _tmp_4 != 0;
        final Boolean _tmpPublishedImmediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfPublishedImmediate));
        }
        // NULL stays null, 0 is false, and other values are true.
        if (_tmp_5 == null) {
          _tmpPublishedImmediate = null;
        } else {
          _tmpPublishedImmediate = _tmp_5 != 0;
        }
        final String _tmpPublishedAt;
        if (_stmt.isNull(_cursorIndexOfPublishedAt)) {
          _tmpPublishedAt = null;
        } else {
          _tmpPublishedAt = _stmt.getText(_cursorIndexOfPublishedAt);
        }
        final List<Tags> _tmpTags;
        final String _tmp_6;
        if (_stmt.isNull(_cursorIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_cursorIndexOfTags);
        }
        _tmpTags = __commonTypeConverter.getListOfTagsFromString(_tmp_6);
        final List<String> _tmpAttributes;
        final String _tmp_7;
        if (_stmt.isNull(_cursorIndexOfAttributes)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_cursorIndexOfAttributes);
        }
        _tmpAttributes = __commonTypeConverter.toListFromString(_tmp_7);
        final List<AttributesData> _tmpAttributesData;
        final String _tmp_8;
        if (_stmt.isNull(_cursorIndexOfAttributesData)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_cursorIndexOfAttributesData);
        }
        _tmpAttributesData = __commonTypeConverter.getListOfAttributesFromString(_tmp_8);
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_cursorIndexOfIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          // Every row reaching this point holds 1 here because of the WHERE clause.
          _tmpIsBookmarked = (int) (_stmt.getLong(_cursorIndexOfIsBookmarked));
        }
        // Arguments follow the PostsEntity constructor order used by every posts reader.
        _result.add(new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Runs SQL the caller built, whose placeholders are the post ids, and maps the posts rows it
  // returns. getBookmarkedPosts builds that SQL with one placeholder per id.
  private List<PostsEntity> queryBookmarksByIds(
      final String _query, final ArrayList<String> _argsList,
      final SQLiteConnection _connection) {
    final String _stmtSql = _query;
    final SQLiteStatement _stmt = _connection.prepare(_stmtSql);
    try {
      // Placeholders are numbered from 1, so ids [a, b, c] bind to positions 1, 2 and 3 in list
      // order. A null entry binds NULL, which IN never matches.
      int _argIndex = 1;
      for (String _item : _argsList) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // Column lookup needs the SQL to return every posts column; getBookmarkedPosts uses SELECT
      // *.
      final int _cursorIndexOfPostId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_id");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _cursorIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _cursorIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _cursorIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _cursorIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _cursorIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _cursorIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _cursorIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
      final int _cursorIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
      final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _cursorIndexOfOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "override_post_master_settings");
      final int _cursorIndexOfShowCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_categories");
      final int _cursorIndexOfShowTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_tags");
      final int _cursorIndexOfShowAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_author");
      final int _cursorIndexOfShowPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_publish_date");
      final int _cursorIndexOfShowRelatedPosts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_related_posts");
      final int _cursorIndexOfRelatedTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "related_to");
      final int _cursorIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _cursorIndexOfFeaturedMedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_media");
      final int _cursorIndexOfCommentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment_status");
      final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _cursorIndexOfMonetization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monetization");
      final int _cursorIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
      final int _cursorIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final int _cursorIndexOfPublishedImmediate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_immediate");
      final int _cursorIndexOfPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_at");
      final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
      final int _cursorIndexOfAttributes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes");
      final int _cursorIndexOfAttributesData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes_data");
      final int _cursorIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_bookmarked");
      // Rows come back in SQLite's order, not the order of the id list. An id with no row
      // contributes nothing, and a repeated id does not repeat the row.
      final List<PostsEntity> _result = new ArrayList<PostsEntity>();
      while (_stmt.step()) {
        final PostsEntity _item_1;
        final String _tmpPostId;
        if (_stmt.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _stmt.getText(_cursorIndexOfPostId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_cursorIndexOfStatus);
        }
        final int _tmpLevel;
        // Int fields read without null checks; NULL becomes 0.
        _tmpLevel = (int) (_stmt.getLong(_cursorIndexOfLevel));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_cursorIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_cursorIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_cursorIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_cursorIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
        }
        final String _tmpSourceFile;
        if (_stmt.isNull(_cursorIndexOfSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_cursorIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_cursorIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_cursorIndexOfExcerpt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
        }
        final long _tmpAuthorUserId;
        _tmpAuthorUserId = _stmt.getLong(_cursorIndexOfAuthorUserId);
        final String _tmpAuthorName;
        if (_stmt.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _stmt.getText(_cursorIndexOfAuthorName);
        }
        final String _tmpAuthorProfileImage;
        if (_stmt.isNull(_cursorIndexOfAuthorProfileImage)) {
          _tmpAuthorProfileImage = null;
        } else {
          _tmpAuthorProfileImage = _stmt.getText(_cursorIndexOfAuthorProfileImage);
        }
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfContent);
        }
        final List<Content> _tmpContent;
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
        final int _tmpOverridePostMasterSettings;
        _tmpOverridePostMasterSettings = (int) (_stmt.getLong(_cursorIndexOfOverridePostMasterSettings));
        final int _tmpShowCategories;
        _tmpShowCategories = (int) (_stmt.getLong(_cursorIndexOfShowCategories));
        final int _tmpShowTags;
        _tmpShowTags = (int) (_stmt.getLong(_cursorIndexOfShowTags));
        final int _tmpShowAuthor;
        _tmpShowAuthor = (int) (_stmt.getLong(_cursorIndexOfShowAuthor));
        final int _tmpShowPublishDate;
        _tmpShowPublishDate = (int) (_stmt.getLong(_cursorIndexOfShowPublishDate));
        final int _tmpShowRelatedPosts;
        _tmpShowRelatedPosts = (int) (_stmt.getLong(_cursorIndexOfShowRelatedPosts));
        final String _tmpRelatedTo;
        if (_stmt.isNull(_cursorIndexOfRelatedTo)) {
          _tmpRelatedTo = null;
        } else {
          _tmpRelatedTo = _stmt.getText(_cursorIndexOfRelatedTo);
        }
        final String _tmpDeletedAt;
        if (_stmt.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_cursorIndexOfDeletedAt);
        }
        final String _tmp_1;
        if (_stmt.isNull(_cursorIndexOfFeaturedMedia)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfFeaturedMedia);
        }
        final FeaturedMedia _tmpFeaturedMedia;
        _tmpFeaturedMedia = __commonTypeConverter.getFeaturedMediaFromString(_tmp_1);
        final String _tmpCommentStatus;
        if (_stmt.isNull(_cursorIndexOfCommentStatus)) {
          _tmpCommentStatus = null;
        } else {
          _tmpCommentStatus = _stmt.getText(_cursorIndexOfCommentStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_cursorIndexOfParentId);
        }
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMonetization)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMonetization);
        }
        final List<String> _tmpMonetization;
        _tmpMonetization = __commonTypeConverter.toListFromString(_tmp_2);
        final String _tmp_3;
        if (_stmt.isNull(_cursorIndexOfCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_cursorIndexOfCategories);
        }
        final List<Categories> _tmpCategories;
        _tmpCategories = __commonTypeConverter.getListOfCategoriesFromString(_tmp_3);
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsFeatured));
        _tmpIsFeatured = _tmp_4 != 0;
        final Boolean _tmpPublishedImmediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfPublishedImmediate));
        }
        // NULL stays null; any nonzero value is true.
        final Boolean _tmp_6 = _tmp_5 == null ? null : _tmp_5 != 0;
        _tmpPublishedImmediate = _tmp_6;
        final String _tmpPublishedAt;
        if (_stmt.isNull(_cursorIndexOfPublishedAt)) {
          _tmpPublishedAt = null;
        } else {
          _tmpPublishedAt = _stmt.getText(_cursorIndexOfPublishedAt);
        }
        final String _tmp_7;
        if (_stmt.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_cursorIndexOfTags);
        }
        final List<Tags> _tmpTags;
        _tmpTags = __commonTypeConverter.getListOfTagsFromString(_tmp_7);
        final String _tmp_8;
        if (_stmt.isNull(_cursorIndexOfAttributes)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_cursorIndexOfAttributes);
        }
        final List<String> _tmpAttributes;
        _tmpAttributes = __commonTypeConverter.toListFromString(_tmp_8);
        final String _tmp_9;
        if (_stmt.isNull(_cursorIndexOfAttributesData)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _stmt.getText(_cursorIndexOfAttributesData);
        }
        final List<AttributesData> _tmpAttributesData;
        _tmpAttributesData = __commonTypeConverter.getListOfAttributesFromString(_tmp_9);
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_cursorIndexOfIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_cursorIndexOfIsBookmarked));
        }
        // Built in PostsEntity constructor order and added to the result.
        _item_1 = new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }


  // Runs the given bookmark query with the ids bound in order and maps each returned row
  // to a BookmarkEntity.
  private List<BookmarkEntity> readBookmarksByIds(final String _sql, final ArrayList<String> _map,
          final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Binds ids from position 1 in list order; a null entry binds NULL and matches no row.
      int _argIndex = 1;
      for (String _item : _map) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // The SQL must return every bookmarks column, or getColumnIndexOrThrow throws before any row
      // is read.
      final int _itemPostId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_id");
      final int _itemTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _itemStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _itemLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _itemAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _itemUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _itemClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _itemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _itemSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _itemDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _itemSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _itemExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _itemUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _itemCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _itemAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _itemAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
      final int _itemAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
      final int _itemContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _itemOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "override_post_master_settings");
      final int _itemShowCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_categories");
      final int _itemShowTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_tags");
      final int _itemShowAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_author");
      final int _itemShowPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_publish_date");
      final int _itemShowRelatedPosts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_related_posts");
      final int _itemRelatedTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "related_to");
      final int _itemDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _itemFeaturedMedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_media");
      final int _itemCommentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment_status");
      final int _itemParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _itemMonetization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monetization");
      final int _itemCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
      final int _itemIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final int _itemPublishedImmediate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_immediate");
      final int _itemPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_at");
      final int _itemTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
      final int _itemAttributes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes");
      final int _itemAttributesData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes_data");
      final int _itemIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_bookmarked");
      // Order follows SQLite, not the id list; an id with no bookmark row contributes nothing.
      final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>();
      while (_stmt.step()) {
        final BookmarkEntity _item_1;
        final String _tmpPostId;
        if (_stmt.isNull(_itemPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _stmt.getText(_itemPostId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_itemTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_itemTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_itemStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_itemStatus);
        }
        final int _tmpLevel;
        // NULL in these int columns reads as 0.
        _tmpLevel = (int) (_stmt.getLong(_itemLevel));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_itemAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_itemUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_itemClientId));
        final String _tmpType;
        if (_stmt.isNull(_itemType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_itemType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_itemSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_itemSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_itemDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_itemDescription);
        }
        final String _tmpSourceFile;
        if (_stmt.isNull(_itemSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_itemSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_itemExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_itemExcerpt);
        }
        final String _tmpUpdateAt;
        if (_stmt.isNull(_itemUpdatedAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _stmt.getText(_itemUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_itemCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_itemCreatedAt);
        }
        final long _tmpAuthorUserId;
        _tmpAuthorUserId = _stmt.getLong(_itemAuthorUserId);
        final String _tmpAuthorName;
        if (_stmt.isNull(_itemAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _stmt.getText(_itemAuthorName);
        }
        final String _tmpAuthorProfileImage;
        if (_stmt.isNull(_itemAuthorProfileImage)) {
          _tmpAuthorProfileImage = null;
        } else {
          _tmpAuthorProfileImage = _stmt.getText(_itemAuthorProfileImage);
        }
        final List<Content> _tmpContent;
        final String _tmp;
        if (_stmt.isNull(_itemContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_itemContent);
        }
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
        final int _tmpOverridePostMasterSettings;
        _tmpOverridePostMasterSettings = (int) (_stmt.getLong(_itemOverridePostMasterSettings));
        final int _tmpShowCategories;
        _tmpShowCategories = (int) (_stmt.getLong(_itemShowCategories));
        final int _tmpShowTags;
        _tmpShowTags = (int) (_stmt.getLong(_itemShowTags));
        final int _tmpShowAuthor;
        _tmpShowAuthor = (int) (_stmt.getLong(_itemShowAuthor));
        final int _tmpShowPublishDate;
        _tmpShowPublishDate = (int) (_stmt.getLong(_itemShowPublishDate));
        final int _tmpShowRelatedPosts;
        _tmpShowRelatedPosts = (int) (_stmt.getLong(_itemShowRelatedPosts));
        final String _tmpRelatedTo;
        if (_stmt.isNull(_itemRelatedTo)) {
          _tmpRelatedTo = null;
        } else {
          _tmpRelatedTo = _stmt.getText(_itemRelatedTo);
        }
        final String _tmpDeletedAt;
        if (_stmt.isNull(_itemDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_itemDeletedAt);
        }
        final FeaturedMedia _tmpFeaturedMedia;
        final String _tmp_1;
        if (_stmt.isNull(_itemFeaturedMedia)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_itemFeaturedMedia);
        }
        _tmpFeaturedMedia = __commonTypeConverter.getFeaturedMediaFromString(_tmp_1);
        final String _tmpCommentStatus;
        if (_stmt.isNull(_itemCommentStatus)) {
          _tmpCommentStatus = null;
        } else {
          _tmpCommentStatus = _stmt.getText(_itemCommentStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_itemParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_itemParentId);
        }
        final List<String> _tmpMonetization;
        final String _tmp_2;
        if (_stmt.isNull(_itemMonetization)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_itemMonetization);
        }
        _tmpMonetization = __commonTypeConverter.toListFromString(_tmp_2);
        final List<Categories> _tmpCategories;
        final String _tmp_3;
        if (_stmt.isNull(_itemCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_itemCategories);
        }
        _tmpCategories = __commonTypeConverter.getListOfCategoriesFromString(_tmp_3);
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_itemIsFeatured));
        _tmpIsFeatured = _tmp_4 != 0;
        final Boolean _tmpPublishedImmediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_itemPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_itemPublishedImmediate));
        }
        // NULL stays null, 0 is false and other values true.
        final Integer _tmp_6 = _tmp_5;
        if (_tmp_6 == null) {
          _tmpPublishedImmediate = null;
        } else {
          _tmpPublishedImmediate = _tmp_6 != 0;
        }
        final String _tmpPublishedAt;
        if (_stmt.isNull(_itemPublishedAt)) {
          _tmpPublishedAt = null;
        } else {
          _tmpPublishedAt = _stmt.getText(_itemPublishedAt);
        }
        final List<Tags> _tmpTags;
        final String _tmp_7;
        if (_stmt.isNull(_itemTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_itemTags);
        }
        _tmpTags = __commonTypeConverter.getListOfTagsFromString(_tmp_7);
        final List<String> _tmpAttributes;
        final String _tmp_8;
        if (_stmt.isNull(_itemAttributes)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_itemAttributes);
        }
        _tmpAttributes = __commonTypeConverter.toListFromString(_tmp_8);
        final List<AttributesData> _tmpAttributesData;
        final String _tmp_9;
        if (_stmt.isNull(_itemAttributesData)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _stmt.getText(_itemAttributesData);
        }
        _tmpAttributesData = __commonTypeConverter.getListOfAttributesFromString(_tmp_9);
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_itemIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_itemIsBookmarked));
        }
        // Built in BookmarkEntity constructor order.
        _item_1 = new BookmarkEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdateAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads one page of posts, featured ones first, from the given connection.
  private List<PostsEntity> queryFeaturedPosts(final int limit, final int offset,
      final SQLiteConnection _connection) {
    // Sorts rows whose is_featured equals 1 ahead of all others, then applies LIMIT and OFFSET.
    // With limit 10, offset 0 and four featured posts, the page holds those four followed by six
    // others. SQLite sets no order among rows that share a sort key, so within each group the
    // order is not fixed between calls.
    final String _sql = "SELECT * FROM posts ORDER BY CASE WHEN is_featured=1 THEN 0 ELSE 1 END LIMIT ? OFFSET ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // limit and offset are bound as numbers; in SQLite a negative LIMIT means no upper bound.
      _stmt.bindLong(_argIndex, (long) limit);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, (long) offset);
      // All 38 posts columns are resolved by name.
      final int _columnIndexOfPostId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _columnIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _columnIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _columnIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
      final int _columnIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
      final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _columnIndexOfOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "override_post_master_settings");
      final int _columnIndexOfShowCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_categories");
      final int _columnIndexOfShowTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_tags");
      final int _columnIndexOfShowAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_author");
      final int _columnIndexOfShowPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_publish_date");
      final int _columnIndexOfShowRelatedPosts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_related_posts");
      final int _columnIndexOfRelatedTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "related_to");
      final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _columnIndexOfFeaturedMedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_media");
      final int _columnIndexOfCommentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment_status");
      final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _columnIndexOfMonetization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monetization");
      final int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
      final int _columnIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final int _columnIndexOfPublishedImmediate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_immediate");
      final int _columnIndexOfPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_at");
      final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
      final int _columnIndexOfAttributes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes");
      final int _columnIndexOfAttributesData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes_data");
      final int _columnIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_bookmarked");
      final List<PostsEntity> _result = new ArrayList<PostsEntity>();
      while (_stmt.step()) {
        final PostsEntity _item;
        final String _tmpPostId;
        if (_stmt.isNull(_columnIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _stmt.getText(_columnIndexOfPostId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus);
        }
        final int _tmpLevel;
        // Int fields read without null checks; NULL becomes 0.
        _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_columnIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_columnIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_columnIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_columnIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpSourceFile;
        if (_stmt.isNull(_columnIndexOfSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_columnIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_columnIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
        }
        // author_user_id is kept as a full long.
        final long _tmpAuthor;
        _tmpAuthor = _stmt.getLong(_columnIndexOfAuthorUserId);
        final String _tmpAuthorName;
        if (_stmt.isNull(_columnIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName);
        }
        final String _tmpAuthorProfileImage;
        if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
          _tmpAuthorProfileImage = null;
        } else {
          _tmpAuthorProfileImage = _stmt.getText(_columnIndexOfAuthorProfileImage);
        }
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfContent);
        }
        final List<Content> _tmpContent;
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
        final int _tmpOverridePostMasterSettings;
        _tmpOverridePostMasterSettings = (int) (_stmt.getLong(_columnIndexOfOverridePostMasterSettings));
        final int _tmpShowCategories;
        _tmpShowCategories = (int) (_stmt.getLong(_columnIndexOfShowCategories));
        final int _tmpShowTags;
        _tmpShowTags = (int) (_stmt.getLong(_columnIndexOfShowTags));
        final int _tmpShowAuthor;
        _tmpShowAuthor = (int) (_stmt.getLong(_columnIndexOfShowAuthor));
        final int _tmpShowPublishDate;
        _tmpShowPublishDate = (int) (_stmt.getLong(_columnIndexOfShowPublishDate));
        final int _tmpShowRelatedPosts;
        _tmpShowRelatedPosts = (int) (_stmt.getLong(_columnIndexOfShowRelatedPosts));
        final String _tmpRelatedTo;
        if (_stmt.isNull(_columnIndexOfRelatedTo)) {
          _tmpRelatedTo = null;
        } else {
          _tmpRelatedTo = _stmt.getText(_columnIndexOfRelatedTo);
        }
        final String _tmpDeletedAt;
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt);
        }
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfFeaturedMedia)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfFeaturedMedia);
        }
        final FeaturedMedia _tmpFeaturedMedia;
        _tmpFeaturedMedia = __commonTypeConverter.getFeaturedMediaFromString(_tmp_1);
        final String _tmpCommentStatus;
        if (_stmt.isNull(_columnIndexOfCommentStatus)) {
          _tmpCommentStatus = null;
        } else {
          _tmpCommentStatus = _stmt.getText(_columnIndexOfCommentStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_columnIndexOfParentId);
        }
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfMonetization)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfMonetization);
        }
        final List<String> _tmpMonetization;
        _tmpMonetization = __commonTypeConverter.toListFromString(_tmp_2);
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfCategories);
        }
        final List<Categories> _tmpCategories;
        _tmpCategories = __commonTypeConverter.getListOfCategoriesFromString(_tmp_3);
        final boolean _tmpIs_featured;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        // Any nonzero is_featured reads as true here, although the ORDER BY only put rows with
        // exactly 1 first; a stored 2 is sorted with the non-featured rows yet comes back flagged
        // as featured.
        _tmpIs_featured = _tmp_4 != 0;
        final Boolean _tmpPublished_immediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_columnIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfPublishedImmediate));
        }
        // NULL stays null; otherwise nonzero is true.
        _tmpPublished_immediate = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpPublished_at;
        if (_stmt.isNull(_columnIndexOfPublishedAt)) {
          _tmpPublished_at = null;
        } else {
          _tmpPublished_at = _stmt.getText(_columnIndexOfPublishedAt);
        }
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfTags);
        }
        final List<Tags> _tmpTags;
        _tmpTags = __commonTypeConverter.getListOfTagsFromString(_tmp_6);
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfAttributes)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfAttributes);
        }
        final List<String> _tmpAttributes;
        _tmpAttributes = __commonTypeConverter.toListFromString(_tmp_7);
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfAttributesData)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfAttributesData);
        }
        final List<AttributesData> _tmpAttributesData;
        _tmpAttributesData = __commonTypeConverter.getListOfAttributesFromString(_tmp_8);
        final Integer _tmpIs_bookmarked;
        if (_stmt.isNull(_columnIndexOfIsBookmarked)) {
          _tmpIs_bookmarked = null;
        } else {
          _tmpIs_bookmarked = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
        }
        // Arguments follow the PostsEntity constructor order.
        _item = new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthor,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIs_featured,_tmpPublished_immediate,_tmpPublished_at,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIs_bookmarked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads one page of posts, newest first by created_at. For example, limit 10 with offset 20
  // returns rows 21 to 30 of that ordering. The caller supplies the connection and owns it; only
  // the statement is closed here.
  private List<PostsEntity> runGetLatestPosts(int limit, int offset,
      SQLiteConnection _connection) {
    // created_at is stored as text, so DESC compares strings, and newest-first holds only while
    // every value uses one sortable format. SQLite ranks NULL lowest, so rows with no created_at
    // come last in descending order.
    final String _sql = "SELECT * FROM posts ORDER BY created_at DESC LIMIT ? OFFSET ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The int limit and offset widen to long for binding.
      _stmt.bindLong(_argIndex, limit);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, offset);
      final int _cursorIndexOfPostId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_id");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _cursorIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _cursorIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _cursorIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _cursorIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _cursorIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _cursorIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _cursorIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
      final int _cursorIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
      final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _cursorIndexOfOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "override_post_master_settings");
      final int _cursorIndexOfShowCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_categories");
      final int _cursorIndexOfShowTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_tags");
      final int _cursorIndexOfShowAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_author");
      final int _cursorIndexOfShowPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_publish_date");
      final int _cursorIndexOfShowRelatedPosts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_related_posts");
      final int _cursorIndexOfRelatedTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "related_to");
      final int _cursorIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _cursorIndexOfFeaturedMedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_media");
      final int _cursorIndexOfCommentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment_status");
      final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _cursorIndexOfMonetization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monetization");
      final int _cursorIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
      final int _cursorIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final int _cursorIndexOfPublishedImmediate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_immediate");
      final int _cursorIndexOfPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_at");
      final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
      final int _cursorIndexOfAttributes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes");
      final int _cursorIndexOfAttributesData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes_data");
      final int _cursorIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_bookmarked");
      // One entity per row, in the created_at order.
      final List<PostsEntity> _result = new ArrayList<PostsEntity>();
      while (_stmt.step()) {
        final PostsEntity _item;
        final String _tmpPostId;
        if (_stmt.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _stmt.getText(_cursorIndexOfPostId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_cursorIndexOfStatus);
        }
        final int _tmpLevel;
        // NULL in these int columns reads as 0.
        _tmpLevel = (int) (_stmt.getLong(_cursorIndexOfLevel));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_cursorIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_cursorIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_cursorIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_cursorIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_cursorIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
        }
        final String _tmpSourceFile;
        if (_stmt.isNull(_cursorIndexOfSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_cursorIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_cursorIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_cursorIndexOfExcerpt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
        }
        final long _tmpAuthorUserId;
        _tmpAuthorUserId = _stmt.getLong(_cursorIndexOfAuthorUserId);
        final String _tmpAuthorName;
        if (_stmt.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _stmt.getText(_cursorIndexOfAuthorName);
        }
        final String _tmpAuthorProfileImage;
        if (_stmt.isNull(_cursorIndexOfAuthorProfileImage)) {
          _tmpAuthorProfileImage = null;
        } else {
          _tmpAuthorProfileImage = _stmt.getText(_cursorIndexOfAuthorProfileImage);
        }
        final List<Content> _tmpContent;
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfContent);
        }
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
        final int _tmpOverridePostMasterSettings;
        _tmpOverridePostMasterSettings = (int) (_stmt.getLong(_cursorIndexOfOverridePostMasterSettings));
        final int _tmpShowCategories;
        _tmpShowCategories = (int) (_stmt.getLong(_cursorIndexOfShowCategories));
        final int _tmpShowTags;
        _tmpShowTags = (int) (_stmt.getLong(_cursorIndexOfShowTags));
        final int _tmpShowAuthor;
        _tmpShowAuthor = (int) (_stmt.getLong(_cursorIndexOfShowAuthor));
        final int _tmpShowPublishDate;
        _tmpShowPublishDate = (int) (_stmt.getLong(_cursorIndexOfShowPublishDate));
        final int _tmpShowRelatedPosts;
        _tmpShowRelatedPosts = (int) (_stmt.getLong(_cursorIndexOfShowRelatedPosts));
        final String _tmpRelatedTo;
        if (_stmt.isNull(_cursorIndexOfRelatedTo)) {
          _tmpRelatedTo = null;
        } else {
          _tmpRelatedTo = _stmt.getText(_cursorIndexOfRelatedTo);
        }
        final String _tmpDeletedAt;
        if (_stmt.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_cursorIndexOfDeletedAt);
        }
        final FeaturedMedia _tmpFeaturedMedia;
        final String _tmp_1;
        if (_stmt.isNull(_cursorIndexOfFeaturedMedia)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfFeaturedMedia);
        }
        _tmpFeaturedMedia = __commonTypeConverter.getFeaturedMediaFromString(_tmp_1);
        final String _tmpCommentStatus;
        if (_stmt.isNull(_cursorIndexOfCommentStatus)) {
          _tmpCommentStatus = null;
        } else {
          _tmpCommentStatus = _stmt.getText(_cursorIndexOfCommentStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_cursorIndexOfParentId);
        }
        final List<String> _tmpMonetization;
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfMonetization)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfMonetization);
        }
        _tmpMonetization = __commonTypeConverter.toListFromString(_tmp_2);
        final List<Categories> _tmpCategories;
        final String _tmp_3;
        if (_stmt.isNull(_cursorIndexOfCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_cursorIndexOfCategories);
        }
        _tmpCategories = __commonTypeConverter.getListOfCategoriesFromString(_tmp_3);
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsFeatured));
        // Any nonzero is_featured is true.
        _tmpIsFeatured = _tmp_4 != 0;
        final Boolean _tmpPublishedImmediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfPublishedImmediate));
        }
        // NULL stays null; otherwise nonzero is true.
        _tmpPublishedImmediate = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpPublishedAt;
        if (_stmt.isNull(_cursorIndexOfPublishedAt)) {
          _tmpPublishedAt = null;
        } else {
          _tmpPublishedAt = _stmt.getText(_cursorIndexOfPublishedAt);
        }
        final List<Tags> _tmpTags;
        final String _tmp_6;
        if (_stmt.isNull(_cursorIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_cursorIndexOfTags);
        }
        _tmpTags = __commonTypeConverter.getListOfTagsFromString(_tmp_6);
        final List<String> _tmpAttributes;
        final String _tmp_7;
        if (_stmt.isNull(_cursorIndexOfAttributes)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_cursorIndexOfAttributes);
        }
        _tmpAttributes = __commonTypeConverter.toListFromString(_tmp_7);
        final List<AttributesData> _tmpAttributesData;
        final String _tmp_8;
        if (_stmt.isNull(_cursorIndexOfAttributesData)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_cursorIndexOfAttributesData);
        }
        _tmpAttributesData = __commonTypeConverter.getListOfAttributesFromString(_tmp_8);
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_cursorIndexOfIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_cursorIndexOfIsBookmarked));
        }
        // Arguments in PostsEntity constructor order.
        _item = new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads one page of posts, oldest first.
  private List runGetOldestPosts(final int limit, final int offset,
      SQLiteConnection _connection) {
    // Ascending text order on created_at; NULL ranks lowest, so rows without created_at come
    // first. With limit 5 and offset 5, rows 6 to 10 of that order are returned.
    final String _sql = "SELECT * FROM posts ORDER BY created_at ASC LIMIT ? OFFSET ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, limit);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, offset);
      final int _columnIndexOfPostId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _columnIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _columnIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _columnIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
      final int _columnIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
      final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _columnIndexOfOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "override_post_master_settings");
      final int _columnIndexOfShowCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_categories");
      final int _columnIndexOfShowTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_tags");
      final int _columnIndexOfShowAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_author");
      final int _columnIndexOfShowPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_publish_date");
      final int _columnIndexOfShowRelatedPosts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_related_posts");
      final int _columnIndexOfRelatedTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "related_to");
      final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _columnIndexOfFeaturedMedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_media");
      final int _columnIndexOfCommentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment_status");
      final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _columnIndexOfMonetization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monetization");
      final int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
      final int _columnIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final int _columnIndexOfPublishedImmediate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_immediate");
      final int _columnIndexOfPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_at");
      final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
      final int _columnIndexOfAttributes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes");
      final int _columnIndexOfAttributesData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes_data");
      final int _columnIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_bookmarked");
      // Typed as a list of PostsEntity inside, but returned through the raw List signature.
      final List<PostsEntity> _result = new ArrayList<PostsEntity>();
      while (_stmt.step()) {
        final String _tmpPostId;
        if (_stmt.isNull(_columnIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _stmt.getText(_columnIndexOfPostId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus);
        }
        final int _tmpLevel;
        // NULL in these int columns reads as 0.
        _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_columnIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_columnIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_columnIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_columnIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpSourceFile;
        if (_stmt.isNull(_columnIndexOfSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_columnIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_columnIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
        }
        final long _tmpAuthorUserId;
        _tmpAuthorUserId = _stmt.getLong(_columnIndexOfAuthorUserId);
        final String _tmpAuthorName;
        if (_stmt.isNull(_columnIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName);
        }
        final String _tmpAuthorProfileImage;
        if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
          _tmpAuthorProfileImage = null;
        } else {
          _tmpAuthorProfileImage = _stmt.getText(_columnIndexOfAuthorProfileImage);
        }
        // Content text is read first, then decoded by the list converter.
        final String _contentText;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _contentText = null;
        } else {
          _contentText = _stmt.getText(_columnIndexOfContent);
        }
        final List<Content> _tmpContent = __commonTypeConverter.getListOfContentFromString(_contentText);
        final int _tmpOverridePostMasterSettings;
        _tmpOverridePostMasterSettings = (int) (_stmt.getLong(_columnIndexOfOverridePostMasterSettings));
        final int _tmpShowCategories;
        _tmpShowCategories = (int) (_stmt.getLong(_columnIndexOfShowCategories));
        final int _tmpShowTags;
        _tmpShowTags = (int) (_stmt.getLong(_columnIndexOfShowTags));
        final int _tmpShowAuthor;
        _tmpShowAuthor = (int) (_stmt.getLong(_columnIndexOfShowAuthor));
        final int _tmpShowPublishDate;
        _tmpShowPublishDate = (int) (_stmt.getLong(_columnIndexOfShowPublishDate));
        final int _tmpShowRelatedPosts;
        _tmpShowRelatedPosts = (int) (_stmt.getLong(_columnIndexOfShowRelatedPosts));
        final String _tmpRelatedTo;
        if (_stmt.isNull(_columnIndexOfRelatedTo)) {
          _tmpRelatedTo = null;
        } else {
          _tmpRelatedTo = _stmt.getText(_columnIndexOfRelatedTo);
        }
        final String _tmpDeletedAt;
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt);
        }
        final String _featuredMediaText;
        if (_stmt.isNull(_columnIndexOfFeaturedMedia)) {
          _featuredMediaText = null;
        } else {
          _featuredMediaText = _stmt.getText(_columnIndexOfFeaturedMedia);
        }
        final FeaturedMedia _tmpFeaturedMedia = __commonTypeConverter.getFeaturedMediaFromString(_featuredMediaText);
        final String _tmpCommentStatus;
        if (_stmt.isNull(_columnIndexOfCommentStatus)) {
          _tmpCommentStatus = null;
        } else {
          _tmpCommentStatus = _stmt.getText(_columnIndexOfCommentStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_columnIndexOfParentId);
        }
        final String _monetizationText;
        if (_stmt.isNull(_columnIndexOfMonetization)) {
          _monetizationText = null;
        } else {
          _monetizationText = _stmt.getText(_columnIndexOfMonetization);
        }
        final List<String> _tmpMonetization = __commonTypeConverter.toListFromString(_monetizationText);
        final String _categoriesText;
        if (_stmt.isNull(_columnIndexOfCategories)) {
          _categoriesText = null;
        } else {
          _categoriesText = _stmt.getText(_columnIndexOfCategories);
        }
        final List<Categories> _tmpCategories = __commonTypeConverter.getListOfCategoriesFromString(_categoriesText);
        final boolean _tmpIsFeatured;
        final int _isFeaturedValue;
        // A nonzero is_featured means featured.
        _isFeaturedValue = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        _tmpIsFeatured = _isFeaturedValue != 0;
        // A NULL column stays null rather than becoming false.
        final Integer _publishedImmediateValue;
        if (_stmt.isNull(_columnIndexOfPublishedImmediate)) {
          _publishedImmediateValue = null;
        } else {
          _publishedImmediateValue = (int) (_stmt.getLong(_columnIndexOfPublishedImmediate));
        }
        final Boolean _tmpPublishedImmediate;
        if (_publishedImmediateValue == null) {
          _tmpPublishedImmediate = null;
        } else {
          _tmpPublishedImmediate = _publishedImmediateValue != 0;
        }
        final String _tmpPublishedAt;
        if (_stmt.isNull(_columnIndexOfPublishedAt)) {
          _tmpPublishedAt = null;
        } else {
          _tmpPublishedAt = _stmt.getText(_columnIndexOfPublishedAt);
        }
        final String _tagsText;
        if (_stmt.isNull(_columnIndexOfTags)) {
          _tagsText = null;
        } else {
          _tagsText = _stmt.getText(_columnIndexOfTags);
        }
        final List<Tags> _tmpTags = __commonTypeConverter.getListOfTagsFromString(_tagsText);
        final String _attributesText;
        if (_stmt.isNull(_columnIndexOfAttributes)) {
          _attributesText = null;
        } else {
          _attributesText = _stmt.getText(_columnIndexOfAttributes);
        }
        final List<String> _tmpAttributes = __commonTypeConverter.toListFromString(_attributesText);
        final String _attributesDataText;
        if (_stmt.isNull(_columnIndexOfAttributesData)) {
          _attributesDataText = null;
        } else {
          _attributesDataText = _stmt.getText(_columnIndexOfAttributesData);
        }
        final List<AttributesData> _tmpAttributesData = __commonTypeConverter.getListOfAttributesFromString(_attributesDataText);
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_columnIndexOfIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
        }
        // Arguments in PostsEntity constructor order.
        _result.add(new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns every page_details row whose page_id equals pageId; an id with no row gives an empty
  // list, not null.
  private List<PageDetailsEntity> runGetPageDetails(final String pageId, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM page_details WHERE page_id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null pageId binds NULL; page_id = NULL is never true, so null also yields an empty list.
      if (pageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, pageId);
      }
      // Twenty page_details columns are resolved by name; a missing one throws.
      final int _columnIndexOfPageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page_id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _columnIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _columnIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _columnIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
      final int _columnIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
      final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _columnIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final List<PageDetailsEntity> _result = new ArrayList<PageDetailsEntity>();
      while (_stmt.step()) {
        final String _tmpPageId;
        if (_stmt.isNull(_columnIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _stmt.getText(_columnIndexOfPageId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_columnIndexOfParentId);
        }
        final int _tmpLevel;
        // NULL in these int columns reads as 0.
        _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_columnIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_columnIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_columnIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_columnIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpSourceFile;
        if (_stmt.isNull(_columnIndexOfSourceFile)) {
          _tmpSourceFile = null;
        } else {
          _tmpSourceFile = _stmt.getText(_columnIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_columnIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt);
        }
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
        }
        final long _tmpAuthorUserId;
        // author_user_id is read as a long.
        _tmpAuthorUserId = _stmt.getLong(_columnIndexOfAuthorUserId);
        final String _tmpAuthorName;
        if (_stmt.isNull(_columnIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName);
        }
        final String _tmpAuthorProfileImage;
        if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
          _tmpAuthorProfileImage = null;
        } else {
          _tmpAuthorProfileImage = _stmt.getText(_columnIndexOfAuthorProfileImage);
        }
        final String _contentText;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _contentText = null;
        } else {
          _contentText = _stmt.getText(_columnIndexOfContent);
        }
        // The content list is decoded from text; NULL text reaches the converter as null.
        final List<Content> _tmpContent = __commonTypeConverter.getListOfContentFromString(_contentText);
        final boolean _tmpIsFeatured;
        final int _isFeaturedValue;
        _isFeaturedValue = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        _tmpIsFeatured = _isFeaturedValue != 0;
        // Constructor order follows the page_details columns: key and text fields, the numbers,
        // timestamps, author fields, content, then is_featured.
        _result.add(new PageDetailsEntity(_tmpPageId,_tmpTitle,_tmpStatus,_tmpParentId,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpIsFeatured));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }


  // Reads all rows of the pages table with the given page id.
  private List<PagesEntity> queryPageDetailsFromPagesTable(final String _tmpPage_id,
      final SQLiteConnection _connection) {
    // Reads from pages, not page_details, so the entities carry serialized author_data rather than
    // separate author name and image.
    final String _sql = "SELECT * FROM pages WHERE page_id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null id binds NULL and yields an empty list.
      if (_tmpPage_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmpPage_id);
      }
      final int _columnIndexOfPageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page_id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _columnIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _columnIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _columnIndexOfAuthorData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_data");
      final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _columnIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final List<PagesEntity> _result = new ArrayList<PagesEntity>();
      while (_stmt.step()) {
        final String _tmpPage_id_1;
        if (_stmt.isNull(_columnIndexOfPageId)) {
          _tmpPage_id_1 = null;
        } else {
          _tmpPage_id_1 = _stmt.getText(_columnIndexOfPageId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus);
        }
        final String _tmpParentId;
        if (_stmt.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _stmt.getText(_columnIndexOfParentId);
        }
        final int _tmpLevel;
        // NULL in these int columns reads as 0.
        _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
        final int _tmpApp_id;
        _tmpApp_id = (int) (_stmt.getLong(_columnIndexOfAppId));
        final int _tmpUser_id;
        _tmpUser_id = (int) (_stmt.getLong(_columnIndexOfUserId));
        final int _tmpClient_id;
        _tmpClient_id = (int) (_stmt.getLong(_columnIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_columnIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_columnIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpSource_file;
        if (_stmt.isNull(_columnIndexOfSourceFile)) {
          _tmpSource_file = null;
        } else {
          _tmpSource_file = _stmt.getText(_columnIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_columnIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt);
        }
        final String _tmpUpdated_at;
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdated_at = null;
        } else {
          _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt);
        }
        final String _tmpCreated_at;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt);
        }
        final long _tmpAuthor_user_id;
        _tmpAuthor_user_id = _stmt.getLong(_columnIndexOfAuthorUserId);
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfAuthorData)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfAuthorData);
        }
        final AuthorData _tmpAuthor_data;
        // author_data text is decoded into AuthorData.
        _tmpAuthor_data = __commonTypeConverter.getAuthorDataFromString(_tmp);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfContent);
        }
        final List<Content> _tmpContent;
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp_1);
        final boolean _tmpIs_featured;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        _tmpIs_featured = _tmp_2 != 0;
        // Built in PagesEntity constructor order.
        _result.add(new PagesEntity(_tmpPage_id_1,_tmpTitle,_tmpStatus,_tmpParentId,_tmpLevel,_tmpApp_id,_tmpUser_id,_tmpClient_id,_tmpType,_tmpSlug,_tmpDescription,_tmpSource_file,_tmpExcerpt,_tmpUpdated_at,_tmpCreated_at,_tmpAuthor_user_id,_tmpAuthor_data,_tmpContent,_tmpIs_featured));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads all rows of the post_details table with the given post id.
  private List<PostDetailsEntity> queryPostDetails(final String _tmpPost_id,
      final SQLiteConnection _connection) {
    // Reads the post_details rows matching one post id; this table has no is_bookmarked column, so
    // none is read.
    final String _sql = "SELECT * FROM post_details WHERE post_id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null id binds NULL, which matches nothing, so the list comes back empty.
      if (_tmpPost_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmpPost_id);
      }
      final int _columnIndexOfPostId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
      final int _columnIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
      final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _columnIndexOfAuthorId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
      final int _columnIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
      final int _columnIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
      final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
      final int _columnIndexOfOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "override_post_master_settings");
      final int _columnIndexOfShowCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_categories");
      final int _columnIndexOfShowTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_tags");
      final int _columnIndexOfShowAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_author");
      final int _columnIndexOfShowPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_publish_date");
      final int _columnIndexOfShowRelatedPosts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_related_posts");
      final int _columnIndexOfRelatedTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "related_to");
      final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
      final int _columnIndexOfFeaturedMedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_media");
      final int _columnIndexOfCommentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment_status");
      final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
      final int _columnIndexOfMonetization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monetization");
      final int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
      final int _columnIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
      final int _columnIndexOfPublishedImmediate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_immediate");
      final int _columnIndexOfPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_at");
      final int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
      final int _columnIndexOfAttributes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes");
      final int _columnIndexOfAttributesData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes_data");
      // An id with no stored details gives an empty list.
      final List<PostDetailsEntity> _result = new ArrayList<PostDetailsEntity>();
      while (_stmt.step()) {
        final String _tmpPost_id_1;
        if (_stmt.isNull(_columnIndexOfPostId)) {
          _tmpPost_id_1 = null;
        } else {
          _tmpPost_id_1 = _stmt.getText(_columnIndexOfPostId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus);
        }
        final int _tmpLevel;
        // NULL in these int columns reads as 0.
        _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
        final int _tmpApp_id;
        _tmpApp_id = (int) (_stmt.getLong(_columnIndexOfAppId));
        final int _tmpUser_id;
        _tmpUser_id = (int) (_stmt.getLong(_columnIndexOfUserId));
        final int _tmpClient_id;
        _tmpClient_id = (int) (_stmt.getLong(_columnIndexOfClientId));
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpSlug;
        if (_stmt.isNull(_columnIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _stmt.getText(_columnIndexOfSlug);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final String _tmpSource_file;
        if (_stmt.isNull(_columnIndexOfSourceFile)) {
          _tmpSource_file = null;
        } else {
          _tmpSource_file = _stmt.getText(_columnIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_stmt.isNull(_columnIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _stmt.getText(_columnIndexOfExcerpt);
        }
        final String _tmpUpdated_at;
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdated_at = null;
        } else {
          _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt);
        }
        final String _tmpCreated_at;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt);
        }
        final long _tmpAuthor_user_id;
        _tmpAuthor_user_id = _stmt.getLong(_columnIndexOfAuthorId);
        final String _tmpAuthor_name;
        if (_stmt.isNull(_columnIndexOfAuthorName)) {
          _tmpAuthor_name = null;
        } else {
          _tmpAuthor_name = _stmt.getText(_columnIndexOfAuthorName);
        }
        final String _tmpAuthor_profile_image;
        if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
          _tmpAuthor_profile_image = null;
        } else {
          _tmpAuthor_profile_image = _stmt.getText(_columnIndexOfAuthorProfileImage);
        }
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfContent);
        }
        final List<Content> _tmpContent;
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
        final int _tmpOverride_post_master_settings;
        _tmpOverride_post_master_settings = (int) (_stmt.getLong(_columnIndexOfOverridePostMasterSettings));
        final int _tmpShow_categories;
        _tmpShow_categories = (int) (_stmt.getLong(_columnIndexOfShowCategories));
        final int _tmpShow_tags;
        _tmpShow_tags = (int) (_stmt.getLong(_columnIndexOfShowTags));
        final int _tmpShow_author;
        _tmpShow_author = (int) (_stmt.getLong(_columnIndexOfShowAuthor));
        final int _tmpShow_publish_date;
        _tmpShow_publish_date = (int) (_stmt.getLong(_columnIndexOfShowPublishDate));
        final int _tmpShow_related_posts;
        _tmpShow_related_posts = (int) (_stmt.getLong(_columnIndexOfShowRelatedPosts));
        final String _tmpRelated_to;
        if (_stmt.isNull(_columnIndexOfRelatedTo)) {
          _tmpRelated_to = null;
        } else {
          _tmpRelated_to = _stmt.getText(_columnIndexOfRelatedTo);
        }
        final String _tmpDeleted_at;
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeleted_at = null;
        } else {
          _tmpDeleted_at = _stmt.getText(_columnIndexOfDeletedAt);
        }
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfFeaturedMedia)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfFeaturedMedia);
        }
        final FeaturedMedia _tmpFeatured_media;
        _tmpFeatured_media = __commonTypeConverter.getFeaturedMediaFromString(_tmp_1);
        final String _tmpComment_status;
        if (_stmt.isNull(_columnIndexOfCommentStatus)) {
          _tmpComment_status = null;
        } else {
          _tmpComment_status = _stmt.getText(_columnIndexOfCommentStatus);
        }
        final String _tmpParent_id;
        if (_stmt.isNull(_columnIndexOfParentId)) {
          _tmpParent_id = null;
        } else {
          _tmpParent_id = _stmt.getText(_columnIndexOfParentId);
        }
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfMonetization)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfMonetization);
        }
        final List<String> _tmpMonetization;
        _tmpMonetization = __commonTypeConverter.toListFromString(_tmp_2);
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfCategories);
        }
        final List<Categories> _tmpCategories;
        _tmpCategories = __commonTypeConverter.getListOfCategoriesFromString(_tmp_3);
        final boolean _tmpIs_featured;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        _tmpIs_featured = _tmp_4 != 0;
        final Boolean _tmpPublished_immediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_columnIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfPublishedImmediate));
        }
        // NULL stays null, 0 is false and otherwise true.
        if(_tmp_5 == null) {
          _tmpPublished_immediate = null;
        } else {
          _tmpPublished_immediate = _tmp_5 != 0;
        }
        final String _tmpPublished_at;
        if (_stmt.isNull(_columnIndexOfPublishedAt)) {
          _tmpPublished_at = null;
        } else {
          _tmpPublished_at = _stmt.getText(_columnIndexOfPublishedAt);
        }
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfTags);
        }
        final List<Tags> _tmpTags;
        _tmpTags = __commonTypeConverter.getListOfTagsFromString(_tmp_6);
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfAttributes)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfAttributes);
        }
        final List<String> _tmpAttributes;
        _tmpAttributes = __commonTypeConverter.toListFromString(_tmp_7);
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfAttributesData)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfAttributesData);
        }
        final List<AttributesData> _tmpAttributes_data;
        _tmpAttributes_data = __commonTypeConverter.getListOfAttributesFromString(_tmp_8);
        // Thirty-seven arguments, one per column, in PostDetailsEntity constructor order.
        _result.add(new PostDetailsEntity(_tmpPost_id_1,_tmpTitle,_tmpStatus,_tmpLevel,_tmpApp_id,_tmpUser_id,_tmpClient_id,_tmpType,_tmpSlug,_tmpDescription,_tmpSource_file,_tmpExcerpt,_tmpUpdated_at,_tmpCreated_at,_tmpAuthor_user_id,_tmpAuthor_name,_tmpAuthor_profile_image,_tmpContent,_tmpOverride_post_master_settings,_tmpShow_categories,_tmpShow_tags,_tmpShow_author,_tmpShow_publish_date,_tmpShow_related_posts,_tmpRelated_to,_tmpDeleted_at,_tmpFeatured_media,_tmpComment_status,_tmpParent_id,_tmpMonetization,_tmpCategories,_tmpIs_featured,_tmpPublished_immediate,_tmpPublished_at,_tmpTags,_tmpAttributes,_tmpAttributes_data));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

    /**
     * Loads every posts row whose post_id equals postId and maps each one to a PostsEntity. A
     * null postId binds SQL NULL, and "post_id = NULL" is never true, so a null id always yields
     * an empty list rather than an error.
     */
    private List queryPostDetailsFromPostsTable(final String postId, SQLiteConnection _connection) {
        String _sql = "SELECT * FROM posts WHERE post_id = ?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            if (postId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, postId);
            }
            // All 38 posts columns must be present or the lookup throws.
            int _columnIndexOfPostId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_id");
            int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
            int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
            int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            int _columnIndexOfSourceFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_file");
            int _columnIndexOfExcerpt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "excerpt");
            int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            int _columnIndexOfAuthorUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_user_id");
            int _columnIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
            int _columnIndexOfAuthorProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_profile_image");
            int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
            int _columnIndexOfOverridePostMasterSettings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "override_post_master_settings");
            int _columnIndexOfShowCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_categories");
            int _columnIndexOfShowTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_tags");
            int _columnIndexOfShowAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_author");
            int _columnIndexOfShowPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_publish_date");
            int _columnIndexOfShowRelatedPosts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_related_posts");
            int _columnIndexOfRelatedTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "related_to");
            int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
            int _columnIndexOfFeaturedMedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_media");
            int _columnIndexOfCommentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment_status");
            int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
            int _columnIndexOfMonetization = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monetization");
            int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            int _columnIndexOfIsFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_featured");
            int _columnIndexOfPublishedImmediate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_immediate");
            int _columnIndexOfPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "published_at");
            int _columnIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
            int _columnIndexOfAttributes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes");
            int _columnIndexOfAttributesData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attributes_data");
            int _columnIndexOfIsBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_bookmarked");
            List _result = new ArrayList();
            while (_stmt.step()) {
                // Each text column reads as null when NULL, otherwise as its text.
                String _tmpPostId = _stmt.isNull(_columnIndexOfPostId) ? null : _stmt.getText(_columnIndexOfPostId);
                String _tmpTitle = _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle);
                String _tmpStatus = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                // NULL int columns read as 0.
                int _tmpLevel = (int) _stmt.getLong(_columnIndexOfLevel);
                int _tmpAppId = (int) _stmt.getLong(_columnIndexOfAppId);
                int _tmpUserId = (int) _stmt.getLong(_columnIndexOfUserId);
                int _tmpClientId = (int) _stmt.getLong(_columnIndexOfClientId);
                String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                String _tmpSlug = _stmt.isNull(_columnIndexOfSlug) ? null : _stmt.getText(_columnIndexOfSlug);
                String _tmpDescription = _stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription);
                String _tmpSourceFile = _stmt.isNull(_columnIndexOfSourceFile) ? null : _stmt.getText(_columnIndexOfSourceFile);
                String _tmpExcerpt = _stmt.isNull(_columnIndexOfExcerpt) ? null : _stmt.getText(_columnIndexOfExcerpt);
                String _tmpUpdatedAt = _stmt.isNull(_columnIndexOfUpdatedAt) ? null : _stmt.getText(_columnIndexOfUpdatedAt);
                String _tmpCreatedAt = _stmt.isNull(_columnIndexOfCreatedAt) ? null : _stmt.getText(_columnIndexOfCreatedAt);
                long _tmpAuthorUserId = _stmt.getLong(_columnIndexOfAuthorUserId);
                String _tmpAuthorName = _stmt.isNull(_columnIndexOfAuthorName) ? null : _stmt.getText(_columnIndexOfAuthorName);
                String _tmpAuthorProfileImage = _stmt.isNull(_columnIndexOfAuthorProfileImage) ? null : _stmt.getText(_columnIndexOfAuthorProfileImage);
                String _tmpContent = _stmt.isNull(_columnIndexOfContent) ? null : _stmt.getText(_columnIndexOfContent);
                // Content text is decoded by the list converter; NULL reaches it as null.
                List<Content> _tmpContent_1 = this.__commonTypeConverter.getListOfContentFromString(_tmpContent);
                int _tmpOverridePostMasterSettings = (int) _stmt.getLong(_columnIndexOfOverridePostMasterSettings);
                int _tmpShowCategories = (int) _stmt.getLong(_columnIndexOfShowCategories);
                int _tmpShowTags = (int) _stmt.getLong(_columnIndexOfShowTags);
                int _tmpShowAuthor = (int) _stmt.getLong(_columnIndexOfShowAuthor);
                int _tmpShowPublishDate = (int) _stmt.getLong(_columnIndexOfShowPublishDate);
                int _tmpShowRelatedPosts = (int) _stmt.getLong(_columnIndexOfShowRelatedPosts);
                String _tmpRelatedTo = _stmt.isNull(_columnIndexOfRelatedTo) ? null : _stmt.getText(_columnIndexOfRelatedTo);
                String _tmpDeletedAt = _stmt.isNull(_columnIndexOfDeletedAt) ? null : _stmt.getText(_columnIndexOfDeletedAt);
                String _tmpFeaturedMedia = _stmt.isNull(_columnIndexOfFeaturedMedia) ? null : _stmt.getText(_columnIndexOfFeaturedMedia);
                FeaturedMedia _tmpFeaturedMedia_1 = this.__commonTypeConverter.getFeaturedMediaFromString(_tmpFeaturedMedia);
                String _tmpCommentStatus = _stmt.isNull(_columnIndexOfCommentStatus) ? null : _stmt.getText(_columnIndexOfCommentStatus);
                String _tmpParentId = _stmt.isNull(_columnIndexOfParentId) ? null : _stmt.getText(_columnIndexOfParentId);
                String _tmpMonetization = _stmt.isNull(_columnIndexOfMonetization) ? null : _stmt.getText(_columnIndexOfMonetization);
                List<String> _tmpMonetization_1 = this.__commonTypeConverter.toListFromString(_tmpMonetization);
                String _tmpCategories = _stmt.isNull(_columnIndexOfCategories) ? null : _stmt.getText(_columnIndexOfCategories);
                List<Categories> _tmpCategories_1 = this.__commonTypeConverter.getListOfCategoriesFromString(_tmpCategories);
                // Any nonzero is_featured is true.
                boolean _tmpIsFeatured = ((int) _stmt.getLong(_columnIndexOfIsFeatured)) != 0;
                // published_immediate is boxed so a NULL can survive as null instead of becoming
                // false.
                Integer _tmp = _stmt.isNull(_columnIndexOfPublishedImmediate) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPublishedImmediate));
                Boolean _tmpPublishedImmediate = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                String _tmpPublishedAt = _stmt.isNull(_columnIndexOfPublishedAt) ? null : _stmt.getText(_columnIndexOfPublishedAt);
                String _tmpTags = _stmt.isNull(_columnIndexOfTags) ? null : _stmt.getText(_columnIndexOfTags);
                List<Tags> _tmpTags_1 = this.__commonTypeConverter.getListOfTagsFromString(_tmpTags);
                String _tmpAttributes = _stmt.isNull(_columnIndexOfAttributes) ? null : _stmt.getText(_columnIndexOfAttributes);
                List<String> _tmpAttributes_1 = this.__commonTypeConverter.toListFromString(_tmpAttributes);
                String _tmpAttributesData = _stmt.isNull(_columnIndexOfAttributesData) ? null : _stmt.getText(_columnIndexOfAttributesData);
                List<AttributesData> _tmpAttributesData_1 = this.__commonTypeConverter.getListOfAttributesFromString(_tmpAttributesData);
                // is_bookmarked is kept boxed, with NULL as null.
                Integer _tmpIsBookmarked = _stmt.isNull(_columnIndexOfIsBookmarked) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfIsBookmarked));
                // Arguments follow the PostsEntity constructor order.
                _result.add(new PostsEntity(_tmpPostId, _tmpTitle, _tmpStatus, _tmpLevel, _tmpAppId, _tmpUserId, _tmpClientId, _tmpType, _tmpSlug, _tmpDescription, _tmpSourceFile, _tmpExcerpt, _tmpUpdatedAt, _tmpCreatedAt, _tmpAuthorUserId, _tmpAuthorName, _tmpAuthorProfileImage, _tmpContent_1, _tmpOverridePostMasterSettings, _tmpShowCategories, _tmpShowTags, _tmpShowAuthor, _tmpShowPublishDate, _tmpShowRelatedPosts, _tmpRelatedTo, _tmpDeletedAt, _tmpFeaturedMedia_1, _tmpCommentStatus, _tmpParentId, _tmpMonetization_1, _tmpCategories_1, _tmpIsFeatured, _tmpPublishedImmediate, _tmpPublishedAt, _tmpTags_1, _tmpAttributes_1, _tmpAttributesData_1, _tmpIsBookmarked));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // Runs a caller-supplied SELECT and maps each row with the lenient mapper, so the query may
    // return any subset of posts columns; missing ones get defaults instead of an error.
    private List queryPostsByFilters(String sql, RoomRawQuery roomRawQuery, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            // The raw query's binding function binds its arguments onto this statement; it has to
            // run before the first step.
            roomRawQuery.getBindingFunction().invoke(_stmt);
            List _result = new ArrayList();
            while (_stmt.step()) {
                // The mapper resolves column indexes again for every row.
                _result.add(__entityStatementConverter_comObvomexApp839489EntityPostsEntity(_stmt));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // count(*) always yields exactly one row, so an empty posts table returns 0 and a table of 25
    // rows returns 25.
    private static Integer queryPostsTotalCount(SQLiteConnection _connection) {
        String _sql = "SELECT count(*) FROM posts";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // null is produced only when step finds no row or column 0 holds NULL.
            Integer _result = _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Substring search over tag name or slug with paging. limit is the page size and offset
     * the number of rows skipped. For example, limit = 20 and offset = 40 returns matches 41 to 60.
     */
    private static List queryTags(final String search, final int limit, final int offset, SQLiteConnection _connection) {
        String _sql = "SELECT * FROM tags WHERE (name LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%') LIMIT ? OFFSET ?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // search fills both LIKE placeholders; null binds NULL, which makes both tests NULL
            // and the page empty.
            if (search == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, search);
            }
            if (search == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, search);
            }
            // LIMIT and OFFSET at positions 3 and 4. There is no ORDER BY, so which matches fall
            // on each page follows SQLite's own order.
            _stmt.bindLong(3, limit);
            _stmt.bindLong(4, offset);
            int _columnIndexOfTagId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag_id");
            int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
            int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
            int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            int _columnIndexOfClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_id");
            int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slug");
            int _columnIndexOfTaxonomy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxonomy");
            int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
            int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            List _result = new ArrayList();
            while (_stmt.step()) {
                String _tmpTagId = _stmt.isNull(_columnIndexOfTagId) ? null : _stmt.getText(_columnIndexOfTagId);
                // count and the ids are cast from long to int; NULL reads as 0.
                int _tmpCount = (int) _stmt.getLong(_columnIndexOfCount);
                int _tmpAppId = (int) _stmt.getLong(_columnIndexOfAppId);
                int _tmpUserId = (int) _stmt.getLong(_columnIndexOfUserId);
                int _tmpClientId = (int) _stmt.getLong(_columnIndexOfClientId);
                String _tmpDescription = _stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                String _tmpSlug = _stmt.isNull(_columnIndexOfSlug) ? null : _stmt.getText(_columnIndexOfSlug);
                String _tmpTaxonomy = _stmt.isNull(_columnIndexOfTaxonomy) ? null : _stmt.getText(_columnIndexOfTaxonomy);
                String _tmpDeletedAt = _stmt.isNull(_columnIndexOfDeletedAt) ? null : _stmt.getText(_columnIndexOfDeletedAt);
                String _tmpUpdatedAt = _stmt.isNull(_columnIndexOfUpdatedAt) ? null : _stmt.getText(_columnIndexOfUpdatedAt);
                String _tmpCreatedAt = _stmt.isNull(_columnIndexOfCreatedAt) ? null : _stmt.getText(_columnIndexOfCreatedAt);
                // Arguments follow the tags column order.
                _result.add(new TagsEntity(_tmpTagId, _tmpCount, _tmpAppId, _tmpUserId, _tmpClientId, _tmpDescription, _tmpName, _tmpSlug, _tmpTaxonomy, _tmpDeletedAt, _tmpUpdatedAt, _tmpCreatedAt));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // Upserts each bookmark in turn on the given connection; an empty list does nothing. An insert
    // that fails for a reason other than a unique constraint is rethrown, and the surrounding
    // transaction decides what is kept.
    private Unit upsertAllBookmarks(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfBookmarkEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    // Same per-element insert-then-update scheme for attributes.
    private Unit upsertAttributes(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfAttributesEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    // Same scheme for categories; insertCategories calls this inside a write transaction.
    private Unit upsertCategories(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfCategoryEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    // Single-entity variant: one insert attempt, then one update on a unique-constraint conflict.
    private Unit upsertPageDetails(PageDetailsEntity pageDetailsEntity, SQLiteConnection _connection) {
        this.__upsertAdapterOfPageDetailsEntity.upsert(_connection, pageDetailsEntity);
        return Unit.INSTANCE;
    }

    // Per-element upsert of pages rows.
    private Unit upsertPages(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfPagesEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    // Upserts one post_details row.
    private Unit upsertPostDetails(PostDetailsEntity postDetailsEntity, SQLiteConnection _connection) {
        this.__upsertAdapterOfPostDetailsEntity.upsert(_connection, postDetailsEntity);
        return Unit.INSTANCE;
    }

    // Existing posts rows are overwritten in full, including is_bookmarked, which takes whatever
    // value each entity carries.
    private Unit upsertPosts(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfPostsEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    // Per-element upsert of tags rows.
    private Unit upsertTags(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfTagsEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * sql must contain exactly one placeholder per element of ids, numbered from 1 in list
     * order. Fewer placeholders makes binding fail, and more leaves the extras NULL.
     */
    private static Unit executeRemoveBookmark(String sql, ArrayList ids, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            // Positions start at 1 and advance once per id.
            int _argIndex = 1;
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                // Each element is cast to String, so an element of another type throws
                // ClassCastException before the statement runs.
                String _item = (String) it.next();
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            // A single step executes the DELETE.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * The SQL must place the integer value isBookmark at position 1, followed by one placeholder
     * per id in ids.
     */
    private static Unit executeUpdateBookmark(String sql, int isBookmark, ArrayList ids, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            // isBookmark is bound as a number at position 1; passing 1 marks the listed posts, and
            // queryBookmarkPosts then returns them.
            _stmt.bindLong(1, isBookmark);
            // ids are bound after the leading value parameter
            int _argIndex = 2;
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                String _item = (String) it.next();
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            // One step applies the UPDATE to every matching row at once.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    // Binds ids from position 1 and runs the caller-built statement once;
    // updateBookmarkInBookmarksTable passes a DELETE on bookmarks.
    private static Unit executeUpdateBookmarkInBookmarksTable(String sql, ArrayList ids, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            int _argIndex = 1;
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                String _item = (String) it.next();
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            // A single step executes the statement; nothing is returned from it.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    // Static bridges to the private query and upsert bodies.
    public static List runPostsByFiltersQuery(CommonDao_Impl impl, String sql, RoomRawQuery roomRawQuery, SQLiteConnection connection) {
        // Forwards a raw filter query to queryPostsByFilters.
        return impl.queryPostsByFilters(sql, roomRawQuery, connection);
    }

    public static Unit runUpsertPosts(CommonDao_Impl impl, List list, SQLiteConnection connection) {
        // Forwards posts to the posts upsert.
        return impl.upsertPosts(list, connection);
    }

    public static List runGetAllAttributes(CommonDao_Impl impl, SQLiteConnection connection) {
        // Forwards to the full read of attributes.
        return impl.getAllAttributesLambda(connection);
    }

    public static List runGetAllTagsSearch(String search, SQLiteConnection connection) {
        // Forwards to the tag search; null search returns no tags.
        return queryAllTagsSearch(search, connection);
    }

    public static List runGetAllTags(SQLiteConnection connection) {
        // Forwards to the full read of tags.
        return queryAllTags(connection);
    }

  // Static entry points through which the connection callbacks reach the query bodies.
  public static List runGetBookmarkPosts(CommonDao_Impl impl, SQLiteConnection connection) {
    // Forwards to the read of posts whose is_bookmarked equals 1.
    return impl.queryBookmarkPosts(connection);
  }

  public static List runGetBookmarksByIds(CommonDao_Impl impl, String sql, ArrayList postIds,
      SQLiteConnection connection) {
    // Forwards caller-built SQL and ids to the bookmarks reader.
    return impl.readBookmarksByIds(sql, postIds, connection);
  }

  public static List runGetPageDetails(CommonDao_Impl impl, String pageId,
      SQLiteConnection connection) {
    // The call resolves to the two-argument instance method, not to this static one, because the
    // argument counts differ.
    return impl.runGetPageDetails(pageId, connection);
  }

  public static Integer runGetPostsTotalCount(SQLiteConnection connection) {
    // Forwards to the posts row count.
    return queryPostsTotalCount(connection);
  }

  public static List runGetPageDetailsFromPagesTable(CommonDao_Impl impl, String pageId,
      SQLiteConnection connection) {
    // Forwards to the pages read by page id.
    return impl.queryPageDetailsFromPagesTable(pageId, connection);
  }

  public static List runGetAllPages(CommonDao_Impl impl, SQLiteConnection connection) {
    // Forwards to the full read of pages.
    return impl.queryAllPages(connection);
  }

  public static List runGetLatestPosts(CommonDao_Impl impl, int limit, int offset,
      SQLiteConnection connection) {
    // Resolves to the two-parameter-plus-connection instance method, since this static one takes
    // the DAO as an extra first argument.
    return impl.runGetLatestPosts(limit, offset, connection);
  }

  public static List runGetFeaturedPosts(CommonDao_Impl impl, int limit, int offset,
      SQLiteConnection connection) {
    // Forwards to the featured-first posts page.
    return impl.queryFeaturedPosts(limit, offset, connection);
  }

  public static Unit runInsertCategories(CommonDao_Impl impl, List categories,
      SQLiteConnection connection) {
    // Forwards categories to the categories upsert.
    return impl.upsertCategories(categories, connection);
  }

  @Override
  public Object getAllCategories(final Continuation<? super List<CategoryEntity>> $completion) {
    // Read-only connection and no transaction; the callback's result is delivered through the
    // continuation.
    return DBUtil.performSuspending(__db, true, false, new CommonDaoConnectionQuery(this, 0), $completion);
  }

  @Override
  public Object getAllAttributes(final Continuation<? super List<AttributesEntity>> $completion) {
    // Read-only, no transaction, for the full attributes list.
    return DBUtil.performSuspending(__db, true, false, new CommonDaoConnectionQuery(this, 1), $completion);
  }

  @Override
  public Object getAllBookmarks(final Continuation<? super List<BookmarkEntity>> $completion) {
    // Read-only, no transaction, for the full bookmarks list.
    return DBUtil.performSuspending(__db, true, false, new CommonDaoConnectionQuery(this, 3), $completion);
  }

  @Override
  public Object getAllTags(final Continuation<? super List<TagsEntity>> $completion) {
    // queryAllTags is static, so the lambda captures nothing from this DAO.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> queryAllTags(_connection), $completion);
  }

  @Override
  public Object getAllTagsSearch(final String search,
      final Continuation<? super List<TagsEntity>> $completion) {
    // search is captured by the lambda; a null search reaches the SQL as NULL and matches no tag.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> queryAllTagsSearch(search, _connection), $completion);
  }

  @Override
  public Object getTags(final int limit, final int offset, final String search,
      final Continuation<? super List<TagsEntity>> $completion) {
    // Read-only, no transaction, for a paged tag search.
    return DBUtil.performSuspending(__db, true, false, new CommonDaoRangeQuery(search, limit, offset, 3), $completion);
  }

  @Override
  public Object insertCategories(final List<CategoryEntity> categories,
      final Continuation<? super Unit> $completion) {
    // A null list fails here with NullPointerException before any connection is taken.
    Objects.requireNonNull(categories);
    // Writer connection inside a transaction, so all categories are committed together; an
    // exception from any upsert rolls them all back.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return upsertCategories(categories, _connection);
    }, $completion);
  }

  @Override
  public Object insertAttributes(final List<AttributesEntity> attributes,
      final Continuation<? super Unit> $completion) {
    Objects.requireNonNull(attributes);
    // Write transaction for the attributes list, after the null check.
    return DBUtil.performSuspending(__db, false, true, new CommonDaoWriter(this, attributes, 1), $completion);
  }

  @Override
  public Object insertTags(final List<TagsEntity> tags,
      final Continuation<? super Unit> $completion) {
    Objects.requireNonNull(tags);
    // Write transaction for the tags list, after the null check.
    return DBUtil.performSuspending(__db, false, true, new CommonDaoWriter(this, tags, 2), $completion);
  }

  @Override
  public Object insertAllBookmarks(final List<BookmarkEntity> bookmarks,
      final Continuation<? super Unit> $completion) {
    Objects.requireNonNull(bookmarks);
    // Write transaction for the bookmarks list, after the null check.
    return DBUtil.performSuspending(__db, false, true, new CommonDaoWriter(this, bookmarks, 5), $completion);
  }

  @Override
  public Object deleteAllPages(final Continuation<? super Unit> $completion) {
    // Runs the delete in a write transaction, so pages is emptied as one unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> callDeleteAllPages(_connection), $completion);
  }

  @Override
  public Object insertPages(final List<PagesEntity> pages,
      final Continuation<? super Unit> $completion) {
    Objects.requireNonNull(pages);
    // Write transaction for the pages list, after the null check.
    return DBUtil.performSuspending(__db, false, true, new CommonDaoWriter(this, pages, 4), $completion);
  }

  @Override
  public Object insertPageDetails(final PageDetailsEntity pageDetailsEntity,
      final Continuation<? super Unit> $completion) {
    Objects.requireNonNull(pageDetailsEntity);
    // Write transaction around the single page_details upsert.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> callInsertPageDetails(this, pageDetailsEntity, _connection), $completion);
  }

  @Override
  public Object insertPostDetails(final PostDetailsEntity postDetails,
      final Continuation<? super Unit> $completion) {
    Objects.requireNonNull(postDetails);
    // Write transaction around the single post_details upsert.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> callInsertPostDetails(this, postDetails, _connection), $completion);
  }

  @Override
  public Object getAllPages(final Continuation<? super List<PagesEntity>> $completion) {
    // Read-only, no transaction, for every pages row.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return queryAllPages(_connection);
    }, $completion);
  }

  @Override
  public Object getPageDetails(final String pageId,
      final Continuation<? super List<PageDetailsEntity>> $completion) {
    // Read-only lookup of page_details by id; a null id gives an empty list.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return runGetPageDetails(pageId, _connection);
    }, $completion);
  }

  @Override
  public Object getPostDetails(final String postId,
      final Continuation<? super List<PostDetailsEntity>> $completion) {
    // Read-only lookup keyed by postId.
    return DBUtil.performSuspending(__db, true, false, new CommonDaoKeyQuery(this, postId, 3), $completion);
  }

  @Override
  public Object getPostDetailsFromPostsTable(final String postId,
      final Continuation<? super List<PostsEntity>> $completion) {
    // Read-only lookup of posts keyed by postId.
    return DBUtil.performSuspending(__db, true, false, new CommonDaoKeyQuery(this, postId, 0), $completion);
  }

  @Override
  public Object getPageDetailsFromPagesTable(final String pageId,
      final Continuation<? super List<PagesEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Read-only lookup of pages by id.
      return queryPageDetailsFromPagesTable(pageId, _connection);
    }, $completion);
  }

  @Override
  public List<PostsEntity> getPostsByFilters(final SupportSQLiteQuery query) {
    // Copies the SQL and bound arguments out of the SupportSQLiteQuery into a RoomRawQuery, whose
    // binding function later replays them onto the prepared statement.
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    // Unlike the other methods this one blocks: performBlocking runs the query and returns the
    // list to the calling thread. Room rejects the call on the main thread unless main-thread
    // queries were allowed.
    return (List<PostsEntity>) DBUtil.performBlocking(__db, true, false,
        (_connection) -> runPostsByFiltersQuery(this, _sql, _internalQuery, _connection));
  }

  @Override
  public Object getLatestPosts(final int limit, final int offset,
      final Continuation<? super List<PostsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Read-only, no transaction, for a newest-first page.
      return runGetLatestPosts(limit, offset, _connection);
    }, $completion);
  }

  @Override
  public Object getFeaturedPosts(final int limit, final int offset,
      final Continuation<? super List<PostsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Read-only, no transaction, for a featured-first page.
      return queryFeaturedPosts(limit, offset, _connection);
    }, $completion);
  }

  @Override
  public Object getOldestPosts(final int limit, final int offset,
      final Continuation<? super List<PostsEntity>> $completion) {
    // Read-only, no transaction, for an oldest-first page.
    return DBUtil.performSuspending(__db, true, false, new CommonDaoRangeQuery(this, limit, offset, 2), $completion);
  }

  @Override
  public Object getPostsTotalCount(final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Read-only count of posts rows.
      return queryPostsTotalCount(_connection);
    }, $completion);
  }

  @Override
  public Object insertPosts(final List<PostsEntity> posts,
      final Continuation<? super Unit> $completion) {
    Objects.requireNonNull(posts);
    // Write transaction for the posts list, after the null check.
    return DBUtil.performSuspending(__db, false, true, new CommonDaoWriter(this, posts, 3), $completion);
  }

  @Override
  public Object getBookmarkPosts(final Continuation<? super List<PostsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Read-only read of posts with is_bookmarked equal to 1.
      return queryBookmarkPosts(_connection);
    }, $completion);
  }

  @Override
  public Object getBookmarkedPosts(final ArrayList<String> postIds,
      final Continuation<? super List<PostsEntity>> $completion) {
    // Builds the IN list with one placeholder per id. For ids [a, b, c] the SQL is SELECT * FROM
    // posts WHERE post_id IN (?,?,?); an empty list gives IN (), which SQLite accepts and which
    // matches nothing.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM posts WHERE post_id IN (");
    // The size is read now, before the query runs, so changing postIds afterwards would leave the
    // placeholders and the bound values out of step.
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL and ids travel together so the ids bind in the same order as the placeholders.
    return DBUtil.performSuspending(__db, true, false, new CommonDaoListQuery(this, _sql, postIds, 0), $completion);
  }

  @Override
  public Object getBookmarksByIds(final ArrayList<String> postIds,
      final Continuation<? super List<BookmarkEntity>> $completion) {
    // Same placeholder building as for posts, but against bookmarks: two ids give SELECT * FROM
    // bookmarks WHERE post_id IN (?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM bookmarks WHERE post_id IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Read-only; the ids bind from position 1 inside readBookmarksByIds.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return readBookmarksByIds(_sql, postIds, _connection);
    }, $completion);
  }

  @Override
  public Object updateBookmark(final ArrayList<String> postIds, final int isBookmark,
      final Continuation<? super Unit> $completion) {
    // For ids [a, b] the SQL is UPDATE posts SET is_bookmarked = ? WHERE post_id IN (?,?);
    // isBookmark binds at position 1 and the ids at 2 and 3.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE posts SET is_bookmarked = ? WHERE post_id IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Write transaction, so every listed post changes together or none does.
    return DBUtil.performSuspending(__db, false, true,
        (_connection) -> callUpdateBookmark(_sql, isBookmark, postIds, _connection), $completion);
  }

  @Override
  public Object removeBookmark(final ArrayList<String> postIds,
      final Continuation<? super Unit> $completion) {
    // Deletes bookmarks rows whose post_id is in the list. The posts table is not touched, so
    // is_bookmarked there keeps its value unless updateBookmark is also called.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM bookmarks WHERE post_id IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Write transaction around the delete.
    return DBUtil.performSuspending(__db, false, true, new CommonDaoConnectionAction(0, _sql, postIds), $completion);
  }

  @Override
  public Object updateBookmarkInBookmarksTable(final ArrayList<String> postIds,
      final Continuation<? super Unit> $completion) {
    // Builds the same DELETE on bookmarks as removeBookmark: for ids [a, b], DELETE FROM bookmarks
    // WHERE post_id IN (?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM bookmarks WHERE post_id IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Runs the statement in a write transaction.
    return DBUtil.performSuspending(__db, false, true, new CommonDaoConnectionAction(1, _sql, postIds), $completion);
  }
}
