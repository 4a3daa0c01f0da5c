/*
 * Defers a whole-table read until a caller supplies a SQLite connection, storing only the DAO and
 * the kind.
 */
package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Whole-table read on a connection: 0 categories, 1 attributes, 2 pages, 3 bookmarks, anything
 * else bookmarked posts.
 */
public final class CommonDaoConnectionQuery implements Function1 {
    public final int kind;
    public final CommonDao_Impl dao;

    public CommonDaoConnectionQuery(CommonDao_Impl dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    /**
     * Each branch casts the argument to SQLiteConnection, so any other type fails with
     * ClassCastException before a read starts.
     */
    @Override
    public final Object invoke(Object obj) {
        // Values outside 0 to 3, including negative ones, all select the bookmarked-posts read.
        switch (kind) {
            case 0:
                return CommonDao_Impl.callGetAllCategories(dao, (SQLiteConnection) obj);
            case 1:
                return CommonDao_Impl.runGetAllAttributes(dao, (SQLiteConnection) obj);
            case 2:
                return CommonDao_Impl.runGetAllPages(dao, (SQLiteConnection) obj);
            case 3:
                return CommonDao_Impl.callGetAllBookmarks(dao, (SQLiteConnection) obj);
            default:
                return CommonDao_Impl.runGetBookmarkPosts(dao, (SQLiteConnection) obj);
        }
    }
}
