package com.obvomex.app839489.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvomex.app839489.base.utils.CommonTypeConverter;
import com.obvomex.app839489.entity.PageDetailsEntity;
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

  // A single converter instance serves every row and every query on this DAO.
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  // Reads one page of posts, oldest first.
  private List runGetOldestPosts(final int limit, final int offset,
      SQLiteConnection _connection) {
    // Rows are paged by created_at ascending through LIMIT and OFFSET. SQLite puts NULL created_at
    // rows first in ascending order. Rows with equal created_at have no fixed order, so a row can
    // repeat or be skipped across pages. For example, limit 20 with offset 40 returns the third
    // page of twenty.
    final String _sql = "SELECT * FROM posts ORDER BY created_at ASC LIMIT ? OFFSET ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Bind positions start at 1 and must match the order of the placeholders: limit first, then
      // offset.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, limit);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, offset);
      // Each column is looked up by name, and an absent column throws. Renaming a column in the
      // posts table breaks this read at the first query, not at compile time.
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
      // With no matching rows the list is empty, never null.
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
        // getLong yields 0 for a NULL column, so a NULL level reads as 0, not null. The int cast
        // keeps only the low 32 bits, so a stored value beyond the int range comes back changed.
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
        // author_user_id is read as a full long with no cast, unlike the other id columns. A NULL
        // here still reads as 0.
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
        // The converter receives null whenever the content column is NULL. Whatever it returns for
        // null is what the entity holds.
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
        // featured_media is stored as text and rebuilt into a FeaturedMedia object by the shared
        // converter.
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
        // monetization and attributes both go through toListFromString, so they must be stored in
        // the same text form.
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
        _isFeaturedValue = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        // Any nonzero stored value counts as true, so 2 and -1 both give true. A NULL column gives
        // 0 and so false.
        _tmpIsFeatured = _isFeaturedValue != 0;
        // A NULL column stays null rather than becoming false.
        final Integer _publishedImmediateValue;
        if (_stmt.isNull(_columnIndexOfPublishedImmediate)) {
          _publishedImmediateValue = null;
        } else {
          // The value is narrowed to int before the zero test. A stored value whose low 32 bits
          // are all zero would therefore read as false.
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
        // is_bookmarked stays an Integer, so a NULL column keeps null here instead of becoming 0
        // as level does.
        final Integer _tmpIsBookmarked;
        if (_stmt.isNull(_columnIndexOfIsBookmarked)) {
          _tmpIsBookmarked = null;
        } else {
          _tmpIsBookmarked = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
        }
        // The constructor takes its arguments by position. This order must follow the PostsEntity
        // constructor exactly; swapping two fields of the same type still compiles but stores data
        // in the wrong field.
        _result.add(new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked));
      }
      return _result;
    } finally {
      // The statement is closed on every exit, including when a column lookup or converter throws.
      // The connection itself belongs to the caller and stays open.
      _stmt.close();
    }
  }

  // Returns every page_details row whose page_id equals the argument, as a list that may be empty.
  private List runGetPageDetails(final String pageId, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM page_details WHERE page_id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null pageId binds SQL NULL. Since page_id = NULL is never true in SQL, a null argument
      // always yields an empty list.
      if (pageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, pageId);
      }
      // As with posts, a column missing from page_details throws here before any row is read.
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
        final String _contentText;
        if (_stmt.isNull(_columnIndexOfContent)) {
          _contentText = null;
        } else {
          _contentText = _stmt.getText(_columnIndexOfContent);
        }
        // page_details content uses the same converter as posts content, so both tables must store
        // content in one text form.
        final List<Content> _tmpContent = __commonTypeConverter.getListOfContentFromString(_contentText);
        final boolean _tmpIsFeatured;
        final int _isFeaturedValue;
        _isFeaturedValue = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
        // Nonzero counts as featured, and a NULL column counts as not featured.
        _tmpIsFeatured = _isFeaturedValue != 0;
        // The arguments follow the PageDetailsEntity constructor by position. Here parent_id comes
        // fourth, unlike its place in the posts mapping.
        _result.add(new PageDetailsEntity(_tmpPageId,_tmpTitle,_tmpStatus,_tmpParentId,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpIsFeatured));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
