package com.obvomex.app839489.dao;

import runtime.UnitValue;

import callbacks.StaticConnectionCallback;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.obvomex.app839489.entity.AttributesEntity;
import com.obvomex.app839489.entity.BookmarkEntity;
import com.obvomex.app839489.entity.CategoryEntity;
import com.obvomex.app839489.entity.PageDetailsEntity;
import com.obvomex.app839489.entity.PagesEntity;
import com.obvomex.app839489.entity.PostDetailsEntity;
import com.obvomex.app839489.entity.PostsEntity;
import com.obvomex.app839489.entity.TagsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation: every method routes through DBUtil on the one database held
 * below, as a suspending call except getPostsByFilters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDao_Impl implements CommonDao {
  // The only state; every query and write in this class runs against this database.
  private final RoomDatabase __db;

  // Static entry points through which the connection callbacks reach the query bodies.
  public static List runGetBookmarkPosts(CommonDao_Impl impl, SQLiteConnection connection) {
    return impl._lambda$getBookmarkPosts$22(connection);
  }

  public static List runGetBookmarksByIds(CommonDao_Impl impl, String sql, ArrayList postIds,
      SQLiteConnection connection) {
    return impl._lambda$getBookmarksByIds$25(sql, postIds, connection);
  }

  public static List runGetPageDetails(CommonDao_Impl impl, String pageId,
      SQLiteConnection connection) {
    return impl._lambda$getPageDetails$9(pageId, connection);
  }

  // Takes no dao, since the count body it forwards to is static.
  public static Integer runGetPostsTotalCount(SQLiteConnection connection) {
    return _lambda$getPostsTotalCount$16(connection);
  }

  public static List runGetPageDetailsFromPagesTable(CommonDao_Impl impl, String pageId,
      SQLiteConnection connection) {
    return impl._lambda$getPageDetailsFromPagesTable$10(pageId, connection);
  }

  public static List runGetAllPages(CommonDao_Impl impl, SQLiteConnection connection) {
    return impl._lambda$getAllPages$8(connection);
  }

  public static List runGetLatestPosts(CommonDao_Impl impl, int limit, int offset,
      SQLiteConnection connection) {
    return impl._lambda$getLatestPosts$14(limit, offset, connection);
  }

  public static List runGetFeaturedPosts(CommonDao_Impl impl, int limit, int offset,
      SQLiteConnection connection) {
    return impl._lambda$getFeaturedPosts$15(limit, offset, connection);
  }

  public static UnitValue runInsertCategories(CommonDao_Impl impl, List categories,
      SQLiteConnection connection) {
    return impl._lambda$insertCategories$2(categories, connection);
  }

  @Override
  public Object getAllCategories(final Continuation<? super List<CategoryEntity>> $completion) {
    // The integer passed to each callback picks which query body it runs; the same number means
    // different queries across different callback classes, so the class and the number must change
    // together.
    return DBUtil.performSuspending(__db, true, false, new QueryCallback(this, 0), $completion);
  }

  @Override
  public Object getAllAttributes(final Continuation<? super List<AttributesEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, new QueryCallback(this, 1), $completion);
  }

  @Override
  public Object getAllBookmarks(final Continuation<? super List<BookmarkEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, new QueryCallback(this, 3), $completion);
  }

  @Override
  public Object getAllTags(final Continuation<? super List<TagsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, new StaticConnectionCallback(7), $completion);
  }

  @Override
  public Object getAllTagsSearch(final String search,
      final Continuation<? super List<TagsEntity>> $completion) {
    // The search string is passed as given, with no null check, unlike the insert methods, which
    // check their arguments.
    return DBUtil.performSuspending(__db, true, false, new androidx.room.support.f(search, 1), $completion);
  }

  @Override
  public Object getTags(final int limit, final int offset, final String search,
      final Continuation<? super List<TagsEntity>> $completion) {
    // Unlike getOldestPosts, which passes the dao, this variant passes the search text first,
    // ahead of limit and offset.
    return DBUtil.performSuspending(__db, true, false, new PagedQueryCallback(search, limit, offset, 3), $completion);
  }

  @Override
  public Object insertCategories(final List<CategoryEntity> categories,
      final Continuation<? super UnitValue> $completion) {
    // Null is rejected here, before any connection is taken, so a null list fails at once in the
    // caller rather than inside the database callback.
    Objects.requireNonNull(categories);
    // The flags (false, true) mark a write run inside a transaction; the read methods pass (true,
    // false), so they open no transaction. A write batch thus either lands whole or not at all.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return _lambda$insertCategories$2(categories, _connection);
    }, $completion);
  }

  @Override
  public Object insertAttributes(final List<AttributesEntity> attributes,
      final Continuation<? super UnitValue> $completion) {
    Objects.requireNonNull(attributes);
    return DBUtil.performSuspending(__db, false, true, new ListInsertCallback(this, attributes, 1), $completion);
  }

  @Override
  public Object insertTags(final List<TagsEntity> tags,
      final Continuation<? super UnitValue> $completion) {
    Objects.requireNonNull(tags);
    return DBUtil.performSuspending(__db, false, true, new ListInsertCallback(this, tags, 2), $completion);
  }

  @Override
  public Object insertAllBookmarks(final List<BookmarkEntity> bookmarks,
      final Continuation<? super UnitValue> $completion) {
    Objects.requireNonNull(bookmarks);
    return DBUtil.performSuspending(__db, false, true, new ListInsertCallback(this, bookmarks, 5), $completion);
  }

  @Override
  public Object deleteAllPages(final Continuation<? super UnitValue> $completion) {
    // Runs as a write in a transaction with no arguments, so every row the delete touches goes at
    // once.
    return DBUtil.performSuspending(__db, false, true, new StaticConnectionCallback(9), $completion);
  }

  @Override
  public Object insertPages(final List<PagesEntity> pages,
      final Continuation<? super UnitValue> $completion) {
    Objects.requireNonNull(pages);
    return DBUtil.performSuspending(__db, false, true, new ListInsertCallback(this, pages, 4), $completion);
  }

  @Override
  public Object insertPageDetails(final PageDetailsEntity pageDetailsEntity,
      final Continuation<? super UnitValue> $completion) {
    Objects.requireNonNull(pageDetailsEntity);
    // The first argument selects the target table: 1 here for page details, 0 below for post
    // details.
    return DBUtil.performSuspending(__db, false, true, new EntityInsertCallback(1, this, pageDetailsEntity), $completion);
  }

  @Override
  public Object insertPostDetails(final PostDetailsEntity postDetails,
      final Continuation<? super UnitValue> $completion) {
    Objects.requireNonNull(postDetails);
    return DBUtil.performSuspending(__db, false, true, new EntityInsertCallback(0, this, postDetails), $completion);
  }

  @Override
  public Object getAllPages(final Continuation<? super List<PagesEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return _lambda$getAllPages$8(_connection);
    }, $completion);
  }

  @Override
  public Object getPageDetails(final String pageId,
      final Continuation<? super List<PageDetailsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return _lambda$getPageDetails$9(pageId, _connection);
    }, $completion);
  }

  @Override
  public Object getPostDetails(final String postId,
      final Continuation<? super List<PostDetailsEntity>> $completion) {
    // The same key-query callback serves both post lookups; the trailing number 3 or 0 picks
    // whether rows come from post details or from posts.
    return DBUtil.performSuspending(__db, true, false, new KeyQueryCallback(this, postId, 3), $completion);
  }

  @Override
  public Object getPostDetailsFromPostsTable(final String postId,
      final Continuation<? super List<PostsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, new KeyQueryCallback(this, postId, 0), $completion);
  }

  @Override
  public Object getPageDetailsFromPagesTable(final String pageId,
      final Continuation<? super List<PagesEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return _lambda$getPageDetailsFromPagesTable$10(pageId, _connection);
    }, $completion);
  }

  @Override
  public List<PostsEntity> getPostsByFilters(final SupportSQLiteQuery query) {
    // The caller's query is copied into Room's own raw query form before running; its sql text is
    // read out here and handed on with the copy to the callback.
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    // This is the one blocking call in the class: it runs on the calling thread rather than
    // suspending, so callers must keep it off the main thread.
    return (List<PostsEntity>) DBUtil.performBlocking(__db, true, false,
        new androidx.room.support.c(1, _sql, this, _internalQuery));
  }

  @Override
  public Object getLatestPosts(final int limit, final int offset,
      final Continuation<? super List<PostsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return _lambda$getLatestPosts$14(limit, offset, _connection);
    }, $completion);
  }

  @Override
  public Object getFeaturedPosts(final int limit, final int offset,
      final Continuation<? super List<PostsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return _lambda$getFeaturedPosts$15(limit, offset, _connection);
    }, $completion);
  }

  @Override
  public Object getOldestPosts(final int limit, final int offset,
      final Continuation<? super List<PostsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, new PagedQueryCallback(this, limit, offset, 2), $completion);
  }

  @Override
  public Object getPostsTotalCount(final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return _lambda$getPostsTotalCount$16(_connection);
    }, $completion);
  }

  @Override
  public Object insertPosts(final List<PostsEntity> posts,
      final Continuation<? super UnitValue> $completion) {
    Objects.requireNonNull(posts);
    return DBUtil.performSuspending(__db, false, true, new ListInsertCallback(this, posts, 3), $completion);
  }

  @Override
  public Object getBookmarkPosts(final Continuation<? super List<PostsEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return _lambda$getBookmarkPosts$22(_connection);
    }, $completion);
  }

  @Override
  public Object getBookmarkedPosts(final ArrayList<String> postIds,
      final Continuation<? super List<PostsEntity>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Builds "IN (?,?,…)" with one placeholder per id, so the statement text depends on the list
    // size; e.g. 3 ids give "IN (?,?,?)". The same sql string is then handed to the callback that
    // binds the ids, so the count of placeholders and of bound values always match.
    _stringBuilder.append("SELECT * FROM posts WHERE post_id IN (");
    // An empty list still yields valid text, "IN ()", which in SQLite matches no rows.
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, new IdListQueryCallback(this, _sql, postIds, 0), $completion);
  }

  @Override
  public Object getBookmarksByIds(final ArrayList<String> postIds,
      final Continuation<? super List<BookmarkEntity>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM bookmarks WHERE post_id IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return _lambda$getBookmarksByIds$25(_sql, postIds, _connection);
    }, $completion);
  }

  @Override
  public Object updateBookmark(final ArrayList<String> postIds, final int isBookmark,
      final Continuation<? super UnitValue> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The first placeholder is is_bookmarked, so the ids bind from the second position onward;
    // with 2 ids the text reads "SET is_bookmarked = ? WHERE post_id IN (?,?)" and holds 3
    // parameters in all.
    _stringBuilder.append("UPDATE posts SET is_bookmarked = ? WHERE post_id IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true,
        new androidx.room.paging.a(postIds, isBookmark, 2, _sql), $completion);
  }

  @Override
  public Object removeBookmark(final ArrayList<String> postIds,
      final Continuation<? super UnitValue> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM bookmarks WHERE post_id IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, new IdListWriteCallback(0, _sql, postIds), $completion);
  }

  @Override
  public Object updateBookmarkInBookmarksTable(final ArrayList<String> postIds,
      final Continuation<? super UnitValue> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // This method issues the same DELETE on bookmarks as removeBookmark; only the callback variant
    // passed below differs.
    _stringBuilder.append("DELETE FROM bookmarks WHERE post_id IN (");
    final int _inputSize = postIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, new IdListWriteCallback(1, _sql, postIds), $completion);
  }
}
