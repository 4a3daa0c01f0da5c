package com.obvomex.app839489.dao;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomRawQuery;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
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
import com.obvomex.app839489.network.response.AttributesData;
import com.obvomex.app839489.network.response.Categories;
import com.obvomex.app839489.network.response.Content;
import com.obvomex.app839489.network.response.FeaturedMedia;
import com.obvomex.app839489.network.response.Tags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class CommonDao_Impl implements CommonDao {
    private final CommonTypeConverter __commonTypeConverter = new CommonTypeConverter();
    private final EntityUpsertAdapter<PagesEntity> __upsertAdapterOfPagesEntity;
    private final EntityUpsertAdapter<PageDetailsEntity> __upsertAdapterOfPageDetailsEntity;
    private final EntityUpsertAdapter<CategoryEntity> __upsertAdapterOfCategoryEntity;
    private final EntityUpsertAdapter<TagsEntity> __upsertAdapterOfTagsEntity;
    private final EntityUpsertAdapter<PostDetailsEntity> __upsertAdapterOfPostDetailsEntity;
    private final EntityUpsertAdapter<PostsEntity> __upsertAdapterOfPostsEntity;
    private final EntityUpsertAdapter<AttributesEntity> __upsertAdapterOfAttributesEntity;
    private final EntityUpsertAdapter<BookmarkEntity> __upsertAdapterOfBookmarkEntity;

    /**
     * Loads every posts row whose post_id equals str and maps each one to a PostsEntity. A null
     * str binds SQL NULL, and "post_id = NULL" is never true, so a null id always yields an empty
     * list rather than an error.
     */
    private List queryPostDetailsFromPostsTable(final String str, SQLiteConnection _connection) {
        String _sql = "SELECT * FROM posts WHERE post_id = ?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            if (str == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, str);
            }
            // Column positions are looked up by name once, before the row loop. A column missing
            // from the posts table throws here instead of misreading data later.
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
                String _tmpPostId = _stmt.isNull(_columnIndexOfPostId) ? null : _stmt.getText(_columnIndexOfPostId);
                String _tmpTitle = _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle);
                String _tmpStatus = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                // SQLite returns 0 from getLong for a NULL column, so non-null int fields read 0
                // when the column is NULL. The cast to int keeps only the low 32 bits, so
                // 4294967297 becomes 1.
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
                // author_user_id is read as a full long with no cast, unlike the other id columns.
                long _tmpAuthorUserId = _stmt.getLong(_columnIndexOfAuthorUserId);
                String _tmpAuthorName = _stmt.isNull(_columnIndexOfAuthorName) ? null : _stmt.getText(_columnIndexOfAuthorName);
                String _tmpAuthorProfileImage = _stmt.isNull(_columnIndexOfAuthorProfileImage) ? null : _stmt.getText(_columnIndexOfAuthorProfileImage);
                String _tmpContent = _stmt.isNull(_columnIndexOfContent) ? null : _stmt.getText(_columnIndexOfContent);
                // The raw JSON-like text is read first and then decoded, so the converter sees
                // null whenever the column is NULL.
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
                // Any nonzero value counts as true, so 2 or -1 read as featured just like 1.
                boolean _tmpIsFeatured = ((int) _stmt.getLong(_columnIndexOfIsFeatured)) != 0;
                // published_immediate stays three-valued. NULL becomes a null Boolean, distinct
                // from a stored 0, which becomes false.
                Integer _tmp = _stmt.isNull(_columnIndexOfPublishedImmediate) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPublishedImmediate));
                Boolean _tmpPublishedImmediate = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                String _tmpPublishedAt = _stmt.isNull(_columnIndexOfPublishedAt) ? null : _stmt.getText(_columnIndexOfPublishedAt);
                String _tmpTags = _stmt.isNull(_columnIndexOfTags) ? null : _stmt.getText(_columnIndexOfTags);
                List<Tags> _tmpTags_1 = this.__commonTypeConverter.getListOfTagsFromString(_tmpTags);
                String _tmpAttributes = _stmt.isNull(_columnIndexOfAttributes) ? null : _stmt.getText(_columnIndexOfAttributes);
                List<String> _tmpAttributes_1 = this.__commonTypeConverter.toListFromString(_tmpAttributes);
                String _tmpAttributesData = _stmt.isNull(_columnIndexOfAttributesData) ? null : _stmt.getText(_columnIndexOfAttributesData);
                List<AttributesData> _tmpAttributesData_1 = this.__commonTypeConverter.getListOfAttributesFromString(_tmpAttributesData);
                // is_bookmarked is kept as a nullable Integer rather than a boolean, so NULL, 0
                // and other values stay distinguishable for callers.
                Integer _tmpIsBookmarked = _stmt.isNull(_columnIndexOfIsBookmarked) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfIsBookmarked));
                // The argument order must match the PostsEntity constructor exactly. Many
                // neighbouring arguments share a type (String, int, List), so a swap would still
                // compile and silently put values in the wrong fields.
                _result.add(new PostsEntity(_tmpPostId, _tmpTitle, _tmpStatus, _tmpLevel, _tmpAppId, _tmpUserId, _tmpClientId, _tmpType, _tmpSlug, _tmpDescription, _tmpSourceFile, _tmpExcerpt, _tmpUpdatedAt, _tmpCreatedAt, _tmpAuthorUserId, _tmpAuthorName, _tmpAuthorProfileImage, _tmpContent_1, _tmpOverridePostMasterSettings, _tmpShowCategories, _tmpShowTags, _tmpShowAuthor, _tmpShowPublishDate, _tmpShowRelatedPosts, _tmpRelatedTo, _tmpDeletedAt, _tmpFeaturedMedia_1, _tmpCommentStatus, _tmpParentId, _tmpMonetization_1, _tmpCategories_1, _tmpIsFeatured, _tmpPublishedImmediate, _tmpPublishedAt, _tmpTags_1, _tmpAttributes_1, _tmpAttributesData_1, _tmpIsBookmarked));
            }
            return _result;
        } finally {
            // Closing in finally releases the prepared statement even when binding, a column
            // lookup or a converter throws.
            _stmt.close();
        }
    }

    /**
     * Runs caller-built SQL, so the statement text and the raw query's binding function must agree
     * on the number and order of placeholders. Rows are mapped through the shared PostsEntity
     * converter, which expects the posts column set in the result.
     */
    private List queryPostsByFilters(String str, RoomRawQuery roomRawQuery, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(str);
        try {
            // Arguments are bound by the raw query itself before the first step; stepping before
            // this would run with unbound parameters, which SQLite treats as NULL.
            roomRawQuery.getBindingFunction().invoke(_stmt);
            List _result = new ArrayList();
            while (_stmt.step()) {
                _result.add(__entityStatementConverter_comObvomexApp839489EntityPostsEntity(_stmt));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    private static Integer queryPostsTotalCount(SQLiteConnection _connection) {
        String _sql = "SELECT count(*) FROM posts";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // count(*) always yields exactly one row, so the null branch is reached only if step
            // returns false or the value is NULL. An empty table gives 0, not null.
            Integer _result = _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Substring search over tag name or slug with paging. i is the page size and i2 the number of
     * rows skipped. For example, i = 20 and i2 = 40 returns matches 41 to 60.
     */
    private static List queryTags(final String str, final int i, final int i2, SQLiteConnection _connection) {
        // The search term appears in two placeholders, so it is bound twice at positions 1 and 2.
        // Without ORDER BY, the order of rows across pages is whatever SQLite returns.
        String _sql = "SELECT * FROM tags WHERE (name LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%') LIMIT ? OFFSET ?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // A null term makes both LIKE expressions NULL, so no tag matches. An empty string
            // instead yields '%%', which matches every non-null name or slug.
            if (str == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, str);
            }
            if (str == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, str);
            }
            // In SQLite a negative LIMIT means no limit, so passing -1 returns every match after
            // the offset.
            _stmt.bindLong(3, i);
            _stmt.bindLong(4, i2);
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
                // count and the id columns read 0 when NULL and are truncated to int like the post
                // fields.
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
                // The argument order follows the TagsEntity constructor. The several adjacent
                // String and int values would still compile if reordered.
                _result.add(new TagsEntity(_tmpTagId, _tmpCount, _tmpAppId, _tmpUserId, _tmpClientId, _tmpDescription, _tmpName, _tmpSlug, _tmpTaxonomy, _tmpDeletedAt, _tmpUpdatedAt, _tmpCreatedAt));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Upserts insert new rows and update rows whose key already exists, so repeating an item in
     * the list leaves one row holding the last values written. Each of these wrappers returns Unit
     * so it can serve as a Kotlin lambda result.
     */
    private Unit upsertAllBookmarks(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfBookmarkEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    private Unit upsertAttributes(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfAttributesEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    private Unit upsertCategories(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfCategoryEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Single-entity variant: exactly one page-details row is inserted or updated.
     */
    private Unit upsertPageDetails(PageDetailsEntity pageDetailsEntity, SQLiteConnection _connection) {
        this.__upsertAdapterOfPageDetailsEntity.upsert(_connection, pageDetailsEntity);
        return Unit.INSTANCE;
    }

    private Unit upsertPages(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfPagesEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Single-entity variant for one post-details row.
     */
    private Unit upsertPostDetails(PostDetailsEntity postDetailsEntity, SQLiteConnection _connection) {
        this.__upsertAdapterOfPostDetailsEntity.upsert(_connection, postDetailsEntity);
        return Unit.INSTANCE;
    }

    private Unit upsertPosts(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfPostsEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    private Unit upsertTags(List list, SQLiteConnection _connection) {
        this.__upsertAdapterOfTagsEntity.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * str must contain exactly one placeholder per element of arrayList, numbered from 1 in list
     * order. Fewer placeholders makes binding fail, and more leaves the extras NULL.
     */
    private static Unit executeRemoveBookmark(String str, ArrayList arrayList, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(str);
        try {
            int _argIndex = 1;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Elements are cast to String, so a list holding any other type throws
                // ClassCastException while binding.
                String _item = (String) it.next();
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            // A single step executes the write statement. There are no result rows to iterate.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * The SQL must place the integer value i at position 1, followed by one placeholder per id in
     * arrayList.
     */
    private static Unit executeUpdateBookmark(String str, int i, ArrayList arrayList, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(str);
        try {
            _stmt.bindLong(1, i);
            // ids are bound after the leading value parameter
            int _argIndex = 2;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String _item = (String) it.next();
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            // Executes the update once for all bound ids; the number of rows changed is not
            // reported to the caller.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Same binding rule as the removal path: one placeholder per id, starting at 1, in list order.
     */
    private static Unit executeUpdateBookmarkInBookmarksTable(String str, ArrayList arrayList, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(str);
        try {
            int _argIndex = 1;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String _item = (String) it.next();
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    // Static bridges to the private query and upsert bodies.
    public static List runPostsByFiltersQuery(CommonDao_Impl commonDao_Impl, String str, RoomRawQuery roomRawQuery, SQLiteConnection sQLiteConnection) {
        return commonDao_Impl.queryPostsByFilters(str, roomRawQuery, sQLiteConnection);
    }

    public static Unit runUpsertPosts(CommonDao_Impl commonDao_Impl, List list, SQLiteConnection sQLiteConnection) {
        return commonDao_Impl.upsertPosts(list, sQLiteConnection);
    }

    public static List runGetAllAttributes(CommonDao_Impl commonDao_Impl, SQLiteConnection sQLiteConnection) {
        return commonDao_Impl.queryAllAttributes(sQLiteConnection);
    }

    /**
     * The search term is passed straight through. Its null and empty handling depends on the query
     * behind queryAllTagsSearch.
     */
    public static List runGetAllTagsSearch(String str, SQLiteConnection sQLiteConnection) {
        return queryAllTagsSearch(str, sQLiteConnection);
    }

    public static List runGetAllTags(SQLiteConnection sQLiteConnection) {
        return queryAllTags(sQLiteConnection);
    }
}
