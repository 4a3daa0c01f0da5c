package com.obvomex.app839489.dao;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvomex.app839489.base.utils.CommonTypeConverter;
import com.obvomex.app839489.entity.BookmarkEntity;
import com.obvomex.app839489.entity.CategoryEntity;
import com.obvomex.app839489.entity.PagesEntity;
import com.obvomex.app839489.network.response.AttributesData;
import com.obvomex.app839489.network.response.AuthorData;
import com.obvomex.app839489.network.response.Categories;
import com.obvomex.app839489.network.response.Content;
import com.obvomex.app839489.network.response.FeaturedMedia;
import com.obvomex.app839489.network.response.Image;
import com.obvomex.app839489.network.response.Tags;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO implementation that maps rows of the bookmarks, categories and pages tables into
 * entity objects by reading each column by name.
 */
public final class CommonDao_Impl implements CommonDao {
  /**
   * One converter instance is shared by every query method; it turns stored JSON-like text columns
   * back into lists and nested objects.
   */
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  /** Reads every row of the bookmarks table and maps it to a BookmarkEntity. */
  private List<BookmarkEntity> queryAllBookmarks(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM bookmarks";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // The try/finally guarantees the prepared statement is closed even when a column lookup throws
    // or a converter fails partway through a row.
    try {
      // Column positions are resolved once, before stepping, so each row only does indexed reads.
      // Because the query is SELECT *, a column that is renamed or dropped in the table makes this
      // throw before any row is read, rather than returning partial data.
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
      // An empty table yields an empty list, never null; callers can iterate without a null check.
      final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>();
      // Each step() advances one row and returns false after the last one, so the loop visits
      // every row exactly once in the order SQLite returns them. With no ORDER BY, that order is
      // not guaranteed.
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
        // Integer columns are read without a null check: a NULL value reads as 0 under SQLite's
        // column rules. The cast to int keeps only the low 32 bits, so a stored 4294967297 becomes
        // 1.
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
        // The author id keeps the full 64-bit value, unlike the int fields above, so it is not
        // truncated. A NULL value still reads as 0.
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
        // Text columns holding serialized structures are read as raw strings first. The converter
        // is then called even when the column is NULL, receiving null as its input.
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
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        // A NULL is_featured reads as 0 and becomes false, so "not set" and "false" cannot be told
        // apart here. Any nonzero value, for example 2, counts as true.
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        _tmpIsFeatured = _tmp_4 != 0;
        // Unlike is_featured, published_immediate has three states: NULL maps to null, 0 to false
        // and any other value to true. The explicit isNull check is what preserves the null.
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
        // is_bookmarked stays a nullable Integer rather than becoming a boolean. A NULL column
        // remains null, and a stored value such as 1 passes through unchanged apart from the
        // 32-bit truncation.
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_columnIndexOfIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
        }
        // The constructor arguments are positional. Their order must match the BookmarkEntity
        // constructor exactly, because several neighbouring parameters share a type (String, int
        // or List<String>) and a swap would still compile.
        _result.add(new BookmarkEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked));
      }
      return _result;
    } finally {
      // Closing here releases the native statement. The returned list holds only already-converted
      // objects, so it stays usable after the statement is closed.
      _stmt.close();
    }
  }

  /** Reads every row of the categories table and maps it to a CategoryEntity. */
  private List<CategoryEntity> queryAllCategories(final SQLiteConnection _connection) {
    // Same pattern as the bookmarks query: all rows, no filter, no ordering, with every column
    // resolved by name before reading.
    final String _sql = "SELECT * FROM categories";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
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
      final List<CategoryEntity> _result = new ArrayList<CategoryEntity>();
      while (_stmt.step()) {
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final int _tmpCount;
        // count is read like the other integers, so a NULL count becomes 0 and values beyond the
        // int range wrap.
        _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
        final int _tmpAppId;
        _tmpAppId = (int) (_stmt.getLong(_columnIndexOfAppId));
        final int _tmpUserId;
        _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
        final int _tmpClientId;
        _tmpClientId = (int) (_stmt.getLong(_columnIndexOfClientId));
        // In this table content is a single Content object, not a list as in bookmarks and pages,
        // so a different converter method is used on the raw text.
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
        // The image column is stored as text and rebuilt through the converter; a NULL column
        // hands null to the converter.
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
        // Argument order must match the CategoryEntity constructor. id, name, slug, taxonomy and
        // parent are all Strings, so a swap would not be caught by the compiler.
        _result.add(new CategoryEntity(_tmpId,_tmpCount,_tmpAppId,_tmpUserId,_tmpClientId,_tmpContent,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpParent,_tmpImage,_tmpSourceFile,_tmpLevel,_tmpDeletedAt,_tmpUpdatedAt,_tmpCreatedAt));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /** Reads every row of the pages table and maps it to a PagesEntity. */
  private List<PagesEntity> queryAllPages(final SQLiteConnection _connection) {
    // Pages are read the same way. The lowercase "from" makes no difference to SQLite.
    final String _sql = "SELECT * from pages";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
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
      // Pages store the author as one serialized author_data column, whereas bookmarks store
      // author_name and author_profile_image as separate plain columns.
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
        // As in bookmarks, the author id is kept as a full long, and NULL reads as 0.
        _tmpAuthorUserId = _stmt.getLong(_columnIndexOfAuthorUserId);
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
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp_1);
        final boolean _tmpIsFeatured;
        final int _tmp_2;
        // NULL or 0 gives false; any nonzero value gives true.
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        _tmpIsFeatured = _tmp_2 != 0;
        // Argument order must match the PagesEntity constructor. Here parent_id comes right after
        // status, a different position from bookmarks, so the two mappings cannot be copied
        // between each other unchanged.
        _result.add(new PagesEntity(_tmpPageId,_tmpTitle,_tmpStatus,_tmpParentId,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorData,_tmpContent,_tmpIsFeatured));
      }
      return _result;
    } finally {
      // The statement is released on every path, including when a converter throws for a malformed
      // stored value.
      _stmt.close();
    }
  }
}
