package com.obvomex.app839489.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvomex.app839489.base.utils.CommonTypeConverter;
import com.obvomex.app839489.entity.PagesEntity;
import com.obvomex.app839489.entity.PostDetailsEntity;
import com.obvomex.app839489.network.response.AttributesData;
import com.obvomex.app839489.network.response.AuthorData;
import com.obvomex.app839489.network.response.Categories;
import com.obvomex.app839489.network.response.Content;
import com.obvomex.app839489.network.response.FeaturedMedia;
import com.obvomex.app839489.network.response.Tags;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO implementation. Each query method runs on a connection the caller supplies and
 * maps every result row into an entity. It never opens or closes the connection itself, only the
 * statement it prepares.
 */
public final class CommonDao_Impl implements CommonDao {
  /**
   * The converter's method names suggest it turns TEXT columns into structured fields. It is one
   * instance shared by every row and both query methods, so any state it holds carries across
   * calls.
   */
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  // Reads all rows of the pages table with the given page id.
  private List<PagesEntity> queryPageDetailsFromPagesTable(final String _tmpPage_id,
      final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM pages WHERE page_id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null id binds SQL NULL. In SQL, "page_id = NULL" is never true, so a null id returns an
      // empty list rather than rows whose page_id is null.
      if (_tmpPage_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmpPage_id);
      }
      // Column positions are resolved once, before stepping, so each row is read by index rather
      // than by name. A column missing from the table throws here, before any row is read, instead
      // of yielding partial results.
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
      // With no matching rows the loop never runs, and the caller gets an empty list, never null.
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
        // Integer columns are read without a null check. A stored NULL comes back from getLong as
        // 0, so a null level or id cannot be told apart from 0.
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
        // This column is kept as a long with no cast, so author ids beyond the int range survive
        // intact. The other id columns do not.
        _tmpAuthor_user_id = _stmt.getLong(_columnIndexOfAuthorUserId);
        // The author_data JSON text, or null, goes to the converter as is. Whatever that converter
        // returns for null or malformed text is what the entity holds.
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfAuthorData)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfAuthorData);
        }
        final AuthorData _tmpAuthor_data;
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
        // Any nonzero value reads as true, so 1, 2 and -1 all give true. NULL reads as 0 and
        // therefore false.
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        _tmpIs_featured = _tmp_2 != 0;
        // Arguments are positional and must match the PagesEntity constructor order exactly.
        // Several neighbours share a type, such as the Strings type/slug/description or the ints
        // level/app_id/user_id, so swapping them compiles but silently misassigns fields.
        _result.add(new PagesEntity(_tmpPage_id_1,_tmpTitle,_tmpStatus,_tmpParentId,_tmpLevel,_tmpApp_id,_tmpUser_id,_tmpClient_id,_tmpType,_tmpSlug,_tmpDescription,_tmpSource_file,_tmpExcerpt,_tmpUpdated_at,_tmpCreated_at,_tmpAuthor_user_id,_tmpAuthor_data,_tmpContent,_tmpIs_featured));
      }
      return _result;
    } finally {
      // The statement is closed in finally, so it is released even when binding, a column lookup
      // or a converter throws partway through the rows.
      _stmt.close();
    }
  }

  // Reads all rows of the post_details table with the given post id.
  private List<PostDetailsEntity> queryPostDetails(final String _tmpPost_id,
      final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM post_details WHERE post_id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // As with pages, a null post id binds NULL and always yields an empty list.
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
      // The index variable is named after the author id, but it reads the author_user_id column.
      // The row value below is a long taken from that column.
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
        // Content is kept as serialized text in the row and rebuilt into a list on every read. Its
        // exact shape depends on what the converter accepts.
        _tmpContent = __commonTypeConverter.getListOfContentFromString(_tmp);
        final int _tmpOverride_post_master_settings;
        // These flag-like columns stay as raw ints instead of becoming booleans, so callers see
        // whatever number is stored. A NULL here reads as 0.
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
        // Monetization and attributes (below) both go through the same string-to-list conversion.
        // Changing that method changes how both columns are decoded.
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
        // Unlike is_featured, this flag keeps NULL apart from false. NULL gives a null Boolean, 0
        // gives false, and any other number gives true. A caller that unboxes it without checking
        // will fail on rows where the column is NULL.
        final Boolean _tmpPublished_immediate;
        final Integer _tmp_5;
        if (_stmt.isNull(_columnIndexOfPublishedImmediate)) {
          _tmp_5 = null;
        } else {
          // The value is cast to int before the nonzero test. A stored 4294967296 (2^32) truncates
          // to 0 and therefore reads as false.
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfPublishedImmediate));
        }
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
        // The PostDetailsEntity constructor takes 37 positional arguments, and many are adjacent
        // Strings or ints. Their order must track the constructor exactly, for example the six
        // show_* ints, or values land in the wrong fields without any compile error.
        _result.add(new PostDetailsEntity(_tmpPost_id_1,_tmpTitle,_tmpStatus,_tmpLevel,_tmpApp_id,_tmpUser_id,_tmpClient_id,_tmpType,_tmpSlug,_tmpDescription,_tmpSource_file,_tmpExcerpt,_tmpUpdated_at,_tmpCreated_at,_tmpAuthor_user_id,_tmpAuthor_name,_tmpAuthor_profile_image,_tmpContent,_tmpOverride_post_master_settings,_tmpShow_categories,_tmpShow_tags,_tmpShow_author,_tmpShow_publish_date,_tmpShow_related_posts,_tmpRelated_to,_tmpDeleted_at,_tmpFeatured_media,_tmpComment_status,_tmpParent_id,_tmpMonetization,_tmpCategories,_tmpIs_featured,_tmpPublished_immediate,_tmpPublished_at,_tmpTags,_tmpAttributes,_tmpAttributes_data));
      }
      return _result;
    } finally {
      // The statement is closed here even if a converter throws on one bad row. In that case no
      // partial list is returned to the caller.
      _stmt.close();
    }
  }
}
