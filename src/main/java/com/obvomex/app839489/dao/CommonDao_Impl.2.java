package com.obvomex.app839489.dao;

import core.UnitValue;

import androidx.annotation.NonNull;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvomex.app839489.base.utils.CommonTypeConverter;
import com.obvomex.app839489.entity.AttributesEntity;
import com.obvomex.app839489.entity.PageDetailsEntity;
import com.obvomex.app839489.entity.PostDetailsEntity;
import com.obvomex.app839489.entity.PostsEntity;
import com.obvomex.app839489.network.response.AttributesData;
import com.obvomex.app839489.network.response.Categories;
import com.obvomex.app839489.network.response.Content;
import com.obvomex.app839489.network.response.FeaturedMedia;
import com.obvomex.app839489.network.response.Tags;
import com.obvomex.app839489.network.response.Values;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDao_Impl implements CommonDao {
  // One converter instance serves every row read here. It turns the JSON-like text columns into
  // lists and objects, and the same text-to-object mapping must stay in step with whatever wrote
  // those columns.
  private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();

  // Static bridges that forward to the statement bodies run on a connection.
  public static UnitValue callInsertPageDetails(CommonDao_Impl impl, PageDetailsEntity entity,
      SQLiteConnection connection) {
    return impl.insertPageDetailsLambda(entity, connection);
  }

  public static UnitValue callInsertPages(CommonDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.insertPagesLambda(list, connection);
  }

  public static UnitValue callRemoveBookmark(String s, ArrayList list, SQLiteConnection connection) {
    return removeBookmarkLambda(s, list, connection);
  }

  public static UnitValue callInsertPostDetails(CommonDao_Impl impl, PostDetailsEntity entity,
      SQLiteConnection connection) {
    return impl.insertPostDetailsLambda(entity, connection);
  }

  public static List callGetTags(String s, int i, int i1, SQLiteConnection connection) {
    return getTagsLambda(s, i, i1, connection);
  }

  // Builds one PostsEntity from the row the statement currently points at. It uses the lenient
  // getColumnIndex, so a column missing from the projection gives -1 and the field falls back to a
  // default rather than throwing. This lets queries that select only some columns still map to a
  // full entity.
  private PostsEntity __entityStatementConverter_comObvomexApp839489EntityPostsEntity(@NonNull
      final SQLiteStatement _stmt) {
    final PostsEntity _entity;
    // Every index lookup is done before any value is read. A name not in the result set yields -1,
    // and each field below checks for that first.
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
    // A missing column and an SQL NULL both end as null for text fields. Callers therefore cannot
    // tell "not selected" from "stored as NULL".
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
    // Integer fields have no null check: a missing column gives 0, and an SQL NULL also reads as 0
    // through getLong. The cast to int keeps only the low 32 bits, so a stored value above
    // Integer.MAX_VALUE wraps. For example, 2147483648 becomes -2147483648.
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
    // author_user_id is read as a full long, so unlike the int fields it is not truncated. A
    // missing column or NULL still gives 0L.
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
    // For converted columns the converter runs even when the stored text is NULL, so the
    // converter's own null handling decides what the entity receives. Only a missing column skips
    // the converter and yields null directly.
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
    // is_featured is a primitive boolean: any nonzero stored value is true. A missing column or
    // NULL reads as false, because NULL comes back as 0 from getLong.
    final boolean _tmpIsFeatured;
    if (_columnIndexOfIsFeatured == -1) {
      _tmpIsFeatured = false;
    } else {
      final int _tmp_4;
      _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsFeatured));
      _tmpIsFeatured = _tmp_4 != 0;
    }
    // published_immediate keeps three states: null when the column is missing or NULL, otherwise
    // true for nonzero and false for 0. Changing it to a primitive would merge NULL into false.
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
    // is_bookmarked stays a nullable Integer rather than a boolean. A row with no bookmark value
    // therefore gives null, not 0.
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
    // Argument order must match the PostsEntity constructor exactly. Several neighbouring
    // parameters share a type (int, String), so a swap would still compile but fill the wrong
    // fields.
    _entity = new PostsEntity(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
    return _entity;
  }

  public static UnitValue callInsertAllBookmarks(CommonDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.insertAllBookmarksLambda(list, connection);
  }

  public static List callGetOldestPosts(CommonDao_Impl impl, int i, int i1, SQLiteConnection connection) {
    return impl.getOldestPostsLambda(i, i1, connection);
  }

  public static List callGetAllBookmarks(CommonDao_Impl impl, SQLiteConnection connection) {
    return impl.getAllBookmarksLambda(connection);
  }

  public static UnitValue callUpdateBookmarkInBookmarksTable(String s, ArrayList list,
      SQLiteConnection connection) {
    return updateBookmarkInBookmarksTableLambda(s, list, connection);
  }

  public static UnitValue callInsertTags(CommonDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.insertTagsLambda(list, connection);
  }

  public static List callGetAllCategories(CommonDao_Impl impl, SQLiteConnection connection) {
    return impl.getAllCategoriesLambda(connection);
  }

  public static UnitValue callDeleteAllPages(SQLiteConnection connection) {
    return deleteAllPagesLambda(connection);
  }

  // This DAO declares no type converters supplied from outside. Everything it converts goes
  // through its own CommonTypeConverter instance.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  public static List callGetPostDetails(CommonDao_Impl impl, String s, SQLiteConnection connection) {
    return impl.getPostDetailsLambda(s, connection);
  }

  public static List callGetPostDetailsFromPostsTable(CommonDao_Impl impl, String s,
      SQLiteConnection connection) {
    return impl.getPostDetailsFromPostsTableLambda(s, connection);
  }

  public static UnitValue callUpdateBookmark(String s, int i, ArrayList list, SQLiteConnection connection) {
    return updateBookmarkLambda(s, i, list, connection);
  }

  public static List callGetBookmarkedPosts(CommonDao_Impl impl, String s, ArrayList list,
      SQLiteConnection connection) {
    return impl.getBookmarkedPostsLambda(s, list, connection);
  }

  public static UnitValue callInsertAttributes(CommonDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.insertAttributesLambda(list, connection);
  }

  // A single step is enough for a DELETE because it returns no rows. Removing the step would leave
  // the table unchanged, since prepare alone does not execute the statement.
  private static UnitValue deleteAllPagesLambda(final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("DELETE FROM pages");
    try {
      _stmt.step();
      return UnitValue.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Reads every attributes row in table order with no filter. An empty table yields an empty list,
  // never null.
  private List getAllAttributesLambda(final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM attributes");
    final List<AttributesEntity> _result;
    try {
      // Unlike the posts mapper, this uses getColumnIndexOrThrow. A missing id, label, icon_name
      // or values column fails the whole query before any row is read, instead of silently
      // defaulting.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
      final int _columnIndexOfIconName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_name");
      // "values" is also an SQL keyword. The name is passed here only as a result-column label for
      // lookup, not spliced into the SELECT text.
      final int _columnIndexOfValues = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "values");
      _result = new ArrayList<AttributesEntity>();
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
        // The values column is stored as text and expanded by the converter on every row. A NULL
        // cell is still handed to the converter, so its null handling decides the resulting list.
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfValues)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfValues);
        }
        final List<Values> _tmpValues = __commonTypeConverter.getListOfValuesFromString(_tmp);
        _result.add(new AttributesEntity(_tmpId,_tmpLabel,_tmpIconName,_tmpValues));
      }
    } finally {
      // Closing in finally releases the statement both after the last row and when a read or the
      // converter throws partway through. In the throwing case no partial list is returned.
      _stmt.close();
    }
    return _result;
  }
}
