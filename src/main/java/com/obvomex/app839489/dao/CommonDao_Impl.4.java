package com.obvomex.app839489.dao;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvomex.app839489.base.utils.CommonTypeConverter;
import com.obvomex.app839489.entity.PostsEntity;
import com.obvomex.app839489.entity.TagsEntity;
import com.obvomex.app839489.network.response.AttributesData;
import com.obvomex.app839489.network.response.Categories;
import com.obvomex.app839489.network.response.Content;
import com.obvomex.app839489.network.response.FeaturedMedia;
import com.obvomex.app839489.network.response.Tags;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the tags and posts tables into entities; every query opens its own statement on the
 * given connection and closes it in a finally block, so nothing stays open if reading a row
 * throws.
 */
public final class CommonDao_Impl implements CommonDao {
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  // Reads every row of the tags table.
  private static List<TagsEntity> queryAllTags(SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM tags";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Column positions are looked up once by name before stepping, so the loop does not depend
      // on column order in the table; a renamed or missing column throws here, before any row is
      // read.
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
      final List<TagsEntity> _result = new ArrayList<TagsEntity>();
      while (_stmt.step()) {
        final String _tmpTagId;
        if (_stmt.isNull(_cursorIndexOfTagId)) {
          _tmpTagId = null;
        } else {
          _tmpTagId = _stmt.getText(_cursorIndexOfTagId);
        }
        final int _tmpCount;
        // Integer columns are read as long and narrowed to int; a stored value above
        // Integer.MAX_VALUE wraps, for example 2147483648 becomes -2147483648. A NULL here reads
        // as 0 because there is no isNull check, unlike the text columns.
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
        // Constructor arguments follow TagsEntity's parameter order, not the column order above;
        // adding or reordering a field means changing this call.
        _result.add(new TagsEntity(_tmpTagId,_tmpCount,_tmpAppId,_tmpUserId,_tmpClientId,_tmpDescription,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpDeletedAt,_tmpUpdatedAt,_tmpCreatedAt));
      }
      // With no rows the loop never runs and an empty, non-null list is returned.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads the tags whose name or slug contains the search text.
  private static List<TagsEntity> queryAllTagsSearch(
      String searchText, SQLiteConnection _connection) {
    // The same text is bound twice because each ? is a separate parameter, one for the name test
    // and one for the slug test. The text is not escaped, so a % or _ typed by the user acts as a
    // LIKE wildcard; searching "a_b" also matches "axb".
    final String _sql = "SELECT * FROM tags WHERE name LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%'";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null search text binds NULL, and '%' || NULL || '%' is NULL, so LIKE never matches and
      // the result is an empty list rather than every row. An empty string instead gives '%%',
      // which matches every row whose name or slug is not null.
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
        _result.add(new TagsEntity(_tmpTagId,_tmpCount,_tmpAppId,_tmpUserId,_tmpClientId,_tmpDescription,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpDeletedAt,_tmpUpdatedAt,_tmpCreatedAt));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reads the posts flagged as bookmarked.
  private List<PostsEntity> queryBookmarkPosts(SQLiteConnection _connection) {
    // Only rows whose is_bookmarked equals 1 match; a row holding NULL or any other number, such
    // as 2, is left out even though it is not 0.
    final String _sql = "SELECT * FROM posts WHERE is_bookmarked = 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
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
        // author_user_id is kept as a full long, unlike the other id columns, which are narrowed
        // to int.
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
        // The content column holds serialized text that the converter turns into a list; the
        // converter receives null when the column is NULL, so what a NULL becomes is decided
        // there.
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
        // featured_media is stored as one serialized string and rebuilt into a FeaturedMedia
        // object by the converter.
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
        // monetization and attributes use the same string-to-list conversion, so both columns must
        // be written in the same serialized format.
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
        // is_featured is a primitive boolean: any nonzero value reads as true, and NULL reads as 0
        // and so false.
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsFeatured));
        _tmpIsFeatured = _tmp_4 != 0;
        final Boolean _tmpPublishedImmediate;
        final Integer _tmp_5;
        // published_immediate keeps three states: NULL stays null, 0 becomes false and any other
        // number becomes true. Reading it through getLong without this check would turn NULL into
        // false.
        if (_stmt.isNull(_cursorIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfPublishedImmediate));
        }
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
        // is_bookmarked stays a nullable Integer instead of a boolean, so the stored number goes
        // through unchanged; the WHERE clause means only 1 can reach here.
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_cursorIndexOfIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_cursorIndexOfIsBookmarked));
        }
        // The 38 arguments follow PostsEntity's constructor order, not the column order; mixing up
        // two neighbouring values of the same type, such as two String or int fields, still
        // compiles but stores data in the wrong field.
        _result.add(new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked));
      }
      // An empty list, not null, is returned when no post is bookmarked.
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
