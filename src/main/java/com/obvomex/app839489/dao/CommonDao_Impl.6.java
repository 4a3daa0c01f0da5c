package com.obvomex.app839489.dao;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvomex.app839489.base.utils.CommonTypeConverter;
import com.obvomex.app839489.entity.BookmarkEntity;
import com.obvomex.app839489.network.response.AttributesData;
import com.obvomex.app839489.network.response.Categories;
import com.obvomex.app839489.network.response.Content;
import com.obvomex.app839489.network.response.FeaturedMedia;
import com.obvomex.app839489.network.response.Tags;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps bookmark rows read through androidx.sqlite into BookmarkEntity objects, turning serialized
 * text columns into typed lists and objects with one CommonTypeConverter.
 */
public final class CommonDao_Impl implements CommonDao {
  /**
   * One converter instance is shared by every row and column of this DAO, so it has to stay
   * stateless between calls.
   */
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  // Runs the given bookmark query with the ids bound in order and maps each returned row
  // to a BookmarkEntity.
  private List<BookmarkEntity> readBookmarksByIds(final String _sql, final ArrayList<String> _map,
          final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // SQLite bind parameters are 1-based, so the first id goes to index 1. The list order must
      // match the order of the placeholders in _sql.
      int _argIndex = 1;
      for (String _item : _map) {
        // A null id is bound as SQL NULL rather than passed to bindText. Note that a placeholder
        // bound to NULL never matches under "=" or IN.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // Column indexes are resolved once by name before stepping, so the query may return columns
      // in any order. If any listed column is missing, the whole read fails before a single row is
      // built.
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
      final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>();
      // Each step() advances one row, and the loop ends when it returns false. When no id matches,
      // the result is an empty list, not null.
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
        // Integer columns are read as long and narrowed to int. A stored NULL reads as 0 here,
        // because there is no isNull check on this column.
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
        // author_user_id stays a long with no isNull check, so a NULL author id becomes 0.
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
        // Content, featured_media, monetization, categories, tags, attributes and attributes_data
        // are stored as text and rebuilt by the converter. A NULL column passes null to the
        // converter, so the converter decides what an absent value becomes.
        final List<Content> _tmpContent;
        final String _tmp;
        if (_stmt.isNull(_itemContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_itemContent);
        }
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
        final int _tmpOverridePostMasterSettings;
        // These display flags are kept as raw ints rather than booleans, so any stored value, such
        // as 2, passes through unchanged.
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
        // is_featured is a non-null boolean: any non-zero value is true, and a NULL column reads
        // as 0 and so becomes false.
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_itemIsFeatured));
        _tmpIsFeatured = _tmp_4 != 0;
        // published_immediate keeps three states: NULL stays null, 0 becomes false, and any other
        // value becomes true. Reading it as a primitive would merge NULL into false.
        final Boolean _tmpPublishedImmediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_itemPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_itemPublishedImmediate));
        }
        // The extra local only carries the nullable Integer into the boolean conversion. It holds
        // the same value as the line above.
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
        // is_bookmarked is a nullable Integer. A NULL column stays null instead of defaulting to
        // 0.
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_itemIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_itemIsBookmarked));
        }
        // The constructor arguments are positional and must follow BookmarkEntity's parameter
        // order exactly. Several neighbouring String and int parameters would still compile if
        // swapped.
        _item_1 = new BookmarkEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdateAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
