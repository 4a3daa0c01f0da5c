package com.obvomex.app839489.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import com.obvomex.app839489.base.utils.CommonTypeConverter;
import com.obvomex.app839489.entity.AttributesEntity;
import com.obvomex.app839489.entity.BookmarkEntity;
import com.obvomex.app839489.entity.CategoryEntity;
import com.obvomex.app839489.entity.PageDetailsEntity;
import com.obvomex.app839489.entity.PagesEntity;
import com.obvomex.app839489.entity.PostDetailsEntity;
import com.obvomex.app839489.entity.PostsEntity;
import com.obvomex.app839489.entity.TagsEntity;

/**
 * Room implementation of {@link CommonDao}. The constructor creates the upsert adapters for the
 * pages, page details, categories, tags, post details, posts, attributes and bookmarks tables,
 * with their insert and update statements and parameter bindings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDao_Impl implements CommonDao {
  // The database handle is kept for running the statements that the adapters prepare.
  private final RoomDatabase __db;

  private final EntityUpsertAdapter<PagesEntity> __upsertAdapterOfPagesEntity;

  private final EntityUpsertAdapter<PageDetailsEntity> __upsertAdapterOfPageDetailsEntity;

  private final EntityUpsertAdapter<CategoryEntity> __upsertAdapterOfCategoryEntity;

  private final EntityUpsertAdapter<TagsEntity> __upsertAdapterOfTagsEntity;

  private final EntityUpsertAdapter<PostDetailsEntity> __upsertAdapterOfPostDetailsEntity;

  private final EntityUpsertAdapter<PostsEntity> __upsertAdapterOfPostsEntity;

  private final EntityUpsertAdapter<AttributesEntity> __upsertAdapterOfAttributesEntity;

  private final EntityUpsertAdapter<BookmarkEntity> __upsertAdapterOfBookmarkEntity;

  // One converter instance is shared by every adapter in this class. Each bind call turns
  // structured fields into text through it, and a null result is stored as SQL NULL.
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  // The constructor builds all eight upsert adapters once, and every adapter reads and converts
  // entity fields only when a statement is bound, not here. Each adapter pairs an insert adapter
  // with an update adapter. When an insert fails on a primary-key or unique conflict, Room's
  // upsert adapter runs the update instead, so both halves must describe the same table with the
  // same column order.
  public CommonDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The pages insert binds 19 values in the order of its column list: text fields get NULL when
    // null, numeric fields are bound directly, and structured fields go through the converter.
    this.__upsertAdapterOfPagesEntity = new EntityUpsertAdapter<PagesEntity>(new EntityInsertAdapter<PagesEntity>() {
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
        // level, app_id, user_id and client_id are primitives bound with bindLong without a null
        // check, so these columns always get a number. An int widens to long without loss.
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
        // author_user_id is bound as a number with no null branch, unlike the text fields around
        // it.
        statement.bindLong(16, entity.getAuthorUserId());
        // The author data is stored as one text column produced by the converter. If the converter
        // returns null, the column gets NULL rather than an empty string.
        final String _tmp = __commonTypeConverter.convertAuthorDataToString(entity.getAuthorData());
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp);
        }
        // The content list is stored as text at index 18. The same converter is used for the
        // content of page_details, post_details, posts and bookmarks, so all of them share one
        // stored format.
        final String _tmp_1 = __commonTypeConverter.convertListOfContentToString(entity.getContent());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_1);
        }
        // SQLite has no boolean type, so the primitive flag is stored as 1 for true and 0 for
        // false and can never be NULL.
        final int _tmp_2 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
      }

      @Override
      @NonNull
      public String createQuery() {
        // The 19 column names here must stay in the same order as the bind indices 1 to 19 above.
        // A column moved in one place but not the other shifts every later value into the wrong
        // column without any error.
        return "INSERT INTO `pages` (`page_id`,`title`,`status`,`parent_id`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_data`,`content`,`is_featured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<PagesEntity>() {
      // The update binding repeats the insert binding for indices 1 to 19 and then adds the key.
      // The two methods must change together.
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
        // This rebinds the key for the WHERE clause of the update. A null page_id is bound as
        // NULL, and a comparison with NULL is never true in SQL, so the update then changes no
        // row.
        if (entity.getPage_id() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getPage_id());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The WHERE clause reuses page_id as a twentieth placeholder. The bind method above
        // therefore writes page_id twice: at index 1 for the SET list and at index 20 for the
        // match. With 19 columns, the key index is 19 + 1 = 20. Adding a column shifts this to 21
        // and needs a matching bind change.
        return "UPDATE `pages` SET `page_id` = ?,`title` = ?,`status` = ?,`parent_id` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_data` = ?,`content` = ?,`is_featured` = ? WHERE `page_id` = ?";
      }
    });
    // page_details differs from pages only at indices 17 and 18, the author fields.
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
        statement.bindLong(16, entity.getAuthorUserId());
        // author_name is stored as plain text without conversion. A null name is stored as NULL.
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
      }

      @Override
      @NonNull
      public String createQuery() {
        // page_details stores the author as two plain text columns, author_name and
        // author_profile_image, at indices 17 and 18. pages stores it as one converted author_data
        // column, so page_details has 20 columns to pages' 19.
        return "INSERT INTO `page_details` (`page_id`,`title`,`status`,`parent_id`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`is_featured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<PageDetailsEntity>() {
      // This mirrors the page_details insert binding and adds page_id at index 21.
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
        // page_id is bound again at index 21 for the WHERE clause. A null id leaves the update
        // matching nothing.
        if (entity.getPage_id() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getPage_id());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The page_details update has 20 SET placeholders and a 21st for the WHERE match on
        // page_id.
        return "UPDATE `page_details` SET `page_id` = ?,`title` = ?,`status` = ?,`parent_id` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`is_featured` = ? WHERE `page_id` = ?";
      }
    });
    // The categories adapter binds 16 values, with id first so that the primary key sits at index
    // 1.
    this.__upsertAdapterOfCategoryEntity = new EntityUpsertAdapter<CategoryEntity>(new EntityInsertAdapter<CategoryEntity>() {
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
        // The single-content converter is used here, not the list converter used by pages and
        // posts. The category content column holds one converted value.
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
        // The category image is converted to text at index 11, and a null result is stored as
        // NULL.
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
      }

      @Override
      @NonNull
      public String createQuery() {
        // categories keys on id. Here content (index 6) and image (index 11) are converted to
        // text, and count and level are stored as numbers that cannot be NULL.
        return "INSERT INTO `categories` (`id`,`count`,`app_id`,`user_id`,`client_id`,`content`,`name`,`slug`,`taxonomy`,`parent`,`image`,`source_file`,`level`,`deleted_at`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<CategoryEntity>() {
      // This mirrors the categories insert binding and adds the id at index 17.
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
        // id is rebound at index 17 for the WHERE clause, and a null id binds NULL, which matches
        // no row.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The categories update has 16 SET placeholders and a 17th for the WHERE match on id.
        return "UPDATE `categories` SET `id` = ?,`count` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`content` = ?,`name` = ?,`slug` = ?,`taxonomy` = ?,`parent` = ?,`image` = ?,`source_file` = ?,`level` = ?,`deleted_at` = ?,`updated_at` = ?,`created_at` = ? WHERE `id` = ?";
      }
    });
    // The tags adapter binds 12 values, with tag_id first.
    this.__upsertAdapterOfTagsEntity = new EntityUpsertAdapter<TagsEntity>(new EntityInsertAdapter<TagsEntity>() {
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
      }

      @Override
      @NonNull
      public String createQuery() {
        // tags keys on tag_id. None of its 12 values goes through the converter, so every text
        // field is stored as given, or as NULL when it is null.
        return "INSERT INTO `tags` (`tag_id`,`count`,`app_id`,`user_id`,`client_id`,`description`,`name`,`slug`,`taxonomy`,`deleted_at`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<TagsEntity>() {
      // This mirrors the tags insert binding and adds tag_id at index 13.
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
        // tag_id is rebound at index 13 for the WHERE clause.
        if (entity.getTagId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getTagId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The tags update has 12 SET placeholders and a 13th for the WHERE match on tag_id.
        return "UPDATE `tags` SET `tag_id` = ?,`count` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`description` = ?,`name` = ?,`slug` = ?,`taxonomy` = ?,`deleted_at` = ?,`updated_at` = ?,`created_at` = ? WHERE `tag_id` = ?";
      }
    });
    // post_details binds 37 values. Indices 1 to 37 use the same order as posts and bookmarks, so
    // the three bind methods differ only in what follows index 37.
    this.__upsertAdapterOfPostDetailsEntity = new EntityUpsertAdapter<PostDetailsEntity>(new EntityInsertAdapter<PostDetailsEntity>() {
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
        // Indices 19 to 24 are bound with bindLong from getters that are never null-checked. These
        // six values therefore always store a number and never NULL.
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
        // featured_media is converted to text at index 27, and a null result is stored as NULL.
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
        // monetization (index 30) and attributes (index 36) both go through the same generic list
        // converter. attributes_data (index 37) uses a separate attributes converter. Changing
        // which converter a field uses changes the stored text format for existing rows.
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
        // is_featured is a primitive flag stored as 0 or 1 at index 32, unlike published_immediate
        // at index 33, which may be NULL.
        final int _tmp_4 = entity.isFeatured() ? 1 : 0;
        statement.bindLong(32, _tmp_4);
        // published_immediate is a nullable Boolean and keeps three states: null becomes SQL NULL,
        // true becomes 1 and false becomes 0. Folding null into 0 would make "unset" look the same
        // as "false".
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
        // The tags list is converted at index 35 with a tags-specific converter, not the generic
        // list one.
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
      }

      @Override
      @NonNull
      public String createQuery() {
        // The column is named show_related_posts here while the getter bound at index 24 is
        // getShowRelatedPost. The names differ, so the link between them is only their shared
        // position 24.
        return "INSERT INTO `post_details` (`post_id`,`title`,`status`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`override_post_master_settings`,`show_categories`,`show_tags`,`show_author`,`show_publish_date`,`show_related_posts`,`related_to`,`deleted_at`,`featured_media`,`comment_status`,`parent_id`,`monetization`,`categories`,`is_featured`,`published_immediate`,`published_at`,`tags`,`attributes`,`attributes_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<PostDetailsEntity>() {
      // This mirrors the post_details insert and adds post_id at index 38.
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
        // post_id is rebound at index 38 for the WHERE clause. A null id binds NULL, and that
        // matches no row.
        if (entity.getPostId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getPostId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The post_details update has 37 SET placeholders and a 38th for the WHERE match on
        // post_id. That is one fewer than posts and bookmarks, because this table has no
        // is_bookmarked column.
        return "UPDATE `post_details` SET `post_id` = ?,`title` = ?,`status` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`override_post_master_settings` = ?,`show_categories` = ?,`show_tags` = ?,`show_author` = ?,`show_publish_date` = ?,`show_related_posts` = ?,`related_to` = ?,`deleted_at` = ?,`featured_media` = ?,`comment_status` = ?,`parent_id` = ?,`monetization` = ?,`categories` = ?,`is_featured` = ?,`published_immediate` = ?,`published_at` = ?,`tags` = ?,`attributes` = ?,`attributes_data` = ? WHERE `post_id` = ?";
      }
    });
    // The posts insert is the post_details layout plus is_bookmarked at index 38.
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
        // is_bookmarked is null-checked and then passed straight to bindLong, so it is stored as
        // its own number and not mapped to 0 or 1 the way is_featured is. Only a null value gives
        // NULL.
        if (entity.isBookmarked() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.isBookmarked());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The posts insert has 38 placeholders. That is the 37 columns shared with post_details
        // plus is_bookmarked as column 38.
        return "INSERT INTO `posts` (`post_id`,`title`,`status`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`override_post_master_settings`,`show_categories`,`show_tags`,`show_author`,`show_publish_date`,`show_related_posts`,`related_to`,`deleted_at`,`featured_media`,`comment_status`,`parent_id`,`monetization`,`categories`,`is_featured`,`published_immediate`,`published_at`,`tags`,`attributes`,`attributes_data`,`is_bookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<PostsEntity>() {
      // This mirrors the posts insert binding and adds post_id at index 39.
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
        if (entity.isBookmarked() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.isBookmarked());
        }
        // The key is bound again at index 39 for the WHERE clause. This must come after the 38 SET
        // values or the match would use a column value.
        if (entity.getPostId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getPostId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The posts update ends with is_bookmarked as SET value 38 and post_id as WHERE value 39,
        // which is 38 columns + 1. The bind method must write post_id last, after is_bookmarked.
        return "UPDATE `posts` SET `post_id` = ?,`title` = ?,`status` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`override_post_master_settings` = ?,`show_categories` = ?,`show_tags` = ?,`show_author` = ?,`show_publish_date` = ?,`show_related_posts` = ?,`related_to` = ?,`deleted_at` = ?,`featured_media` = ?,`comment_status` = ?,`parent_id` = ?,`monetization` = ?,`categories` = ?,`is_featured` = ?,`published_immediate` = ?,`published_at` = ?,`tags` = ?,`attributes` = ?,`attributes_data` = ?,`is_bookmarked` = ? WHERE `post_id` = ?";
      }
    });
    // attributes is the smallest table. Its getAttributeId maps to the column id, so the key is
    // bound at index 1 for the insert and at indices 1 and 5 for the update.
    this.__upsertAdapterOfAttributesEntity = new EntityUpsertAdapter<AttributesEntity>(new EntityInsertAdapter<AttributesEntity>() {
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
        // The values list is stored as one converted text column. A null result from the converter
        // is stored as NULL.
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
        // The column values is quoted with backticks because VALUES is an SQL keyword. Without the
        // quotes this statement would not parse.
        return "INSERT INTO `attributes` (`id`,`label`,`icon_name`,`values`) VALUES (?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<AttributesEntity>() {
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
        // The attribute id is rebound at index 5 for the WHERE clause.
        if (entity.getAttributeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAttributeId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // The attributes update has 4 SET placeholders and a 5th for the WHERE match on id.
        return "UPDATE `attributes` SET `id` = ?,`label` = ?,`icon_name` = ?,`values` = ? WHERE `id` = ?";
      }
    });
    // The bookmarks insert has the same 38 bindings as posts, in the same order.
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
        if (entity.isBookmarked() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.isBookmarked());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // bookmarks uses the same 38 columns in the same order as posts, and its bind method
        // mirrors the posts one index for index. A column added to one table's list has to be
        // added to the other's separately.
        return "INSERT INTO `bookmarks` (`post_id`,`title`,`status`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`override_post_master_settings`,`show_categories`,`show_tags`,`show_author`,`show_publish_date`,`show_related_posts`,`related_to`,`deleted_at`,`featured_media`,`comment_status`,`parent_id`,`monetization`,`categories`,`is_featured`,`published_immediate`,`published_at`,`tags`,`attributes`,`attributes_data`,`is_bookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<BookmarkEntity>() {
      // This mirrors the bookmarks insert binding and adds post_id at index 39.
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
        // This is the WHERE binding for the bookmarks update. It must stay at index 39, after
        // is_bookmarked at 38.
        if (entity.getPostId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getPostId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // This matches the posts update: 38 SET values, then post_id at 39 for the WHERE clause.
        return "UPDATE `bookmarks` SET `post_id` = ?,`title` = ?,`status` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`override_post_master_settings` = ?,`show_categories` = ?,`show_tags` = ?,`show_author` = ?,`show_publish_date` = ?,`show_related_posts` = ?,`related_to` = ?,`deleted_at` = ?,`featured_media` = ?,`comment_status` = ?,`parent_id` = ?,`monetization` = ?,`categories` = ?,`is_featured` = ?,`published_immediate` = ?,`published_at` = ?,`tags` = ?,`attributes` = ?,`attributes_data` = ?,`is_bookmarked` = ? WHERE `post_id` = ?";
      }
    });
  }

}
