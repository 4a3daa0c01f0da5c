package com.obvomex.app839489.dao;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvomex.app839489.base.utils.CommonTypeConverter;
import com.obvomex.app839489.entity.PostsEntity;
import com.obvomex.app839489.network.response.AttributesData;
import com.obvomex.app839489.network.response.Categories;
import com.obvomex.app839489.network.response.Content;
import com.obvomex.app839489.network.response.FeaturedMedia;
import com.obvomex.app839489.network.response.Tags;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDao_Impl implements CommonDao {
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  // Reads one page of posts, featured ones first, from the given connection.
  private List<PostsEntity> queryFeaturedPosts(final int limit, final int offset,
      final SQLiteConnection _connection) {
    // ORDER BY puts rows with is_featured=1 first (key 0) and every other value, including NULL,
    // after them (key 1); no tiebreaker is given, so row order within each group is up to SQLite
    // and paging may repeat or skip rows between calls.
    final String _sql = "SELECT * FROM posts ORDER BY CASE WHEN is_featured=1 THEN 0 ELSE 1 END LIMIT ? OFFSET ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Placeholders are 1-based and bound in the order they appear in the SQL: limit to the first
      // ?, offset to the second. Swapping them would return the wrong page without any error. With
      // limit 20 and offset 40, rows 41 to 60 of the sorted result are returned.
      _stmt.bindLong(_argIndex, (long) limit);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, (long) offset);
      // Column indexes are looked up once by name before the loop, so SELECT * column order does
      // not matter, but any renamed or dropped column makes this throw before a single row is
      // read.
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
      // An empty table or an offset past the end gives an empty list, never null.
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
        // Integer columns are read without a null check, so a NULL there comes back as 0; values
        // wider than 32 bits are silently truncated by the int cast.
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
        // author_user_id keeps the full long width, unlike the other id columns that are cut to
        // int.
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
        // Text is read first and then handed to the converter, so the converter sees null for a
        // NULL column and must accept it.
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfContent);
        }
        final List<Content> _tmpContent;
        // Decoding of the stored content string is left entirely to the converter; a malformed
        // value fails or yields whatever that method returns, inside this loop.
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
        // featured_media holds one serialized object rather than a list, and is decoded the same
        // way as the list columns.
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
        // monetization and attributes share the plain string-list converter, so both columns must
        // be stored in the same format it writes.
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
        // is_featured is a non-null boolean: any nonzero value is true, and NULL reads as 0 and
        // becomes false, matching the ORDER BY treatment of NULL as not featured.
        _tmpIs_featured = _tmp_4 != 0;
        final Boolean _tmpPublished_immediate;
        // published_immediate keeps three states: NULL stays null, 0 becomes false and any other
        // value true.
        final Integer _tmp_5;
        if (_stmt.isNull(_columnIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfPublishedImmediate));
        }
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
        // is_bookmarked stays a nullable Integer rather than a boolean, so callers see the raw
        // stored number or null.
        final Integer _tmpIs_bookmarked;
        if (_stmt.isNull(_columnIndexOfIsBookmarked)) {
          _tmpIs_bookmarked = null;
        } else {
          _tmpIs_bookmarked = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
        }
        // Arguments are positional and must match the PostsEntity constructor order exactly;
        // several neighbours share a type, so a swap would still compile and put values in the
        // wrong fields.
        _item = new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthor,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIs_featured,_tmpPublished_immediate,_tmpPublished_at,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIs_bookmarked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The statement is closed in finally so it is released even when a column lookup or a
      // converter throws; the connection itself belongs to the caller and is left open.
      _stmt.close();
    }
  }
}
