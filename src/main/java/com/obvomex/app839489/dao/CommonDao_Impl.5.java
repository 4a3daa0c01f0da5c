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
  // A single converter instance is reused for every row and every column conversion in this DAO.
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  // Runs the given SQL on the supplied connection and maps every result row to a PostsEntity. The
  // caller owns the connection and must run this where that connection is valid. The statement is
  // created and released here.
  private List<PostsEntity> queryBookmarksByIds(
      final String _query, final ArrayList<String> _argsList,
      final SQLiteConnection _connection) {
    final String _stmtSql = _query;
    final SQLiteStatement _stmt = _connection.prepare(_stmtSql);
    try {
      // SQLite parameters are numbered from 1, so the arguments are bound in list order. The list
      // must match the order of the placeholders in the query. A null element is bound as SQL
      // NULL, not as the text "null".
      int _argIndex = 1;
      for (String _item : _argsList) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // Each column index is looked up by name once, before any row is read, and reused for every
      // row. If the query does not return any one of these columns, this throws before stepping.
      // The query must therefore select every column of the posts table.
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
      // With no matching rows the result is an empty list, never null.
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
        // Integer columns are read as long and narrowed with a cast, which keeps only the low 32
        // bits. For example, 4294967297 becomes 1. A NULL in these columns is read as 0, because
        // there is no null check here.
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
        // author_user_id is kept as a long with no narrowing, unlike the other id columns.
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
        // The raw JSON-like text, possibly null, goes to the converter. The converter alone
        // decides what a NULL or malformed column turns into.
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
        // Nested objects and lists are stored as text columns and rebuilt through the shared type
        // converter, one column at a time.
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
        // Any nonzero value counts as featured. A NULL reads as 0 here, so it becomes false rather
        // than null.
        final boolean _tmpIsFeatured;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsFeatured));
        _tmpIsFeatured = _tmp_4 != 0;
        // published_immediate is three-state. NULL stays null, 0 becomes false and any other value
        // becomes true, so callers must handle a null Boolean.
        final Boolean _tmpPublishedImmediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_cursorIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfPublishedImmediate));
        }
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
        // is_bookmarked is passed on as a nullable Integer rather than converted to a boolean, so
        // NULL and 0 stay distinct.
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_cursorIndexOfIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_cursorIndexOfIsBookmarked));
        }
        // The constructor arguments are positional and must stay in the exact parameter order of
        // PostsEntity. Several neighbours share a type (String, int), so a swap would still
        // compile but put values in the wrong fields.
        _item_1 = new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The statement is closed even when binding, a missing column or a converter throws. Every
      // row is already copied into the list by the time it is returned, so nothing reads the
      // statement after this.
      _stmt.close();
    }
  }
}
